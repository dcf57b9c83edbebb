/*
 * Binds a label list dialog to a LabelSelectViewModel. The view model's getSelectedLabels()
 * LiveData is observed, and its list is handed to the recycler view whenever that list, the view
 * model or the whole binding changes. onChangeItems, setViewModel and invalidateAll set change
 * bits that executeBindings reads and clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class LabelSelectBinding2 extends LabelSelectBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding, so mapBindings stores it in slot 3.
        sViewsWithIds.put(R.id.divider, 3);
    }

    // views
    public final LinearLayout bottomLayout;
    public final LinearLayout topLayout;
    /**
     * Bits: 0x1 selected-labels LiveData, 0x2 view model, 0x4 full refresh. Each of them leads to
     * the single update in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LabelSelectBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 to 2 hold bound views, and 3 holds the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LabelSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0. Bindings slot 0 is the root LinearLayout, which goes to the
        // superclass as a View and is also kept below as topLayout.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[0]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[2]
        );
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isSuccessful = true;
        // 54 is the id of the viewModel variable
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectViewModel) variable);
        } else {
            isSuccessful = false;
        }
        return isSuccessful;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems(
                        (androidx.lifecycle.LiveData) object
                        , fieldId);
        }
        return false;
    }

    public final boolean onChangeItems(androidx.lifecycle.LiveData Items
            , int fieldId) {
        // Only fieldId 0 marks the list dirty; any other id returns false.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4 alone; since mask 0x7 includes it, the next pass registers the list and
            // fills the recycler view.
            mDirtyFlags = 0x4L;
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

    public void setViewModel(me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so later changes start a new pass.
            mDirtyFlags = 0;
        }
        java.util.ArrayList viewModelItemsGet = null;
        androidx.lifecycle.LiveData viewModelItems = null;
        me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectViewModel viewModel = this.viewModel;

        // Any of the three bits rereads the list. Slot 0 is re-registered each time, so a new view
        // model's LiveData replaces the old one.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getSelectedLabels()
                    viewModelItems = viewModel.getSelectedLabels();
                }
                updateLiveDataRegistration(0, viewModelItems);


            if (viewModelItems != null) {
                // read viewModel.getSelectedLabels().getValue()
                viewModelItemsGet = (java.util.ArrayList) viewModelItems.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null value passes null here.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelItemsGet);
        }
    }
}
