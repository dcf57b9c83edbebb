/*
 * Binds a statistics dialog view model's title and item list to the title text and recycler view
 * of an app-bar list layout. The view model is kept in mDialog. Changes are tracked as bits in
 * mDirtyFlags: 0x1 title, 0x2 items, 0x4 view model, 0x8 full rebind. Setters and LiveData
 * callbacks set bits and request a rebind. executeBindings then takes the bits, re-reads and
 * re-observes only the affected LiveData, and writes their values to the views.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

public class LeaderDialogBinding2 extends AppBarRecyclerBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.iconImage, 6);
        sViewsWithIds.put(R.id.contentView, 7);
        sViewsWithIds.put(R.id.labelText, 8);
    }
    // views
    public final android.widget.LinearLayout rootLayout3;

    public LeaderDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root, 1 and 2 are the bound title and recycler views, and 3 to 8
        // come from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LeaderDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData slots: 0 for the title, 1 for the items.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[2]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks 0xd and 0xe, so it refreshes the title and the items.
                // No listeners are attached here.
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
        if (54 == variableId) {
            // Variable id 54 carries a StatisticsDialogViewModel, which is stored in mDialog.
            setViewModel((me.obteno.io.architecture.todo.leader.dialog.StatisticsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.todo.leader.dialog.StatisticsDialogViewModel dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Bit 0x4 makes the next pass read and observe both the title and the items from the
            // new object.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the items LiveData; only fieldId 0, a
        // whole-value change, sets a bit and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData ViewModelItems, int fieldId) {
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
        // Copied and cleared under the lock, so bits set while binding runs wait for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        java.util.List viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData viewModelItems = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        me.obteno.io.architecture.todo.leader.dialog.StatisticsDialogViewModel dialog = this.mDialog;

        // Example: items changed alone, so dirtyFlags is 0x2. 0x2 & 0xd is 0, so the title is
        // neither read nor set again, while 0x2 & 0xe selects the items branch.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (dialog != null) {
                    // read dialog.title
                    viewModelTitle = dialog.getTitle();
                }
                // Registered even when null, so only the current dialog's title is observed.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read dialog.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                        if (dialog != null) {
                            // read dialog.items
                            viewModelItems = dialog.getItems();
                        }
                        updateLiveDataRegistration(1, viewModelItems);


                        // A null LiveData or null value passes null on to bindTodoTaskResults.
                        if (viewModelItems != null) {
                            // read dialog.items.getValue()
                            viewModelItemsGetValue = (java.util.List) viewModelItems.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The list goes to bindTodoTaskResults only when items, the view model or a full
            // rebind is flagged.
            adapter2.TodoTaskListBindings.bindTodoTaskResults(this.recyclerView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null title is passed through as null text.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
