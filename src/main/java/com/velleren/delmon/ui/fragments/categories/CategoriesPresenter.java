/*
 * Fetches category data and passes it to a CategoriesView. loadCategories uses an RxJava stream
 * from the shared APIService, run on the io scheduler and observed on the main thread, while
 * loadSubCategories enqueues a Retrofit Call. Both send the stored language, the logged-in user id
 * and a fixed "1", and every failure path reports the generic something_wrong text, never a server
 * message.
 */
package com.velleren.delmon.ui.fragments.categories;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.network.responses.SubCategoryResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesPresenter implements CategoriesContract.CategoriesPresenter {
    CategoriesContract.CategoriesView view;
    Context context;
    APIService apiHelper;


    /**
     * Package-private; CategoriesFragment and each SubCategoriesFragment page create their own
     * instance.
     */
    CategoriesPresenter(CategoriesContract.CategoriesView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();

    }

    @Override
    public void loadCategories() {

        // The arguments are the language, the fixed "1" and then the user id; loadSubCategories
        // uses a different order, with the user id before the parent id and "1" last.
        apiHelper.getParentCategories(SharedPrefsHelper.getInstance().getLanguage(context),"1",SharedPrefsHelper.getInstance().getLoginUserId(context))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ParentCategoryResponse>() {
                    @Override
                    public void onNext(ParentCategoryResponse parentCategoriesResponse) {
                        if (parentCategoriesResponse != null) {
                            // The whole response goes to the view, which checks for a missing or
                            // empty product list itself.
                            if (parentCategoriesResponse.getSuccess() == 1) {
                                view.onCategoriesSuccess(parentCategoriesResponse);
                            } else {
                                view.onCategoriesFailed(context.getResources().getString(R.string.something_wrong));

                            }
                        } else {
                            view.onCategoriesFailed(context.getResources().getString(R.string.something_wrong));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text is only logged; the view still gets the generic message.
                        Log.d("error", "" + e.getMessage());
                        view.onCategoriesFailed(context.getResources().getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void loadSubCategories(String id) {
        // Uses Call.enqueue rather than Rx, so the result arrives through a Retrofit Callback.
        apiHelper.getSubCategories(SharedPrefsHelper.getInstance().getLanguage(context), SharedPrefsHelper.getInstance().getLoginUserId(context), id, "1")
                .enqueue(new Callback<SubCategoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SubCategoryResponse> call, @NonNull Response<SubCategoryResponse> response) {
                        // The body is null for a non-2xx HTTP status or an empty body.
                        SubCategoryResponse categoriesResponse = response.body();
                        if (categoriesResponse != null) {
                            if (categoriesResponse.getSuccess() == 1) {
                                // An empty sub-category list counts as a failure, so
                                // onGetSubCatSuccess only ever receives at least one item.
                                if (categoriesResponse.getProduct() != null && categoriesResponse.getProduct().size() > 0) {
                                    view.onGetSubCatSuccess(categoriesResponse.getProduct());
                                } else {
                                    view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));

                                }
                            } else {
                                view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));

                            }
                        } else {
                            view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SubCategoryResponse> call, @NonNull Throwable t) {

                        // Transport failures such as timeouts arrive here and get the same generic
                        // message.
                        view.onGetSubCatFailed(context.getResources().getString(R.string.something_wrong));
                    }
                });
    }
}
