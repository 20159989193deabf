/*
 * Three static forwarders each hand their argument to one widget method: a Group's elevation, or a
 * search field's input method mode and suggestion refresh.
 */
package androidx.core.app;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;

public final class DialogCompat$$ExternalSyntheticApiModelOutline0 {
    public static float m(Group group) {
        return group.getElevation();
    }

    public static void m(SearchView.SearchAutoComplete autoComplete, int i) {
        autoComplete.setInputMethodMode(i);
    }

    public static void m(SearchView.SearchAutoComplete autoComplete) {
        autoComplete.refreshAutoCompleteResults();
    }
}
