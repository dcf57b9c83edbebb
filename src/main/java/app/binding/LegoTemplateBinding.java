/*
 * Concrete binding that shows a template item's label in one IOTextView title inside a
 * ConstraintLayout root. setTemplate stores a CountItem, raises dirty flag 0x1 and requests a
 * rebind. executeBindings later swaps out the flags, reads the label and writes it through
 * TextViewBindingAdapter.setText. invalidateAll raises 0x2 instead, and both flags lead to the
 * same text update.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.legoreport.select.template.LGRTemplateSelectDialogFragment;
import me.obteno.io.custom.view.IOTextView;

public class LegoTemplateBinding extends LgrTemplateSelectBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two slots hold the root layout at 0 and the title at 1; no view is looked up by id.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout mboundView0;

    public LegoTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LegoTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (IOTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is handled; any other id changes nothing and returns false.
        if (25 == variableId) {
            setTemplate((LGRTemplateSelectDialogFragment.TemplateAdapter.Item.CountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(LGRTemplateSelectDialogFragment.TemplateAdapter.Item.CountItem CountItem) {
        this.template = CountItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 25, the same id setVariable accepts, before scheduling the rebind.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setTemplate arriving mid-pass sets
        // a fresh flag and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableString templateLabel = null;
        LGRTemplateSelectDialogFragment.TemplateAdapter.Item.CountItem template = this.template;

        // 0x3 covers the template flag and the full-rebind flag. For example, after setTemplate
        // the flags are 0x1, and 0x1 & 0x3 = 1, so the label is reread. A null template leaves
        // templateLabel null, and the title gets null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (template != null) {
                    // read template.label
                    templateLabel = template.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, templateLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind flag, which the 0x3 mask in executeBindings() covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): template
        flag 1 (0x2L): null
    flag mapping end*/
}
