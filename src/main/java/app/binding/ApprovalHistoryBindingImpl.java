package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.approvalV2.history.ApprovalHistoryViewModel;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.common.view.IOSelectView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Data binding of the approval history layout (fragment_approval_history): the view model's title
 * and subtitle, the status tabs (selectView) with their counts and tap handler, the list's count
 * and the paged list. Each observed LiveData owns one dirty bit; 0x40 marks a new view model and
 * 0x80 a full rebind.
 */
public class ApprovalHistoryBindingImpl extends ApprovalHistoryBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.topButton, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.filterView, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.selectView, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
        sViewsWithIds.put(R.id.toolBar, 11);
        sViewsWithIds.put(R.id.countText, 12);
        sViewsWithIds.put(R.id.frameLayout, 13);
    }

    private long mDirtyFlags = -1L;

    public ApprovalHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ApprovalHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (AppBarLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3],
                (IOFilterView) bindings[4], (ConstraintLayout) bindings[5], (IRecyclerView) bindings[6],
                (IOSelectView) bindings[7], (View) bindings[8], (IOTextView) bindings[9],
                (IOTextView) bindings[10], (IOSubToolBarV2View) bindings[11], (IOTextView) bindings[12],
                (FrameLayout) bindings[13]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
        // 54 is the binding id of the viewModel variable.
        if (variableId == 54) {
            setViewModel((ApprovalHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ApprovalHistoryViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the LiveData registered in slot n; its change sets bit 1 << n.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalHistoryViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xC1L) != 0) {
            LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(titleText, title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0xC2L) != 0) {
            LiveData<String> subTitle = viewModel != null ? viewModel.getSubTitle() : null;
            updateLiveDataRegistration(1, subTitle);
            TextViewBindingAdapter.setText(subtitleText, subTitle != null ? subTitle.getValue() : null);
        }
        if ((dirtyFlags & 0xC4L) != 0) {
            LiveData<String> count = viewModel != null ? viewModel.getLoadStatusData() : null;
            updateLiveDataRegistration(2, count);
            TextViewBindingAdapter.setText(countText, count != null ? count.getValue() : null);
        }
        if ((dirtyFlags & 0xC8L) != 0) {
            LiveData<List<IOSelectView.SelectItem>> items = viewModel != null ? viewModel.getSelectItemsData() : null;
            updateLiveDataRegistration(3, items);
            ViewBindingAdaptersKt.setSelectEqualItems(selectView, items != null ? items.getValue() : null);
        }
        if ((dirtyFlags & 0xD0L) != 0 && viewModel != null) {
            LiveData<PagedList<Object>> data = (LiveData) viewModel.getData();
            updateLiveDataRegistration(4, data);
            ViewBindingAdaptersKt.submitApprovalList(recycler, data.getValue());
        }
        if ((dirtyFlags & 0xC0L) != 0) {
            ViewBindingAdaptersKt.setSelectCallback(selectView, viewModel != null ? viewModel.getItemClickHandler() : null);
        }
    }
}
