/*
 * Shows the complaint form, tints it for the green theme, and hands a non-empty message to the
 * presenter when Send is pressed. initUI creates the presenter, so it must run before any click.
 * Both result callbacks show a toast and, when a listener is attached, switch to the home tab,
 * whether or not the complaint was added.
 */
package com.velleren.delmon.ui.fragments.complaints;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.ui.custom.ButtonWithFont;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

public class ComplaintsFragment extends BaseFragment implements ComplaintsContract.ComplaintsView {

    public ComplaintsFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_complaints;
    }
    @BindView(R.id.edit_title)
    EditTextWithFont editTitle;
    @BindView(R.id.img_background)
    ImageView imgBackground;

    @BindView(R.id.btn_send)
    ButtonWithFont btnSend;
    @BindView(R.id.edit_content)
    EditText editContent;
    ComplaintPresenter presenter;
    String section_id;
    @Override
    protected void initUI() {
        presenter = new ComplaintPresenter(this,getContext());

        
        // The presenter uses the same rule: "green" gives "2", anything else gives "1". Only "2"
        // swaps the drawables below; otherwise the layout's defaults stay.
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
            section_id = "2";
        }else{
            section_id = "1";
        }
        
        
         if(section_id.equals("2")){
             editTitle.setBackgroundResource(R.drawable.edit_green_stroke);
             imgBackground.setImageResource(R.drawable.edit_green_bk);
             btnSend.setBackgroundResource(R.drawable.button_shape2);
         }

    }
    @OnClick(R.id.btn_send)
    void onSendClicked(View view){

        // The message is trimmed before the check, so "   " has length 0 and shows the error
        // toast. The title is not checked and may be sent as an empty full name.
        if(editContent.getText().toString().trim().length()>0){
            Log.i("TAG3", "onSendClicked: ");
            presenter.addComplaint(editTitle.getText().toString().trim(),editContent.getText().toString().trim());
        }else{
            Toasty.error(getContext(),getResources().getString(R.string.enter_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mListener != null){

            mListener.setToolbarTitle(getString(R.string.callus));

            mListener.removeBackground();

        }
    }

    @Override
    public void onAddedSuccessfully(String message) {
        // The reply arrives asynchronously, so the toast is skipped once the fragment has no
        // activity or its activity is finishing.
        if(getActivity() != null && !getActivity().isFinishing()){
            Toasty.success(getContext(),message, Toast.LENGTH_SHORT).show();
            if(mListener !=null){
                mListener.onTabSelected(R.id.navigation_home);
            }
        }
    }

    @Override
    public void onAddedFailed(String message) {
        // Failures pass the same guard and also return to the home tab.
        if(getActivity() != null && !getActivity().isFinishing()){
            Toasty.error(getContext(),message, Toast.LENGTH_SHORT).show();
            if(mListener !=null){
                mListener.onTabSelected(R.id.navigation_home);
            }
        }
    }
}
