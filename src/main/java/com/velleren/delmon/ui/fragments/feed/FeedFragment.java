/*
 * Lists the feed's parent categories and opens a category's sub feed when one is tapped. initUI
 * creates a FeedPresenter with this fragment as its view and starts the request. The presenter
 * answers through onGetCategoriesSuccess or onGetCategoriesFailed, which switch between the
 * category list and the empty-state image and text. Taps come back from ParentCategoryAdapter
 * through onParentCategoryClicked, which hands a SubFeedsFragment to the host.
 */
package com.velleren.delmon.ui.fragments.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.ParentCategory;
import com.velleren.delmon.ui.adapter.ParentCategoryAdapter;
import com.velleren.delmon.ui.adapter.listeners.ParentCategoryListener;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.feed_sub_category.SubFeedsFragment;

import java.util.ArrayList;

public class FeedFragment extends BaseFragment implements FeedContract.FeedView, ParentCategoryListener {


    @BindView(R.id.recycler_categories)
    RecyclerView recyclerCategories;
    @BindView(R.id.img_no_products)
    ImageView imgNoProducts;
    @BindView(R.id.no_products_txt)
    TextViewWithFont noProductsTxt;

    /**
     * Created in initUI, so it exists only once initUI has run.
     */
    FeedPresenter presenter;

    @Override
    protected void initUI() {
        presenter = new FeedPresenter(this, getContext());
        presenter.getParentCategories();

    }

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no host listener is set, the toolbar title and home selection are left unchanged.
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.feed));
            mListener.removeBackground();
            mListener.setHomeSelected();
        }
    }

    @Override
    public void onGetCategoriesSuccess(ArrayList<ParentCategory> parentCategories) {
        // The callback arrives after an asynchronous request, so it does nothing once the activity
        // is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A null or empty list changes no visibility, so the views keep whatever state the
            // layout or an earlier callback gave them.
            if (parentCategories != null && parentCategories.size() > 0) {
                // A new adapter and layout manager are set on each success, and this fragment is
                // passed as the listener that receives row taps.
                ParentCategoryAdapter adapter = new ParentCategoryAdapter(getContext(), parentCategories, this);
                recyclerCategories.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerCategories.setAdapter(adapter);


               recyclerCategories.setVisibility(View.VISIBLE);
                noProductsTxt.setVisibility(View.GONE);
                imgNoProducts.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onGetCategoriesFailed(String strErrorMessage) {
        // The message is ignored; every failure hides the list and shows the empty-state image and
        // text.
        if (getActivity() != null && !getActivity().isFinishing()) {
            recyclerCategories.setVisibility(View.GONE);
            noProductsTxt.setVisibility(View.VISIBLE);
            imgNoProducts.setVisibility(View.VISIBLE);
        }
    }




    @Override
    protected int getResourceId() {
        return R.layout.fragment_feed;
    }

    @Override
    public void onParentCategoryClicked(String parent_category_id,String parent_category_name) {
        if (mListener != null) {
            SubFeedsFragment fragment = new SubFeedsFragment();
            Bundle bundle = new Bundle();
            // These key strings are the only link to the receiving fragment, which must read the
            // same keys.
            bundle.putString("parent_category_id", parent_category_id);
            bundle.putString("parent_category_name", parent_category_name);

            fragment.setArguments(bundle);
            mListener.replaceFragment(fragment, "");
        }
    }
}
