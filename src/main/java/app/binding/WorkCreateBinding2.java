/*
 * Binds a WorkCreateViewModel to a layout with a text view, a recycler view and a toolbar. Three
 * LiveData from the view model are observed as local fields 0 to 2: the title sets firstTextView's
 * text, the widget list is submitted to the recycler view, and the save-enabled flag enables or
 * disables firstTextView. setViewModel and LiveData changes OR bits into dirtyFlags, and
 * executeBindings rereads only the values whose own bit, the view-model bit 0x8 or the full-rebind
 * bit 0x10 is set. A click on firstTextView calls the view model's onEditClick.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.work.WorkCreateViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class WorkCreateBinding2 extends WorkCreateBinding implements ClickListeners.ClickHandler {
    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 6 are found by id; slots 0 to 2 hold the root, the recycler view and
        // firstTextView, read by position in the constructor.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.headerImage, 4);
        sViewsWithIds.put(R.id.emptyLayout, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
    }
    public final View.OnClickListener clickListener;
    public final LinearLayout rootLayout;
    // bits 0x1-0x4: observed LiveData fields 0-2, 0x8: view model, 0x10: full rebind
    public long dirtyFlags = -1L;
    
    public WorkCreateBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    public WorkCreateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData indexes 0 to 2
        // registered in executeBindings.
        super(bindingComponent, root, 3,
                (IOTextView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[5], (IOTextView) bindings[6], (IRecyclerView) bindings[1], (IOSubToolBarV2View) bindings[3]);
        this.firstTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full pass can attach it.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a full rebind rereads all three
            // values and also runs the listener and animator setup.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration order in executeBindings: 0 is the title, 1 the
        // widget list and 2 the save-enabled flag; each handler sets bit 0x1, 0x2 or 0x4 in turn.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingData((LiveData) object
                    , fieldId);
            case 1 :
                return onChangeItemsDataLoading((LiveData) object
                    , fieldId);
            case 2 :
                return onChangeSaveEnabledData((LiveData) object
                    , fieldId);
        }
        return false;
    }
    public final boolean onChangeLoadingData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeItemsDataLoading(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeSaveEnabledData(LiveData dataSource, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during this pass set
            // new bits and request another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String loadingDataValue = null;
        boolean loadingDataIsViewVisible = false;
        ArrayList itemsDataValue = null;
        // Read once so the whole pass works with one view model.
        WorkCreateViewModel managerReference = viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Worked example: when only the widget list changes, dirtyFlags is 0x2; 0x2 & 0x1a is
            // non-zero, but 0x2 & 0x19 and 0x2 & 0x1c are zero, so only the list is reread and
            // resubmitted.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData itemsDataLoading = null;
                if (managerReference != null) {
                    // title and widgets are internal to the app's Kotlin module: Java reads them
                    // through their module-suffixed getters.
                    itemsDataLoading = managerReference.getTitle$app();
                }
                // Registering a null LiveData, as happens with no view model, removes the earlier
                // observation for field 0.
                updateLiveDataRegistration(0, itemsDataLoading);
                if (itemsDataLoading != null) {
                    loadingDataValue = (String) itemsDataLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData itemsData = null;
                if (managerReference != null) {
                    itemsData = managerReference.getWidgets$app();
                }
                updateLiveDataRegistration(1, itemsData);
                if (itemsData != null) {
                    itemsDataValue = (ArrayList) itemsData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData loadingData = null;
                if (managerReference != null) {
                    loadingData = managerReference.getSaveEnabled();
                }
                updateLiveDataRegistration(2, loadingData);
                // safeUnbox turns a null Boolean into false, so firstTextView stays disabled until
                // the flag is true.
                loadingDataIsViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, loadingDataValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The save-enabled flag controls whether firstTextView is enabled, so clicks go through
            // only while saving is allowed.
            this.firstTextView.setEnabled(loadingDataIsViewVisible);
        }
        // The listener and animator type depend on no data, so they are set only after
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.firstTextView, clickListener);
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdaptersKt.submitListToVariousAdapters(this.recyclerView, itemsDataValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted, cast to WorkCreateViewModel; any other id returns
        // false.
        if (54 == variableId) {
            setViewModel((WorkCreateViewModel) variable);
        }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    
    public void setViewModel(WorkCreateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x19, 0x1a and 0x1c masks, so a new view model makes the next pass
            // reread and re-register all three LiveData.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public final void onClick(int flag, View view) {
            // The view model is read at click time, so with none set the click does nothing; the
            // flag argument is ignored.
            WorkCreateViewModel model = viewModel;
            if (model != null) {
        model.onEditClick();
    }

    }
}
