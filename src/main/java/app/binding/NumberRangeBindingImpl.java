package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

/**
 * Binds number_range (NumberRangeCheckBoxHolder's row) to its NumberRangeCheckBoxWidget as
 * NumberRangeCheckBoxBindingImpl binds the widget's other layout: the check box shows the label in
 * the label colour, follows the widget's enabled flag and writes its checked state back to the
 * widget; the inputs show the widget's min and max. The holder does the rest (the range views'
 * visibility, the inputs' watchers, the confirm and clear taps).
 */
public class NumberRangeBindingImpl extends NumberRangeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public final WidgetLayout widgetLayout;

    /**
     * Writes the user's toggle into the widget's checked LiveData before the holder's click
     * listener reads it.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = checkBox.isChecked();
            NumberRangeCheckBoxWidget widget = mWidget;
            if (widget != null) {
                MutableLiveData<Boolean> checked = widget.isChecked();
                if (checked != null) {
                    checked.setValue(newValue);
                }
            }
        }
    };

    // 0x1 min value, 0x2 checked, 0x4 max value, 0x8 widget, 0x10 full rebind
    public long mDirtyFlags = -1L;

    public NumberRangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, all found by tag: the root and the nine views of the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public NumberRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: min at 0, checked at 1, max at 2.
        super(bindingComponent, root, 3,
                (IOCheckBox) bindings[1], (View) bindings[2], (IOTextView) bindings[3],
                (LinearLayout) bindings[4], (IOEditText) bindings[5], (IOEditText) bindings[6],
                (IOTextView) bindings[7], (IOTextView) bindings[8], (IOTextView) bindings[9]);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        this.checkBox.setTag(null);
        this.line.setTag(null);
        this.descRangeEdit.setTag(null);
        this.layerRange.setTag(null);
        this.inputMin.setTag(null);
        this.inputMax.setTag(null);
        this.confirmRange.setTag(null);
        this.descRangeDone.setTag(null);
        this.rangeDone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (55 == variableId) {
            setWidget((NumberRangeCheckBoxWidget) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWidget(@Nullable NumberRangeCheckBoxWidget widget) {
        this.mWidget = widget;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of a LiveData's value (field 0) marks its slot dirty.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // slot 0 min -> 0x1, slot 1 checked -> 0x2, slot 2 max -> 0x4
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NumberRangeCheckBoxWidget widget = mWidget;
        String label = null;
        int labelColor = 0;
        boolean enabled = false;
        String minValue = null;
        String maxValue = null;
        boolean checked = false;
        if ((dirtyFlags & 0x18L) != 0 && widget != null) {
            label = widget.getLabel();
            labelColor = widget.getLabelColor();
            enabled = widget.getEnabled();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> min = widget == null ? null : widget.getMinValue();
            updateLiveDataRegistration(0, min);
            minValue = min == null ? null : min.getValue();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<Boolean> isChecked = widget == null ? null : widget.isChecked();
            updateLiveDataRegistration(1, isChecked);
            checked = ViewDataBinding.safeUnbox(isChecked == null ? null : isChecked.getValue());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<String> max = widget == null ? null : widget.getMaxValue();
            updateLiveDataRegistration(2, max);
            maxValue = max == null ? null : max.getValue();
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, label);
            if (labelColor != 0) {
                ColorStateList color = ContextCompat.getColorStateList(getRoot().getContext(), labelColor);
                this.checkBox.setTextColor(color);
            }
            this.checkBox.setEnabled(enabled);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputMin, minValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputMax, maxValue);
        }
    }
}
