/*
 * Abstract binding base for the main fragment layout. It holds the four bound views as final
 * fields plus the view-model variable, and leaves setViewModel to subclasses. Its static inflate
 * methods obtain the binding through ViewDataBinding.inflateInternal and cast it to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.activity.main.MainViewModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class MainBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final IOTextView headerText;
    public final IOTextView footerText;
    public final LinearLayout contentLayout;
    public MainViewModel mViewModel;

    public MainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerLayout
        , IOTextView headerText
        , IOTextView footerText
        , LinearLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerText = headerText;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
    }
    public abstract void setViewModel(MainViewModel viewModel);

    public static MainBinding inflate(LayoutInflater inflater) {
        // The returned component is discarded; inflation continues with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static MainBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflated with no parent and attachToRoot false, so the caller must add the root view to
        // a container itself.
        return (MainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragmentMain, null, false, bindingComponent);
    }

}
