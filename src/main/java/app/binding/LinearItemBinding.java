/*
 * Binds a layout whose only mapped view is its root LinearLayout and accepts a MapSettingsModel
 * variable. setModel stores the model without marking anything dirty, and executeBindings only
 * clears the flags, so no view here is updated from the model. The flags only make
 * hasPendingBindings report true from invalidateAll until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.schedule.MapSettingsModel;

public class LinearItemBinding extends UiModelBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	@NonNull
	public final LinearLayout rootLayout;
	public long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	public LinearItemBinding(
			@NonNull final DataBindingComponent bindingComponent,
			@NonNull final View root
	) {
		// One slot is mapped: slot 0, the root LinearLayout.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	public LinearItemBinding(
			final DataBindingComponent bindingComponent,
			final View root,
			final Object[] bindings
	) {
		super(bindingComponent, root, 0);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// 25 routes to setModel; any other id returns false, and a value of the wrong type fails
		// the cast.
		if (25 == variableId) {
			setModel((MapSettingsModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setModel(@Nullable final MapSettingsModel model) {
		// No dirty bit is set and requestRebind is not called, so a new model alone does not
		// schedule a pass.
		this.model = model;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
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
			// Bit 2 makes hasPendingBindings return true until executeBindings clears it.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}
}
