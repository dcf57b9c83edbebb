/*
 * Declares the binding for the profile_block layout, a title text and a content LinearLayout, with
 * an UnableLeave item and a ResultListener as variables. The inflate overloads build it from the
 * layout, and a subclass implements setListItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.leave.UnableLeave;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public abstract class ProfileBlockBinding extends ViewDataBinding {
	@NonNull
	public final IOTextView titleText;
	@NonNull
	public final LinearLayout contentLayout;
	@Nullable
	public UnableLeave listItem;
	@Nullable
	public ResultListener viewModel;

	/**
	 * Stores the two views in final fields after the superclass takes root and fieldCount.
	 */
	public ProfileBlockBinding(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final IOTextView titleText,
			@NonNull final LinearLayout contentLayout
	) {
		super(bindingComponent, root, fieldCount);
		this.titleText = titleText;
		this.contentLayout = contentLayout;
	}

	@NonNull
	public static ProfileBlockBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		DataBindingUtil.getDefaultComponent();
		// Forwards with a null binding component.
		return inflate(inflater, parent, attachToParent, null);
	}

	@NonNull
	public static ProfileBlockBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		// Inflates profile_block; the new root is added to parent only if attachToParent is true.
		return ViewDataBinding.inflateInternal(inflater, R.layout.profile_block, parent, attachToParent, bindingComponent);
	}

	/**
	 * Implementations receive the item to display, which may be null.
	 */
	public abstract void setListItem(@Nullable final UnableLeave item);
}
