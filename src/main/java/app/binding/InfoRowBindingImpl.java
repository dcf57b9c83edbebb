/*
 * Shows a model's title and value in two text views, with a string resource standing in for an
 * empty value. setModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings reads both
 * fields when either bit is set. When the value is empty it adds bit 0x8 to its local copy of the
 * flags, which gates the placeholder lookup.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileEmployeeNumber;
import app.resources2.StringIds;

public class InfoRowBindingImpl extends ModelDetailBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final ConstraintLayout rootLayout;
  // dirty flags
  public long mDirtyFlags = -1L;

  public InfoRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three tagged slots and no id-only views: 0 is the root, 1 the title and 2 the value.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
        sViewsWithIds));
  }

  public InfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IOTextView) bindings[1],
        (IOTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 25 is the model variable id; other ids return false.
    if (25 == variableId) {
      setModel(((ProfileEmployeeNumber) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(ProfileEmployeeNumber Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProfileEmployeeNumber Model = mModel;
    java.lang.String modelTitle = null;
    java.lang.String modelValue = null;
    boolean modelValueEmpty = false;
    java.lang.String emptyValueText = null;
    java.lang.String valueText = null;
    if ((dirtyFlags & 0x3L) != 0) {
        if (Model != null) {
            // read mModel.getTitle()
            modelTitle = Model.getTitle();
            // read mModel.getValue()
            modelValue = Model.getValue();
        }
        // A null model leaves the value null, and TextUtils.isEmpty treats null the same as "".
        modelValueEmpty = TextUtils.isEmpty(modelValue);
        if (modelValueEmpty) {
            // Bit 0x8 goes only into the local copy and never reaches mDirtyFlags, so it lasts for
            // this pass only.
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
    }
    // placeholder text, only looked up when the value is empty
    if ((dirtyFlags & 0x8L) != 0) {
        emptyValueText = getRoot().getContext().getString(R.string.emptyValue);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: a value of "" shows the emptyValue string, while "123" is shown as is.
      valueText = modelValueEmpty ? emptyValueText : modelValue;
      TextViewBindingAdapter.setText(this.titleView, modelTitle);
      TextViewBindingAdapter.setText(this.valueView, valueText);
      // the value view is only enabled when there is a real value
      this.valueView.setEnabled(!modelValueEmpty);
    }
  }
}
