/*
 * Declares a binding that holds a content LinearLayout and a ShimmerFrameLayout from the shimmer
 * library; it has no variables and no inflate methods, so a subclass supplies both views through
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final ShimmerFrameLayout shimmerLayout;

	public ShimmerListBinding(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final LinearLayout contentLayout,
			@NonNull final ShimmerFrameLayout shimmerLayout
	) {
		super(bindingComponent, root, fieldCount);
		this.contentLayout = contentLayout;
		this.shimmerLayout = shimmerLayout;
	}
}
