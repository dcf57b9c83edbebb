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

public class TodoStatusBinding4 extends TodoStatusBinding3 implements ClickListeners.ClickHandler {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Ids 13 and 14 put two views into those slots of the fifteen-slot array, so mapBindings
		// finds them by id. The constructor passes them to the parent.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.todo_status_text, 13);
		sViewsWithIds.put(R.id.todo_status_divider, 14);
	}
	// views
	@NonNull
	public final androidx.cardview.widget.CardView cardView;
	@NonNull
	public final me.obteno.io.custom.view.IOTextView tagView;
	@NonNull
	public final android.widget.ImageView imageView;
	/**
	 * Bits: 0x1 handler, 0x2 status item, 0x4 full refresh.
	 */
	public long dirtyFlags = -1;
	public TodoStatusBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// All fifteen slots are used: twelve go to the parent, and slots 0, 3 and 12 are kept in
		// this class.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}
	public TodoStatusBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (me.obteno.io.custom.view.IOTextView) bindings[5]
			, (android.view.View) bindings[14]
			, (me.obteno.io.custom.view.IOTextView) bindings[7]
			, (me.obteno.io.custom.view.IOTextView) bindings[13]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (android.view.View) bindings[11]
			, (me.obteno.io.custom.view.IOTextView) bindings[4]
			, (me.obteno.io.custom.view.IOTextView) bindings[2]
			, (me.obteno.io.custom.view.IOTextView) bindings[6]
			, (me.obteno.io.custom.view.IOTextView) bindings[8]
			, (me.obteno.io.architecture.common.view.IOProgressLine) bindings[10]
			, (me.obteno.io.custom.view.IOTextView) bindings[9]
		);
		this.titleView.setTag(null);
		this.labelView.setTag(null);
		this.layout.setTag(null);
		this.bottomView.setTag(null);
		// The card, tag view and image view, from slots 0, 12 and 3, are held here rather than in
		// the parent.
		this.cardView = (androidx.cardview.widget.CardView) bindings[0];
		this.cardView.setTag(null);
		this.tagView = (me.obteno.io.custom.view.IOTextView) bindings[12];
		this.tagView.setTag(null);
		this.imageView = (android.widget.ImageView) bindings[3];
		this.imageView.setTag(null);
		this.secondView.setTag(null);
		this.firstView.setTag(null);
		this.thirdView.setTag(null);
		this.fourthView.setTag(null);
		this.progressLine.setTag(null);
		this.progressText.setTag(null);
		setRootTag(root);
		// listeners
		mClickListener = new ClickListeners(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x4L;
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
		if (27 == variableId) {
			setHandler((app.callbacks.ResultListener) variable);
		}
		else if (54 == variableId) {
			setStatus((me.obteno.io.architecture.todo.leader.TodoStatusFragment.TodoStatusAdapter.TodoWorkItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setHandler(@Nullable app.callbacks.ResultListener Handler) {
		this.mHandler = Handler;
		synchronized(this) {
			// No mask in executeBindings tests 0x1; onClick reads the handler at tap time.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}
	@Override
	public void setStatus(@Nullable me.obteno.io.architecture.todo.leader.TodoStatusFragment.TodoStatusAdapter.TodoWorkItem Status) {
		this.mStatus = Status;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(54);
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
		// handler
		app.callbacks.ResultListener handler = this.mHandler;
		// status
		me.obteno.io.architecture.todo.leader.TodoStatusFragment.TodoStatusAdapter.TodoWorkItem status = this.mStatus;


		// Both the handler and the item must be set. The handler receives status.getTodo() rather
		// than the item itself.
		if ((handler != null) && (status != null)) {
			handler.onResult(status.getTodo());
		}
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		me.obteno.io.architecture.todo.leader.TodoStatusFragment.TodoStatusAdapter.TodoWorkItem status = this.mStatus;
		float statusCompleteRate = 0;
		android.graphics.drawable.Drawable statusConfirmIcon = null;
		java.lang.Integer statusProgressColorAlpha = null;
		java.lang.Float statusCompleteRate1 = null;
		boolean statusIsConfirmNeeded = false;
		java.lang.String statusTitle = null;
		java.lang.CharSequence statusConfirmText = null;
		java.lang.Integer statusProgressLabelColor = null;
		java.lang.CharSequence statusCompleteCountText = null;
		java.lang.String statusSubtitle = null;
		java.lang.CharSequence statusCompleteRateText = null;
		java.lang.String statusProgressLabel = null;
		java.lang.String statusLabel = null;
		int statusProgressLabelColor1 = 0;
		int safeUnboxStatusProgressColorAlpha = 0;

		// Mask 0x6 means the item changed or a full refresh ran. With a null item every value
		// stays null or false, and the three safeUnbox calls turn the missing rate and colours
		// into 0. The card background, the line's base and path colours and the line value all
		// become 0 in that case.
		if ((dirtyFlags & 0x6L) != 0) {
			// read status != null
			boolean statusNonNull = status != null;
			if(statusNonNull) {
				// read status.getCompleteRate()
				statusCompleteRate1 = status.getCompleteRate();
				// read status.getTitle()
				statusTitle = status.getTitle();
				// read status.getConfirmText()
				statusConfirmText = status.getConfirmText();
				// read status.getCompleteCountText()
				statusCompleteCountText = status.getCompleteCountText();
				// read status.getSummary()
				statusSubtitle = status.getSummary();
				// read status.getCompleteRateText()
				statusCompleteRateText = status.getCompleteRateText();
				// read status.getProgressLabel()
				statusProgressLabel = status.getProgressLabel();
				// read status.getProgressLabelColor()
				statusProgressLabelColor = status.getProgressLabelColor();
				// read status.getCategoryName()
				statusLabel = status.getCategoryName();
				// read status.getProgressColorAlpha()
				statusProgressColorAlpha = status.getProgressColorAlpha();
				// read status.isConfirmNeeded()
				statusIsConfirmNeeded = status.isConfirmNeeded();
				// read status.getConfirmIcon()
				statusConfirmIcon = status.getConfirmIcon();
			}
			// read safeUnbox(status.getCompleteRate())
			statusCompleteRate = androidx.databinding.ViewDataBinding.safeUnbox(statusCompleteRate1);
			// read safeUnbox(status.getProgressLabelColor())
			statusProgressLabelColor1 = androidx.databinding.ViewDataBinding.safeUnbox(statusProgressLabelColor);
			// read safeUnbox(status.getProgressColorAlpha())
			safeUnboxStatusProgressColorAlpha = androidx.databinding.ViewDataBinding.safeUnbox(statusProgressColorAlpha);
		}
		if ((dirtyFlags & 0x6L) != 0) {

			// The title's emptiness decides whether titleView shows; the category label in
			// labelView has no visibility rule.
			TextViewBindingAdapter.setText(this.titleView, statusTitle);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, statusTitle);
			TextViewBindingAdapter.setText(this.labelView, statusLabel);
			// The confirm text drives three views: bottomView uses the invisible-if-empty rule,
			// while tagView shows the text with the confirm icon at its start and its visibility
			// follows that same text.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setInvisibleIfEmpty(this.bottomView, statusConfirmText);
			this.cardView.setCardBackgroundColor(safeUnboxStatusProgressColorAlpha);
			TextViewBindingAdapter.setDrawableStart(this.tagView, statusConfirmIcon);
			TextViewBindingAdapter.setText(this.tagView, statusConfirmText);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.tagView, statusConfirmText);
			// imageView and firstView are both set from isConfirmNeeded here, so they always get
			// the same visibility.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.imageView, statusIsConfirmNeeded);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.firstView, statusIsConfirmNeeded);
			TextViewBindingAdapter.setText(this.secondView, statusSubtitle);
			TextViewBindingAdapter.setText(this.thirdView, statusProgressLabel);
			// fourthView shows the completion count text in the progress label colour, which is 0
			// when the item supplies no colour.
			TextViewBindingAdapter.setText(this.fourthView, statusCompleteCountText);
			this.fourthView.setTextColor(statusProgressLabelColor1);
			// The float rate sets the line's value, while completeRateText is shown separately in
			// progressText; this method does not derive one from the other.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProgressLineValue(this.progressLine, statusCompleteRate);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProgressLineBaseColor(this.progressLine, safeUnboxStatusProgressColorAlpha);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProgressLinePathColor(this.progressLine, statusProgressLabelColor1);
			TextViewBindingAdapter.setText(this.progressText, statusCompleteRateText);
			this.progressText.setTextColor(statusProgressLabelColor1);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// Neither call depends on the item, so both run only on the full refresh that the
			// constructor triggers.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.layout, mClickListener);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProgressLineShowText(this.progressLine, false);
		}
	}
	public final android.view.View.OnClickListener mClickListener;
}
