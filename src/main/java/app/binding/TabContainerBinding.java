/*
 * Abstract binding for the tab container. It holds a child binding and a view reference, and
 * inflates R.layout.tab_container through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TabContainerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RoundedChartBinding mChild;
    @NonNull
    public final View mRoot;

    /**
     * Both references are fixed here. Root is a separate argument from the root view passed to
     * ViewDataBinding.
     */
    public TabContainerBinding(Object bindingComponent, View root, int localFieldCount
        , RoundedChartBinding Child
        , View Root
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mChild = Child;
        this.mRoot = Root;
    }
    @NonNull
    public static TabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component returned here is discarded, and null goes on as the component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Nullable
    public static TabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the view joins root or only takes its layout params.
        return (TabContainerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tab_container, root, attachToRoot, bindingComponent);
    }
}
