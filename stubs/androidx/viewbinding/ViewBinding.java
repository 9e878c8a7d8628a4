// Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding runtime), written from the
// project's generated *Binding classes: they implement it and override getRoot().
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding that holds the views of one inflated layout.
 */
public interface ViewBinding {
    /**
     * The outermost view of the layout this binding was made for.
     */
    @NonNull
    View getRoot();
}
