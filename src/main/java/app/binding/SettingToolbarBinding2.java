/*
 * Wires six text views of a settings toolbar layout so that each tap calls a fixed
 * SettingMainViewModel method. The constructor builds one listener per view, each with an id that
 * onClick switches on. The listeners are attached only on a full rebind. onClick looks up the
 * current view model at tap time and does nothing while it is null.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Toolbar binding for a SettingMainViewModel. It observes no LiveData. Bit 0x1 marks a view-model
 * change and bit 0x2 marks a full rebind.
 */
public class SettingToolbarBinding2 extends SettingToolbarBinding implements ClickListeners.ClickHandler {

	/**
	 * No included layouts; mapBindings maps the six tagged text views, the root and subToolbar.
	 */
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	// views that have an id but no binding expression, mapped to their binding index
	@NonNull
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final IOTextView titleText;
	@NonNull
	public final IOTextView subtitleText;
	@NonNull
	public final IOTextView firstText;
	@NonNull
	public final IOTextView secondText;
	@NonNull
	public final IOTextView thirdText;
	@NonNull
	public final IOTextView fourthText;
	@NonNull
	public final View.OnClickListener onBackClick;
	@NonNull
	public final View.OnClickListener onLogoutClick;
	@NonNull
	public final View.OnClickListener onDeleteClick;
	@NonNull
	public final View.OnClickListener onEditClick;
	@NonNull
	public final View.OnClickListener onSaveClick;
	@NonNull
	public final View.OnClickListener onItemClick;
	public long mDirtyFlags = -1L;

	static {
		// subToolbar has no binding expression, so it is found by id into slot 7, the one slot
		// passed to the base constructor.
		sViewsWithIds.put(R.id.subToolbar, 7);
	}

	/**
	 * Eight slots: the root at 0, the text views at 1 to 6 and subToolbar at 7.
	 */
	public SettingToolbarBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	public SettingToolbarBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Zero observers are reserved because this layout binds no LiveData.
		super(bindingComponent, root, 0
            , (IOSubToolBarV2View) bindings[7]
            );
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText = (IOTextView) bindings[1];
		this.titleText.setTag(null);
		this.subtitleText = (IOTextView) bindings[2];
		this.subtitleText.setTag(null);
		this.firstText = (IOTextView) bindings[3];
		this.firstText.setTag(null);
		this.secondText = (IOTextView) bindings[4];
		this.secondText.setTag(null);
		this.thirdText = (IOTextView) bindings[5];
		this.thirdText.setTag(null);
		this.fourthText = (IOTextView) bindings[6];
		this.fourthText.setTag(null);
		setRootTag(root);
		// Tap routing set up in executeBindings: titleText to id 1, subtitleText to 2, firstText
		// to 3, secondText to 4, thirdText to 5 and fourthText to 6.
		this.onBackClick = new ClickListeners(this, 6);
		this.onLogoutClick = new ClickListeners(this, 4);
		this.onDeleteClick = new ClickListeners(this, 5);
		this.onEditClick = new ClickListeners(this, 2);
		this.onSaveClick = new ClickListeners(this, 3);
		this.onItemClick = new ClickListeners(this, 1);
		invalidateAll();
	}
	/**
	 * With no observed fields, no change can ask for a rebind.
	 */
	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
	/**
	 * Accepts only variable id 54, the same id setViewModel reports through notifyPropertyChanged.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (54 == variableId) {
			setViewModel((SettingMainViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	/**
	 * The requested rebind reruns executeBindings, which acts only on bit 0x2, so a swap does not
	 * touch the views. Taps still reach the new model because onClick reads this.viewModel.
	 */
	public void setViewModel(@Nullable final SettingMainViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}
	@Override
	public final void onClick(final int id, final View view) {
		switch (id) {
		case 1: {
			SettingMainViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.fireFirst();
			}
			return;
		}
		case 2: {
			SettingMainViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.fireSecond();
			}
			return;
		}
		case 3: {
			SettingMainViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.fireThird();
			}
			return;
		}
		case 4: {
			SettingMainViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.fireFourth();
			}
			return;
		}
		case 5: {
			SettingMainViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.fireFifth();
			}
			return;
		}
		case 6: {
			SettingMainViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.fireSixthEvent();
			}
			return;
		}
		}
	}
	/**
	 * The bits are cleared under the lock before use, so a request arriving during the pass is
	 * kept for the next one.
	 */
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
	
		if ((dirtyFlags & 0x2L) != 0) {
			this.titleText.setOnClickListener(onItemClick);
			this.subtitleText.setOnClickListener(onEditClick);
			this.firstText.setOnClickListener(onSaveClick);
			this.secondText.setOnClickListener(onLogoutClick);
			this.thirdText.setOnClickListener(onDeleteClick);
			this.fourthText.setOnClickListener(onBackClick);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Sets bit 0x2 alone, which is the one bit executeBindings tests, so each full rebind attaches
	 * all six listeners again.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
}
