/*
 * Binding for the base_layout2 resource that declares no views or variables of its own, so it only
 * carries the root view; callers create it through the static inflate overloads.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding2 extends ViewDataBinding {

    public BaseLayoutBinding2(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    @NonNull
    public static BaseLayoutBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates base_layout2 through ViewDataBinding.inflateInternal; the cast holds only if that
     * layout's binding extends this class, otherwise it throws ClassCastException.
     */
    @NonNull
    public static BaseLayoutBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (BaseLayoutBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.base_layout2, root, attachToRoot, bindingComponent);
    }
}
