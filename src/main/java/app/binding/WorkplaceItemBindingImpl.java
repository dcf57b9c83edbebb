/*
 * Binds a workplace row from three independent variables: checked (dirty bit 0x1, id 32),
 * workplace (0x2, id 25) and enabled (0x4, id 42). invalidateAll sets 0x8, the full-rebind bit.
 * executeBindings tests each variable's bit together with 0x8 (masks 0x9, 0xa, 0xc), so changing
 * one variable refreshes only its own views. Checked drives the checkbox, the workplace drives the
 * texts and title visibility, and enabled drives the status view's visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.ext.WorkplaceLegacyExtensionsKt;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import app.text.AppUtils;

public class WorkplaceItemBindingImpl extends WorkplaceItemBinding4 {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  // dirty flags
  public long mDirtyFlags = -1L;

  public WorkplaceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six tagged views and no id-only ones; slot 0 is the root, passed to the parent with the
    // other five.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  public WorkplaceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IOCheckBox) bindings[1],
        (ConstraintLayout) bindings[0],
        (IOTextView) bindings[2],
        (IOTextView) bindings[4],
        (IOTextView) bindings[3],
        (IOTextView) bindings[5]);
    this.checkBox.setTag(null);
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.timeView.setTag(null);
    this.statusView.setTag(null);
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
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (32 == variableId) {
      setChecked(((Boolean) variable));
    }
    else if (25 == variableId) {
      setWorkplace(((WorkplaceLegacy) variable));
    }
    else if (42 == variableId) {
      setEnabled(((Boolean) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWorkplace(WorkplaceLegacy Workplace) {
    this.workplace = Workplace;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setChecked(Boolean Checked) {
    this.checked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setEnabled(Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field checked
    Boolean Checked = this.checked;
    // field workplace
    WorkplaceLegacy Workplace = this.workplace;
    // field enabled
    Boolean Enabled = this.enabled;
    boolean checkedValue = false;
    boolean enabledValue = false;
    java.lang.String workplaceLabel = null;
    java.lang.String workplaceFullAddress = null;
    java.lang.String workplaceDistanceText = null;
    boolean userWorkplace = false;
    int workplaceIsUserWorkplace = 0;
    int workplaceDISTANCE = 0;

    if ((dirtyFlags & 0x9L) != 0) {
        // safeUnbox turns a null Boolean into false, so an unset checked or enabled value hides
        // its view.
        checkedValue = ViewDataBinding.safeUnbox(Checked);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The label is computed even for a null workplace; the fields read below then stay 0 or
        // null.
        workplaceLabel = WorkplaceLegacyExtensionsKt.workplaceLabel(Workplace);
        if (Workplace != null) {
            // read Workplace.IS_USER_WORKPLACE
            workplaceIsUserWorkplace = Workplace.IS_USER_WORKPLACE;
            // read Workplace.getFullAddress()
            workplaceFullAddress = Workplace.getFullAddress();
            // read Workplace.DISTANCE
            workplaceDISTANCE = Workplace.DISTANCE;
        }
        // Title visibility follows IS_USER_WORKPLACE through AppUtils.isOne; with no workplace the
        // checked value is 0.
        userWorkplace = AppUtils.isOne(workplaceIsUserWorkplace);
        // The distance is formatted even when it is 0, so a missing workplace still produces
        // formatDistance(0).
        workplaceDistanceText = AppUtils.formatDistance(workplaceDISTANCE);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        enabledValue = ViewDataBinding.safeUnbox(Enabled);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, checkedValue);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // Only titleView's visibility is bound; its text is not set here.
      ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, userWorkplace);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, workplaceFullAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, workplaceLabel);
      // statusView's text follows the workplace, but its visibility follows enabled. Example:
      // setEnabled(false) sets only 0x4, so the pass hides statusView and leaves its distance text
      // unchanged.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, workplaceDistanceText);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.statusView, enabledValue);
    }
  }
}
