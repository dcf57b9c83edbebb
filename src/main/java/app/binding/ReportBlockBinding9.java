/*
 * Abstract binding for a report list card that exposes the card root, a text view and a nested
 * ReportBlockBinding16 for the header part. It declares a LegoReportBlock variable, set by
 * subclasses through setReportBlock. The static inflate methods build the instance from the
 * list_report layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding9 extends ViewDataBinding {

    // views
    public final ReportBlockBinding16 headerBinding;
    public final IOTextView textView;
    public final CardView rootView;

    // bindings
    public LegoReportBlock report;

    public ReportBlockBinding9(Object _bindingComponent, View _root, int _localFieldCount, CardView rootView, ReportBlockBinding16 headerBinding, IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.textView = textView;
    }

    public abstract void setReportBlock(LegoReportBlock report);

    // LayoutInflater를 받아서 인플레이트하는 메서드
    public static ReportBlockBinding9 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument form.
        return inflate(inflater, parent, attachToParent, null);
    }

    // 인플레이션을 수행하는 메서드
    public static ReportBlockBinding9 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast depends on list_report being the layout generated for this binding class.
        return (ReportBlockBinding9) inflateInternal(inflater, R.layout.list_report, parent, attachToParent, component);
    }

}
