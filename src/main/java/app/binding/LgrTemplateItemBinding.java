/*
 * Base binding for a template list item that holds only a TemplateItem variable and no view
 * fields, with setTemplate left to a subclass and inflation of item_lgr_template going through the
 * data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment;

public abstract class LgrTemplateItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public LGRTemplateSelectDialogFragment.TemplateAdapter.Item.TemplateItem template;

    public LgrTemplateItemBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTemplate(LGRTemplateSelectDialogFragment.TemplateAdapter.Item.TemplateItem template);
    public static LgrTemplateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default binding component is passed on when inflating.
        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LgrTemplateItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LgrTemplateItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, me.obteno.io.R.layout.item_lgr_template, root, attachToRoot, bindingComponent);
    }
}
