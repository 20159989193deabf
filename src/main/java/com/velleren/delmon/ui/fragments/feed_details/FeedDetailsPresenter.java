/*
 * Drives the product details screen: it loads comments and the size and price list, toggles
 * favourites, adds to the cart and deletes comments, reporting each outcome through a view
 * callback. Comment, details and delete-comment requests use the shared APIService as RxJava
 * observables that run on the io scheduler and report on the main thread; the rest are Retrofit
 * calls sent with enqueue. Favourite and cart actions first call checkClient with the logged-in
 * user id: exist 0 in the first entry sends the view to login, otherwise addToFav, removeFromFav
 * or addToCart follows. A reply succeeds only when success equals 1.
 */
package com.velleren.delmon.ui.fragments.feed_details;

import android.content.Context;
import android.widget.Toast;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.CheckClient;
import com.velleren.delmon.network.requests.CartRequest;
import com.velleren.delmon.network.responses.CartResponse;
import com.velleren.delmon.network.responses.CommentResponse;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.responses.SubCategoryResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.utils.Util;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedDetailsPresenter implements FeedDetailsContract.FeedDetailsPresenter {
    /**
     * Shared service instance used by the RxJava requests; the Retrofit-callback requests build
     * their own service from RetrofitConfiguration on each call.
     */
    APIService apiHelper;
    /**
     * Read once in the constructor and sent with the details request; addToCart reads the language
     * from SharedPrefsHelper instead.
     */
    private String language;
    Context context;
    FeedDetailsContract.FeedDetailsView view;
    /**
     * Checked only before the favourite and cart requests; those report network_error to the view
     * without sending anything when there is no connection.
     */
    ConnectionDetection connectionDetection;


    /**
     * The view receives every result, and the Context is used for strings, toasts, preferences and
     * connection checks; the locale is fixed here.
     */
    public FeedDetailsPresenter(FeedDetailsContract.FeedDetailsView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
        language = Util.getLocale(context);
        connectionDetection = new ConnectionDetection(context);
    }

    @Override
    public void getProductComments(String productId) {

        // subscribeOn puts the request on an io thread wherever it sits in the chain, and
        // observeOn delivers onNext and onError on the main thread so the view can be updated
        // directly.
        apiHelper.getComments(productId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentResponse commentResponse) {
                        // A null reply, a success value other than 1 and a request error all lead
                        // to the same onGetCommentsFailed call, which carries no reason.
                        if (commentResponse != null) {
                            if (commentResponse.getSuccess() == 1) {
                                view.onGetCommentsSuccess(commentResponse.getProduct());
                            } else {
                                view.onGetCommentsFailed();
                            }
                        } else {
                            view.onGetCommentsFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetCommentsFailed();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the product's details and hands its sizes with prices to the view; a product without
     * sizes counts as a failure.
     */
    @Override
    public void getProductSizesandPrices(String productId) {
        // The logged-in user id and the cached language are sent together with the product id.
        apiHelper.getDetails(productId, SharedPrefsHelper.getInstance().getLoginUserId(context), language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SubCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubCategoryResponse detailsResponse) {
                        // Only the first product of the reply is read; for example, success 1 with
                        // one product whose size_prices list is empty still goes to
                        // onGetSizesFailed.
                        if (detailsResponse != null && detailsResponse.getSuccess() == 1
                                && detailsResponse.getProduct() != null && detailsResponse.getProduct().size() > 0
                                && detailsResponse.getProduct().get(0).getSize_prices() != null
                                && detailsResponse.getProduct().get(0).getSize_prices().size() > 0) {
                            view.onGetSizesSuccess(detailsResponse.getProduct().get(0).getSize_prices());
                        } else {
                            view.onGetSizesFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request error, including a reply that cannot be parsed, reports
                        // onGetSizesFailed.
                        view.onGetSizesFailed();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * isAddedToFav is the current state: once the user is known, 0 leads to addToFav and any other
     * value, such as 1, leads to removeFromFav.
     */
    @Override
    public void checkClientFav(String sub_category_id, int isAddedToFav) {
        APIService service = RetrofitConfiguration.getClient(context).create(APIService.class);
        Call<CheckClient> call = service.checkClient(SharedPrefsHelper.getInstance().getLoginUserId(context));
        call.enqueue(new Callback<CheckClient>() {
            @Override
            public void onResponse(Call<CheckClient> call, Response<CheckClient> response) {
                CheckClient checkClient = response.body();
                // response.body() is null for replies with an error status, so such replies land
                // in the toast branch.
                if (checkClient != null) {
                    if (checkClient.getSuccess() == 1) {
                        // Only the first entry of the product list decides whether the user
                        // exists.
                        CheckClient.Exist isExist = checkClient.getProduct().get(0);
                        if (isExist.getExist() == 0) {
                            // user is guest
                            view.goToLogin();
                        } else {
                            if (isAddedToFav == 0) {
                                addToFav(sub_category_id);
                            } else {
                                removeFromFav(sub_category_id);
                            }
                        }
                    } else {
                        // Failures of this check are shown as a toast here instead of going
                        // through a view callback.
                        Toasty.error(context, R.string.errortry, Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toasty.error(context, R.string.errortry, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CheckClient> call, Throwable t) {
                // Network failures show the same errortry text, resolved to a string first.
                Toasty.error(context, context.getResources().getString(R.string.errortry), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Runs the same user check as checkClientFav, but a known user goes straight to addToCart with
     * the arguments unchanged.
     */
    @Override
    public void checkClientCart(String sub_category_id, String size_id, String note, String quantity) {
        APIService service = RetrofitConfiguration.getClient(context).create(APIService.class);
        Call<CheckClient> call = service.checkClient(SharedPrefsHelper.getInstance().getLoginUserId(context));
        call.enqueue(new Callback<CheckClient>() {
            @Override
            public void onResponse(Call<CheckClient> call, Response<CheckClient> response) {
                CheckClient checkClient = response.body();
                if (checkClient != null) {
                    if (checkClient.getSuccess() == 1) {
                        CheckClient.Exist isExist = checkClient.getProduct().get(0);
                        if (isExist.getExist() == 0) {
                            // user is guest
                            view.goToLogin();
                        } else {

                            addToCart(sub_category_id, size_id, note, quantity);
                        }
                    } else {
                        Toasty.error(context, R.string.errortry, Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toasty.error(context, R.string.errortry, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CheckClient> call, Throwable t) {
                Toasty.error(context, context.getResources().getString(R.string.errortry), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void addToFav(String sub_category_id) {
        if (connectionDetection.isConnected()) {
            APIService service = RetrofitConfiguration.getClient(context).create(APIService.class);
            // Sends the user id, then the item id, then the literal "2"; deleteFromFav takes the
            // item id before the user id, so the two argument orders differ.
            Call<DeleteResponse> call = service.addToFav(SharedPrefsHelper.getInstance().getLoginUserId(context), sub_category_id, "2");
            call.enqueue(new Callback<DeleteResponse>() {
                @Override
                public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                    DeleteResponse addToFavResponse = response.body();
                    // The server's message is passed to the view on success and on a reported
                    // failure; a missing body or a failed call falls back to something_wrong.
                    if (addToFavResponse != null) {
                        if (addToFavResponse.getSuccess() == 1) {
                            view.onAddToFavSuccess(addToFavResponse.getMessage());
                        } else {
                            view.onAddToFavFailed(addToFavResponse.getMessage());
                        }
                    } else {
                        view.onAddToFavFailed(context.getResources().getString(R.string.something_wrong));
                    }
                }

                @Override
                public void onFailure(Call<DeleteResponse> call, Throwable t) {
                    view.onAddToFavFailed(context.getResources().getString(R.string.something_wrong));

                }
            });

        } else {
            // No request is sent when offline; the failure callback fires at once with
            // network_error.
            view.onAddToFavFailed(context.getResources().getString(R.string.network_error));
        }
    }

    public void removeFromFav(String sub_category_id) {
        if (connectionDetection.isConnected()) {
            APIService service = RetrofitConfiguration.getClient(context).create(APIService.class);
            Call<DeleteResponse> call = service.deleteFromFav(sub_category_id, SharedPrefsHelper.getInstance().getLoginUserId(context), "2");
            call.enqueue(new Callback<DeleteResponse>() {
                @Override
                public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                    DeleteResponse deleteResponse = response.body();
                    // Same outcome mapping as addToFav, sent to the remove callbacks.
                    if (deleteResponse != null) {

                        if (deleteResponse.getSuccess() == 1) {
                            view.onremoveFavSuccess(deleteResponse.getMessage());
                        } else {
                            view.onremoveFavFailed(deleteResponse.getMessage());
                        }

                    } else {
                        view.onremoveFavFailed(context.getResources().getString(R.string.something_wrong));

                    }
                }

                @Override
                public void onFailure(Call<DeleteResponse> call, Throwable t) {
                    view.onremoveFavFailed(context.getResources().getString(R.string.something_wrong));

                }
            });

        } else {
            view.onremoveFavFailed(context.getResources().getString(R.string.network_error));
        }

    }

    public void addToCart(String cate_id, String size_id, String note, String quantity) {

        // The request is built before the connectivity check; cate_id carries the sub_category_id
        // from checkClientCart, and the language comes from SharedPrefsHelper rather than the
        // cached field.
        CartRequest cartRequest = new CartRequest(cate_id, size_id, note, SharedPrefsHelper.getInstance().getLoginUserId(context),
                quantity, SharedPrefsHelper.getInstance().getLanguage(context), "");
        if (connectionDetection.isConnected()) {
            APIService service = RetrofitConfiguration.getClient(context).create(APIService.class);
            Call<CartResponse> call = service.addFeedToCart(cartRequest);

            call.enqueue(new Callback<CartResponse>() {
                @Override
                public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {

                    CartResponse addToCartResponse = response.body();
                    // A null body, for instance when the server answers with an error status, is
                    // reported as something_wrong rather than as a server message.
                    if (addToCartResponse != null) {
                        if (addToCartResponse.getSuccess() == 1) {
                            view.onAddToCartSuccess(addToCartResponse.getMessage());
                        } else {
                            view.onAddToCartFailed(addToCartResponse.getMessage());

                        }

                    } else {
                        view.onAddToCartFailed(context.getResources().getString(R.string.something_wrong));

                    }


                }

                @Override
                public void onFailure(Call<CartResponse> call, Throwable t) {
                    // A failed call, such as a timeout, reports something_wrong.
                    view.onAddToCartFailed(context.getResources().getString(R.string.something_wrong));

                }
            });
        } else {
            // As with the favourite calls, being offline fails the action immediately without a
            // request.
            view.onAddToCartFailed(context.getResources().getString(R.string.network_error));
        }


    }

    /**
     * Removes a comment by id, using the same threading as getProductComments;
     * onDeleteCommentSuccess carries no data, so any refresh of the comments is left to the view.
     */
    @Override
    public void deleteComment(String coment_id) {


        apiHelper.deleteComment(coment_id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse deleteResponse) {
                        // A null reply, a success value other than 1 and a request error all end
                        // in onDeleteCommentFailed.
                        if (deleteResponse != null) {
                            if (deleteResponse.getSuccess() == 1) {
                                view.onDeleteCommentSuccess();
                            } else {
                                view.onDeleteCommentFailed();
                            }
                        } else {
                            view.onDeleteCommentFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDeleteCommentFailed();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
