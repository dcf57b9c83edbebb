/*
 * Binds a workplace card widget to a card layout showing an address, a code, a name, retailer
 * text, a cropped photo and a rounded retailer logo, and sends card taps back to the widget.
 * Setting the widget sets bit 0x1 and requests a rebind. executeBindings reads all six strings
 * when that bit or the full-refresh bit 0x2 is set, pushes them to the views, and shows or hides
 * each optional view by whether its string is empty. The card's click listener is attached only on
 * the full refresh the constructor triggers.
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

public class WorkplaceCardBinding3 extends WorkplaceCardBinding2 implements ClickListeners.ClickHandler {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	public final me.obteno.io.util.WidgetLayout widgetLayout;
	/**
	 * Starts at -1, but the constructor's invalidateAll replaces it with 0x2 before any pass runs.
	 */
	public long dirtyFlags = -1;
	public WorkplaceCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	public WorkplaceCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (me.obteno.io.custom.view.IOTextView) bindings[5]
			, (me.obteno.io.custom.view.IOTextView) bindings[4]
			, (androidx.cardview.widget.CardView) bindings[1]
			, (me.obteno.io.custom.view.IOTextView) bindings[3]
			, (android.widget.ImageView) bindings[2]
			, (me.obteno.io.custom.view.IOTextView) bindings[6]
			, (android.widget.ImageView) bindings[8]
			, (android.view.View) bindings[7]
		);
		// Slot 0 is the widget layout, held in this class; the parent gets slots 1 to 8.
		this.widgetLayout = (me.obteno.io.util.WidgetLayout) bindings[0];
		this.widgetLayout.setTag(null);
		this.titleView.setTag(null);
		this.valueView.setTag(null);
		this.cardView.setTag(null);
		this.countView.setTag(null);
		this.iconView.setTag(null);
		this.descriptionView.setTag(null);
		this.arrowView.setTag(null);
		this.dividerView.setTag(null);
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
		// Only id 55 maps to setWidget; the cast is unchecked, so an object of another type throws
		// ClassCastException here.
		if (55 == variableId) {
			setWidget((me.obteno.io.architecture.widget.common.WorkplaceCardWidget) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setWidget(@Nullable me.obteno.io.architecture.widget.common.WorkplaceCardWidget Widget) {
		// Stored in the parent's widget field, which both onClick and executeBindings read.
		this.widget = Widget;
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
		// widget
		me.obteno.io.architecture.widget.common.WorkplaceCardWidget widget = this.widget;


		// A tap with no widget set is ignored.
		if (widget != null) {
			widget.onClickBody();
		}
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		me.obteno.io.architecture.widget.common.WorkplaceCardWidget widget = this.widget;
		java.lang.String widgetName = null;
		java.lang.String widgetRetailerLogo = null;
		java.lang.String widgetPhoto = null;
		java.lang.String widgetRetailer = null;
		java.lang.String widgetAddress = null;
		java.lang.String widgetCodeWithBracket = null;

		// With a null widget all six strings stay null, so each text view is cleared, and
		// setLayoutWidget below still receives the null widget.
		if ((dirtyFlags & 0x3L) != 0) {
			// read widget != null
			boolean widgetNonNull = widget != null;
			if(widgetNonNull) {
				// read widget.getName()
				widgetName = widget.getName();
				// read widget.getRetailerLogo()
				widgetRetailerLogo = widget.getRetailerLogo();
				// read widget.getPhoto()
				widgetPhoto = widget.getPhoto();
				// read widget.getRetailer()
				widgetRetailer = widget.getRetailer();
				// read widget.getAddress()
				widgetAddress = widget.getAddress();
				// read widget.getCodeWithBracket()
				widgetCodeWithBracket = widget.getCodeWithBracket();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
			TextViewBindingAdapter.setText(this.titleView, widgetAddress);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, widgetAddress);
			TextViewBindingAdapter.setText(this.valueView, widgetCodeWithBracket);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.valueView, widgetCodeWithBracket);
			// The name goes into countView with no visibility rule, unlike the other text views.
			TextViewBindingAdapter.setText(this.countView, widgetName);
			// The photo string both decides iconView's visibility and is loaded into it cropped.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.iconView, widgetPhoto);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.loadImageCropped(this.iconView, widgetPhoto);
			TextViewBindingAdapter.setText(this.descriptionView, widgetRetailer);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.descriptionView, widgetRetailer);
			// The retailer logo controls two views: arrowView, which also loads it rounded, and
			// dividerView, so the two share one visibility.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.arrowView, widgetRetailerLogo);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.loadImageRounded(this.arrowView, widgetRetailerLogo);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dividerView, widgetRetailerLogo);
		}
		if ((dirtyFlags & 0x2L) != 0) {

			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.cardView, mClickListener);
		}
	}
	public final android.view.View.OnClickListener mClickListener;
}
