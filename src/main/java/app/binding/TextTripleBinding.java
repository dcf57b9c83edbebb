/*
 * Abstract binding that keeps three text views for the triple text item and inflates
 * item_text_triple_base through ViewDataBinding.inflateInternal, casting the result to this type;
 * it declares no variables.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.custom.view.IOTextView;

public abstract class TextTripleBinding extends ViewDataBinding {
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView subtitleText;
    @NonNull
    public final IOTextView detailText;

    // Full data binding constructor
    public TextTripleBinding(@NonNull final Object bindingComponent, @NonNull final View root,
                             int localFieldCount, @NonNull final IOTextView titleText,
                             @NonNull final IOTextView subtitleText, @NonNull final IOTextView detailText) {
        // The views are stored as passed, in title, subtitle, detail order.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }


    @NonNull
    public static TextTripleBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TextTripleBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable final ViewGroup root, final boolean attachToRoot,
                                            @Nullable final Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return (TextTripleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text_triple_base, root, attachToRoot, component);
    }

}
