/*
 * Binds a PeriodSelectViewModel's LiveData values to the views of a date and time range layout,
 * and routes clicks on four text views back to toggle methods on that view model. The constructor
 * maps the inflated views, clears their tags and calls invalidateAll, so the first executeBindings
 * pass binds everything. Each observed LiveData owns one bit of mDirtyFlags, and its change
 * callback sets that bit; setViewModel sets 0x4000. executeBindings takes and clears the whole
 * mask under the instance lock, then refreshes only the views whose mask bits are set. Text,
 * indicator drawables, visibility flags and number-picker listeners all come from the view model
 * in that single pass.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.common.fragment.PeriodSelectViewModel;
import me.obteno.io.architecture.common.view.IOCalendarView;
import me.obteno.io.architecture.common.view.IONumberPicker;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

/**
 * Data binding for the period picker layout: start and end date/time rows whose calendars and
 * number pickers are shown or hidden by the bound {@link PeriodSelectViewModel}.
 */
public class PickerCalendarFragmentBinding extends DateTimeRangeBinding implements ClickListeners.ClickHandler {

	/**
	 * Null because the layout has no included layouts for mapBindings to resolve.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Maps a view id to its slot in the bindings array. Only the divider is found by id, and it
	 * lands in slot 22, the last of the 23 slots.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS =
		new SparseIntArray();
	static {
		// Runs once at class load, before any constructor can pass this table to mapBindings.
		VIEWS_WITH_IDS.put(R.id.divider, 22);
	}
	// views
	public final LinearLayout mContainerStart;
	public final LinearLayout mContainerEnd;
	public final LinearLayout mStartRow;
	public final LinearLayout mEndRow;
	public final IOTextView mTitleText;
	public final LinearLayout mPanelLeft;
	public final LinearLayout mPanelRight;
	// click listeners
	public final View.OnClickListener mCallback1;
	public final View.OnClickListener mCallback2;
	public final View.OnClickListener mCallback3;
	public final View.OnClickListener mCallback4;
	// one bit per observed LiveData, 0x4000 for the view model, 0x8000 for a full rebind
	public long mDirtyFlags = -1L;

	/**
	 * Used at inflation time. mapBindings walks the root view and fills a 23-element array whose
	 * slot indices are the ones cast in the second constructor.
	 */
	public PickerCalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23,
			INCLUDES, VIEWS_WITH_IDS));
	}

	public PickerCalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 14 is the number of LiveData fields the base binding tracks, matching localFieldId 0
		// to 13 in onFieldChange. Slot 22 (the divider) is passed first, so the cast order here
		// must follow the superclass constructor's parameters.
		super(bindingComponent, root, 14
			, (View) bindings[22]
			, (IOCalendarView) bindings[16]
			, (IOTextView) bindings[13]
			, (LinearLayout) bindings[19]
			, (IONumberPicker) bindings[20]
			, (IONumberPicker) bindings[21]
			, (IOTextView) bindings[15]
			, (IOTextView) bindings[18]
			, (View) bindings[12]
			, (IOCalendarView) bindings[6]
			, (IOTextView) bindings[3]
			, (LinearLayout) bindings[9]
			, (IONumberPicker) bindings[10]
			, (IONumberPicker) bindings[11]
			, (IOTextView) bindings[5]
			, (IOTextView) bindings[8]
		);
		// Clears the tags that mapBindings used to locate each bound view once the views are held
		// in fields.
		startCalendar.setTag(null);
		startLabel.setTag(null);
		startLayout.setTag(null);
		startHourPicker.setTag(null);
		startMinutePicker.setTag(null);
		startTimeText.setTag(null);
		startDateText.setTag(null);
		endBackground.setTag(null);
		this.mContainerStart = (LinearLayout) bindings[0];
		this.mContainerStart.setTag(null);
		this.mContainerEnd = (LinearLayout) bindings[1];
		this.mContainerEnd.setTag(null);
		this.mStartRow = (LinearLayout) bindings[14];
		this.mStartRow.setTag(null);
		this.mEndRow = (LinearLayout) bindings[17];
		this.mEndRow.setTag(null);
		this.mTitleText = (IOTextView) bindings[2];
		this.mTitleText.setTag(null);
		this.mPanelLeft = (LinearLayout) bindings[4];
		this.mPanelLeft.setTag(null);
		this.mPanelRight = (LinearLayout) bindings[7];
		this.mPanelRight.setTag(null);
		endCalendar.setTag(null);
		endLabel.setTag(null);
		endLayout.setTag(null);
		endHourPicker.setTag(null);
		endMinutePicker.setTag(null);
		endTimeText.setTag(null);
		endDateText.setTag(null);
		// Links the root view to this binding so the binding can be found again from the root.
		setRootTag(root);
		// Each ClickListeners gets this binding as handler plus a fixed id from 1 to 4, which
		// onClick switches on to pick the view model call.
		this.mCallback1 = new ClickListeners(this, 1);
		this.mCallback2 = new ClickListeners(this, 2);
		this.mCallback3 = new ClickListeners(this, 3);
		this.mCallback4 = new ClickListeners(this, 4);
		// Runs last, after every view and callback field is assigned, because it sets 0x8000. That
		// is the only bit that makes executeBindings attach the click listeners.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reads under the same lock that every writer of mDirtyFlags uses, so a bit set on another
		// thread is seen here.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces rather than ORs any pending bits. Nothing is lost, because 0x8000 is inside
			// every mask tested in executeBindings, so every section runs on the next pass.
			mDirtyFlags = 0x8000L;
		}
		// Asks the base binding to run executeBindings instead of binding inline.
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the index used in updateLiveDataRegistration, and each case casts to the
		// LiveData type registered under that index. For example, 5 is getUseTimeLive with a
		// Boolean and 13 is getEndTimeTextLive with a String. A true result tells the base binding
		// that a rebind is needed.
		switch (localFieldId) {
		case 0:
			return onChangeViewModelField0((LiveData<String>) object, fieldId);
		case 1:
			return onChangeViewModelField1((LiveData<Boolean>) object, fieldId);
		case 2:
			return onChangeViewModelField2((LiveData<String>) object, fieldId);
		case 3:
			return onChangeViewModelField3((LiveData<Boolean>) object, fieldId);
		case 4:
			return onChangeViewModelField4((LiveData<String>) object, fieldId);
		case 5:
			return onChangeViewModelField5((LiveData<Boolean>) object, fieldId);
		case 6:
			return onChangeViewModelField6((LiveData<String>) object, fieldId);
		case 7:
			return onChangeViewModelField7((LiveData<Boolean>) object, fieldId);
		case 8:
			return onChangeViewModelField8((LiveData<Boolean>) object, fieldId);
		case 9:
			return onChangeViewModelField9((LiveData<String>) object, fieldId);
		case 10:
			return onChangeViewModelField10((LiveData<String>) object, fieldId);
		case 11:
			return onChangeViewModelField11((LiveData<Boolean>) object, fieldId);
		case 12:
			return onChangeViewModelField12((LiveData<Boolean>) object, fieldId);
		case 13:
			return onChangeViewModelField13((LiveData<String>) object, fieldId);
		}
		// Any index outside 0 to 13 reports no change, so no rebind is scheduled.
		return false;
	}

	/**
	 * Each handler reacts only to fieldId 0, meaning the LiveData value itself changed, and sets
	 * bit 1 << localFieldId. Field 0 maps to 0x1, and executeBindings then re-reads
	 * getStartTextLive under mask 0xc001.
	 */
	private boolean onChangeViewModelField0(LiveData<String> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelField1(LiveData<Boolean> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelField2(LiveData<String> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Field 3 (getStartTimeExpandedLive) sets 0x8, which drives the startCalendar visibility and
	 * the startTimeText indicator drawable.
	 */
	public final boolean onChangeViewModelField3(LiveData<Boolean> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelField4(LiveData<String> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Field 5 (getUseTimeLive) sets 0x20, which feeds both the mEndRow visibility and
	 * timePanelVisible.
	 */
	public final boolean onChangeViewModelField5(LiveData<Boolean> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelField6(LiveData<String> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelField7(LiveData<Boolean> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Field 8 (getUseDateLive) sets 0x100. That bit is tested by mask 0xc100 for three views and
	 * by 0xc900 for mPanelLeft.
	 */
	public final boolean onChangeViewModelField8(LiveData<Boolean> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelField9(LiveData<String> ViewModelField,
											int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelField10(LiveData<String> ViewModelField,
											 int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Field 11 (getStartLayerVisibleLive) sets 0x800. Because 0x800 is also in masks 0xc820 and
	 * 0xc900, a change here recomputes both panel flags.
	 */
	public final boolean onChangeViewModelField11(LiveData<Boolean> ViewModelField,
											 int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Field 12 sets 0x1000, which is tested through mask 0xd000 (0x1000 plus 0x4000 and 0x8000).
	 */
	public final boolean onChangeViewModelField12(LiveData<Boolean> ViewModelField,
											 int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Field 13 sets 0x2000, which is tested through mask 0xe000.
	 */
	private boolean onChangeViewModelField13(LiveData<String> ViewModelField,
											 int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean bound = true;
		// 54 is the id this binding uses for the view model variable. Any other id returns false
		// so the caller knows the variable was not taken.
		if (54 == variableId) {
			setViewModel((PeriodSelectViewModel) variable);
		} else {
			bound = false;
		}
		return bound ;
	}

	public void setViewModel(PeriodSelectViewModel ViewModel) {
		// The view model is stored in the superclass field mFragment, which executeBindings and the
		// click handlers read.
		this.mFragment = ViewModel;
		// 0x4000 is part of every mask in executeBindings, so a new view model re-registers all 14
		// LiveData and refreshes every view. The click listeners are not re-attached, because only
		// 0x8000 does that.
		synchronized (this) {
			mDirtyFlags |= 0x4000L;
		}
		// Notifies property observers of this binding that variable 54 changed before the rebind
		// is requested.
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		// Copies and clears the mask under the lock. A change that arrives during the pass sets a
		// fresh bit and schedules another pass instead of being wiped by a late clear.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String stringStartTimeTextLiveGet = null;
		// Reads mFragment once so the whole pass uses a single view model even if setViewModel
		// runs concurrently.
		PeriodSelectViewModel ViewModel = mFragment;
		NumberPicker.OnValueChangeListener stringEndMinuteListenerGet = null;
		NumberPicker.OnValueChangeListener stringEndHourListenerGet = null;
		LiveData<String> ViewModelStartTextLive = null;
		boolean androidDatabindingViewDataBindingSafeUnboxViewModelUseDateLiveGetBoolean = false;
		LiveData<Boolean> ViewModelUseTimeLive = null;
		LiveData<Boolean> ViewModelEndTimeExpandedLive = null;
		LiveData<Boolean> ViewModelStartTimeExpandedLive = null;
		LiveData<Boolean> ViewModelStartLayerVisibleLive = null;
		LiveData<Boolean> ViewModelUseDateLive = null;
		Boolean valueStartLayerVisible = null;
		boolean androidDatabindingViewDataBindingSafeUnboxViewModelEndTimeExpandedLiveGetBoolean = false;
		String stringStartTextLiveGet1 = null;
		NumberPicker.OnValueChangeListener stringStartMinuteListenerGet = null;
		NumberPicker.OnValueChangeListener stringStartHourListenerGet = null;
		String stringSubtitle1LiveGet = null;
		String stringSubtitle2LiveGet = null;
		String stringEndTextLiveGet = null;
		String stringTitleLiveGet1 = null;
		Boolean valueUseTime = null;
		boolean androidDatabindingViewDataBindingSafeUnboxViewModelUseTimeLiveGetBoolean = false;
		Boolean valueEndDateExpanded = null;
		boolean androidDatabindingViewDataBindingSafeUnboxViewModelStartTimeExpandedLiveGetBoolean1 = false;
		Boolean valueEndTimeExpanded = null;
		Boolean valueUseDate = null;
		Boolean valueStartTimeExpanded = null;
		Boolean valueStartDateExpanded = null;
		boolean androidDatabindingViewDataBindingSafeUnboxViewModelStartDateExpandedLiveGetBoolean = false;
		boolean androidDatabindingViewDataBindingSafeUnboxViewModelEndDateExpandedLiveGetBoolean1 = false;
		boolean androidDatabindingViewDataBindingSafeUnboxViewModelStartLayerVisibleLiveGetBoolean = false;
		String stringEndTimeTextLiveGet1 = null;
		LiveData<String> ViewModelTitleLive = null;
		LiveData<String> ViewModelSubtitle2Live = null;
		LiveData<String> ViewModelSubtitle1Live = null;
		LiveData<Boolean> ViewModelStartDateExpandedLive = null;
		LiveData<String> ViewModelStartTimeText = null;
		LiveData<Boolean> ViewModelEndDateExpanded = null;
		LiveData<String> ViewModelEndTimeTextLive = null;
		LiveData<String> ViewModelEndText = null;
		Drawable androidGraphicsDrawableDrawable1 = null;
		Drawable androidGraphicsDrawableDrawable3 = null;
		Drawable androidGraphicsDrawableDrawable5 = null;
		Drawable androidGraphicsDrawableDrawable7 = null;
		// 0xffff covers the 14 field bits plus 0x4000 and 0x8000. Bits from 0x10000 up are only
		// ever set on the local copy inside this pass.
		if ((dirtyFlags & 0xffffL) != 0) {

			// Each block follows the same steps. It fetches the LiveData again from the view model
			// and registers it under its fixed index, replacing whatever was observed there
			// before. It then reads the current value, which stays null when the view model or the
			// LiveData is null.
			if ((dirtyFlags & 0xc001L) != 0) {
				ViewModelStartTextLive = null;
				if ((ViewModel) != null) {
					ViewModelStartTextLive = (ViewModel).getStartTextLive();
				}
				// Registration happens before the value is read, so the binding is already
				// observing the LiveData whose value it shows.
				updateLiveDataRegistration(0, ViewModelStartTextLive);


				if (ViewModelStartTextLive != null) {
					stringStartTextLiveGet1 = (ViewModelStartTextLive.getValue());
				}
			}
			if ((dirtyFlags & 0xc002L) != 0) {
				ViewModelEndTimeExpandedLive = null;
				if ((ViewModel) != null) {
					ViewModelEndTimeExpandedLive = (ViewModel).getEndTimeExpandedLive();
				}
				updateLiveDataRegistration(1, ViewModelEndTimeExpandedLive);

				valueEndTimeExpanded = null;
				if (ViewModelEndTimeExpandedLive != null) {
					valueEndTimeExpanded = (ViewModelEndTimeExpandedLive.getValue());
				}
				// safeUnbox turns a null Boolean into false. A LiveData with no value yet
				// therefore counts as not expanded.
				androidDatabindingViewDataBindingSafeUnboxViewModelEndTimeExpandedLiveGetBoolean = ViewDataBinding.safeUnbox(valueEndTimeExpanded);
				if ((dirtyFlags & 0xc002L) != 0) {
					if (androidDatabindingViewDataBindingSafeUnboxViewModelEndTimeExpandedLiveGetBoolean) {
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x400000L;
					}
				}


				// The indicator drawable follows the getEndTimeExpandedLive flag: true loads
				// expandedIndicator, false loads collapsedIndicator. It is resolved with
				// startDateText's context, the view it is later set on.
				if (androidDatabindingViewDataBindingSafeUnboxViewModelEndTimeExpandedLiveGetBoolean) {
					androidGraphicsDrawableDrawable1 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(startDateText.getContext(), R.drawable.expandedIndicator));
				} else {
					androidGraphicsDrawableDrawable1 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(startDateText.getContext(), R.drawable.collapsedIndicator));
				}
			}
			// These listeners come from plain getters, not LiveData, so they are only re-read when
			// the view model is replaced or on a full rebind. Each may stay null when no view
			// model is set.
			if ((dirtyFlags & 0xc000L) != 0) {

				if ((ViewModel) != null) {
					stringEndMinuteListenerGet = (ViewModel).getEndMinuteListener();
				}
				if ((ViewModel) != null) {
					stringEndHourListenerGet = (ViewModel).getEndHourListener();
				}
				if ((ViewModel) != null) {
					stringStartMinuteListenerGet = (ViewModel).getStartMinuteListener();
				}
				if ((ViewModel) != null) {
					stringStartHourListenerGet = (ViewModel).getStartHourListener();
				}
			}
			if ((dirtyFlags & 0xc004L) != 0) {
				ViewModelTitleLive = null;
				if ((ViewModel) != null) {
					ViewModelTitleLive = (ViewModel).getTitleLive();
				}
				updateLiveDataRegistration(2, ViewModelTitleLive);


				if (ViewModelTitleLive != null) {
					stringTitleLiveGet1 = (ViewModelTitleLive.getValue());
				}
			}
			if ((dirtyFlags & 0xc008L) != 0) {
				ViewModelStartTimeExpandedLive = null;
				if ((ViewModel) != null) {
					ViewModelStartTimeExpandedLive = (ViewModel).getStartTimeExpandedLive();
				}
				updateLiveDataRegistration(3, ViewModelStartTimeExpandedLive);

				valueStartTimeExpanded = null;
				if (ViewModelStartTimeExpandedLive != null) {
					valueStartTimeExpanded = (ViewModelStartTimeExpandedLive.getValue());
				}
				androidDatabindingViewDataBindingSafeUnboxViewModelStartTimeExpandedLiveGetBoolean1 = ViewDataBinding.safeUnbox(valueStartTimeExpanded);
				if ((dirtyFlags & 0xc008L) != 0) {
					if (androidDatabindingViewDataBindingSafeUnboxViewModelStartTimeExpandedLiveGetBoolean1) {
						dirtyFlags |= 0x8000000L;
					} else {
						dirtyFlags |= 0x4000000L;
					}
				}
				// Same selection as above, but driven by getStartTimeExpandedLive and loaded with
				// startTimeText's context.
				if (androidDatabindingViewDataBindingSafeUnboxViewModelStartTimeExpandedLiveGetBoolean1) {
					androidGraphicsDrawableDrawable3 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(startTimeText.getContext(), R.drawable.expandedIndicator));
				} else {
					androidGraphicsDrawableDrawable3 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(startTimeText.getContext(), R.drawable.collapsedIndicator));
				}
			}
			if ((dirtyFlags & 0xc010L) != 0) {
				ViewModelSubtitle2Live = null;
				if ((ViewModel) != null) {
					ViewModelSubtitle2Live = (ViewModel).getSubtitle2Live();
				}
				updateLiveDataRegistration(4, ViewModelSubtitle2Live);


				if (ViewModelSubtitle2Live != null) {
					stringSubtitle2LiveGet = (ViewModelSubtitle2Live.getValue());
				}
			}
			// Mask 0xc820 includes 0x800 as well as 0x20, because timePanelVisible combines the
			// useTime flag with the start-layer flag.
			if ((dirtyFlags & 0xc820L) != 0) {
				ViewModelUseTimeLive = null;
				if ((ViewModel) != null) {
					ViewModelUseTimeLive = (ViewModel).getUseTimeLive();
				}
				updateLiveDataRegistration(5, ViewModelUseTimeLive);

				valueUseTime = null;
				if (ViewModelUseTimeLive != null) {
					valueUseTime = (ViewModelUseTimeLive.getValue());
				}
				androidDatabindingViewDataBindingSafeUnboxViewModelUseTimeLiveGetBoolean = ViewDataBinding.safeUnbox(valueUseTime);
				// Records a true useTime in local bit 0x80000, which the check after this block
				// reads to decide whether the start-layer value must be fetched.
				if ((dirtyFlags & 0xc820L) != 0) {
					if (androidDatabindingViewDataBindingSafeUnboxViewModelUseTimeLiveGetBoolean) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}
			}
			if ((dirtyFlags & 0xc040L) != 0) {
				ViewModelEndText = null;
				if ((ViewModel) != null) {
					ViewModelEndText = (ViewModel).getEndTextLive();
				}
				updateLiveDataRegistration(6, ViewModelEndText);


				if (ViewModelEndText != null) {
					stringEndTextLiveGet = (ViewModelEndText.getValue());
				}
			}
			if ((dirtyFlags & 0xc080L) != 0) {
				ViewModelEndDateExpanded = null;
				if ((ViewModel) != null) {
					ViewModelEndDateExpanded = (ViewModel).getEndDateExpandedLive();
				}
				updateLiveDataRegistration(7, ViewModelEndDateExpanded);

				valueEndDateExpanded = null;
				if (ViewModelEndDateExpanded != null) {
					valueEndDateExpanded = (ViewModelEndDateExpanded.getValue());
				}
				androidDatabindingViewDataBindingSafeUnboxViewModelEndDateExpandedLiveGetBoolean1 = ViewDataBinding.safeUnbox(valueEndDateExpanded);
				if ((dirtyFlags & 0xc080L) != 0) {
					if (androidDatabindingViewDataBindingSafeUnboxViewModelEndDateExpandedLiveGetBoolean1) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}

				// Driven by getEndDateExpandedLive, and applied to endDateText later under the
				// same mask 0xc080.
				if (androidDatabindingViewDataBindingSafeUnboxViewModelEndDateExpandedLiveGetBoolean1) {
					androidGraphicsDrawableDrawable5 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(endDateText.getContext(), R.drawable.expandedIndicator));
				} else {
					androidGraphicsDrawableDrawable5 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(endDateText.getContext(), R.drawable.collapsedIndicator));
				}
			}
			// Like 0xc820, this mask includes 0x800 because datePanelVisible also depends on the
			// start-layer flag.
			if ((dirtyFlags & 0xc900L) != 0) {
				ViewModelUseDateLive = null;
				if ((ViewModel) != null) {
					ViewModelUseDateLive = (ViewModel).getUseDateLive();
				}
				updateLiveDataRegistration(8, ViewModelUseDateLive);

				valueUseDate = null;
				if (ViewModelUseDateLive != null) {
					valueUseDate = (ViewModelUseDateLive.getValue());
				}
				androidDatabindingViewDataBindingSafeUnboxViewModelUseDateLiveGetBoolean = ViewDataBinding.safeUnbox(valueUseDate);
				// A true useDate sets local bit 0x200000, the other bit tested by mask 0x280000
				// below.
				if ((dirtyFlags & 0xc900L) != 0) {
					if (androidDatabindingViewDataBindingSafeUnboxViewModelUseDateLiveGetBoolean) {
						dirtyFlags |= 0x200000L;
					} else {
						dirtyFlags |= 0x100000L;
					}
				}
			}
			if ((dirtyFlags & 0xc200L) != 0) {
				ViewModelSubtitle1Live = null;
				if ((ViewModel) != null) {
					ViewModelSubtitle1Live = (ViewModel).getSubtitle1Live();
				}
				updateLiveDataRegistration(9, ViewModelSubtitle1Live);


				if (ViewModelSubtitle1Live != null) {
					stringSubtitle1LiveGet = (ViewModelSubtitle1Live.getValue());
				}
			}
			if ((dirtyFlags & 0xc400L) != 0) {
				ViewModelStartTimeText = null;
				if ((ViewModel) != null) {
					ViewModelStartTimeText = (ViewModel).getStartTimeTextLive();
				}
				updateLiveDataRegistration(10, ViewModelStartTimeText);


				if (ViewModelStartTimeText != null) {
					stringStartTimeTextLiveGet = (ViewModelStartTimeText.getValue());
				}
			}
			// Runs only when field 11, the view model or a full rebind is dirty. When only useTime
			// or useDate changed, this block is skipped and the start-layer value is still false
			// at this point.
			if ((dirtyFlags & 0xc800L) != 0) {
				ViewModelStartLayerVisibleLive = null;
				if ((ViewModel) != null) {
					ViewModelStartLayerVisibleLive = (ViewModel).getStartLayerVisibleLive();
				}
				updateLiveDataRegistration(11, ViewModelStartLayerVisibleLive);

				if (ViewModelStartLayerVisibleLive != null) {
					valueStartLayerVisible = (ViewModelStartLayerVisibleLive.getValue());
				}
				androidDatabindingViewDataBindingSafeUnboxViewModelStartLayerVisibleLiveGetBoolean = ViewDataBinding.safeUnbox(valueStartLayerVisible);
			}
			// 0xd000 is field 12's bit 0x1000 plus 0x4000 and 0x8000. Its indicator is loaded with
			// endTimeText's context, matching the view it is later set on.
			if ((dirtyFlags & 0xd000L) != 0) {
				ViewModelStartDateExpandedLive = null;
				if ((ViewModel) != null) {
					ViewModelStartDateExpandedLive = (ViewModel).getStartDateExpandedLive();
				}
				updateLiveDataRegistration(12, ViewModelStartDateExpandedLive);

				valueStartDateExpanded = null;
				if (ViewModelStartDateExpandedLive != null) {
					valueStartDateExpanded = (ViewModelStartDateExpandedLive.getValue());
				}
				androidDatabindingViewDataBindingSafeUnboxViewModelStartDateExpandedLiveGetBoolean = ViewDataBinding.safeUnbox(valueStartDateExpanded);
				if ((dirtyFlags & 0xd000L) != 0) {
					if (androidDatabindingViewDataBindingSafeUnboxViewModelStartDateExpandedLiveGetBoolean) {
						dirtyFlags |= 0x2000000L;
					} else {
						dirtyFlags |= 0x1000000L;
					}
				}

				if (androidDatabindingViewDataBindingSafeUnboxViewModelStartDateExpandedLiveGetBoolean) {
					androidGraphicsDrawableDrawable7 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(endTimeText.getContext(), R.drawable.expandedIndicator));
				} else {
					androidGraphicsDrawableDrawable7 = (androidx.appcompat.content.res.AppCompatResources.getDrawable(endTimeText.getContext(), R.drawable.collapsedIndicator));
				}
			}
			// 0xe000 is field 13's bit 0x2000 plus 0x4000 and 0x8000.
			if ((dirtyFlags & 0xe000L) != 0) {
				ViewModelEndTimeTextLive = null;
				if ((ViewModel) != null) {
					ViewModelEndTimeTextLive = (ViewModel).getEndTimeTextLive();
				}
				updateLiveDataRegistration(13, ViewModelEndTimeTextLive);

				if (ViewModelEndTimeTextLive != null) {
					stringEndTimeTextLiveGet1 = (ViewModelEndTimeTextLive.getValue());
				}
			}
		}
		// the start layer visibility is needed again when the time or date flag is set
		if ((dirtyFlags & 0x280000L) != 0) {
			{
				// Example: only 0x20 is dirty and useTime is true. Local bit 0x80000 is set, so
				// this re-read supplies the current start-layer value; without it,
				// timePanelVisible would use false and hide mPanelRight. When useTime and useDate
				// are both false, the value is not needed, since both panel flags come out false
				// anyway.
				if ((ViewModel) != null) {
					ViewModelStartLayerVisibleLive = (ViewModel).getStartLayerVisibleLive();
				}
				updateLiveDataRegistration(11, ViewModelStartLayerVisibleLive);

				if (ViewModelStartLayerVisibleLive != null) {
					valueStartLayerVisible = (ViewModelStartLayerVisibleLive.getValue());
				}
				androidDatabindingViewDataBindingSafeUnboxViewModelStartLayerVisibleLiveGetBoolean = ViewDataBinding.safeUnbox(valueStartLayerVisible);
			}
		}
		// Example: useTime true and start layer true gives true; useTime true with start layer
		// false gives false. A false useTime yields false without looking at the layer.
		boolean timePanelVisible = false;
		if ((dirtyFlags & 0xc820L) != 0) {
			timePanelVisible = androidDatabindingViewDataBindingSafeUnboxViewModelUseTimeLiveGetBoolean ? androidDatabindingViewDataBindingSafeUnboxViewModelStartLayerVisibleLiveGetBoolean : false;
		}
		// The same rule as timePanelVisible, with useDate in place of useTime, and it decides
		// mPanelLeft.
		boolean datePanelVisible = false;
		if ((dirtyFlags & 0xc900L) != 0) {
			datePanelVisible = androidDatabindingViewDataBindingSafeUnboxViewModelUseDateLiveGetBoolean ? androidDatabindingViewDataBindingSafeUnboxViewModelStartLayerVisibleLiveGetBoolean : false;
		}
		// From here on, each view is updated under the same mask that computed its value, so views
		// whose inputs did not change are left untouched.
		if ((dirtyFlags & 0xc008L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(startCalendar, androidDatabindingViewDataBindingSafeUnboxViewModelStartTimeExpandedLiveGetBoolean1);
				androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(startTimeText, androidGraphicsDrawableDrawable3);
			}
		}
		if ((dirtyFlags & 0xc010L) != 0) {
			{
				androidx.databinding.adapters.TextViewBindingAdapter.setText(startLabel, stringSubtitle2LiveGet);
			}
		}
		if ((dirtyFlags & 0xc002L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(startLayout, androidDatabindingViewDataBindingSafeUnboxViewModelEndTimeExpandedLiveGetBoolean);
				androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(startDateText, androidGraphicsDrawableDrawable1);
			}
		}
		// The pickers receive whatever the getters returned, including null when no view model is
		// set. They are reapplied only on a view model change or a full rebind.
		if ((dirtyFlags & 0xc000L) != 0) {
			{
				ViewBindingAdaptersKt.setNumberPickerListener(startHourPicker, stringEndHourListenerGet);
				ViewBindingAdaptersKt.setNumberPickerListener(startMinutePicker, stringEndMinuteListenerGet);
				ViewBindingAdaptersKt.setNumberPickerListener(endHourPicker, stringStartHourListenerGet);
				ViewBindingAdaptersKt.setNumberPickerListener(endMinutePicker, stringStartMinuteListenerGet);
			}
		}
		if ((dirtyFlags & 0xc040L) != 0) {
			{
				androidx.databinding.adapters.TextViewBindingAdapter.setText(startTimeText, stringEndTextLiveGet);
			}
		}
		// Tested against 0x8000 alone, so this runs on the first pass after construction and after
		// invalidateAll. A new view model does not need it, because onClick reads mFragment at
		// click time. Ids: startTimeText uses 3, startDateText 4, endTimeText 1 and endDateText 2.
		if ((dirtyFlags & 0x8000L) != 0) {
			{
				ViewBindingAdaptersKt.setDebouncedClickListener(startTimeText, mCallback3);
				ViewBindingAdaptersKt.setDebouncedClickListener(startDateText, mCallback4);
				ViewBindingAdaptersKt.setDebouncedClickListener(endTimeText, mCallback1);
				ViewBindingAdaptersKt.setDebouncedClickListener(endDateText, mCallback2);
			}

		}
		if ((dirtyFlags & 0xe000L) != 0) {
			{
				androidx.databinding.adapters.TextViewBindingAdapter.setText(startDateText, stringEndTimeTextLiveGet1);
			}
		}
		// Mask 0xc100 leaves out 0x800 because these three views depend only on the useDate flag,
		// not on the start layer.
		if ((dirtyFlags & 0xc100L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(startDateText, androidDatabindingViewDataBindingSafeUnboxViewModelUseDateLiveGetBoolean);
				ViewBindingAdaptersKt.setVisibleOrGone(mStartRow, androidDatabindingViewDataBindingSafeUnboxViewModelUseDateLiveGetBoolean);
				ViewBindingAdaptersKt.setVisibleOrGone(endDateText, androidDatabindingViewDataBindingSafeUnboxViewModelUseDateLiveGetBoolean);
			}
		}
		// endBackground and endLabel follow the start-layer flag alone, with no useTime or useDate
		// condition.
		if ((dirtyFlags & 0xc800L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(endBackground, androidDatabindingViewDataBindingSafeUnboxViewModelStartLayerVisibleLiveGetBoolean);
				ViewBindingAdaptersKt.setVisibleOrGone(endLabel, androidDatabindingViewDataBindingSafeUnboxViewModelStartLayerVisibleLiveGetBoolean);
			}
		}
		// mEndRow uses the raw useTime flag, unlike mPanelRight, which also needs the start layer.
		if ((dirtyFlags & 0xc020L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(mEndRow, androidDatabindingViewDataBindingSafeUnboxViewModelUseTimeLiveGetBoolean);
			}
		}
		if ((dirtyFlags & 0xc004L) != 0) {
			{
				androidx.databinding.adapters.TextViewBindingAdapter.setText(mTitleText, stringTitleLiveGet1);
			}
		}
		// Uses datePanelVisible, which is false unless both useDate and the start layer are true.
		if ((dirtyFlags & 0xc900L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(mPanelLeft, datePanelVisible);
			}
		}
		if ((dirtyFlags & 0xc820L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(mPanelRight, timePanelVisible);
			}
		}
		if ((dirtyFlags & 0xd000L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(endCalendar, androidDatabindingViewDataBindingSafeUnboxViewModelStartDateExpandedLiveGetBoolean);
				androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(endTimeText, androidGraphicsDrawableDrawable7);
			}
		}
		// endLabel gets its text from getSubtitle1Live, and its visibility is set from the
		// start-layer flag above.
		if ((dirtyFlags & 0xc200L) != 0) {
			{
				androidx.databinding.adapters.TextViewBindingAdapter.setText(endLabel, stringSubtitle1LiveGet);
			}
		}
		if ((dirtyFlags & 0xc080L) != 0) {
			{
				ViewBindingAdaptersKt.setVisibleOrGone(endLayout, androidDatabindingViewDataBindingSafeUnboxViewModelEndDateExpandedLiveGetBoolean1);
				androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(endDateText, androidGraphicsDrawableDrawable5);
			}
		}
		// endTimeText shows getStartTextLive's value. A null string from a missing view model or
		// LiveData is passed to setText as is.
		if ((dirtyFlags & 0xc001L) != 0) {
			{
				androidx.databinding.adapters.TextViewBindingAdapter.setText(endTimeText, stringStartTextLiveGet1);
			}
		}
		// endDateText shows getStartTimeTextLive's value.
		if ((dirtyFlags & 0xc400L) != 0) {
			{
				androidx.databinding.adapters.TextViewBindingAdapter.setText(endDateText, stringStartTimeTextLiveGet);
			}
		}
	}

	@Override
	public final void onClick(int sourceId , View callbackArg_0) {
		// sourceId is the id given to each ClickListeners in the constructor. Ids outside 1 to 4
		// fall through the switch and do nothing.
		switch(sourceId) {
		case 1: {
			// fragment.toggleStartDateExpanded()
			{
				// mFragment is read at click time, so a view model set later is used. When it is
				// null the click is ignored.
				PeriodSelectViewModel ViewModel = mFragment;
				// fragment != null
				boolean ViewModelJavaLangObjectNull = false;
				ViewModelJavaLangObjectNull = (ViewModel) != null;
				if (ViewModelJavaLangObjectNull) {
					ViewModel.toggleStartDateExpanded();
				}
			}
			break;
		}
		case 2: {
			// fragment.toggleEndDateExpanded()
			{
				// Reached through mCallback2 from endDateText, and ignored in the same way when no
				// view model is set.
				PeriodSelectViewModel ViewModel1 = mFragment;
				// fragment != null
				boolean ViewModelJavaLangObjectNull1 = false;
				ViewModelJavaLangObjectNull1 = (ViewModel1) != null;
				if (ViewModelJavaLangObjectNull1) {
					ViewModel1.toggleEndDateExpanded();
				}
			}
			break;
		}
		case 3: {
			// fragment.toggleStartTimeExpanded()
			{
				// Reached through mCallback3 from startTimeText.
				PeriodSelectViewModel ViewModel2 = mFragment;
				// fragment != null
				boolean ViewModelJavaLangObjectNull2 = false;
				ViewModelJavaLangObjectNull2 = (ViewModel2) != null;
				if (ViewModelJavaLangObjectNull2) {
					ViewModel2.toggleStartTimeExpanded();
				}
			}
			break;
		}
		case 4: {
			// fragment.toggleEndTimeExpanded()
			{
				// Reached through mCallback4 from startDateText. The view model is read at click
				// time, not captured when the listener was attached.
				PeriodSelectViewModel ViewModel3 = mFragment;
				// fragment != null
				boolean ViewModelJavaLangObjectNull3 = false;
				ViewModelJavaLangObjectNull3 = (ViewModel3) != null;
				if (ViewModelJavaLangObjectNull3) {
					ViewModel3.toggleEndTimeExpanded();
				}
			}
			break;
		}
		}
	}
}
