/*
 * Shows the logged-in user's favourites for one section, which is picked from the stored app
 * theme. initUI sets the section, builds the presenter and starts the first load. The presenter
 * answers through the onGetFav callbacks, which switch between the list layout and the empty
 * layout that matches the theme. Tapping an item asks for confirmation before calling
 * removeFromFav. A successful removal reloads the whole list with the same section. The
 * add-to-cart action opens a details fragment chosen by section, and initUI has to run before any
 * of these paths because they all use presenter and section_id.
 */
package com.velleren.delmon.ui.fragments.favourite;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.FavouriteAdapter;
import com.velleren.delmon.ui.adapter.listeners.FavouriteListener;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.feed_details.FeedDetailsFragment;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class FavouriteFragment extends BaseFragment implements FavouriteContract.FavouriteView, FavouriteListener {

    /**
     * Created in initUI and null before that, so every callback that uses it relies on initUI
     * having run.
     */
    FavouritePresenter presenter;

    @BindView(R.id.empty_red_layout)
    LinearLayout emptyRedLayout;

    @BindView(R.id.full_layout)
    LinearLayout fullLayout;

    @BindView(R.id.empty_green_layout)
    LinearLayout emptyGreenLayout;

    @BindView(R.id.fav_recycler)
    RecyclerView favRecycler;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @OnClick(R.id.img_back)
    public void onBackClicked(){
        if(mListener != null)
            mListener.popBackStack();
    }

    /**
     * Section sent to the server: "2" when the stored theme is "green", otherwise "1". It is set
     * once in initUI and reused for reloads, removals and the choice of dialog layout.
     */
    String section_id;

    @Override
    protected void initUI() {
        // With language "en" the back arrow is turned 180 degrees; with any other language the
        // drawable keeps its own orientation.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")) {
            imgBack.setRotation(180);
        }
        presenter = new FavouritePresenter(this, getContext());
Log.d("greeeen",SharedPrefsHelper.getInstance().getAppTheme(getContext())+"   blaaa");
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = "2";
        } else {
            section_id = "1";
        }
        // The call is asynchronous, and the result arrives later in onGetFavSuccess or
        // onGetFavFailed.
        presenter.getFav(section_id);



    }
    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_favourite;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mListener!= null){
            mListener.setToolbarTitle(getString(R.string.myfav));
            mListener.removeBackground();
            mListener.setUIMoreSelected();
        }
    }

    @Override
    public void onGetFavSuccess(ArrayList<SubCategory> favResponses) {
        // A response can arrive after the user has left the screen, so return before touching
        // views of a missing or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // A null list and an empty list both fall through to the empty layout.
        if(favResponses != null && favResponses.size()>0){
            // Both branches build the same list and differ only in the adapter's last argument: 0
            // for the green theme, 1 otherwise. Each call creates a new adapter and layout
            // manager, so a reload replaces the old list as a whole.
            if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
                fullLayout.setVisibility(View.VISIBLE);
                FavouriteAdapter adapter = new FavouriteAdapter(getContext(), favResponses, this,0);
                favRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                favRecycler.setAdapter(adapter);
            }else{
                fullLayout.setVisibility(View.VISIBLE);
                FavouriteAdapter adapter = new FavouriteAdapter(getContext(), favResponses, this,1);
                favRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                favRecycler.setAdapter(adapter);
            }
        }
        else {
            // Show the empty layout that matches the theme and hide the other two, so exactly one
            // of the three layouts is visible.
            if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
                emptyGreenLayout.setVisibility(View.VISIBLE);
                emptyRedLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }
            else{
                emptyRedLayout.setVisibility(View.VISIBLE);
                emptyGreenLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onGetFavFailed(String message) {
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // On failure the empty layout replaces any list shown earlier.
        fullLayout.setVisibility(View.GONE);
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
            emptyGreenLayout.setVisibility(View.VISIBLE);
            emptyRedLayout.setVisibility(View.GONE);
        }
        else{
            emptyRedLayout.setVisibility(View.VISIBLE);
            emptyGreenLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveSuccess(String message) {
        // Instead of dropping the row locally, fetch the list again with the same section so the
        // screen reflects the server's state after the delete.
        presenter.getFav(section_id);

    }

    @Override
    public void onRemoveFailed(String message) {
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
        Toasty.error(getContext(), message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFavItemClicked(String subCategoryId) {
        // Confirmation step: nothing is sent to the server unless the user taps yes.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        //setting custom layout to dialog
        if(section_id.equals("1")){
            dialog.setContentView(R.layout.dialoge_alert);
        }else {
            dialog.setContentView(R.layout.dialoge_alert2);
        }

        // The transparent window background means only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // These views are looked up after setContentView, so both dialog layouts must contain no,
        // yes and text, or the calls below would throw.
        final Button no = dialog.findViewById(R.id.no);
        final Button yes = dialog.findViewById(R.id.yes);
        final TextView text = dialog.findViewById(R.id.text);

        text.setText(getContext().getResources().getString(R.string.deletefromfav));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then hand the removal to the presenter; its outcome comes back
                // through onRemoveSuccess or onRemoveFailed.
                dialog.dismiss();
                presenter.removeFromFav(subCategoryId, section_id);
            }
        });


    }

    /**
     * The section_id parameter, passed in by the adapter, hides the field of the same name. "2"
     * opens FeedDetailsFragment and any other value opens ProductDetailsFragment, and each
     * receives the item as the serializable "product" argument.
     */
    @Override
    public void onAddToCartClicked(SubCategory subCategory,String section_id) {

        if(mListener != null){
            if (section_id.equals("2")) {
                FeedDetailsFragment feedDetailsFragment = new FeedDetailsFragment();
                Bundle b = new Bundle();
                b.putSerializable("product",subCategory);
                feedDetailsFragment.setArguments(b);
                mListener.replaceFragment(feedDetailsFragment, "");
            } else {
                ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
                Bundle b = new Bundle();
                b.putSerializable("product",subCategory);
                productDetailsFragment.setArguments(b);
                mListener.replaceFragment(productDetailsFragment, "");
            }
        }
    }


}
