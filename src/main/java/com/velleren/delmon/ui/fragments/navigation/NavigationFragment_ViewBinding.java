/*
 * Binds the four @BindView fields of NavigationFragment. The constructor looks up each id in the
 * given root view and assigns the view to the fragment's field, failing if a view is missing or
 * has another type. unbind sets those fields back to null.
 */
package com.velleren.delmon.ui.fragments.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.delmon.R;
import com.velleren.delmon.ui.custom.BoldTextView;
import com.velleren.delmon.ui.custom.TextViewWithFont;

public class NavigationFragment_ViewBinding implements Unbinder {
    private NavigationFragment target;

    public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
        this.target = target;

        target.sidemenuRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_sidemenu, "field 'sidemenuRecycler'", RecyclerView.class);
        target.txtviewCopyname = Utils.findRequiredViewAsType(source, R.id.txtview_copyname, "field 'txtviewCopyname'", BoldTextView.class);
        target.txtviewVersion = Utils.findRequiredViewAsType(source, R.id.txtview_version, "field 'txtviewVersion'", TextViewWithFont.class);
        target.txtviewUpdate = Utils.findRequiredViewAsType(source, R.id.txtview_update, "field 'txtviewUpdate'", TextViewWithFont.class);
    }

    @Override
    public void unbind() {
        NavigationFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sidemenuRecycler = null;
        target.txtviewCopyname = null;
        target.txtviewVersion = null;
        target.txtviewUpdate = null;
    }
}
