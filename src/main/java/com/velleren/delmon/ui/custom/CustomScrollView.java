package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    // Touch detection
    private GestureDetector mGestureDetector;


    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        // A zero length removes the fading edges at the top and bottom.
        setFadingEdgeLength(0);
    }

    /**
     * && short-circuits, so the gesture detector only sees events that ScrollView itself would
     * intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Intercept only when the scroll view wants to and the gesture is mainly vertical
        return super.onInterceptTouchEvent(event) && mGestureDetector.onTouchEvent(event);
    }


    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Equal distances, including both zero, count as horizontal, so the touch is left to
            // the child.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {

                return true;
            }
            return false;
        }
    }
}
