/*
 * Binds a workplace widget model to a profile view and two text views inside a widget layout.
 * setWorkplace sets dirty bit 0x1 (variable id 55) and invalidateAll sets 0x2. executeBindings
 * rebinds every view on either bit and attaches the debounced profile click listener only on 0x2.
 * A tap on the profile view calls onProfileClick on the widget set at tap time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.WorkplaceWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;
import me.obteno.io.util.WidgetLayout;

public class WorkplaceWidgetBindingImpl extends ProfileWidgetBinding implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  // dirty flags
  public long mDirtyFlags = -1L;
  // views
  public final WidgetLayout rootLayout;
  // listeners
  public final View.OnClickListener mCallback1;

  public WorkplaceWidgetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four tagged slots and no id-only views: 0 the root layout, 1 the profile view, then the two
    // text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
        sViewsWithIds));
  }

  public WorkplaceWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IProfileView) bindings[1],
        (IOTextView) bindings[3],
        (IOTextView) bindings[2]);
    this.profileView.setTag(null);
    this.rootLayout = (WidgetLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListeners(this, 1);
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
    // Any id other than 55 returns false.
    if (55 == variableId) {
      setWorkplace(((WorkplaceWidget) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWorkplace(WorkplaceWidget Workplace) {
    this.workplace = Workplace;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    WorkplaceWidget workplace = this.workplace;
    // With no workplace set, the tap is ignored.
    if (workplace != null) {
      workplace.onProfileClick();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field workplace
    WorkplaceWidget Workplace = this.workplace;
    User workplaceUser = null;
    java.lang.String workplaceName = null;
    java.lang.String workplaceCode = null;
    boolean workplaceUserNull = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // With no workplace all three reads are skipped, so the user stays null and the null flag
        // below becomes true.
        if(Workplace != null) {
            // read Workplace.getName()
            workplaceName = Workplace.getName();
            // read Workplace.getUser()
            workplaceUser = Workplace.getUser();
            // read Workplace.getCode()
            workplaceCode = Workplace.getCode();
        }
        // Whether the user is missing drives the profile view's visibility, while the same
        // possibly null user goes to setProfileFromUser.
        workplaceUserNull = workplaceUser == null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, workplaceUserNull);
      ViewBindingAdaptersKt.setProfileFromUser(this.profileView, workplaceUser);
      // The root layout receives the widget itself, null included.
      ViewBindingAdaptersKt.setLayoutWidget(this.rootLayout, Workplace);
      // The code goes to nameView, which is shown only when the code is not empty; the name goes
      // to subtitleView.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, workplaceCode);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameView, workplaceCode);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, workplaceName);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Attached only on a full rebind, since the listener reads workplace when clicked.
      ViewBindingAdaptersKt.setDebouncedClickListener(this.profileView, mCallback1);
    }
  }
}
