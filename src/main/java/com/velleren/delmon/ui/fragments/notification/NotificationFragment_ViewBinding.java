/*
 * Connects NotificationFragment's annotated fields to views in the inflated layout and sends
 * back-arrow clicks to onBackClicked; unbind reverses this. imgBackView keeps the clickable view
 * so its listener can be removed later.
 */
package com.velleren.delmon.ui.fragments.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View imgBackView;

  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, with the field name
    // in the message.
    target.notificationsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_notifications, "field 'notificationsRecycler'", RecyclerView.class);
    target.emptyNotificationTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_empty_notification, "field 'emptyNotificationTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.notificationsRecycler = null;
    target.emptyNotificationTxtView = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
