/*
 * Declares the binding for two_depth_item, a root ConstraintLayout with a title text, and holds
 * TwoDepthData and a ResultListener as variables. The constructor keeps the two views, inflate
 * builds the binding from the layout, and a subclass implements both setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.fragment.data.TwoDepthData;
import me.obteno.io.custom.view.IOTextView;

public abstract class TwoDepthBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final IOTextView titleText;
	@Nullable
	public TwoDepthData twoDepthData;
	@Nullable
	public ResultListener viewModel;

	public TwoDepthBinding(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final ConstraintLayout rootLayout,
			@NonNull final IOTextView titleText
	) {
		// root goes to the superclass and backs getRoot, while rootLayout is stored separately as
		// a typed ConstraintLayout.
		super(bindingComponent, root, fieldCount);
		this.rootLayout = rootLayout;
		this.titleText = titleText;
	}

	@NonNull
	public static TwoDepthBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		DataBindingUtil.getDefaultComponent();
		// Forwards with a null component.
		return inflate(inflater, parent, attachToParent, null);
	}

	@NonNull
	public static TwoDepthBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		// Inflates two_depth_item and adds it to parent only when attachToParent is true.
		return ViewDataBinding.inflateInternal(inflater, R.layout.two_depth_item, parent, attachToParent, bindingComponent);
	}

	/**
	 * Implementations receive the data, which may be null.
	 */
	public abstract void setTwoDepthData(@Nullable final TwoDepthData data);

	public abstract void setViewModel(@Nullable final ResultListener model);
}
