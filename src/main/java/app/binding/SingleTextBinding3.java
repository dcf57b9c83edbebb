/*
 * Keeps a single label text view, handed to the constructor along with the component, the root and
 * the observed-field count, and offers no variables or inflate helpers.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final IOTextView mLabel;
    public SingleTextBinding3(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , IOTextView Label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLabel = Label;
    }
}
