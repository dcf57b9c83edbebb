/*
 * Abstract binding for the report block layout that keeps the report in mReport for the subclass
 * whose setReport applies it; the static inflate methods build it from the layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.net.data.LegoReportBlock;

public abstract class LegoReportBlockBinding extends ViewDataBinding {
    public LegoReportBlock mReport;

    public LegoReportBlockBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static LegoReportBlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LegoReportBlockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and the result is cast to this type, so the layout
        // must produce a binding of this class.
        return (LegoReportBlockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layoutLegoReportBlock, root, attachToRoot, bindingComponent);
    }

    public abstract void setReport(LegoReportBlock report);
}
