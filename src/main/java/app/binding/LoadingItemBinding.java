/*
 * Abstract binding for the loading_item layout. It keeps eight mapped views, among them four icons
 * and a progress bar, and declares no data variables. Its static inflate methods create the
 * concrete binding through the data binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOTextView;

public abstract class LoadingItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final ImageView primaryIcon;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final ImageView tertiaryIcon;
    @NonNull
    public final ImageView quaternaryIcon;
    @NonNull
    public final IOTextView subtitleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the views the concrete binding found in the layout; the count goes to ViewDataBinding
     * as the number of observable slots.
     */
    public LoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleView, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon,
        ImageView quaternaryIcon, IOTextView subtitleView, TextView valueView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.quaternaryIcon = quaternaryIcon;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Same as the four-argument form, with no binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates loading_item under root, attaching it only when attachToRoot is true, and casts
        // the binding the runtime made for that layout.
        return (LoadingItemBinding) inflateInternal(inflater, R.layout.loading_item, root, attachToRoot, bindingComponent);
    }

}
