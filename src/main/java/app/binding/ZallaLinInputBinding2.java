/*
 * Binds an input screen's views to a ZallaLinInputViewModel. Five observed LiveData values and the
 * view-model reference each own a bit in dirtyFlags; a change sets its bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, re-reads and re-registers the
 * flagged values, then updates textName's enabled state, an edit-mode icon, a text, a visibility
 * and the nearby list. Two click listeners share one onClick and are told apart by source id: 1
 * toggles edit mode and 2 saves.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.zallalin.main.ZallaLinInputViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Implements ClickListeners.ClickHandler so both click listeners report back to onClick.
 */
public class ZallaLinInputBinding2 extends ZallaLinInputBinding implements ClickListeners.ClickHandler {

    // views
    public final LinearLayout containerLayout;
    /**
     * Slot 2 of the view array; shows the edit-mode icon and toggles edit mode when clicked.
     */
    public final ImageView iconView;

    // event listeners
    public final View.OnClickListener iconClickHandler;
    /**
     * Attached to textName; its id 2 selects the save branch in onClick.
     */
    public final View.OnClickListener submitClickHandler;

    /**
     * Pending-update bits: 0x1 valid flag, 0x2 edit mode, 0x4 auth-mode title, 0x8 widgets, 0x10
     * loading-success flag (bit n matches registration id n), 0x20 new view model, 0x40 full
     * invalidate. The -1 start value is replaced by 0x40 in the constructor.
     */
    public long dirtyFlags = -1L;

