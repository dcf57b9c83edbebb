/*
 * Binding for icon_title_item with a container, an icon, title, subtitle and value texts and a
 * divider. It binds no variables, so whoever inflates it fills the views directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView titleView;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView valueView;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView subtitleView;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.ImageView iconView;

    /**
     * Each argument is stored as given, with no null check. Views must come in this order:
     * container, divider, title, subtitle, icon, value. The three IOTextView arguments can be
     * swapped without a compile error.
     */
    public IconTitleItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable android.widget.LinearLayout container
        , @Nullable View divider
        , @Nullable me.obteno.io.custom.view.IOTextView titleView
        , @Nullable me.obteno.io.custom.view.IOTextView subtitleView
        , @Nullable android.widget.ImageView iconView
        , @Nullable me.obteno.io.custom.view.IOTextView valueView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.container = container;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.valueView = valueView;
    }
    @NonNull
    public static IconTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates icon_title_item through inflateInternal and casts to this type; root and
     * attachToRoot go straight to the inflater.
     */
    @NonNull
    public static IconTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (IconTitleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.icon_title_item, root, attachToRoot, bindingComponent);
    }
}
