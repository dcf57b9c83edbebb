package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;


/**
 * Binding for an approver row; dirty bits drive which views refresh in executeBindings.
 */
public class UserInfoApprovalBinding extends BaseItemBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps the divider id to slot 9 of the bindings array, one of ten slots counted in the
        // constructor below.
        viewsWithIds.put(R.id.dividerView, 9);
    }

    // One bit per observed LiveData (1 to 16), 32 for the view model, 64 for a full rebind
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    public final IOTextView nameText;

    @NonNull
    public final IOTextView groupText;

    public final View.OnClickListener mClickListener;

    public UserInfoApprovalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the number of binding slots, indices 0 to 9 used by the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public UserInfoApprovalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the local field count, matching LiveData slots 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5, (View) bindings[9], (IOTextView) bindings[6], (ConstraintLayout) bindings[3], (IOTextView) bindings[5], (IProfileView) bindings[4], (IRecyclerView) bindings[8]);

        statusText.setTag(null);
        contentLayout.setTag(null);

        nameLayout = (LinearLayout) bindings[0];
        nameLayout.setTag(null);

        groupLayout = (LinearLayout) bindings[1];
        groupLayout.setTag(null);

        nameText = (IOTextView) bindings[2];
        nameText.setTag(null);

        groupText = (IOTextView) bindings[7];
        groupText.setTag(null);

        actionText.setTag(null);
        profileView.setTag(null);
        recyclerView.setTag(null);

        setRootTag(root);
        // The click listener exists before invalidateAll so the first full rebind can attach it.
        mClickListener = new ClickListeners(this, 1);

        // Sets the full-rebind bit so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids must match the indices passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeUser((LiveData) object, fieldId);

            case 1:
                return onChangeTitle((LiveData) object, fieldId);

            case 2:
                return onChangeFlag((LiveData) object, fieldId);

            case 3:
                return onChangeCountText((LiveData) object, fieldId);

            case 4:
                return onChangeUserStatus((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeUser(LiveData<UserLegacy> object, int fieldId) {
        // Only field id 0, the LiveData value itself, marks the row dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean onChangeTitle(LiveData<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onChangeFlag(LiveData<Boolean> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onChangeCountText(LiveData<CharSequence> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeUserStatus(LiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 54, the view model, is accepted; any other id returns false.
        if (54 != variableId) {
            return false;
        }
        setViewModel((ApprovalManagerViewModel) value);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock so a change arriving mid-bind sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String mUserName = null;
        String mGroupName = null;
        String mTitle = null;
        boolean mFlag = false;
        CharSequence mCountText = null;
        UserLegacy mUser = null;
        List mUserStatus = null;

        ApprovalManagerViewModel mViewModel = viewModel;

        // 127 covers bits 1 to 64, so any pending change enters this block.
        if ((127 & dirtyFlags) != 0) {

            // 97 is 1 + 32 + 64: user changed, view model replaced, or full rebind.
            if ((dirtyFlags & 97) != 0) {
                LiveData<UserLegacy> mUserLiveData = null;
                if (mViewModel != null) {
                    mUserLiveData = mViewModel.getUserLiveData();
                }

                // Re-registering on every pass moves the observer when the view model supplies a
                // different LiveData.
                updateLiveDataRegistration(0, mUserLiveData);

                if (mUserLiveData != null) {
                    mUser = mUserLiveData.getValue();
                }

                if (mUser != null) {
                    mUserName = mUser.Name;
                    mGroupName = mUser.Group;
                }
            }

            // 98 is 2 + 32 + 64 for the title.
            if ((dirtyFlags & 98) != 0) {
                LiveData<String> mTitleLiveData = null;
                if (mViewModel != null) {
                    mTitleLiveData = mViewModel.getStatusTextLiveData();
                }
                updateLiveDataRegistration(1, mTitleLiveData);

                if (mTitleLiveData != null) {
                    mTitle = mTitleLiveData.getValue();
                }
            }

            // 100 is 4 + 32 + 64 for the actions flag.
            if ((dirtyFlags & 100) != 0) {
                LiveData<Boolean> mFlagLiveData = null;
                if (mViewModel != null) {
                    mFlagLiveData = mViewModel.getShowActionsLiveData();
                }
                updateLiveDataRegistration(2, mFlagLiveData);

                // A null LiveData or null value unboxes to false, which hides the content layout.
                mFlag = ViewDataBinding.safeUnbox(mFlagLiveData != null ? mFlagLiveData.getValue() : null);
            }

            // 104 is 8 + 32 + 64 for the count text.
            if ((dirtyFlags & 104) != 0) {
                LiveData<CharSequence> mCountTextLiveData = null;
                if (mViewModel != null) {
                    mCountTextLiveData = mViewModel.getCountTextLiveData();
                }

                updateLiveDataRegistration(3, mCountTextLiveData);

                if (mCountTextLiveData != null) {
                    mCountText = mCountTextLiveData.getValue();
                }
            }

            // 112 is 16 + 32 + 64 for the approvers list.
            if ((dirtyFlags & 112) != 0) {
                LiveData mUserStatusLiveData = null;
                if (mViewModel != null) {
                    mUserStatusLiveData = mViewModel.getApproversLiveData();
                }

                updateLiveDataRegistration(4, mUserStatusLiveData);

                if (mUserStatusLiveData != null) {
                    mUserStatus = (List) mUserStatusLiveData.getValue();
                }
            }
        }

        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(statusText, mGroupName);
            TextViewBindingAdapter.setText(actionText, mUserName);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(profileView, mUser);
        }

        if ((100 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(contentLayout, mFlag);
        }

        if ((98 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(nameText, mTitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(nameText, mTitle);
        }

        if ((104 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(groupText, mCountText);
        }

        // The listener is set only on a full rebind, since it never changes.
        if ((64 & dirtyFlags) != 0) {
            profileView.setOnClickListener(mClickListener);
        }

        if ((dirtyFlags & 112) != 0) {
            ViewBindingAdaptersKt.setSubmitListItems(recyclerView, mUserStatus);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with only the full-rebind bit; 64 also satisfies every mask
            // above.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Does nothing without a view model or user LiveData; a null user value is still passed to
        // onResult.
        ApprovalManagerViewModel managerViewModel = this.viewModel;
        if (managerViewModel != null) {
            LiveData<UserLegacy> userLiveData = managerViewModel.getUserLiveData();
            if (userLiveData != null) {
                managerViewModel.onResult(userLiveData.getValue());
            }
        }
    }

    public void setViewModel(@Nullable ApprovalManagerViewModel viewModel) {
        // The field is written before the dirty bit so the next bind reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 makes every LiveData block re-fetch and re-register against the new model.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
