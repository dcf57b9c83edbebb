/*
 * Binds a UiState.Timeout row whose label gets a debounced click listener. The item setter marks
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the
 * flags under the lock and attaches the listener only when bit 0x2 is present. As a result, the
 * listener is set on a full pass and not on each item change.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.state.UiState;

public class ReportActionBinding extends SingleTextBinding3 implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = null;

  public final ConstraintLayout root;

  public final View.OnClickListener clickCallback;

  public long dirtyFlags = -1L;

  public ReportActionBinding(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 2, includes, viewIdMap));
  }

  public ReportActionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Of the two mapped views, index 1 is handed to the superclass as its label and index 0 is the
    // root layout.
    super(bindingComponent, root, 0, (IOTextView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.mLabel.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickListeners(this, 1);
    // The full invalidation sets bit 0x2, so the first executeBindings attaches the click
    // listener.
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
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdaptersKt.setDebouncedClickListener(this.mLabel, clickCallback);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 25 is the only one this binding takes. The value is cast to UiState.Timeout, so
    // any other type throws ClassCastException.
    if (25 == variableId) {
      setItem((UiState.Timeout) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  // the item itself is not kept; only a rebind is requested
  public void setItem(UiState.Timeout Item) {
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
}
