/*
 * Image view that clips everything it draws to a rounded rectangle the size of the view, rebuilt
 * on each draw.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class Rounded_image_corners extends AppCompatImageView {
    private Path path;
    private RectF rect;
    /**
     * Given in raw pixels and not scaled for screen density, so the corners look smaller on denser
     * screens.
     */
    private float radius = 20.0f; // corner radius

    public Rounded_image_corners(Context context) {
        super(context);
        init();
    }

    public Rounded_image_corners(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Rounded_image_corners(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Created once and reused on every draw; it must exist before the first onDraw call.
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt from the current width and height each time, so a resized view is clipped to its
        // new bounds.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Clears the previous draw's shape; without it, rounded rectangles would pile up in the
        // same path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image the superclass draws is confined to
        // the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
