/*
 * Pairs a checkbox and a text input from the report_sub_choice layout with a sub-choice and an
 * integer value, which abstract setters feed in. Concrete subclasses implement those setters.
 * inflate reads R.layout.report_sub_choice through ViewDataBinding.inflateInternal, and the short
 * form supplies the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.net.data.LegoReportBlockSubChoice;

public abstract class ReportSubChoiceBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final me.obteno.io.custom.view.IOCheckBox mCheckBox;
    @androidx.annotation.NonNull
    public final IOEditText mTextInput;
    // variables
    public LegoReportBlockSubChoice mSubChoice;
    /**
     * A boxed Integer, so null is a possible value that differs from zero.
     */
    public Integer mValue;
    /**
     * Keeps the checkbox and the text input handed over by the caller; both are declared non-null.
     */
    public ReportSubChoiceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOCheckBox CheckBox, IOEditText TextInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCheckBox = CheckBox;
        this.mTextInput = TextInput;
    }
    public abstract void setSubChoice(@Nullable LegoReportBlockSubChoice subChoice);
    public abstract void setValue(@Nullable Integer value);
    @NonNull
    public static ReportSubChoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component explicitly, since inflateInternal does not substitute it
        // for null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the layout's binding cast to this type; the given component, null included, is
     * passed straight on.
     */
    public static ReportSubChoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        return (ReportSubChoiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.report_sub_choice, root, attachToRoot, bindingComponent);
    }
}
