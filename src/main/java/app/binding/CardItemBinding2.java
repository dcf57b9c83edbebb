/*
 * Binds one leave summary card: the bound LeaveMainLeave drives the visibility, colors, texts and
 * enabled states of the card's views, and a ResultListener receives whatever the user taps.
 * Setters store a variable, mark a bit in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits and pushes values only for the parts that changed. Five click
 * listeners are built once in the constructor and attached on a full bind; each forwards its
 * source id to onClick, which reads the current item and listener at tap time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.leave3.LeaveMainLeave;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class CardItemBinding2 extends SalesSummaryBinding2 implements ClickListeners.ClickHandler {

  /**
   * The layout includes no other layouts, so mapBindings receives null for them.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Only image_indicator is located by resource id, in slot 17 of the bindings array;
    // mapBindings fills the other slots from the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_indicator, 17);
  }

  /**
   * Inner ConstraintLayout taken from slot 1, while slot 0 is the outer CardView given to the
   * parent; tapping it reports the whole item.
   */
  public final ConstraintLayout mRoot;

  public final IOTextView month1StatusView;

  public final IOTextView month2StatusView;

  public final IOTextView annualStatusView;

  /**
   * The five listeners below are fixed for the binding's lifetime and differ only by the source id
   * they carry.
   */
  public final android.view.View.OnClickListener coloredLeaveClick;

  public final android.view.View.OnClickListener month1Click;

  public final android.view.View.OnClickListener annualClick;

  public final android.view.View.OnClickListener month2Click;

  public final android.view.View.OnClickListener rootClick;

  /**
   * Bit set of pending work: 0x1 means the summary item changed, 0x2 means the listener changed
   * and 0x4 means a full rebind was requested. It starts at -1 (all bits set) so
   * hasPendingBindings reports true even before the constructor's invalidateAll replaces it with
   * 4.
   */
  public long mDirtyFlags = -1;

  public CardItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for an 18-slot array (indices 0 to 17) of the views under root before
    // delegating.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent constructor takes views in its own parameter order, so each index here must match
    // the slot that mapBindings gave that view. Swapping two indices of the same type still
    // compiles but binds the wrong view.
    super(bindingComponent, root, 0
        , (CardView) bindings[9]
        , (ImageView) bindings[17]
        , (ImageView) bindings[4]
        , (CardView) bindings[0]
        , (View) bindings[6]
        , (CardView) bindings[12]
        , (CardView) bindings[15]
        , (IOTextView) bindings[8]
        , (IOTextView) bindings[11]
        , (IOTextView) bindings[14]
        , (IOTextView) bindings[7]
        , (IOTextView) bindings[3]
        , (IOTextView) bindings[2]
        , (IOTextView) bindings[5]
        );
    // Clears the tag that mapBindings used to find each view, so the tag no longer carries a
    // binding marker.
    this.container.setTag(null);
    this.icon2.setTag(null);
    this.card2.setTag(null);
    this.divider.setTag(null);
    this.mRoot = (ConstraintLayout) bindings[1];
    this.mRoot.setTag(null);
    this.month1StatusView = (IOTextView) bindings[10];
    this.month1StatusView.setTag(null);
    this.month2StatusView = (IOTextView) bindings[13];
    this.month2StatusView.setTag(null);
    this.card3.setTag(null);
    this.card4.setTag(null);
    this.label1.setTag(null);
    this.label2.setTag(null);
    this.label3.setTag(null);
    this.value1.setTag(null);
    this.value2.setTag(null);
    this.value3.setTag(null);
    this.value4.setTag(null);
    this.annualStatusView = (IOTextView) bindings[16];
    this.annualStatusView.setTag(null);
    // Associates root with this binding so the binding can later be looked up from the view.
    setRootTag(root);
    // Each ClickListeners gets this binding as its handler plus a source id that onClick switches
    // on: 1 reports the item, 2 the colored leave, 3 and 4 the month reminders and 5 the annual
    // reminder.
    this.coloredLeaveClick = new ClickListeners(this, 2);
    this.month1Click = new ClickListeners(this, 3);
    this.annualClick = new ClickListeners(this, 5);
    this.month2Click = new ClickListeners(this, 4);
    this.rootClick = new ClickListeners(this, 1);
    // Sets the 0x4 bit, so the first executeBindings binds every value and attaches the click
    // listeners.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that the setters and executeBindings use, so a flag set on another
    // thread is seen.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing because 4 already triggers both blocks in executeBindings,
        // which test the 0x5 and 0x4 masks.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changes made inside the item never mark this binding
    // dirty; only setSummaryItem or invalidateAll refresh the views.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 25 and 27 are the same ids the setters pass to notifyPropertyChanged. Any other id returns
    // false, so the caller knows this layout has no such variable. A value of the wrong type
    // throws ClassCastException at the cast.
    if (25 == variableId) {
      setSummaryItem((LeaveMainLeave) variable);
    }
    else if (27 == variableId) {
      setListener((ResultListener) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setSummaryItem(LeaveMainLeave SummaryItem) {
    // The order is store, mark bit 0x1, then request the rebind, so the pass that runs sees both
    // the new item and its flag.
    this.mSummaryItem = SummaryItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setListener(ResultListener Listener) {
    // Bit 0x2 matches neither mask in executeBindings, so a new listener alone changes no view;
    // this works because onClick reads mListener when the tap happens.
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so a setter called during or after this pass
    // sets its bit again and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A local copy, so the whole pass reads a single item even if mSummaryItem is replaced
    // meanwhile.
    LeaveMainLeave summaryItem = this.mSummaryItem;
    // field summaryItem.requestCard
    boolean requestCard = false;
    // field summaryItem.leaveTypeName
    java.lang.String leaveTypeName = null;
    // field summaryItem.leaveTypeColor
    int leaveTypeColor = 0;
    // field summaryItem.usageText
    java.lang.String usageText = null;
    // field summaryItem.month1ReminderStatus
    boolean month1ReminderStatus = false;
    // field summaryItem.showRequestButton
    boolean showRequestButton = false;
    // field summaryItem.leaveColor
    int leaveColor = 0;
    // field summaryItem.month2ReminderStatus
    boolean month2ReminderStatus = false;
    // field summaryItem.month1ReminderStatusText
    java.lang.String month1ReminderStatusText = null;
    // field summaryItem.month2ReminderStatusText
    java.lang.String month2ReminderStatusText = null;
    // field summaryItem.annualReminderStatus
    boolean annualReminderStatus = false;
    // field summaryItem.requestCardText
    android.text.Spanned requestCardText = null;
    // field summaryItem.notLeader
    boolean notLeader = false;
    // field summaryItem.anyReminderStatus
    boolean anyReminderStatus = false;
    // field summaryItem.annualReminderStatusText
    java.lang.String annualReminderStatusText = null;

    // Mask 0x5 means the item changed or a full rebind was requested. With a null item every local
    // keeps its default (false, 0 or null), and those defaults are still applied below, so
    // clearing the item overwrites the old values instead of leaving them.
    if ((dirtyFlags & 0x5L) != 0) {



        if (summaryItem != null) {
            // read summaryItem.requestCard
            requestCard = summaryItem.getHasRequestCard();
            // read summaryItem.leaveTypeName
            leaveTypeName = summaryItem.getLeaveTypeName();
            // read summaryItem.leaveTypeColor
            leaveTypeColor = summaryItem.getLeaveTypeColor();
            // read summaryItem.usageText
            usageText = summaryItem.getUsageText();
            // read summaryItem.month1ReminderStatus
            month1ReminderStatus = summaryItem.getHasMonth1ReminderStatus();
            // read summaryItem.showRequestButton
            showRequestButton = summaryItem.getShouldShowRequestButton();
            // read summaryItem.leaveColor
            leaveColor = summaryItem.getLeaveColor();
            // read summaryItem.month2ReminderStatus
            month2ReminderStatus = summaryItem.getHasMonth2ReminderStatus();
            // read summaryItem.month1ReminderStatusText
            month1ReminderStatusText = summaryItem.getMonth1ReminderStatusText();
            // read summaryItem.month2ReminderStatusText
            month2ReminderStatusText = summaryItem.getMonth2ReminderStatusText();
            // read summaryItem.annualReminderStatus
            annualReminderStatus = summaryItem.getHasAnnualReminderStatus();
            // read summaryItem.requestCardText
            requestCardText = summaryItem.getRequestCardText();
            // read summaryItem.notLeader
            notLeader = summaryItem.isNotLeader();
            // read summaryItem.anyReminderStatus
            anyReminderStatus = summaryItem.getHasAnyReminderStatus();
            // read summaryItem.annualReminderStatusText
            annualReminderStatusText = summaryItem.getAnnualReminderStatusText();
        }
    }
    // container, card3 and card4 share leaveTypeColor while card2 uses leaveColor. label1 follows
    // annualReminderStatus, label2 and label3 follow the month flags, and value1 and divider
    // follow anyReminderStatus.
    if ((dirtyFlags & 0x5L) != 0) {

        ViewBindingAdaptersKt.setVisibleOrGone(this.container, annualReminderStatus);
        this.container.setCardBackgroundColor(leaveTypeColor);
        // The request icon's enabled state follows showRequestButton, while it shows only for a
        // staff member's own leave (not for a leader's view).
        ViewBindingAdaptersKt.setImageViewEnabled(this.icon2, showRequestButton);
        ViewBindingAdaptersKt.setVisibleOrGone(this.icon2, notLeader);
        this.card2.setCardBackgroundColor(leaveColor);
        ViewBindingAdaptersKt.setVisibleOrGone(this.divider, anyReminderStatus);
        TextViewBindingAdapter.setText(this.month1StatusView, month1ReminderStatusText);
        TextViewBindingAdapter.setText(this.month2StatusView, month2ReminderStatusText);
        ViewBindingAdaptersKt.setVisibleOrGone(this.card3, month1ReminderStatus);
        this.card3.setCardBackgroundColor(leaveTypeColor);
        ViewBindingAdaptersKt.setVisibleOrGone(this.card4, month2ReminderStatus);
        this.card4.setCardBackgroundColor(leaveTypeColor);
        ViewBindingAdaptersKt.setVisibleOrGone(this.label1, annualReminderStatus);
        ViewBindingAdaptersKt.setVisibleOrGone(this.label2, month1ReminderStatus);
        ViewBindingAdaptersKt.setVisibleOrGone(this.label3, month2ReminderStatus);
        ViewBindingAdaptersKt.setVisibleOrGone(this.value1, anyReminderStatus);
        // value2 gets its text, enabled state and visibility from three separate values:
        // requestCardText, showRequestButton and requestCard.
        TextViewBindingAdapter.setText(this.value2, requestCardText);
        ViewBindingAdaptersKt.setTextViewEnabled(this.value2, showRequestButton);
        ViewBindingAdaptersKt.setVisibleOrGone(this.value2, requestCard);
        TextViewBindingAdapter.setText(this.value3, leaveTypeName);
        ViewBindingAdaptersKt.setTextViewEnabled(this.value3, showRequestButton);
        TextViewBindingAdapter.setText(this.value4, usageText);
        TextViewBindingAdapter.setText(this.annualStatusView, annualReminderStatusText);
    }
    // The listeners are fixed objects, so they are attached only on a full rebind, such as the
    // constructor's invalidateAll, and not on every item change.
    if ((dirtyFlags & 0x4L) != 0) {

        this.icon2.setOnClickListener(this.coloredLeaveClick);
        this.mRoot.setOnClickListener(this.rootClick);
        this.month1StatusView.setOnClickListener(this.month1Click);
        this.month2StatusView.setOnClickListener(this.month2Click);
        this.annualStatusView.setOnClickListener(this.annualClick);
    }
  }

  // Passes the clicked item, chosen by the listener's source id, to the bound listener
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Case 1 checks only the listener, so it can report a null item. The other cases also need a
    // non-null item because they call its getters. An unknown id does nothing.
    switch(sourceId) {
        case 1: {
            LeaveMainLeave summaryItem = this.mSummaryItem;
            ResultListener listener = this.mListener;
            if (listener != null) {
                listener.onResult(summaryItem);
            }
            break;
        }
        case 2: {
            LeaveMainLeave summaryItem = this.mSummaryItem;
            ResultListener listener = this.mListener;
            if (listener != null && summaryItem != null) {
                listener.onResult(summaryItem.getColoredLeave());
            }
            break;
        }
        case 3: {
            LeaveMainLeave summaryItem = this.mSummaryItem;
            ResultListener listener = this.mListener;
            if (listener != null && summaryItem != null) {
                listener.onResult(summaryItem.getMonth1Reminder());
            }
            break;
        }
        case 4: {
            LeaveMainLeave summaryItem = this.mSummaryItem;
            ResultListener listener = this.mListener;
            if (listener != null && summaryItem != null) {
                listener.onResult(summaryItem.getMonth2Reminder());
            }
            break;
        }
        case 5: {
            LeaveMainLeave summaryItem = this.mSummaryItem;
            ResultListener listener = this.mListener;
            if (listener != null && summaryItem != null) {
                listener.onResult(summaryItem.getAnnualReminder());
            }
            break;
        }
    }
  }
}
