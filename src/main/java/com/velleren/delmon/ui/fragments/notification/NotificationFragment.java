/*
 * Shows the user's order notifications in a RecyclerView. initUI picks a section id from the saved
 * app theme, builds the presenter, then sets up an adapter over an empty list and triggers the
 * fetch. The presenter later calls back either with the loaded list, which replaces the adapter's
 * contents, or with a failure, which reveals the empty-state text. The back arrow and onResume act
 * through mListener only when it is set.
 */
package com.velleren.delmon.ui.fragments.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.models.OrderNotification;
import com.velleren.delmon.ui.adapter.listeners.NotificationListener;
import com.velleren.delmon.ui.fragments.base.BaseFragment;
import com.velleren.delmon.ui.fragments.notification.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment implements NotificationContract.NotificationView, NotificationListener {


    @BindView(R.id.txtview_empty_notification)
    TextView emptyNotificationTxtView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    private NotificationAdapter adapter;
    private NotificationContract.NotificationPresenter presenter;
    private List<OrderNotification> notificationList;
    @BindView(R.id.recycler_notifications)
    RecyclerView notificationsRecycler;
    int section_id ;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initUI() {
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
            imgBack.setRotation(180);

        // The presenter must exist before initRecyclerView runs, because initRecyclerView calls
        // fetchNotifications at its end.
        presenter = new NotificationPresenter(getContext(), this);

        // Theme "green" gives section 0 and any other theme 1, unlike the news screen's ids; here
        // the value is only handed to the adapter.
        if(SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {
            section_id = 0;
        }else{
            section_id = 1;
        }
        initRecyclerView();
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener!=null)
            mListener.popBackStack();
    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }


    /**
     * Starts with an empty list so the adapter has data before the network result arrives;
     * section_id must already be set because the adapter takes it at construction.
     */
    private void initRecyclerView() {
        notificationList = new ArrayList<>();
        adapter = new NotificationAdapter(notificationList, getContext(), this,section_id);
        notificationsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        notificationsRecycler.setAdapter(adapter);
        presenter.fetchNotifications();
    }


    @Override
    public void onNotificationListReturnedSuccessfully(List<OrderNotification> notificationList) {
        // The empty-state text is hidden first and shown again only when the list has no items, so
        // an empty but successful response still shows it.
        this.notificationList = notificationList ;
        adapter.setNotificationList(notificationList);
        emptyNotificationTxtView.setVisibility(View.GONE);
        if(notificationList.size()==0){
            emptyNotificationTxtView.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {



        }

    }


    @Override
    public void onNotificationListFailed(String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            emptyNotificationTxtView.setVisibility(View.VISIBLE);



    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null)
            mListener.setToolbarTitle(getString(R.string.notifications));
    }

    @Override
    public void onNotificationClicked(OrderNotification notification) {

    }
}
