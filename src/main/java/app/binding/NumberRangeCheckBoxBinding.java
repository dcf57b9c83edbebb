/*
 * Abstract data-binding holder for R.layout.number_range_check_box_widget that keeps typed handles
 * to the layout's checkbox, labels, min and max inputs, container, divider and unit views, plus
 * the NumberRangeCheckBoxWidget variable. The static inflate methods call
 * ViewDataBinding.inflateInternal and cast the result, so the binding created for that layout has
 * to be a subclass of this one; subclasses implement setNumberRangeWidget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class NumberRangeCheckBoxBinding extends ViewDataBinding {
	public final IOCheckBox checkBox;
	public final IOTextView title;
	public final IOTextView subtitle;
	public final IOTextView value;
	public final IOEditText minInput;
	public final IOEditText maxInput;
	public final LinearLayout container;
	public final View divider;
	public final IOTextView unit;
	/**
	 * Unlike the final view handles, this field is mutable because it holds the bound variable
	 * rather than a view.
	 */
	public NumberRangeCheckBoxWidget numberRangeWidget;


	/**
	 * Each view argument is stored as given, in the same order as the fields.
	 */
	public NumberRangeCheckBoxBinding(Object bindingComponent, View root, int localFieldCount, IOCheckBox checkBox,IOTextView title,IOTextView subtitle,IOTextView value,IOEditText minInput,IOEditText maxInput,LinearLayout container,View divider,IOTextView unit
	) {
		super(bindingComponent, root, localFieldCount);
		this.checkBox = checkBox;
		this.title = title;
		this.subtitle = subtitle;
		this.value = value;
		this.minInput = minInput;
		this.maxInput = maxInput;
		this.container = container;
		this.divider = divider;
		this.unit = unit;
	}
	public abstract void setNumberRangeWidget(NumberRangeCheckBoxWidget NumberRangeWidget);

	/**
	 * Inflates with a null binding component by delegating to the four-argument overload.
	 */
	public static NumberRangeCheckBoxBinding inflate(LayoutInflater inflater,
													 ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}
	public static NumberRangeCheckBoxBinding inflate(LayoutInflater inflater,
													 ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (NumberRangeCheckBoxBinding) ViewDataBinding.inflateInternal(
				inflater, R.layout.number_range_check_box_widget, root, attachToRoot, bindingComponent);
	}
}
