/*
 * Abstract base for a labeled field row that holds a label, subtitle and count plus a root view
 * from the subclass constructor; subclasses implement the three setters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabeledFieldBinding extends ViewDataBinding {
    public String mLabel;
    public String mSubtitle;
    public Integer mCount;
    public final View root;

    public LabeledFieldBinding(Object bindingComponent, View view, int localFieldCount, View root) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }

    public abstract void setLabel(String label);

    public abstract void setCount(Integer count);

    public abstract void setSubtitle(String subtitle);
}
