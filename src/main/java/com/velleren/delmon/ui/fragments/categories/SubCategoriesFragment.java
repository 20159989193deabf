/*
 * Shows the sub-categories of one parent category as a two-column grid and serves as one page of
 * the pager in CategoriesFragment. initUI reads the parent id and name from its arguments and asks
 * its own CategoriesPresenter for the sub-categories. onGetSubCatSuccess installs a MainAdapter,
 * and onResume puts the parent name in the toolbar.
 */
package com.velleren.delmon.ui.fragments.categories;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.ui.adapter.MainAdapter;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

public class SubCategoriesFragment extends BaseFragment implements CategoriesContract.CategoriesView {


    CategoriesPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    MainAdapter mAdapter;
    String id,parent_name;

    @Override
    protected void initUI() {

        // Without arguments no request is sent, the grid stays empty and parent_name stays null.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            id = arguments.getString("parent_id");
            parent_name = arguments.getString("parent_name");
            presenter = new CategoriesPresenter(this, getActivity());
            presenter.loadSubCategories(id);


        }

    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_subcategories;
    }


    @Override
    public void onCategoriesSuccess(ParentCategoryResponse parentCategoriesResponse) {

    }

    @Override
    public void onCategoriesFailed(String error) {

    }

    @Override
    public void onGetSubCatSuccess(ArrayList<SubCategory> product) {
        // The result arrives asynchronously, so the grid is built only while the activity is alive
        // and the list has items.
        if (getActivity() != null && !getActivity().isFinishing() && product != null && product.size() > 0) {
            mAdapter = new MainAdapter(product, getActivity());
            // Two items per row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);


        }
    }

    @Override
    public void onGetSubCatFailed(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // mListener comes from BaseFragment; when it is null the toolbar is left unchanged.
        if (mListener != null) {
            mListener.setToolbarTitle(parent_name);

            mListener.setHomeSelected();
        }

    }
}
