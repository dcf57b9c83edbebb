package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for a layout with four plain views. There are no variables, so the layout holds no
 * expressions to rebind.
 */
public abstract class FourViewBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public FourViewBinding(Object obj, View view, int i, View firstView, View secondView, View thirdView, View fourthView) {
        super(obj, view, i);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * Uses the default binding component. The boolean decides whether the root is attached to
     * viewGroup.
     */
    public static FourViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * The cast relies on four_view generating a subclass of this binding.
     */
    public static FourViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FourViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.four_view, viewGroup, z, obj);
    }
}
