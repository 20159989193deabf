/*
 * Chains two server calls and then shows one result dialog. initUI reads the extras, derives
 * section_id from the app theme, and requests payment-result. Only after that reply arrives does
 * it call add-payment with the gateway text. The outcome shown always comes from payment-result's
 * success, never from add-payment's reply.
 */
package com.velleren.delmon.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.Payment_result;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.ui.activity.base.BaseActivity;
import com.velleren.delmon.ui.activity.main.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Debit card payment of an order just confirmed by ExecuteOrderFragment, which passes the order id
 * under "cart_id" and the amount under "total". The gateway's result for the order is read
 * (payment-result) and recorded against it (add-payment); a dialog then tells the outcome and its
 * button opens My orders. Payment2 does the same for credit cards.
 */
public class Payment extends BaseActivity {

    String order_id;
    String total;
    String client_id;
    /**
     * section_id is "2" when the app theme is "green" and "1" for any other theme value.
     */
    String section_id;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_payment;
    }

    /**
     * The payment way as ExecuteOrderFragment numbers them: "2" debit, "3" credit.
     */
    protected String getPaymentId() {
        return "2";
    }

    @Override
    protected void initUI() {
        order_id = getIntent().getStringExtra("cart_id");
        total = getIntent().getStringExtra("total");
        client_id = SharedPrefsHelper.getInstance().getLoginUserId(this);
        if (SharedPrefsHelper.getInstance().getAppTheme(this).equals("green"))
            section_id = "2";
        else
            section_id = "1";

        // payment-result must finish first, because add-payment needs the gateway's result text it
        // returns.
        APIServiceHelper.getInstance().check_payment_result(client_id, order_id).enqueue(new Callback<Payment_result>() {
            @Override
            public void onResponse(Call<Payment_result> call, Response<Payment_result> response) {
                final Payment_result result = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status or an empty reply.
                // That case is shown as unpaid and nothing is recorded.
                if (result == null) {
                    showResult(false);
                    return;
                }
                // getPaymentId is "2" here and "3" in Payment2. result is final so that the inner
                // callback can still read it.
                APIServiceHelper.getInstance().add_payment(client_id, order_id, total, result.getResult(), getPaymentId(), section_id).enqueue(new Callback<DeleteResponse>() {
                    @Override
                    public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                        // The success of the earlier payment-result reply decides the message,
                        // whatever add-payment answered.
                        showResult(result.getSuccess() == 1);
                    }

                    @Override
                    public void onFailure(Call<DeleteResponse> call, Throwable t) {
                        // Even if recording fails, the user still sees whether the gateway took
                        // the payment.
                        showResult(result.getSuccess() == 1);
                    }
                });
            }

            @Override
            public void onFailure(Call<Payment_result> call, Throwable t) {
                // A network failure reading the result shows the unsuccessful message and records
                // nothing.
                showResult(false);
            }
        });
    }

    void showResult(boolean paid) {
        // Callbacks can arrive after the user has left. Showing a Dialog on a finishing activity
        // would attach it to a window that is going away.
        if (isFinishing())
            return;
        findViewById(R.id.progressBar).setVisibility(View.GONE);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so the close button is the only way out of it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.congratulations);
        // A transparent window background lets the congratulations layout's own shape show without
        // a default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView text = dialog.findViewById(R.id.text);
        text.setText(getResources().getString(paid ? R.string.thanks : R.string.unsuccess));
        Button close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Payment.this, MainActivity.class);
                intent.putExtra("type", "order");
                // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot return to
                // this payment screen or the checkout behind it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }
}
