/*
 * Binds a NumberRangeCheckBoxWidget both ways to a layout with a check box, two number inputs and
 * surrounding texts. In the forward direction, executeBindings copies the widget's label, colour
 * resource and enabled flag, and its three LiveData values (min, max, checked), into the views. In
 * the reverse direction, three InverseBindingListeners write the check state and the input texts
 * back into those LiveData objects. One bit mask, mDirtyFlags, is written by setNumberRangeWidget,
 * the LiveData change callbacks and invalidateAll, and executeBindings uses it to choose which
 * views to refresh.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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

public class NumberRangeCheckBoxBindingImpl extends NumberRangeCheckBoxBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    /**
     * Runs when maxInput's text changes and copies the text into the widget's max LiveData. With
     * no widget, or with a null LiveData, the text is simply dropped.
     */
    public InverseBindingListener maxValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String maxInputGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(maxInput);
            NumberRangeCheckBoxWidget numberRangeWidget = NumberRangeCheckBoxBindingImpl.this.numberRangeWidget;
            if (numberRangeWidget != null) {
                MutableLiveData numberRangeWidgetMaxValue = numberRangeWidget.getMaxValue();
                if (numberRangeWidgetMaxValue != null) {
                    // This setValue triggers onChangeMaxValue and a rebind that writes the same
                    // text back; TextViewBindingAdapter.setText leaves the view alone when the
                    // text already matches, so typing is not disturbed.
                    numberRangeWidgetMaxValue.setValue(maxInputGetValue);
                }
            }
        }
    };
    /**
     * Mirror of the max listener for minInput and the widget's min LiveData, with the same null
     * handling.
     */
    public InverseBindingListener minValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String minInputGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(minInput);
            NumberRangeCheckBoxWidget numberRangeWidget = NumberRangeCheckBoxBindingImpl.this.numberRangeWidget;
            if (numberRangeWidget != null) {
                MutableLiveData numberRangeWidgetMinValue = numberRangeWidget.getMinValue();
                if (numberRangeWidgetMinValue != null) {
                    numberRangeWidgetMinValue.setValue(minInputGetValue);
                }
            }
        }
    };

    /**
     * Root view, taken from slot 0 of the bindings array. It is handed to setLayoutWidget whenever
     * bit 8 or bit 16 is set.
     */
    public final WidgetLayout widgetLayout;
    /**
     * Fires whenever the check box's checked state changes and pushes the new boolean into the
     * widget's isChecked LiveData.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = checkBox.isChecked();
            NumberRangeCheckBoxWidget numberRangeWidget = NumberRangeCheckBoxBindingImpl.this.numberRangeWidget;
            if (numberRangeWidget != null) {
                MutableLiveData numberRangeWidgetIsChecked = numberRangeWidget.isChecked();
                if (numberRangeWidgetIsChecked != null) {
                    numberRangeWidgetIsChecked.setValue(newValue);
                }
            }
        }
    };
    /**
     * Bit layout: 1 is the min LiveData, 2 the checked LiveData, 4 the max LiveData, 8 the widget
     * variable and 16 a full refresh. The initial value -1 is replaced with 16 by the
     * constructor's call to invalidateAll.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 4 to 9 are views found by id. Slots 1 to 3 are the bound check box and inputs,
        // found by their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.min_text, 5);
        sViewsWithIds.put(R.id.range_container, 6);
        sViewsWithIds.put(R.id.range_divider, 7);
        sViewsWithIds.put(R.id.max_text, 8);
        sViewsWithIds.put(R.id.sub_desc, 9);
    }

    public NumberRangeCheckBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates ten slots, covering indexes 0 to 9 read by the three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public NumberRangeCheckBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots (0 min, 1 checked, 2 max) that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 3
        , (IOCheckBox) bindings[1]
        , (IOTextView) bindings[7]
        , (IOTextView) bindings[8]
        , (IOTextView) bindings[5]
        , (IOEditText) bindings[3]
        , (IOEditText) bindings[2]
        , (LinearLayout) bindings[6]
        , (View) bindings[4]
        , (IOTextView) bindings[9]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.checkBox.setTag(null);
        this.maxInput.setTag(null);
        this.minInput.setTag(null);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 16 set, so the first executeBindings fills every view and attaches the
        // inverse listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 on its own is enough: every mask tested in executeBindings includes 16, so
            // this forces a full refresh.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // variable id of the number range widget
            case 55:
                // Stores the widget and sets bit 8. Any other id falls through to false, so
                // callers can tell the variable was not taken.
                setNumberRangeWidget((NumberRangeCheckBoxWidget) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setNumberRangeWidget(NumberRangeCheckBoxWidget numberRangeWidget) {
        this.numberRangeWidget = numberRangeWidget;
        synchronized (this) {
            // With bit 8 set, executeBindings re-reads label, colour and enabled state. It also
            // re-registers all three LiveData slots against the new widget, which drops the
            // observers on the old widget's LiveData.
            mDirtyFlags |= 8;
        }
        // Tells any property-change listeners on this binding that the widget variable changed.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is min, 1 is checked and
        // 2 is max. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMinValue((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeChecked((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeMaxValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeMinValue(MutableLiveData<String> MinValue, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id is ignored and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChecked(MutableLiveData<Boolean> Checked, int fieldId) {
        // Same rule as for min, using bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMaxValue(MutableLiveData<String> MaxValue, int fieldId) {
        // Same rule as for min, using bit 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String numberRangeWidgetLabelGet = null;
        ColorStateList androidxDatabindingComponentGetLayoutCallbackProviderViewColorStateList = null;
        String numberRangeWidgetMaxValueGetValue = null;
        boolean numberRangeWidgetCheckedGetValueInt0 = false;
        String numberRangeWidgetMinValueGetValue = null;
        int numberRangeWidgetLabelColor = 0;
        boolean numberRangeWidgetGetEnabledInt0 = false;
        MutableLiveData<String> numberRangeWidgetMaxValueGet = null;
        MutableLiveData<String> numberRangeWidgetMinValueGet = null;
        MutableLiveData<Boolean> numberRangeWidgetCheckedGet = null;

        // Reads and clears the flags under the lock, so a change that arrives while this pass runs
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NumberRangeCheckBoxWidget numberRangeWidget = NumberRangeCheckBoxBindingImpl.this.numberRangeWidget;
        // 31 covers every bit; when the flags are 0, nothing is read and no view below is touched.
        if ((dirtyFlags & 31) != 0) {
            // 24 is bit 8 plus bit 16. Label, colour and enabled state depend only on the widget
            // itself, not on its LiveData.
            if ((dirtyFlags & 24) != 0) {
                if (numberRangeWidget != null) {
                    numberRangeWidgetGetEnabledInt0 = numberRangeWidget.getEnabled();
                    numberRangeWidgetLabelColor = numberRangeWidget.getLabelColor();
                    numberRangeWidgetLabelGet = numberRangeWidget.getLabel();
                }
                // With a null widget the colour id stays 0 and no resource lookup is made.
                androidxDatabindingComponentGetLayoutCallbackProviderViewColorStateList = numberRangeWidgetLabelColor != 0 ? ContextCompat.getColorStateList(getRoot().getContext(), numberRangeWidgetLabelColor) : null;
            }
            // 25 is bit 1 plus 8 plus 16. Slot 0 is re-registered each time, so the observer
            // follows the current widget's LiveData, or is removed when that is null. Example: a
            // min change alone gives flags 1; 1 & 25 is non-zero but 1 & 24 is 0, so only minInput
            // is rewritten.
            if ((dirtyFlags & 25) != 0) {
                if (numberRangeWidget != null) {
                    numberRangeWidgetMinValueGet = numberRangeWidget.getMinValue();
                }
                updateLiveDataRegistration(0, numberRangeWidgetMinValueGet);
                if (numberRangeWidgetMinValueGet != null) {
                    numberRangeWidgetMinValueGetValue = numberRangeWidgetMinValueGet.getValue();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                if (numberRangeWidget != null) {
                    numberRangeWidgetCheckedGet = numberRangeWidget.isChecked();
                }
                updateLiveDataRegistration(1, numberRangeWidgetCheckedGet);
                Boolean numberRangeWidgetCheckedGetValue = numberRangeWidgetCheckedGet != null ? numberRangeWidgetCheckedGet.getValue() : null;
                // safeUnbox turns a null Boolean into false, so an unset checked value leaves the
                // box unchecked.
                numberRangeWidgetCheckedGetValueInt0 = ViewDataBinding.safeUnbox(numberRangeWidgetCheckedGetValue);
            }
            // 28 is bit 4 plus 8 plus 16, the max counterpart of the min block.
            if ((dirtyFlags & 28) != 0) {
                if (numberRangeWidget != null) {
                    numberRangeWidgetMaxValueGet = numberRangeWidget.getMaxValue();
                }
                updateLiveDataRegistration(2, numberRangeWidgetMaxValueGet);
                if (numberRangeWidgetMaxValueGet != null) {
                    numberRangeWidgetMaxValueGetValue = numberRangeWidgetMaxValueGet.getValue();
                }
            }
        }
        if ((dirtyFlags & 24) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, numberRangeWidgetLabelGet);
            // When labelColor is 0 the state list is null and the check box keeps its current text
            // colour.
            if (androidxDatabindingComponentGetLayoutCallbackProviderViewColorStateList != null) {
                this.checkBox.setTextColor(androidxDatabindingComponentGetLayoutCallbackProviderViewColorStateList);
            }
            // With a null widget the flag stays false, so the check box is disabled.
            this.checkBox.setEnabled(numberRangeWidgetGetEnabledInt0);
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, numberRangeWidget);
        }
        if ((dirtyFlags & 26) != 0) {
            // Runs for a checked change (2), a new widget (8) or a full refresh (16).
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, numberRangeWidgetCheckedGetValueInt0);
        }
        if ((dirtyFlags & 16) != 0) {
            // the inverse listeners are attached only once, on the initial binding
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.maxInput, null, null, null, this.maxValueListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.minInput, null, null, null, this.minValueListener);
        }
        if ((dirtyFlags & 28) != 0) {
            // A null LiveData, or a null value in it, reaches setText as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxInput, numberRangeWidgetMaxValueGetValue);
        }
        if ((dirtyFlags & 25) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minInput, numberRangeWidgetMinValueGetValue);
        }
    }
}
