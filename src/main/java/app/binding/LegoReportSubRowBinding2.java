/*
 * Abstract binding for a report sub-row with a label, an editable input and a hint, carrying three
 * variables: an index, a LegoReportBlockSubRow and a text string. The factories inflate
 * R.layout.item_lego_report_sub_row, and all three setters are abstract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubRow;

public abstract class LegoReportSubRowBinding2 extends ViewDataBinding {

    public Integer mIndex;

    public LegoReportBlockSubRow mSubRow;

    public String mText;

    @NonNull
    public final IOEditText inputView;

    @NonNull
    public final IOTextView hintView;

    @NonNull
    public final IOTextView labelView;

    /**
     * Views come in as label, input, hint, and a subclass must pass them in that order.
     */
    public LegoReportSubRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , IOTextView labelView, IOEditText inputView, IOTextView hintView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.inputView = inputView;
        this.hintView = hintView;
    }

    public abstract void setIndex(@Nullable Integer Index);

    public abstract void setSubRow(@Nullable LegoReportBlockSubRow SubRow);

    public abstract void setText(@Nullable String Text);

    @NonNull
    public static LegoReportSubRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, rather than null, to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LegoReportSubRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast requires the generated binding for item_lego_report_sub_row to extend this
        // class.
        return (LegoReportSubRowBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_lego_report_sub_row, root, attachToRoot, component);
    }

}
