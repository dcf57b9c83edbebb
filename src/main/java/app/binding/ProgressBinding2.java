/*
 * Abstract binding for the progress layout that holds one final ProgressBar reference and inflates
 * R.layout.progress_layout through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ProgressBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ProgressBar mProgressBar;

    /**
     * The bar reference is fixed here, and localFieldCount goes unchanged to ViewDataBinding.
     */
    public ProgressBinding2(Object bindingComponent, View root, int localFieldCount
        , ProgressBar ProgressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mProgressBar = ProgressBar;
    }
    @NonNull
    public static ProgressBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component returned here is discarded, and null is passed as the component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Nullable
    public static ProgressBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return (ProgressBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.progress_layout, root, attachToRoot, bindingComponent);
    }
}