    public ZallaLinInputBinding2(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 12 view slots, with viewIdMap supplying slots 6 to 11.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewIdMap));
    }

    public ZallaLinInputBinding2(DataBindingComponent bindingComponent, View view, Object[] bvs) {
        // 5 is the number of LiveData registration ids (0 to 4) that executeBindings uses.
        super(bindingComponent, view, 5
                , (AppBarLayout) bvs[8]
                , (IOTextView) bvs[5]
                , (IOTextView) bvs[3]
                , (CardView) bvs[9]
                , (IOTextView) bvs[1]
                , (IOMapViewV2) bvs[10]
                , (IRecyclerView) bvs[4]
                , (CoordinatorLayout) bvs[7]
                , (IOSubToolBarV2View) bvs[6]
                , (FrameLayout) bvs[11]
        );

        this.textName.setTag(null);
        this.textAddress.setTag(null);
        this.textRadius.setTag(null);

        this.containerLayout = (LinearLayout) bvs[0];
        this.containerLayout.setTag(null);
        this.iconView = (ImageView) bvs[2];
        this.iconView.setTag(null);

        this.listNearby.setTag(null);

        setRootTag(view);

        // The ids 1 and 2 match the cases in onClick: the icon toggles edit mode and textName
        // saves.
        this.iconClickHandler = new ClickListeners(this, 1);
        this.submitClickHandler = new ClickListeners(this, 2);

        // Queues the first full pass, which attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so changes during the view writes are kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isButtonEnabled = false;
        String summary = null;
        ArrayList widgets = null;
        boolean editMode = false;
        Drawable iconDrawable = null;
        boolean isLoading = false;

        ZallaLinInputViewModel vm = this.viewModel;
        // 0x7f covers every bit. Each inner mask is one value bit plus 0x60, so a new view model
        // or a full invalidate re-reads all five values.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // viewModel?.validFlag
                LiveData validFlag = vm != null ? vm.isValid() : null;
                updateLiveDataRegistration(0, validFlag);
                // With no view model or a null value, safeUnbox yields false and textName is
                // disabled.
                isButtonEnabled = ViewDataBinding.safeUnbox(validFlag != null ? (Boolean) validFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // viewModel?.editMode
                LiveData editModeData = vm != null ? vm.getEditModeLive() : null;
                updateLiveDataRegistration(1, editModeData);
                editMode = ViewDataBinding.safeUnbox(editModeData != null ? (Boolean) editModeData.getValue() : null);
                if ((dirtyFlags & 0x62L) != 0)
                    dirtyFlags |= editMode ? 0x100L : 0x80L;

                // Example: editMode true picks iconEditOn; false, or a null value unboxed to
                // false, picks iconEditOff. Both are resolved against iconView's context.
                iconDrawable = editMode
                        ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.iconEditOn)
                        : AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.iconEditOff);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // viewModel?.authModeTitle
                LiveData radiusData = vm != null ? vm.getAuthModeTitleLive() : null;
                updateLiveDataRegistration(2, radiusData);
                // Registration id 2 ties this LiveData to onFieldChange source 2; the string goes
                // to textRadius.
                summary = radiusData != null ? (String) radiusData.getValue() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // viewModel?.widgets
                LiveData listData = vm != null ? vm.getWidgetsLive() : null;
                updateLiveDataRegistration(3, listData);
                // The LiveData value is cast to ArrayList, so it must hold an ArrayList or null.
                widgets = listData != null ? (ArrayList) listData.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // viewModel?.loadingState
                LiveData stateData = vm != null ? vm.getLoadingSuccessEvent() : null;
                updateLiveDataRegistration(4, stateData);
                // A missing loading value unboxes to false before it reaches
                // setVisibilityInverted.
                isLoading = ViewDataBinding.safeUnbox(stateData != null ? (Boolean) stateData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.textName.setEnabled(isButtonEnabled);
        }
        // 0x40 comes only from invalidateAll, so the listeners are attached once per full
        // invalidate, not on each view-model change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.textName.setOnClickListener(this.submitClickHandler);
            this.iconView.setOnClickListener(this.iconClickHandler);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.textAddress, isLoading);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.textRadius, summary);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Written only when bit 0x2 or 0x60 is set, so the icon follows edit-mode changes and
            // view-model swaps.
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.iconView, iconDrawable);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // widgets is null when there is no view model or no value, and it is passed on as is.
            ViewBindingAdaptersKt.submitListToVariousAdapters(this.listNearby, widgets);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Branches on the id each ClickListeners was built with; an unknown id does nothing, as
        // does a click without a view model.
        switch (sourceId) {
            case 1:
                ZallaLinInputViewModel wkViewModel = this.viewModel;
                if (wkViewModel != null) {
                    wkViewModel.toggleEditMode();
                }
                break;
            case 2:
                // wkViewModel is declared in the case 1 branch, but its scope is the whole switch
                // block, so case 2 assigns it before use.
                wkViewModel = this.viewModel;
                if (wkViewModel != null) {
                    wkViewModel.save();
                }
                break;
        }
    }

    //region --- invalidates

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 instead of ORing it; every block checks a mask containing 0x40, so the
            // next pass redoes everything.
            this.dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int sourceId, Object observable, int fieldId) {
        // Each case sets bit 1 << sourceId, matching its updateLiveDataRegistration id; for
        // example, source 1, the edit-mode registration, sets 0x2.
        switch (sourceId) {
            case 0:
                return onChangeButtonEnabled((LiveData) observable, fieldId);
            case 1:
                return onChangeEditMode((LiveData) observable, fieldId);
            case 2:
                return onChangeSummary((LiveData) observable, fieldId);
            case 3:
                return onChangeItems((LiveData) observable, fieldId);
            case 4:
                return onChangeBusy((LiveData) observable, fieldId);
        }
        return false;
    }

    public final boolean onChangeButtonEnabled(LiveData observable, int fieldId) {
        // Only field id 0 marks a change; other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditMode(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummary(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusy(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int sourceId, Object variable) {
        // Only variable id 54, the one announced by notifyPropertyChanged in setViewModel, is
        // accepted.
        if (54 == sourceId) {
            setViewModel((ZallaLinInputViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ZallaLinInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every per-value mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new view model
            // re-reads and re-registers all five values, while the 0x40 listener block is skipped.
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    //endregion

    //region --- static binding ids

    public final static ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to array slots 6 to 11, which the constructor casts; for example, mapView goes
     * to slot 10 as an IOMapViewV2.
     */
    public final static SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.subToolbar, 6);
        viewIdMap.put(R.id.coordinatorLayout, 7);
        viewIdMap.put(R.id.appBarLayout, 8);
        viewIdMap.put(R.id.cardView, 9);
        viewIdMap.put(R.id.mapView, 10);
        viewIdMap.put(R.id.frameContainer, 11);
    }
    //endregion
}
