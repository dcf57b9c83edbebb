/*
 * Shows the description of a FeatureState.FeatureDesc as the text of titleText. setItem stores the
 * item, sets bit 0x1 and notifies id 25, and invalidateAll sets bit 0x2 for the first pass.
 * executeBindings reads and clears both bits under the lock before writing the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feature.FeatureState;
import me.obteno.io.custom.view.IOTextView;

public class TitleBinding3 extends SelectItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final ConstraintLayout container;

  public long mDirtyFlags;

  public final IOTextView titleText;

  public TitleBinding3(DataBindingComponent bindingComponent,
      View root) {
    // Both binding slots come from layout tags, since sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public TitleBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.mDirtyFlags = -1L;
    this.titleText = (IOTextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 25 is accepted; any other id returns false.
    if (25 == variableId) {
      setItem((FeatureState.FeatureDesc) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(FeatureState.FeatureDesc Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeatureState.FeatureDesc item = this.item;
    String itemDesc = null;

    // Mask 0x3 covers a new item and the first pass; with no item, itemDesc stays null and that
    // null is what the text is set to.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.desc
        itemDesc = item.getDesc();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, itemDesc);
    }
  }
}
