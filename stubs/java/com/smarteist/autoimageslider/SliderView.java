// Stand-in for the auto image slider library's com.smarteist.autoimageslider.SliderView: not
// served here; a frame holding a ViewPager, so the adapter's pages are shown one at a time and
// paged through by swiping (no indicator, no auto cycling).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {
    private final ViewPager pager;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
    }
}
