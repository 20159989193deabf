/*
 * Fetches the home screen's data through APIService and turns each response into one of the view's
 * success or failure callbacks. Home, parent categories and search use RxJava observables that run
 * the request on the io scheduler and deliver on the main thread; subcategories use a Retrofit
 * Call with an enqueued callback. The locale is read once in the constructor and the login user id
 * fresh on every request, while search takes its language from the stored preference. Search
 * results are reported through the subcategory callbacks, so the view shows them in the same
 * product grid.
 */
package com.velleren.delmon.ui.fragments.poultry;

import android.content.Context;
import android.util.Log;

import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.responses.HomeResponse;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.network.responses.SubCategoryResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoultryPresenter implements PoultryContract.PoultryPresenter {
    Context context;
    PoultryContract.PoultryView view;
    APIService apiHelper;
    /**
     * Locale captured at construction. A later language change is not seen by the home, category
     * or subcategory requests.
     */
    private String language;


    /**
     * Package-private, so the fragment in this package creates it. The view and the context are
     * held for as long as the presenter lives.
     */
    PoultryPresenter(PoultryContract.PoultryView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
    }

    @Override
    public void getParentCategories() {
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn moves onNext and onError to the main thread. This lets the view callbacks
        // change views directly.
        apiHelper.getParentCategories(language, "1", SharedPrefsHelper.getInstance().getLoginUserId(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ParentCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ParentCategoryResponse parentCategoryResponse) {
                        // Success needs code 1 and a non-null product list. An empty list still
                        // counts as success and reaches the view.
                        if (parentCategoryResponse != null && parentCategoryResponse.getSuccess() == 1 && parentCategoryResponse.getProduct() != null) {
                            view.onGetParentCategoriesSuccess(parentCategoryResponse);
                        } else {
                            view.onParentCategoriesFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion errors end here and produce the same empty state
                        // as a refused response.
                        view.onParentCategoriesFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSubCategories(String parentCategoryId) {
        // The arguments come in a different order from the other calls: language, user id,
        // category id, then the constant.
        apiHelper.getSubCategories(language,SharedPrefsHelper.getInstance().getLoginUserId(context),parentCategoryId,"1")
                .enqueue(new Callback<SubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                        SubCategoryResponse responseObject = response.body();
                        if(responseObject != null){
                            if(responseObject.getSuccess() == 1){
                                // Here an empty list is a failure: a response with success 1 and 0
                                // products shows the no-products image instead of an empty grid.
                                if(responseObject.getProduct() != null && responseObject.getProduct().size() > 0) {
                                    view.onGetSubCategoriesSuccess(responseObject);
                                }
                                else{
                                    view.onGetSubCategoriesFailed();
                                }
                            }
                            else {
                                view.onGetSubCategoriesFailed();
                            }
                        }
                        else{
                            view.onGetSubCategoriesFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                        // Reached when the request can't be sent or the body can't be converted.
                        view.onGetSubCategoriesFailed();
                    }
                });
    }

    @Override
    public void search(String product_name,String section_id) {

            // Search sends a body object rather than separate parameters. It carries the product
            // name, the language from SharedPrefsHelper and a fixed section id.
            SubCategory subCategory = new SubCategory();
            subCategory.setProduct_name(product_name);
            subCategory.setLang(SharedPrefsHelper.getInstance().getLanguage(context));
            subCategory.setSection_id("1");

            apiHelper.search(subCategory)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SubCategoryResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SubCategoryResponse subCategoryResponse) {
                            if(subCategoryResponse != null){
                                if(subCategoryResponse.getSuccess() == 1 && subCategoryResponse.getProduct() != null){
                                    // Unlike getSubCategories, an empty result list is passed to
                                    // the view as success and shows an empty grid; a missing one
                                    // is a failure.
                                    Log.d("sizeee",subCategoryResponse.getProduct().size()+"");
                                  view.onGetSubCategoriesSuccess(subCategoryResponse);
                                }else{
                                    view.onGetSubCategoriesFailed();
                                }
                            }
                            else{
                                view.onGetSubCategoriesFailed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and conversion errors show the no-products state, with the
                            // search box left visible for another try.
                            view.onGetSubCategoriesFailed();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


    }

    @Override
    public void getHome() {
        // Uses the same threading as getParentCategories. The home response is handed over whole,
        // and the fragment checks each of its lists itself.
        apiHelper.getHome(language,"1",SharedPrefsHelper.getInstance().getLoginUserId(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeResponse homeResponse) {


                        if (homeResponse != null) {
                            // A non-null response with any code other than 1 goes to
                            // onGetHomeFailed, just as a null response does.
                            if (homeResponse.getSuccess() == 1) {
                                Log.d("responseeee",homeResponse.getParentCategories().size()+"   "+homeResponse.getMostRequest().size());
                                view.onGetHomeSuccess(homeResponse);
                            } else {
                                view.onGetHomeFailed();
                            }
                        } else {
                            view.onGetHomeFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetHomeFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
