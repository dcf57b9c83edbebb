/*
 * Binds a UserEditViewModel to a user edit screen with a sub-toolbar, a list and an action text
 * view. Four LiveData values take observer slots 0 to 3 and bits 0x1 to 0x8: the action-enabled
 * flag, the toolbar title, the items and the action text. The view model owns 0x10 and
 * invalidateAll owns 0x20. Observer callbacks and setViewModel mark bits and request a rebind, and
 * executeBindings re-fetches the groups that were hit and pushes them to the views. The single
 * click listener calls onActionClick on the current view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;


import me.obteno.io.architecture.users.edit.UserEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class UserEditBinding2 extends UserEditBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * userEditContainer (slot 4) and userEditImage (slot 5) are found by id; the rest are found by
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.userEditContainer, 4);
        sViewsWithIds.put(R.id.userEditImage, 5);
    }
    // views
    public final LinearLayout contentLayout;
    // listeners
    public final View.OnClickListener clickListener;
    // dirty flag
    public long dirtyFlags = -1L;

    public UserEditBinding2(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public UserEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // localFieldCount 4 matches the observer slots 0 to 3 handled in onFieldChange. This class
        // keeps contentLayout, at index 0.
        super(bindingComponent, root, 4
                , (IOTextView) bindings[3]
                , (ImageView) bindings[5]
                , (IRecyclerView) bindings[2]
                , (IOSubToolBarV2View) bindings[1]
                , (FrameLayout) bindings[4]);
        titleText.setTag(null);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        listView.setTag(null);
        toolBar.setTag(null);
        setRootTag(root);
        // This is the only listener, with source 1, so onClick does not need to check the source.
        clickListener = new ClickListeners(this, 1);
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

    /**
     * Slot n maps to bit 1 << n. Slot 0 is the getActionEnabled flag registered in
     * executeBindings, slot 1 the toolbar title, slot 2 the items and slot 3 the action text.
     */
    @Override
    public boolean onFieldChange(int index, Object object, int field){
        switch (index){
            case 0: return onChangedStateChanged((LiveData<Boolean>) object, field);
            case 1: return onNameChanged((LiveData<String>) object, field);
            case 2: return onListChanged((LiveData<List>) object, field);
            case 3: return onHeaderChanged((LiveData<String>) object, field);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // 54 is the id of the bound view model variable
        if (54 == variableId) {
            variableSet = true;
            setViewModel((UserEditViewModel) variable);
        }
        return variableSet;
    }

    public final boolean onChangedStateChanged(LiveData<Boolean> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNameChanged(LiveData<String> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onListChanged(LiveData<List> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onHeaderChanged(LiveData<String> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 is in all four group masks, so a new or null view model re-fetches every value. With
     * null, titleText gets null text and is disabled, and the list and toolbar receive null.
     */
    public void setViewModel(UserEditViewModel _viewModel) {
        this.mViewModel = _viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so bits set during the view updates are kept for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        UserEditViewModel viewModelVar = mViewModel;
        LiveData<Boolean> actionEnabledData = null;
        LiveData<String> actionTextData = null;
        String actionText = null;
        LiveData<? extends List> itemsData = null;
        List items = null;
        LiveData<String> toolbarTitleData = null;
        String toolbarTitle = null;
        boolean actionEnabled = false;

        // calculate some values from variables
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each group mask adds one slot bit to 0x30. For example, 0x38 reruns the action text
            // group on its own change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModelVar != null) {
                    actionEnabledData = viewModelVar.getActionEnabled();
                }
                updateLiveDataRegistration(0, actionEnabledData);

                if (actionEnabledData != null) {
                    // A null flag or missing LiveData unboxes to false, which leaves titleText
                    // disabled.
                    actionEnabled = ViewDataBinding.safeUnbox(actionEnabledData.getValue()) ;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModelVar != null) {
                    toolbarTitleData = viewModelVar.getToolbarTitle();
                }
                updateLiveDataRegistration(1, toolbarTitleData);

                if (toolbarTitleData != null) {
                    toolbarTitle = toolbarTitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModelVar != null) {
                    itemsData = viewModelVar.getItems();
                }
                updateLiveDataRegistration(2, itemsData);

                if (itemsData != null) {
                    items = itemsData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModelVar != null) {
                    actionTextData = viewModelVar.getActionText();
                }
                updateLiveDataRegistration(3, actionTextData);

                if (actionTextData != null) {
                    actionText = actionTextData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            // titleText acts as the action button; its text comes from getActionText, not from the
            // toolbar title.
            TextViewBindingAdapter.setText(this.titleText, actionText);
        }
        // Attached only on 0x20 passes. The listener reads mViewModel on each click, so swapping
        // the view model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewClickListener(this.titleText, clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleText.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.listView, items);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setSubToolBarTitle(this.toolBar, toolbarTitle);
        }
    }

    /**
     * Each click calls onActionClick on the view model current at click time; nothing happens when
     * none is set.
     */
    @Override
    public final void onClick(int source, View v) {
        UserEditViewModel viewModelVar = mViewModel;
        if (viewModelVar != null) {
            viewModelVar.onActionClick();
        }
    }

    /**
     * Assigns 0x20 rather than ORing it. Any dropped bits do no harm, because every group mask
     * includes 0x20 and is recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
