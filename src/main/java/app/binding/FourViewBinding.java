/*
 * Binding for the four_view layout that stores four plain View references and has no bound
 * variables, so it only gives typed access to those views. The static inflate methods inflate the
 * layout and return its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class FourViewBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public FourViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View firstView, View secondView, View thirdView, View fourthView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public static FourViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * With attachToRoot true and a non-null root, the inflated view is added to root. A null root
     * leaves it unattached.
     */
    public static FourViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FourViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.four_view, root, attachToRoot, component);
    }
}
