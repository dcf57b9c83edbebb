/*
 * Abstract holder for a single-checkbox layout: it keeps the checkbox view and the bound widget,
 * leaves setWidget to a subclass, and inflates the widget_check_box layout through
 * ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxWidgetBinding extends ViewDataBinding {
	public me.obteno.io.architecture.widget.common.CheckBoxWidget widget;
	// views
	@NonNull
	public final me.obteno.io.custom.view.IOCheckBox checkBox;

	public CheckBoxWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
		, me.obteno.io.custom.view.IOCheckBox checkBox
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
	}
	public abstract void setWidget(@Nullable me.obteno.io.architecture.widget.common.CheckBoxWidget Widget);

	@NonNull
	public static CheckBoxWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		androidx.databinding.DataBindingUtil.getDefaultComponent();
		// Inflates with a null binding component; the cast in inflateInternal requires the binding
		// created for widget_check_box to be a subclass of this type.
		return inflateInternal(inflater, root, attachToRoot
			, null
		);
	}
	@Nullable
	public static CheckBoxWidgetBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
			, Object bindingComponent
	) {
		return (CheckBoxWidgetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.widget_check_box, root, attachToRoot
			, bindingComponent);
	}
}
