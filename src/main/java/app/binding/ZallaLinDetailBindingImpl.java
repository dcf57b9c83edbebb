/*
 * Keeps one detail screen's views in step with a view model that exposes several LiveData values,
 * and forwards two view clicks back to it. Each observed LiveData owns one bit in mDirtyFlags, and
 * so do the view-model variable and the full-invalidate request. When a rebind is requested,
 * executeBindings takes a snapshot of those bits, re-reads only the values whose bits are set, and
 * then touches only the views that depend on them. The click listeners built in the constructor
 * call back into onClick with a source id.
 */
package app.binding;

import callback.ClickListeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel;

public class ZallaLinDetailBindingImpl extends ZallaLinDetailBinding implements ClickListeners.ClickHandler {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots 6 to 11 in the bindings array;
     * slots 0 to 5 hold the views that do have expressions.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.mapCard, 9);
        sViewsWithIds.put(R.id.mapView, 10);
        sViewsWithIds.put(R.id.mapContainer, 11);
    }
    /**
     * Bits 0x1 to 0x40 mark the seven LiveData slots, 0x80 the view model and 0x100 a full
     * invalidate; executeBindings also adds 0x200 to 0x1000 to its local copy. The start value of
     * -1 means every bit is pending until the constructor's invalidateAll narrows it to 0x100.
     */
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImageView;
    /**
     * Listeners for title text (source id 2) and the icon (source id 1); they are attached only
     * when the 0x100 bit is processed.
     */
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener callback2;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener callback1;

    public ZallaLinDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Looks up 12 views under the root and passes them on as the bindings array used by the
        // second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));

    }
    public ZallaLinDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // The 7 passed here is the number of LiveData slots that onFieldChange and
        // updateLiveDataRegistration use, slots 0 to 6.
        super(bindingComponent, root, 7
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (me.obteno.io.architecture.common.view.IOMapViewV2) bindings[10]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[4]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[6]
                , (android.widget.FrameLayout) bindings[11]
                );
        // Clearing the tags the layout placed on the bound views stops them from being matched
        // again as binding targets.
        this.titleText.setTag(null);
        this.addressText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImageView = (android.widget.ImageView) bindings[2];
        this.iconImageView.setTag(null);
        this.recyclerView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new ClickListeners(this, 2);
        callback1 = new ClickListeners(this, 1);
        // Sets the 0x100 bit so the first executeBindings attaches the listeners and evaluates
        // every expression.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any other pending bits, since 0x100 is
                // included in every mask that executeBindings tests.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIconData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeEditModeData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeEnabledData((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeItemsData((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeSelectedData((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeTitleData((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeLoadingData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIconData(androidx.lifecycle.LiveData IconData, int fieldId) {
        // Only fieldId 0, the LiveData value itself, marks the slot dirty; any other id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEditModeData(androidx.lifecycle.LiveData EditModeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledData(androidx.lifecycle.LiveData EnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsData(androidx.lifecycle.LiveData ItemsData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedData(androidx.lifecycle.LiveData SelectedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleData(androidx.lifecycle.LiveData TitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingData(androidx.lifecycle.LiveData LoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every mask tested in executeBindings, so a new view model makes
            // every expression re-read its LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock so that changes arriving during the
            // update set fresh bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZallaLinDetailViewModel viewModel = mViewModel;
        Drawable iconDrawable;
        boolean saveEnabled;
        ArrayList items;
        boolean editMode;
        String title;
        boolean locationSet;

        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x181 is the icon slot, the view model and invalidate. A null view model or
            // null value unboxes to false, which selects the off drawable.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData iconData = null;
                if (viewModel != null) {
                    iconData = viewModel.getShowAllList();
                }
                // Registering slot 0 with the current LiveData replaces any earlier observer on
                // that slot, so changes only come from the view model now bound.
                updateLiveDataRegistration(0, iconData);
                boolean iconOn = safeUnbox(iconData != null ? (Boolean) iconData.getValue() : null);
                if (iconOn) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                Context context;
                int drawableId;
                if (iconOn) {
                    context = iconImageView.getContext();
                    drawableId = R.drawable.toggleOn;
                }
                else {
                    context = iconImageView.getContext();
                    drawableId = R.drawable.toggleOff;
                }
                iconDrawable = ContextCompat.getDrawable(context, drawableId);
            }
            else {
                iconDrawable = null;
            }
            // Mask 0x184 covers the slot-2 flag that enables the title text.
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData saveEnabledData = null;
                if (viewModel != null) {
                    saveEnabledData = viewModel.getBtnSaveEnabled();
                }
                updateLiveDataRegistration(2, saveEnabledData);
                saveEnabled = safeUnbox(saveEnabledData != null ? (Boolean) saveEnabledData.getValue() : null);
            }
            else {
                saveEnabled = false;
            }
            // A null view model or LiveData gives a null list, which is still passed to
            // submitListItems.
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData itemsData = null;
                if (viewModel != null) {
                    itemsData = viewModel.getWidgets();
                }
                updateLiveDataRegistration(3, itemsData);
                if (itemsData != null) {
                    items = (ArrayList) itemsData.getValue();
                }
                else {
                    items = null;
                }
            }
            else {
                items = null;
            }
            // Edit mode is registered under slot 4 here, so its changes set 0x10. The same getter
            // is also registered under slot 1 further down.
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData editModeData = null;
                if (viewModel != null) {
                    editModeData = viewModel.getEditMode();
                }
                updateLiveDataRegistration(4, editModeData);
                editMode = safeUnbox(editModeData != null ? (Boolean) editModeData.getValue() : null);
            }
            else {
                editMode = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData titleData = null;
                if (viewModel != null) {
                    titleData = viewModel.getZallaLinName();
                }
                updateLiveDataRegistration(5, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            // Mask 0x1c2 includes bit 0x2, so a change on the slot-1 edit-mode registration also
            // re-reads the location flag. The local 0x1000 or 0x800 bit records which branch was
            // taken.
            if ((dirtyFlags & 0x1c2L) != 0) {
                LiveData locationSetData = null;
                if (viewModel != null) {
                    locationSetData = viewModel.getActLocationUpdate();
                }
                updateLiveDataRegistration(6, locationSetData);
                locationSet = safeUnbox(locationSetData != null ? (Boolean) locationSetData.getValue() : null);
                if (locationSet) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            else {
                locationSet = false;
            }
        }
        else {
            saveEnabled = false;
            iconDrawable = null;
            items = null;
            editMode = false;
            title = null;
            locationSet = false;
        }
        // 0x800 is only set above when the location is not set; the edit mode is then read again
        boolean locationOrNotEditing;
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData editModeData = null;
            if (viewModel != null) {
                editModeData = viewModel.getEditMode();
            }
            // Slot 1 is registered only while the location flag is false; once it is true, edit
            // mode is not re-read here.
            updateLiveDataRegistration(1, editModeData);
            locationOrNotEditing = !safeUnbox(editModeData != null ? (Boolean) editModeData.getValue() : null);
        }
        else {
            locationOrNotEditing = false;
        }
        long addressFlags = dirtyFlags & 0x1c2L;
        // The result is locationSet OR not editMode. For example, with location false and edit
        // mode true, the value is false and is passed inverted to the address text.
        if (addressFlags != 0) {
            if (locationSet) {
                locationOrNotEditing = true;
            }
        }
        else {
            // When no address-related bit is set, the value is unused, because the address update
            // below checks the same addressFlags.
            locationOrNotEditing = false;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            titleText.setEnabled(saveEnabled);
        }
        // Only the invalidate bit attaches listeners, so they are set once and not again when the
        // view model changes.
        if ((dirtyFlags & 0x100L) != 0) {
            titleText.setOnClickListener(callback2);
            iconImageView.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The title text is visible only in edit mode and is enabled only while the save flag
            // is true.
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, editMode);
        }
        if (addressFlags != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.addressText, locationOrNotEditing);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The helper's name says it skips null. A null drawable arises only when the 0x181
            // bits are absent, and then this call is skipped anyway.
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.iconImageView, iconDrawable);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Despite the slot's names, the value written to the footer comes from
            // getZallaLinName.
            TextViewBindingAdapter.setText(this.footerText, title);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.submitUpdate();
            }
            return;
        }
        me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.toggleVisibility();
        }
    }
}
