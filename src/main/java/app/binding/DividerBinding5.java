/*
 * Declares the binding for the divider_item layout, which carries a DividerWidget variable set
 * through setDivider, and offers two inflate overloads that build it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.DividerWidget;

public abstract class DividerBinding5 extends ViewDataBinding {
	@Nullable
	public DividerWidget divider;

	public DividerBinding5(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount
	) {
		super(bindingComponent, root, fieldCount);
	}

	@NonNull
	public static DividerBinding5 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		DataBindingUtil.getDefaultComponent();
		// Delegates with a null component, so both overloads reach the same inflateInternal call.
		return inflate(inflater, parent, attachToParent, null);
	}

	@NonNull
	public static DividerBinding5 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		// With attachToParent true the inflated root is added to parent; with false, parent only
		// supplies layout parameters and may be null.
		return ViewDataBinding.inflateInternal(inflater, R.layout.divider_item, parent, attachToParent, bindingComponent);
	}

	/**
	 * Implementations receive the widget to show; null is allowed.
	 */
	public abstract void setDivider(@Nullable final DividerWidget dlv);
}
