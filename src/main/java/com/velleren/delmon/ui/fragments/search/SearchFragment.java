/*
 * Lets the user type a product name, runs the search when the keyboard's search action fires, and
 * shows either a result list or an empty panel that matches the theme. The app theme sets the
 * section id sent with the query (2 for green, 1 otherwise) and selects the green or the red empty
 * layout for the no-matches message. SearchPresenter reports back through onGetResultSuccess or
 * onGetResultFailed. Tapping a result opens a feed or a product details screen, chosen by the
 * section id that the adapter passes back.
 */
package com.velleren.delmon.ui.fragments.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.SearchAdapter;
import com.velleren.delmon.ui.adapter.listeners.SearchListener;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.feed_details.FeedDetailsFragment;
import com.velleren.delmon.ui.fragments.product_details.ProductDetailsFragment;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements SearchContract.SearchView, SearchListener {

    @BindView(R.id.empty_red_layout)
    LinearLayout emptyRedLayout;
    @BindView(R.id.fav_recycler)
    RecyclerView favRecycler;
    @BindView(R.id.txtview_empty)
    TextViewWithFont txtviewEmpty;
    @BindView(R.id.empty_green_layout)
    LinearLayout emptyGreenLayout;
    @BindView(R.id.edit_search)
    EditTextWithFont editSearch;
    @BindView(R.id.txtview_empty1)
    TextViewWithFont txtviewEmpty1;
    @BindView(R.id.full_layout)
    LinearLayout fullLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;


    SearchPresenter presenter;

    /**
     * Held as an int, turned into a string for the request and also handed to SearchAdapter.
     */
    int section_id;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initUI() {
        // When the language is "en" the back arrow is rotated 180 degrees, so the same icon points
        // the other way.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")){
            imgBack.setRotation(180);
        }
        presenter = new SearchPresenter(getContext(), this);
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = 2;
        } else {
            section_id = 1;
        }

        // Starting state: only the themed empty panel is shown, with its text cleared, until the
        // first search returns.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            emptyGreenLayout.setVisibility(View.VISIBLE);
            emptyRedLayout.setVisibility(View.GONE);
            fullLayout.setVisibility(View.GONE);
            txtviewEmpty.setText("");
        } else {
            emptyRedLayout.setVisibility(View.VISIBLE);
            emptyGreenLayout.setVisibility(View.GONE);
            fullLayout.setVisibility(View.GONE);
            txtviewEmpty1.setText("");
        }
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // Other editor actions do nothing but are still consumed, because the listener
                // returns true for every action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    // Hiding the keyboard throws when nothing has focus, because getCurrentFocus()
                    // then returns null; the exception is swallowed so the search still runs.
                    try {
                        InputMethodManager imm = (InputMethodManager)getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }

                    // Leading and trailing spaces are trimmed, and an empty query is still sent.
                    presenter.search(editSearch.getText().toString().trim(),String.valueOf(section_id));

                }
                return true;
            }
        });

    }


    @Override
    public void onGetResultSuccess(ArrayList<SubCategory> list) {
        // A null or empty list counts as no matches and shows the themed empty panel in place of
        // the list.
        if (list != null && list.size() > 0) {
            fullLayout.setVisibility(View.VISIBLE);
            emptyGreenLayout.setVisibility(View.GONE);
            emptyRedLayout.setVisibility(View.GONE);
            SearchAdapter adapter = new SearchAdapter(getContext(), list, this,section_id);
            favRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            favRecycler.setAdapter(adapter);
        } else {

            if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
                fullLayout.setVisibility(View.GONE);
                emptyGreenLayout.setVisibility(View.VISIBLE);
                emptyRedLayout.setVisibility(View.GONE);
                txtviewEmpty.setText(getResources().getString(R.string.no_matches_found));
            } else {
                fullLayout.setVisibility(View.GONE);
                emptyRedLayout.setVisibility(View.VISIBLE);
                emptyGreenLayout.setVisibility(View.GONE);
                txtviewEmpty1.setText(getResources().getString(R.string.no_matches_found));
            }
        }
    }

    @Override
    public void onGetResultFailed() {

        // Returns early when the activity is gone, so no views or resources are touched after the
        // screen has closed.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // A failure shows the same no-matches text as an empty result.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            emptyGreenLayout.setVisibility(View.VISIBLE);
            emptyRedLayout.setVisibility(View.GONE);
            txtviewEmpty.setText(getResources().getString(R.string.no_matches_found));
        } else {
            emptyRedLayout.setVisibility(View.VISIBLE);
            emptyGreenLayout.setVisibility(View.GONE);
            txtviewEmpty1.setText(getResources().getString(R.string.no_matches_found));
        }

    }

    @Override
    public void onFavItemClicked(String section_id) {

    }

    @Override
    public void onAddToCartClicked(SubCategory subCategory, String section_id) {
        if (mListener != null) {

            // Section "2" opens FeedDetailsFragment and any other value opens
            // ProductDetailsFragment; both get the tapped item under the key "product".
            if (section_id.equals("2")) {
                FeedDetailsFragment fragment = new FeedDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", subCategory);
                fragment.setArguments(bundle);
                mListener.replaceFragment(fragment, "");
            } else {
                ProductDetailsFragment fragment = new ProductDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", subCategory);
                fragment.setArguments(bundle);
                mListener.replaceFragment(fragment, "");
            }

        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }
}
