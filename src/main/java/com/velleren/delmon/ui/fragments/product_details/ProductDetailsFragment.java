/*
 * Shows one product and lets the user pick a size, set a quantity and a note, toggle the
 * favourite, add to the cart, and read or manage reviews. initUI creates the presenter and asks it
 * for the details and the comments of one product id. The results come back asynchronously through
 * the ProductDetailsView callbacks, and each of these returns early when the activity is gone or
 * finishing. The favourite toggle reads product and add-to-cart sends size_id, and both are filled
 * only after the details have loaded. Login is checked locally before a review screen opens, while
 * the presenter leaves the guest check for favourite and cart actions to the server.
 */
package com.velleren.delmon.ui.fragments.product_details;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.models.SubCatSizes;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.ui.adapter.ReviewsAdapter;
import com.velleren.delmon.ui.adapter.SizesSpinnerAdapter;
import com.velleren.delmon.ui.adapter.listeners.ReviewsListener;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.EditTextWithFont;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.velleren.delmon.ui.fragments.add_rate.AddRateFragment;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.reviews.ReviewsFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Chicken product details: sizes with prices, quantity, note, favourite toggle, cart and reviews.
 * Lists open it with the product under "product", the promo popup with its id under "product_id";
 * either way the product is loaded by id.
 */
public class ProductDetailsFragment extends BaseFragment implements ProductDetailsContract.ProductDetailsView, ReviewsListener {

