/*
 * Pairs a news loader taking a section id with a view that receives either the list or an error
 * message.
 */
package com.velleren.delmon.ui.fragments.news;

import com.velleren.delmon.network.models.News;

import java.util.ArrayList;

public interface NewsContract {
    public interface NewsView{
        void onGetNewsSuccess(ArrayList<News> news);
        void onGetNewsFailed(String msg);
    }
    public interface  NewsPresenter{
        void getNews(String section_id );
    }
}
