/*
 * Sends a product search to the server and passes the outcome to the search view. The query is
 * sent as a SubCategory whose product name and section id come from the arguments and whose
 * language comes from stored preferences. The call runs on the io scheduler and its results are
 * observed on the main thread. A non-null response with getSuccess() of 1 delivers its product
 * list; anything else, including a stream error, calls onGetResultFailed.
 */
package com.velleren.delmon.ui.fragments.search;

import android.content.Context;
import android.util.Log;

import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.responses.SubCategoryResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter implements SearchContract.SearchPresenter {

    private SearchContract.SearchView view;
    private Context context;
    private APIService apiHelper;
    private String language;
    private SharedPrefsHelper prefsHelper;

    public SearchPresenter(Context context, SearchContract.SearchView view){
        this.context=context;
        this.view=view;
        prefsHelper=SharedPrefsHelper.getInstance();
        language= Util.getLocale(context);
        apiHelper= APIServiceHelper.getInstance();

    }

    @Override
    public void search(final String product_name, final String section_id) {



        Log.d("dataa",""+product_name+" "+section_id);

        // SubCategory serves as the request body, and only these three fields are filled.
        SubCategory subCategory = new SubCategory();
        subCategory.setProduct_name(product_name);
        // The language is read from SharedPrefsHelper at call time, not taken from the language
        // field set in the constructor.
        subCategory.setLang(SharedPrefsHelper.getInstance().getLanguage(context));
        subCategory.setSection_id(section_id);

        apiHelper.search(subCategory).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SubCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SubCategoryResponse response) {
                        if(response != null ){
                            Log.d("dataa",""+product_name+" "+section_id+" "+response.getSuccess());
                            if (response.getSuccess() == 1) {
                                Log.d("sizeee",""+response.getProduct().size());

                                // The list can be empty; the view treats null or empty as no
                                // matches.
                                view.onGetResultSuccess(response.getProduct());
                            } else {
                                view.onGetResultFailed();
                            }
                        }else {
                            view.onGetResultFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetResultFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
