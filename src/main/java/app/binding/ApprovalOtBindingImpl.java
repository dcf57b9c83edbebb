/*
 * Binds an approval detail layout to an ApprovalOTViewModel. Three LiveData values drive the title
 * view's visibility, the subtitle view's text and the recycler's list, and two click listeners
 * pass taps to the view model. LiveData observers call onFieldChange, which sets one dirty bit per
 * source; setViewModel and invalidateAll set their own bits and request a rebind. executeBindings
 * takes and clears the flags under the binding's own lock, then re-reads and re-registers only the
 * sources whose bits are set and pushes the new values to the views.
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
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.approvalV2.detail.ApprovalOTViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class ApprovalOtBindingImpl extends ApprovalOtBinding implements ClickListeners.ClickHandler {
    /**
     * A null value means the layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final IncludedLayouts includes = null;

    /**
     * Maps view ids to their slots in the bindings array, so the toolbar lands at index 4 and the
     * container at index 5; these views have ids but no bound expressions.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final LinearLayout rootLayout;

    public final View.OnClickListener callback2;

    public final View.OnClickListener callback1;

    // bits 0-2: observed live data, bit 3: view model, bit 4: full rebind
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.approvalOtToolBar, 4);
        viewsWithIds.put(R.id.approvalOtContainer, 5);
    }

    public ApprovalOtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array: slots 0 to 3 come from the tagged bound views, and
        // slots 4 and 5 come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    public ApprovalOtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData slots (0, 1 and 2) that
        // executeBindings passes to updateLiveDataRegistration.
        super(bindingComponent, root, 3, (IOTextView)bindings[3], (IOTextView)bindings[2], (LinearLayout)bindings[5], (IRecyclerView)bindings[1], (IOSubToolBarV2View)bindings[4]);
        this.dirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views.
        titleView.setTag(null);
        subtitleView.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        // The int given to each ClickListeners is the sourceId that onClick switches on: 2 goes to
        // cancel and 1 goes to finish.
        this.callback2 = new ClickListeners(this, 2);
        this.callback1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 16 is bit 4 alone. Every mask in executeBindings (25, 28, 26) includes it,
            // so the next pass re-reads all three sources and attaches the click listeners.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index used at registration: 0 is loading, 1 is items and 2 is
        // title; any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeItemsState((LiveData<ArrayList>) object, fieldId);
            }
            case 2: {
                return onChangeTitleState((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLoadingState(LiveData<Boolean> loadingState, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed. Any other id marks nothing and
        // returns false, which asks for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsState(LiveData<ArrayList> itemsState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleState(LiveData<String> titleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The id 54 belongs to the viewModel variable, and the same id is sent in
        // notifyPropertyChanged. Any other id is reported as not handled.
        if (54 == variableId) {
            setViewModel((ApprovalOTViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ApprovalOTViewModel ViewModel) {
        // The model is stored before the flag is set, so the rebind this requests reads the new
        // model and re-registers its LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives during the
            // pass sets fresh bits and triggers another rebind instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Boolean> loadingState1 = null;
        boolean loadingStateGetValue2 = false;
        LiveData<String> titleState3 = null;
        String titleStateGetValue4 = null;
        LiveData<List<Object>> itemsState5 = null;
        List<Object> itemsStateGetValue6 = null;
        ApprovalOTViewModel viewModel = this.mViewModel;
        // 0x1f is bits 0 to 4 together, so this block runs when any source, the model or a full
        // rebind is pending.
        if ((0x1fL & dirtyFlags) != 0) {
            // Each mask is 16 | 8 plus one LiveData bit (25 is loading, 28 is title, 26 is items).
            // For example, a title-only change gives flags = 4: 4 & 25 = 0, 4 & 28 = 4 and 4 & 26
            // = 0, so only the title is re-read.
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    loadingState1 = viewModel.getLoadingState();
                }
                // Registration runs even when the value is null, so the observer on a previous
                // model's LiveData is dropped when the model or its getter yields null.
                updateLiveDataRegistration(0, loadingState1);

                if (loadingState1 != null) {
                    // read viewModel.getLoadingState().getValue()
                    Boolean loadingStateGetValue1 = loadingState1.getValue();
                    // safeUnbox turns a null Boolean into false, so a missing value is treated the
                    // same as false.
                    loadingStateGetValue2 = safeUnbox(loadingStateGetValue1);
                }
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitleState()
                    titleState3 = viewModel.getTitleState();
                }
                updateLiveDataRegistration(2, titleState3);

                if (titleState3 != null) {
                    // read viewModel.getTitleState().getValue()
                    titleStateGetValue4 = titleState3.getValue();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    // read viewModel.getItemsState()
                    itemsState5 = viewModel.getItemsState();
                }
                updateLiveDataRegistration(1, itemsState5);

                if (itemsState5 != null) {
                    // read viewModel.getItemsState().getValue()
                    itemsStateGetValue6 = itemsState5.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind. They do not depend on the model, because
        // onClick reads mViewModel at the moment of the tap.
        if ((dirtyFlags & 16) != 0) {
            this.titleView.setOnClickListener(callback2);
            this.subtitleView.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 25) != 0) {
            // The title view's visibility follows the loading LiveData, reset to false when no
            // model or value exists.
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, loadingStateGetValue2);
        }
        if ((dirtyFlags & 28) != 0) {
            // The subtitle view shows the title LiveData's text; a null value is passed on to the
            // adapter unchanged.
            TextViewBindingAdapter.setText(this.subtitleView, titleStateGetValue4);
        }
        // The list is submitted only when the recycler's adapter is an ApprovalAdapter and the
        // value is non-null; otherwise the recycler keeps whatever list it already has.
        if ((dirtyFlags & 26) != 0) {
            // The dialog's rows go to its ApprovalAdapter.
            if (this.recyclerView.getAdapter() instanceof ApprovalAdapter && itemsStateGetValue6 != null) {
                ((ApprovalAdapter) this.recyclerView.getAdapter()).submitList(itemsStateGetValue6);
            }
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // sourceId 1 comes from callback1, which is on subtitleView, and calls onFinishClick.
        // sourceId 2 comes from callback2, which is on titleView, and calls onCancelClick.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                ApprovalOTViewModel viewModel = this.mViewModel;
                // With no model set, the tap is ignored.
                if (viewModel != null) {
                    viewModel.onFinishClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ApprovalOTViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
        }
    }
}
