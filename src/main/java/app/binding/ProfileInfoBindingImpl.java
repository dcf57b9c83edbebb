/*
 * Binding for a stats layout that has no variables. It maps a root and six id-only text views into
 * fields but never writes their content itself. Dirty tracking is minimal: invalidateAll sets bit
 * 0x1 and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ProfileInfoBindingImpl extends StatsItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The parent constructor receives these slots reordered: 6 caption, 2 first label, 3 first
    // value, 4 second label, 5 second value, 1 title.
    sViewsWithIds.put(R.id.statsTitle, 1);
    sViewsWithIds.put(R.id.statsFirstLabel, 2);
    sViewsWithIds.put(R.id.statsFirstValue, 3);
    sViewsWithIds.put(R.id.statsSecondLabel, 4);
    sViewsWithIds.put(R.id.statsSecondValue, 5);
    sViewsWithIds.put(R.id.statsCaption, 6);
  }
  // dirty flags
  public long mDirtyFlags = -1L;
  // views
  public final ConstraintLayout rootLayout;

  public ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
        sViewsWithIds));
  }

  public ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IOTextView) bindings[6],
        (IOTextView) bindings[2],
        (IOTextView) bindings[3],
        (IOTextView) bindings[4],
        (IOTextView) bindings[5],
        (IOTextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Only the root carries a binding tag; the other six views are found by id, so there are no
    // tags to clear on them.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // this layout has no variables, every id is accepted
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass just clears the flags, after which hasPendingBindings returns
      // false.
      mDirtyFlags = 0;
    }
  }
}
