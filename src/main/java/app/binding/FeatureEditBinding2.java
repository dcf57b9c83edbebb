package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds FeatureUiModel.Edit to a single title view. The title is shown and a tap runs the model's
 * goToEdit action.
 */
public class FeatureEditBinding2 extends FeatureEditBinding implements ClickListeners.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 2 sits after the root (0) and titleView (1), which is why mapBindings is given 3 slots.
    sViewsWithIds.put(R.id.featureEditLayout, 2);
  }

  public final ConstraintLayout rootLayout10;

  public final View.OnClickListener clickListener;

  public long dirtyFlags = -1L;

  public FeatureEditBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FeatureEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 means no observable fields, so onFieldChange never has anything to act on.
    super(bindingComponent, root, 0
        , (IOTextView) bindings[1]
        , (ConstraintLayout) bindings[2]
        );
    this.titleView.setTag(null);
    this.rootLayout10 = (ConstraintLayout) bindings[0];
    this.rootLayout10.setTag(null);
    setRootTag(root);
    // The source id 1 is not checked in handleClick, so this listener always runs goToEdit.
    this.clickListener = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 25 is the editModel variable id. Other ids return false.
    if (25 == variableId) {
      setEditModel((FeatureUiModel.Edit) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEditModel(FeatureUiModel.Edit editModel) {
    this.editModel = editModel;
    synchronized(this) {
      // 0x1 marks the model as changed. With the rebind bit 0x2, the title mask is 0x3.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final FeatureUiModel.Edit editModel = this.editModel;
    // The title is read only when the model or a full rebind is pending. It is null when no model
    // is set.
    final String editModelTitle = ((dirtyFlags & 0x3L) != 0 && (editModel) != null) ? editModel.getTitle() : null;

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, editModelTitle);
    }
    // The touch listener is attached only on a full rebind. It reads editModel at click time, so
    // changing the model does not require it again.
    if ((dirtyFlags & 0x2L) != 0) {
      me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTouchAnimationListener(this.titleView, this.clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit. It covers both the title (0x3) and the listener (0x2) blocks.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    FeatureUiModel.Edit editModel = this.editModel;
    boolean editModelJavaLangObjectNull = false;
    editModelJavaLangObjectNull = (editModel) != (null);
    // With no model, or a null goToEdit, the tap does nothing.
    if (editModelJavaLangObjectNull) {
      Function0 editModelGoToEdit = editModel.getGoToEdit();
      if (editModelGoToEdit != null) {
        editModelGoToEdit.invoke();
      }
    }
  }
}
