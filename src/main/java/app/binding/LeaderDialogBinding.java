/*
 * Binds a dialog's recycler to a list LiveData taken from a LeaderDialogViewModel and hands each
 * new list to an adapter helper. Three dirty bits drive it: 0x1 for a change in the observed list,
 * 0x2 for a new presenter and 0x4 for a full invalidation. executeBindings tests only the combined
 * mask 0x7, so any of them re-reads and resubmits the whole list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import app.R;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.dialog.LeaderDialogViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class LeaderDialogBinding extends RecyclerToolbarBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 2);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public LeaderDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the recycler tagged for binding, and 2 the toolbar found
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LeaderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single LiveData observation slot, slot 0, for the widget list.
        super(bindingComponent, root, 1
            , (IRecyclerView) bindings[1]
            , (IOSubToolBarV2View) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4, so the first pass after construction submits
                // whatever list is available, which is null if no presenter is set yet.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 54 goes to setPresenter; any other id is rejected with false.
        if (54 == variableId) {
            setPresenter((LeaderDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(LiveData LeaderDialogViewModelWidgets, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 makes the next pass move observation slot 0 to the new presenter's widget LiveData;
     * a null presenter clears the slot.
     */
    public void setPresenter(LeaderDialogViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LeaderDialogViewModel Presenter = this.mPresenter;
        // Stays null when the presenter, its LiveData or the current value is missing, and that
        // null is still submitted to the recycler.
        ArrayList PresenterWidgets = null;
        LiveData PresenterLeaderDialogViewModelWidgets;

        if ((dirtyFlags & 0x7L) != 0) {
            if (Presenter != null) {
                PresenterLeaderDialogViewModelWidgets = Presenter.getWidgets();
            } else {
                PresenterLeaderDialogViewModelWidgets = null;
            }
            updateLiveDataRegistration(0, PresenterLeaderDialogViewModelWidgets);

            if (PresenterLeaderDialogViewModelWidgets != null) {
                PresenterWidgets = (ArrayList) PresenterLeaderDialogViewModelWidgets.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdaptersKt.submitListToVariousAdapters(this.recycler, PresenterWidgets);
        }
    }
}
