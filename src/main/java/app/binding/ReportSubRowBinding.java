/*
 * Declares the binding contract for report_sub_row: a subclass supplies a single text view and
 * receives a LegoReportBlockSubRow and a boxed position through the abstract setters. Both inflate
 * overloads end in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubRow;

public abstract class ReportSubRowBinding extends ViewDataBinding {
    public final IOTextView textView;

    public LegoReportBlockSubRow subRow;
    /**
     * A boxed Integer, so null is a possible value as well as any index.
     */
    public Integer position;

    public ReportSubRowBinding(Object bindingComponent, View root, int localFieldCount, IOTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setSubRow(LegoReportBlockSubRow subRow);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then inflates with a null binding component.
     */
    public static ReportSubRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires report_sub_row to be bound to a subclass of this class; otherwise it
     * throws ClassCastException.
     */
    public static ReportSubRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ReportSubRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_sub_row, root, attachToRoot, bindingComponent);
    }

    public abstract void setPosition(Integer position);
}
