/*
 * Binds the approval list layout to an ApprovalV2ViewModel by observing sixteen of its LiveData
 * values and pushing them into text, visibility, selection, alpha and list adapters on the
 * layout's views. Each observed LiveData has a slot id from 0 to 15 and a matching dirty bit. A
 * change reaches onFieldChange, which routes it to an onChange handler that sets the bit under the
 * binding's lock. executeBindings then takes and clears all bits at once and updates only the
 * views whose inputs are marked. setViewModel and invalidateAll set the two extra bits, which
 * force every slot to be re-read and re-registered. Clicks on eight views come back through
 * onClick with an id and are forwarded to view model actions.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.approvalV2.ApprovalV2ViewModel;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Data binding for the approval list layout. Each observed LiveData of the view model owns one
 * bit of {@link #mDirtyFlags}; bit 0x10000 marks a new view model and bit 0x20000 a full rebind.
 */
public class ApprovalV2Binding2 extends ApprovalV2Binding implements ClickListeners.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null here and finds every view through tags or
     * through sViewsWithIds alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its position in the bindings array, for views that are looked up by id
     * rather than by binding tag; filled once in the static block below.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout at index 0; its tag is cleared in the constructor, but executeBindings
     * never writes to it.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Index 10 of the bindings array; clicking it runs callback id 3, which calls
     * selectOwner(false) on the view model.
     */
    public final View dividerView;
    /**
     * Index 11; its text is the search keyword value, refreshed when bit 0x80 is dirty.
     */
    public final IOTextView valueText;
    /**
     * Index 2; shown or made invisible from the approval leaves value (bit 0x400) through
     * setVisibleOrInvisible.
     */
    public final IOTextView subtitleText;
    /**
     * Index 3; clicking it runs callback id 1, which calls showInfo on the view model.
     */
    public final ImageView iconView;
    /**
     * Index 4; shown or gone from the bulk action value (bit 0x8).
     */
    public final ConstraintLayout containerLayout;
    /**
     * Index 6; its alpha follows the owner value (1.0 for owner, 0.5 otherwise) and its visibility
     * follows the data load state (bit 0x2).
     */
    public final ImageView leftIcon;
    /**
     * Index 7; clicking it runs callback id 2, which calls selectOwner(true) on the view model.
     */
    public final View separatorView;
    /**
     * Index 9; its alpha is the reverse of leftIcon's (0.5 for owner, 1.0 otherwise) and its
     * visibility follows the data load event (bit 0x4).
     */
    public final ImageView rightIcon;
    /**
     * The eight callbacks are created once in the constructor and attached only on a full rebind;
     * the digit in each name is the id it was built with, which onClick switches on.
     */
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback8;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Pending-update bits: 0x1 to 0x8000 for the sixteen LiveData slots, 0x10000 for a new view
     * model and 0x20000 for a full rebind. Every read and write of it is done while holding the
     * lock on this binding.
     */
    public long mDirtyFlags;

    static {
        // Runs once when the class loads, so every instance shares the same id-to-index table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These views have ids but no bindings. They are stored at indices 18 to 28 of the
        // bindings array the constructors read.
        sparseIntArray.put(R.id.filterView, 18);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.appBarLayout, 19);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.lineView, 20);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.constraintLayout, 21);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.frameLayout, 22);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.imageView, 23);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.linearLayout, 24);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.secondLinearLayout, 25);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.topButton, 26);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.countLayout, 27);
        ApprovalV2Binding2.sViewsWithIds.put(R.id.emptyView, 28);
    }

    public ApprovalV2Binding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 29 is the number of views collected from the layout: indices 0 to 17 carry binding tags,
        // and 18 to 28 come from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 29, ApprovalV2Binding2.sIncludes, ApprovalV2Binding2.sViewsWithIds));
    }

    /**
     * The array order is fixed by the layout's tags and by sViewsWithIds, so each index cast here
     * must stay in step with them. The 16 passed to the super constructor is the number of
     * LiveData slots, matching ids 0 to 15 in onFieldChange.
     */
    public ApprovalV2Binding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull Object[] array) {
        super(bindingComponent, view, 16, (AppBarLayout) array[19], (IOTextView) array[17], (IOTextView) array[16],
                (ImageView) array[23], (ImageView) array[13], (IOTextView) array[14], (IOCheckBox) array[12],
                (LinearLayout) array[24], (IOFilterView) array[18], (ConstraintLayout) array[21],
                (LinearLayout) array[25], (IRecyclerView) array[15], (View) array[20], (IOTextView) array[5],
                (IOTextView) array[8], (IOSubToolBarV2View) array[1], (FrameLayout) array[22],
                (ImageView) array[26], (LinearLayout) array[27], (View) array[28]);
        // All bits are set for the short time before invalidateAll at the end of the constructor
        // replaces them with the single full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the binding tags mapBindings used to find these views, so the tags are not left
        // on the views after setup.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.badgeView.setTag(null);
        this.statusView.setTag(null);
        this.checkBox.setTag(null);
        (this.mboundView0 = (LinearLayout) array[0]).setTag(null);
        (this.dividerView = (View) array[10]).setTag(null);
        (this.valueText = (IOTextView) array[11]).setTag(null);
        (this.subtitleText = (IOTextView) array[2]).setTag(null);
        (this.iconView = (ImageView) array[3]).setTag(null);
        (this.containerLayout = (ConstraintLayout) array[4]).setTag(null);
        (this.leftIcon = (ImageView) array[6]).setTag(null);
        (this.separatorView = (View) array[7]).setTag(null);
        (this.rightIcon = (ImageView) array[9]).setTag(null);
        this.recyclerView.setTag(null);
        this.commentView.setTag(null);
        this.dateView.setTag(null);
        this.toolBar.setTag(null);
        // Attaches this binding to the root view, so the binding can later be retrieved from that
        // view.
        this.setRootTag(view);
        // Each listener is given this binding as handler together with its id; a click on the view
        // it is attached to comes back through onClick with that id.
        this.mCallback7 = new ClickListeners(this, 7);
        this.mCallback3 = new ClickListeners(this, 3);
        this.mCallback4 = new ClickListeners(this, 4);
        this.mCallback8 = new ClickListeners(this, 8);
        this.mCallback5 = new ClickListeners(this, 5);
        this.mCallback1 = new ClickListeners(this, 1);
        this.mCallback6 = new ClickListeners(this, 6);
        this.mCallback2 = new ClickListeners(this, 2);
        // Schedules the first bind; until it runs no listener, text or visibility is applied.
        this.invalidateAll();
    }

    /**
     * Every onChange handler follows this pattern: only a change reported with id 0, which is what
     * a LiveData change reports, is recorded, by setting the slot's bit and returning true; any
     * other id leaves the flags alone and returns false. Bit 0x40 is the message value, which
     * becomes the toolbar title.
     */
    private boolean onChangeMessageState(final LiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Bit 0x100 for the owner filter value, which drives badgeView's selected state and tint and
     * checkBox's visibility.
     */
    public final boolean onChangeOwnerFilterState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * The first argument is the slot id given to updateLiveDataRegistration in executeBindings, so
     * ids 0 to 15 here must match those calls and the bit each handler sets. An unknown id returns
     * false, meaning nothing was marked dirty.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeSelectionState((LiveData<Boolean>) o, n2);
            }
            case 1: {
                return this.onChangeDataLoadState((LiveData<Boolean>) o, n2);
            }
            case 2: {
                return this.onChangeDataLoadEvent((LiveData<Boolean>) o, n2);
            }
            case 3: {
                return this.onChangeBulkActionState((LiveData<Boolean>) o, n2);
            }
            case 4: {
                return this.onChangeTitleText((LiveData<String>) o, n2);
            }
            case 5: {
                return this.onChangeSubtitleState((LiveData<String>) o, n2);
            }
            case 6: {
                return this.onChangeMessageState((LiveData<String>) o, n2);
            }
            case 7: {
                return this.onChangeSearchKeywordState((LiveData<String>) o, n2);
            }
            case 8: {
                return this.onChangeOwnerFilterState((LiveData<Boolean>) o, n2);
            }
            case 9: {
                return this.onChangeOwnerState((LiveData<Boolean>) o, n2);
            }
            case 10: {
                return this.onChangeApprovalLeavesState((LiveData<Boolean>) o, n2);
            }
            case 11: {
                return this.onChangeSelectAllState((LiveData<Boolean>) o, n2);
            }
            case 12: {
                return this.onChangePlaceEventState((LiveData<String>) o, n2);
            }
            case 13: {
                return this.onChangePagedData((LiveData<PagedList>) o, n2);
            }
            case 14: {
                return this.onChangeSelectionModeState((LiveData<Boolean>) o, n2);
            }
            case 15: {
                return this.onChangeCheckedCountState((LiveData<String>) o, n2);
            }
        }
    }

    /**
     * Only variable id 54, the one setViewModel also announces, is accepted; any other id returns
     * false so the caller knows the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(final int n, final Object viewModel) {
        if (54 == n) {
            this.setViewModel((ApprovalV2ViewModel) viewModel);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 for the paged list, which is handed to the recycler view through
     * submitApprovalList.
     */
    private boolean onChangePagedData(final LiveData<PagedList> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
            return true;
        }
    }

    /**
     * Bit 0x2 for the data load state, which shows or hides leftIcon.
     */
    public final boolean onChangeDataLoadState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Bit 0x4 for the data load event, which shows or hides rightIcon.
     */
    public final boolean onChangeDataLoadEvent(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Bit 0x1 for the selection value, which shows or hides subtitleView.
     */
    public final boolean onChangeSelectionState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Bit 0x400 for the approval leaves value, which sets subtitleText to visible or invisible.
     */
    public final boolean onChangeApprovalLeavesState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
        }
    }

    /**
     * Bit 0x8000 for the checked count text shown on checkBox.
     */
    public final boolean onChangeCheckedCountState(final LiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
            return true;
        }
    }

    /**
     * Bit 0x200 for the owner value, which sets the alpha of both icons and the opposite selected
     * states of commentView and dateView.
     */
    public final boolean onChangeOwnerState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Bit 0x80 for the search keyword text shown in valueText.
     */
    private boolean onChangeSearchKeywordState(final LiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Bit 0x8 for the bulk action value, which shows or hides containerLayout.
     */
    public final boolean onChangeBulkActionState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Bit 0x20 for the subtitle text, which is written into dateView.
     */
    public final boolean onChangeSubtitleState(final LiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Bit 0x10 for the text of slot 4, which is written into statusView.
     */
    public final boolean onChangeTitleText(final LiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Bit 0x800 for the select-all value, which shows or hides both badgeView and statusView.
     */
    public final boolean onChangeSelectAllState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
            return true;
        }
    }

    /**
     * Bit 0x1000 for the place event text, which is written into commentView.
     */
    public final boolean onChangePlaceEventState(final LiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
            return true;
        }
    }

    /**
     * Bit 0x4000 for the selection mode value, which sets checkBox's checked state.
     */
    public final boolean onChangeSelectionModeState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
            return true;
        }
    }

    /**
     * Bit 0x10000 makes every slot re-read its LiveData from the new model on the next bind and
     * re-register it, which replaces the observers held on the previous model's LiveData. Passing
     * null is accepted: each slot is then registered with null and every value falls back to false
     * or null.
     */
    public void setViewModel(@Nullable final ApprovalV2ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        // Reports a change to variable 54 to anything observing this binding's properties.
        this.notifyPropertyChanged(54);
        // Schedules executeBindings instead of binding at once, so several setter calls before the
        // next frame are merged into one pass.
        super.requestRebind();
    }

    /**
     * Runs in two phases: first it reads the values of every dirty slot into locals, then it
     * applies them to the views, guarding each phase with the same bit masks so that a value is
     * only written when it was just read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so a LiveData change that
        // arrives during the pass sets its bit again and is handled by the next pass rather than
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reads the field once into a local, so a setViewModel call on another thread cannot
        // switch models part-way through the pass.
        final ApprovalV2ViewModel viewModel = this.viewModel;
        float alpha2 = 0.0f;
        String titleText;
        String searchKeywordText;
        boolean selectAllState;
        boolean approvalLeavesState;
        boolean dataLoadEvent;
        boolean ownerFilterState;
        boolean bulkActionState;
        float alpha;
        String messageText;
        String subtitleText;
        int badgeColor;
        boolean ownerState;
        PagedList pagedData;
        boolean selectionState;
        String checkedCount;
        boolean selectionModeState;
        String placeEventText;
        boolean dataLoadState;
        boolean notOwnerState;
        // 0x3FFFF covers bits 0 to 17, the sixteen slots plus the new-model and full-rebind bits;
        // when none is set, the else branch below skips all reads.
        if ((0x3FFFFL & dirtyFlags) != 0x0L) {
            // Each slot's mask is its own bit plus 0x10000 and 0x20000. For example, flags of 0x1
            // match 0x30001, and so does a new view model (0x10000), but flags of 0x2 do not.
            if ((dirtyFlags & 0x30001L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSelectionState();
                } else {
                    data = null;
                }
                // Registering slot 0 with this LiveData replaces whatever was observed at that
                // slot before; registering null drops the observer, which is what happens when
                // there is no view model.
                this.updateLiveDataRegistration(0, data);
                // safeUnbox turns a missing LiveData or a null value into false, so the bound
                // views see false rather than a null Boolean.
                selectionState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                selectionState = false;
            }
            if ((dirtyFlags & 0x30002L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getDataLoadState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(1, data);
                dataLoadState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                dataLoadState = false;
            }
            if ((dirtyFlags & 0x30004L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getDataLoadEvent();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(2, data);
                dataLoadEvent = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                dataLoadEvent = false;
            }
            if ((dirtyFlags & 0x30008L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getBulkActionState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(3, data);
                bulkActionState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                bulkActionState = false;
            }
            if ((dirtyFlags & 0x30010L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCheckModeLabelState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(4, data);
                // Text slots are not unboxed; a missing LiveData or value leaves the text null,
                // which is then passed on to setText.
                if (data != null) {
                    titleText = (String) data.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x30020L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSubtitleState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(5, data);
                if (data != null) {
                    subtitleText = (String) data.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x30040L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getMessageState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(6, data);
                if (data != null) {
                    messageText = (String) data.getValue();
                } else {
                    messageText = null;
                }
            } else {
                messageText = null;
            }
            if ((dirtyFlags & 0x30080L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSearchKeywordState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(7, data);
                if (data != null) {
                    searchKeywordText = (String) data.getValue();
                } else {
                    searchKeywordText = null;
                }
            } else {
                searchKeywordText = null;
            }
            // The masked value is kept so the owner filter branch can reuse it instead of masking
            // again.
            long ownerFilterFlags = dirtyFlags & 0x30100L;
            if (ownerFilterFlags != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getOwnerFilterState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(8, data);
                ownerFilterState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (ownerFilterFlags != 0x0L) {
                    dirtyFlags |= ownerFilterState ? 2097152L : 1048576L;
                }
                // The badge tint is chosen from two color resources by the owner filter value and
                // applied together with badgeView's selected state below.
                badgeColor = getColorFromResource(this.badgeView, ownerFilterState ? R.color.activeColor : R.color.inactiveColor);
            } else {
                ownerFilterState = false;
                badgeColor = 0;
            }
            long ownerFlags = dirtyFlags & 0x30200L;
            if (ownerFlags != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getOwnerState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(9, data);
                ownerState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (ownerFlags != 0x0L) {
                    dirtyFlags |= ownerState ? 524288L : 262144L;
                }
                // Holds the alpha for a view that is not dimmed; it is used as rightIcon's alpha
                // when the owner value is false.
                float alpha3 = 1.0f;
                // For example, an owner value of true gives leftIcon alpha 1.0 and rightIcon 0.5;
                // false gives leftIcon 0.5 and rightIcon 1.0.
                alpha = ownerState ? 1.0f : 0.5f;
                boolean notOwner = !ownerState;
                if ((dirtyFlags & 0x30200L) != 0x0L) {
                    dirtyFlags |= !ownerState ? 8388608L : 4194304L;
                }
                alpha2 = ownerState ? 0.5f : alpha3;
                // The negated owner value, so dateView is selected exactly when commentView is
                // not.
                notOwnerState = ViewDataBinding.safeUnbox(notOwner);
            } else {
                alpha = 0.0f;
                ownerState = false;
                notOwnerState = false;
            }
            if ((dirtyFlags & 0x30400L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getApprovalLeavesState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(10, data);
                approvalLeavesState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                approvalLeavesState = false;
            }
            if ((dirtyFlags & 0x30800L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSelectAllState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(11, data);
                selectAllState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                selectAllState = false;
            }
            if ((dirtyFlags & 0x31000L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPlaceEventState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(12, data);
                if (data != null) {
                    placeEventText = (String) data.getValue();
                } else {
                    placeEventText = null;
                }
            } else {
                placeEventText = null;
            }
            if ((dirtyFlags & 0x32000L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPagedData();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(13, data);
                if (data != null) {
                    pagedData = (PagedList) data.getValue();
                } else {
                    pagedData = null;
                }
            } else {
                pagedData = null;
            }
            if ((dirtyFlags & 0x34000L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getSelectionModeState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(14, data);
                selectionModeState = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                selectionModeState = false;
            }
            if ((dirtyFlags & 0x38000L) != 0x0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCheckedCountState();
                } else {
                    data = null;
                }
                this.updateLiveDataRegistration(15, data);
                if (data != null) {
                    checkedCount = (String) data.getValue();
                } else {
                    checkedCount = null;
                }
            } else {
                checkedCount = null;
            }
        } else {
            // Nothing is dirty, so these defaults are never applied: every apply block below is
            // guarded by a mask that cannot match zero flags.
            alpha = 0.0f;
            alpha2 = 0.0f;
            selectionModeState = false;
            approvalLeavesState = false;
            ownerState = false;
            selectAllState = false;
            ownerFilterState = false;
            checkedCount = null;
            dataLoadState = false;
            titleText = null;
            badgeColor = 0;
            notOwnerState = false;
            bulkActionState = false;
            searchKeywordText = null;
            selectionState = false;
            messageText = null;
            subtitleText = null;
            placeEventText = null;
            pagedData = null;
            dataLoadEvent = false;
        }
        // Click listeners and the item animator are only set on a full rebind.
        if ((dirtyFlags & 0x20000L) != 0x0L) {
            this.titleView.setOnClickListener(this.mCallback8);
            this.subtitleView.setOnClickListener(this.mCallback7);
            this.badgeView.setOnClickListener(this.mCallback5);
            this.statusView.setOnClickListener(this.mCallback6);
            this.checkBox.setOnClickListener(this.mCallback4);
            this.dividerView.setOnClickListener(this.mCallback3);
            this.iconView.setOnClickListener(this.mCallback1);
            this.separatorView.setOnClickListener(this.mCallback2);
            // Set once per full rebind, together with the click listeners, and not again on
            // single-slot changes.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        // From here on, each block is guarded by the same mask as the read that produced its
        // value, so a slot's false or null default never overwrites a view when that slot was not
        // read.
        if ((dirtyFlags & 0x30001L) != 0x0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleView, selectionState);
        }
        if ((dirtyFlags & 0x30100L) != 0x0L) {
            ViewBindingAdaptersKt.setViewSelected(this.badgeView, ownerFilterState);
            ViewBindingAdaptersKt.setImageColorFilter(this.badgeView, badgeColor);
            // checkBox visibility is tied to the owner filter here while its text and checked
            // state come from slots 15 and 14 in separate blocks.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, ownerFilterState);
        }
        if ((dirtyFlags & 0x30800L) != 0x0L) {
            // badgeView's visibility comes from the select-all value while its selected state and
            // tint come from the owner filter; both blocks can run in the same pass, each setting
            // a different property.
            ViewBindingAdaptersKt.setVisibleOrGone(this.badgeView, selectAllState);
            ViewBindingAdaptersKt.setVisibleOrGone(this.statusView, selectAllState);
        }
        if ((dirtyFlags & 0x30010L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusView, titleText);
        }
        if ((dirtyFlags & 0x38000L) != 0x0L) {
            TextViewBindingAdapter.setText(this.checkBox, checkedCount);
        }
        if ((dirtyFlags & 0x34000L) != 0x0L) {
            ViewBindingAdaptersKt.setCheckBoxChecked(this.checkBox, selectionModeState);
        }
        if ((dirtyFlags & 0x30080L) != 0x0L) {
            TextViewBindingAdapter.setText(this.valueText, searchKeywordText);
        }
        if ((dirtyFlags & 0x30400L) != 0x0L) {
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.subtitleText, approvalLeavesState);
        }
        if ((dirtyFlags & 0x30008L) != 0x0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.containerLayout, bulkActionState);
        }
        if ((dirtyFlags & 0x30200L) != 0x0L) {
            // View.setAlpha exists from API level 11, so on older builds the icons keep their
            // alpha while the selection states below are still applied.
            if (getBuildSdkInt() >= 11) {
                this.leftIcon.setAlpha(alpha);
                this.rightIcon.setAlpha(alpha2);
            }
            // After this block commentView and dateView always have opposite selected states,
            // since one uses the owner value and the other its negation.
            ViewBindingAdaptersKt.setViewSelected(this.commentView, ownerState);
            ViewBindingAdaptersKt.setViewSelected(this.dateView, notOwnerState);
        }
        if ((dirtyFlags & 0x30002L) != 0x0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.leftIcon, dataLoadState);
        }
        if ((dirtyFlags & 0x30004L) != 0x0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.rightIcon, dataLoadEvent);
        }
        if ((dirtyFlags & 0x32000L) != 0x0L) {
            // A null list is passed on as well, which happens whenever there is no view model or
            // no current value.
            ViewBindingAdaptersKt.submitApprovalList(this.recyclerView, pagedData);
        }
        if ((dirtyFlags & 0x31000L) != 0x0L) {
            TextViewBindingAdapter.setText(this.commentView, placeEventText);
        }
        if ((dirtyFlags & 0x30020L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dateView, subtitleText);
        }
        if ((dirtyFlags & 0x30040L) != 0x0L) {
            ViewBindingAdaptersKt.setSubToolBarTitle(this.toolBar, messageText);
        }
    }

    /**
     * True while any bit is set, including a full rebind requested by invalidateAll that has not
     * yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces rather than adds to the flags; setting only 0x20000 is enough because every slot's
     * mask includes that bit, so the next pass re-reads all sixteen slots and also attaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 131072L;
        }
        this.requestRebind();
    }

    /**
     * Receives the id a ClickListeners instance was built with. A click is silently dropped when
     * no view model is set or the id has no case.
     */
    @Override
    public final void onClick(final int n, final View view) {
        switch (n) {
            default: {
                break;
            }
            // Id 7 is attached to subtitleView and calls requestReject on the view model.
            case 7: {
                final ApprovalV2ViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestReject();
                    return;
                }
                break;
            }
            // Ids 5 and 6 both toggle check mode (the view model's owner filter); they are wired to
            // badgeView and statusView.
            case 5: {
                final ApprovalV2ViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.toggleOwnerFilter();
                    return;
                }
                break;
            }
            // Ids 3 and 2 choose the others or the owner tab. They are wired to dividerView and
            // separatorView.
            case 3: {
                final ApprovalV2ViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.selectOwner(false);
                    return;
                }
                break;
            }
            // Id 8 is attached to titleView and calls approveSelected on the view model.
            case 8: {
                final ApprovalV2ViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    viewModel4.approveSelected();
                    return;
                }
                break;
            }
            case 6: {
                final ApprovalV2ViewModel viewModel5 = this.viewModel;
                if (viewModel5 != null) {
                    viewModel5.toggleOwnerFilter();
                    return;
                }
                break;
            }
            // Id 4 is attached to checkBox and calls toggleSelectAll on the view model.
            case 4: {
                final ApprovalV2ViewModel viewModel6 = this.viewModel;
                if (viewModel6 != null) {
                    viewModel6.toggleSelectAll();
                    return;
                }
                break;
            }
            case 2: {
                final ApprovalV2ViewModel viewModel7 = this.viewModel;
                if (viewModel7 != null) {
                    viewModel7.selectOwner(true);
                    return;
                }
                break;
            }
            // Id 1 is attached to iconView and calls showInfo on the view model.
            case 1: {
                final ApprovalV2ViewModel viewModel8 = this.viewModel;
                if (viewModel8 != null) {
                    viewModel8.showInfo();
                    return;
                }
                break;
            }
        }
    }
}
