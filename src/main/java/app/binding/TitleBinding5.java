/*
 * Holds the single title text view of the title item layout and inflates that layout. It declares
 * no variables, so nothing is bound here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class TitleBinding5 extends ViewDataBinding {

    public final IOTextView titleText;

    /**
     * The field count goes to the base class, and the title view is kept as given.
     */
    public TitleBinding5(Object bindingComponent, View root, int localFieldCount
        , IOTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public static TitleBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but not used; null is passed on instead.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TitleBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TitleBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.title_item, root, attachToRoot, bindingComponent);
    }
}
