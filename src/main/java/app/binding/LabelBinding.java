/*
 * Abstract base for the label layout, a card with an image and a title. A subclass binds it from a
 * Label item through setItem, and it also carries a background-colour variable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class LabelBinding extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView imageView;
    public final me.obteno.io.custom.view.IOTextView titleText;
    // variables
    public me.obteno.io.architecture.data.Label mItem;
    /**
     * The colour is boxed, so it holds null until a value is assigned.
     */
    public Integer mBackgroundColor;

    /**
     * Views are passed in field order: card, image, title.
     */
    public LabelBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, android.widget.ImageView imageView, me.obteno.io.custom.view.IOTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @NonNull
    static public LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on instead of null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    static public LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the binding made for the label layout is a subclass of this type.
        return (LabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.label, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(me.obteno.io.architecture.data.Label item);

}
