/*
 * Binds a CheckBoxWidget to a checkbox, a WidgetLayout and an end icon. Setters and observers set
 * bits in dirtyFlags under a lock and request a rebind; executeBindings then snapshots and clears
 * those bits and updates only the views they cover. The checked state runs both ways: the widget's
 * checked LiveData is observed as local field 0, and checkedCallback writes user toggles back into
 * it. A click on the icon calls the widget's onClickDrawableEnd.
 */
package app.binding;

import callback.ClickListeners;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.CheckBoxWidget;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.util.WidgetLayout;

public class CheckBoxWidgetBinding2 extends CheckBoxWidgetBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final WidgetLayout widgetLayout;
    public final ImageView icon;

    /**
     * Attached to the icon and built with source id 1, which onClick does not check.
     */
    public final View.OnClickListener onClickListener;
    /**
     * The inverse side of the checked binding copies the checkbox state into widget.isChecked().
     * If there is no widget or no LiveData, the toggle is dropped.
     */
    public InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: widget.checked
            boolean b = CheckBoxWidgetBinding2.this.checkBox.isChecked();
            CheckBoxWidget widget = CheckBoxWidgetBinding2.this.widget;
            if (widget != null) {
                MutableLiveData<Boolean> range = widget.isChecked();
                if (range != null) {
                    range.setValue(b);
                }
            }
        }
    };

    // dirty flag
    public long dirtyFlags = -1;

    /**
     * The dirtyFlags bits are 0x1 when the checked LiveData changed, 0x2 when the widget was set
     * and 0x4 for a full invalidation. 0x8 and 0x10 are added only inside executeBindings.
     */
    public CheckBoxWidgetBinding2(DataBindingComponent bindingComponent, View root) {
        // With no id table, mapBindings fills three slots, and the next constructor reads them as
        // the layout (0), the checkbox (1) and the icon (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CheckBoxWidgetBinding2(final DataBindingComponent bindingComponent,
                           View root, Object[] bindingComponents) {
        super(bindingComponent, root, 1,
                (IOCheckBox) bindingComponents[1]);
        this.checkBox.setTag(null);
        this.widgetLayout = (WidgetLayout) bindingComponents[0];
        this.widgetLayout.setTag(null);
        this.icon = (ImageView) bindingComponents[2];
        this.icon.setTag(null);
        setRootTag(root);
        onClickListener = new ClickListeners(this, 1);
        // Sets 0x4 so that the first pass fills every view and attaches the listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x4 alone. Every mask that executeBindings tests
            // (0x7, 0x6 and 0x4) includes 0x4, so all views update anyway.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch(localFieldId) {
        case 0 :
            // Local field 0 is the LiveData registered in executeBindings. Any other id is ignored
            // and returns false.
            return onWidgetCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onWidgetCheckedChanged(MutableLiveData<Boolean> MutableLiveDataBoolean, int fieldId) {
        // LiveData updates arrive with fieldId 0, and only those set 0x1. That bit refreshes the
        // checked state on the next pass without rereading the label, colour or drawable.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 55 is the id of the widget variable
        if (55 == variableId) {
            setWidget((CheckBoxWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWidget(CheckBoxWidget Widget) {
        // Sets 0x2, which falls under both the checked registration mask 0x7 and the label,
        // colour, enabled and drawable mask 0x6. notifyPropertyChanged then reports variable 55 to
        // observers of this binding.
        this.widget = Widget;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckBoxWidget widget = this.widget;
        int widgetLabelColor = 0;
        String widgetLabel = null;
        ColorStateList oldWidgetIsCheckedCheckedViewA = null;
        boolean widgetEnabled = false;
        boolean androidBindingsUtilsSafeUnboxwidgetCheckedChecked = false;
        boolean androidBindingsUtilsIntToVisibilityWidgetDrawableEnd = false;
        Drawable widgetDrawableEndViewIconGetDrawable = null;
        int widgetDrawableEnd = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> boolGetwidgetCheckedOldWidgetIsChecked_checkedMigrated = null;
            if (widget != null) {
                // read widget.checked
                boolGetwidgetCheckedOldWidgetIsChecked_checkedMigrated = widget.isChecked();
            }
            // Registers the observer on whichever LiveData the current widget returns, replacing
            // the earlier registration. A null widget passes null here.
            updateLiveDataRegistration(0, boolGetwidgetCheckedOldWidgetIsChecked_checkedMigrated);
            // safeUnbox turns a null value, or a missing LiveData, into false, so the box shows
            // unchecked instead of failing.
            androidBindingsUtilsSafeUnboxwidgetCheckedChecked = ViewDataBinding.safeUnbox(
                boolGetwidgetCheckedOldWidgetIsChecked_checkedMigrated != null ? boolGetwidgetCheckedOldWidgetIsChecked_checkedMigrated.getValue() : null);
            // Only 0x2 or 0x4 cause the widget to be reread; a pass with only 0x1 skips this
            // block.
            if ((dirtyFlags & 0x6L) != 0) {
                if (widget != null) {
                    // read widget.labelColor
                    widgetLabelColor = widget.getLabelColor();
                    // read widget.enabled
                    widgetEnabled = widget.getEnabled();
                    // read widget.label
                    widgetLabel = widget.getLabel();
                    // read widget.drawableEnd
                    widgetDrawableEnd = widget.getDrawableEnd();
                }

                // With a null widget the colour id stays 0 and no resource lookup is made.
                oldWidgetIsCheckedCheckedViewA = widgetLabelColor != 0 ? ContextCompat.getColorStateList(getRoot().getContext(), widgetLabelColor) : null;
                // read widget.drawableEnd > 0
                androidBindingsUtilsIntToVisibilityWidgetDrawableEnd = widgetDrawableEnd > 0;

                // Records which drawable branch applies: 0x10 when drawableEnd is positive,
                // otherwise 0x8. For example, drawableEnd 0 gives 0x8, so no getDrawable call
                // follows.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (androidBindingsUtilsIntToVisibilityWidgetDrawableEnd) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                 }
            }
        }
        // The resource is looked up only in the 0x10 branch, so a zero id is never passed to
        // getDrawable.
        if ((dirtyFlags & 0x10L) != 0) {
            widgetDrawableEndViewIconGetDrawable = ContextCompat.getDrawable(getRoot().getContext(), widgetDrawableEnd);
        }
        // the end drawable is only shown when one is set
        if ((dirtyFlags & 0x6L) == 0 || !androidBindingsUtilsIntToVisibilityWidgetDrawableEnd) {
            widgetDrawableEndViewIconGetDrawable = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, widgetLabel);
            // With a labelColor of 0, no colour list is built and the checkbox keeps whatever text
            // colour it already had.
            if (oldWidgetIsCheckedCheckedViewA != null) {
                this.checkBox.setTextColor(oldWidgetIsCheckedCheckedViewA);
            }
            this.checkBox.setEnabled(widgetEnabled);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
            ImageViewBindingAdapter.setImageDrawable(this.icon, widgetDrawableEndViewIconGetDrawable);
            // The icon shows only with an end drawable (setVisibleIfNonZero).
            this.icon.setVisibility(widgetDrawableEnd == 0 ? View.GONE : View.VISIBLE);
        }
        // The checked state is pushed on any pass with a base bit set, including a pass triggered
        // only by 0x1 from the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, androidBindingsUtilsSafeUnboxwidgetCheckedChecked);
        }
        // These listeners do not depend on the widget, so they are attached only on a full
        // invalidation, with checkedCallback passed as the inverse listener.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedCallback);
            this.icon.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // listener widget::onClickDrawableEnd
        CheckBoxWidget widget = this.widget;
        // The widget is read at click time, so a later setWidget takes effect without reattaching
        // the listener. With no widget set, the click does nothing.
        if (widget != null) {
            widget.onClickDrawableEnd();
        }
    }
}
