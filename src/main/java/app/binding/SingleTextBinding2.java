/*
 * Abstract binding that exposes a single text view and declares no variables or inflate helpers.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    // views
    public final IOTextView textView;


    public SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
