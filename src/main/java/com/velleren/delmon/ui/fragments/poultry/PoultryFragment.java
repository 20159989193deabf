/*
 * Shows the home screen, filled from PoultryPresenter: a category pager, a product grid, a slider,
 * and category, offer, newest and most-requested lists. initUI builds the presenter and, only when
 * a connection is detected, starts the home and parent-category loads; these run at the same time
 * and each answers through its own view callback. Parent categories fill the pager, and in Arabic
 * the last page is selected and its subcategories are requested. Subcategory and search results
 * both fill the same product grid. Every callback first checks that the activity exists and is not
 * finishing, because a response can arrive after the screen has closed.
 */
package com.velleren.delmon.ui.fragments.poultry;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.ParentCategory;
import com.velleren.delmon.network.responses.HomeResponse;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.network.responses.SubCategoryResponse;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.ui.adapter.HomeOfferAdapter;
import com.velleren.delmon.ui.adapter.MainAdapter;
import com.velleren.delmon.ui.adapter.MainSliderAdapter;
import com.velleren.delmon.ui.adapter.MyPagerAdapter;
import com.velleren.delmon.ui.adapter.NewItemAdapter;
import com.velleren.delmon.ui.adapter.Recycler_Home_Adapter;
import com.velleren.delmon.ui.adapter.listeners.PagerListener;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.smarteist.autoimageslider.SliderView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class PoultryFragment extends BaseFragment implements PoultryContract.PoultryView, PagerListener {

    /**
     * Assigned in initUI before the search listener is registered, so every search goes through a
     * presenter that already exists.
     */
    PoultryPresenter presenter;
    @BindView(R.id.search_edit)
    EditTextWithFont searchEdit;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.slider)
    SliderView slider;
    @BindView(R.id.txt_clientName)
    BoldTextView txtClientName;
    @BindView(R.id.txt_what)
    BoldTextView txtWhat;
    @BindView(R.id.categories_recycler)
    RecyclerView categoriesRecycler;
    @BindView(R.id.offer_recycler)
    RecyclerView offerRecycler;
    @BindView(R.id.offer_lin)
    LinearLayout offerLin;
    @BindView(R.id.new_items)
    BoldTextView newItems;
    @BindView(R.id.new_recycler)
    RecyclerView newRecycler;
    @BindView(R.id.new_lin)
    LinearLayout newLin;
    @BindView(R.id.most_selling)
    BoldTextView mostSelling;
    @BindView(R.id.most_recycler)
    RecyclerView mostRecycler;
    @BindView(R.id.most_sell)
    LinearLayout mostSell;
    @BindView(R.id.products_recycler)
    RecyclerView productsRecycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.no_products_txt)
    TextViewWithFont noProductsTxt;
    @BindView(R.id.products_rel)
    RelativeLayout productsRel;
    @BindView(R.id.img_no_products)
    ImageView imgNoProducts;
    /**
     * Holds the list from the latest successful parent-category load. It stays null until one
     * arrives, and only that callback reads it.
     */
    ArrayList<ParentCategory> parentCategories;
    @BindView(R.id.type_pager)
    ViewPager typePager;
    /**
     * Holds the pager page read at the last item click; it serves only as the base for the next
     * step.
     */
    int currentPosition;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.rel_categories)
    LinearLayout relCategories;
    /**
     * Checked once, in initUI; a later change in connectivity does not restart the loads.
     */
    ConnectionDetection connectionDetection;



    @Override
    protected void initUI() {
        connectionDetection = new ConnectionDetection(getActivity());

        presenter = new PoultryPresenter(this, getActivity());



        // Both loads start together. The progress bar is hidden by the first home success or
        // parent-category callback that runs, whichever comes first.
        if (connectionDetection.isConnected()) {


            progressBar.setVisibility(View.VISIBLE);
            presenter.getHome();
            presenter.getParentCategories();

        } else {
            // Offline, nothing is requested and only the toast appears. The search listener below
            // is still registered, so a search can still be sent.
            progressBar.setVisibility(View.GONE);
            Toasty.error(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }


        // Only the search IME action sends a query. The text is trimmed first, so "  milk " is
        // sent as "milk".
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Hiding the keyboard needs a focused view. If getCurrentFocus returns null,
                    // the exception is swallowed and the search still goes out.
                    try {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                    } catch (Exception e) {

                    }


                    presenter.search(searchEdit.getText().toString().trim(),"1");
                }
                // every editor action is consumed
                return true;
            }
        });

    }


    public static PoultryFragment newInstance() {
        return new PoultryFragment();
    }


    /**
     * Returns the layout that holds every view bound by the fields above.
     */
    @Override
    protected int getResourceId() {
        return R.layout.fragment_poultry;
    }

    /**
     * Runs on every return to the screen, so the host's toolbar title, background and selected tab
     * are reset each time. It is skipped when no listener is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.home));
            mListener.removeBackground();
            mListener.setHomeSelected();
        }
    }

    /**
     * Replaces the pager adapter with a new one over the loaded categories, passing this fragment
     * as the PagerListener that receives item clicks.
     */
    @Override
    public void onGetParentCategoriesSuccess(ParentCategoryResponse parentCategoryResponse) {

        if (getActivity() != null && !getActivity().isFinishing()) {
            progressBar.setVisibility(View.GONE);

            // The presenter passes only responses with a non-null product list, so size() below is
            // safe to call.
            parentCategories = parentCategoryResponse.getProduct();


            MyPagerAdapter adapter = new MyPagerAdapter(parentCategoryResponse.getProduct(), getContext(), this);
            typePager.setAdapter(adapter);

            Log.d("parent", parentCategories.size() + "");
            // in Arabic the pager starts from its last page
            if (SharedPrefsHelper.getInstance().getLanguage(getContext()).equals("ar")) {

                // With an empty list there is no page to select and no request is made. With 4
                // categories, the pager moves to page 3 and loads the subcategories of the
                // category at index 3. Outside Arabic, this method requests no subcategories.
                if (parentCategories.size() > 0) {

                    typePager.setCurrentItem(parentCategories.size()-1);
                    presenter.getSubCategories(parentCategories.get(parentCategories.size() - 1).getParent_category_id());
                }

            }


        }

    }

    /**
     * Fills the product grid with a fresh two-column adapter and hides the no-products views.
     * Search results come here too, so a search replaces whatever grid was showing.
     */
    @Override
    public void onGetSubCategoriesSuccess(SubCategoryResponse subCategoryResponse) {
        if (getActivity() != null && !getActivity().isFinishing()) {

            progressBar.setVisibility(View.GONE);
            productsRel.setVisibility(View.VISIBLE);

            imgNoProducts.setVisibility(View.GONE);
            noProductsTxt.setVisibility(View.GONE);
            searchEdit.setVisibility(View.VISIBLE);

            productsRecycler.setVisibility(View.VISIBLE);
            MainAdapter adapter = new MainAdapter(subCategoryResponse.getProduct(), getContext());
            productsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            productsRecycler.setAdapter(adapter);


        }

    }

    @Override
    public void onGetSubCategoriesFailed() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressBar.setVisibility(View.GONE);
            productsRel.setVisibility(View.VISIBLE);

            // The search box stays shown on failure, so the user can search again.
            searchEdit.setVisibility(View.VISIBLE);
            // The grid is hidden rather than emptied, so the old adapter stays attached until the
            // next success replaces it.
            productsRecycler.setVisibility(View.GONE);

            imgNoProducts.setVisibility(View.VISIBLE);
            noProductsTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike onGetSubCategoriesFailed, this also hides the search box, leaving only the
     * no-products image and text.
     */
    @Override
    public void onParentCategoriesFailed() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressBar.setVisibility(View.GONE);
            productsRel.setVisibility(View.VISIBLE);

            searchEdit.setVisibility(View.GONE);
            productsRecycler.setVisibility(View.GONE);

            imgNoProducts.setVisibility(View.VISIBLE);
            noProductsTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds each home section from its own list. A section is shown only when its list is
     * non-null and non-empty; otherwise its container is hidden, and each section is decided
     * independently of the others.
     */
    @Override
    public void onGetHomeSuccess(HomeResponse homeResponse) {

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (homeResponse != null) {
                // The progress bar is hidden only for a non-null response, but the presenter never
                // passes null here.
                progressBar.setVisibility(View.GONE);
                if (homeResponse.getParentCategories() != null && homeResponse.getParentCategories().size() > 0) {


                    Recycler_Home_Adapter recyclerHomeAdapter = new Recycler_Home_Adapter(getActivity(), (ArrayList<ParentCategory>) homeResponse.getParentCategories());
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    categoriesRecycler.setLayoutManager(gridLayoutManager);
                    categoriesRecycler.setItemAnimator(new DefaultItemAnimator());
                    categoriesRecycler.setAdapter(recyclerHomeAdapter);
                    categoriesRecycler.setVisibility(View.VISIBLE);

                } else {
                    // An empty category list also hides the header text above the category grid.
                    categoriesRecycler.setVisibility(View.GONE);
                    txtWhat.setVisibility(View.GONE);
                }

                if (homeResponse.getOffers() != null && homeResponse.getOffers().size() > 0) {
                    offerLin.setVisibility(View.VISIBLE);
                    HomeOfferAdapter homeOfferAdapter = new HomeOfferAdapter(getActivity(), (ArrayList) homeResponse.getOffers(), "", "");
                    offerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    offerRecycler.setItemAnimator(new DefaultItemAnimator());
                    offerRecycler.setAdapter(homeOfferAdapter);


                } else {
                    offerLin.setVisibility(View.GONE);
                }

                if (homeResponse.getLatest() != null && homeResponse.getLatest().size() > 0) {
                    newLin.setVisibility(View.VISIBLE);
                    NewItemAdapter newItemAdapter = new NewItemAdapter(getActivity(), (ArrayList) homeResponse.getLatest());
                    newRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    newRecycler.setItemAnimator(new DefaultItemAnimator());
                    newRecycler.setAdapter(newItemAdapter);


                } else {
                    newLin.setVisibility(View.GONE);
                }

                if (homeResponse.getMostRequest() != null && homeResponse.getMostRequest().size() > 0) {
                    mostSell.setVisibility(View.VISIBLE);
                    // The most-requested items reuse the newest-items adapter in the same
                    // horizontal layout.
                    NewItemAdapter newItemAdapter = new NewItemAdapter(getActivity(), (ArrayList) homeResponse.getMostRequest());
                    mostRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    mostRecycler.setItemAnimator(new DefaultItemAnimator());
                    mostRecycler.setAdapter(newItemAdapter);


                } else {
                    mostSell.setVisibility(View.GONE);
                }

                // The slider gets a new adapter only when there are slides; otherwise it is hidden
                // and its previous adapter is left in place.
                if (homeResponse.getSlider() != null && homeResponse.getSlider().size() > 0) {


                    MainSliderAdapter adapter = new MainSliderAdapter(getActivity(), homeResponse.getSlider());
                    slider.setSliderAdapter(adapter);

                    slider.setVisibility(View.VISIBLE);

                } else {
                    slider.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onGetHomeFailed() {

    }

    /**
     * Moves the pager one page per item click: forward for "en" and backward for any other
     * language, which matches the Arabic layout that starts on the last page. For example, in
     * English a click on page 2 goes to page 3. ViewPager clamps the target to its page range, so
     * a click at either end leaves the page where it is.
     */
    @Override
    public void onItemClicked() {

        // Skipped once the fragment has no context, because the language lookup needs one.
        if (getContext() != null) {
            currentPosition = typePager.getCurrentItem();
            if (SharedPrefsHelper.getInstance().getLanguage(getContext()).equals("en")) {
                Log.d("position", currentPosition + "");

                typePager.setCurrentItem(currentPosition + 1);
            } else {
                typePager.setCurrentItem(currentPosition - 1);
            }
        }

    }

    /**
     * Shows a dialog with a title and a message, whose single OK button only dismisses it.
     */
    private void showNoOffersDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.no_offer).setMessage(R.string.no_offer2)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.show();

    }
}
