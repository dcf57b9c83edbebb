/*
 * Abstract binding for the compose_container_2 layout that exposes its single ComposeView, so
 * callers can set Compose content on it after inflating through either inflate overload.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeContainerBinding2 extends androidx.databinding.ViewDataBinding {

    public final ComposeView composeView;

    public ComposeContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public static ComposeContainerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the default component and passes null as the component to the four-argument
        // overload, which inflates into root and attaches only when attachToRoot is true.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    public static ComposeContainerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ComposeContainerBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.compose_container_2, root, attachToRoot, component);
    }
}
