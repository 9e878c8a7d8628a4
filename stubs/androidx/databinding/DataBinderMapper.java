// Stand-in for androidx.databinding.DataBinderMapper (AndroidX data binding runtime), written from
// com.dranoren.slandroidjacksonhole.DataBinderMapperImpl, which overrides every member below.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout resource id (and the root view's "layout/..." tag) to the binding class
 * generated for that layout.
 */
public abstract class DataBinderMapper {

    /**
     * The binding for a layout with a single root view, or null when this mapper does not know
     * layoutId.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * The binding for a layout whose root is a merge tag (several root views), or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * The layout id for a root tag such as "layout/view_custom_tab_0", or 0 when unknown.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The variable name for a BR id, or null when unknown.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * Mappers of libraries whose bindings this mapper relies on. None by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
