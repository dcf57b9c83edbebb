/*
 * Abstract base for the header layout with a root linear layout and one text view. It has no
 * binding variables, so callers only inflate it and use the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class HeaderBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout rootLayout;
    public final me.obteno.io.custom.view.IOTextView textView;

    /**
     * A subclass passes the root layout, then the text view, both already found in the inflated
     * tree.
     */
    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout rootLayout, me.obteno.io.custom.view.IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    static public HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up, but null is passed on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The binding made for the header layout is a subclass of this type, so the cast holds.
        return (HeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header, root, attachToRoot, bindingComponent);
    }


}
