/*
 * Abstract binding that wraps a single progress dot view and offers inflate methods for the
 * view_progress_dot layout.
 */
package app.binding;

import android.view.View;

public abstract class ProgressDotBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final me.obteno.io.architecture.common.view.IOProgressDot progressDot;

    public ProgressDotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.architecture.common.view.IOProgressDot progressDot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressDot = progressDot;
    }

    // binding inflate methods
    public static ProgressDotBinding inflate(android.view.LayoutInflater inflater) {
        // The default component is fetched and used for this call.
        Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // the default binding component is passed on
        return inflate(inflater, component);
    }
    /**
     * Inflates with a null parent and attachToParent set to false, so the result is a detached
     * view whose root layout parameters are not applied. The caller must add it to a view
     * hierarchy itself.
     */
    public static ProgressDotBinding inflate(android.view.LayoutInflater inflater,
        Object bindingComponent) {
        return (ProgressDotBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_progress_dot ,null, false, bindingComponent);
    }
}
