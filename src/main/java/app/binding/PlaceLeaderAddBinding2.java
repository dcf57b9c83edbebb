/*
 * Binds a title view, a list view and a root layout to a PlaceLeaderAddViewModel. The save-enabled
 * and ui-models LiveData are observed under local ids 0 and 1. Their changes, and setViewModel,
 * set bits in mDirtyFlags. executeBindings takes and clears those bits to enable or disable the
 * title view and to submit the list. The title view also serves as the save control: its debounced
 * click calls saveWorkplace on the current view model.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class PlaceLeaderAddBinding2 extends PlaceLeaderAddBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the sub toolbar is looked up by id, at slot 3.
     */
    public static final SparseIntArray sViewsWithIds;

    // Dirty bits: 0x1 save enabled, 0x2 ui models, 0x4 view model, 0x8 everything.
    public long mDirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array, kept by this class rather than the superclass.
     */
    public final ConstraintLayout constraintRoot;

    public final View.OnClickListener onClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 3);
    }

    public PlaceLeaderAddBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots, matching indices 0 to 3 used in the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PlaceLeaderAddBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, one for each case in onFieldChange.
        super(bindingComponent, root, 2
                , (IOTextView) bindings[2]
                , (IRecyclerView) bindings[1]
                , (IOSubToolBarV2View) bindings[3]
        );
        this.titleView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, so onClick calls saveWorkplace without checking
        // the id.
        this.onClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the save-enabled LiveData and id 1 the ui-models LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeLoading((LiveData) object, fieldId);
        case 1 :
            return onChangeListLoading((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoading(LiveData Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListLoading(LiveData listLoading, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets changes made during this pass set bits for the next one.
            mDirtyFlags = 0;
        }
        boolean loadingGetValueJavaLangObjectNull = false;
        java.lang.Boolean saveEnabledLiveGetValue = null;
        LiveData uiModelsLive = null;
        LiveData saveEnabledLive = null;
        List uiModelsLiveGetValue = null;
        PlaceLeaderAddViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is save enabled, view model or everything, so a ui-models change (0x2) alone
            // skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.getSaveEnabledLive() : null
                    saveEnabledLive = ((viewModel) != (null)) ? (viewModel.getSaveEnabledLive()) : (null);
                    updateLiveDataRegistration(0, saveEnabledLive);


                    // read viewModel.getSaveEnabledLive().getValue()
                    saveEnabledLiveGetValue = ((saveEnabledLive != null) ? (Boolean) saveEnabledLive.getValue() : null);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSaveEnabledLive().getValue())
                    loadingGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(saveEnabledLiveGetValue);
            }
            // 0xe is ui models, view model or everything.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.getUiModelsLive() : null
                    uiModelsLive = ((viewModel) != (null)) ? (viewModel.getUiModelsLive()) : (null);
                    // Re-registering id 1 with the new model's LiveData moves observation onto it.
                    updateLiveDataRegistration(1, uiModelsLive);


                    if (uiModelsLive != null) {
                        // read viewModel.getUiModelsLive().getValue()
                        uiModelsLiveGetValue = (List) uiModelsLive.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, after setViewModel the bits are 0x4. 0x4 & 0xd is non-zero, so the
            // enabled state is refreshed from the new model.
            this.titleView.setEnabled(loadingGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Attached only under 0x8, once per invalidateAll.
                ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView, onClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the view model or its list value is absent.
            ViewBindingAdaptersKt.submitListItems(this.listView, uiModelsLiveGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PlaceLeaderAddViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = ((viewModel) != (null));
        // Clicks with no view model set do nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.saveWorkplace();
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the everything bit, which every mask in executeBindings()
                // includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 54 :
                    setViewModel((PlaceLeaderAddViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(PlaceLeaderAddViewModel ViewModel) {
        // Bit 0x4 falls inside both 0xd and 0xe, so a new model refreshes the title state and the
        // list on the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
