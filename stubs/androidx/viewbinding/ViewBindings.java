// Stand-in for androidx.viewbinding.ViewBindings (AndroidX view binding runtime), written from the
// project's generated *Binding classes, which call findChildViewById(rootView, id) for every
// required view below the layout root.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the first view with the given id among the descendants of rootView (its children and
     * everything below them). The root itself is not a candidate, and a root that is not a
     * ViewGroup has no descendants.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // View.findViewById checks the child itself first, then its own descendants.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
