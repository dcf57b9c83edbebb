/*
 * Binds the leader home edit screen to a LeaderHomeEditViewModel. The view model's hasChanges
 * LiveData sets whether the title text is enabled, and a click on that text calls onClickSave. Its
 * items LiveData feeds the recycler view's EditAdapter. Both LiveData objects are registered as
 * local fields 0 and 1, so their changes come back through onFieldChange, set a dirty bit and
 * cause a rebind in which only the affected views are updated. The dirty bits are 0x1 for
 * hasChanges, 0x2 for items, 0x4 for a new view model and 0x8 for a full invalidation.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.leader.home.edit.EditAdapter;
import me.obteno.io.architecture.leader.home.edit.EditModel;
import me.obteno.io.architecture.leader.home.edit.LeaderHomeEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class LeaderHomeEditBinding2 extends LeaderHomeEditBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without a binding tag are found by id: toolBar, appbar and tool_description go to
        // slots 3, 4 and 5.
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.tool_description, 5);
    }
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;

    public LeaderHomeEditBinding2(
            DataBindingComponent bindingComponent,
            View root
    )
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LeaderHomeEditBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The local field count of 2 reserves the two LiveData registrations made in
        // executeBindings.
        super(
                bindingComponent, root, 2, (AppBarLayout) bindings[4],
                (IOTextView) bindings[2], (IRecyclerView) bindings[1],
                (IOSubToolBarV2View) bindings[3],
                (IOTextView) bindings[5]
        );

        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Source id 1 marks the title click; onClick does not check the id because there is one
        // listener.
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids match the first argument of updateLiveDataRegistration: 0 for
            // hasChanges and 1 for items.
            case 0: {
                return onEnabledChanged((LiveData) object, fieldId);
            }
            case 1: {
                return onItemsChanged((LiveData) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((LeaderHomeEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LeaderHomeEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 triggers both the enabled and the items branches, because both LiveData objects
            // come from the view model and must be read and registered again.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public final boolean onEnabledChanged(LiveData viewModelEnabled, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change a LiveData reports. Returning true tells the
            // framework a rebind is needed, and that rebind reads the new value.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onItemsChanged(LiveData viewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        LeaderHomeEditViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClickSave();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGetValueJavaLangObjectNullBoolean = false;
        List viewModelItemsGetValueJavaLangObjectNull = null;
        LeaderHomeEditViewModel viewModel = this.mViewModel;

        // Mask 0xf means any bit is set. 0xd is hasChanges, view model or full invalidation, and
        // 0xe is items, view model or full invalidation. Example: items emitting a new list leaves
        // 0x2, so only the items branch runs and the title's enabled state is untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.hasChanges
                    viewModelEnabled = viewModel.getHasChanges();
                }
                // Registering replaces any earlier observer in slot 0, so switching view models
                // stops updates from the old LiveData; a null LiveData just unregisters.
                updateLiveDataRegistration(0, viewModelEnabled);
                // read viewModel.enabled.getValue()
                Boolean viewModelEnabledGetValue = viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null;
                // safeUnbox turns a null value into false, so the title stays disabled until
                // hasChanges holds true.
                viewModelEnabledGetValueJavaLangObjectNullBoolean = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelItems = null;
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(1, viewModelItems);
                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValueJavaLangObjectNull = (List) viewModelItems.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleText.setEnabled(viewModelEnabledGetValueJavaLangObjectNullBoolean);
        }
        // The click listener is set only on a full invalidation, because it does not depend on the
        // view model.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null list is passed through unchanged when the view model or its items are
            // missing.
            // The edit-list branch of ViewBindingAdapters.submitListItems (that file names the
            // adapters of every screen and stays out of the build with them): the cards that are
            // not NOT_AVAILABLE.
            if (viewModelItemsGetValueJavaLangObjectNull != null && this.recyclerView.getAdapter() instanceof EditAdapter) {
                // Every element is cast to EditModel, so a list holding another type throws
                // ClassCastException here. The filtered copy keeps the original order, and a list
                // in which every status is NOT_AVAILABLE submits an empty list.
                List<EditModel> listFiltered = new java.util.ArrayList<>();
                for (Object model : viewModelItemsGetValueJavaLangObjectNull) {
                    if (!"NOT_AVAILABLE".equals(((EditModel) model).getStatus())) listFiltered.add((EditModel) model);
                }
                ((EditAdapter) this.recyclerView.getAdapter()).submitList(listFiltered);
            }
        }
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
        synchronized(this) {
                // Sets only the full-invalidation bit, which every mask in executeBindings
                // includes, so the first pass reads both LiveData values and sets the click
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
