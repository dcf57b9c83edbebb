/*
 * Abstract binding holding one ProgressBar for the progressBar layout. The constructor stores that
 * view, and both inflate overloads end in inflateInternal with the layout and cast the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {

    // views
    public final ProgressBar progressBar;

    public ProgressBarBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
    public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * With attachToRoot false, the inflated view is not added to root; root only supplies layout
     * parameters.
     */
    public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ProgressBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progressBar, root, attachToRoot, bindingComponent);
    }
}
