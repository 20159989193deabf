/*
 * Shows offers as a two-column grid of subcategories, or an empty-state layout when there is
 * nothing to show. initUI creates an OffersPresenter and starts the load. The presenter later
 * calls onGetSubCatSuccess or onGetSubCatFailed, and these switch visibility between the recycler
 * and emptyOffers. Each successful callback builds a new MainAdapter and a new layout manager.
 * onResume sets the toolbar title through mListener.
 */
package com.velleren.delmon.ui.fragments.offers;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.MainAdapter;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import java.util.ArrayList;

public class OffersFragment extends BaseFragment implements OffersContract.OffersView {

    /**
     * Not annotation-bound. It is looked up by id in onViewCreated, and both callbacks use it.
     */
    private ConstraintLayout emptyOffers;
    @Override
    protected int getResourceId() {
        return R.layout.fragment_offers;
    }

    MainAdapter mAdapter;
    OffersPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Override
    protected void initUI() {

        // The load starts here, so the callback can arrive before onViewCreated has looked up
        // emptyOffers.
        presenter = new OffersPresenter(this, getActivity());
        presenter.getOffers();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyOffers = view.findViewById(R.id.emptyOffers);
        // Assigns the view with the same id that the BindView annotation targets.
        recyclerView = view.findViewById(R.id.recycler_view);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.offerss));
            mListener.setHomeSelected();
        }
    }

    @Override
    public void onGetSubCatSuccess(ArrayList<SubCategory> subCategories) {
        // The response can arrive after the activity is gone or finishing. Returning here avoids
        // building the adapter and layout manager with a null or dying activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A null or empty list shows the same empty state as a failure.
        if (subCategories != null && subCategories.size() > 0) {
            mAdapter = new MainAdapter(subCategories, getActivity());
            // A span count of 2 lays the subcategories out in two columns.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

            emptyOffers.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {

            emptyOffers.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetSubCatFailed(String msg) {

        emptyOffers.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

}
