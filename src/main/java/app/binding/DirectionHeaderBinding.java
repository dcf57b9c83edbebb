/*
 * Abstract base for the direction_header layout, holding an icon, a text view and the
 * header-widget variable that a subclass binds through setHeader.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class DirectionHeaderBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView iconView;
    public final me.obteno.io.custom.view.IOTextView textView;
    // variables
    public me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget mHeader;

    /**
     * Views come from the inflated tree in parameter order, icon first, then text.
     */
    public DirectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconView, me.obteno.io.custom.view.IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }

    @NonNull
    static public DirectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike most bindings here, this overload forwards the default component itself instead
        // of null, so the binding is created with that component.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    @NonNull
    static public DirectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this base type; attachToRoot decides whether the inflated view is
        // added to root.
        return (DirectionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.direction_header, root, attachToRoot, bindingComponent);
    }

    public abstract void setHeader(@Nullable me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget header);
}
