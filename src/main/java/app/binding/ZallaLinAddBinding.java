/*
 * Binds a ZallaLinAddViewModel to an add screen built on MapWorkplaceBinding. Four LiveData values
 * drive a toggle image, a button's enabled state, a subtitle's visibility and the recycler view's
 * list. Changes are stored as bits in dirtyFlags by the LiveData callbacks, setViewModel and
 * invalidateAll, and executeBindings applies them in one pass. That pass snapshots and clears the
 * bits, re-reads the matching LiveData and updates the matching views. Taps on the title text and
 * the toggle image return through onClick with source ids 2 and 1 and call the current view model.
 */
package app.binding;

import callback.ClickListeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.zallalin.dialog.ZallaLinAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

import res.R;

public class ZallaLinAddBinding extends MapWorkplaceBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 5 to 10 of the bindings array. Slots 0 to 4 are the views
     * whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ZallaLinAddBinding.sViewsWithIds.put(R.id.toolbar, 5);
        ZallaLinAddBinding.sViewsWithIds.put(R.id.coordinator_layout, 6);
        ZallaLinAddBinding.sViewsWithIds.put(R.id.app_bar, 7);
        ZallaLinAddBinding.sViewsWithIds.put(R.id.map_card, 8);
        ZallaLinAddBinding.sViewsWithIds.put(R.id.map_view, 9);
        ZallaLinAddBinding.sViewsWithIds.put(R.id.frame_container, 10);
    }

    public final LinearLayout rootLayout;
    public final ImageView toggleImage;
    public final View.OnClickListener buttonClickListener;
    public final View.OnClickListener imageClickListener;
    // Pending-change bits: 0x1-0x8 observed LiveData, 0x10 view model, 0x20 full rebind.
    public long dirtyFlags;

    public ZallaLinAddBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // Requests 11 slots, indices 0 to 10, covering every index the other constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, ZallaLinAddBinding.sIncludes, ZallaLinAddBinding.sViewsWithIds));
    }

    public ZallaLinAddBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 4 is the count of observable local fields, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, view, 4, (AppBarLayout) bindings[7], (IOTextView) bindings[4], (IOTextView) bindings[2], (CardView) bindings[8], (IOMapViewV2) bindings[9], (IRecyclerView) bindings[3], (CoordinatorLayout) bindings[6], (IOSubToolBarV2View) bindings[5], (FrameLayout) bindings[10]);
        super.titleText.setTag(null);
        super.subtitleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // toggleImage is held here rather than in the base class, because executeBindings both
        // reads its Context and sets its drawable and listener.
        this.toggleImage = (ImageView) bindings[1];
        this.toggleImage.setTag(null);
        super.recyclerView.setTag(null);
        // -1 is replaced at once by invalidateAll, which leaves only 0x20 set.
        this.dirtyFlags = -1L;
        this.setRootTag(view);
        // The ids are the sourceId values in onClick: 2 calls addZallaLin and 1 calls toggle.
        this.buttonClickListener = new ClickListeners(this, 2);
        this.imageClickListener = new ClickListeners(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 instead of OR-ing. This is enough because 0x20 is included in every
            // mask executeBindings tests.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId matches the registration index used in executeBindings: 0 toggle state, 1
        // valid state, 2 widget list, 3 locating state.
        switch (localFieldId) {
            case 0:
                return this.onFirstLiveDataChanged((LiveData) object, fieldId);
            case 1:
                return this.onSecondLiveDataChanged((LiveData) object, fieldId);
            case 2:
                return this.onThirdLiveDataChanged((LiveData) object, fieldId);
            case 3:
                return this.onFourthLiveDataChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {
        // Only variable id 54 is handled. Any other id returns false so the caller knows it was
        // not consumed.
        if (54 == variableId) {
            this.setViewModel((ZallaLinAddViewModel) object);
            return true;
        }
        return false;
    }

    public final boolean onSecondLiveDataChanged(final LiveData data, final int fieldId) {
        // Only fieldId 0 marks the field dirty, and other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFirstLiveDataChanged(final LiveData data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdLiveDataChanged(final LiveData data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFourthLiveDataChanged(final LiveData data, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(final ZallaLinAddViewModel viewModel) {
        // Bit 0x10 lies in masks 0x31, 0x32, 0x34 and 0x38, so a new model causes every LiveData
        // to be fetched again and re-registered.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // A null view model makes both taps no-ops.
        switch (sourceId) {
            case 2: {
                final ZallaLinAddViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.addZallaLin();
                    break;
                }
                break;
            }
            case 1: {
                final ZallaLinAddViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.toggle();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        Boolean locatingValue = null;
        Drawable toggleDrawable = null;
        int drawableId = 0;
        boolean valid = false;
        ArrayList list = null;
        boolean locating = false;
        // Snapshot and reset happen under one lock, so bits set during binding carry over to the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ZallaLinAddViewModel viewModel = this.mViewModel;
        // 0x3F is the union of all pending bits.
        if ((0x3FL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x31L) != 0x0L) {
                final LiveData<Boolean> toggleState = (viewModel != null) ? viewModel.getToggleState() : null;
                this.updateLiveDataRegistration(0, toggleState);
                // A missing model or a null value unboxes to false, which selects the off
                // drawable.
                final boolean toggled = ViewDataBinding.safeUnbox((toggleState != null) ? toggleState.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0x0L) {
                    // Marks which drawable branch was chosen.
                    dirtyFlags |= (toggled ? 128L : 64L);
                }
                final Context context = this.toggleImage.getContext();
                Drawable drawable;
                // For example, a toggle state of true with bit 0x1 set loads ic_toggle_on from the
                // image's own Context. A value of false loads ic_toggle_off.
                if (toggled) {
                    drawableId = design.R.drawable.ic_toggle_on;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
                } else {
                    drawableId = design.R.drawable.ic_toggle_off;
                    drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
                }
                toggleDrawable = drawable;
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                final LiveData<Boolean> validState = (viewModel != null) ? viewModel.getValidState() : null;
                this.updateLiveDataRegistration(1, validState);
                // A null value gives false, which disables titleText below.
                valid = ViewDataBinding.safeUnbox((validState != null) ? validState.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {
                final LiveData<? extends ArrayList> widgetList = (viewModel != null) ? viewModel.getWidgetList() : null;
                this.updateLiveDataRegistration(2, widgetList);
                if (widgetList != null) {
                    list = widgetList.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0x0L) {
                final LiveData<Boolean> locatingState = (viewModel != null) ? viewModel.getLocatingState() : null;
                this.updateLiveDataRegistration(3, locatingState);
                if (locatingState != null) {
                    locatingValue = locatingState.getValue();
                }
                // Unboxing happens after the null check, so a missing LiveData and a null value
                // both give false.
                locating = ViewDataBinding.safeUnbox(locatingValue);
            }
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            super.titleText.setEnabled(valid);
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Listeners are set only on a full rebind, because they do not depend on view model
            // data.
            super.titleText.setOnClickListener(this.buttonClickListener);
            this.toggleImage.setOnClickListener(this.imageClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            // Passes locating to setVisibilityInverted, refreshed only when bit 0x38 shows the
            // locating state was re-read.
            ViewBindingAdaptersKt.setVisibilityInverted(super.subtitleText, locating);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            // Passes the drawable chosen above. The adapter's name indicates that a null drawable
            // leaves the current image.
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.toggleImage, toggleDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            // list stays null when the widget LiveData is missing, and that null is passed to the
            // adapter unchanged.
            ViewBindingAdaptersKt.submitListToVariousAdapters(super.recyclerView, list);
        }
    }
}
