/*
 * Holds the single IOTextView of the text_only layout in the field root, separate from the View
 * that getRoot() returns. The static overloads inflate the layout through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public final IOTextView root;

    public TextOnlyBinding(Object bindingComponent, View root, int localFieldCount, IOTextView root2) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }

    public static TextOnlyBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, parent, attachToParent, null);
    }

    public static TextOnlyBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // The cast expects R.layout.text_only to yield a TextOnlyBinding.
        return (TextOnlyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_only, parent, attachToParent, bindingComponent);
    }
}
