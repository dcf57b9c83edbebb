/*
 * Binds a NoticeListViewModel's items LiveData to a recycler view. setViewModel sets bit 2, a
 * change in the observed items sets bit 1 through onFieldChange, and invalidateAll sets bit 4.
 * executeBindings takes and clears those bits under the lock. Any of the three bits re-reads the
 * items, re-registers slot 0 and submits the value, and bit 4 also sets the item animator type.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.notice.viewmodel.NoticeListViewModel;

public class RecyclerListBinding4 extends RecyclerListBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // These ids take slots 2 to 6 of the 7-slot bindings array; slot 0 is the root and slot 1
        // the recycler view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placeholderLayout, 2);
        sViewsWithIds.put(R.id.placeholderImage, 3);
        sViewsWithIds.put(R.id.placeholderContent, 4);
        sViewsWithIds.put(R.id.placeholderContentImage, 5);
        sViewsWithIds.put(R.id.placeholderContentText, 6);
    }
    // views
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public RecyclerListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RecyclerListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single LiveData slot, 0, registered in executeBindings.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (IOTextView) bindings[6]
                , (IRecyclerView) bindings[1]
                , (FrameLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0 marks the items dirty; any other id is reported as unhandled.
     */
    private boolean onChangeListData(LiveData ListData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListData((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((NoticeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NoticeListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeListViewModel adapter = this.viewModel;
        ArrayList adapterGetItemsGetValue = null;

        // Mask 0x7 covers all three bits, so any change re-reads the items. Example:
        // setViewModel(null) sets bit 2, the LiveData becomes null, slot 0 is unregistered and
        // submitListItems receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData adapterGetItems;
            if (adapter != null) {
                adapterGetItems = adapter.getItems();
            } else {
                adapterGetItems = null;
            }
            updateLiveDataRegistration(0, adapterGetItems);

            if (adapterGetItems != null) {
                adapterGetItemsGetValue = (ArrayList) adapterGetItems.getValue();
            }
        }
        // Bit 4 comes only from invalidateAll, so this runs on the first bind and on full rebinds.
        if ((dirtyFlags & 0x4L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recyclerView, adapterGetItemsGetValue);
        }
    }
}
