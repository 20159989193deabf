/*
 * Shows the sub-categories of one parent category in a two-column grid and sends a tap either to a
 * deeper sub-category screen or to a details screen. The parent id and name arrive as fragment
 * arguments. initUI reads them, builds the presenter and starts the fetch, and the presenter later
 * calls onGetSubCatSuccess to install the adapter. Screen changes and the toolbar title go through
 * the inherited mListener.
 */
package com.velleren.delmon.ui.fragments.feed_sub_category;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.SubFeedsAdapter;
import com.velleren.delmon.ui.adapter.listeners.SubFeedsListener;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.feed_details.FeedDetailsFragment;
import com.velleren.delmon.ui.fragments.feed_sub_sub_category.SubSubFeedsFragment;

import java.util.ArrayList;

public class SubFeedsFragment extends BaseFragment implements SubFeedsContract.SubFeedsView, SubFeedsListener {

    @BindView(R.id.recycler_sub_categories)
    RecyclerView recyclerSubCategories;

    /**
     * A new presenter is created on every initUI call, and it holds this fragment as the view for
     * its callbacks.
     */
    SubFeedsPresenter presenter;
    String parentCategoryId;
    String parentName;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_sub_feed;
    }

    @Override
    protected void initUI() {
        // Without arguments both fields stay null, and the fetch still starts with a null id.
        if (getArguments() != null) {
            parentCategoryId = getArguments().getString("parent_category_id");
            parentName = getArguments().getString("parent_category_name");

        }
        presenter = new SubFeedsPresenter(this, getContext());
        presenter.getSubCategories(parentCategoryId);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, not only the first, so it comes back when the user
        // returns to this screen. It is skipped when no name was passed.
        if (mListener != null && parentName != null) {
            mListener.setToolbarTitle(parentName);
            mListener.setHomeSelected();

        }
    }

    @Override
    public void onGetSubCatSuccess(ArrayList<SubCategory> subCategories) {

        // The response arrives asynchronously, so if the host activity is gone or finishing by
        // then the result is dropped instead of touching views.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // This level passes 1 as the adapter's last argument, while the deeper screen passes 0.
        SubFeedsAdapter adapter = new SubFeedsAdapter(getContext(), subCategories, this, 1);
        // Each successful response installs a fresh layout manager and adapter, replacing any
        // earlier ones.
        recyclerSubCategories.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerSubCategories.setAdapter(adapter);

    }

    @Override
    public void onGetSubCatFailed(String msg) {
    }

    @Override
    public void onSubFeedClicked(String parentCategoryId, String subCategoryId, String numberOfSubCategories, String subCategoryImg, String subCategoryName, SubCategory product) {

        if (mListener != null) {
            // A count string of exactly "2" opens the sub-sub-category screen. It gets the four
            // values under the keys that SubSubFeedsFragment.initUI reads. Null or any other
            // value, for example "1", opens the details screen with the tapped item.
            if (numberOfSubCategories != null && numberOfSubCategories.equals("2")) {
                SubSubFeedsFragment feedsFragment = new SubSubFeedsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("parent_category_id", parentCategoryId);
                bundle.putString("sub_category_id", subCategoryId);
                bundle.putString("sub_category_image", subCategoryImg);
                bundle.putString("sub_category_name", subCategoryName);

                feedsFragment.setArguments(bundle);
                mListener.replaceFragment(feedsFragment, "");
            }
            else {
                FeedDetailsFragment feedDetailsFragment = new FeedDetailsFragment();
                Bundle bundle = new Bundle();
                // SubCategory must stay Serializable for this putSerializable call to accept it.
                bundle.putSerializable("product", product);
                feedDetailsFragment.setArguments(bundle);
                mListener.replaceFragment(feedDetailsFragment, "");
            }
        }
    }
}
