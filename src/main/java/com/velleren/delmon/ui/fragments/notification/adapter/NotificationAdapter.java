/*
 * Binds a list of OrderNotification items into RecyclerView rows and passes row taps to a
 * NotificationListener. The `from` value given at construction picks one of two row layouts for
 * every row. Each bind sets the status text, sets or clears the date, and attaches a click handler
 * for that row's item. setNotificationList swaps the whole list and redraws it. A null list shows
 * zero rows.
 */
package com.velleren.delmon.ui.fragments.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.delmon.R;
import com.velleren.delmon.network.models.OrderNotification;
import com.velleren.delmon.ui.adapter.listeners.NotificationListener;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private List<OrderNotification> notificationList;
    private Context context;
    private NotificationListener listener;
    /**
     * A value of 1 selects cell_notification and any other value selects cell_notification2. The
     * value is fixed for the adapter's lifetime. Both layouts need txtview_order_status,
     * txtview_date and layout_root, because onBindViewHolder uses those views without null checks.
     */
    int from;

    public NotificationAdapter(List<OrderNotification> list, Context context, NotificationListener listener, int from) {
        this.notificationList = list;
        this.context = context;
        this.listener = listener;
        this.from = from;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not consulted, so every row gets the same layout.
        if (from == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_notification, parent, false);
            return new NotificationViewHolder(view);
        } else{

            View view = LayoutInflater.from(context).inflate(R.layout.cell_notification2, parent, false);
            return new NotificationViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {

        final OrderNotification notification = notificationList.get(position);

        // A null date clears the text, so a recycled row does not show another notification's
        // date.
        if (notification.getNotificationDate() != null) {
            holder.dateTxtView.setText(notification.getNotificationDate());

            try {
                if (!notification.getNotificationDate().trim().isEmpty()) {
                    holder.dateTxtView.setText(notification.getNotificationDate());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.dateTxtView.setText("");
        }


        // The lambda captures this row's notification. Rebinding a recycled holder replaces the
        // handler, so a tap always reports the item currently shown. With a null listener, taps do
        // nothing.
        holder.rootView.setOnClickListener(view -> {

            if (listener != null) {
                listener.onNotificationClicked(notification);
            }
        });

        holder.notificationStatusTxtView.setText(notification.getNotificationStatus());


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return notificationList != null ? notificationList.size() : 0;
    }

    public void setNotificationList(List<OrderNotification> notificationList) {
        // The caller's list reference is stored as given, not copied.
        this.notificationList = notificationList;
        // Every visible row is rebound, because no per-item change information is given.
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding a recycled row does not search
     * the view tree again.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView notificationStatusTxtView;
        TextView dateTxtView;
        View rootView,line;
        ImageView img;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            notificationStatusTxtView = itemView.findViewById(R.id.txtview_order_status);
            dateTxtView = itemView.findViewById(R.id.txtview_date);
            rootView = itemView.findViewById(R.id.layout_root);
            line = itemView.findViewById(R.id.line);

            img = itemView.findViewById(R.id.imgview_notification_item);

        }
    }
}
