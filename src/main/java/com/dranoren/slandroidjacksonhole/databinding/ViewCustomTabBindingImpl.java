/*
 * Implements the tab binding: the constructor maps the inflated tree into a bindings array, takes
 * the icon and title from fixed slots, and marks the binding dirty. Dirty state lives in
 * mDirtyFlags, guarded by synchronized(this). invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it without touching any view. setHandlers stores the handler without
 * setting a dirty flag.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.CustomTabView;

public class ViewCustomTabBindingImpl extends ViewCustomTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each child id to its slot in the bindings array, tv_title to 1 and iv_icon to 2; slot 0
    // holds the root RelativeLayout read below, hence the array size of 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_icon, 2);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewCustomTabBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewCustomTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears any tag on the root before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag ever set; any nonzero value makes hasPendingBindings return true
        // until executeBindings resets it to 0.
        mDirtyFlags = 0x2L;
    }
    // requestRebind schedules a later executeBindings pass, which clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the generated id of the "handlers" variable
    if (1 == variableId) {
      setHandlers((com.dranoren.slandroidjacksonhole.view.CustomTabView) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setHandlers(@Nullable CustomTabView Handlers) {
    // Only stores the value; no dirty bit is set and requestRebind is not called, so no rebind is
    // scheduled.
    this.mHandlers = Handlers;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given a local field count of 0, so no fields are observed and no change
    // triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the dirty flags; no expressions are bound, so the views stay as inflated.
        mDirtyFlags = 0;
    }
  }
}
