/*
 * Keeps the views of the leave type detail screen in step with a LeaveTypeDetailViewModel. Each
 * LiveData the model exposes is registered under a slot number, and a change in slot n sets bit 1
 * << n in mDirtyFlags through onFieldChange. executeBindings then takes and clears those bits
 * under the object's lock. It re-reads only the LiveData whose own bit, the model bit 0x20000000
 * or the refresh bit 0x40000000 is set, and pushes each value to its views, deriving two divider
 * visibilities from three row visibilities. Clicks reach onClick through numbered ClickListeners
 * and call whatever model is current at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leave.detail.LeaveTypeDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import app.di.ResourceIds2;

/**
 * Binds the leave type detail layout to a LeaveTypeDetailViewModel. It observes 29 LiveData
 * fields, wires 15 click sources to the model .
 */
public class LeaveTypeDetailBinding2 extends LeaveTypeDetailBinding implements ClickListeners.ClickHandler {

    /**
     * The layout includes no other bound layouts; the grant and day rows are added by the fragment.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives a bindings-array slot to each view that has an id but carries no binding tag, so
     * mapBindings can find it. The slot numbers must stay in step with the indexes the second
     * constructor casts: barChart at 56 is cast to RoundedBarChart, and chartLayout at 55 is cast
     * to LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers from 50 to 65 are array slots, not flags; slots 43 to 49 are unused.
        sViewsWithIds.put(R.id.subToolbar, 50);
        sViewsWithIds.put(R.id.contentLayout, 51);
        sViewsWithIds.put(R.id.summaryTitleText, 52);
        sViewsWithIds.put(R.id.chartHeaderLayout, 53);
        sViewsWithIds.put(R.id.chartTitleText, 54);
        sViewsWithIds.put(R.id.chartLayout, 55);
        sViewsWithIds.put(R.id.barChart, 56);
        // The three item groups take nine consecutive slots, one layout, icon and text each, from
        // 57 to 65. They are handed straight to the superclass constructor as ConstraintLayout,
        // ImageView and IOTextView.
        sViewsWithIds.put(R.id.firstItemLayout, 57);
        sViewsWithIds.put(R.id.firstItemIcon, 58);
        sViewsWithIds.put(R.id.firstItemText, 59);
        sViewsWithIds.put(R.id.secondItemLayout, 60);
        sViewsWithIds.put(R.id.secondItemIcon, 61);
        sViewsWithIds.put(R.id.secondItemText, 62);
        sViewsWithIds.put(R.id.thirdItemLayout, 63);
        sViewsWithIds.put(R.id.thirdItemIcon, 64);
        sViewsWithIds.put(R.id.thirdItemText, 65);
    }

    // one bit per observed LiveData, 0x40000000 for the view model itself
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    /**
     * These views are stored in this class rather than the superclass: titleText13 from slot 26,
     * dividerView from 29, secondDaysDivider from 34 and footerDivider2 from 39. executeBindings
     * gives them text or visibility only, never click listeners.
     */
    public final IOTextView titleText13;
    public final View dividerView;
    public final View secondDaysDivider;
    public final View footerDivider2;
    // listeners
    public final View.OnClickListener mCallback4;
    /**
     * Each listener field is final and assigned in the constructor before invalidateAll runs, so
     * the first executeBindings pass can attach them. The numeral in a field's name equals the
     * source id handed to its ClickListeners, and that id is the case onClick switches on.
     */
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback7;

