/*
 * Holds one input column of a report: a title, an editable text field and a hint. Its variables
 * are a label string, a position index and the LegoReportBlockSubCol it edits. inflate builds it
 * from R.layout.report_sub_col, and the three setters are left abstract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubCol;

public abstract class ReportSubColBinding extends ViewDataBinding {

    // views
    public final IOEditText inputText;
    public final IOTextView hintText;
    public final IOTextView titleText;
    // variables
    public java.lang.String mLabel;
    /**
     * A boxed Integer, so it is null until setIndex stores a value.
     */
    public Integer mIndex;
    public LegoReportBlockSubCol mSubCol;


    public ReportSubColBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleText
        , IOEditText inputText
        , IOTextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.inputText = inputText;
        this.hintText = hintText;
    }

    public abstract void setLabel(java.lang.String Label);
    public abstract void setIndex(Integer Index);
    public abstract void setSubCol(LegoReportBlockSubCol SubCol);

    public static ReportSubColBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards with null as the binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ReportSubColBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // The cast holds only when the inflated layout's binding class extends this one.
        return (ReportSubColBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_sub_col, root, attachToRoot, bindingComponent);
    }
}
