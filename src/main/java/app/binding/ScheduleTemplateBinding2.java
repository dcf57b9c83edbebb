/*
 * Binds a schedule template record and a result handler to a card showing the template name, a
 * day-off label, an activatable avatar and a tinted content area. The template's colour string is
 * parsed twice: once with an alpha argument for the content background and once for the name's
 * text colour. A numeric flag on the record sets the avatar's activated state. Two click listeners
 * share one onClick and are told apart by source id: tapping the root layout reports the template,
 * and tapping the avatar reports the tapped view.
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

public class ScheduleTemplateBinding2 extends TempletCardBinding implements ClickListeners.ClickHandler {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// These ids put three views into slots 6 to 8 of the nine-slot array, so mapBindings finds
		// them by id. The constructor then passes those slots to the parent.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.template_card, 6);
		sViewsWithIds.put(R.id.template_divider, 7);
		sViewsWithIds.put(R.id.template_image, 8);
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	@NonNull
	public final android.widget.LinearLayout contentLayout;
	@NonNull
	public final me.obteno.io.custom.view.IOTextView titleView3;
	/**
	 * Bits: 0x1 template, 0x2 handler, 0x4 full refresh.
	 */
	public long dirtyFlags = -1;
	public ScheduleTemplateBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	public ScheduleTemplateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.cardview.widget.CardView) bindings[0]
			, (androidx.cardview.widget.CardView) bindings[6]
			, (android.view.View) bindings[7]
			, (me.obteno.io.custom.view.IOTextView) bindings[5]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.ImageView) bindings[4]
		);
		this.rootView.setTag(null);
		this.titleView.setTag(null);
		this.avatarView.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
		this.rootLayout.setTag(null);
		this.contentLayout = (android.widget.LinearLayout) bindings[2];
		this.contentLayout.setTag(null);
		this.titleView3 = (me.obteno.io.custom.view.IOTextView) bindings[3];
		this.titleView3.setTag(null);
		setRootTag(root);
		// listeners
		mDayClickListener = new ClickListeners(this, 2);
		mRootClickListener = new ClickListeners(this, 1);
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
		if (25 == variableId) {
			setTemplet((me.obteno.io.shared.schedule.SCHTempletData) variable);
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
	public void setTemplet(@Nullable me.obteno.io.shared.schedule.SCHTempletData Templet) {
		this.mTemplet = Templet;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(25);
		super.requestRebind();
	}
	@Override
	public void setHandler(@Nullable app.callbacks.ResultListener Handler) {
		this.mHandler = Handler;
		synchronized(this) {
			// No mask in executeBindings tests 0x2; onClick reads the handler fresh, so a new
			// handler takes effect on the next tap without a redraw.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(27);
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
		switch(sourceId) {
		case 1: {
			// handler
			app.callbacks.ResultListener handler = this.mHandler;
			// templet
			me.obteno.io.shared.schedule.SCHTempletData templet = this.mTemplet;


			if (handler != null) {
				// A null template is still passed to the handler; only a null handler skips the
				// call.
				handler.onResult(templet);
			}

			break;
		}
		case 2: {
			// handler
			app.callbacks.ResultListener handler = this.mHandler;


			if (handler != null) {
				// The avatar path passes the clicked view itself rather than the template.
				handler.onResult(callbackArg_0);
			}

			break;
		}
		}
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		me.obteno.io.shared.schedule.SCHTempletData templet = this.mTemplet;
		int DB_backgroundColorColor = 0;
		boolean isDayOff = false;
		int DB_textColorColor = 0;
		java.lang.String templetTMPL_NAME = null;
		java.lang.String DB_avatarViewNameString = null;
		java.lang.Integer templetBOOK_MARK_ON_OFF = null;
		java.lang.String templetTMPL_COLOR = null;
		android.graphics.drawable.Drawable DB_backgroundColorBg = null;

		// Mask 0x5 means the template changed or a full refresh ran. With a null template every
		// field stays null and the colour helpers below receive null, so the views show whatever
		// those helpers return for a missing value.
		if ((dirtyFlags & 0x5L) != 0) {
			// read templet != null
			boolean templetNonNull = templet != null;
			if(templetNonNull) {
				// read templet.SCH_DAY_OFF_TYPE_NAME
				DB_avatarViewNameString = templet.SCH_DAY_OFF_TYPE_NAME;
				// read templet.BOOK_MARK_ON_OFF
				templetBOOK_MARK_ON_OFF = templet.BOOK_MARK_ON_OFF;
				// read templet.TMPL_NAME
				templetTMPL_NAME = templet.TMPL_NAME;
				// read templet.TMPL_COLOR
				templetTMPL_COLOR = templet.TMPL_COLOR;
			}
			// read safeUnbox(templet.BOOK_MARK_ON_OFF)
			int templetBOOK_MARK_ON_OFFBoolean = androidx.databinding.ViewDataBinding.safeUnbox(templetBOOK_MARK_ON_OFF);
			// read app.text.AppUtils.parseColorOrDefault(templet.TMPL_COLOR)
			int AppUtilsParseColorOrDefaultTmplColorColor = app.text.AppUtils.parseColorOrDefault(templetTMPL_COLOR);
			// read app.text.AppUtils.parseColorWithAlpha(templet.TMPL_COLOR, 25)
			int AppUtilsParseColorWithAlphaTmplColor25Color = app.text.AppUtils.parseColorWithAlpha(templetTMPL_COLOR, 0x19);

			// read app.text.AppUtils.isOne(safeUnbox(templet.BOOK_MARK_ON_OFF))
			isDayOff = app.text.AppUtils.isOne(templetBOOK_MARK_ON_OFFBoolean);
			// Both colours come from the same TMPL_COLOR string: the alpha-applied one feeds the
			// content background and the plain parse feeds the name's text colour.
			DB_backgroundColorColor = AppUtilsParseColorWithAlphaTmplColor25Color;
			DB_textColorColor = AppUtilsParseColorOrDefaultTmplColorColor;
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// The day-off type name fills titleView, and its emptiness decides that view's
			// visibility.
			TextViewBindingAdapter.setText(this.titleView, DB_avatarViewNameString);
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, DB_avatarViewNameString);
			// isDayOff is isOne applied to BOOK_MARK_ON_OFF after safeUnbox has turned a null into
			// 0, so a missing flag never throws here.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.avatarView, isDayOff);
			// The colour int is wrapped in a drawable because setBackground takes a Drawable.
			DB_backgroundColorBg = androidx.databinding.adapters.Converters.convertColorToDrawable(DB_backgroundColorColor);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, DB_backgroundColorBg);
			TextViewBindingAdapter.setText(this.titleView3, templetTMPL_NAME);
			this.titleView3.setTextColor(DB_textColorColor);
		}
		if ((dirtyFlags & 0x4L) != 0) {

			// The avatar gets its listener through setDebouncedClickListener and the root layout
			// through the standard setter; both run only on the full-refresh pass.
			me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.avatarView, mDayClickListener);
			this.rootLayout.setOnClickListener(mRootClickListener);
		}
	}
	public final android.view.View.OnClickListener mDayClickListener;
	public final android.view.View.OnClickListener mRootClickListener;
}
