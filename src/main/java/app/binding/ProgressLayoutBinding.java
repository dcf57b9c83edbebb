/*
 * Concrete binding for a layout that has no variables. It maps nine views by position, hands eight
 * of them to LoadingItemBinding and keeps the root ConstraintLayout itself. Its dirty flags only
 * track whether a bind pass is pending, since executeBindings has nothing to push.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ProgressLayoutBinding extends LoadingItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Each resource id gets its own slot from 1 to 8, and slot 0 holds the root view, which gives
    // 9 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_start, 1);
    sViewsWithIds.put(R.id.image_end, 2);
    sViewsWithIds.put(R.id.text_message, 3);
    sViewsWithIds.put(R.id.text_title, 4);
    sViewsWithIds.put(R.id.image_icon, 5);
    sViewsWithIds.put(R.id.text_label, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
    sViewsWithIds.put(R.id.image_overlay, 8);
  }

  public final ConstraintLayout mRoot;

  public long mDirtyFlags = -1;

  public ProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ProgressLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices follow the parent constructor's parameter order, not the slot numbers; for
    // example, slot 6 (text_label) comes first.
    super(bindingComponent, root, 0
        , (IOTextView) bindings[6]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (IOTextView) bindings[4]
        , (TextView) bindings[3]
        , (ProgressBar) bindings[7]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flags, because with no variables there are no values to bind.
        mDirtyFlags = 0;
    }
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
        // Sets 1, so hasPendingBindings reports true until the next executeBindings clears it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and ignores the value.
    return true;
  }
}
