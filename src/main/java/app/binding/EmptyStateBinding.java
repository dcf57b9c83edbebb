/*
 * Binding for the empty_state layout that declares no views or variables, so it only inflates that
 * layout and holds its root view.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {

    public EmptyStateBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    @NonNull
    public static EmptyStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Delegates to ViewDataBinding.inflateInternal with empty_state and casts the returned binding
     * to this type; with a null root nothing is attached.
     */
    @NonNull
    public static EmptyStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (EmptyStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_state, root, attachToRoot, bindingComponent);
    }
}
