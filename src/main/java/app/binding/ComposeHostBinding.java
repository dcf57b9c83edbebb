/*
 * Inflates the compose_host layout through data binding and exposes its one ComposeView so callers
 * can set Compose content on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.R;

public abstract class ComposeHostBinding extends ViewDataBinding {

    // views
    public final ComposeView mComposeView;

    public ComposeHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mComposeView = composeView;
    }

    public static ComposeHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ComposeHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast holds only if compose_host is a data-binding layout whose generated class
        // extends this one; attachToRoot decides whether the inflated tree is added to root or
        // only takes its layout params.
        return (ComposeHostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.compose_host, root, attachToRoot
            , _bindingComponent);
    }
}