    /**
     * Lets mapBindings walk the view tree from root into a 66-slot array and then defers to the
     * array constructor. Slot 0 is the root, tagged views take the low slots, and the ids in
     * sViewsWithIds take 50 to 65.
     */
    public LeaveTypeDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }

    /**
     * The 29 passed to the superclass is the number of LiveData slots this binding observes. It
     * must match the localFieldId range 0 to 28 handled in onFieldChange and used by every
     * updateLiveDataRegistration call. Every cast below must match the view class declared at that
     * slot, or construction fails with a ClassCastException.
     */
    public LeaveTypeDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 29, (CardView) bindings[42], (RoundedBarChart) bindings[56], (LinearLayout) bindings[55], (IOTextView) bindings[16],
                (LinearLayout) bindings[53], (IOTextView) bindings[23], (LinearLayout) bindings[24], (ConstraintLayout) bindings[51],
                (IOTextView) bindings[54], (ConstraintLayout) bindings[4], (ImageView) bindings[7], (IOTextView) bindings[6],
                (IOTextView) bindings[5], (View) bindings[8], (View) bindings[12], (ImageView) bindings[11], (IOTextView) bindings[10],
                (IOTextView) bindings[9], (ImageView) bindings[15], (IOTextView) bindings[14], (IOTextView) bindings[13], (IOTextView) bindings[52],
                (IOTextView) bindings[2], (IOTextView) bindings[3], (IOTextView) bindings[1], (View) bindings[25], (ImageView) bindings[18],
                (ImageView) bindings[17], (IOSubToolBarV2View) bindings[50], (CardView) bindings[19], (IOTextView) bindings[20],
                (IOTextView) bindings[37], (View) bindings[38], (ImageView) bindings[64], (ConstraintLayout) bindings[63], (IOTextView) bindings[65],
                (LinearLayout) bindings[41], (IOTextView) bindings[22], (IOTextView) bindings[21], (IOTextView) bindings[40],
                (IOTextView) bindings[30], (IOTextView) bindings[35], (IOTextView) bindings[27], (View) bindings[28], (ImageView) bindings[58],
                (ConstraintLayout) bindings[57], (IOTextView) bindings[59], (LinearLayout) bindings[31], (IOTextView) bindings[32],
                (View) bindings[33], (ImageView) bindings[61], (ConstraintLayout) bindings[60], (IOTextView) bindings[62],
                (LinearLayout) bindings[36]);
        // Clears the tag of each bound view once the views are in their slots, so the tags that
        // mapBindings relied on do not stay on the views.
        this.cardView.setTag(null);
        this.valueText.setTag(null);
        this.periodText.setTag(null);
        this.summaryLayout.setTag(null);
        this.balanceLayout.setTag(null);
        this.balanceIcon.setTag(null);
        this.balanceValue.setTag(null);
        this.balanceText.setTag(null);
        this.balanceDivider.setTag(null);
        this.usedDivider.setTag(null);
        this.usedIcon.setTag(null);
        this.usedValue.setTag(null);
        this.usedText.setTag(null);
        this.remainIcon.setTag(null);
        this.remainValue.setTag(null);
        this.remainText.setTag(null);
        this.periodValue.setTag(null);
        this.typeValue.setTag(null);
        this.historyTitle.setTag(null);
        // Slot 0 is always the root of the mapped tree. It is cast here to ConstraintLayout and,
        // like the other views, has its tag cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText13 = (IOTextView) bindings[26];
        this.titleText13.setTag(null);
        this.dividerView = (View) bindings[29];
        this.dividerView.setTag(null);
        this.secondDaysDivider = (View) bindings[34];
        this.secondDaysDivider.setTag(null);
        this.footerDivider2 = (View) bindings[39];
        this.footerDivider2.setTag(null);
        this.periodDivider.setTag(null);
        this.statusIcon.setTag(null);
        this.periodIcon.setTag(null);
        this.historyCard.setTag(null);
        this.recordTitle.setTag(null);
        this.historyValue.setTag(null);
        this.historyDivider.setTag(null);
        this.recordLayout.setTag(null);
        this.titleText.setTag(null);
        this.recordText.setTag(null);
        this.recordValue.setTag(null);
        this.recordDetail.setTag(null);
        this.recordNote.setTag(null);
        this.recordStatus.setTag(null);
        this.recordDivider.setTag(null);
        this.footerContainer.setTag(null);
        this.footerValue.setTag(null);
        this.footerDivider.setTag(null);
        this.extraContainer.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // inflated layout.
        setRootTag(root);
        // The numbers passed here pair each listener with a case in onClick. Sources 1 to 3, 4 to
        // 6 and 7 to 9 serve the three reminder rows, and 10 to 15 serve single actions.
        mCallback4 = new ClickListeners(this, 4);
        mCallback5 = new ClickListeners(this, 5);
        mCallback9 = new ClickListeners(this, 9);
        mCallback14 = new ClickListeners(this, 14);
        mCallback2 = new ClickListeners(this, 2);
        mCallback15 = new ClickListeners(this, 15);
        mCallback3 = new ClickListeners(this, 3);
        mCallback12 = new ClickListeners(this, 12);
        mCallback8 = new ClickListeners(this, 8);
        mCallback13 = new ClickListeners(this, 13);
        mCallback1 = new ClickListeners(this, 1);
        mCallback6 = new ClickListeners(this, 6);
        mCallback10 = new ClickListeners(this, 10);
        mCallback11 = new ClickListeners(this, 11);
        mCallback7 = new ClickListeners(this, 7);
        // Replaces the initial -1 in mDirtyFlags with the refresh bit 0x40000000 and requests a
        // rebind. It must come after the listeners are built, because the first pass attaches
        // every mCallback field.
        invalidateAll();
    }

    /**
     * Slot 27 sets bit 0x8000000, which makes executeBindings re-read getMoreText and set it as
     * the text of valueText. Only fieldId 0 counts as a change, and any other fieldId returns
     * false, so no rebind is requested.
     */
    private boolean onChangeMoreText(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 sets bit 4, which leads to getTitleText being re-read and its string set on
     * titleText13. The visibility of titleText13 is driven separately, by slot 10.
     */
    private boolean onChangeTitleText(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 sets bit 0x100, so getLinkText is re-read and becomes the text of recordTitle.
     * recordTitle is the same view that carries the debounced listener for source 13.
     */
    private boolean onChangeLinkText(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15 sets bit 0x8000, so getTypeColor is re-read and applied as the card background of
     * historyCard. A null value unboxes to 0.
     */
    private boolean onChangeTypeColor(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 26 sets bit 0x4000000, so getTypeName is re-read. The string becomes the text of
     * periodValue and also decides, through setVisibleIfNotEmpty, the visibility of periodValue
     * and typeValue.
     */
    private boolean onChangeTypeName(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12 sets bit 0x1000, so getHeaderTitle is re-read and set as the text of historyTitle.
     */
    private boolean onChangeHeaderTitle(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 sets bit 0x200, so getHintVisible is re-read and decides whether recordText is
     * visible or gone.
     */
    private boolean onChangeHintVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 sets bit 0x400. One boolean from getTitleVisible then shows or hides both
     * titleText13 and periodDivider.
     */
    private boolean onChangeTitleVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 sets bit 1, so getNoticeVisible is re-read and decides whether periodText is visible
     * or gone.
     */
    private boolean onChangeNoticeVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 sets bit 8, so getTypeColorVisible is re-read and decides whether historyCard is
     * visible or gone. The card's color is handled independently, by slot 15.
     */
    private boolean onChangeTypeColorVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called with the slot a LiveData was registered under. It routes to the matching onChange
     * method, which marks that slot's dirty bit and returns true so a rebind is requested. For
     * every slot n the bit set is 1 << n. For example, slot 13 sets 0x2000 and slot 28 sets
     * 0x10000000. An unknown slot returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoticeVisible((LiveData) object, fieldId);
            case 1:
                return onChangeFirstDaysTitle((LiveData) object, fieldId);
            case 2:
                return onChangeTitleText((LiveData) object, fieldId);
            case 3:
                return onChangeTypeColorVisible((LiveData) object, fieldId);
            case 4:
                return onChangeThirdSummary((LiveData) object, fieldId);
            case 5:
                return onChangeThirdDaysTitle((LiveData) object, fieldId);
            case 6:
                return onChangeThirdRowValue((LiveData) object, fieldId);
            case 7:
                return onChangeDescription((LiveData) object, fieldId);
            case 8:
                return onChangeLinkText((LiveData) object, fieldId);
            case 9:
                return onChangeHintVisible((LiveData) object, fieldId);
            case 10:
                return onChangeTitleVisible((LiveData) object, fieldId);
            case 11:
                return onChangeActionVisible((LiveData) object, fieldId);
            case 12:
                return onChangeHeaderTitle((LiveData) object, fieldId);
            case 13:
                return onChangeSecondRowVisible((LiveData) object, fieldId);
            case 14:
                return onChangeToggleActive((LiveData) object, fieldId);
            case 15:
                return onChangeTypeColor((LiveData) object, fieldId);
            case 16:
                return onChangeFirstRowVisible((LiveData) object, fieldId);
            case 17:
                return onChangeSecondRowValue((LiveData) object, fieldId);
            case 18:
                return onChangeSecondDaysTitle((LiveData) object, fieldId);
            case 19:
                return onChangeRowsVisible((LiveData) object, fieldId);
            case 20:
                return onChangeFirstSummaryDividerVisible((LiveData) object, fieldId);
            case 21:
                return onChangeThirdRowVisible((LiveData) object, fieldId);
            case 22:
                return onChangeFirstSummary((LiveData) object, fieldId);
            case 23:
                return onChangeSecondSummaryDividerVisible((LiveData) object, fieldId);
            case 24:
                return onChangeThirdSummaryDividerVisible((LiveData) object, fieldId);
            case 25:
                return onChangeSecondSummary((LiveData) object, fieldId);
            case 26:
                return onChangeTypeName((LiveData) object, fieldId);
            case 27:
                return onChangeMoreText((LiveData) object, fieldId);
            case 28:
                return onChangeFirstRowValue((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Adds nothing to the superclass behavior. The lifecycle owner given here is what the LiveData
     * registrations made in executeBindings observe with.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
    }

    /**
     * Only variable id 54 is accepted. Its value must be a LeaveTypeDetailViewModel or null, or
     * the cast throws. Any other id returns false, telling the caller the variable does not belong
     * to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (54 == variableId) {
            setViewModel((LeaveTypeDetailViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Slot 14 sets bit 0x4000, so getToggleActive is re-read and passed to setActivatedState on
     * periodIcon.
     */
    public final boolean onChangeToggleActive(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 28 sets bit 0x10000000, the highest per-field bit. It makes getFirstRowValue be re-read
     * and set as the text of balanceValue.
     */
    public final boolean onChangeFirstRowValue(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17 sets bit 0x20000, so getSecondRowValue is re-read and shown in usedValue.
     */
    public final boolean onChangeSecondRowValue(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 sets bit 0x40, so getThirdRowValue is re-read and shown in remainValue.
     */
    public final boolean onChangeThirdRowValue(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 sets bit 0x10, so getThirdSummary is re-read and set as the text of historyValue.
     */
    public final boolean onChangeThirdSummary(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        LeaveTypeDetailViewModel model = mViewModel;

        // Reads mViewModel once into a local, so a model swapped in mid-click cannot be half used.
        // When no model is set, every click is silently dropped. An unknown sourceId falls through
        // the switch without any action.
        switch (sourceId) {
            // Sources 1, 2 and 3 belong to balanceText, balanceValue and balanceIcon. Any part of
            // the first row therefore triggers the same annual reminder update.
            case 1: {
                if (model != null) {
                    model.updateAnnualReminder();
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.updateAnnualReminder();
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.updateAnnualReminder();
                }
                break;
            }
            // Sources 4, 5 and 6 come from usedText, usedValue and usedIcon, the second row.
            case 4: {
                if (model != null) {
                    model.updateMonth1Reminder();
                }
                break;
            }
            case 5: {
                if (model != null) {
                    model.updateMonth1Reminder();
                }
                break;
            }
            case 6: {
                if (model != null) {
                    model.updateMonth1Reminder();
                }
                break;
            }
            // Sources 7, 8 and 9 come from remainText, remainValue and remainIcon, the third row.
            case 7: {
                if (model != null) {
                    model.updateMonth2Reminder();
                }
                break;
            }
            case 8: {
                if (model != null) {
                    model.updateMonth2Reminder();
                }
                break;
            }
            case 9: {
                if (model != null) {
                    model.updateMonth2Reminder();
                }
                break;
            }
            // Source 10 is attached to valueText, whose text comes from getMoreText.
            case 10: {
                if (model != null) {
                    model.toggleGrants();
                }
                break;
            }
            // Source 11 is attached to periodIcon, the same view whose activated state follows
            // getToggleActive.
            case 11: {
                if (model != null) {
                    model.previousYear();
                }
                break;
            }
            // Source 12 is attached to statusIcon.
            case 12: {
                if (model != null) {
                    model.updateGrantType();
                }
                break;
            }
            // Source 13 is the only listener installed through setDebouncedClickListener, on
            // recordTitle. The other fourteen use a plain setOnClickListener.
            case 13: {
                if (model != null) {
                    model.nextYear();
                }
                break;
            }
            // Source 14 is attached to periodDivider, which is shown or hidden together with
            // titleText13.
            case 14: {
                if (model != null) {
                    model.publishSelectedDate();
                }
                break;
            }
            // Source 15 is attached to cardView, whose visibility follows getActionVisible.
            case 15: {
                if (model != null) {
                    model.publishLeave();
                }
                break;
            }
        }
    }

    /**
     * Slot 7 sets bit 0x80. The value from getDescription is read as a Spanned, not a String, so
     * its styling spans reach titleText.
     */
    public final boolean onChangeDescription(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 sets bit 0x20. The string from getThirdDaysTitle fills recordValue and decides the
     * visibility of both recordValue and footerDivider2.
     */
    public final boolean onChangeThirdDaysTitle(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 sets bit 2. The string from getFirstDaysTitle fills recordDetail and decides the
     * visibility of recordDetail and dividerView.
     */
    public final boolean onChangeFirstDaysTitle(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18 sets bit 0x40000. The string from getSecondDaysTitle fills recordNote and decides
     * the visibility of recordNote and secondDaysDivider.
     */
    public final boolean onChangeSecondDaysTitle(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 22 sets bit 0x400000, so getFirstSummary is re-read and set as the text of
     * recordStatus.
     */
    public final boolean onChangeFirstSummary(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads the dirty values, re-registering each LiveData whose
     * value it reads, and then applies them to the views. Each view write is guarded by the same
     * mask as its read, so a view is touched only when its source changed, the model was replaced
     * or a full refresh was asked for.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits. That change then leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is copied once so the whole pass works against a single model, even if
        // setViewModel runs meanwhile.
        LeaveTypeDetailViewModel model = mViewModel;
        LiveData secondRowVisibleData;
        boolean toggleActive;
        Boolean thirdRowVisibleValue;
        LiveData thirdRowVisibleData;
        boolean typeColorVisible;
        String thirdSummary;
        Spanned description;
        String link;
        boolean hintVisible;
        boolean actionVisible;
        String secondRowValue;
        int typeColor;
        boolean rowsVisible;
        String firstSummary;
        boolean secondSummaryDividerVisible;
        String secondSummary;
        boolean noticeVisible;
        String thirdRowValue;
        Boolean secondRowVisibleValue;
        boolean firstSummaryDividerVisible;
        String typeName;
        String firstRowValue;
        boolean firstRowVisible;
        boolean thirdSummaryDividerVisible;
        String more;
        boolean secondRowVisible;
        boolean thirdRowVisible;
        String title;
        String headerTitle;
        boolean titleVisible;
        String firstDaysTitle;
        String secondDaysTitle;
        String thirdDaysTitle;
        // 0x7fffffff covers bit 0 through bit 30, that is every field bit plus the model and
        // refresh bits. When none is set, every value falls to the defaults in the else branch. No
        // later write then fires, because all their masks lie in bits 0 to 30 or in bits 31 to 34,
        // which are set only inside this branch.
        if ((dirtyFlags & 0x7fffffffL) != 0L) {
            // Each field's mask is its own bit plus 0x20000000 and 0x40000000. Here 0x60000001
            // means the notice value is re-read when slot 0 changed, when a new model was set or
            // when invalidateAll ran.
            if ((dirtyFlags & 0x60000001L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getNoticeVisible();
                } else {
                    data = null;
                }
                // Hands the current LiveData to slot 0. With a new model this moves the observer
                // to the new object, and with a null model it leaves the slot without a source.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a missing LiveData, or a null value, into false. With no model,
                // the notice therefore ends up gone, not left as it was.
                noticeVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                noticeVisible = false;
            }
            if ((dirtyFlags & 0x60000002L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getFirstDaysTitle();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                // Text fields fall back to null, so a missing model or value clears the text
                // instead of keeping stale text.
                if (data != null) {
                    firstDaysTitle = (String) data.getValue();
                } else {
                    firstDaysTitle = null;
                }
            } else {
                firstDaysTitle = null;
            }
            if ((dirtyFlags & 0x60000004L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getTitleText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    title = (String) data.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x60000008L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getTypeColorVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                typeColorVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                typeColorVisible = false;
            }
            if ((dirtyFlags & 0x60000010L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getThirdSummary();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    thirdSummary = (String) data.getValue();
                } else {
                    thirdSummary = null;
                }
            } else {
                thirdSummary = null;
            }
            if ((dirtyFlags & 0x60000020L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getThirdDaysTitle();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    thirdDaysTitle = (String) data.getValue();
                } else {
                    thirdDaysTitle = null;
                }
            } else {
                thirdDaysTitle = null;
            }
            if ((dirtyFlags & 0x60000040L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getThirdRowValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                if (data != null) {
                    thirdRowValue = (String) data.getValue();
                } else {
                    thirdRowValue = null;
                }
            } else {
                thirdRowValue = null;
            }
            if ((dirtyFlags & 0x60000080L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getDescription();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    // Any other type in this LiveData fails the cast here, at bind time.
                    description = (Spanned) data.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x60000100L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getLinkText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    link = (String) data.getValue();
                } else {
                    link = null;
                }
            } else {
                link = null;
            }
            if ((dirtyFlags & 0x60000200L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getHintVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                hintVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hintVisible = false;
            }
            if ((dirtyFlags & 0x60000400L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getTitleVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                titleVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                titleVisible = false;
            }
            if ((dirtyFlags & 0x60000800L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getActionVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                actionVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                actionVisible = false;
            }
            if ((dirtyFlags & 0x60001000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getHeaderTitle();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                if (data != null) {
                    headerTitle = (String) data.getValue();
                } else {
                    headerTitle = null;
                }
            } else {
                headerTitle = null;
            }
            // The second row is re-read for its own bit (0x2000), for the third row's bit
            // (0x200000), and for the model and refresh bits. The third row's bit is included
            // because the second divider depends on both rows.
            long secondRowDirty = dirtyFlags & 0x60202000L;
            if (secondRowDirty != 0L) {
                if (model != null) {
                    secondRowVisibleData = model.getSecondRowVisible();
                } else {
                    secondRowVisibleData = null;
                }
                updateLiveDataRegistration(13, secondRowVisibleData);
                if (secondRowVisibleData != null) {
                    secondRowVisibleValue = (Boolean) secondRowVisibleData.getValue();
                } else {
                    secondRowVisibleValue = null;
                }
                secondRowVisible = ViewDataBinding.safeUnbox(secondRowVisibleValue);
                // This repeats the enclosing condition, so on this path one of the two branch bits
                // is set every time.
                if (secondRowDirty != 0L) {
                    if (secondRowVisible) {
                        // Bit 0x100000000 records that the second row is visible, and 0x80000000
                        // that it is hidden. Only the visible bit is tested later, where it
                        // triggers the third-row read at the second divider.
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                // When neither the second nor the third row is dirty, the second row counts as
                // hidden for this pass. The first-divider step below may still re-read it.
                secondRowVisibleData = null;
                secondRowVisibleValue = null;
                secondRowVisible = false;
            }
            if ((dirtyFlags & 0x60004000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getToggleActive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                toggleActive = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                toggleActive = false;
            }
            if ((dirtyFlags & 0x60008000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getTypeColor();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                // A null color unboxes to 0, which as an ARGB value is fully transparent, so
                // historyCard gets a clear background.
                typeColor = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                typeColor = 0;
            }
            // The first row is re-read when its own bit (0x10000) or the second row's bit (0x2000)
            // is set. Either one can change the first divider, which needs both rows.
            long firstRowDirty = dirtyFlags & 0x60012000L;
            if (firstRowDirty != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getFirstRowVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                firstRowVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (firstRowDirty != 0L) {
                    // Bit 0x400000000 marks the first row as visible and 0x200000000 as hidden.
                    // Only the visible bit makes the second row be read again below.
                    dirtyFlags |= firstRowVisible ? 0x400000000L : 0x200000000L;
                }
            } else {
                firstRowVisible = false;
            }
            if ((dirtyFlags & 0x60020000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getSecondRowValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                if (data != null) {
                    secondRowValue = (String) data.getValue();
                } else {
                    secondRowValue = null;
                }
            } else {
                secondRowValue = null;
            }
            if ((dirtyFlags & 0x60040000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getSecondDaysTitle();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(18, data);
                if (data != null) {
                    secondDaysTitle = (String) data.getValue();
                } else {
                    secondDaysTitle = null;
                }
            } else {
                secondDaysTitle = null;
            }
            if ((dirtyFlags & 0x60080000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getRowsVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(19, data);
                rowsVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                rowsVisible = false;
            }
            if ((dirtyFlags & 0x60100000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getFirstSummaryDividerVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(20, data);
                firstSummaryDividerVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                firstSummaryDividerVisible = false;
            }
            // The third row's own read uses just its bit and the model and refresh bits. A
            // second-row change instead reaches the third row through the later read guarded by
            // 0x100000000.
            if ((dirtyFlags & 0x60200000L) != 0L) {
                if (model != null) {
                    thirdRowVisibleData = model.getThirdRowVisible();
                } else {
                    thirdRowVisibleData = null;
                }
                updateLiveDataRegistration(21, thirdRowVisibleData);
                if (thirdRowVisibleData != null) {
                    thirdRowVisibleValue = (Boolean) thirdRowVisibleData.getValue();
                } else {
                    thirdRowVisibleValue = null;
                }
                thirdRowVisible = ViewDataBinding.safeUnbox(thirdRowVisibleValue);
            } else {
                // The Data and Value locals are kept at null, so the later third-row read has a
                // fallback when no model is set.
                thirdRowVisibleValue = null;
                thirdRowVisibleData = null;
                thirdRowVisible = false;
            }
            if ((dirtyFlags & 0x60400000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getFirstSummary();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(22, data);
                if (data != null) {
                    firstSummary = (String) data.getValue();
                } else {
                    firstSummary = null;
                }
            } else {
                firstSummary = null;
            }
            if ((dirtyFlags & 0x60800000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getSecondSummaryDividerVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(23, data);
                secondSummaryDividerVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                secondSummaryDividerVisible = false;
            }
            if ((dirtyFlags & 0x61000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getThirdSummaryDividerVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(24, data);
                thirdSummaryDividerVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                thirdSummaryDividerVisible = false;
            }
            if ((dirtyFlags & 0x62000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getSecondSummary();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(25, data);
                if (data != null) {
                    secondSummary = (String) data.getValue();
                } else {
                    secondSummary = null;
                }
            } else {
                secondSummary = null;
            }
            if ((dirtyFlags & 0x64000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getTypeName();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(26, data);
                if (data != null) {
                    typeName = (String) data.getValue();
                } else {
                    typeName = null;
                }
            } else {
                typeName = null;
            }
            if ((dirtyFlags & 0x68000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getMoreText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(27, data);
                if (data != null) {
                    more = (String) data.getValue();
                } else {
                    more = null;
                }
            } else {
                more = null;
            }
            // 0x70000000 is bit 28 plus the model and refresh bits. It is the last per-field mask
            // before the derived bits above bit 30.
            if ((dirtyFlags & 0x70000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.getFirstRowValue();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(28, data);
                if (data != null) {
                    firstRowValue = (String) data.getValue();
                } else {
                    firstRowValue = null;
                }
            } else {
                firstRowValue = null;
            }
        } else {
            // Reached only when dirtyFlags holds none of bits 0 to 30. Every local is defaulted so
            // the later code compiles, but no view write in the second phase fires on these
            // defaults.
            firstRowVisible = false;
            actionVisible = false;
            rowsVisible = false;
            titleVisible = false;
            thirdDaysTitle = null;
            secondDaysTitle = null;
            firstDaysTitle = null;
            noticeVisible = false;
            more = null;
            firstRowValue = null;
            secondRowValue = null;
            thirdRowValue = null;
            typeName = null;
            headerTitle = null;
            title = null;
            thirdRowVisibleData = null;
            secondRowVisibleValue = null;
            secondSummaryDividerVisible = false;
            firstSummaryDividerVisible = false;
            secondRowVisibleData = null;
            thirdSummaryDividerVisible = false;
            typeColor = 0;
            toggleActive = false;
            secondRowVisible = false;
            thirdRowVisible = false;
            thirdRowVisibleValue = null;
            link = null;
            thirdSummary = null;
            description = null;
            firstSummary = null;
            secondSummary = null;
            typeColorVisible = false;
            hintVisible = false;
        }
        // the second row is only read for the first divider while the first row is visible
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // Runs only when the first row was found visible. For example, if slot 16 alone
            // changed to true, dirtyFlags 0x10000 skips the earlier second-row read, so the value
            // is fetched here. With no model, the null LiveData leads to secondRowVisibleValue,
            // which unboxes to false.
            LiveData data = model != null ? model.getSecondRowVisible() : secondRowVisibleData;
            updateLiveDataRegistration(13, data);
            secondRowVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : secondRowVisibleValue);
            // Sets the second-row branch bits only when the second-row mask is already dirty.
            // Otherwise a first-row change could trigger the third-row read and second-divider
            // write that it does not affect.
            if ((dirtyFlags & 0x60202000L) != 0L) {
                if (secondRowVisible) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // The divider between the first and second rows shares the first row's mask, so it is
        // recomputed whenever either row, the model or the refresh bit changed.
        long firstDividerDirty = dirtyFlags & 0x60012000L;
        boolean firstRowDividerVisible;
        if (firstDividerDirty != 0L) {
            // The divider shows only when both rows are visible. First true and second false gives
            // false, and first false never looks at the second row.
            firstRowDividerVisible = firstRowVisible ? secondRowVisible : false;
        } else {
            firstRowDividerVisible = false;
        }
        // the third row is only read for the second divider while the second row is visible
        if ((dirtyFlags & 0x100000000L) != 0L) {
            // Reached only when the second row was found visible. The third row is then read here,
            // falling back to the value from the earlier read when no model is set.
            LiveData data = model != null ? model.getThirdRowVisible() : thirdRowVisibleData;
            updateLiveDataRegistration(21, data);
            thirdRowVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : thirdRowVisibleValue);
        }
        // The second divider shares the second row's mask, so a change in either the second or the
        // third row recomputes it.
        long secondDividerDirty = dirtyFlags & 0x60202000L;
        boolean secondRowDividerVisible;
        if (secondDividerDirty != 0L) {
            // True only when the second and third rows are both visible. For example, second true
            // and third null gives safeUnbox false, so usedDivider is gone.
            secondRowDividerVisible = secondRowVisible ? thirdRowVisible : false;
        } else {
            secondRowDividerVisible = false;
        }
        // Listeners are attached only on invalidateAll, not on setViewModel. The handlers read
        // mViewModel at click time, so a new model needs no re-attach.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // cardView gets source 15, valueText 10, periodDivider 14, statusIcon 12 and
            // periodIcon 11. The three-view row groups share one reminder method per row.
            this.cardView.setOnClickListener(mCallback15);
            this.valueText.setOnClickListener(mCallback10);
            this.balanceIcon.setOnClickListener(mCallback3);
            this.balanceValue.setOnClickListener(mCallback2);
            this.balanceText.setOnClickListener(mCallback1);
            this.usedIcon.setOnClickListener(mCallback6);
            this.usedValue.setOnClickListener(mCallback5);
            this.usedText.setOnClickListener(mCallback4);
            this.remainIcon.setOnClickListener(mCallback9);
            this.remainValue.setOnClickListener(mCallback8);
            this.remainText.setOnClickListener(mCallback7);
            this.periodDivider.setOnClickListener(mCallback14);
            this.statusIcon.setOnClickListener(mCallback12);
            this.periodIcon.setOnClickListener(mCallback11);
            // recordTitle is the one view attached through setDebouncedClickListener. Source 13
            // arrives at onClick only by the route that adapter provides.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.recordTitle, mCallback13);
        }
        if ((dirtyFlags & 0x60000800L) != 0L) {
            // A false actionVisible, including the false a null model yields, hides cardView and
            // with it the source 15 action.
            ViewBindingAdaptersKt.setVisibleOrGone(this.cardView, actionVisible);
        }
        if ((dirtyFlags & 0x68000000L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals
            // the current one, so a repeated value costs no relayout.
            TextViewBindingAdapter.setText(this.valueText, more);
        }
        if ((dirtyFlags & 0x60000001L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.periodText, noticeVisible);
        }
        if ((dirtyFlags & 0x60080000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.balanceLayout, rowsVisible);
        }
        // This uses only the first row's own bit, not the wider first-row mask, so a second-row
        // change does not rewrite the first row's three views.
        if ((dirtyFlags & 0x60010000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.balanceIcon, firstRowVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.balanceValue, firstRowVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.balanceText, firstRowVisible);
        }
        if ((dirtyFlags & 0x70000000L) != 0L) {
            // balanceValue shows the first row's value and is also one of the three first-row
            // click sources.
            TextViewBindingAdapter.setText(this.balanceValue, firstRowValue);
        }
        // The guard reuses the mask saved before the derived bits were added, so it follows row,
        // model and refresh changes.
        if (firstDividerDirty != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.balanceDivider, firstRowDividerVisible);
        }
        // usedDivider, between the second and third rows, is written under the second-row mask
        // saved above.
        if (secondDividerDirty != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.usedDivider, secondRowDividerVisible);
        }
        // Like the first row, the three second-row views follow only bit 0x2000 and the model and
        // refresh bits. A third-row change leaves them alone.
        if ((dirtyFlags & 0x60002000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.usedIcon, secondRowVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.usedValue, secondRowVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.usedText, secondRowVisible);
        }
        if ((dirtyFlags & 0x60020000L) != 0L) {
            TextViewBindingAdapter.setText(this.usedValue, secondRowValue);
        }
        // A second-row change re-reads the third row at the second divider, but does not rewrite
        // these three views.
        if ((dirtyFlags & 0x60200000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.remainIcon, thirdRowVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.remainValue, thirdRowVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.remainText, thirdRowVisible);
        }
        if ((dirtyFlags & 0x60000040L) != 0L) {
            TextViewBindingAdapter.setText(this.remainValue, thirdRowValue);
        }
        // typeValue gets only its visibility here, from the same string. Its text is not set by
        // this binding.
        if ((dirtyFlags & 0x64000000L) != 0L) {
            TextViewBindingAdapter.setText(this.periodValue, typeName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.periodValue, typeName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.typeValue, typeName);
        }
        // historyTitle takes the header title. A null value or a null model clears it.
        if ((dirtyFlags & 0x60001000L) != 0L) {
            TextViewBindingAdapter.setText(this.historyTitle, headerTitle);
        }
        if ((dirtyFlags & 0x60000004L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText13, title);
        }
        // titleText13 and periodDivider share one visibility. Hiding them also hides the source 14
        // click target.
        if ((dirtyFlags & 0x60000400L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText13, titleVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.periodDivider, titleVisible);
        }
        // One string gives both the text of recordDetail and the visibility of it and of
        // dividerView.
        if ((dirtyFlags & 0x60000002L) != 0L) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dividerView, firstDaysTitle);
            TextViewBindingAdapter.setText(this.recordDetail, firstDaysTitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.recordDetail, firstDaysTitle);
        }
        // Same pattern for the second days title, which drives recordNote and secondDaysDivider.
        if ((dirtyFlags & 0x60040000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.secondDaysDivider, secondDaysTitle);
            TextViewBindingAdapter.setText(this.recordNote, secondDaysTitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.recordNote, secondDaysTitle);
        }
        // Same pattern for the third days title, which drives recordValue and footerDivider2.
        if ((dirtyFlags & 0x60000020L) != 0L) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.footerDivider2, thirdDaysTitle);
            TextViewBindingAdapter.setText(this.recordValue, thirdDaysTitle);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.recordValue, thirdDaysTitle);
        }
        if ((dirtyFlags & 0x60004000L) != 0L) {
            // periodIcon's activated state follows toggleActive. With no model it is set to false.
            ViewBindingAdaptersKt.setActivatedState(this.periodIcon, toggleActive);
        }
        if ((dirtyFlags & 0x60008000L) != 0L) {
            // The color is written whenever slot 15 is dirty, whether or not historyCard is
            // visible at that moment.
            this.historyCard.setCardBackgroundColor(typeColor);
        }
        // historyCard's visibility comes from a separate slot (3), so its color and its visibility
        // can change on different passes.
        if ((dirtyFlags & 0x60000008L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.historyCard, typeColorVisible);
        }
        // recordTitle shows the link text and carries the debounced source 13 listener.
        if ((dirtyFlags & 0x60000100L) != 0L) {
            TextViewBindingAdapter.setText(this.recordTitle, link);
        }
        // historyValue shows the third summary text.
        if ((dirtyFlags & 0x60000010L) != 0L) {
            TextViewBindingAdapter.setText(this.historyValue, thirdSummary);
        }
        // historyDivider follows the third summary divider flag from slot 24.
        if ((dirtyFlags & 0x61000000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.historyDivider, thirdSummaryDividerVisible);
        }
        // The Spanned is passed as a CharSequence, so its spans are kept in titleText.
        if ((dirtyFlags & 0x60000080L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, description);
        }
        // recordText shows or hides with hintVisible. Its text is not set by this binding.
        if ((dirtyFlags & 0x60000200L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.recordText, hintVisible);
        }
        // recordStatus shows the first summary. The divider below follows a separate slot (20).
        if ((dirtyFlags & 0x60400000L) != 0L) {
            TextViewBindingAdapter.setText(this.recordStatus, firstSummary);
        }
        // recordDivider follows the first summary divider flag.
        if ((dirtyFlags & 0x60100000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.recordDivider, firstSummaryDividerVisible);
        }
        // footerValue shows the second summary from slot 25.
        if ((dirtyFlags & 0x62000000L) != 0L) {
            TextViewBindingAdapter.setText(this.footerValue, secondSummary);
        }
        // footerDivider follows the second summary divider flag from slot 23.
        if ((dirtyFlags & 0x60800000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.footerDivider, secondSummaryDividerVisible);
        }
    }

    /**
     * Slot 19 sets bit 0x80000. getRowsVisible then shows or hides balanceLayout as a whole,
     * independently of the per-row visibilities.
     */
    public final boolean onChangeRowsVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16 sets bit 0x10000. That bit is part of the first-row mask 0x60012000, so a change
     * also recomputes the first divider.
     */
    public final boolean onChangeFirstRowVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13 sets bit 0x2000, which belongs to both the first-row and the second-row mask. One
     * change can therefore update both dividers as well as the second row's views.
     */
    public final boolean onChangeSecondRowVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 21 sets bit 0x200000. It is part of the second-row mask 0x60202000, so the second
     * divider is recomputed along with the third row's views.
     */
    public final boolean onChangeThirdRowVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 sets bit 0x800, so getActionVisible is re-read and shows or hides cardView.
     */
    public final boolean onChangeActionVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 24 sets bit 0x1000000, so getThirdSummaryDividerVisible is re-read for historyDivider.
     */
    public final boolean onChangeThirdSummaryDividerVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 20 sets bit 0x100000, so getFirstSummaryDividerVisible is re-read for recordDivider.
     */
    public final boolean onChangeFirstSummaryDividerVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 23 sets bit 0x800000, so getSecondSummaryDividerVisible is re-read for footerDivider.
     */
    public final boolean onChangeSecondSummaryDividerVisible(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 25 sets bit 0x2000000, so getSecondSummary is re-read for footerValue.
     */
    public final boolean onChangeSecondSummary(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored before the bit is set, so the pass that follows reads the new model.
     * Passing null leads the next pass to clear every text, hide every visibility-bound view and
     * set the card color to 0.
     */
    public void setViewModel(LeaveTypeDetailViewModel model) {
        mViewModel = model;
        synchronized (this) {
            // Bit 0x20000000 is in every field mask, so all 29 LiveData are re-read and
            // re-registered against the new model. The listeners are not re-attached, because that
            // happens only on bit 0x40000000.
            mDirtyFlags |= 0x20000000L;
        }
        // Reports the change under the same id that setVariable accepts, then asks for
        // executeBindings to run.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, whether it came from a field change,
     * setViewModel or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forces a full pass. The refresh bit is in every field mask and is the only bit that attaches
     * the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because bit 0x40000000 alone already
            // selects every read and every write.
            mDirtyFlags = 0x40000000L;
        }
        requestRebind();
    }
}
