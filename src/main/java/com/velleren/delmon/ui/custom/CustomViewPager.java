/*
 * ViewPager that measures each child with an unconstrained height and then lets ViewPager measure
 * itself with an exact height taken from those children, so a pager given a wrap_content or
 * unconstrained height can grow to fit its tallest page.
 */
package com.velleren.delmon.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // An exception while measuring a child is printed and the loop stops, but the spec built
        // up to that point still reaches super.onMeasure.
        try {
            for (int i = 0; i < getChildCount(); i++) {
                Log.d("sizeeee", i + "   ");
                View view = getChildAt(i);
                if (view != null) {
                    // Each child gets the pager's own width spec and an UNSPECIFIED height, so it
                    // reports its full natural height.
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    // Math.max compares the packed int specs, mode bits included. AT_MOST has the
                    // top bit set, so such a spec is negative and any EXACTLY child spec beats it;
                    // UNSPECIFIED has mode bits of zero and loses too. Once the spec is EXACTLY,
                    // the larger height wins: children of 300 and 450 px leave EXACTLY 450.
                    heightMeasureSpec = Math.max(heightMeasureSpec, MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Must run last: ViewPager sets the measured size and measures its pages from the spec
        // chosen above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
