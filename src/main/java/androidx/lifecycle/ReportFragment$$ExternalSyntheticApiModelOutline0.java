/*
 * Each static forwarder does one direct call or field write: a drawer's insets listener, an
 * editor's content MIME types, or a scroll view's padding clipping.
 */
package androidx.lifecycle;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ReportFragment$$ExternalSyntheticApiModelOutline0 {
    public static void m(DrawerLayout drawerLayout, View.OnApplyWindowInsetsListener onApplyWindowInsetsListener) {
        drawerLayout.setOnApplyWindowInsetsListener(onApplyWindowInsetsListener);
    }

    public static void m(EditorInfo editorInfo, String[] strArr) {
        // Stores the array reference itself; no copy is made here.
        editorInfo.contentMimeTypes = strArr;
    }

    public static boolean m(NestedScrollView nestedScrollView) {
        return nestedScrollView.getClipToPadding();
    }
}
