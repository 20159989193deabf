/*
 * Shows a three-step order tracker: preparing, on the way and delivered. initUI first derives
 * section_id from the app theme and, for the green theme, swaps in light green base drawables. It
 * then fills steps according to the "order_follow" argument: "1" fills the first step, "2" the
 * first two, and "3" all three and also recolors the line. The fill runs after the theme setup, so
 * its dark shapes override the light green ones. The back icon pops the back stack through
 * mListener, and onResume sets the title and removes the background.
 */
package com.velleren.delmon.ui.fragments.order_follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

public class OrderFollowFragment extends BaseFragment {

    @BindView(R.id.background_layout)
    RelativeLayout backgroundLayout;
    @BindView(R.id.txtview_preparing)
    TextViewWithFont txtviewPreparing;
    @BindView(R.id.imgview_preparing)
    ImageView imgviewPreparing;
    @BindView(R.id.inner2)
    RelativeLayout inner2;
    @BindView(R.id.inner1)
    RelativeLayout inner1;
    @BindView(R.id.txtview_onway)
    TextViewWithFont txtviewOnway;
    @BindView(R.id.inner4)
    RelativeLayout inner4;
    @BindView(R.id.inner3)
    RelativeLayout inner3;
    @BindView(R.id.txtview_delivered)
    TextViewWithFont txtviewDelivered;
    @BindView(R.id.preparing6)
    RelativeLayout preparing6;
    @BindView(R.id.preparing5)
    RelativeLayout preparing5;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.chick_img)
    ImageView chickImg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @OnClick(R.id.img_back)
    public void onBackClicked(){
        if(mListener!=null){
            mListener.popBackStack();
        }
    }

    /**
     * Holds "2" for the green theme and "1" otherwise. It picks dark green or dark red fill
     * shapes.
     */
    String section_id;
    String order_follow;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_follow_order;
    }

    @Override
    protected void initUI() {

        // In English the back arrow is turned 180 degrees. Other languages keep it as drawn.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")){
            imgBack.setRotation(180);
        }

        // Any theme value other than "green" yields section "1".
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
            section_id = "2";
        }else{
            section_id = "1";

        }


        //green theme: switch to light green backgrounds
        if (section_id.equals("2")) {
            txtviewPreparing.setBackgroundResource(R.drawable.light_green_shape);
            txtviewDelivered.setBackgroundResource(R.drawable.light_green_shape);
            txtviewOnway.setBackgroundResource(R.drawable.light_green_shape);

            inner1.setBackgroundResource(R.drawable.green_circle);
            inner2.setBackgroundResource(R.drawable.green_circle);
            inner3.setBackgroundResource(R.drawable.green_circle);
            inner4.setBackgroundResource(R.drawable.green_circle);
            preparing5.setBackgroundResource(R.drawable.green_circle);
            preparing6.setBackgroundResource(R.drawable.green_circle);
            imgviewPreparing.setImageResource(R.drawable.cow);

        }


        // If there are no arguments, no "order_follow" key, or a value other than "1", "2" or "3",
        // only the theme base is shown and no step is filled.
        if (getArguments() != null) {
            order_follow = this.getArguments().getString("order_follow");

            if (order_follow != null) {
                if (order_follow.equals("1")) {
                    if (section_id.equals("1")) {
                        txtviewPreparing.setBackgroundResource(R.drawable.dark_red_shape);

                    }else{
                        txtviewPreparing.setBackgroundResource(R.drawable.dark_green_shape);

                    }
                } else if (order_follow.equals("2")) {
                    // For example, "2" with the non-green theme gives preparing and on the way
                    // dark red shapes, while delivered keeps the layout's default background.
                    if (section_id.equals("1")) {
                        txtviewPreparing.setBackgroundResource(R.drawable.dark_red_shape);
                        txtviewOnway.setBackgroundResource(R.drawable.dark_red_shape);


                    }else{
                        txtviewPreparing.setBackgroundResource(R.drawable.dark_green_shape);
                        txtviewOnway.setBackgroundResource(R.drawable.dark_green_shape);

                    }
                } else if (order_follow.equals("3")) {

                    // The line is recolored only for "3", and the same way for both themes.
                    line.setBackgroundColor(getResources().getColor(R.color.colorAccent2));
                    if (section_id.equals("1")) {
                        txtviewPreparing.setBackgroundResource(R.drawable.dark_red_shape);
                        txtviewOnway.setBackgroundResource(R.drawable.dark_red_shape);
                        txtviewDelivered.setBackgroundResource(R.drawable.dark_red_shape);
                    }else{
                        txtviewDelivered.setBackgroundResource(R.drawable.dark_green_shape);

                        txtviewPreparing.setBackgroundResource(R.drawable.dark_green_shape);
                        txtviewOnway.setBackgroundResource(R.drawable.dark_green_shape);

                    }
                }



            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.track_order));
            // Runs on every resume, not just the first, so returning to this screen reapplies the
            // title and background change.
            mListener.removeBackground();
        }

    }


}
