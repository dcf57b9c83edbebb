/*
 * Binds a position record, a selected flag and a result handler to a row holding a checkbox, a
 * label and a clickable layout. Each setter stores its value, sets its own dirty bit and requests
 * a rebind. executeBindings then redraws only the views whose bits are set. Tapping the layout
 * hands the current position to the handler, and the handler is read at tap time, so replacing it
 * needs no view update.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PositionCheckBoxBinding extends PositionItemBinding implements ClickListeners.ClickHandler {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;

	/**
	 * Bits: 0x1 selected, 0x2 position, 0x4 handler, and 0x8 full refresh set by invalidateAll.
	 */
	public long dirtyFlags = -1;
	public PositionCheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills three slots, which the casts below assign: the layout at 0, the
		// checkbox at 1 and the label at 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	public PositionCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (me.obteno.io.custom.view.IOCheckBox) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (me.obteno.io.custom.view.IOTextView) bindings[2]
		);
		this.checkBox.setTag(null);
		this.layout.setTag(null);
		this.labelView.setTag(null);
		setRootTag(root);
		// listeners
		mClickCallback = new ClickListeners(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (32 == variableId) {
			setSelected((java.lang.Boolean) variable);
		}
		else if (25 == variableId) {
			setPosition((me.obteno.io.net.data.PositionData) variable);
		}
		else if (27 == variableId) {
			setHandler((app.callbacks.ResultListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPosition(@Nullable me.obteno.io.net.data.PositionData Position) {
		this.mPosition = Position;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(25);
		super.requestRebind();
	}
	@Override
	public void setHandler(@Nullable app.callbacks.ResultListener Handler) {
		this.mHandler = Handler;
		synchronized(this) {
			// No mask in executeBindings includes 0x4, so this bit only keeps hasPendingBindings
			// true until the next pass clears it.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}
	@Override
	public void setSelected(@Nullable java.lang.Boolean Selected) {
		this.mSelected = Selected;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}



	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		// position
		me.obteno.io.net.data.PositionData position = this.mPosition;
		// handler
		app.callbacks.ResultListener handler = this.mHandler;


		// A null handler turns the tap into a no-op; a null position is still passed on unchanged.
		if (handler != null) {
			handler.onResult(position);
		}
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.Boolean selected = this.mSelected;
		me.obteno.io.net.data.PositionData position = this.mPosition;
		boolean selectedBoolean = false;
		java.lang.String positionPOSITION_NAME = null;
		// Mask 0x9 means the selected flag changed or a full refresh ran. safeUnbox turns a null
		// Boolean into false, so setSelected(null) gives the checkbox the same visibility as
		// false.
		if ((dirtyFlags & 0x9L) != 0) {
			// read selected
			selectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
		}
		// Mask 0xa means the position changed or a full refresh ran; a null position clears the
		// label text.
		if ((dirtyFlags & 0xaL) != 0) {
			// read position != null
			boolean positionNonNull = position != null;
			if(positionNonNull) {
				// read position.POSITION_NAME
				positionPOSITION_NAME = position.POSITION_NAME;
			}
		}
		if ((dirtyFlags & 0x9L) != 0) {

			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, selectedBoolean);
		}
		// The layout's click listener is attached only on a full refresh, which the constructor
		// triggers once.
		if ((dirtyFlags & 0x8L) != 0) {

			this.layout.setOnClickListener(mClickCallback);
		}
		if ((dirtyFlags & 0xaL) != 0) {

			TextViewBindingAdapter.setText(this.labelView, positionPOSITION_NAME);
		}
	}
	public final android.view.View.OnClickListener mClickCallback;
}
