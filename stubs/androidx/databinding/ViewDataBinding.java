// Stand-in for androidx.databinding.ViewDataBinding (AndroidX data binding runtime), written from
// its only users, the generated ViewCustomTabBinding/ViewCustomTabBindingImpl: constructor,
// IncludedLayouts, mapBindings, setRootTag, requestRebind, inflateInternal, bind and the abstract
// members the generated Impl overrides.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Base of generated data bindings. A rebind request is run once on the main thread: it calls
 * executeBindings while the subclass reports pending bindings.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected final DataBindingComponent mBindingComponent;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private boolean mPendingRebind = false;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is the number of observable fields the layout's expressions watch; the only
     * data binding layout here (view_custom_tab) watches none.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    /**
     * Layouts included through include tags. view_custom_tab has none (its sIncludes is null).
     */
    protected static class IncludedLayouts {
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Runs the pending bindings now, on the calling thread.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Schedules executePendingBindings on the main thread; repeated requests before it runs are
     * merged into one.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiHandler.post(mRebindRunnable);
    }

    /**
     * Marks view as the root of this binding, so that binding the same view again returns this
     * binding.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Collects the views of a layout into an array indexed as the generated code expects: the
     * root's index is the number at the end of its "layout/name_N" tag (0 for a single root), and
     * each descendant whose id is a key of viewsWithIds goes to the index stored for that id.
     * includes is null for every layout of this app.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        int rootIndex = 0;
        Object tag = root.getTag();
        if (tag instanceof String && ((String) tag).startsWith("layout/")) {
            String layoutTag = (String) tag;
            rootIndex = Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1));
        }
        bindings[rootIndex] = root;
        if (root instanceof ViewGroup && viewsWithIds != null) {
            mapChildViews((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildViews(ViewGroup group, Object[] bindings,
            SparseIntArray viewsWithIds) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            int index = viewsWithIds.get(child.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            if (child instanceof ViewGroup) {
                mapChildViews((ViewGroup) child, bindings, viewsWithIds);
            }
        }
    }

    /**
     * Inflates layoutId and returns its binding. With attachToParent the inflater returns the
     * parent, so the layout root is the child it has just added last.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(bindingComponent, view, layoutId);
    }

    /**
     * The binding of layoutId for the given root view, made by the app's mapper.
     */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }
}
