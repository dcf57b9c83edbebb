/*
 * Abstract binding with no view fields that only passes its component, root and local field count
 * on to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding2 extends ViewDataBinding {
    // Full data binding constructor
    public PlainBinding2(@NonNull final Object bindingComponent, @NonNull final View root,
                         int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
