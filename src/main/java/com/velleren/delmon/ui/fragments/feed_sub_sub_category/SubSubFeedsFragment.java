/*
 * Shows the items under one sub-category as a three-column grid below that sub-category's image,
 * and opens a details screen for any tapped item. Its arguments are the four values
 * SubFeedsFragment puts in its bundle. initUI loads the image, creates the presenter and starts
 * the fetch with both ids, and the presenter's success callback installs the adapter.
 */
package com.velleren.delmon.ui.fragments.feed_sub_sub_category;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.SubFeedsAdapter;
import com.velleren.delmon.ui.adapter.listeners.SubFeedsListener;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.feed_details.FeedDetailsFragment;

import java.util.ArrayList;

public class SubSubFeedsFragment extends BaseFragment implements SubSubFeedContract.SubSubFeedsView,
        SubFeedsListener {

    @BindView(R.id.product_image)
    ImageView productImage;

    @BindView(R.id.recycler_categories)
    RecyclerView recyclerCategories;

    SubSubFeedPresenter presenter;

    /**
     * All four stay null when the fragment has no arguments, and the fetch still runs with null
     * ids.
     */
    private String parentCategoryId;
    private String subCategoryId;
    private String subImage;
    private String subName;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_sub_sub_feed;
    }

    @Override
    protected void initUI() {
        if (getArguments() != null) {
            parentCategoryId = getArguments().getString("parent_category_id");
            subCategoryId = getArguments().getString("sub_category_id");
            subImage = getArguments().getString("sub_category_image");
            subName = getArguments().getString("sub_category_name");
        }
        // Glide loads the image asynchronously. With no image argument, the view keeps whatever
        // its layout shows.
        if (subImage != null)
            Glide.with(getContext()).load(subImage).into(productImage);
        presenter = new SubSubFeedPresenter(this, getContext());
        presenter.getSubCategories(parentCategoryId, subCategoryId);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied on each resume, so returning from the details screen restores the
        // sub-category name.
        if (mListener != null) {
            mListener.setToolbarTitle(subName);
            mListener.setHomeSelected();
        }
    }

    @Override
    public void onGetSubCatSuccess(ArrayList<SubCategory> subCategories) {
        // A late response after the activity has gone or is finishing is ignored, so no views are
        // touched.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // This level passes 0 as the adapter's last argument, where the parent level passes 1, and
        // uses three columns instead of two.
        SubFeedsAdapter adapter = new SubFeedsAdapter(getContext(), subCategories, this, 0);
        recyclerCategories.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerCategories.setAdapter(adapter);

    }

    @Override
    public void onGetSubCatFailed(String msg) {
    }

    @Override
    public void onSubFeedClicked(String parentCategoryId, String subCategoryId, String numberOfSubCategories, String subCategoryImg, String subCategoryName, SubCategory product) {
        // Every tap goes to the details screen, whatever the count argument says. Only the tapped
        // item is passed on, under the key "product".
        if (mListener != null) {
            FeedDetailsFragment feedDetailsFragment = new FeedDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("product", product);
            feedDetailsFragment.setArguments(bundle);
            mListener.replaceFragment(feedDetailsFragment, "");
        }
    }
}
