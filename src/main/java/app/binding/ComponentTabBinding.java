/*
 * Holds typed references to the views of the component_tab layout and inflates that layout through
 * the data binding library. The view fields are final and are filled once by the constructor. Both
 * static inflate overloads end in ViewDataBinding.inflateInternal, which builds the concrete
 * binding and returns it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOComponentTab01TwoOption;
import me.obteno.io.custom.view.IOTextView;

public abstract class ComponentTabBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull

    public final IOTextView leftText;
    @NonNull

    public final IOTextView rightText;
    @NonNull

    public final View indicator;

    /**
     * Tab view variable for the layout. No setter is declared here, so it stays null until
     * something assigns it directly.
     */
    public IOComponentTab01TwoOption mTabView;

    /**
     * The first three arguments go straight to ViewDataBinding. The four views are stored in
     * parameter order.
     */
    public ComponentTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, IOTextView leftText, IOTextView rightText, View indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftText = leftText;
        this.rightText = rightText;
        this.indicator = indicator;
    }

    @NonNull
    public static ComponentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.component_tab. When attachToRoot is false, root is only used for
        // layout parameters and the new view is not added to it.
        return (ComponentTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.component_tab, root, attachToRoot, component);
    }

    @NonNull
    public static ComponentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component returned here is discarded. This overload always passes a null
        // component to the four-argument inflate.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
}
