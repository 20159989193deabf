/*
 * Shows search results from a list of SubCategory items in a RecyclerView, and the field from
 * picks the look: 1 selects the red layouts, placeholder, dialog and icons, and any other value
 * selects the green ones. Binding fills the image, name, description and favourite icon of a row.
 * Tapping the row or the cart icon hands the product to SearchListener together with "1" or "2".
 * Tapping the favourite icon runs a chain of calls: a connectivity check, then checkClient for the
 * stored login user, and only after a valid client answer either addToFav or a confirmation dialog
 * followed by deleteFromFav. The product's fav flag is changed only after the server reports
 * success, and showFavourite then redraws the icon from that flag.
 */
package com.velleren.delmon.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.CheckClient;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.ConnectionDetection;
import com.velleren.delmon.network.service.RetrofitConfiguration;
import com.velleren.delmon.ui.adapter.listeners.SearchListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.CartViewHolder> {

    /**
     * The list is stored by reference, not copied. Positions given to notifyItemChanged are
     * indexes into this same list, so changes made by the caller only show once the adapter is
     * notified.
     */
    ArrayList<SubCategory> products;
    Context context;
    SearchListener listener;
    /**
     * A value of 1 selects red resources and any other value selects green ones. It is also turned
     * into the "1" or "2" string passed to the listener.
     */
    int from;

    /**
     * Created once here and checked before each network request, so a request is never sent while
     * the device reports no connection.
     */
    ConnectionDetection connectionDetection;


    public SearchAdapter(Context context, ArrayList<SubCategory> products, SearchListener listener,int from) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        this.from=from;
        connectionDetection=new ConnectionDetection(context);
    }


    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; only from decides which layout is inflated.
        if (from ==1){
            View view = LayoutInflater.from(context).inflate(R.layout.cell_search_layout_red, parent, false);
            return new CartViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_search_layout_green, parent, false);
            return new CartViewHolder(view);
        }

    }

    /**
     * The favourite listener is attached once, when the holder is created, not on each bind. It
     * must therefore read getAdapterPosition at tap time instead of a bound position.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {

        ImageView productImg;
        TextView productName,productDesc;
        ImageView addToCartImg,productFav;


        public CartViewHolder(@NonNull View itemView) {
            super(itemView);

            productImg = itemView.findViewById(R.id.product_img);
            addToCartImg = itemView.findViewById(R.id.add_to_cart_img);
            productName = itemView.findViewById(R.id.product_name);
            productFav = itemView.findViewById(R.id.product_fav);
            productDesc = itemView.findViewById(R.id.txt_product_desc);

            productFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return NO_POSITION (-1) while the list is changing;
                    // such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // The product object is captured here, and every later callback works on this
                    // object rather than a position, because the row's index can shift while the
                    // requests run.
                    SubCategory product = products.get(getAdapterPosition());

                    if (connectionDetection.isConnected()) {

                        // The first request checks the client with the login user id read from
                        // SharedPrefsHelper; only its answer decides whether the favourite change
                        // goes ahead.
                        Call<CheckClient> call1 = RetrofitConfiguration.getClient(context).create(APIService.class).checkClient(SharedPrefsHelper.getInstance().getLoginUserId(context));
                        call1.enqueue(new Callback<CheckClient>() {
                            @Override
                            public void onResponse(Call<CheckClient> call, Response<CheckClient> response) {

                                // Retrofit's body() is null for a non-2xx response or a body that
                                // cannot be parsed, and this case falls to the generic error toast
                                // further down.
                                CheckClient checkClient = response.body();
                                if (checkClient != null) {
                                    if (checkClient.getSuccess() == 1) {
                                        // Only the first entry of getProduct() is read. When its
                                        // exist value is 0, nothing happens: there is no request
                                        // and no toast.
                                        if (checkClient.getProduct().get(0).getExist() != 0) {


                                            // A flag of 0 means the product is not a favourite
                                            // yet, so it is added directly. Any other value asks
                                            // for confirmation before removal.
                                            if (product.getSub_category_fav()==0) {
                                                // Connectivity is checked again because time may
                                                // have passed while checkClient was running.
                                                if (connectionDetection.isConnected()) {
                                                    // Argument order is user id, sub category id,
                                                    // section id. deleteFromFav below takes the sub
                                                    // category id first, so the two calls do not share
                                                    // one order.
                                                    Call<DeleteResponse> favCall = RetrofitConfiguration.getClient(context).create(APIService.class).addToFav(SharedPrefsHelper.getInstance().getLoginUserId(context), product.getSub_category_id(),product.getSection_id());
                                                    Log.d("product_id", product.getSub_category_id());

                                                    favCall.enqueue(new Callback<DeleteResponse>() {
                                                        @Override
                                                        public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                                                            DeleteResponse deleteResponse = response.body();

                                                            if (deleteResponse != null) {

                                                                if (deleteResponse.getSuccess() == 1) {
                                                                    // The model is updated only after the server reports
                                                                    // success, so the next tap takes the delete path.
                                                                    // The icon is updated on this same holder unless it
                                                                    // has been rebound to another row by then; the
                                                                    // product's row is then bound again instead.
                                                                    product.setSub_category_fav(1);
                                                                    // Example: the product sits at index 3, but by now
                                                                    // this holder shows index 5. indexOf returns 3,
                                                                    // which differs, so row 3 is rebound and this
                                                                    // holder's icon is left alone.
                                                                    if (products.indexOf(product) != getAdapterPosition())
                                                                        notifyItemChanged(products.indexOf(product));
                                                                    else
                                                                        showFavourite(productFav, product);
                                                                    // The success text comes from the server's message,
                                                                    // unlike the removal path, which uses a local
                                                                    // string.
                                                                    Toasty.success(context, deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    // When success is not 1, the server's message is
                                                                    // shown and the flag and icon stay unchanged.
                                                                    Toasty.error(context, deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                        }

                                                        @Override
                                                        public void onFailure(Call<DeleteResponse> call, Throwable t) {
                                                            Toasty.error(context, context.getResources().getString(R.string.errortry), Toast.LENGTH_SHORT).show();

                                                        }
                                                    });

                                                } else {
                                                    Toasty.error(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

                                                }

                                            } else {
                                                // Removal asks first. The dialog layout follows
                                                // from, like the rest of the colours.
                                                final Dialog dialog = new Dialog(context);
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialog.setCancelable(false);
                                                if (from ==1){
                                                    dialog.setContentView(R.layout.dialoge_alert);
                                                }else {
                                                    dialog.setContentView(R.layout.dialoge_alert2);
                                                }

                                                // The transparent window background lets the shape
                                                // of the layout's own background show instead of the
                                                // default dialog frame.
                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                                        Color.TRANSPARENT));
                                                // This later call overrides the setCancelable(false)
                                                // above, so the shown dialog can be closed with back
                                                // or an outside tap.
                                                dialog.setCancelable(true);
                                                dialog.show();

                                                // The views are looked up in the dialog after
                                                // setContentView, so these ids must exist in both
                                                // alert layouts.
                                                Button noBtn = dialog.findViewById(R.id.no);
                                                Button yesBtn = dialog.findViewById(R.id.yes);
                                                TextView text = dialog.findViewById(R.id.text);
                                                text.setText(context.getResources().getString(R.string.deletefromfav));
                                                noBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                                yesBtn.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {

                                                        // The dialog is closed before the request starts, so
                                                        // any later toast appears without it.
                                                        dialog.dismiss();

                                                        if (connectionDetection.isConnected()) {
                                                            Call<DeleteResponse> call = RetrofitConfiguration.getClient(context).create(APIService.class).deleteFromFav(product.getSub_category_id(),
                                                                    SharedPrefsHelper.getInstance().getLoginUserId(context),product.getSection_id());
                                                            call.enqueue(new Callback<DeleteResponse>() {
                                                                @Override
                                                                public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                                                                    DeleteResponse deleteResponse = response.body();
                                                                    if (deleteResponse != null) {
                                                                        // A response whose success is not 1 changes nothing
                                                                        // and shows no message.
                                                                        if (deleteResponse.getSuccess() == 1) {
                                                                            product.setSub_category_fav(0);
                                                                            if (products.indexOf(product) != getAdapterPosition())
                                                                                notifyItemChanged(products.indexOf(product));
                                                                            else
                                                                                showFavourite(productFav, product);
                                                                            // Logs the user id, product id and success value
                                                                            // under the tag "delmon".
                                                                            Log.d("delmon", SharedPrefsHelper.getInstance().getLoginUserId(context) + " " + product.getSub_category_id() + " " + deleteResponse.getSuccess());
                                                                            Toasty.success(context, context.getResources().getString(R.string.deletedfromfav), Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    }

                                                                }

                                                                // A failed delete shows an error, and the icon and
                                                                // model stay unchanged.
                                                                @Override
                                                                public void onFailure(Call<DeleteResponse> call, Throwable t) {
                                                                    Toasty.error(context, context.getResources().getString(R.string.errortry), Toast.LENGTH_SHORT).show();

                                                                }
                                                            });


                                                        } else {
                                                            Toasty.error(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                });
                                            }

                                        }

                                    } else {
                                        // checkClient answered but its success is not 1, so the
                                        // favourite change is dropped.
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

                    } else {
                        Toasty.error(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

                    }
                }
            });

        }
    }


    /**
     * Each bind resets every view from the product, because holders are reused for other rows.
     */
    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        SubCategory product = products.get(position);

        if (from ==1){
            // A non-empty URL is loaded with the logo as the error image; a null or empty URL
            // loads the logo directly. The green branch does the same with feed_logo.
            if (product.getSub_category_image() != null && product.getSub_category_image().length() > 0) {
                Glide.with(context).load(product.getSub_category_image()).error(R.drawable.logo).into(holder.productImg);
            } else {
                Glide.with(context).load(R.drawable.logo).into(holder.productImg);

            }
        }else {
            if (product.getSub_category_image() != null && product.getSub_category_image().length() > 0) {
                Glide.with(context).load(product.getSub_category_image()).error(R.drawable.feed_logo).into(holder.productImg);
            } else {
                Glide.with(context).load(R.drawable.feed_logo).into(holder.productImg);

            }
        }

        // When the name is empty, the text is cleared, so a recycled view does not keep the
        // previous row's name. The same applies to the description below.
        if (product.getSub_category_name() != null && product.getSub_category_name().length() > 0) {
            holder.productName.setText(product.getSub_category_name());
        } else {
            holder.productName.setText("");
        }
        // The row and the cart icon both forward the product captured at this bind, together with
        // "1" when from is 1 and "2" otherwise.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (from ==1){
                        listener.onAddToCartClicked(product,"1");
                    }else {
                        listener.onAddToCartClicked(product,"2");
                    }
                }
            }
        });

        holder.addToCartImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from ==1){
                    listener.onAddToCartClicked(product,"1");
                }else {
                    listener.onAddToCartClicked(product,"2");
                }
            }
        });

        if (product.getSub_category_desc() != null && product.getSub_category_desc().length() > 0) {
            holder.productDesc.setText(product.getSub_category_desc());
        } else {
            holder.productDesc.setText("");
        }

        // The favourite icon follows the product's state, so a recycled view does not keep the
        // previous row's icon.
        showFavourite(holder.productFav, product);



    }



    @Override
    public int getItemCount() {
        return products.size();
    }




    /** The product's favourite icon, in the section's colours. */
    private void showFavourite(ImageView productFav, SubCategory product) {
        // A flag of 0 shows no_fav in red or favorite_green in green; any other value shows
        // fav_empty or hear_green.
        if (product.getSub_category_fav() == 0) {
            productFav.setImageResource(from == 1 ? R.drawable.no_fav : R.drawable.favorite_green);
        } else {
            productFav.setImageResource(from == 1 ? R.drawable.fav_empty : R.drawable.hear_green);
        }
    }
}
