/*
 * Binds activity_main's views into MainActivity's fields and routes toolbar taps to onMenuClicked.
 * unbind later reverses the binding. The constructor must run after the layout is inflated, and
 * unbind may run only once.
 */
package com.velleren.delmon.ui.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.TextViewWithFont;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds each view field of MainActivity from activity_main and wires the toolbar tap; every id is
 * required.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * target is cleared in unbind, and a null target marks bindings as already cleared.
   */
  private MainActivity target;

  /**
   * The toolbar view is kept only so unbind can remove the click listener set on it.
   */
  private View viewToolbar;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onMenuClicked'");
    // castView throws if the view found is not a Toolbar, so the layout's type must match the
    // field.
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewToolbar = view;
    // DebouncingOnClickListener drops a repeated tap that comes before the previous one is
    // handled, which keeps onMenuClicked from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMenuClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, failing with the field's name if
    // either goes wrong.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", LinearLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", FrameLayout.class);
    target.cartoonsTxt = Utils.findRequiredViewAsType(source, R.id.cartoons_txt, "field 'cartoonsTxt'", TextView.class);
    target.bottomNavigationView2 = Utils.findRequiredViewAsType(source, R.id.bottom_navigation2, "field 'bottomNavigationView2'", BottomNavigationView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTxt'", TextView.class);
    // This field expects the custom TextViewWithFont, so a plain TextView in the layout would fail
    // the cast.
    target.userphoneTxt = Utils.findRequiredViewAsType(source, R.id.userphone_txt, "field 'userphoneTxt'", TextViewWithFont.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.imgEn = Utils.findRequiredViewAsType(source, R.id.img_en, "field 'imgEn'", ImageView.class);
    target.linEn = Utils.findRequiredViewAsType(source, R.id.lin_en, "field 'linEn'", LinearLayout.class);
    target.imgAr = Utils.findRequiredViewAsType(source, R.id.img_ar, "field 'imgAr'", ImageView.class);
    target.linAr = Utils.findRequiredViewAsType(source, R.id.lin_ar, "field 'linAr'", LinearLayout.class);
    target.linLang = Utils.findRequiredViewAsType(source, R.id.lin_lang, "field 'linLang'", LinearLayout.class);
    // The field name backgroundImg differs from the layout id background; renaming either one
    // needs this line changed.
    target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundImg'", ImageView.class);
    target.editClient = Utils.findRequiredViewAsType(source, R.id.edit_client, "field 'editClient'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after destroy.
    target.toolbar = null;
    target.bottomNavigationView = null;
    target.drawerLayout = null;
    target.container = null;
    target.drawer = null;
    target.bar = null;
    target.navView = null;
    target.cartoonsTxt = null;
    target.bottomNavigationView2 = null;
    target.usernameTxt = null;
    target.userphoneTxt = null;
    target.mainLayout = null;
    target.userImg = null;
    target.imgEn = null;
    target.linEn = null;
    target.imgAr = null;
    target.linAr = null;
    target.linLang = null;
    target.backgroundImg = null;
    target.editClient = null;

    // Removing the listener breaks the view's reference back to the target through the anonymous
    // listener.
    viewToolbar.setOnClickListener(null);
    viewToolbar = null;
  }
}
