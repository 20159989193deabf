/*
 * Shows the about text loaded by AboutPresenter. initUI creates the presenter and starts the
 * request. The presenter reports back through onGetAboutSuccess or onGetAboutFailed, and both
 * update the screen only while the activity is alive and not finishing. onResume resets the
 * toolbar title and background each time the screen returns.
 */
package com.velleren.delmon.ui.fragments.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.AboutResponse;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

public class AboutFragment extends BaseFragment implements Aboutcontract.AboutView {


    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.about_txt)
    TextView aboutTxt;

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    /**
     * Created in initUI; it holds this fragment as its view, so its callbacks can arrive after the
     * fragment has left the screen.
     */
    AboutPresenter presenter;


    @Override
    protected void initUI() {
        // The back arrow is flipped only for English.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
        {
            imgBack.setRotation(180);
        }

        presenter = new AboutPresenter(this, getContext());
        presenter.getAbout();
    }


    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    @Override
    public void onGetAboutSuccess(AboutResponse response) {
        // The response arrives asynchronously, so nothing is updated once the activity is gone or
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The main layout is revealed only on this path; on failure the user sees just a
            // toast.
            mainLayout.setVisibility(View.VISIBLE);
            if (response.getProduct() != null) {
                if (response.getProduct().size() > 0) {
                    // The first entry's content is shown trimmed only when it exists and is
                    // non-empty; a null list, an empty list, a null first entry or empty content
                    // all show the "nodata" string. Content of "  " passes the length check and
                    // ends up as empty text after trimming.
                    if (response.getProduct().get(0) != null && response.getProduct().get(0).getContent() != null && response.getProduct().get(0).getContent().length() > 0) {
                        aboutTxt.setText(response.getProduct().get(0).getContent().trim());
                    } else {
                        aboutTxt.setText(getResources().getString(R.string.nodata));
                    }

                } else {
                    aboutTxt.setText(getResources().getString(R.string.nodata));
                }

            } else {
                aboutTxt.setText(getResources().getString(R.string.nodata));
            }
        }
    }

    @Override
    public void onGetAboutFailed(String message) {
        // The message comes from the presenter as the localised "something wrong" string.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
        }

    }


    public static AboutFragment newInstance() {
        return new AboutFragment();
    }


    @Override
    protected int getResourceId() {
        return R.layout.fragment_about;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.aboutcompany));
            mListener.removeBackground();
        }
    }

}
