/*
 * Abstract binding for a report block that shows a title text view and a value text view. A
 * concrete subclass binds them from the LegoReportBlock given to setBlock. inflate forwards to
 * inflateInternal, which inflates report_block_text and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding4 extends ViewDataBinding {

    public final IOTextView titleView;
    public final IOTextView valueView;


    /**
     * Holds the last block passed to setBlock, for the subclass to read when it binds.
     */
    public LegoReportBlock mBlock;

    public ReportBlockBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , IOTextView titleView, IOTextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public static ReportBlockBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return ReportBlockBinding4.inflateInternal(inflater, root, attachToRoot, null);
    }

    public static ReportBlockBinding4 inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast depends on report_block_text producing a subclass of this type.
        return (ReportBlockBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.report_block_text, root, attachToRoot, component);
    }

    public abstract void setBlock(LegoReportBlock block);
}
