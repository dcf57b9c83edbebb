/*
 * Wraps the chip_group layout, whose only referenced view is a Material ChipGroup, and offers
 * inflate methods that return it as this binding type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;


public abstract class ChipGroupBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;

    public ChipGroupBinding(Object bindingComponent, View root, int localFieldCount, ChipGroup chipGroup) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
    }

    public static ChipGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    /**
     * The cast relies on the chip_group layout being bound to a ChipGroupBinding subclass, and any
     * other mapping fails here with ClassCastException.
     */
    public static ChipGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ChipGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.chip_group, viewGroup, attachToParent, bindingComponent);
    }
}
