/*
 * Binds a form layout's views to a LeaveAddViewModel and turns taps on those views into view-model
 * calls. The constructor pulls the views out of the inflated tree, and its call to invalidateAll
 * asks for a first pass. Later input of any kind only sets bits in mDirtyFlags, under a lock on
 * this object: setViewModel, a change in one of the 27 registered LiveData slots, or
 * invalidateAll. executeBindings then takes and clears those bits, re-reads just the affected
 * LiveData values, registers observers on them, derives the combined flags and pushes the results
 * into the views. Clicks come back through onClick with the number each ClickListeners was built
 * with.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.architecture.common.view.IOCalendarView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leave.request.LeaveAddViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Implementing ClickListeners.ClickHandler lets each ClickListeners created in the constructor
 * call back into onClick with its fixed number, so one switch there serves all fifteen clickable
 * views.
 */
public class FragmentLeaveAddBinding extends LeaveAddBinding implements ClickListeners.ClickHandler {

    /**
     * Null because this layout has no included layouts for mapBindings to build bindings for.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no bound expression to fixed slots of the bindings array that
     * mapBindings fills; slots 33 to 50 go to these views, while the lower slots hold views that
     * do take bound values.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;

        // Filled once when the class loads and shared by every instance, so its slot numbers must
        // stay in line with the casts in the second constructor; for example, slot 35 is read back
        // there as the IOCalendarView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 33);
        sViewsWithIds.put(R.id.appBar, 34);
        sViewsWithIds.put(R.id.calendarView, 35);
        sViewsWithIds.put(R.id.scrollView, 36);
        sViewsWithIds.put(R.id.headerText, 37);
        sViewsWithIds.put(R.id.periodLayout, 38);
        sViewsWithIds.put(R.id.periodStartText, 39);
        sViewsWithIds.put(R.id.periodEndText, 40);
        sViewsWithIds.put(R.id.periodRow, 41);
        sViewsWithIds.put(R.id.startLabel, 42);
        sViewsWithIds.put(R.id.startValue, 43);
        sViewsWithIds.put(R.id.endLabel, 44);
        sViewsWithIds.put(R.id.endValue, 45);
        sViewsWithIds.put(R.id.noticeText, 46);
        sViewsWithIds.put(R.id.footerLayout, 47);
        sViewsWithIds.put(R.id.footerGuideline, 48);
        sViewsWithIds.put(R.id.footerText, 49);
        sViewsWithIds.put(R.id.footerValue, 50);
    }
    // bits 0-26 track the view model's LiveData fields, bit 27 the view model itself, bit 28 a full rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mRootLayout;
    /**
     * These groups and views are held on this class rather than the base class; each is taken from
     * a bindings slot in the constructor (mGroupFirst from slot 10, mGroupFooter from slot 8) and
     * is later driven only from executeBindings.
     */
    public final Group mGroupFirst;
    public final Group mGroupSecond;
    public final ImageView mImageView;
    public final IOTextView mTextTitle;
    public final IOTextView mTextSubtitle;
    public final Group mGroupFooter;
    // listeners
    public final View.OnClickListener mClickListener11;
    /**
     * Each listener is created once in the constructor as a ClickListeners carrying the number in
     * its field name; executeBindings attaches them only on a full rebind, since the objects never
     * change.
     */
    public final View.OnClickListener mClickListener15;
    public final View.OnClickListener mClickListener12;
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener9;
    public final View.OnClickListener mClickListener10;
    public final View.OnClickListener mClickListener14;
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener7;
    public final View.OnClickListener mClickListener8;
    public final View.OnClickListener mClickListener13;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener5;
    public final View.OnClickListener mClickListener2;
    public final View.OnClickListener mClickListener6;