    // Lives in the hosting activity's layout, looked up in initUI
    ImageView add_comment;
    @BindView(R.id.txtview_product_details)
    TextViewWithFont txtviewProductDetails;
    @BindView(R.id.spinner_sizes)
    Spinner spinnerSizes;
    @BindView(R.id.txtview_price)
    TextViewWithFont txtviewPrice;
    @BindView(R.id.edittext_quantity)
    EditTextWithFont edittextQuantity;
    @BindView(R.id.img_fav)
    ImageView imgFav;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.product_fav)
    RelativeLayout productFav;
    @BindView(R.id.txt_reviews)
    BoldTextView txtReviews;
    @BindView(R.id.rates_count)
    TextViewWithFont ratesCount;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.txt_more)
    BoldTextView txtMore;
    @BindView(R.id.recycler_reviews)
    RecyclerView recyclerReviews;
    @BindView(R.id.img_minus)
    ImageView imgMinus;
    @BindView(R.id.add_note_edit)
    EditTextWithFont addNoteEdit;
    @BindView(R.id.main_rel)
    RelativeLayout mainRel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in initUI with this fragment as its view, and every network call goes through it.
     */
    ProductDetailsPresenter presenter;
    /**
     * Set when the details have loaded.
     */
    SubCategory product;
    /**
     * The id used for every presenter call and handed to the review screens; initUI takes it from
     * the serialized product argument when there is one, otherwise from the product_id string.
     */
    String productId;
    /**
     * Set when a size is selected in the spinner.
     */
    String size_id;

    /**
     * Returns a fragment without arguments, but initUI reads getArguments(), so the caller must
     * set a Bundle holding "product" or "product_id" before the fragment is shown.
     */
    public static ProductDetailsFragment newInstance() {
        return new ProductDetailsFragment();
    }

    @Override
    protected void initUI() {
        presenter = new ProductDetailsPresenter(this, getContext());
        // The add-comment icon sits in the activity's layout, not this fragment's, so it is looked
        // up through getActivity().
        add_comment = getActivity().findViewById(R.id.img_add_comment);
        add_comment.setVisibility(View.VISIBLE);

        SubCategory argProduct = (SubCategory) getArguments().getSerializable("product");
        // A serialized product takes priority over a plain product_id, but only its id is kept;
        // everything shown comes from the details response.
        productId = argProduct != null ? argProduct.getSub_category_id() : getArguments().getString("product_id");
        // Details and comments are requested together and may arrive in either order; their
        // callbacks update separate views, so neither depends on the other.
        presenter.getProductDetails(productId);
        presenter.getProductComments(productId);

        add_comment.setOnClickListener(view -> openWhenLoggedIn(new AddRateFragment()));
        txtMore.setOnClickListener(view -> openWhenLoggedIn(new ReviewsFragment()));

        // Set before the watcher is attached, so this first value does not go through it.
        edittextQuantity.setText("1");
        edittextQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With an empty field plus and minus are disabled, as there is nothing to count
                // from; a 0 is put back to 1.
                String quantity = charSequence.toString().trim();
                imgAdd.setClickable(quantity.length() > 0);
                imgMinus.setClickable(quantity.length() > 0);
                // Example: minus on "1" gives "0", which is reset here; the nested setText calls
                // onTextChanged again with "1", and the recursion stops there.
                if (quantity.length() > 0 && Integer.parseInt(quantity) == 0) {
                    edittextQuantity.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A user counts as logged in when a non-empty login id is stored; only openWhenLoggedIn uses
     * this.
     */
    private boolean isLoggedIn() {
        String userId = SharedPrefsHelper.getInstance().getLoginUserId(getContext());
        return userId != null && userId.length() > 0;
    }

    @OnClick(R.id.img_add)
    public void onPlusClicked(View view) {
        // The integer addition runs before the string concatenation, so "3" becomes "4", not "31";
        // the watcher disables this button when the field is empty, so parseInt gets a number.
        edittextQuantity.setText(Integer.parseInt(edittextQuantity.getText().toString().trim()) + 1 + "");
    }

    @OnClick(R.id.img_minus)
    public void onMinusClicked(View view) {
        // No lower bound is checked here; the text watcher turns a resulting "0" back into "1".
        edittextQuantity.setText(Integer.parseInt(edittextQuantity.getText().toString().trim()) - 1 + "");
    }

    @OnClick(R.id.add_to_cart)
    public void onAddToCartClicked(View view) {
        // Sends the size last chosen in the spinner and the trimmed note and quantity; the
        // presenter checks the client on the server before adding.
        presenter.checkClientCart(productId, size_id, addNoteEdit.getText().toString().trim(), edittextQuantity.getText().toString().trim());
    }

    @OnClick(R.id.product_fav)
    public void onFavClicked(View view) {
        // Removing a favourite asks for confirmation first; adding one goes straight on.
        if (product.getSub_category_fav() == 1) {
            // The flag passed is still 1 when yes is tapped, which tells the presenter to remove.
            confirm(R.string.deletefromfav, () -> presenter.checkClientFav(productId, product.getSub_category_fav()));
        } else {
            presenter.checkClientFav(productId, product.getSub_category_fav());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            if (product != null) {
                // product is null until the details arrive; in that case onGetDetailsSuccess sets
                // the title instead.
                mListener.setToolbarTitle(product.getSub_category_name());
            }
            mListener.removeBackground();
            mListener.setHomeSelected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the activity's add-comment icon that initUI made visible, so other screens don't
        // show it.
        add_comment.setVisibility(View.GONE);
    }

    /** Opens a review screen of this product for a logged-in user; a guest is told to sign in. */
    private void openWhenLoggedIn(Fragment fragment) {
        if (isLoggedIn()) {
            // Both review screens get only the product id; onEditClicked also passes the comment,
            // rate and comment id.
            Bundle bundle = new Bundle();
            bundle.putString("product_id", productId);
            fragment.setArguments(bundle);
            mListener.replaceFragment(fragment, "");
        } else {
            Toasty.error(getContext(), getString(R.string.sign_first), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isAlive() {
        // Network results can arrive after the user has left; every view callback checks this
        // first and drops the result when the activity is gone or finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onGetDetailsSuccess(SubCategory loaded) {
        if (!isAlive()) return;
        // Kept for the favourite toggle and for the toolbar title in onResume.
        product = loaded;
        // The content is shown only here; onGetDetailsFailed hides the progress bar but leaves
        // mainRel as it was.
        progressBar.setVisibility(View.GONE);
        mainRel.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.setToolbarTitle(product.getSub_category_name());
        }

        // A missing or empty image URL loads the logo directly, and a URL that fails to load falls
        // back to the same logo.
        if (product.getSub_category_image() != null && product.getSub_category_image().length() > 0) {
            Glide.with(this).load(product.getSub_category_image()).error(R.drawable.logo).into(productImg);
        } else {
            Glide.with(this).load(R.drawable.logo).into(productImg);
        }
        if (product.getSub_category_desc() != null) {
            txtviewProductDetails.setText(product.getSub_category_desc());
        }
        showFav();

        // The adapter holds the product's size list, and getItem(i) in the listener reads back the
        // SubCatSizes at the selected position.
        final SizesSpinnerAdapter adapter = new SizesSpinnerAdapter(getContext(), product.getSize_prices());
        spinnerSizes.setAdapter(adapter);
        // The spinner selects its first item once the adapter is set, so a size is always chosen.
        spinnerSizes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SubCatSizes current = adapter.getItem(i);
                size_id = current.getSub_category_size_price_id();
                // Example: a size priced 2.5 shows as "2.5" followed by a space and the
                // R.string.bhd text.
                txtviewPrice.setText(current.getSub_category_size_price() + " " + getString(R.string.bhd));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void showFav() {
        // A flag of 1 shows the filled icon; any other value shows the empty one.
        imgFav.setImageResource(product.getSub_category_fav() == 1 ? R.drawable.fav_fill : R.drawable.favourite_empty);
    }

    @Override
    public void onGetDetailsFailed() {
        if (!isAlive()) return;
        progressBar.setVisibility(View.GONE);
        Toasty.error(getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddToFavSuccess(String message) {
        if (!isAlive()) return;
        // The local flag is updated from the result instead of reloading the details, so the next
        // tap sends the new state.
        product.setSub_category_fav(1);
        showFav();
        Toasty.success(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onremoveFavSuccess(String message) {
        if (!isAlive()) return;
        product.setSub_category_fav(0);
        showFav();
        Toasty.success(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFavFailed(String strErrorMessage) {
        if (!isAlive()) return;
        Toasty.error(getContext(), strErrorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddToCartSuccess(String message) {
        if (!isAlive()) return;
        if (mListener != null) {
            // Asks the activity to raise its cart count; the cart itself is not fetched here.
            mListener.addCartCount();
        }

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.added_to_cart_red);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        // "no" opens the cart tab and "yes" only closes the dialog.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mListener.onTabSelected(R.id.navigation_cart);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onAddToCartFailed(String strErrorMessage) {
        if (!isAlive()) return;
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shows a one-button dialog with the given text, which can be the server's own message
        // when it answers with success other than 1.
        dialog.setContentView(R.layout.payment_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        Button no = dialog.findViewById(R.id.no);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(strErrorMessage);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onGetCommentsSuccess(ArrayList<Comment> commentList) {
        if (!isAlive()) return;
        if (commentList != null && commentList.size() > 0) {
            // Example: three comments show "3  reviews", with two spaces.
            ratesCount.setText(commentList.size() + "  " + getString(R.string.reviews));

            // The stars show the average of the rates: 4, 5 and 3 give 4.0.
            double rate = 0;
            for (Comment comment : commentList) {
                rate = rate + Double.parseDouble(comment.getRate());
            }
            rating.setRating((float) (rate / commentList.size()));

            // Only the first comment is listed here; txtMore, shown only for two or more comments,
            // opens ReviewsFragment for the rest.
            ArrayList<Comment> shortComments = new ArrayList<>();
            shortComments.add(commentList.get(0));
            recyclerReviews.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerReviews.setAdapter(new ReviewsAdapter(getContext(), shortComments, this));
            txtMore.setVisibility(commentList.size() > 1 ? View.VISIBLE : View.GONE);
        } else {
            // No reviews (left): no stars, and the review row is hidden.
            ratesCount.setText(0 + "  " + getString(R.string.reviews));
            rating.setRating(0);
            onGetCommentsFailed();
        }
    }

    @Override
    public void onGetCommentsFailed() {
        if (!isAlive()) return;
        txtReviews.setVisibility(View.GONE);
        recyclerReviews.setVisibility(View.GONE);
        txtMore.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteClicked(String comment_id) {
        // The deletion runs only after yes is tapped, and onDeleteCommentSuccess then reloads the
        // comments.
        confirm(R.string.delete_comment, () -> presenter.deleteComment(comment_id));
    }

    /** The yes/no dialog: "yes" closes it and goes on with the action, "no" only closes it. */
    private void confirm(int question, Runnable onYes) {
        // Shared by favourite removal and comment deletion; question is a string resource id that
        // becomes the dialog text.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialoge_alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        Button no = dialog.findViewById(R.id.no);
        Button yes = dialog.findViewById(R.id.yes);
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getString(question));
        no.setOnClickListener(view -> dialog.dismiss());
        yes.setOnClickListener(view -> {
            dialog.dismiss();
            onYes.run();
        });
    }

    @Override
    public void onEditClicked(String commentId, String comment, String rate) {
        // Opens AddRateFragment filled with the existing comment and rate for editing; unlike
        // openWhenLoggedIn, this path does not check login.
        AddRateFragment fragment = new AddRateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("comment", comment);
        bundle.putString("rate", rate);
        bundle.putString("comment_id", commentId);
        fragment.setArguments(bundle);
        mListener.replaceFragment(fragment, "");
    }

    @Override
    public void onDeleteCommentSuccess() {
        if (!isAlive()) return;
        // The comments are reloaded so the count, average and first review follow the deletion.
        presenter.getProductComments(productId);
        Toasty.success(getContext(), getString(R.string.comment_deleted), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteCommentFailed() {
        if (!isAlive()) return;
        Toasty.error(getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goToLogin() {
        // The presenter calls this when the server reports that the client does not exist; the
        // activity opens the login screen.
        if (isAlive() && mListener != null) {
            mListener.goToLogin();
        }
    }

    @Override
    protected int getResourceId() {
        // The layout from which the binding class looks up every bound view.
        return R.layout.fragment_product_details;
    }
}
