/*
 * Holds one IOTextView in the field root, separate from the View that getRoot() returns, with no
 * variables or inflate helper.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class SingleTextBinding extends ViewDataBinding {

    // View
    public final IOTextView root;

    public SingleTextBinding(Object bindingComponent, View root, int localFieldCount, IOTextView root2) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
    }
}
