/*
 * Wraps the compose_view layout, whose single view is a ComposeView. Instances are created through
 * two static inflate overloads that delegate to ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public abstract class ComposeViewBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final androidx.compose.ui.platform.ComposeView composeView;

    public ComposeViewBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }

    /**
     * Passes null as the binding component; the default component fetched on the line before is
     * discarded.
     */
    public static ComposeViewBinding inflate(LayoutInflater inflater,ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    

    /**
     * The result of inflateInternal is cast to ComposeViewBinding, so the layout must map to that
     * binding type.
     */
    public static ComposeViewBinding inflate(LayoutInflater inflater,ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        return (ComposeViewBinding)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.compose_view,
            root, attachToRoot, bindingComponent);
    }

}
