/*
 * Binds a layout whose root view is a ConstraintLayout and which has no variables or observed
 * fields. The constructor casts the root from the mapped bindings array and then invalidates, and
 * executeBindings only clears the dirty mask so hasPendingBindings turns false. setVariable
 * accepts any id without storing anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding extends BaseLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ContainerBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings gets one slot and no include or id tables, so the returned array holds only the
    // tagged root at index 0, which the next constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 mask with bit 0x1 and schedules a rebind.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    // Clearing under the lock makes hasPendingBindings() report no pending work afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
