/*
 * Binds a chat screen layout to a ChatManagerViewModel: the constructor maps the inflated views
 * into slots, and setViewModel or a LiveData change marks bits in mDirtyFlags. executeBindings
 * later turns those bits into view updates. Bit 0x1 means the view model's widget list changed,
 * 0x2 means a new view model and 0x4 means a full invalidation. The widget list LiveData is
 * observed as local field 0, so a new value returns through onFieldChange and onChangeItems as bit
 * 0x1 and a rebind. Every read and write of mDirtyFlags happens under this object's lock.
 */
package app.binding;

public class ChatManagerBinding2 extends ChatManagerBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 3 to 10. Slots 0 to 2 are left out, so mapBindings finds
     * those views by their binding tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatToolbar, 3);
        sViewsWithIds.put(R.id.chatCoordinator, 4);
        sViewsWithIds.put(R.id.chatAppBar, 5);
        sViewsWithIds.put(R.id.chatImageSecond, 6);
        sViewsWithIds.put(R.id.chatText, 7);
        sViewsWithIds.put(R.id.chatFrame, 8);
        sViewsWithIds.put(R.id.chatImageFirst, 9);
        sViewsWithIds.put(R.id.chatPanel, 10);
    }
    // views
    public final android.widget.LinearLayout root;
    // listeners
    public RefreshListener mOldViewModelRefreshListener;
    // dirty flag
    public long mDirtyFlags = -1;

    public ChatManagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 11 is the slot count, one more than the highest index used, 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ChatManagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the widget list LiveData, which
        // executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags of the three tag-found views (slots 0, 1 and 2) once they are
        // held in fields.
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 0x4 alone and schedules the first bind. Before any view
        // model arrives, that bind sets the item animator and sets the refresh listener to null.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it is left from the initial -1 or was set
            // since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Only fieldId 0 sets the items bit. Any other id returns false, which tells the caller that
     * no rebind is needed.
     */
    private boolean onChangeItems(androidx.lifecycle.LiveData variable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, in executeBindings, so any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 54, the same id that setViewModel notifies, is accepted. False tells the caller
        // that this binding has no such variable.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.contact.ChatManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.contact.ChatManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rebuild the refresh listener and read the
            // widget list again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so bits set by another thread during
            // this pass stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.contact.ChatManagerViewModel viewModel = mViewModel;
        RefreshListener viewModelRefreshListener = null;
        java.util.ArrayList viewModelItemsValue = null;
        androidx.lifecycle.LiveData viewModelItems = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The listener is rebuilt on a new view model or a full invalidation, but not on an
            // items change alone, because only the view model it wraps matters. A null view model
            // leaves it null.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // the refresh listener is created once and reused
                if (mOldViewModelRefreshListener == null) {
                    mOldViewModelRefreshListener = new RefreshListener();
                }
                viewModelRefreshListener = mOldViewModelRefreshListener.setValue(viewModel);
            }
            // The list is read again for all three bits, because a new view model brings a
            // different LiveData.
            if (viewModel != null) {
                // read viewModel.getWidgets()
                viewModelItems = viewModel.getWidgets();
            }
            // Runs even when viewModelItems is null, so switching to a null view model still
            // updates the registration for field 0.
            updateLiveDataRegistration(0, viewModelItems);

            if (viewModelItems != null) {
                // read viewModel.getWidgets().getValue()
                viewModelItemsValue = (java.util.ArrayList) viewModelItems.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits. A null list is passed on when there is no ViewModel
            // or no value.
            // The list branch of ViewBindingAdapters.submitListToVariousAdapters (that file names
            // the adapters of every screen and stays out of the build with them).
            if (viewModelItemsValue != null && this.recyclerView.getAdapter() instanceof androidx.recyclerview.widget.ListAdapter) {
                ((androidx.recyclerview.widget.ListAdapter) this.recyclerView.getAdapter()).submitList(viewModelItemsValue);
            }
        }
        // Only a full invalidation applies item animator type 0. That happens at construction and
        // on later invalidateAll calls, never on a list or view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, viewModelRefreshListener is still null here, so any earlier
            // listener is replaced by null.
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
    }
    /**
     * Holds the current view model so that one listener instance can be reused across view model
     * changes. onRefresh forwards to that model's refresh().
     */
    public static class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        public me.obteno.io.architecture.contact.ChatManagerViewModel value;
        @Override
        public void onRefresh() {
            this.value.refresh();
        }
        public RefreshListener setValue(me.obteno.io.architecture.contact.ChatManagerViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the result go straight to
            // setOnRefreshListener. executeBindings only calls this with a non-null view model, so
            // there it always gets this.
            return value == null ? null : this;
        }
    }
}
