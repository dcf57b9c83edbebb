package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.approval.ApprovalSummaryLegacy;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Binding of the request summary row (layout item_profile, SummaryViewHolder), written from
 * ProfileBinding: the item's request title and period (title, description), its total
 * (subTitle, subDescription) and its value (message). The holder fills the used and remaining
 * containers itself. Dirty bits: 0x1 the item, 0x2 the view model, 0x4 a full rebind.
 */
public class ProfileBindingImpl extends ProfileBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (IProfileView) bindings[2]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            );
        this.root.setTag(null);
        this.mainLayout.setTag(null);
        this.photo.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        this.subTitle.setTag(null);
        this.subDescription.setTag(null);
        this.message.setTag(null);
        ((View) bindings[8]).setTag(null);
        this.bottomLayout.setTag(null);
        this.usedContainer.setTag(null);
        this.remainingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (me.obteno.io.cps.BR.item == variableId) {
            setItem((ApprovalSummaryLegacy) variable);
        } else if (me.obteno.io.cps.BR.viewModel == variableId) {
            setViewModel((ResultListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(ApprovalSummaryLegacy item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(me.obteno.io.cps.BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ResultListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(me.obteno.io.cps.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalSummaryLegacy item = mItem;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, item == null ? null : item.getRequestTitle());
            TextViewBindingAdapter.setText(this.description, item == null ? null : item.getRequestDate());
            TextViewBindingAdapter.setText(this.subTitle, item == null ? null : item.getTitle());
            TextViewBindingAdapter.setText(this.subDescription, item == null ? null : item.getTotalDay());
            TextViewBindingAdapter.setText(this.message, item == null ? null : item.getValue());
        }
    }
}
