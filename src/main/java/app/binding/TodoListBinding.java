/*
 * Binds a list screen to a FaceHistoryViewModel. One LiveData decides how the root layout and the
 * recycler view show, and the other supplies the items for the recycler. Each source owns a bit in
 * mDirtyFlags, next to bits for a new view model and for a full rebind. Callbacks and setViewModel
 * only set bits and request a rebind, and executeBindings later consumes those bits and updates
 * just the matching views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.hilt.dialog.FaceHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import res.R;

public class TodoListBinding extends RecyclerToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views that have an id but no binding expression, mapped to their slot in the bindings
     * array; the toolbar lands in slot 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 3);
    }

    // views
    public final ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with just the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public TodoListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, read by the casts below as 0 root, 1 LinearLayout, 2 recycler view, 3
        // toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TodoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes, matching the indexes 0 and
        // 1 used with updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[1]
            , (IRecyclerView) bindings[2]
            , (IOSubToolBarV2View) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the view model's variable id; any other id returns false so the caller knows the
        // value was not applied here.
        if (54 == variableId) {
            setViewModel((FaceHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FaceHistoryViewModel ViewModel) {
        // Stored in the superclass field that executeBindings reads; bit 0x4 then makes both
        // LiveData blocks re-read from the new object.
        this.toolbarController = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for getEmptyState and 1
        // for getHistories.
        switch (localFieldId) {
        case 0 :
            return onChangeDataFlag((LiveData) object, fieldId);
        case 1 :
            return onChangeListFlag((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDataFlag(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListFlag(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData toolbarControllerDataFlag = null;
        boolean toolbarControllerDataFlagGetValueBoolean = false;
        LiveData toolbarControllerListFlag = null;
        List toolbarControllerListFlagGetValueList = null;
        FaceHistoryViewModel toolbarController = this.toolbarController;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1, 0x4 and 0x8. For example, a new histories value sets only 0x2, so
                // this block is skipped and only the list block runs.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (toolbarController != null) {
                            toolbarControllerDataFlag = toolbarController.getEmptyState();
                        }
                        // Re-registering on each pass moves the observer to the current view
                        // model's LiveData; with no view model, null is registered and slot 0
                        // stops observing.
                        updateLiveDataRegistration(0, toolbarControllerDataFlag);

                        toolbarControllerDataFlagGetValueBoolean = ViewDataBinding.safeUnbox(toolbarControllerDataFlag != null ? (Boolean) toolbarControllerDataFlag.getValue() : null);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (toolbarController != null) {
                            toolbarControllerListFlag = toolbarController.getHistories();
                        }
                        updateLiveDataRegistration(1, toolbarControllerListFlag);

                        if (toolbarControllerListFlag != null) {
                            toolbarControllerListFlagGetValueList = (List) toolbarControllerListFlag.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The same boolean goes to both adapters, the plain one on rootLayout and the inverted
            // one on the recycler view.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, toolbarControllerDataFlagGetValueBoolean);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, toolbarControllerDataFlagGetValueBoolean);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The list may be null when there is no view model or no value yet.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recyclerView, toolbarControllerListFlagGetValueList);
        }
    }
    /* dirty flags
        0x1L: toolbarController.getEmptyState()
        0x2L: toolbarController.getHistories()
        0x4L: view model variable
        0x8L: full rebind
    */
}
