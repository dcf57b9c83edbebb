/*
 * Binds a status row to a TemplateEditLeaveUnit: it shows a bold title and shows or hides four
 * views depending on whether the unit is a half or a quarter. setUnit stores the unit and sets bit
 * 0, and invalidateAll sets bit 1. executeBindings builds the bold title only on a full rebind,
 * because the title depends on no variable. A change of unit, or a full rebind, recomputes the
 * visibility of the divider, the detail view, the second quarter view and the status view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextStatusBinding extends ItemTitleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the status info view is looked up by id, and it goes into slot 6 of the seven-slot
        // array.
        sViewsWithIds.put(R.id.statusInfo, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.view.View unitQuarter2;

    public TextStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TextStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets the title (slot 1), status info (slot 6), detail (slot 3) and status
        // (slot 5) views; the root, the divider and the second quarter view are kept as fields
        // here.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.unitQuarter2 = (android.view.View) bindings[4];
        this.unitQuarter2.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // Id 25 is the only variable accepted.
        if (25 == variableId) {
            setUnit((app.template.TemplateEditLeaveUnit) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUnit(@Nullable app.template.TemplateEditLeaveUnit unit) {
        this.mUnit = unit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.template.TemplateEditLeaveUnit unit = mUnit;
        // The title is built only when bit 1 is set. After a plain unit change it stays null and
        // is not applied either, so the earlier title remains.
        SpannableString titleViewText = (dirtyFlags & 0x2L) != 0 ? app.text.AppUtils.boldStringRes(R.string.statusTitle) : null;
        boolean unitIsUnitQuarter = false;
        boolean unitIsUnitHalf = false;

        // With a null unit both flags stay false, which hides all four views.
        if ((dirtyFlags & 0x3L) != 0 && unit != null) {
                unitIsUnitQuarter = unit.isUnitQuarter();
                unitIsUnitHalf = unit.isUnitHalf();
        }
        // Example: setUnit with a unit whose isUnitHalf is true and isUnitQuarter is false sets
        // 0x1. Since 0x1 & 0x3 is 1, the divider and detail view become visible and the other two
        // are hidden; since 0x1 & 0x2 is 0, the title is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // The divider and the detail view follow the half flag, and the second quarter view
            // and the status view follow the quarter flag.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.divider, (unitIsUnitHalf));
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.unitQuarter2, (unitIsUnitQuarter));
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.detailView, (unitIsUnitHalf));
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.statusView, (unitIsUnitQuarter));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
    }

    // bit 0: unit changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
