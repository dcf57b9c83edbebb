/*
 * Keeps the views of a leave screen in step with a LeaveMainViewModel. Six LiveData fields are
 * observed in slots 0 to 5, and each change ORs one bit into mDirtyFlags. executeBindings then
 * re-reads only the dirty values and pushes them to the matching views. setViewModel and
 * invalidateAll set the higher bits that force wider rebinds. Three views send clicks through
 * ClickListeners into onClick, which calls the view model, and the edit text gets the view model's
 * TextWatcher.
 */
package app.binding;

import callback.ClickListeners;

import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leave.LeaveMainViewModel;

public class LeaveMainBinding2 extends LeaveMainBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array: slots 10 to 17 hold views looked up by id,
     * while slots 0 to 9 hold views found through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.infoLayout, 12);
        sViewsWithIds.put(R.id.infoIcon, 13);
        sViewsWithIds.put(R.id.infoText, 14);
        sViewsWithIds.put(R.id.frameContainer, 15);
        sViewsWithIds.put(R.id.appBarImage, 16);
        sViewsWithIds.put(R.id.appBarContent, 17);
    }

    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorRoot;
    @NonNull
    public final android.widget.LinearLayout mLinearRoot;
    // bits 0x1-0x20 track the view model's LiveData fields, 0x40 the view model, 0x80 a full rebind
    public long mDirtyFlags;
    // OnClickListeners
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 carries source id 2, mCallback2 id 1 and mCallback3 id 3; onClick switches on
     * these ids, not on the field names.
     */
    public final android.view.View.OnClickListener mCallback3;

    public LeaveMainBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 18 slots, covering indices 0 to 17 read by the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public LeaveMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (com.google.android.material.appbar.AppBarLayout) bindings[11]
                , (android.widget.ImageView) bindings[16]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[9]
                , (me.obteno.io.custom.view.IOEditText) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[13]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[14]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[8]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[15]
        );
        // Marks everything dirty during setup; invalidateAll at the end narrows it to 0x80.
        this.mDirtyFlags = -1L;
        // mapBindings found these views by their tags; clearing the tags leaves them free once the
        // views are held in fields.
        this.labelText.setTag(null);
        this.linearLayout.setTag(null);
        this.editText.setTag(null);
        this.constraintLayout.setTag(null);
        this.messageText.setTag(null);
        this.mLinearRoot = (android.widget.LinearLayout) bindings[0];
        this.mLinearRoot.setTag(null);
        this.mCoordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mCoordinatorRoot.setTag(null);
        this.actionIcon.setTag(null);
        this.toggleIcon.setTag(null);
        this.recyclerView.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 2);
        // Source id 1 goes to labelText, id 2 (mCallback1) to toggleIcon and id 3 to actionIcon,
        // as wired in executeBindings.
        mCallback2 = new ClickListeners(this, 1);
        mCallback3 = new ClickListeners(this, 3);
        // Sets only 0x80, which is part of every mask in executeBindings, so the first pass binds
        // every view and registers every LiveData.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the lock shared with every writer of mDirtyFlags.
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; other ids return false so the caller knows the variable does not
        // belong to this layout.
        if (54 == variableId) {
            setViewModel((LeaveMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LeaveMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every LiveData mask (0xc1 to 0xe0) and of 0xc0 for the TextWatcher,
            // so a new view model re-reads all values and moves all six observer registrations.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of id 54 first, then schedules the rebind that applies the new flags.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone already makes every branch run.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 message, 1 selected, 2
        // items, 3 headerVisible, 4 label, 5 showContent.
        switch (localFieldId) {
            case 0:
                return onChangeMessage((LiveData) object, fieldId);
            case 1:
                return onChangeSelected((LiveData) object, fieldId);
            case 2:
                return onChangeItems((LiveData) object, fieldId);
            case 3:
                return onChangeHeaderVisible((LiveData) object, fieldId);
            case 4:
                return onChangeLabel((LiveData) object, fieldId);
            case 5:
                return onChangeShowContent((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeMessage(LiveData message, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(LiveData selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(LiveData items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderVisible(LiveData headerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(LiveData label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowContent(LiveData showContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock so bits set while views are being updated survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeaveMainViewModel viewModel = this.viewModel;
        Spanned viewModelMessageGetValue;
        TextWatcher viewModelTextWatcher;
        boolean viewModelShowContentGetValue;
        boolean viewModelSelectedGetValue;
        String viewModelLabelGetValue;
        boolean viewModelHeaderVisibleGetValue;
        List viewModelItemsGetValue;

        // 0xff covers all eight bits; the else branch runs only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is message, view model or full rebind. Example: a message change sets 0x1, and
            // 0x1 & 0xc1 is nonzero while 0x1 & 0xc2 is zero, so only messageText is rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelMessage = viewModel != null ? viewModel.getMessage() : null;
                // Registers the message LiveData in slot 0; a null LiveData drops any earlier
                // registration there.
                updateLiveDataRegistration(0, viewModelMessage);
                viewModelMessageGetValue = viewModelMessage != null ? (Spanned) viewModelMessage.getValue() : null;
            } else {
                viewModelMessageGetValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelSelected = viewModel != null ? viewModel.getSelected() : null;
                updateLiveDataRegistration(1, viewModelSelected);
                // safeUnbox maps a null Boolean to false, so a missing value shows the toggle as
                // not selected.
                viewModelSelectedGetValue = safeUnbox(viewModelSelected != null ? (Boolean) viewModelSelected.getValue() : null);
            } else {
                viewModelSelectedGetValue = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelItems = viewModel != null ? viewModel.getItems() : null;
                updateLiveDataRegistration(2, viewModelItems);
                viewModelItemsGetValue = viewModelItems != null ? (List) viewModelItems.getValue() : null;
            } else {
                viewModelItemsGetValue = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelHeaderVisible = viewModel != null ? viewModel.getHeaderVisible() : null;
                updateLiveDataRegistration(3, viewModelHeaderVisible);
                viewModelHeaderVisibleGetValue = safeUnbox(viewModelHeaderVisible != null ? (Boolean) viewModelHeaderVisible.getValue() : null);
            } else {
                viewModelHeaderVisibleGetValue = false;
            }
            // The TextWatcher is a plain getter with no LiveData, so only a new view model or full
            // rebind (0xc0) re-reads it.
            viewModelTextWatcher = (dirtyFlags & 0xc0L) != 0 && viewModel != null ? viewModel.getTextWatcher() : null;
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelLabel = viewModel != null ? viewModel.getLabel() : null;
                updateLiveDataRegistration(4, viewModelLabel);
                viewModelLabelGetValue = viewModelLabel != null ? (String) viewModelLabel.getValue() : null;
            } else {
                viewModelLabelGetValue = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelShowContent = viewModel != null ? viewModel.getShowContent() : null;
                updateLiveDataRegistration(5, viewModelShowContent);
                // A null value counts as false, which drives both views guarded by 0xe0 below.
                viewModelShowContentGetValue = safeUnbox(viewModelShowContent != null ? (Boolean) viewModelShowContent.getValue() : null);
            } else {
                // These defaults are never applied, because each view update below uses the same
                // mask as the value it reads.
                viewModelShowContentGetValue = false;
            }
        } else {
            viewModelShowContentGetValue = false;
            viewModelSelectedGetValue = false;
            viewModelHeaderVisibleGetValue = false;
            viewModelLabelGetValue = null;
            viewModelMessageGetValue = null;
            viewModelItemsGetValue = null;
            viewModelTextWatcher = null;
        }
        // Runs only on a full rebind: click listeners and the item animator type are set once per
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.labelText.setOnClickListener(mCallback2);
            this.actionIcon.setOnClickListener(mCallback3);
            this.toggleIcon.setOnClickListener(mCallback1);
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelLabelGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Both containers are driven by the same showContent value: linearLayout through
            // setVisibilityInverted and mCoordinatorRoot through setVisibleOrGone.
            ViewBindingAdaptersKt.setVisibilityInverted(this.linearLayout, viewModelShowContentGetValue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.mCoordinatorRoot, viewModelShowContentGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Passes the current TextWatcher, or null when there is no view model, to
            // addTextWatcher on each view model change.
            ViewBindingAdaptersKt.addTextWatcher(this.editText, viewModelTextWatcher);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.constraintLayout, viewModelHeaderVisibleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Reflects the selected LiveData on the toggle icon, which also sends source id 2 to
            // onToggleClick when clicked.
            ViewBindingAdaptersKt.setViewSelected(this.toggleIcon, viewModelSelectedGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Hands the current list, or null, to submitListItems on each items change.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelItemsGetValue);
        }
    }
    // Callback Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to ClickListeners in the constructor; each case does nothing
        // while no view model is set.
        switch (sourceId) {
            case 1: {
                LeaveMainViewModel _viewModel = this.viewModel;
                if (_viewModel != null) {
                    _viewModel.onLabelClick();
                }
                break;
            }
            case 2: {
                LeaveMainViewModel _viewModel = this.viewModel;
                if (_viewModel != null) {
                    _viewModel.onToggleClick();
                }
                break;
            }
            case 3: {
                LeaveMainViewModel _viewModel = this.viewModel;
                if (_viewModel != null) {
                    _viewModel.onActionClick();
                }
                break;
            }
        }
    }
}
