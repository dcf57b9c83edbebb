/*
 * Binds a FeatureItem.FeatureTitle to a single label inside a ConstraintLayout. setItem stores the
 * item, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under the lock. When either bit is present, it writes the item's title into
 * the label.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import plan.ui.FeatureItem;

public class ReportTextItemBinding extends OptionBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = null;

  public final ConstraintLayout root;

  public final IOTextView label;

  public long dirtyFlags = -1L;

  public ReportTextItemBinding(DataBindingComponent component, View view) {
    // mapBindings resolves two views: the root layout at index 0 and the label at index 1.
    this(component, view, mapBindings(component, view, 2, includes, viewIdMap));
  }

  public ReportTextItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.label = (IOTextView) bindings[1];
    this.label.setTag(null);
    setRootTag(root);
    // The full invalidation ensures the label is written at least once. With no item set, the
    // title stays null and null is written.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2l;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        java.lang.String mItemTitle = null;
        FeatureItem.FeatureTitle mItem = this.mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                if (mItem != null) {
                    mItemTitle = mItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, mItemTitle);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 25 is the only variable taken; any other id returns false and leaves the flags unchanged.
    if (25 == variableId) {
      setItem((FeatureItem.FeatureTitle) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setItem(FeatureItem.FeatureTitle Item) {
    this.mItem = Item;
    synchronized(this) {
      // The flag is set under the same lock that executeBindings uses to clear it. A change made
      // after that clear is therefore kept for the next pass rather than lost.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
}
