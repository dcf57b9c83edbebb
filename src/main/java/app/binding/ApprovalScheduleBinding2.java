/*
 * Binds a screen layout to an ApprovalScheduleViewModel. Three LiveData values from the model
 * drive three things: the title text's visibility, the subtitle text, and the list submitted to
 * the recycler view's adapter. Taps on the two texts call back into the model. Setters, LiveData
 * change callbacks and invalidateAll record work as bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks
 * match. The flag word is shared state guarded by synchronizing on the binding. The constructor
 * ends with invalidateAll so the first pass attaches the click listeners.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleViewModel;

public class ApprovalScheduleBinding2 extends ApprovalScheduleBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // Untagged views that have ids are placed into binding indices 4 and 5 through this map.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sub_toolbar, 4);
        viewIds.put(R.id.schedule_layout, 5);
    }
    /**
     * Bit map of pending work. Bits 0x1, 0x2 and 0x4 are set by changes in LiveData slots 0, 1 and
     * 2. Bit 0x8 is set by setModel and 0x10 by invalidateAll. The initial -1 marks every bit
     * dirty until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View.OnClickListener confirmClickListener;
    @NonNull
    public final View.OnClickListener cancelClickListener;

    /**
     * mapBindings walks the inflated tree into a 6-entry array. Tagged views fill indices 0 to 3
     * by their tag and the viewIds entries fill 4 and 5.
     */
    public ApprovalScheduleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                includes, viewIds));
    }
    public ApprovalScheduleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers LiveData in. Each index
        // is cast to the view type the parent expects, so the layout must put those view types at
        // those indices.
        super(bindingComponent, root, 3
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[1]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[4]
        );
        // The tags mapBindings used to find these views are cleared once the views are found.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        cancelClickListener = new ClickListeners(this,2);
        // Each wrapper is built with this binding and a source id; onClick switches on 1 for the
        // confirm listener and 2 for the cancel listener.
        confirmClickListener = new ClickListeners(this,1);
        // Replaces the initial -1 with 0x10, so the first pass attaches the click listeners; later
        // passes without 0x10 leave them as set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x10 alone makes every block in executeBindings run,
            // because it is part of each mask tested there (0x1f, 0x19, 0x1c, 0x1a and 0x10).
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 and bits from change callbacks
            // not yet bound.
            return dirtyFlags != 0;
        }
    }
    /**
     * Callback for slot 1, which executeBindings registers with getItemsLive. Only fieldId 0
     * counts: it marks 0x2 so the list block re-runs, and other ids return false.
     */
    private boolean onLoadingChanged(LiveData Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Callback for slot 0, which holds getLoadingLive. fieldId 0 marks 0x1, which re-runs the
     * visibility block (mask 0x19).
     */
    private boolean onTitleChanged(LiveData Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Callback for slot 2, which holds getTitleLive. fieldId 0 marks 0x4, which re-runs the
     * subtitle block (mask 0x1c).
     */
    private boolean onSubtitleChanged(LiveData Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData) object, fieldId);
            case 1 :
                return onLoadingChanged((LiveData) object, fieldId);
            case 2 :
                return onSubtitleChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 54 is the only one accepted. Any other id returns false, telling the caller
        // the variable was not applied here.
        if (54 == variableId) {
            setModel((ApprovalScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x8 so all three LiveData blocks re-read from the new model, and notifies property 54
     * before the rebind. With a null model, the next pass does several things. It unregisters
     * every slot and passes false to the visibility call. It also sets the subtitle to null and
     * leaves the list untouched.
     */
    public void setModel(@Nullable ApprovalScheduleViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Sources 2 and 1 call refresh and onPrimaryAction on the model read at tap time. With no
        // model set the tap does nothing, and other source ids are ignored.
        switch (sourceId) {
            case 2: {
                ApprovalScheduleViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
            case 1: {
                ApprovalScheduleViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.onPrimaryAction();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Takes and zeroes the bits under the lock. A change arriving while views are updated then
        // sets a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        LiveData viewModelLoading = null;
        LiveData viewModelSubtitle = null;
        String viewModelSubtitleValue = null;
        LiveData viewModelItems = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue = false;
        Boolean viewModelLoadingValue = null;
        ArrayList viewModelItemsValue = null;
        ApprovalScheduleViewModel viewModel = this.viewModel;

        // 0x1f is the union of all five bits; each read below then checks its own narrower mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs for a slot 0 change, a new model or a full invalidate. Re-registering slot 0
            // with the current LiveData, or null when there is no model, keeps the observer on the
            // model now held.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.Loading
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingLive();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                // A missing LiveData and a null value both reach safeUnbox as null and become
                // false.
                if (viewModelLoading != null) {
                    // read viewModel.Loading.getValue()
                    viewModelLoadingValue = (Boolean) viewModelLoading.getValue();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.Loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoadingValue);
            }
            // Runs for a slot 2 change (0x4), a new model or a full invalidate. The String from
            // getTitleLive ends up in subtitleText.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.Subtitle
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getTitleLive();
                }
                    updateLiveDataRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.Subtitle.getValue()
                    viewModelSubtitleValue = (String) viewModelSubtitle.getValue();
                }
            }
            // Runs for a slot 1 change (0x2), a new model or a full invalidate; the item list is
            // re-read from getItemsLive.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.Items
                if (viewModel != null) {
                    viewModelItems = viewModel.getItemsLive();
                }
                updateLiveDataRegistration(1, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.Items.getValue()
                    viewModelItemsValue = (ArrayList) viewModelItems.getValue();
                }
            }
        }
        // Listener wiring needs no data, so it runs only on a pass carrying 0x10. The cancel
        // listener (source 2) goes on titleText and the confirm listener (source 1) on
        // subtitleText.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(cancelClickListener);
            this.subtitleText.setOnClickListener(confirmClickListener);
        }
        // Example: a slot 0 change sets only 0x1. 0x1 & 0x19 is non-zero, but 0x1 & 0x1c and 0x1 &
        // 0x1a are zero, so only titleText's visibility is updated.
        if ((dirtyFlags & 0x19L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleValue);
        }
        // If the adapter is another type or the list value is null, nothing is submitted and the
        // rows already shown stay.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The dialog's rows go to its ApprovalAdapter.
            if (this.recyclerView.getAdapter() instanceof adapters.ApprovalAdapter && viewModelItemsValue != null) {
                ((adapters.ApprovalAdapter) this.recyclerView.getAdapter()).submitList(viewModelItemsValue);
            }
        }
    }

}
