package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.dialog.TodoWorkDetailViewModel;
import me.obteno.io.shared.user.User;

public class TodoWorkDetailBinding2 extends TodoWorkDetailBinding implements ClickListeners.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Views with no binding expression go by id into slots 6 to 9 of the mapBindings array, after
    // the tagged views in slots 0 to 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.subToolbar, 6);
    sViewsWithIds.put(R.id.titleText, 7);
    sViewsWithIds.put(R.id.workInfoLayout, 8);
    sViewsWithIds.put(R.id.workInfoView, 9);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  // listeners
  @NonNull
  public final android.view.View.OnClickListener clickListener1;

  // dirty bits: 0x1-0x10 observed LiveData fields, 0x20 the view model, 0x40 a full rebind
  public long mDirtyFlags = -1;

  public TodoWorkDetailBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public TodoWorkDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observable slots: one per onFieldChange case and per
    // updateLiveDataRegistration call.
    super(bindingComponent, root, 5
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.architecture.todo.view.ViewTodoWorkInfo) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[3]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
    );
    this.titleView.setTag(null);
    this.dateView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusView.setTag(null);
    this.profileView.setTag(null);
    this.commentView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener1 = new ClickListeners(this, 1);
    // Placed after clickListener1 is set, because the full rebind requested here installs it on
    // profileView.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is part of every mask tested in executeBindings, so this single bit refreshes every
      // view.
      mDirtyFlags = 0x40L;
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
      setViewModel((me.obteno.io.architecture.todo.dialog.TodoWorkDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable me.obteno.io.architecture.todo.dialog.TodoWorkDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x20 is in every mask except the 0x40-only one. A new view model rereads all five LiveData
      // values, but it does not reinstall the click listener.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 user, 1 category name, 2
    // title, 3 group name, 4 user name. Each handler sets the bit 1 shifted left by its slot, only
    // for fieldId 0. An unknown slot returns false with no rebind.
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
      case 4: {
        return onChangeDataField4((LiveData) object, fieldId);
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

  private boolean onChangeDataField1(LiveData dataField1, int fieldId) {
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

  public final boolean onChangeDataField3(LiveData dataField3, int fieldId) {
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

  public final boolean onChangeDataField4(LiveData dataField4, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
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
    // viewModel.UserLiveData.getValue()
    User viewModelUserLiveDataValue = null;
    // viewModel
    TodoWorkDetailViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.UserLiveData
    LiveData viewModelUserLiveData = null;

    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // The user LiveData is read again at click time rather than using the value last bound.
    // onResult is skipped when the view model or its user LiveData is null, but it still runs with
    // a null user when the LiveData holds no value.
    if (viewModelJavaLangObjectNull) {
      // viewModel.UserLiveData
      viewModelUserLiveData = viewModel.getUser();

      if (viewModelUserLiveData != null) {
        // viewModel.UserLiveData.getValue()
        viewModelUserLiveDataValue = (User) viewModelUserLiveData.getValue();
        viewModel.onResult(viewModelUserLiveDataValue);
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the setters' lock keeps any change made during this pass pending
    // for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field viewModel
    TodoWorkDetailViewModel viewModel = this.viewModel;
    // field viewModel.userLiveData.getValue()
    User viewModelUserLiveDataValue = null;
    // field viewModel.categoryName.getValue()
    String viewModelCategoryNameValue = null;
    // field viewModel.titleLiveData.getValue()
    String viewModelTitleLiveDataValue = null;
    // field viewModel.groupNameLiveData.getValue()
    String viewModelGroupNameLiveDataValue = null;
    // field viewModel.userNameLiveData.getValue()
    String viewModelUserNameLiveDataValue = null;

    // 0x7f is the union of all seven bits. For example, a group name change sets only 0x8, which
    // passes 0x68 but none of 0x61, 0x62, 0x64 or 0x70, so only dateView's text is rewritten.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x61L) != 0) {
        // read viewModel.userLiveData
        LiveData viewModelUserLiveData = (viewModel != null) ? viewModel.getUser() : null;
        // Re-registering on each reread moves the slot-0 observer to the current view model's
        // LiveData. A null view model passes null, and any earlier observer in that slot is
        // dropped.
        updateLiveDataRegistration(0, viewModelUserLiveData);
        if (viewModelUserLiveData != null) {
          // read viewModel.userLiveData.getValue()
          viewModelUserLiveDataValue = (User) viewModelUserLiveData.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        // read viewModel.categoryName
        LiveData viewModelCategoryName = (viewModel != null) ? viewModel.getCategoryName() : null;
        updateLiveDataRegistration(1, viewModelCategoryName);
        if (viewModelCategoryName != null) {
          // read viewModel.categoryName.getValue()
          viewModelCategoryNameValue = (String) viewModelCategoryName.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        // read viewModel.titleLiveData
        LiveData viewModelTitleLiveData = (viewModel != null) ? viewModel.getTitle() : null;
        updateLiveDataRegistration(2, viewModelTitleLiveData);
        if (viewModelTitleLiveData != null) {
          // read viewModel.titleLiveData.getValue()
          viewModelTitleLiveDataValue = (String) viewModelTitleLiveData.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        // read viewModel.groupNameLiveData
        LiveData viewModelGroupNameLiveData = (viewModel != null) ? viewModel.getGroupName() : null;
        updateLiveDataRegistration(3, viewModelGroupNameLiveData);
        if (viewModelGroupNameLiveData != null) {
          // read viewModel.groupNameLiveData.getValue()
          viewModelGroupNameLiveDataValue = (String) viewModelGroupNameLiveData.getValue();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        // read viewModel.userNameLiveData
        LiveData viewModelUserNameLiveData = (viewModel != null) ? viewModel.getUserName() : null;
        updateLiveDataRegistration(4, viewModelUserNameLiveData);
        if (viewModelUserNameLiveData != null) {
          // read viewModel.userNameLiveData.getValue()
          viewModelUserNameLiveDataValue = (String) viewModelUserNameLiveData.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x62L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelCategoryNameValue);
      // Both the text and setVisibleIfNotEmpty receive the same category name. titleView's
      // visibility is therefore updated whenever its text is, including with null when there is no
      // view model.
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, viewModelCategoryNameValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelGroupNameLiveDataValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelUserNameLiveDataValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // profileView gets its listener only on a full rebind (0x40), while its user value follows
      // the 0x61 test below. The two are refreshed under different bits.
      this.profileView.setOnClickListener(clickListener1);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      ViewBindingAdaptersKt.setProfileFromUser(this.profileView, viewModelUserLiveDataValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, viewModelTitleLiveDataValue);
    }
  }
}
