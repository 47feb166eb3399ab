/*
 * An ImageView that measures itself as a square, using its measured width as its height, so each
 * cell is as tall as it is wide.
 */
package com.pelreto.kakhasihatakehdwallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageItem extends ImageView {

    public ImageItem(Context context) {
        super(context);
    }

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so getMeasuredWidth holds the width chosen for the given
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set a square layout.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
