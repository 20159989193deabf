/*
 * Hosts one tab per parent category. initUI reads the starting tab index from the "pos" argument
 * and asks a CategoriesPresenter for parent categories. onCategoriesSuccess then fills a ViewPager
 * with SubCategoriesFragment pages, each given its parent id and name, and links the pager to the
 * TabLayout. The tab order depends on the stored language, and for "en" and "ar" the preselected
 * tab is mapped so that position refers to the server's category order.
 */
package com.velleren.delmon.ui.fragments.categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.ParentCategory;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.ui.adapter.TabAdapter;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CategoriesFragment extends BaseFragment implements CategoriesContract.CategoriesView {
    CategoriesPresenter presenter;
    @BindView(R.id.tabDots)
    TabLayout tabDots;

    @BindView(R.id.pager)
    ViewPager pager;
    TabAdapter meat_chick_tab_adapter;
    ArrayList<ParentCategory> parent_categories2;
    String id;
    ArrayList<ParentCategory> parent_categories;
    int position;

    @Override
    protected void initUI() {





        if (getArguments() != null) {
            id = getArguments().getString("id");
            // An index into the server's category list; getInt returns 0 when the key is missing.
            position = getArguments().getInt("pos");
        }


         // A new presenter is created and a request is sent each time initUI runs.
         presenter = new CategoriesPresenter(this, getActivity());
        presenter.loadCategories();

    }


    /**
     * Has to run after onCategoriesSuccess has filled both parent_categories and
     * parent_categories2.
     */
    private void setupViewPager(ViewPager viewPager) {
        meat_chick_tab_adapter = new TabAdapter(getChildFragmentManager());
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int x=parent_categories.size();


        // Fewer than four tabs share the width evenly; four or more tabs scroll horizontally.
        if (x<4){
            tabDots.setTabMode(TabLayout.MODE_FIXED);
        }else {
            tabDots.setTabMode(TabLayout.MODE_SCROLLABLE);
        }


        // Walks parent_categories2 backwards, so the pages come out in the reverse of that list.
        // For example, server order [A,B,C] under "en" gives parent_categories2 [C,B,A] and pages
        // A,B,C, while other languages give pages C,B,A.
        for (int i = x - 1; i > -1; i--) {
            SubCategoriesFragment sub_frag = new SubCategoriesFragment();

            Bundle bundle = new Bundle();
            // These keys are the ones SubCategoriesFragment.initUI reads.
            bundle.putString("parent_id", parent_categories2.get(i).getParent_category_id());
            bundle.putString("parent_name", parent_categories2.get(i).getParent_category_name());
            sub_frag.setArguments(bundle);
            meat_chick_tab_adapter.addFrag(sub_frag, parent_categories2.get(i).getParent_category_name());


        }
        viewPager.setAdapter(meat_chick_tab_adapter);

    }


    @Override
    public void onCategoriesSuccess(ParentCategoryResponse parent_categoriesResponse) {
        // The response arrives asynchronously, so the views are touched only while the activity is
        // still alive.
        if (getActivity() != null && !getActivity().isFinishing()) {

            // A missing or empty list leaves the pager and tabs untouched and shows no message.
            if (parent_categoriesResponse != null
                    && parent_categoriesResponse.getProduct() != null && parent_categoriesResponse.getProduct().size() > 0) {
                parent_categories = parent_categoriesResponse.getProduct();

                parent_categories2 = new ArrayList<>();

                // Only "en" is reversed here, and the reverse loop in setupViewPager undoes it, so
                // English tabs follow the server order.
                if(SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en")){
                    for (int i = parent_categories.size() - 1; i > -1; i--){
                        parent_categories2.add(parent_categories.get(i));
                    }
                }else{
                    for (int i = 0; i < parent_categories.size(); i++){
                        parent_categories2.add(parent_categories.get(i));
                    }
                }
                setupViewPager(pager);
                tabDots.setupWithViewPager(pager);
                // The tab strip is forced left-to-right, so the Arabic right-to-left order comes
                // from the reversed page order, not from the layout direction.
                tabDots.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("ar")) {
                    // Maps the server index to the reversed tabs. With 3 categories and position
                    // 0, tab 2 is selected, and it holds the first server category.
                    tabDots.getTabAt(parent_categories.size() - 1 - position).select();
                } else {
                    tabDots.getTabAt(position).select();
                }

                for (int i = 0; i < tabDots.getTabCount(); i++) {
                    // The TabLayout's first child is the strip that holds the tab views; each tab
                    // gets 25-pixel left and right margins.
                    View tab = ((ViewGroup) tabDots.getChildAt(0)).getChildAt(i);
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    p.setMargins(25, 0, 25, 0);
                    tab.requestLayout();
                }


                tabDots.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        tab.select();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });


            }
        }
    }

    @Override
    public void onCategoriesFailed(String error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Failures show as a toast only while the activity is alive.
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    public void onGetSubCatSuccess(ArrayList<SubCategory> product) {

    }

    @Override
    public void onGetSubCatFailed(String error) {

    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_categories;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
