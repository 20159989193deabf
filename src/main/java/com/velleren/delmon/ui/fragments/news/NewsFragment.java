/*
 * Shows the news list. initUI picks a section id from the saved app theme and asks NewsPresenter
 * for that section's news. The result comes back through the view callbacks, which either fill a
 * RecyclerView or show an empty layout. The section id is kept in a field and read again when
 * results arrive to choose the background and adapter mode, so initUI must run before any
 * callback. The back arrow and onResume act through mListener only when it is set.
 */
package com.velleren.delmon.ui.fragments.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.News;
import com.velleren.delmon.ui.adapter.NewsAdapter;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment implements NewsContract.NewsView {


    @BindView(R.id.empty_red_layout)
    LinearLayout emptyRedLayout;
    @BindView(R.id.news_recycler)
    RecyclerView newsRecycler;
    @BindView(R.id.full_layout)
    LinearLayout fullLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    NewsPresenter presenter ;
    String section_id ;


    @Override
    protected int getResourceId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initUI() {
        // Flips the back arrow horizontally for English; every other language keeps the drawable
        // as drawn.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
            imgBack.setRotation(180);

        // Theme "green" selects section "2" and any other theme section "1"; the value is both
        // sent to the server and checked again in onGetNewsSuccess.
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")){
            section_id = "2";
        }else{
            section_id = "1";
        }

        presenter = new NewsPresenter(this, getContext());
        presenter.getNews(section_id);
    }


    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener!=null)
            mListener.popBackStack();
    }

    @Override
    public void onGetNewsSuccess(ArrayList<News> news) {
        // The request is asynchronous, so the result can arrive after the activity is gone or
        // closing; in that case the views are left untouched.
        if (getActivity() != null && !getActivity().isFinishing())
        {
            if(news!=null && news.size()>0) {
                fullLayout.setVisibility(View.VISIBLE);

                // Section "1" gets the red background and adapter mode 1; section "2" gets the
                // green background and mode 0.
                if(section_id.equals("1")){
                    newsRecycler.setBackgroundResource((R.drawable.news_red));
                    final NewsAdapter adapter = new NewsAdapter(getContext(),news,1);
                    newsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    newsRecycler.setAdapter(adapter);

                }else{
                    newsRecycler.setBackgroundResource((R.drawable.news_green));
                    final NewsAdapter adapter = new NewsAdapter(getContext(),news,0);
                    newsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    newsRecycler.setAdapter(adapter);

                }



            }

            else {
                // A null or empty list shows the empty layout and hides the list area.
                emptyRedLayout.setVisibility(View.VISIBLE);
                fullLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onGetNewsFailed(String msg) {
        // On failure only the empty layout is made visible; fullLayout keeps whatever visibility
        // it already had.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(),msg,Toast.LENGTH_SHORT).show();
            emptyRedLayout.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null){
            mListener.setToolbarTitle(getString(R.string.news));
            mListener.removeBackground();

        }

    }
}
