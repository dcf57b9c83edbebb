/*
 * Abstract binding for the item_report_block layout, with one bound variable of type
 * LegoReportBlock and no declared views. Its static methods inflate the layout and cast the result
 * to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding5 extends ViewDataBinding {

    /**
     * Held for subclasses; nothing in this class reads or writes it.
     */
    public LegoReportBlock block;

    public ReportBlockBinding5(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static ReportBlockBinding5 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, viewGroup, attachToRoot, null);
    }

    /**
     * The cast holds only when the mapper returns a subclass of this type for item_report_block.
     */
    public static ReportBlockBinding5 inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (ReportBlockBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.item_report_block, viewGroup, attachToRoot, component);
    }

}
