/*
 * Binds a chat-channel widget object to a row with a widget layout, an avatar and two text views,
 * and routes avatar taps back to that widget. Setting the channel sets a dirty bit and requests a
 * rebind. executeBindings later takes the bits under the object lock and pushes the channel's
 * labels into the views. The constructor's invalidateAll sets the only bit that attaches the
 * avatar click listener, so the listener is attached on the first pass and not touched on later
 * channel changes.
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

public class ChatChannelWidgetBinding extends ContactChannelBinding implements ClickListeners.ClickHandler {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	public final me.obteno.io.util.WidgetLayout widgetLayout;
	/**
	 * Bit 0x1 means the channel changed and bit 0x2 means a full refresh; invalidateAll in the
	 * constructor replaces the -1 start value with 0x2.
	 */
	public long dirtyFlags = -1;
	public ChatChannelWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	public ChatChannelWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[3]
			, (me.obteno.io.custom.view.IOTextView) bindings[2]
			, (me.obteno.io.custom.view.IOTextView) bindings[1]
		);
		this.avatarView.setTag(null);
		// Slot 0 of the mapped array is the widget layout, which is held in this subclass rather
		// than in the parent.
		this.widgetLayout = (me.obteno.io.util.WidgetLayout) bindings[0];
		this.widgetLayout.setTag(null);
		this.nameView.setTag(null);
		this.descriptionView.setTag(null);
		setRootTag(root);
		// listeners
		mClickListener = new ClickListeners(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x2L;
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
		// Only id 55 is handled here; any other id returns false so the caller can tell this
		// binding has no such variable.
		if (55 == variableId) {
			setChannel((me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setChannel(@Nullable me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget Channel) {
		this.mChannel = Channel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(55);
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
		// channel
		me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget channel = this.mChannel;


		// A tap before any channel is set, or after it is set back to null, does nothing.
		if (channel != null) {
			channel.onClickIcon();
		}
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the same lock the setters use, so a change
			// that arrives during this pass sets a fresh bit and triggers another pass instead of
			// being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget channel = this.mChannel;
		java.lang.String channelNoticeLabel = null;
		java.lang.String channelTitleLabel = null;

		// Mask 0x3 covers a channel change or a full refresh; with a null channel both labels stay
		// null and both text views are cleared.
		if ((dirtyFlags & 0x3L) != 0) {
			// read channel != null
			boolean channelNonNull = channel != null;
			if(channelNonNull) {
				// read channel.getNoticeLabel()
				channelNoticeLabel = channel.getNoticeLabel();
				// read channel.getTitleLabel()
				channelTitleLabel = channel.getTitleLabel();
			}
		}
		if ((dirtyFlags & 0x2L) != 0) {

			this.avatarView.setOnClickListener(mClickListener);
		}
		if ((dirtyFlags & 0x3L) != 0) {

			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, channel);
			// The notice label fills nameView and also decides its visibility, while the title
			// label fills descriptionView with no visibility rule.
			TextViewBindingAdapter.setText(this.nameView, channelNoticeLabel);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameView, channelNoticeLabel);
			TextViewBindingAdapter.setText(this.descriptionView, channelTitleLabel);
		}
	}
	public final android.view.View.OnClickListener mClickListener;
}
