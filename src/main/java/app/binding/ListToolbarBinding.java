/*
 * Binds a toolbar-and-list layout to a ChannelSettingsViewModel so the recycler shows that model's
 * items. The model arrives through setVariable or setPresenter, and its items LiveData is observed
 * in slot 0. Each emission or new model sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings takes and clears the bits under the lock, re-registers the items LiveData and
 * submits its current value to the list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;
import app.channel.settings.ChannelSettingsViewModel;

public class ListToolbarBinding extends RecyclerToolBarBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listToolbar, 2);
    }
    public final LinearLayout mRootLayout;
    /**
     * Bits: 0x1 items changed, 0x2 presenter replaced, 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public ListToolbarBinding(DataBindingComponent member,
            View root) {
        this(member, root, ViewDataBinding.mapBindings(member, root, 3, sIncludes, sViewsWithIds));
    }
    public ListToolbarBinding(DataBindingComponent member, View root, Object[] bindings) {
        // One observation slot, used only for the items LiveData.
        super(member, root, 1
            , (IRecyclerView) bindings[1]
            , (IOSubToolBarV2View) bindings[2]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable_2, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItemsLiveData((LiveData) variable_2, fieldId);
        }
        return false;
    }
    private boolean onChangeItemsLiveData(LiveData ListLiveData, int bindingId) {
        // Only field id 0, a change of the whole value, marks the items dirty; the true return
        // makes the base binding request a rebind.
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variable_set = true;
        // Only variable id 54 is taken; any other id returns false.
        if (54 == variableId) {
            setPresenter((ChannelSettingsViewModel) variable);
        }
        else {
            variable_set = false;
        }
            return variable_set;
    }

    public void setPresenter(ChannelSettingsViewModel Presenter) {
        this.presenter = Presenter;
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
        ChannelSettingsViewModel presenter = this.presenter;
        // Mask 7 covers all three bits, so every pass with any work fetches the items again. A
        // null presenter, LiveData or value submits null to the list.
        long itemsDirty = dirtyFlags & 7L;
        List items = null;
        if (itemsDirty != 0L) {
            LiveData itemsData;
            if (presenter != null) {
                itemsData = presenter.getItems();
            } else {
                itemsData = null;
            }
            // Registering null drops any earlier LiveData in slot 0, so a replaced presenter's
            // items no longer trigger rebinds.
            updateLiveDataRegistration(0, itemsData);
            if (itemsData != null) {
                items = (List) itemsData.getValue();
            }
        }
        if (itemsDirty != 0L) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListItems(this.recyclerView, items);
        }
    }
}
