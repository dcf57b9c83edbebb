/*
 * Binds a calendar screen's views to an OTMainViewModel and turns taps on them into view-model
 * calls. Fifteen LiveData fields feed the views: each one is registered under its own local field
 * id, and a change to it sets one bit in mDirtyFlags. Two more bits mark a view-model swap and a
 * full rebind. executeBindings takes the pending bits and reads only the LiveData whose bit, or a
 * swap or full-rebind bit, is set, then updates only the views tied to them. Click listeners are
 * created once in the constructor and attached on the first full bind. Each one routes through
 * onClick by the numeric id it was built with.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendarview.CalendarView;

import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.ListAdapter;
import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.ot.OTMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.CalendarHeaderView;
import me.obteno.io.util.FuncSet;

public class OtMainBinding extends CalendarOtBinding implements ClickListeners.ClickHandler {

	/**
	 * No included layouts, so mapBindings gets null here and maps only tagged views and the ids
	 * listed below.
	 */
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	// views that have an id but no binding expression, mapped to their binding index
	@NonNull
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Views that carry binding expressions but are declared here rather than in CalendarOtBinding,
	 * each cast from a fixed slot of the bindings array in the constructor.
	 */
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final IOTextView titleText;
	@NonNull
	public final IOTextView subtitleText;
	@NonNull
	public final IOTextView dateText2;
	@NonNull
	public final IOTextView summaryText;
	@NonNull
	public final IOTextView timeText;
	@NonNull
	public final IOTextView tagText;
	@NonNull
	public final IOTextView hintText;
	/**
	 * One listener per tappable view, each built with the id that onClick switches on; they are
	 * final and view-model independent, so a view-model swap never has to rewire them.
	 */
	@NonNull
	public final View.OnClickListener onRootClick;
	@NonNull
	public final View.OnClickListener onPrimaryClick;
	@NonNull
	public final View.OnClickListener onRefreshClick;
	@NonNull
	public final View.OnClickListener onBackClick;
	@NonNull
	public final View.OnClickListener onFirstClick;
	@NonNull
	public final View.OnClickListener onNextClick;
	@NonNull
	public final View.OnClickListener onSecondClick;
	/**
	 * Bit n (0x1 to 0x4000) is LiveData local field n, 0x8000 is a view-model change and 0x10000
	 * is a full rebind; the constructor's invalidateAll replaces the starting -1 with 0x10000.
	 */
	public long mDirtyFlags = -1L;

	static {
		// Slots 22 to 39 hold views found by id alone; these indices must match the casts in the
		// constructor, or mapBindings fills the wrong slots.
		sViewsWithIds.put(R.id.subToolbar, 22);
		sViewsWithIds.put(R.id.appBarLayout, 23);
		sViewsWithIds.put(R.id.topConstraintLayout, 24);
		sViewsWithIds.put(R.id.topLinearLayout, 25);
		sViewsWithIds.put(R.id.topInnerLayout, 26);
		sViewsWithIds.put(R.id.progressRowLayout, 27);
		sViewsWithIds.put(R.id.progressHalfCircle, 28);
		sViewsWithIds.put(R.id.progressConstraintLayout, 29);
		sViewsWithIds.put(R.id.middleLayout, 30);
		sViewsWithIds.put(R.id.middleInnerLayout, 31);
		sViewsWithIds.put(R.id.calendarTopLayout, 32);
		sViewsWithIds.put(R.id.calendarTopInnerLayout, 33);
		sViewsWithIds.put(R.id.calendarContainer, 34);
		sViewsWithIds.put(R.id.calendarHeaderView, 35);
		sViewsWithIds.put(R.id.calendarView, 36);
		sViewsWithIds.put(R.id.calendarFrame, 37);
		sViewsWithIds.put(R.id.bottomImage, 38);
		sViewsWithIds.put(R.id.bottomLayout, 39);
	}

	/**
	 * Allocates 40 slots (indices 0 to 39), enough for the 22 tagged views and the 18 id-only
	 * views above.
	 */
	public OtMainBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
	}
	/**
	 * The 15 tells the base class how many LiveData observers to reserve (local ids 0 to 14), and
	 * the view arguments must follow CalendarOtBinding's constructor order exactly.
	 */
	public OtMainBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 15
            , (ImageButton) bindings[21]
            , (AppBarLayout) bindings[23]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[33]
            , (ImageView) bindings[38]
            , (CalendarHeaderView) bindings[35]
            , (LinearLayout) bindings[34]
            , (CalendarView) bindings[36]
            , (LinearLayout) bindings[27]
            , (IOTextView) bindings[1]
            , (IOTextView) bindings[18]
            , (LinearLayout) bindings[39]
            , (IOProgressHalfCircle) bindings[28]
            , (ConstraintLayout) bindings[24]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[25]
            , (IOTextView) bindings[3]
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[19]
            , (IOTextView) bindings[16]
            , (IOTextView) bindings[15]
            , (ImageView) bindings[17]
            , (IRecyclerView) bindings[20]
            , (LinearLayout) bindings[31]
            , (IOSubToolBarV2View) bindings[22]
            , (ConstraintLayout) bindings[29]
            , (LinearLayout) bindings[26]
            , (FrameLayout) bindings[37]
            , (IOTextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[30]
            , (IOTextView) bindings[7]
            );
		// Clearing each view's tag drops the marker mapBindings used to find it, so the tag is
		// free again for other use.
		this.backButton.setTag(null);
		this.dateText.setTag(null);
		this.monthText.setTag(null);
		this.summaryIcon.setTag(null);
		// Slot 0 is the layout root; the fields declared in this class are assigned here, after
		// super, because final fields need the constructor.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText = (IOTextView) bindings[10];
		this.titleText.setTag(null);
		this.subtitleText = (IOTextView) bindings[11];
		this.subtitleText.setTag(null);
		this.dateText2 = (IOTextView) bindings[12];
		this.dateText2.setTag(null);
		this.summaryText = (IOTextView) bindings[13];
		this.summaryText.setTag(null);
		this.timeText = (IOTextView) bindings[5];
		this.timeText.setTag(null);
		this.tagText = (IOTextView) bindings[6];
		this.tagText.setTag(null);
		this.hintText = (IOTextView) bindings[8];
		this.hintText.setTag(null);
		this.statsText.setTag(null);
		this.detailPanel.setTag(null);
		this.detailIcon.setTag(null);
		this.detailTitle.setTag(null);
		this.detailValue.setTag(null);
		this.detailArrow.setTag(null);
		this.itemList.setTag(null);
		this.overlayText.setTag(null);
		this.footerPanel.setTag(null);
		this.footerText.setTag(null);
		// Ties this binding to the root view so it can later be looked up from that view.
		setRootTag(root);
		// Ids 1 to 7 are unique here; reusing one would make two views fire the same onClick case.
		this.onRootClick = new ClickListeners(this, 7);
		this.onPrimaryClick = new ClickListeners(this, 3);
		this.onRefreshClick = new ClickListeners(this, 4);
		this.onBackClick = new ClickListeners(this, 5);
		this.onFirstClick = new ClickListeners(this, 1);
		this.onNextClick = new ClickListeners(this, 6);
		this.onSecondClick = new ClickListeners(this, 2);
		// Schedules the first pass with only the full-rebind bit, which every mask in
		// executeBindings includes, so all views and listeners are set once.
		invalidateAll();
	}
	
	/**
	 * Each onChangeLiveDataN sets bit 1<<N; here N is 10, so 0x400, which executeBindings tests
	 * through 0x18400 for isLoading. Any fieldId other than 0 is ignored and gives false.
	 */
	private boolean onChangeLiveData10(LiveData<Boolean> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLiveData7(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLiveData8(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	/**
	 * A raw List LiveData; its value is cast to List unchecked and later handed to the
	 * RecyclerView's ListAdapter.
	 */
	private boolean onChangeLiveData2(LiveData<List> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLiveData6(LiveData<Spanned> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x1000 is the view mode, which only selects the tab backgrounds in executeBindings.
	 */
	private boolean onChangeLiveData12(LiveData<Integer> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLiveData5(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	/**
	 * A true result tells the base class to schedule a rebind; an unknown localFieldId returns
	 * false and leaves mDirtyFlags untouched.
	 */
	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
         case 0 :
            return onChangeLiveData0((LiveData<String>) object, fieldId);
         case 1 :
            return onChangeLiveData1((LiveData<String>) object, fieldId);
         case 2 :
            return onChangeLiveData2((LiveData<List>) object, fieldId);
         case 3 :
            return onChangeLiveData3((LiveData<String>) object, fieldId);
         case 4 :
            return onChangeLiveData4((LiveData<String>) object, fieldId);
         case 5 :
            return onChangeLiveData5((LiveData<String>) object, fieldId);
         case 6 :
            return onChangeLiveData6((LiveData<Spanned>) object, fieldId);
         case 7 :
            return onChangeLiveData7((LiveData<String>) object, fieldId);
         case 8 :
            return onChangeLiveData8((LiveData<String>) object, fieldId);
         case 9 :
            return onChangeLiveData9((LiveData<Boolean>) object, fieldId);
         case 10 :
            return onChangeLiveData10((LiveData<Boolean>) object, fieldId);
         case 11 :
            return onChangeLiveData11((LiveData<String>) object, fieldId);
         case 12 :
            return onChangeLiveData12((LiveData<Integer>) object, fieldId);
         case 13 :
            return onChangeLiveData13((LiveData<String>) object, fieldId);
         case 14 :
            return onChangeLiveData14((LiveData<String>) object, fieldId);
		}
		return false;
	}
	/**
	 * Only variable id 54 is accepted; any other id returns false, so the caller knows this layout
	 * has no such variable.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (54 == variableId) {
			setViewModel((OTMainViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	/**
	 * Bit 0x4000 belongs to local field 14, which executeBindings reads through mask 0x1c000 for
	 * subtitleText.
	 */
	public final boolean onChangeLiveData14(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeLiveData11(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeLiveData1(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeLiveData0(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * mViewModel is read at tap time, so a tap after setViewModel reaches the new model, and a tap
	 * while it is null does nothing.
	 */
	@Override
	public final void onClick(final int id, final View view) {
		switch (id) {
		case 1: {
			OTMainViewModel viewModel = mViewModel;
			if (viewModel != null) {
				viewModel.emitCurrentDate();
			}
			return;
		}
		// Cases 2 and 3 ask for view mode 1 and 0; the resulting viewMode LiveData change is what
		// moves the selected background between overlayText and statsText.
		case 2: {
			OTMainViewModel viewModel = mViewModel;
			if (viewModel != null) {
				viewModel.setViewModeIfChanged(1);
			}
			return;
		}
		case 3: {
			OTMainViewModel viewModel = mViewModel;
			if (viewModel != null) {
				viewModel.setViewModeIfChanged(0);
			}
			return;
		}
		case 4: {
			OTMainViewModel viewModel = mViewModel;
			if (viewModel != null) {
				viewModel.triggerReload();
			}
			return;
		}
		case 5: {
			OTMainViewModel viewModel = mViewModel;
			if (viewModel != null) {
				viewModel.movePreviousPeriod();
			}
			return;
		}
		case 6: {
			OTMainViewModel viewModel = mViewModel;
			if (viewModel != null) {
				viewModel.moveNextPeriod();
			}
			return;
		}
		case 7: {
			OTMainViewModel viewModel = mViewModel;
			if (viewModel != null) {
				viewModel.emitToday();
			}
			return;
		}
		}
	}
	public final boolean onChangeLiveData13(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeLiveData4(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeLiveData9(LiveData<Boolean> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeLiveData3(LiveData<String> LiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Sets the view-model bit 0x8000, which every read mask includes, so all fifteen LiveData are
	 * looked up again on the new model and re-registered.
	 */
	public void setViewModel(@Nullable final OTMainViewModel viewModel) {
		mViewModel = viewModel;
		synchronized(this) {
			this.mDirtyFlags |= 0x8000L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}
	/**
	 * Runs on the binding's schedule after requestRebind and applies only the updates whose bits
	 * were pending when the pass began.
	 */
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// The bits are copied and cleared under the lock, so a LiveData change during this pass
		// sets a fresh bit and causes another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// With a null view model, every LiveData below resolves to null, registrations are
		// dropped, and views get null text, false flags and null backgrounds.
		OTMainViewModel viewModel = mViewModel;
		String viewModelSummaryTextValue = null;
		String viewModelHintTextValue = null;
		List viewModelItemListGetValue = null;
		String viewModelDateText2Value = null;
		String viewModelFooterTextValue = null;
		String viewModelTitleTextValue = null;
		Spanned viewModelTagTextValue = null;
		String viewModelMonthTextValue = null;
		String viewModelDateTextValue = null;
		boolean viewModelIsMaternityValue = false;
		boolean viewModelIsLoadingValue = false;
		String viewModelRightLabelValue = null;
		Drawable overlayTextBackground = null;
		Drawable statsTextBackground = null;
		String viewModelTimeTextValue = null;
		String viewModelSubtitleTextValue = null;
		// 0x1ffff covers all fifteen field bits plus the swap and full-rebind bits; a pass with
		// none of them skips every read.
		if ((dirtyFlags & 0x1ffffL) != 0) {
			//read viewModel.summaryText
			if ((dirtyFlags & 0x18001L) != 0) {
				// The local named for summaryText holds getDayCellClick, and its value is what
				// summaryText shows; it is registered as field 0 before reading so later changes
				// land on bit 0x1.
				LiveData<String> viewModelSummaryText = viewModel != null ? viewModel.getDayCellClick() : null;
				// Registration replaces any earlier observer held under the same local id, and
				// passing null just removes it, which is how a swapped-out view model stops
				// triggering rebinds.
				updateLiveDataRegistration(0, viewModelSummaryText);
	
				if (viewModelSummaryText != null) {
					viewModelSummaryTextValue = viewModelSummaryText.getValue();
				}
			}
			//read viewModel.hintText
			if ((dirtyFlags & 0x18002L) != 0) {
				LiveData<String> viewModelHintText = viewModel != null ? viewModel.getDayClick() : null;
				updateLiveDataRegistration(1, viewModelHintText);
	
				if (viewModelHintText != null) {
					viewModelHintTextValue = viewModelHintText.getValue();
				}
			}
			//read viewModel.itemList
			if ((dirtyFlags & 0x18004L) != 0) {
				LiveData viewModelItemList = viewModel != null ? viewModel.getCalendarItems() : null;
				updateLiveDataRegistration(2, viewModelItemList);
	
				if (viewModelItemList != null) {
					viewModelItemListGetValue = (List) viewModelItemList.getValue();
				}
			}
			//read viewModel.dateText2
			if ((dirtyFlags & 0x18008L) != 0) {
				LiveData<String> viewModelDateText2 = viewModel != null ? viewModel.getPageIndicator() : null;
				updateLiveDataRegistration(3, viewModelDateText2);
	
				if (viewModelDateText2 != null) {
					viewModelDateText2Value = viewModelDateText2.getValue();
				}
			}
			//read viewModel.footerText
			if ((dirtyFlags & 0x18010L) != 0) {
				LiveData<String> viewModelFooterText = viewModel != null ? viewModel.getMonthPicker() : null;
				updateLiveDataRegistration(4, viewModelFooterText);
	
				if (viewModelFooterText != null) {
					viewModelFooterTextValue = viewModelFooterText.getValue();
				}
			}
			//read viewModel.titleText
			if ((dirtyFlags & 0x18020L) != 0) {
				LiveData<String> viewModelTitleText = viewModel != null ? viewModel.getPageLabel() : null;
				updateLiveDataRegistration(5, viewModelTitleText);
	
				if (viewModelTitleText != null) {
					viewModelTitleTextValue = viewModelTitleText.getValue();
				}
			}
			//read viewModel.tagText
			if ((dirtyFlags & 0x18040L) != 0) {
				LiveData<Spanned> viewModelTagText = viewModel != null ? viewModel.getScrollPosition() : null;
				updateLiveDataRegistration(6, viewModelTagText);
	
				if (viewModelTagText != null) {
					viewModelTagTextValue = viewModelTagText.getValue();
				}
			}
			//read viewModel.monthText
			if ((dirtyFlags & 0x18080L) != 0) {
				LiveData<String> viewModelMonthText = viewModel != null ? viewModel.getLeftLabel() : null;
				updateLiveDataRegistration(7, viewModelMonthText);
	
				if (viewModelMonthText != null) {
					viewModelMonthTextValue = viewModelMonthText.getValue();
				}
			}
			//read viewModel.dateText
			if ((dirtyFlags & 0x18100L) != 0) {
				LiveData<String> viewModelDateText = viewModel != null ? viewModel.getHeaderTitle() : null;
				updateLiveDataRegistration(8, viewModelDateText);
	
				if (viewModelDateText != null) {
					viewModelDateTextValue = viewModelDateText.getValue();
				}
			}
			//read viewModel.isMaternity
			if ((dirtyFlags & 0x18200L) != 0) {
				LiveData<Boolean> viewModelIsMaternity = viewModel != null ? viewModel.isMaternity() : null;
				updateLiveDataRegistration(9, viewModelIsMaternity);
				// safeUnbox turns a missing LiveData or a null value into false, so the boolean is
				// never null.
				viewModelIsMaternityValue = safeUnbox(viewModelIsMaternity != null ? viewModelIsMaternity.getValue() : null);
			}
			//read viewModel.isLoading
			if ((dirtyFlags & 0x18400L) != 0) {
				LiveData<Boolean> viewModelIsLoading = viewModel != null ? viewModel.isLoading() : null;
				updateLiveDataRegistration(10, viewModelIsLoading);
				viewModelIsLoadingValue = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
			}
			//read viewModel.rightLabel
			if ((dirtyFlags & 0x18800L) != 0) {
				LiveData<String> viewModelRightLabel = viewModel != null ? viewModel.getRightLabel() : null;
				updateLiveDataRegistration(11, viewModelRightLabel);
	
				if (viewModelRightLabel != null) {
					viewModelRightLabelValue = viewModelRightLabel.getValue();
				}
			}
			//read viewModel.viewMode
			long viewModeDirtyFlags = dirtyFlags & 0x19000L;
			if (viewModeDirtyFlags != 0) {
				LiveData<Integer> viewModelViewMode = viewModel != null ? viewModel.getViewMode() : null;
				updateLiveDataRegistration(12, viewModelViewMode);
				// A null view mode unboxes to 0, which selects the statsText tab.
				int viewModelViewModeInt = safeUnbox(viewModelViewMode != null ? viewModelViewMode.getValue() : null);
				boolean viewModeIsOne = viewModelViewModeInt == 1;
				boolean viewModeIsZero = viewModelViewModeInt == 0;
				if (viewModeDirtyFlags != 0) {
					if (viewModeIsOne) {
							dirtyFlags |= 0x40000L;
					}
					else {
							dirtyFlags |= 0x20000L;
					}
				}
				if ((dirtyFlags & 0x19000L) != 0) {
					if (viewModeIsZero) {
							dirtyFlags |= 0x100000L;
					}
					else {
							dirtyFlags |= 0x80000L;
					}
				}
	
				// Exactly one tab gets the drawable when the mode is 0 or 1. For any other value,
				// both backgrounds stay null.
				if (viewModeIsOne) {
					overlayTextBackground = AppCompatResources.getDrawable(overlayText.getContext(), R.drawable.selectedTabBackground);
				}
	
				if (viewModeIsZero) {
					statsTextBackground = AppCompatResources.getDrawable(statsText.getContext(), R.drawable.selectedTabBackground);
				}
			}
			//read viewModel.timeText
			if ((dirtyFlags & 0x1a000L) != 0) {
				// Mask 0x1a000 is bit 0x2000 (field 13) plus swap and full rebind, so timeText
				// updates only for those three causes.
				LiveData<String> viewModelTimeText = viewModel != null ? viewModel.getDateSelection() : null;
				updateLiveDataRegistration(13, viewModelTimeText);
	
				if (viewModelTimeText != null) {
					viewModelTimeTextValue = viewModelTimeText.getValue();
				}
			}
			//read viewModel.subtitleText
			if ((dirtyFlags & 0x1c000L) != 0) {
				LiveData<String> viewModelSubtitleText = viewModel != null ? viewModel.getSubtitle() : null;
				updateLiveDataRegistration(14, viewModelSubtitleText);
	
				if (viewModelSubtitleText != null) {
					viewModelSubtitleTextValue = viewModelSubtitleText.getValue();
				}
			}
		}
	
		// Listeners and backButton's visibility are set only on a full rebind, not on a view-model
		// swap, because the listeners never change. Visibility follows FuncSet.useOTWReq at that
		// moment.
		if ((dirtyFlags & 0x10000L) != 0) {
			this.backButton.setOnClickListener(onRootClick);
			ViewBindingAdaptersKt.setVisibleOrGone(this.backButton, FuncSet.useOTWReq());
			this.dateText.setOnClickListener(onFirstClick);
			this.summaryIcon.setOnClickListener(onRefreshClick);
			this.statsText.setOnClickListener(onPrimaryClick);
			this.detailIcon.setOnClickListener(onNextClick);
			this.detailArrow.setOnClickListener(onBackClick);
			this.overlayText.setOnClickListener(onSecondClick);
		}
		if ((dirtyFlags & 0x18100L) != 0) {
			TextViewBindingAdapter.setText(this.dateText, viewModelDateTextValue);
		}
		if ((dirtyFlags & 0x18080L) != 0) {
			TextViewBindingAdapter.setText(this.monthText, viewModelMonthTextValue);
		}
		if ((dirtyFlags & 0x18020L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextValue);
		}
		if ((dirtyFlags & 0x1c000L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextValue);
		}
		if ((dirtyFlags & 0x18008L) != 0) {
			TextViewBindingAdapter.setText(this.dateText2, viewModelDateText2Value);
		}
		if ((dirtyFlags & 0x18001L) != 0) {
			TextViewBindingAdapter.setText(this.summaryText, viewModelSummaryTextValue);
		}
		if ((dirtyFlags & 0x1a000L) != 0) {
			TextViewBindingAdapter.setText(this.timeText, viewModelTimeTextValue);
		}
		// tagText and detailTitle show the same Spanned, so both refresh from field 6.
		if ((dirtyFlags & 0x18040L) != 0) {
			TextViewBindingAdapter.setText(this.tagText, viewModelTagTextValue);
			TextViewBindingAdapter.setText(this.detailTitle, viewModelTagTextValue);
		}
		if ((dirtyFlags & 0x18002L) != 0) {
			TextViewBindingAdapter.setText(this.hintText, viewModelHintTextValue);
		}
		// A null drawable is applied too, which clears the highlight from the tab that is no
		// longer selected.
		if ((dirtyFlags & 0x19000L) != 0) {
			ViewBindingAdapter.setBackground(this.statsText, statsTextBackground);
			ViewBindingAdapter.setBackground(this.overlayText, overlayTextBackground);
		}
		// One isMaternity value drives detailPanel through setVisibilityInverted and footerPanel
		// through setVisibleOrGone.
		if ((dirtyFlags & 0x18200L) != 0) {
			ViewBindingAdaptersKt.setVisibilityInverted(this.detailPanel, viewModelIsMaternityValue);
			ViewBindingAdaptersKt.setVisibleOrGone(this.footerPanel, viewModelIsMaternityValue);
		}
		if ((dirtyFlags & 0x18400L) != 0) {
			// detailIcon's enabled state is the isLoading value as read, false when it is null.
			this.detailIcon.setEnabled(viewModelIsLoadingValue);
		}
		if ((dirtyFlags & 0x18800L) != 0) {
			TextViewBindingAdapter.setText(this.detailValue, viewModelRightLabelValue);
		}
		if ((dirtyFlags & 0x18004L) != 0) {
			// The list branch of ViewBindingAdapters.submitListItems (that file names the adapters
			// of every screen and stays out of the build with them).
			if (viewModelItemListGetValue != null && this.itemList.getAdapter() instanceof ListAdapter) {
				((ListAdapter) this.itemList.getAdapter()).submitList(viewModelItemListGetValue);
			}
		}
		if ((dirtyFlags & 0x18010L) != 0) {
			TextViewBindingAdapter.setText(this.footerText, viewModelFooterTextValue);
		}
	}
	/**
	 * True while any bit is set, including right after construction, before the first pass has
	 * run.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 0x10000L;
		}
		requestRebind();
	}
}
