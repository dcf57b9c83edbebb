/*
 * Declares the binding for recycler_fragment: a card with left and right images, a list layout
 * holding a recycler view, and a text named emptyText. It carries a WorkHistories adapter and a
 * click listener as variables; the adapter is read through getAdapter, and both are set through
 * abstract setters. Unlike several other bindings here, its three-argument inflate passes the
 * default component on instead of null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chart.WorkHistories;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class RecyclerFragmentBinding extends ViewDataBinding {
	@NonNull
	public final CardView cardView;
	@NonNull
	public final ImageView leftImage;
	@NonNull
	public final ImageView rightImage;
	@NonNull
	public final LinearLayout listLayout;
	@NonNull
	public final IRecyclerView recyclerView;
	@NonNull
	public final IOTextView emptyText;
	/**
	 * getAdapter returns this field as it is, so it reports whatever a subclass last stored here,
	 * or null.
	 */
	@Nullable
	public WorkHistories adapter;
	@Nullable
	public View.OnClickListener clickListener;

	public RecyclerFragmentBinding(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final CardView cardView,
			@NonNull final ImageView leftImage,
			@NonNull final ImageView rightImage,
			@NonNull final LinearLayout listLayout,
			@NonNull final IRecyclerView recyclerView,
			@NonNull final IOTextView emptyText
	) {
		super(bindingComponent, root, fieldCount);
		this.cardView = cardView;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.listLayout = listLayout;
		this.recyclerView = recyclerView;
		this.emptyText = emptyText;
	}

	@NonNull
	public static RecyclerFragmentBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		// The default component is fetched and passed below.
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static RecyclerFragmentBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		// Builds the binding for recycler_fragment with the given component; attachToParent
		// decides whether the root is added to parent.
		return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_fragment, parent, attachToParent, bindingComponent);
	}

	@Nullable
	public WorkHistories getAdapter() {
		// Returns the stored object itself, not a copy.
		return adapter;
	}

	/**
	 * Implementations receive the adapter, which may be null.
	 */
	public abstract void setAdapter(@Nullable final WorkHistories tempAdapter);

	/**
	 * Implementations receive the listener; null is allowed.
	 */
	public abstract void setClickListener(@Nullable final View.OnClickListener clickListener);
}
