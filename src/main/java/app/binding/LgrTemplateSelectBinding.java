/*
 * Abstract binding for a template-select row with one title view and a template variable, which
 * subclasses set through setTemplate. Both inflate overloads end in inflateInternal with the same
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class LgrTemplateSelectBinding extends ViewDataBinding {

    // views
    public final IOTextView title;
    // variables
    public LGRTemplateSelectDialogFragment.TemplateAdapter.Item.CountItem template;

    public LgrTemplateSelectBinding(Object bindingComponent, View root, int localFieldCount
        , IOTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
    public static LgrTemplateSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is passed on, so it is what inflateInternal applies.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LgrTemplateSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the lgrTemplateSelect layout, optionally attaching it to root.
        // The cast relies on that layout's binding being a subclass of this one.
        return (LgrTemplateSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lgrTemplateSelect, root, attachToRoot, bindingComponent);
    }
    public abstract void setTemplate(LGRTemplateSelectDialogFragment.TemplateAdapter.Item.CountItem template);
}
