package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

/**
 * Binding of the approval manager dialog (layout zz_approval_manager, FragmentIds.APPROVAL_MANAGER):
 * the step's status (date and result, or waiting) in statusText, the approvers' heading with their
 * count in actionText, the approver who decided the step (profileView, inside contentLayout, shown
 * only once the step is approved or rejected) and the step's approvers handed to the list's adapter.
 * Dirty bits: 0x1 status, 0x2 count, 0x4 user, 0x8 showActions, 0x10 approvers, 0x20 view model,
 * 0x40 full invalidate.
 */
public class ApprovalManagerBindingImpl extends ApprovalManagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // the card holding the toolbar's close button, which the dialog looks up by id
        sViewsWithIds.put(R.id.cardView, 6);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ApprovalManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ApprovalManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (View) bindings[6]
                , (IOTextView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (IOTextView) bindings[4]
                , (IProfileView) bindings[3]
                , (IRecyclerView) bindings[5]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.statusText.setTag(null);
        this.contentLayout.setTag(null);
        this.profileView.setTag(null);
        this.actionText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 54 is the binding id of the viewModel variable
        if (54 == variableId) {
            setViewModel((ApprovalManagerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ApprovalManagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; only a change of the
        // LiveData's value (fieldId 0) marks it dirty.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalManagerViewModel viewModel = this.viewModel;
        // a new view model or a full invalidate re-reads every LiveData
        long all = 0x60L;

        if ((dirtyFlags & (all | 0x1L)) != 0) {
            LiveData<String> status = viewModel != null ? viewModel.getStatusTextLiveData() : null;
            updateLiveDataRegistration(0, status);
            String value = status != null ? status.getValue() : null;
            TextViewBindingAdapter.setText(this.statusText, value);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusText, value);
        }
        if ((dirtyFlags & (all | 0x2L)) != 0) {
            LiveData<CharSequence> count = viewModel != null ? viewModel.getCountTextLiveData() : null;
            updateLiveDataRegistration(1, count);
            TextViewBindingAdapter.setText(this.actionText, count != null ? count.getValue() : null);
        }
        if ((dirtyFlags & (all | 0x4L)) != 0) {
            LiveData<UserLegacy> user = viewModel != null ? viewModel.getUserLiveData() : null;
            updateLiveDataRegistration(2, user);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user != null ? user.getValue() : null);
        }
        if ((dirtyFlags & (all | 0x8L)) != 0) {
            LiveData<Boolean> show = viewModel != null ? viewModel.getShowActionsLiveData() : null;
            updateLiveDataRegistration(3, show);
            Boolean value = show != null ? show.getValue() : null;
            ViewBindingAdaptersKt.setVisibleOrGone(this.contentLayout, Boolean.TRUE.equals(value));
        }
        if ((dirtyFlags & (all | 0x10L)) != 0) {
            LiveData<List<UserLegacy>> approvers = viewModel != null ? viewModel.getApproversLiveData() : null;
            updateLiveDataRegistration(4, approvers);
            List<?> items = approvers != null ? approvers.getValue() : null;
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, (List<Object>) items);
        }
    }
}
