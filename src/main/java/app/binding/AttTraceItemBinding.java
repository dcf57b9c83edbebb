/*
 * Binds one attendance trace record to a list row. setTraceData and setClickListener store their
 * value, set a dirty bit and request a rebind. executeBindings then takes and clears the bits
 * under the object lock and pushes text and visibility into the views. Only the trace data feeds
 * the views; the click listener is read when a click arrives, so changing it updates no view.
 * Click handlers are attached on the full-rebind pass that the constructor schedules through
 * invalidateAll, and they forward to onClick with ids 1 and 2.
 */
package app.binding;

import callback.ClickListeners;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.shared.attendance.AttTraceData;
import app.text.AppUtils;

public class AttTraceItemBinding extends AttTraceBinding implements ClickListeners.ClickHandler {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views that have an id but no binding expression. Each id maps to its slot in the
     * bindings array, so these five sit at slots 15 to 19, after the bound views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dividerBottom, 15);
        sViewsWithIds.put(R.id.dividerMiddle, 16);
        sViewsWithIds.put(R.id.layoutFour, 17);
        sViewsWithIds.put(R.id.textSeven, 18);
        sViewsWithIds.put(R.id.textEight, 19);
    }
    // dirty flags: 0x1 attTraceData, 0x2 clickListener, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.ImageView abnormalModIcon;
    @NonNull
    public final android.widget.ImageView abnormalAcoIcon;
    @NonNull
    public final android.widget.ImageView abnormalNsaIcon;
    @NonNull
    public final android.widget.ImageView abnormalOwaIcon;
    // listeners
    public final android.view.View.OnClickListener mCallback22;
    /**
     * Both callback objects are fixed for the binding's lifetime. mCallback22 goes to timeText and
     * mCallback23 to textFive during the full rebind, and each reports its own id to onClick.
     */
    public final android.view.View.OnClickListener mCallback23;

    public AttTraceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and fills a 20-slot array, indices 0 to 19, then hands it to the array
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public AttTraceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, bound views take slots 0 to 14, and the id-only
        // views take 15 to 19. The casts must line up with that order or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[18]
            , (me.obteno.io.custom.view.IOTextView) bindings[19]
            , (me.obteno.io.custom.view.IOTextView) bindings[13]
            , (me.obteno.io.custom.view.IOTextView) bindings[14]
        );
        // Tags on bound views are cleared once mapping has found them, and setRootTag then ties
        // the root to this binding.
        this.divider.setTag(null);
        this.layoutOne.setTag(null);
        this.timeText.setTag(null);
        this.abnormalModIcon = (android.widget.ImageView) bindings[10];
        this.abnormalModIcon.setTag(null);
        this.abnormalAcoIcon = (android.widget.ImageView) bindings[11];
        this.abnormalAcoIcon.setTag(null);
        this.abnormalNsaIcon = (android.widget.ImageView) bindings[8];
        this.abnormalNsaIcon.setTag(null);
        this.abnormalOwaIcon = (android.widget.ImageView) bindings[9];
        this.abnormalOwaIcon.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.textSix.setTag(null);
        this.textFive.setTag(null);
        this.placeText.setTag(null);
        this.typeText.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback22 = new ClickListeners(this, 1);
        this.mCallback23 = new ClickListeners(this, 2);
        // Requests a full rebind, so the first executeBindings fills every view and attaches the
        // click handlers.
        invalidateAll();
    }

    /**
     * No observable fields are tracked, so a field change never schedules a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Variable id 25 is the trace data and 27 is the click listener. Any other id returns false,
     * so the caller can tell this layout has no such variable. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {        boolean variableSet = true;
            if (25 == variableId) {
                setTraceData((me.obteno.io.shared.attendance.AttTraceData) variable);
            }
            else if (27 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTraceData(@Nullable me.obteno.io.shared.attendance.AttTraceData AttTraceData) {
        this.mTraceData = AttTraceData;
        // The bit is ORed in under the same lock that executeBindings uses to take and clear the
        // flags, so a set that races with a bind is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // Bit 0x2 is outside the 0x5 mask that executeBindings tests, so this rebind changes no
        // view. onClick reads mClickListener at click time instead.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A setter that runs after this sets fresh
        // bits and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The trace data is read once into a local, so every view in this pass is bound from the
        // same object.
        AttTraceData attTraceData = mTraceData;
        // Mask 0x5 means the trace data changed (0x1) or a full rebind is due (0x4).
        long attTraceDataDirty = dirtyFlags & 0x5L;
        java.lang.String attTraceDataRuntimeText = null;
        java.lang.String attTraceDataZallaLinReasonAndroidStringEmpty = null;
        java.lang.String attTraceDataDateAndroidStringEmpty = null;
        java.lang.String attTraceDataDescText = null;
        java.lang.String attTraceDataTimeText = null;
        java.lang.String attTraceDataIndexEmptyString = null;
        int attTraceDataINOUTTYPE = 0;
        boolean attTraceDataZallaLinReasonEmpty = false;
        boolean attTraceDataNsaOne = false;
        boolean attTraceDataAcoOne = false;
        boolean attTraceDataModOne = false;
        boolean attTraceDataOwaOne = false;
        boolean attTraceDataINOUTTYPEONE = false;
        boolean attTraceDataINOUTTYPETHREE = false;

        if (attTraceDataDirty != 0) {
            java.lang.String attTraceDataNsaText = null;
            java.lang.String attTraceDataAcoText = null;
            java.lang.String attTraceDataModText = null;
            java.lang.String attTraceDataOwaText = null;
            int attTraceDataIndex = 0;
            // With null trace data every string stays null and index and type stay 0, so the views
            // are still bound rather than skipped.
            if (attTraceData != null) {
                attTraceDataNsaText = attTraceData.abnormalNsa;
                attTraceDataIndex = attTraceData.index;
                attTraceDataRuntimeText = attTraceData.runtime;
                attTraceDataZallaLinReasonAndroidStringEmpty = attTraceData.zallaLinReason;
                attTraceDataDateAndroidStringEmpty = attTraceData.date;
                attTraceDataDescText = attTraceData.desc;
                attTraceDataAcoText = attTraceData.abnormalAco;
                attTraceDataTimeText = attTraceData.time;
                attTraceDataModText = attTraceData.abnormalMod;
                attTraceDataINOUTTYPE = attTraceData.getINOUT_TYPE();
                attTraceDataOwaText = attTraceData.abnormalOwa;
            }
                attTraceDataNsaOne = AppUtils.isStringOne(attTraceDataNsaText);
                // Uses String.valueOf on the int index, so null trace data shows "0".
                attTraceDataIndexEmptyString = String.valueOf(attTraceDataIndex);
                attTraceDataZallaLinReasonEmpty = TextUtils.isEmpty(attTraceDataZallaLinReasonAndroidStringEmpty);
                attTraceDataAcoOne = AppUtils.isStringOne(attTraceDataAcoText);
                attTraceDataModOne = AppUtils.isStringOne(attTraceDataModText);
                attTraceDataINOUTTYPETHREE = (attTraceDataINOUTTYPE) == (3);
                attTraceDataINOUTTYPEONE = (attTraceDataINOUTTYPE) == (1);
                attTraceDataOwaOne = AppUtils.isStringOne(attTraceDataOwaText);
                // Bits 0x40/0x20 record whether the reason was empty, and 0x10/0x8 whether the
                // type was 1. Later expressions test 0x8.
                if (attTraceDataDirty != 0) {
                    if(attTraceDataZallaLinReasonEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(attTraceDataINOUTTYPEONE) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        long attTraceDataDirty1 = dirtyFlags & 0x5L;
        // hidden when there is no temporary workplace reason or the type is 3
        boolean zallaLinReasonHidden;
        if (attTraceDataDirty1 != 0) {
            // Example: reason "late" with type 3 gives true, and reason "late" with type 1 gives
            // false. An empty or null reason gives true for any type.
            zallaLinReasonHidden = attTraceDataZallaLinReasonEmpty ? true : attTraceDataINOUTTYPETHREE;
        }
        else {
            zallaLinReasonHidden = false;
        }
        // Bit 0x8 is set only when the type is not 1, so this half covers type 2, and the block
        // below adds type 1. Example: type 2 sets 0x8 and passes == 2, giving true. Type 4 sets
        // 0x8 but fails == 2, giving false.
        boolean attTraceDataINOUTTYPEONEOrTWO = (dirtyFlags & 0x8L) != 0 && attTraceDataINOUTTYPE == 2;
        if (attTraceDataDirty1 != 0) {
            if (attTraceDataINOUTTYPEONE) {
                attTraceDataINOUTTYPEONEOrTWO = true;
            }
            if (attTraceDataDirty1 != 0) {
                // 0x100 or 0x80 records the outcome, and 0x80 gates the type 4 test in the next
                // expression.
                if (attTraceDataINOUTTYPEONEOrTWO) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            attTraceDataINOUTTYPEONEOrTWO = false;
        }
        long attTraceDataDirty2 = dirtyFlags & 0x5L;
        // The index is visible for types 1, 2 and 4 only. Example: type 4 gives false above, sets
        // 0x80, then passes == 4. Type 3 fails every test and gives false, as does type 0 from
        // null data.
        boolean attTraceDataIndexVisible = attTraceDataDirty2 != 0 ? attTraceDataINOUTTYPEONEOrTWO ? true : (dirtyFlags & 0x80L) != 0 && attTraceDataINOUTTYPE == 4 : false;
        if (attTraceDataDirty2 != 0) {
            // divider and textOne both take zallaLinReasonHidden, so the reason text and its
            // divider appear and disappear together.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.divider, zallaLinReasonHidden);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.abnormalModIcon, attTraceDataModOne);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.abnormalAcoIcon, attTraceDataAcoOne);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.abnormalNsaIcon, attTraceDataNsaOne);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.abnormalOwaIcon, attTraceDataOwaOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, attTraceDataTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, attTraceDataDateAndroidStringEmpty);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.timeText, attTraceDataDateAndroidStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSix, attTraceDataDescText);
            // placeText shows the index string, but its visibility comes from the type, not from
            // the index value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeText, attTraceDataIndexEmptyString);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrInvisible(this.placeText, attTraceDataIndexVisible);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrInvisible(this.typeText, attTraceDataINOUTTYPETHREE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, attTraceDataZallaLinReasonAndroidStringEmpty);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.textOne, zallaLinReasonHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, attTraceDataRuntimeText);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textTwo, attTraceDataRuntimeText);
        }
        // Listeners are attached only on a full rebind, because the callback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.timeText.setOnClickListener(mCallback22);
            this.textFive.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 belong to timeText and textFive, and both pass the clicked view on
        // unchanged.
        switch(sourceId) {
            case 1: {
                // The field is read at click time, so the latest setClickListener value is used. A
                // null listener makes the click do nothing.
                android.view.View.OnClickListener clickListener = mClickListener;
                if ((clickListener) != (null)) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener clickListener = mClickListener;
                if ((clickListener) != (null)) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, including the all-ones starting value before
        // the first bind.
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
            // Assigns rather than ORs, so any pending bits are replaced by 0x4 alone. That still
            // refreshes everything, because both masks that executeBindings tests include 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
