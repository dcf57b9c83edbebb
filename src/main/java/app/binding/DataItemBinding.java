/*
 * Base binding for the data_item layout, carrying one FeatureState.FeatureToggle for display and
 * no view references of its own. The static inflate methods create it through
 * ViewDataBinding.inflateInternal, and a concrete subclass implements setItemDetail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.FeatureState;

public abstract class DataItemBinding extends ViewDataBinding {
    /**
     * Null until set, and this class never reads it.
     */
    public FeatureState.FeatureToggle itemDetail;

    public DataItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Forwards to the four-argument form with a null binding component.
     */
    public static DataItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public abstract void setItemDetail(FeatureState.FeatureToggle featureToggle);

    public static DataItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (DataItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.data_item, viewGroup, attachToParent, bindingComponent);
    }
}
