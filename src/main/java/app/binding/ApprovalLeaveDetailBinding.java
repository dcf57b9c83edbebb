/*
 * Binds the leave-approval detail screen to an ApprovalLeaveViewModel. Three LiveData values from
 * the view model set the title row's visibility, the detail text and the rows given to the
 * recycler's adapter. Taps on three text views call back into view-model methods. All pending work
 * lives in one bit mask, mDirtyFlags: setters and LiveData callbacks OR bits into it under the
 * object lock, and executeBindings takes and clears it before touching views. While the view model
 * is null, every value binds as false or null and taps do nothing.
 */
package app.binding;

import adapters.ApprovalAdapter;
import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class ApprovalLeaveDetailBinding extends ApprovalLeaveBaseBinding implements ClickListeners.ClickHandler {

    /**
     * No other layouts are included, so mapBindings receives null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array: the
     * sub-toolbar to 5, the info layout to 6 and the button layout to 7.
     */
    public static final SparseIntArray viewsWithIds;
    public final LinearLayout container;
    public long mDirtyFlags;
    /**
     * Each listener forwards to onClick with its own source id (1, 2 or 3), and that id picks the
     * view-model method to call.
     */
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sub_toolbar, 5);
        viewsWithIds.put(R.id.info_layout, 6);
        viewsWithIds.put(R.id.button_layout, 7);
    }

    public ApprovalLeaveDetailBinding(DataBindingComponent component, View root) {
        // Collects the layout's views into an 8-slot array, where slots 0 to 4 come from tagged
        // views and slots 5 to 7 from viewsWithIds; the second constructor indexes into this
        // array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, includes, viewsWithIds));
    }

    public ApprovalLeaveDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes 3 as the local field count, one for each LiveData source registered in
        // executeBindings; slots are cast in the base class's argument order, for example slot 3
        // is titleView and slot 1 the recycler.
        super(component, root, 3, (IOTextView) bindings[3], (IOTextView) bindings[4], (IOTextView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (IRecyclerView) bindings[1], (IOSubToolBarV2View) bindings[5]);
        // The all-ones mask is replaced at once by invalidateAll, which leaves only the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.clickListener3 = new ClickListeners(this, 3);
        this.clickListener1 = new ClickListeners(this, 1);
        this.clickListener2 = new ClickListeners(this, 2);
        // Schedules the first pass, which is also the pass that attaches the click listeners,
        // because only the full-rebind bit does that.
        invalidateAll();
    }

    // Flags 1, 2 and 4 mark the three LiveData sources, 8 the view model and 16 a full rebind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared under the lock, so a change that arrives while views are
        // being set goes into a fresh mask and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ApprovalLeaveViewModel viewModel = this.viewModel;
        boolean titleVisible = false;
        String detailText = null;
        List listValue;
        // 31 covers every bit, and each inner test joins one LiveData bit with the view-model and
        // full-rebind bits: setViewModel alone sets 8, and 8 & 25, 8 & 26 and 8 & 28 are all
        // nonzero, so all three values are read again.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData titleVisibleData = viewModel != null ? viewModel.getModeVisible() : null;
                // Registering at local field 0 links this LiveData to onLiveDataChanged0 through
                // onFieldChange; passing null drops any earlier registration at that index.
                updateLiveDataRegistration(0, titleVisibleData);
                // A null LiveData or a null value unboxes to false, so the title view is hidden.
                titleVisible = ViewDataBinding.safeUnbox(titleVisibleData != null ? (Boolean) titleVisibleData.getValue() : null);
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData listData = viewModel != null ? viewModel.getApprovalItems() : null;
                updateLiveDataRegistration(1, listData);
                if (listData != null) {
                    listValue = (List) listData.getValue();
                } else {
                    listValue = null;
                }
            } else {
                listValue = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData detailTextData = viewModel != null ? viewModel.getTitleLive() : null;
                updateLiveDataRegistration(2, detailTextData);
                if (detailTextData != null) {
                    detailText = (String) detailTextData.getValue();
                }
            }
        } else {
            listValue = null;
        }
        // Listeners are attached only on a full rebind; a later view-model change keeps the same
        // listener objects, and onClick reads this.viewModel at tap time.
        if ((dirtyFlags & 16) != 0) {
            // titleView sends source 2, subtitleView sends 3 and detailView sends 1.
            this.titleView.setOnClickListener(this.clickListener2);
            this.subtitleView.setOnClickListener(this.clickListener3);
            this.detailView.setOnClickListener(this.clickListener1);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, titleVisible);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.detailView, detailText);
        }
        if ((dirtyFlags & 26) != 0) {
            // The dialog's rows go to its ApprovalAdapter.
            if (this.recyclerView.getAdapter() instanceof ApprovalAdapter && listValue != null) {
                ((ApprovalAdapter) this.recyclerView.getAdapter()).submitList(listValue);
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId == 1) {
            ApprovalLeaveViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.updateBottomButtons();
            }
        } else {
            if (sourceId == 2) {
                ApprovalLeaveViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.updateRequestDateChangeButton();
                }
            } else if (sourceId == 3) {
                ApprovalLeaveViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.showLeaveDataChangeRequest();
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask instead of ORing into it, leaving only bit 16, which every mask in
        // executeBindings includes, so all three values and the listeners are applied.
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, until the next executeBindings clears the mask.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // 54 is the only variable id this binding accepts and its value is cast to
        // ApprovalLeaveViewModel; any other id returns false so the caller knows the value was not
        // used.
        if (54 == variableId) {
            setViewModel((ApprovalLeaveViewModel) viewModel);
            return true;
        }
        return false;
    }

    /**
     * Stores the view model before setting bit 8, so the pass that requestRebind schedules reads
     * the new value; notifyPropertyChanged tells observers of this binding that the variable
     * changed.
     */
    public void setViewModel(ApprovalLeaveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // index is the local field number given to updateLiveDataRegistration, and each number
        // maps to its own dirty bit; an unknown index returns false.
        switch (index) {
            case 0:
                return onLiveDataChanged0((LiveData) localFieldObject, fieldId);
            case 1:
                return onLiveDataChanged1((LiveData) localFieldObject, fieldId);
            case 2:
                return onLiveDataChanged2((LiveData) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    public final boolean onLiveDataChanged0(LiveData liveData, int fieldId) {
        // Only fieldId 0 sets the bit; returning true lets the base class schedule a rebind, while
        // false leaves the views as they are.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onLiveDataChanged1(LiveData liveData, int fieldId) {
        // Same pattern as onLiveDataChanged0 but sets bit 2, the list source.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onLiveDataChanged2(LiveData liveData, int fieldId) {
        // Same pattern for bit 4, the detail text source.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

}
