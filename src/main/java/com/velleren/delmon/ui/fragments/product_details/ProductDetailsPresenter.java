/*
 * Makes the network calls behind the product details screen and turns each response or error into
 * a success or failure callback on the view. Details, comments and comment deletion are RxJava
 * observables run on the io scheduler and observed on the Android main thread. Favourite and cart
 * actions are Retrofit calls in two steps: a checkClient request with the stored login id,
 * followed for an existing client by the add-favourite, remove-favourite or add-to-cart request.
 * Client id and language are read from SharedPrefsHelper at each request, and favourites are
 * tagged with SECTION_ID.
 */
package com.velleren.delmon.ui.fragments.product_details;

import android.content.Context;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the chicken product details screen (section 1): the product with its sizes,
 * favourites, the chicken cart and comments. All results are reported to the view.
 */
public class ProductDetailsPresenter implements ProductDetailsContract.ProductDetailsPresenter {
    /**
     * Sent with both favourite requests; the add and delete APIs take the client and product ids
     * in different orders, so keep each call's argument order as written.
     */
    private static final String SECTION_ID = "1";

    /**
     * Taken from APIServiceHelper's shared instance; context is kept for string resources and the
     * stored user settings.
     */
    APIService apiHelper;
    Context context;
    ProductDetailsContract.ProductDetailsView view;

    public ProductDetailsPresenter(ProductDetailsContract.ProductDetailsView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = APIServiceHelper.getInstance();
    }

    /**
     * Read from SharedPrefsHelper on every call instead of being cached, so each request uses the
     * id stored at the time it is sent.
     */
    private String clientId() {
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }

    @Override
    public void getProductDetails(String productId) {
        // subscribeOn runs the request on the io scheduler wherever it appears in the chain, and
        // observeOn delivers the result on the main thread, where the view can touch its widgets.
        apiHelper.getDetails(productId, clientId(), SharedPrefsHelper.getInstance().getLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SubCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubCategoryResponse response) {
                        // A null response, a success value other than 1, or a missing or empty
                        // product list all count as failure; only the first product in the list
                        // goes to the view.
                        if (response != null && response.getSuccess() == 1
                                && response.getProduct() != null && response.getProduct().size() > 0) {
                            view.onGetDetailsSuccess(response.getProduct().get(0));
                        } else {
                            view.onGetDetailsFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetDetailsFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getProductComments(String productId) {
        apiHelper.getComments(productId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentResponse commentResponse) {
                        // The comment list is passed on as returned, possibly null or empty, and
                        // the fragment treats both as zero reviews.
                        if (commentResponse != null && commentResponse.getSuccess() == 1) {
                            view.onGetCommentsSuccess(commentResponse.getProduct());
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
     * A guest (exist == 0) is sent to login; a client adds the product when favState is 0 and
     * removes it otherwise.
     */
    @Override
    public void checkClientFav(String productId, int favState) {
        // Each favourite tap first asks the server whether the stored client exists; the favourite
        // request itself is sent only from inside this callback.
        apiHelper.checkClient(clientId()).enqueue(new Callback<CheckClient>() {
            @Override
            public void onResponse(Call<CheckClient> call, Response<CheckClient> response) {
                // Retrofit gives a null body for non-2xx HTTP answers, so those land in the
                // errortry branch along with replies whose success is not 1.
                CheckClient checkClient = response.body();
                if (checkClient != null && checkClient.getSuccess() == 1) {
                    // Only the first entry of the check result is read; exist 0 sends the user to
                    // login and no favourite request is made.
                    if (checkClient.getProduct().get(0).getExist() == 0) {
                        // user is guest
                        view.goToLogin();
                    } else if (favState == 0) {
                        addToFav(productId);
                    } else {
                        removeFromFav(productId);
                    }
                } else {
                    view.onFavFailed(context.getResources().getString(R.string.errortry));
                }
            }

            @Override
            public void onFailure(Call<CheckClient> call, Throwable t) {
                view.onFavFailed(context.getResources().getString(R.string.errortry));
            }
        });
    }

    /**
     * Same guest check as checkClientFav, then adds the chosen size and quantity to the chicken
     * cart.
     */
    @Override
    public void checkClientCart(String productId, String size_id, String note, String quantity) {
        // A failure of the check itself reports the errortry text; a failure of the cart request
        // reports something_wrong or the server's message.
        apiHelper.checkClient(clientId()).enqueue(new Callback<CheckClient>() {
            @Override
            public void onResponse(Call<CheckClient> call, Response<CheckClient> response) {
                CheckClient checkClient = response.body();
                if (checkClient != null && checkClient.getSuccess() == 1) {
                    if (checkClient.getProduct().get(0).getExist() == 0) {
                        // user is guest
                        view.goToLogin();
                    } else {
                        addToCart(productId, size_id, note, quantity);
                    }
                } else {
                    view.onAddToCartFailed(context.getResources().getString(R.string.errortry));
                }
            }

            @Override
            public void onFailure(Call<CheckClient> call, Throwable t) {
                view.onAddToCartFailed(context.getResources().getString(R.string.errortry));
            }
        });
    }

    private void addToFav(String productId) {
        // On success the server's message goes to the view; any other result reports the
        // something_wrong text.
        apiHelper.addToFav(clientId(), productId, SECTION_ID).enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                DeleteResponse addToFavResponse = response.body();
                if (addToFavResponse != null && addToFavResponse.getSuccess() == 1) {
                    view.onAddToFavSuccess(addToFavResponse.getMessage());
                } else {
                    view.onFavFailed(context.getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                view.onFavFailed(context.getResources().getString(R.string.something_wrong));
            }
        });
    }

    private void removeFromFav(String productId) {
        apiHelper.deleteFromFav(productId, clientId(), SECTION_ID).enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                DeleteResponse deleteResponse = response.body();
                if (deleteResponse != null && deleteResponse.getSuccess() == 1) {
                    view.onremoveFavSuccess(deleteResponse.getMessage());
                } else {
                    view.onFavFailed(context.getResources().getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                view.onFavFailed(context.getResources().getString(R.string.something_wrong));
            }
        });
    }

    private void addToCart(String productId, String size_id, String note, String quantity) {
        // Built at send time with the current client id and language.
        CartRequest cartRequest = new CartRequest(productId, size_id, note, clientId(),
                quantity, SharedPrefsHelper.getInstance().getLanguage(context), "");
        apiHelper.addChickenToCart(cartRequest).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                CartResponse addToCartResponse = response.body();
                // A null body means there is no usable reply and gets the generic text; a reply
                // with success other than 1 passes its own message to the view's error dialog.
                if (addToCartResponse == null) {
                    view.onAddToCartFailed(context.getResources().getString(R.string.something_wrong));
                } else if (addToCartResponse.getSuccess() == 1) {
                    view.onAddToCartSuccess(addToCartResponse.getMessage());
                } else {
                    view.onAddToCartFailed(addToCartResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                view.onAddToCartFailed(context.getResources().getString(R.string.something_wrong));
            }
        });
    }

    @Override
    public void deleteComment(String comment_id) {
        // Only reports the outcome; after a success the view reloads the comments itself.
        apiHelper.deleteComment(comment_id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteResponse deleteResponse) {
                        if (deleteResponse != null && deleteResponse.getSuccess() == 1) {
                            view.onDeleteCommentSuccess();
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
