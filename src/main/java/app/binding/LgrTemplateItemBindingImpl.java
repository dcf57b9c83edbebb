package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListeners;
import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment;
import me.obteno.io.custom.view.IOTextView;

/**
 * A template row of the template picker (layout item_lgr_template; written from
 * LgrTemplateItemBinding, which had no implementation and names no views): the template's title;
 * a tap on the row hands the template to the item's templateClickAction.
 */
public class LgrTemplateItemBindingImpl extends LgrTemplateItemBinding implements ClickListeners.ClickHandler {

    public final IOTextView titleView;

    public final View.OnClickListener rowClick = new ClickListeners(this, 0);

    public long mDirtyFlags = -1L;

    public LgrTemplateItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    public LgrTemplateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (IOTextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setTemplate(LGRTemplateSelectDialogFragment.TemplateAdapter.Item.TemplateItem template) {
        this.template = template;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (template != null) {
            titleView.setText(template.getLgrData().TMPL_TITLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            getRoot().setOnClickListener(rowClick);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LGRTemplateSelectDialogFragment.TemplateAdapter.Item.TemplateItem item = template;
        if (item != null) {
            item.getTemplateClickAction().invoke(item.getLgrData());
        }
    }
}
