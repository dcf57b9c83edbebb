/*
 * Binds a comment row: it maps the layout's views into slots, puts one click listener on the icon
 * and, on a click, hands the current position to the handler. setHandler and setPosition store
 * their value, mark a dirty bit and request a rebind. executeBindings clears the bits but acts
 * only on bit 4, which invalidateAll sets. Because onClick reads handler and position at click
 * time, a change to either takes effect without a rebind.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public class CommentItemBinding extends ReportItemBinding implements ClickListeners.ClickHandler {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final View.OnClickListener mCallback;
	/**
	 * Bit 1 marks the handler, bit 2 the position and bit 4 a full invalidation; the constructor's
	 * invalidateAll call replaces this starting value with 4.
	 */
	public long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		// Views found by ID go to fixed slots 2 to 5; slot 0 is the root and slot 1, cast to
		// ImageView below, is the icon.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.contentLayout, 2);
		sViewsWithIds.put(R.id.firstText, 3);
		sViewsWithIds.put(R.id.secondText, 4);
		sViewsWithIds.put(R.id.thirdText, 5);
	}

	public CommentItemBinding(
			@NonNull final DataBindingComponent bindingComponent,
			@NonNull final View root
	) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	public CommentItemBinding(
			final DataBindingComponent bindingComponent,
			final View root,
			final Object[] bindings
	) {
		// Passes slots 1, 4, 3, 5 and 2, so secondText comes before firstText; this order must
		// follow the superclass constructor's parameter order.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (IOTextView) bindings[4], (IOTextView) bindings[3], (IOTextView) bindings[5], (LinearLayout) bindings[2]);
		iconView.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		// The wrapper gets this class as its handler and 1 as its second argument; onClick below
		// ignores sourceId, so that value does not change the outcome.
		mCallback = new ClickListeners(this, 1);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// 27 routes to setHandler and 18 to setPosition; a value of the wrong type fails the cast,
		// and any other id returns false.
		if (27 == variableId) {
			setHandler((ResultListener) variable);
            return true;
		}
		if (18 == variableId) {
            setPosition((Integer) variable);
            return true;
        }
		return false;
	}

	@Override
	public void setPosition(@Nullable Integer position) {
		this.position = position;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	public void setHandler(@Nullable final ResultListener handler) {
		this.handler = handler;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId, final View view) {
		// Copies both fields into locals so the check and the call see the same values; a null
		// position is still passed on when the handler is set.
		ResultListener handler = this.handler;
		Integer position = this.position;
		if (handler != null) {
			handler.onResult(position);
		}
	}

	@Override
	public void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock means a setter that runs during this pass marks the flags
			// again for the next pass.
			mDirtyFlags = 0L;
		}
		// Only bit 4 is tested, so the listener is attached on the first pass after invalidateAll;
		// a later pass with only bit 1 or 2 set changes no view.
		if ((dirtyFlags & 4L) != 0L) {
			iconView.setOnClickListener(mCallback);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns instead of ORing, which drops bits 1 and 2; this changes nothing, since
			// executeBindings ignores them.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}
}
