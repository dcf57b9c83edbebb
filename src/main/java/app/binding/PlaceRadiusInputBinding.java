/*
 * Keeps a radius text field and a LiveData held by the item in sync in both directions. setItem
 * stores the item and sets bit 0x2. executeBindings then observes the item's input LiveData as
 * field slot 0, copies its value into the field and applies the item's background. Edits flow back
 * through inputChangedListener into the same LiveData; its change calls onFieldChange, sets bit
 * 0x1 and schedules another pass. The map, buttons and error text are only resolved into the
 * superclass and are not bound here.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import databinding.CheckPlaceMapInputRadiusBinding;
import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding of the map and radius row (check_place_map_input_radius): two-way binding of the radius
 * text field to the item's input LiveData, with the background taken from the item.
 */
public class PlaceRadiusInputBinding extends CheckPlaceMapInputRadiusBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Writes the edited text back into the item's input LiveData
    public InverseBindingListener inputChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The value is written only when both the item and its input LiveData exist; otherwise
            // the edit stays in the field alone.
            final String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PlaceRadiusInputBinding.this.input);
            final PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius radiusItem = PlaceRadiusInputBinding.this.mItem;
            if (radiusItem != null) {
                final MutableLiveData input = radiusItem.getInput();
                if (input != null) {
                    // setValue must run on the main thread, and text change callbacks for the
                    // field run there.
                    input.setValue(textString);
                }
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    /** The card that holds the map. */
    public final CardView mapCard;
    /** The unit label beside the radius input. */
    public final IOTextView unitText;

    static {
        sIncludes = null;
        // Slots 2 to 9 are found by id; slot 1, the radius field, and slot 0 come from the
        // layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.circularMapView, 2);
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.currentMapView, 3);
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.minusBtn, 4);
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.plusBtn, 5);
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.errorText, 6);
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.unitText, 7);
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.previewBtn, 8);
        ((SparseIntArray)PlaceRadiusInputBinding.sViewsWithIds).put(R.id.okBtn, 9);
    }

    public PlaceRadiusInputBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, PlaceRadiusInputBinding.sIncludes, PlaceRadiusInputBinding.sViewsWithIds));
    }

    public PlaceRadiusInputBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 1 is one observed local field: the input LiveData that executeBindings registers.
        super(bindingComponent, view, 1, (IOMapViewV2)array[3], (IOTextView)array[5], (ImageView)array[8], (IOEditText)array[1], (IOTextView)array[6], (ImageView)array[4], (IOTextView)array[9]);
        this.input.setTag((Object)null);
        this.mapCard = (CardView) array[2];
        this.unitText = (IOTextView) array[7];
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onInputChanged(final MutableLiveData mutableLiveData, final int n) {
        // A change in the observed LiveData arrives here with n equal to 0 and sets bit 0x1. Only
        // the 0x7 mask covers that bit, so only the text is refreshed.
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onInputChanged((MutableLiveData) o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (25 == n) {
            this.setItem((PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius) o);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(final PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius radiusItem) {
        this.mItem = radiusItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius radiusItem = this.mItem;
        // Mask 0x7 covers 0x1 (input value changed), 0x2 (new item) and 0x4 (full invalidate).
        final long n = 0x7L & dirtyFlags;
        String text = null;
        Drawable includeLayout = null;
        if (n != 0x0L) {
            if ((dirtyFlags & 0x6L) != 0x0L && radiusItem != null) {
                includeLayout = radiusItem.getBackground();
            }
            LiveData input = (radiusItem != null) ? radiusItem.getInput() : null;
            // Registering on every pass moves observation to the current item's LiveData; with a
            // null item, nothing is observed.
            this.updateLiveDataRegistration(0, input);
            if (input != null) {
                // A null LiveData value leaves text null, which clears the field.
                text = (String) input.getValue();
            }
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            // Only a new item or a full invalidate changes the background; a text edit does not.
            ViewBindingAdapter.setBackground(this.input, includeLayout);
        }
        if (n != 0x0L) {
            // The adapter skips setText when the text already matches, so the value written back
            // by inputChangedListener does not reset the field or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, text);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // Attached once, on a full invalidate; the nulls register no before, on or after
            // callbacks, only the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.inputChangedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
