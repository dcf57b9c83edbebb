/*
 * Binds an ApprovalStatusProgress to a header layout whose emptyText view shows the item's reject
 * summary above a recycler view. setItem marks bit 0x1 and schedules a rebind. executeBindings
 * takes and clears the flags under the lock and, on an item change or a full invalidate, writes
 * the summary and passes it to setVisibleIfNotEmpty. The filter listener is only stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.approval.ApprovalStatusProgress;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class RecyclerSectionBinding extends RecyclerListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view is located by id into slot 2; the root and emptyText fill slots 0 and
        // 1 through their tags.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final LinearLayout headerLayout;
    public long mDirtyFlags = -1L;

    public RecyclerSectionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerSectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are positional: emptyText comes from slot 1 and the recycler view from slot 2,
        // matching the sViewsWithIds entry.
        super(bindingComponent, view, 0, (IOTextView) bindings[1], (IRecyclerView) bindings[2]);
        headerLayout = (LinearLayout) bindings[0];
        headerLayout.setTag(null);
        emptyText.setTag(null);
        setRootTag(view);

        // Replaces the initial -1 flags with the full-invalidate bit 0x4 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        switch (localFieldId) {
            // 25 is the progress item and 27 the filter; other ids return false.
            case 25:
                setItem((ApprovalStatusProgress) variable);
                return true;
            case 27:
                setFilter((ResultListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setItem(ApprovalStatusProgress progress) {
        this.mItem = progress;
        synchronized (this) {
            // Set under the same lock that executeBindings uses, so an update made during a bind
            // is not lost.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setFilter(ResultListener Filter) {
        // Stores the filter without a dirty bit or a rebind, because no view in executeBindings
        // depends on it.
        this.mFilter = Filter;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String filterMessage;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ApprovalStatusProgress approval = mItem;

        // Bit 0x1 (progress changed) or bit 0x4 (full invalidate) refreshes the reject summary.
        if ((dirtyFlags & 0x5L) != 0L) {
            // A null item yields a null summary, which clears the text.
            filterMessage = approval != null ? approval.getRejectSummary() : null;
        } else {
            filterMessage = null;
        }

        // The same summary feeds both the text and setVisibleIfNotEmpty, so the view's visibility
        // follows its content.
        if ((dirtyFlags & 0x5L) != 0L) {
            IOTextView firstView = emptyText;
            TextViewBindingAdapter.setText(firstView, filterMessage);
            QwaDetailListAdapterKt.setVisibleIfNotEmpty(firstView, filterMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }
}
