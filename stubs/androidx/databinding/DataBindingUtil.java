// Stand-in for androidx.databinding.DataBindingUtil (AndroidX data binding runtime). The project
// calls getDefaultComponent(); ViewDataBinding uses bind(...) to turn an inflated root view into
// its binding through the merged DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * The component used when a binding is inflated or bound without one. The app never sets a
     * default component (it has no binding adapters), so this is null.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Returns the binding already attached to root, or asks the mapper to create the binding for
     * layoutId. The mapper checks the root's "layout/..." tag and returns null for unknown layouts.
     */
    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) {
            return (ViewDataBinding) tag;
        }
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
