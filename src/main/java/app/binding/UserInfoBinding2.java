/*
 * Binds a user summary row: the name text and profile view follow the UserSelectionSummary view
 * model, and a debounced click on the image hands that model to the ResultListener view state.
 * Each setter stores its value, sets bit 1 or 2 and requests a rebind, while invalidateAll sets
 * bit 4. executeBindings snapshots and clears the bits, refreshes the text and profile when bit 2
 * or 4 is set, and attaches the click listener only on bit 4.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.UserSelectionSummary;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;

public class UserInfoBinding2 extends ProfileViewBinding implements ClickListeners.ClickHandler {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final View.OnClickListener mCallback;
	public long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		// With no ID table, the constructor clears the tag on each mapped view once mapping is
		// done.
		sViewsWithIds = null;
	}

	public UserInfoBinding2(
			@NonNull final DataBindingComponent bindingComponent,
			@NonNull final View root
	) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	public UserInfoBinding2(
			final DataBindingComponent bindingComponent,
			final View root,
			final Object[] bindings
	) {
		// Slots 3, 2 and 1 go to the superclass as the image, the name text and the profile view;
		// slot 0 is the root.
		super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (IProfileView) bindings[1]);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		imageView.setTag(null);
		nameText.setTag(null);
		profileView.setTag(null);
		setRootTag(root);
		mCallback = new ClickListeners(this, 1);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// 27 routes to setViewState and 54 to setViewModel; any other id returns false, and a
		// value of the wrong type fails the cast.
		if (27 == variableId) {
			setViewState((app.callbacks.ResultListener) variable);
			return true;
		}
		if (54 == variableId) {
			setViewModel((UserSelectionSummary) variable);
            return true;
        }
		return false;
	}

	@Override
	public void setViewState(@Nullable final app.callbacks.ResultListener handler) {
		viewState = handler;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@Override
	public void setViewModel(@Nullable final UserSelectionSummary user) {
		viewModel = user;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId, final View view) {
		// Reads both fields at click time, so a handler or model set after binding is used without
		// a rebind; a null handler drops the click, while a null model is passed on.
		app.callbacks.ResultListener handler = viewState;
		UserSelectionSummary userModel = this.viewModel;
		if (handler != null) {
			handler.onResult(userModel);
		}
	}

	@Override
	public void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		final UserSelectionSummary userModel = this.viewModel;
		// This local shadows the nameText field, which is why the view is reached as this.nameText
		// below.
		CharSequence nameText = null;
		User user = null;
		// 0x6 keeps bits 2 and 4. For example, setViewModel after the first pass leaves the flags
		// at 2, so the text and profile refresh but the listener is not set again; setViewState
		// leaves 1, the mask gives 0, and the pass changes nothing.
		final long dirtyFlagsMasked = dirtyFlags & 0x6L;
		if (dirtyFlagsMasked != 0L) {
			// With a null model both values stay null, and null is sent to the text view and the
			// profile view.
			if (userModel != null) {
				nameText = userModel.getUserLabel();
				user = userModel.getFirstUser();
			}
		}
		if ((dirtyFlags & 4L) != 0L) {
			ViewBindingAdaptersKt.setDebouncedClickListener(imageView, mCallback);
		}
		if (dirtyFlagsMasked != 0L) {
			TextViewBindingAdapter.setText(this.nameText, nameText);
			ViewBindingAdaptersKt.setProfileFromUser(profileView, user);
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
			// Replaces the flags with 4, which alone triggers both the listener and the text and
			// profile refresh.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}
}
