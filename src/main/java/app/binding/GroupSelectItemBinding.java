/*
 * Declares the binding for a group_select_item row, with a check image and a name text, bound to a
 * group title model nested in the adapter of LGRGroupSelectFragment. The constructor stores the
 * two views, inflate builds the binding from the layout, and a subclass implements setGroup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class GroupSelectItemBinding extends ViewDataBinding {
	@NonNull
	public final ImageView checkImage;
	@NonNull
	public final IOTextView nameText;
	@Nullable
	public LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel group;

	public GroupSelectItemBinding(
			@Nullable final Object bindingComponent,
			@NonNull final View root,
			final int fieldCount,
			@NonNull final ImageView checkImage,
			@NonNull final IOTextView nameText
	) {
		super(bindingComponent, root, fieldCount);
		this.checkImage = checkImage;
		this.nameText = nameText;
	}

	@NonNull
	public static GroupSelectItemBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent
	) {
		DataBindingUtil.getDefaultComponent();
		// Delegates with a null binding component.
		return inflate(inflater, parent, attachToParent, null);
	}

	@NonNull
	public static GroupSelectItemBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent,
			final boolean attachToParent,
			@Nullable final Object bindingComponent
	) {
		// Inflates group_select_item under parent and adds the result to it only when
		// attachToParent is true.
		return ViewDataBinding.inflateInternal(inflater, R.layout.group_select_item, parent, attachToParent, bindingComponent);
	}

	/**
	 * Implementations take the group for this row, which may be null.
	 */
	public abstract void setGroup(@Nullable final LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel model);
}