    /**
     * Walks the inflated root with mapBindings into a 51-entry array (slots 0 to 50), using
     * sViewsWithIds for the views that have ids but no bound expression, then hands the array to
     * the second constructor.
     */
    public FragmentLeaveAddBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 27 to the base class as the number of local observable slots, matching localFieldId 0
     * to 26 in onFieldChange, and casts array entries into the base class's view fields in a fixed
     * argument order, so slot numbers and argument order must change together.
     */
    public FragmentLeaveAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 27
            , (me.obteno.io.custom.view.IOTextView) bindings[20]
            , (com.google.android.material.appbar.AppBarLayout) bindings[34]
            , (me.obteno.io.custom.view.IOTextView) bindings[32]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.architecture.common.view.IOCalendarView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[37]
            , (me.obteno.io.custom.view.IOTextView) bindings[31]
            , (me.obteno.io.custom.view.IOTextView) bindings[50]
            , (android.widget.LinearLayout) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOEditText) bindings[29]
            , (me.obteno.io.custom.view.IOTextView) bindings[46]
            , (me.obteno.io.custom.view.IOTextView) bindings[26]
            , (me.obteno.io.custom.view.IOTextView) bindings[28]
            , (me.obteno.io.custom.view.IOTextView) bindings[25]
            , (me.obteno.io.custom.view.IOTextView) bindings[42]
            , (me.obteno.io.custom.view.IOTextView) bindings[43]
            , (androidx.core.widget.NestedScrollView) bindings[36]
            , (me.obteno.io.custom.view.IOTextView) bindings[30]
            , (me.obteno.io.custom.view.IOTextView) bindings[49]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[33]
            , (me.obteno.io.custom.view.IOTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[17]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (me.obteno.io.custom.view.IOTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (me.obteno.io.custom.view.IOTextView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[41]
            , (me.obteno.io.custom.view.IOTextView) bindings[39]
            , (me.obteno.io.custom.view.IOTextView) bindings[40]
            , (me.obteno.io.custom.view.IOTextView) bindings[14]
            , (android.widget.Switch) bindings[15]
            , (me.obteno.io.custom.view.IOTextView) bindings[27]
            , (me.obteno.io.custom.view.IOTextView) bindings[44]
            , (me.obteno.io.custom.view.IOTextView) bindings[45]
            , (me.obteno.io.custom.view.IOTextView) bindings[16]
            );
        // Clears each bound view's tag, which mapBindings read to place that view in its slot;
        // from here on the views are reached through fields only.
        this.titleText.setTag(null);
        this.fieldLabel.setTag(null);
        this.fieldValue.setTag(null);
        this.hintText.setTag(null);
        this.helpText.setTag(null);
        this.formContainer.setTag(null);
        this.dateText.setTag(null);
        this.dateLayout.setTag(null);
        this.typeText.setTag(null);
        // Slot 0 holds the root LinearLayout of the layout.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mGroupFirst = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mGroupFirst.setTag(null);
        this.mGroupSecond = (androidx.constraintlayout.widget.Group) bindings[13];
        this.mGroupSecond.setTag(null);
        this.mImageView = (android.widget.ImageView) bindings[21];
        this.mImageView.setTag(null);
        this.mTextTitle = (me.obteno.io.custom.view.IOTextView) bindings[23];
        this.mTextTitle.setTag(null);
        this.mTextSubtitle = (me.obteno.io.custom.view.IOTextView) bindings[24];
        this.mTextSubtitle.setTag(null);
        this.mGroupFooter = (androidx.constraintlayout.widget.Group) bindings[8];
        this.mGroupFooter.setTag(null);
        this.reasonInput.setTag(null);
        this.endText.setTag(null);
        this.durationText.setTag(null);
        this.balanceText.setTag(null);
        this.cancelText.setTag(null);
        this.attachmentText.setTag(null);
        this.attachmentContainer.setTag(null);
        this.separator.setTag(null);
        this.emptyText.setTag(null);
        this.summaryLayout.setTag(null);
        this.summaryText.setTag(null);
        this.optionText.setTag(null);
        this.optionValue.setTag(null);
        this.notifyHint.setTag(null);
        this.allDaySwitch.setTag(null);
        this.allDayText.setTag(null);
        this.remindText.setTag(null);
        // Ties this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mClickListener11 = new ClickListeners(this, 11);
        mClickListener15 = new ClickListeners(this, 15);
        mClickListener12 = new ClickListeners(this, 12);
        mClickListener4 = new ClickListeners(this, 4);
        mClickListener9 = new ClickListeners(this, 9);
        mClickListener10 = new ClickListeners(this, 10);
        mClickListener14 = new ClickListeners(this, 14);
        mClickListener3 = new ClickListeners(this, 3);
        mClickListener7 = new ClickListeners(this, 7);
        mClickListener8 = new ClickListeners(this, 8);
        mClickListener13 = new ClickListeners(this, 13);
        mClickListener1 = new ClickListeners(this, 1);
        mClickListener5 = new ClickListeners(this, 5);
        mClickListener2 = new ClickListeners(this, 2);
        mClickListener6 = new ClickListeners(this, 6);
        // Replaces the -1 start value of mDirtyFlags with the full-rebind bit alone and requests a
        // pass, so the first executeBindings runs every block of its first group and attaches all
        // listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the same lock the change handlers use, so a change
        // that lands while this method runs sets a bit in the fresh mDirtyFlags and is handled on
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once into a local and may be null; every LiveData below then
        // resolves to null, booleans fall back to false through safeUnbox, and texts to null.
        LeaveAddViewModel vm1 = mViewModel;
        SpannableString vmOptionValueLabel = null;
        SpannableString vmHintLabel = null;
        // Both bold labels come from fixed string resources, so they are built only on a full
        // rebind (bit 28), not when the view model or a LiveData changes.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            vmOptionValueLabel = AppUtils.boldStringRes(R.string.optionValueLabel);
            vmHintLabel = AppUtils.boldStringRes(R.string.hintLabel);
        }
        // Defaults for values whose block is skipped; such a default is never written to a view,
        // because each view update below is guarded by the same mask as the block computing its
        // input, or by a narrower one.
        boolean vmIsInitializedUnbox = false;
        boolean vmHasEmailDraftUnbox = false;
        boolean vmEnabledUnbox = false;
        boolean vmStartEnabledUnbox = false;
        boolean vmStartEnabledNotUnbox = false;
        int vmStartEnabledTextColor = 0;
        String vmStartEnabledHint = null;
        TextWatcher vmMemoWatcher = null;
        String vmHelpMemoGetValue = null;
        boolean vmMaxReasonBtnVisibleUnbox = false;
        String vmFormattedDateGetValue = null;
        LiveData vmIsEnabled = null;
        Boolean vmIsEnabledGetValue = null;
        boolean vmIsEnabledUnbox = false;
        String vmTitleGetValue = null;
        String vmTextTitleGetValue = null;
        String vmTypeTextGetValue = null;
        String vmBalanceTextGetValue = null;
        boolean vmDatePickerVisibleUnbox = false;
        LiveData vmEndEdited = null;
        Boolean vmEndEditedGetValue = null;
        boolean vmEndEditedUnbox = false;
        boolean vmEndDatePickerVisibleUnbox = false;
        String vmDateTextGetValue = null;
        String vmSelectedUnitGetValue = null;
        boolean vmSelectedUnitIsZero = false;
        boolean vmSelectedUnitIsOne = false;
        boolean vmSelectedUnitIsTwo = false;
        boolean vmSelectedUnitIsEmpty = false;
        String vmActionCancelTextGetValue = null;
        boolean vmDateVisibleUnbox = false;
        boolean vmAllDayUnbox = false;
        boolean vmAllDayNotUnbox = false;
        int vmAllDayTextColor = 0;
        String vmAllDayHint = null;
        boolean vmAllDayVisibleUnbox = false;
        String vmTextSubtitleGetValue = null;
        boolean vmLabelAsteriskUnbox = false;
        boolean vmSubtitleVisibleUnbox = false;
        boolean vmSummaryEnabledUnbox = false;
        String vmAllDayTextGetValue = null;

        // In this first group each mask holds bit 27 (view model replaced) and bit 28 (full
        // rebind) plus the bits of the slots its values depend on. For example, if only slot 3
        // changed, dirtyFlags is 0x8: 0x8 & 0x18000008 is non-zero, so that block runs, while 0x8
        // & 0x18000001 is zero, so slot 0 is not re-read.
        if ((dirtyFlags & 0x1fffffffL) != 0L) {
            if ((dirtyFlags & 0x18000001L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getQuarterDayEnabled() : null;
                // updateLiveDataRegistration makes this binding observe the given LiveData in slot
                // 0, replacing an earlier object held in that slot, so a later change calls
                // onFieldChange with localFieldId 0 and sets bit 0.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean, whether from a missing view model or an unset
                // LiveData, into false.
                vmIsInitializedUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x18000002L) != 0L) {
                // Slot 1 feeds two views at once: attachmentContainer and separator always receive
                // the same visibility input.
                LiveData liveData = vm1 != null ? vm1.getWarningVisible() : null;
                updateLiveDataRegistration(1, liveData);
                vmHasEmailDraftUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x18000004L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getFullDayEnabled() : null;
                updateLiveDataRegistration(2, liveData);
                vmEnabledUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x18000008L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getNoPlace() : null;
                updateLiveDataRegistration(3, liveData);
                vmStartEnabledUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                dirtyFlags |= vmStartEnabledUnbox ? 17609365913600L : 8804682956800L;
                boolean vmStartEnabledNot = !vmStartEnabledUnbox;
                // The colour of endText and the hint of balanceText both follow this one flag:
                // true picks textActive and hintActive, false the inactive pair. The negated flag
                // lets balanceText be selected exactly when endText is not.
                vmStartEnabledTextColor = getColorFromResource(this.endText, vmStartEnabledUnbox ? R.color.textActive : R.color.textInactive);
                vmStartEnabledHint = vmStartEnabledUnbox
                        ? this.balanceText.getResources().getString(R.string.hintActive)
                        : this.balanceText.getResources().getString(R.string.hintInactive);
                vmStartEnabledNotUnbox = ViewDataBinding.safeUnbox(vmStartEnabledNot);
            }
            // The memo TextWatcher is not a LiveData and has no slot of its own, so it is fetched
            // only when the view model is replaced or on a full rebind; with no view model it
            // stays null.
            if ((dirtyFlags & 0x18000000L) != 0L && vm1 != null) {
                vmMemoWatcher = vm1.getMemoWatcher();
            }
            if ((dirtyFlags & 0x18000010L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getUnitDescription() : null;
                updateLiveDataRegistration(4, liveData);
                // Text slots are cast to String and passed on unchanged, so a null value, as with
                // no view model, reaches TextViewBindingAdapter.setText as null.
                vmHelpMemoGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((dirtyFlags & 0x18000020L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getUnitSecondaryVisible() : null;
                updateLiveDataRegistration(5, liveData);
                vmMaxReasonBtnVisibleUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x18000040L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getStartTimeText() : null;
                updateLiveDataRegistration(6, liveData);
                vmFormattedDateGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            // The LiveData object and its raw value are kept in outer variables, not just the
            // unboxed flag, so the deferred enabled read after the unit checks can fall back to
            // them.
            if ((dirtyFlags & 0x18000080L) != 0L) {
                vmIsEnabled = vm1 != null ? vm1.getEnabled() : null;
                updateLiveDataRegistration(7, vmIsEnabled);
                vmIsEnabledGetValue = vmIsEnabled != null ? (Boolean) vmIsEnabled.getValue() : null;
                vmIsEnabledUnbox = ViewDataBinding.safeUnbox(vmIsEnabledGetValue);
            }
            if ((dirtyFlags & 0x18000100L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getEndTimeText() : null;
                updateLiveDataRegistration(8, liveData);
                vmTitleGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((dirtyFlags & 0x18000200L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getStartTimeLabel() : null;
                updateLiveDataRegistration(9, liveData);
                vmTextTitleGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((dirtyFlags & 0x18000400L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getWarningMessage() : null;
                updateLiveDataRegistration(10, liveData);
                vmTypeTextGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((dirtyFlags & 0x18000800L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getPlaceName() : null;
                updateLiveDataRegistration(11, liveData);
                vmBalanceTextGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((dirtyFlags & 0x18001000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getVisible() : null;
                updateLiveDataRegistration(12, liveData);
                vmDatePickerVisibleUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            // Kept outside the block for the same reason: the deferred read taken when the start
            // date is not shown falls back to this object and value.
            if ((dirtyFlags & 0x18002000L) != 0L) {
                vmEndEdited = vm1 != null ? vm1.getEndEdited() : null;
                updateLiveDataRegistration(13, vmEndEdited);
                vmEndEditedGetValue = vmEndEdited != null ? (Boolean) vmEndEdited.getValue() : null;
                vmEndEditedUnbox = ViewDataBinding.safeUnbox(vmEndEditedGetValue);
            }
            if ((dirtyFlags & 0x18004000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getSubmitEnabled() : null;
                updateLiveDataRegistration(14, liveData);
                vmEndDatePickerVisibleUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x18010000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getUnitTitle() : null;
                updateLiveDataRegistration(16, liveData);
                vmDateTextGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            // The selected unit is re-read when its own slot 17 changes, and also when slot 7 or
            // slot 15 changes, because the derived flags at the end of this method combine it with
            // those two values.
            if ((dirtyFlags & 0x18028080L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getSelectedUnit() : null;
                updateLiveDataRegistration(17, liveData);
                vmSelectedUnitGetValue = liveData != null ? (String) liveData.getValue() : null;
                // Checks against "1" and "2" only when slot 17, the view model or a full rebind is
                // dirty; they feed the selected states of summaryText and optionText and the
                // visibility input of remindText.
                if ((dirtyFlags & 0x18020000L) != 0L) {
                    vmSelectedUnitIsOne = AppUtils.isSameText(vmSelectedUnitGetValue, "1");
                    vmSelectedUnitIsTwo = AppUtils.isSameText(vmSelectedUnitGetValue, "2");
                    dirtyFlags |= vmSelectedUnitIsOne ? 274877906944L : 137438953472L;
                }
                // TextUtils.isEmpty treats null and "" alike. For a non-empty unit the constant
                // sets bits 49 and 41 (565148976676864 is 2^49 + 2^41), which make the later
                // stages compute the "0" and "1" checks even when slot 17 itself was not dirty.
                if ((dirtyFlags & 0x18028000L) != 0L) {
                    vmSelectedUnitIsEmpty = TextUtils.isEmpty(vmSelectedUnitGetValue);
                    dirtyFlags |= vmSelectedUnitIsEmpty ? 1130297953353728L : 565148976676864L;
                }
                // When the unit is not "0", bit 45 (0x200000000000) is set so that the enabled
                // flag is read later for unitZeroOrNotEnabled; a "0" unit makes that read
                // unneeded, because the result is already true.
                if ((dirtyFlags & 0x18020080L) != 0L) {
                    vmSelectedUnitIsZero = AppUtils.isSameText(vmSelectedUnitGetValue, "0");
                    if (vmSelectedUnitIsZero) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x18040000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getWarningDetail() : null;
                updateLiveDataRegistration(18, liveData);
                vmActionCancelTextGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            // Re-read also when slot 13 changes, because attachmentText's combined visibility
            // input depends on both values. A false value sets bit 39 (549755813888), which makes
            // the next stage read the slot 13 flag.
            if ((dirtyFlags & 0x18082000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getStartEdited() : null;
                updateLiveDataRegistration(19, liveData);
                vmDateVisibleUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                dirtyFlags |= vmDateVisibleUnbox ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x18100000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getNoBreakTime() : null;
                updateLiveDataRegistration(20, liveData);
                vmAllDayUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                dirtyFlags |= vmAllDayUnbox ? 281476050452480L : 140738025226240L;
                // Same pattern as slot 3: this flag picks durationText's colour and allDayText's
                // hint, and allDayText is selected only when durationText is not.
                vmAllDayTextColor = getColorFromResource(this.durationText, vmAllDayUnbox ? R.color.textActive : R.color.textInactive);
                boolean vmAllDayNot = !vmAllDayUnbox;
                vmAllDayHint = vmAllDayUnbox
                        ? this.allDayText.getResources().getString(R.string.hintActive)
                        : this.allDayText.getResources().getString(R.string.hintInactive);
                vmAllDayNotUnbox = ViewDataBinding.safeUnbox(vmAllDayNot);
            }
            if ((dirtyFlags & 0x18200000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getUnitDayOption() : null;
                updateLiveDataRegistration(21, liveData);
                vmAllDayVisibleUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x18400000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getEndTimeLabel() : null;
                updateLiveDataRegistration(22, liveData);
                vmTextSubtitleGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((dirtyFlags & 0x18800000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getHalfDayLock() : null;
                updateLiveDataRegistration(23, liveData);
                vmLabelAsteriskUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x19000000L) != 0L) {
                // Slot 24 reads getUnitHalfOption, the same getter registered again in slot 15
                // further down; here it drives mGroupFooter, while slot 15 feeds the unit-derived
                // flags.
                LiveData liveData = vm1 != null ? vm1.getUnitHalfOption() : null;
                updateLiveDataRegistration(24, liveData);
                vmSubtitleVisibleUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1a000000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getHalfDayEnabled() : null;
                updateLiveDataRegistration(25, liveData);
                vmSummaryEnabledUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1c000000L) != 0L) {
                LiveData liveData = vm1 != null ? vm1.getBreakTimeText() : null;
                updateLiveDataRegistration(26, liveData);
                vmAllDayTextGetValue = liveData != null ? (String) liveData.getValue() : null;
            }
        }
        // the end-edited state is read again when the date is not visible
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            // With a view model the slot 13 LiveData is fetched again; without one this falls back
            // to the object from the slot 13 block, which is then null too, so the value reads as
            // false.
            LiveData liveData = vm1 != null ? vm1.getEndEdited() : vmEndEdited;
            updateLiveDataRegistration(13, liveData);
            vmEndEditedUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : vmEndEditedGetValue);
        }
        // unitEmptyOrNotOne takes !isOne only when bit 41 says the unit is not empty; otherwise it
        // is false here and forced to true in the combining stage below.
        boolean unitEmptyOrNotOne;
        // Bit 41 comes from the emptiness check. isOne is recomputed here because the earlier "1"
        // check runs only when slot 17, the view model or a full rebind is dirty, and not, for
        // example, when only slot 15 changed.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            vmSelectedUnitIsOne = AppUtils.isSameText(vmSelectedUnitGetValue, "1");
            if ((dirtyFlags & 0x18020000L) != 0L) {
                dirtyFlags |= vmSelectedUnitIsOne ? 274877906944L : 137438953472L;
            }
            unitEmptyOrNotOne = !vmSelectedUnitIsOne;
        } else {
            unitEmptyOrNotOne = false;
        }
        // Bit 49, also from the emptiness check, recomputes the "0" check for the same reason;
        // when slot 7, slot 17, the view model or a rebind is dirty and the check is false, it
        // sets bit 45 for the enabled read two stages later.
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            vmSelectedUnitIsZero = AppUtils.isSameText(vmSelectedUnitGetValue, "0");
            if ((dirtyFlags & 0x18020080L) != 0L) {
                if (vmSelectedUnitIsZero) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        }
        boolean vmDateVisibleOrEndEdited;
        if ((dirtyFlags & 0x18082000L) != 0L) {
            // True when the start-edited flag is set; otherwise it equals the end-edited flag,
            // which the previous stage read for just that case. Example: start false and end true
            // give true, which goes to setVisibleOrGone for attachmentText.
            vmDateVisibleOrEndEdited = vmDateVisibleUnbox ? true : vmEndEditedUnbox;
        } else {
            vmDateVisibleOrEndEdited = false;
        }
        boolean unitEmptyOrZero;
        // Combines the unit checks. An empty or null unit forces both results to true; otherwise
        // unitEmptyOrNotOne is !isOne and unitEmptyOrZero is isZero. A false result sets bit 35
        // (34359738368) or bit 31 (2147483648) so that the next stage reads the half-option flag.
        // Example: unit "1" gives false for both results and sets both bits.
        if ((dirtyFlags & 0x18028000L) != 0L) {
            if (vmSelectedUnitIsEmpty) {
                unitEmptyOrNotOne = true;
            }
            unitEmptyOrZero = vmSelectedUnitIsEmpty ? true : vmSelectedUnitIsZero;
            dirtyFlags |= unitEmptyOrNotOne ? 68719476736L : 34359738368L;
            dirtyFlags |= unitEmptyOrZero ? 4294967296L : 2147483648L;
        } else {
            unitEmptyOrNotOne = false;
            unitEmptyOrZero = false;
        }
        boolean vmIsNotEnabled;
        // Bit 45 means the unit is not "0", so the enabled flag decides unitZeroOrNotEnabled. With
        // a view model the flag is fetched again and registered in slot 7; without one the value
        // is false, which makes vmIsNotEnabled true.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            LiveData liveData = vm1 != null ? vm1.getEnabled() : vmIsEnabled;
            updateLiveDataRegistration(7, liveData);
            vmIsEnabledUnbox = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : vmIsEnabledGetValue);
            vmIsNotEnabled = !vmIsEnabledUnbox;
        } else {
            vmIsNotEnabled = false;
        }
        boolean vmIsNotSelectable;
        // Bits 35 and 31 mean one of the unit results is false, so the half-option value decides
        // the final flags. It is registered in slot 15, whose change bit 0x8000 re-runs the
        // selected-unit block and this chain. A null value unboxes to false, which makes
        // vmIsNotSelectable true.
        if ((dirtyFlags & 0x880000000L) != 0L) {
            LiveData liveData = vm1 != null ? vm1.getUnitHalfOption() : null;
            updateLiveDataRegistration(15, liveData);
            vmIsNotSelectable = !ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            vmIsNotSelectable = false;
        }
        // True when the unit matches "1" or "2"; it drives remindText. Example: unit "2" gives
        // isOne false and isTwo true, so the result is true.
        boolean unitOneOrTwo = (dirtyFlags & 0x18020000L) != 0L ? (vmSelectedUnitIsOne ? true : vmSelectedUnitIsTwo) : false;
        boolean groupSecondGone;
        boolean allDaySwitchGone;
        // Each result is true from its unit check alone, or, when that check is false, equals
        // vmIsNotSelectable. Example: unit "1" with the half option true gives false for both;
        // unit "" gives true for both without reading the half option.
        if ((dirtyFlags & 0x18028000L) != 0L) {
            groupSecondGone = unitEmptyOrZero ? true : vmIsNotSelectable;
            allDaySwitchGone = unitEmptyOrNotOne ? true : vmIsNotSelectable;
        } else {
            groupSecondGone = false;
            allDaySwitchGone = false;
        }
        // True when the unit is "0"; otherwise the negated enabled flag. Example: unit "2" with
        // enabled true gives false, while unit "0" gives true whatever enabled holds.
        boolean unitZeroOrNotEnabled = (dirtyFlags & 0x18020080L) != 0L ? (!vmSelectedUnitIsZero ? vmIsNotEnabled : true) : false;
        // batch finished
        if ((dirtyFlags & 0x18000100L) != 0L) {
            // titleText shows the slot 8 text; its activated state comes from slot 13 further
            // down.
            TextViewBindingAdapter.setText(this.titleText, vmTitleGetValue);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind. The
        // view-to-number pairing here must match the cases in onClick; for example, emptyText gets
        // 2, which calls setUnit("0").
        if ((dirtyFlags & 0x10000000L) != 0L) {
            this.titleText.setOnClickListener(mClickListener7);
            this.fieldLabel.setOnClickListener(mClickListener15);
            TextViewBindingAdapter.setText(this.hintText, vmHintLabel);
            this.formContainer.setOnClickListener(mClickListener1);
            this.dateText.setOnClickListener(mClickListener6);
            this.mImageView.setOnClickListener(mClickListener8);
            this.mTextTitle.setOnClickListener(mClickListener9);
            this.mTextSubtitle.setOnClickListener(mClickListener10);
            this.endText.setOnClickListener(mClickListener12);
            this.durationText.setOnClickListener(mClickListener14);
            this.balanceText.setOnClickListener(mClickListener11);
            this.emptyText.setOnClickListener(mClickListener2);
            this.summaryText.setOnClickListener(mClickListener3);
            this.optionText.setOnClickListener(mClickListener4);
            TextViewBindingAdapter.setText(this.optionValue, vmOptionValueLabel);
            this.allDaySwitch.setOnClickListener(mClickListener5);
            this.allDayText.setOnClickListener(mClickListener13);
        }
        if ((dirtyFlags & 0x18002000L) != 0L) {
            // titleText's activated state follows slot 13 and fieldLabel's follows slot 23;
            // dateText's follows slot 19 further down.
            ViewBindingAdaptersKt.setActivatedState(this.titleText, vmEndEditedUnbox);
        }
        if ((dirtyFlags & 0x18800000L) != 0L) {
            ViewBindingAdaptersKt.setActivatedState(this.fieldLabel, vmLabelAsteriskUnbox);
        }
        if ((dirtyFlags & 0x18000040L) != 0L) {
            // The slot 6 string serves both as fieldValue's text and as the input to
            // setVisibleIfNotEmpty; typeText uses slot 10 the same way below.
            TextViewBindingAdapter.setText(this.fieldValue, vmFormattedDateGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.fieldValue, vmFormattedDateGetValue);
        }
        if ((dirtyFlags & 0x18000010L) != 0L) {
            TextViewBindingAdapter.setText(this.helpText, vmHelpMemoGetValue);
        }
        if ((dirtyFlags & 0x18004000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.formContainer, vmEndDatePickerVisibleUnbox);
        }
        if ((dirtyFlags & 0x18010000L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, vmDateTextGetValue);
        }
        if ((dirtyFlags & 0x18080000L) != 0L) {
            ViewBindingAdaptersKt.setActivatedState(this.dateText, vmDateVisibleUnbox);
        }
        if ((dirtyFlags & 0x18000020L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.dateLayout, vmMaxReasonBtnVisibleUnbox);
        }
        if ((dirtyFlags & 0x18000400L) != 0L) {
            TextViewBindingAdapter.setText(this.typeText, vmTypeTextGetValue);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.typeText, vmTypeTextGetValue);
        }
        if ((dirtyFlags & 0x18001000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.mGroupFirst, vmDatePickerVisibleUnbox);
        }
        // Both values come from the unit chain above and go to setVisibilityInverted for
        // mGroupSecond and allDaySwitch.
        if ((dirtyFlags & 0x18028000L) != 0L) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.mGroupSecond, groupSecondGone);
            ViewBindingAdaptersKt.setVisibilityInverted(this.allDaySwitch, allDaySwitchGone);
        }
        if ((dirtyFlags & 0x18000200L) != 0L) {
            TextViewBindingAdapter.setText(this.mTextTitle, vmTextTitleGetValue);
        }
        if ((dirtyFlags & 0x18400000L) != 0L) {
            TextViewBindingAdapter.setText(this.mTextSubtitle, vmTextSubtitleGetValue);
        }
        if ((dirtyFlags & 0x19000000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.mGroupFooter, vmSubtitleVisibleUnbox);
        }
        if ((dirtyFlags & 0x18000000L) != 0L) {
            // The watcher goes to addEditTextWatcher each time the view model is replaced or on a
            // full rebind; with no view model the watcher passed is null.
            ViewBindingAdaptersKt.addEditTextWatcher(this.reasonInput, vmMemoWatcher);
        }
        // All four updates come from slot 3 and are applied together; endText and balanceText
        // always get opposite selected states.
        if ((dirtyFlags & 0x18000008L) != 0L) {
            this.endText.setTextColor(vmStartEnabledTextColor);
            ViewBindingAdaptersKt.setViewSelected(this.endText, vmStartEnabledUnbox);
            this.balanceText.setHint(vmStartEnabledHint);
            ViewBindingAdaptersKt.setViewSelected(this.balanceText, vmStartEnabledNotUnbox);
        }
        // The same four-way update for slot 20, with durationText and allDayText given opposite
        // selected states.
        if ((dirtyFlags & 0x18100000L) != 0L) {
            this.durationText.setTextColor(vmAllDayTextColor);
            ViewBindingAdaptersKt.setViewSelected(this.durationText, vmAllDayUnbox);
            this.allDayText.setHint(vmAllDayHint);
            ViewBindingAdaptersKt.setViewSelected(this.allDayText, vmAllDayNotUnbox);
        }
        if ((dirtyFlags & 0x18000800L) != 0L) {
            TextViewBindingAdapter.setText(this.balanceText, vmBalanceTextGetValue);
        }
        if ((dirtyFlags & 0x18040000L) != 0L) {
            TextViewBindingAdapter.setText(this.cancelText, vmActionCancelTextGetValue);
        }
        if ((dirtyFlags & 0x18082000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.attachmentText, vmDateVisibleOrEndEdited);
        }
        if ((dirtyFlags & 0x18000002L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.attachmentContainer, vmHasEmailDraftUnbox);
            ViewBindingAdaptersKt.setVisibleOrGone(this.separator, vmHasEmailDraftUnbox);
        }
        // emptyText's enabled state comes from slot 2 while its visibility input comes from slot
        // 21 below, so each can change without touching the other.
        if ((dirtyFlags & 0x18000004L) != 0L) {
            this.emptyText.setEnabled(vmEnabledUnbox);
        }
        // emptyText is marked selected when the unit is "0", the value its own click passes to
        // setUnit; summaryText pairs with "1" and optionText with "2" in the same way.
        if ((dirtyFlags & 0x18020000L) != 0L) {
            ViewBindingAdaptersKt.setViewSelected(this.emptyText, vmSelectedUnitIsZero);
            ViewBindingAdaptersKt.setViewSelected(this.summaryText, vmSelectedUnitIsOne);
            ViewBindingAdaptersKt.setViewSelected(this.optionText, vmSelectedUnitIsTwo);
            ViewBindingAdaptersKt.setVisibleOrGone(this.remindText, unitOneOrTwo);
        }
        if ((dirtyFlags & 0x18200000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.emptyText, vmAllDayVisibleUnbox);
        }
        // summaryLayout receives unitZeroOrNotEnabled through setVisibilityInverted.
        if ((dirtyFlags & 0x18020080L) != 0L) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.summaryLayout, unitZeroOrNotEnabled);
        }
        if ((dirtyFlags & 0x1a000000L) != 0L) {
            this.summaryText.setEnabled(vmSummaryEnabledUnbox);
        }
        // optionText's enabled state follows slot 0, summaryText's follows slot 25 and emptyText's
        // follows slot 2.
        if ((dirtyFlags & 0x18000001L) != 0L) {
            this.optionText.setEnabled(vmIsInitializedUnbox);
        }
        // Slot 7 drives both notifyHint's selected state and allDaySwitch's checked state; a tap
        // on allDaySwitch calls partialDaySwitchDoAction rather than writing the checked value
        // back.
        if ((dirtyFlags & 0x18000080L) != 0L) {
            ViewBindingAdaptersKt.setViewSelected(this.notifyHint, vmIsEnabledUnbox);
            ViewBindingAdaptersKt.setSwitchChecked(this.allDaySwitch, vmIsEnabledUnbox);
        }
        // allDayText's text comes from slot 26, while its hint and selected state come from slot
        // 20.
        if ((dirtyFlags & 0x1c000000L) != 0L) {
            TextViewBindingAdapter.setText(this.allDayText, vmAllDayTextGetValue);
        }
    }

    /**
     * Overwrites any pending bits with bit 28 alone. Nothing is lost, because bit 28 is in every
     * first-group mask and every view-update mask, so each slot is re-read and each view
     * refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including bits from a change that arrived after the last
     * snapshot was taken.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 54 is handled, and its value must be a LeaveAddViewModel or null, or the
     * cast throws ClassCastException. Returning false for any other id tells the caller the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((LeaveAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the lock is taken; bit 27 then makes the next pass re-read
     * every slot from the new object and register observers on its LiveData.
     * notifyPropertyChanged(54) reports the change to observers of this binding before a rebind is
     * requested.
     */
    public void setViewModel(LeaveAddViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Routes an observer callback by slot number to its handler; slot n sets bit 1 << n, so slot
     * 17 sets 0x20000. An unknown slot returns false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsInitialized((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmHasEmailAtt((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmStartEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmHelpMemo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmMaxReasonBtnVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmFormattedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmIsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmTextTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmTypeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmBalanceText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmDatePickerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmEndEdited((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeVmEndDatePickerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeVmIsEnabled0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeVmFormattedDate0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeVmSelectedUnit((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeVmActionCancelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeVmDateVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeVmAllDay((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeVmAllDayVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeVmTextSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeVmLabelAsterisk((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeVmSubtitleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeVmSummaryEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeVmAllDayText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot bit only for fieldId 0, the id a LiveData observer reports;
     * returning true makes the base class request a rebind, while any other field id returns
     * false.
     */
    public final boolean onChangeVmIsInitialized(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsInitialized, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmHasEmailAtt(androidx.lifecycle.LiveData<java.lang.Boolean> VmHasEmailAtt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> VmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmStartEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> vmStartEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmHelpMemo(androidx.lifecycle.LiveData<java.lang.String> vmHelpMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmMaxReasonBtnVisible(androidx.lifecycle.LiveData<java.lang.Boolean> vmMaxReasonBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmFormattedDate(androidx.lifecycle.LiveData<java.lang.String> vmFormattedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmIsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> vmIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTitle(androidx.lifecycle.LiveData<java.lang.String> vmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTextTitle(androidx.lifecycle.LiveData<java.lang.String> vmTextTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTypeText(androidx.lifecycle.LiveData<java.lang.String> vmTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmBalanceText(androidx.lifecycle.LiveData<java.lang.String> vmBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmDatePickerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> vmDatePickerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmEndEdited(androidx.lifecycle.LiveData<java.lang.Boolean> vmEndEdited, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmEndDatePickerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> vmEndDatePickerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 is filled only at the half-option read after the unit checks; its bit 0x8000 appears
     * in the masks of the selected-unit block and its derived flags, and no first-group block
     * reads a LiveData for it.
     */
    public final boolean onChangeVmIsEnabled0(androidx.lifecycle.LiveData<java.lang.Boolean> vmIsEnabled0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmFormattedDate0(androidx.lifecycle.LiveData<java.lang.String> vmFormattedDate0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 re-runs all three unit checks and, through bits 41, 45 and 49, the later stages
     * that depend on them.
     */
    public final boolean onChangeVmSelectedUnit(androidx.lifecycle.LiveData<java.lang.String> vmSelectedUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmActionCancelText(androidx.lifecycle.LiveData<java.lang.String> vmActionCancelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmDateVisible(androidx.lifecycle.LiveData<java.lang.Boolean> vmDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmAllDay(androidx.lifecycle.LiveData<java.lang.Boolean> vmAllDay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmAllDayVisible(androidx.lifecycle.LiveData<java.lang.Boolean> vmAllDayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTextSubtitle(androidx.lifecycle.LiveData<java.lang.String> vmTextSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmLabelAsterisk(androidx.lifecycle.LiveData<java.lang.Boolean> vmLabelAsterisk, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmSubtitleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> vmSubtitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmSummaryEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> vmSummaryEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmAllDayText(androidx.lifecycle.LiveData<java.lang.String> vmAllDayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Dispatches on the number fixed in each ClickListeners; each case reads mViewModel once and
     * does nothing when it is null. Two pairs share an action: cases 6 and 9 call
     * requestDatePicker(true), and cases 7 and 10 call requestDatePicker(false).
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 9: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from mTextTitle (listener 9); this is the same call as dateText's
                    // case 6.
                    vm1.requestDatePicker(true);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from formContainer (listener 1).
                    vm1.buildScheduleRequests();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from dateText (listener 6).
                    vm1.requestDatePicker(true);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from mTextSubtitle (listener 10); this is the same call as
                    // titleText's case 7.
                    vm1.requestDatePicker(false);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from balanceText (listener 11).
                    vm1.requestBreakPicker();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from allDayText (listener 13).
                    vm1.requestStartTime();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from emptyText (listener 2); "0" is the value that emptyText's
                    // selected state and the isZero checks match.
                    vm1.setUnit("0");
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from mImageView (listener 8).
                    vm1.requestSubmit();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from optionText (listener 4); "2" is the value that optionText's
                    // selected state matches and that makes remindText's input true.
                    vm1.setUnit("2");
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from allDaySwitch (listener 5); the switch's checked state is still
                    // set from slot 7 on the next pass.
                    vm1.partialDaySwitchDoAction();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from durationText (listener 14).
                    vm1.toggleBreakTime();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from endText (listener 12).
                    vm1.togglePlace();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from summaryText (listener 3); "1" is the value that its selected
                    // state and the isOne checks match.
                    vm1.setUnit("1");
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from fieldLabel (listener 15).
                    vm1.clearDateRange();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // vm
                LeaveAddViewModel vm1 = mViewModel;
                // vm != null
                boolean vm1JavaLangObjectNull = false;

                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {

                    // Reached from titleText (listener 7).
                    vm1.requestDatePicker(false);
                }
                break;
            }
        }
    }
}
