/*
 * Fetches the stored login user's notifications as raw text, trims anything before the first
 * brace, parses the rest with Gson into a NotificationResponse and hands its data list to the
 * view. The request runs on the io scheduler and results come back on the Android main thread. The
 * language is read once at construction, while the user id is read from preferences on every
 * fetch. A null response, null data, a parse failure or a stream error all report the same generic
 * string.
 */
package com.velleren.delmon.ui.fragments.notification;

import android.content.Context;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.NotificationResponse;
import com.velleren.delmon.network.service.APIService;
import com.velleren.delmon.network.service.APIServiceHelper;
import com.velleren.delmon.utils.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationPresenter implements NotificationContract.NotificationPresenter {


    private NotificationContract.NotificationView view;
    private APIService apiHelper;
    private Context context;
    private String language;
    private SharedPrefsHelper prefsHelper;

    public NotificationPresenter(Context context, NotificationContract.NotificationView view) {
        this.context = context;
        this.view = view;
        prefsHelper = SharedPrefsHelper.getInstance();
        language = Util.getLocale(context);
        apiHelper = APIServiceHelper.getInstance();

    }


    @Override
    public void fetchNotifications() {
        // Read on each call, so a fetch made after a new login uses the current id.
        String userId = prefsHelper.getLoginUserId(context);
        apiHelper.getNotifications(language,userId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        // strip leading text before the JSON object
                        int firstO = response.indexOf('{');
                        // For example "ok{"data":[]}" gives firstO 2 and deletes the first two
                        // characters. When firstO is 0 the text is left as it is, and -1 (no
                        // brace) also leaves it, so Gson sees the whole string.
                        StringBuilder cleanJsonString = new StringBuilder(response);
                        if (firstO > 0) {
                            cleanJsonString.delete(0, firstO);
                        }

                        String jsonString = cleanJsonString.toString();

                        try {
                            Gson gson = new Gson();
                            NotificationResponse notificationResponse = gson.fromJson(jsonString, NotificationResponse.class);

                            // An empty data list still counts as success; only a null body or a
                            // null data field is treated as a failure.
                            if (notificationResponse != null && notificationResponse.getData() != null) {
                                view.onNotificationListReturnedSuccessfully(notificationResponse.getData());

                            } else {
                                view.onNotificationListFailed(context.getString(R.string.something_wrong));
                            }
                        } catch (Exception e) {
                            // A parse failure is logged and shown as the generic message.
                            e.printStackTrace();
                            view.onNotificationListFailed(context.getString(R.string.something_wrong));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNotificationListFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
