/*
 * Declares the binding for the feature_item layout: a root ConstraintLayout, a card, an icon and a
 * title, plus a FeatureUiModel variable. The inflate overloads create it from the layout, and a
 * subclass implements setFeature.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class FeatureItemBinding5 extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final CardView cardView;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final IOTextView titleText;
	@Nullable
	public FeatureUiModel feature;

	public FeatureItemBinding5(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final ConstraintLayout root2,
			@NonNull final CardView cardView,
			@NonNull final ImageView iconImage,
			@NonNull final IOTextView titleText
	) {
		super(bindingComponent, root, fieldCount);
		// Two roots arrive: root goes to the superclass and is what getRoot returns, while root2
		// is kept in the field named root, so the field and getRoot come from separate arguments.
		this.root = root2;
		this.cardView = cardView;
		this.iconImage = iconImage;
		this.titleText = titleText;
	}

	@NonNull
	public static FeatureItemBinding5 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		DataBindingUtil.getDefaultComponent();
		// Passes a null component on to the four-argument overload.
		return inflate(inflater, parent, attachToParent, null);
	}

	@NonNull
	public static FeatureItemBinding5 inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		// Builds the binding for feature_item; attachToParent decides whether the new root is
		// added to parent.
		return ViewDataBinding.inflateInternal(inflater, R.layout.feature_item, parent, attachToParent, bindingComponent);
	}

	/**
	 * Implementations receive the feature to show; the parameter may be null.
	 */
	public abstract void setFeature(@Nullable final FeatureUiModel modle);
}
