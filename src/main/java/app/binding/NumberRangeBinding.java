package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding of the number_range layout used by NumberRangeCheckBoxHolder: a check box whose range
 * row (min/max inputs and a confirm button) shows while checked and collapses to the chosen range
 * once confirmed.
 */
public abstract class NumberRangeBinding extends ViewDataBinding {
    @NonNull
    public final IOCheckBox checkBox;
    /** Separator shown under the check box while it is checked. */
    @NonNull
    public final View line;
    /** Hint above the inputs while a range is being edited. */
    @NonNull
    public final IOTextView descRangeEdit;
    /** Row holding the min and max inputs. */
    @NonNull
    public final LinearLayout layerRange;
    @NonNull
    public final IOEditText inputMin;
    @NonNull
    public final IOEditText inputMax;
    @NonNull
    public final IOTextView confirmRange;
    /** Hint above the confirmed range. */
    @NonNull
    public final IOTextView descRangeDone;
    /** The confirmed "min~max"; tapping it clears the range. */
    @NonNull
    public final IOTextView rangeDone;

    @Nullable
    protected NumberRangeCheckBoxWidget mWidget;

    protected NumberRangeBinding(Object bindingComponent, View root, int localFieldCount,
            IOCheckBox checkBox, View line, IOTextView descRangeEdit, LinearLayout layerRange,
            IOEditText inputMin, IOEditText inputMax, IOTextView confirmRange,
            IOTextView descRangeDone, IOTextView rangeDone) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.line = line;
        this.descRangeEdit = descRangeEdit;
        this.layerRange = layerRange;
        this.inputMin = inputMin;
        this.inputMax = inputMax;
        this.confirmRange = confirmRange;
        this.descRangeDone = descRangeDone;
        this.rangeDone = rangeDone;
    }

    public abstract void setWidget(@Nullable NumberRangeCheckBoxWidget widget);

    @Nullable
    public NumberRangeCheckBoxWidget getWidget() {
        return mWidget;
    }

    @NonNull
    public static NumberRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NumberRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (NumberRangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.number_range, root,
                attachToRoot, component);
    }
}
