/*
 * Keeps a notice selection screen's views in step with a BoardNoticeSelectViewModel through the
 * androidx data binding library. setViewModel and the change callbacks for four observed LiveData
 * values only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and rereads just the LiveData whose bits are set. It re-registers their
 * observers and pushes the values into the profile, title, subtitle and list views. A click on the
 * subtitle view goes through onClick to the view model's updateSelectedIds.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.board.notice.BoardNoticeSelectViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.shared.user.User;

public class BoardNoticeSelectBinding2 extends BoardNoticeSelectBinding implements ClickListeners.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.selectToolbar, 5);
    sViewsWithIds.put(R.id.coordinatorLayout, 6);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;
  @NonNull
  public final me.obteno.io.custom.view.IOTextView titleView;
  @NonNull
  public final me.obteno.io.custom.view.IOTextView subtitleView;
  @NonNull
  public final me.obteno.io.scheduleV2.view.IProfileView profileView;
  // listeners
  @NonNull
  public final android.view.View.OnClickListener clickListener1;

  // dirty bits: 0x1-0x8 observed LiveData fields, 0x10 the view model, 0x20 a full rebind
  public long mDirtyFlags = -1;

  public BoardNoticeSelectBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public BoardNoticeSelectBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable slots the base class keeps. It must match the four
    // localFieldId cases in onFieldChange and the slots 0 to 3 used with
    // updateLiveDataRegistration.
    super(bindingComponent, root, 4
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[5]
    );
    this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout6.setTag(null);
    this.profileView = (me.obteno.io.scheduleV2.view.IProfileView) bindings[1];
    this.profileView.setTag(null);
    this.titleView = (me.obteno.io.custom.view.IOTextView) bindings[2];
    this.titleView.setTag(null);
    this.subtitleView = (me.obteno.io.custom.view.IOTextView) bindings[4];
    this.subtitleView.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener1 = new ClickListeners(this, 1);
    // Comes after clickListener1 is assigned, because the full rebind requested here is the pass
    // that installs it on subtitleView.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x20 alone is enough, since it is part of every mask tested in executeBindings
      // and so refreshes every view.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 54 is the binding variable id of the view model
    if (54 == variableId) {
      setViewModel((me.obteno.io.architecture.board.notice.BoardNoticeSelectViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable me.obteno.io.architecture.board.notice.BoardNoticeSelectViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // OR keeps any bits already pending. 0x10 is in each per-field mask, so a new or null view
      // model rereads and re-registers all four LiveData slots. It is not in the 0x20-only mask,
      // so the listener and layout type are not reapplied.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 user, 2 title, 3
    // notices. An unknown slot returns false and causes no rebind. Each handler sets the bit 1
    // shifted left by its slot, and only for fieldId 0.
    switch (localFieldId) {
      case 0: {
        return onChangeDataField0((LiveData) object, fieldId);
      }
      case 1: {
        return onChangeDataField1((LiveData) object, fieldId);
      }
      case 2: {
        return onChangeDataField2((LiveData) object, fieldId);
      }
      case 3: {
        return onChangeDataField3((LiveData) object, fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeDataField0(LiveData dataField0, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeDataField1(LiveData dataField1, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDataField2(LiveData dataField2, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDataField3(LiveData dataField3, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    me.obteno.io.architecture.board.notice.BoardNoticeSelectViewModel viewModel = this.viewModel;

    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model set the click is ignored; subtitleView is the only view given
    // clickListener1.
    if (viewModelJavaLangObjectNull) {
      viewModel.updateSelectedIds();
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the same lock the setters use. A change that arrives
    // while this pass runs sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field viewModel.noticesData.getValue()
    List viewModelNoticesDataValue = null;
    // field viewModel
    BoardNoticeSelectViewModel viewModel = this.viewModel;
    // field viewModel.userData.getValue()
    User viewModelUserDataValue = null;
    // field viewModel.titleData.getValue()
    String viewModelTitleDataValue = null;
    // field viewModel.loadingData.getValue()
    Boolean viewModelLoadingDataValue = null;

    // 0x3f covers all six bits. Each inner test joins one slot bit with 0x10 and 0x20, so a slot
    // is reread when it changed, when the view model was set, or on a full rebind. For example, a
    // loadingData change sets only 0x1, which passes 0x31 but not 0x32, 0x34 or 0x38, so only
    // subtitleView's enabled state is rewritten.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        // read viewModel.loadingData
        LiveData viewModelLoadingData = (viewModel != null) ? viewModel.getLoadingData() : null;
        // Re-registering on each reread moves the slot-0 observer to the current view model's
        // LiveData. With no view model, null is passed and the earlier observer in that slot is
        // dropped.
        updateLiveDataRegistration(0, viewModelLoadingData);
        if (viewModelLoadingData != null) {
          // read viewModel.loadingData.getValue()
          viewModelLoadingDataValue = (Boolean) viewModelLoadingData.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        // read viewModel.userData
        LiveData viewModelUserData = (viewModel != null) ? viewModel.getUserData() : null;
        updateLiveDataRegistration(1, viewModelUserData);
        if (viewModelUserData != null) {
          // read viewModel.userData.getValue()
          viewModelUserDataValue = (User) viewModelUserData.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        // read viewModel.titleData
        LiveData viewModelTitleData = (viewModel != null) ? viewModel.getTitleData() : null;
        updateLiveDataRegistration(2, viewModelTitleData);
        if (viewModelTitleData != null) {
          // read viewModel.titleData.getValue()
          viewModelTitleDataValue = (String) viewModelTitleData.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {
        // read viewModel.noticesData
        LiveData viewModelNoticesData = (viewModel != null) ? viewModel.getNotices() : null;
        updateLiveDataRegistration(3, viewModelNoticesData);
        if (viewModelNoticesData != null) {
          // read viewModel.noticesData.getValue()
          viewModelNoticesDataValue = (List) viewModelNoticesData.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ViewBindingAdaptersKt.setProfileFromUser(this.profileView, viewModelUserDataValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelTitleDataValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // safeUnbox maps a null loading value to false, so subtitleView stays disabled until
      // loadingData holds true.
      this.subtitleView.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingDataValue));
    }
    // Runs only on a full rebind, as the listener and layout type do not depend on the view model.
    if ((dirtyFlags & 0x20L) != 0) {
      ViewBindingAdaptersKt.setViewClickListener(this.subtitleView, clickListener1);
      ViewBindingAdaptersKt.setLayoutType(this.recyclerView, 0);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // The list is null when no view model is set or the LiveData has no value yet.
      ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelNoticesDataValue);
    }
  }
}
