/*
 * Declares the abstract binding for R.layout.templet. It holds the layout's indicator view and the
 * SCHTempletData that a subclass sets through setTemplet.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.shared.schedule.SCHTempletData;

public abstract class TempletBinding2 extends ViewDataBinding {

    public final View indicator;

    public SCHTempletData templet;

    public TempletBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , View indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
    }

    public static TempletBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static TempletBinding2 inflate(LayoutInflater inflater
    , Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the root view
        // to a hierarchy itself.
        return (TempletBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.templet, null, false, component);
    }

    public abstract void setTemplet(SCHTempletData templet);
}
