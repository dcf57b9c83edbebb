/*
 * Binding for presenter_item: a LinearLayout container with a title text, plus a result listener
 * supplied through the abstract setPresenter.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PresenterItemBinding extends ViewDataBinding {

    // views
    @Nullable
    public final android.widget.LinearLayout container;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView titleView;
    // variables
    @Nullable
    public app.callbacks.ResultListener presenter;

    /**
     * Stores the two views in the order container then title; either may be null.
     */
    public PresenterItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable android.widget.LinearLayout container
        , @Nullable me.obteno.io.custom.view.IOTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.container = container;
        this.titleView = titleView;
    }
    /**
     * Subclasses receive the listener here. Nothing in this class writes the public presenter
     * field, so reading it before a subclass sets it gives null.
     */
    public abstract void setPresenter(@Nullable app.callbacks.ResultListener presenter);
    @NonNull
    public static PresenterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates presenter_item and casts the result to this type.
     */
    @NonNull
    public static PresenterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (PresenterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.presenter_item, root, attachToRoot, bindingComponent);
    }
}
