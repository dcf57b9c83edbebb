/*
 * Binds the views of a leave-request layout to a LeaveRequestViewModel. Nineteen LiveData values
 * from the view model are observed as local fields 0-18, and their values drive text, visibility,
 * enabled state, a list and a card colour. A change to any of them, a new view model or
 * invalidateAll sets bits in mDirtyFlags under the object lock and asks the base class for a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose masks
 * they hit. Nine click listeners share this object as their handler, and onClick turns each
 * callback id into one view-model call.
 */
package app.binding;

import callback.ClickListeners;

import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.common.view.IOCalendarView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leave.request.LeaveRequestViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.resources2.StringIds;
import app.text.AppUtils;

/**
 * Implements ClickHandler so the ClickListeners instances built in the constructor can route every
 * click back into onClick, together with the callback id each one was created with.
 */
public class LeaveRequestBindingImpl
  extends LeaveRequestBinding
  implements ClickListeners.ClickHandler
{
  /**
   * The layout includes no other bound layouts; the grant rows are added by the fragment.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids of views that have ids but no binding expressions to slots 30-36 of the
   * bindings array, so mapBindings can place them and the constructor can cast them to the
   * base-class fields.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Each of the nine click listeners wraps this binding with its own callback id from 1 to 9;
   * executeBindings attaches them to views only on a full rebind, and onClick dispatches on the
   * id.
   */
  @Nullable
  public final View.OnClickListener mCallback1;
  @Nullable
  public final View.OnClickListener mCallback2;
  @Nullable
  public final View.OnClickListener mCallback3;
  @Nullable
  public final View.OnClickListener mCallback4;
  @Nullable
  public final View.OnClickListener mCallback5;
  @Nullable
  public final View.OnClickListener mCallback6;
  @Nullable
  public final View.OnClickListener mCallback7;
  @Nullable
  public final View.OnClickListener mCallback8;
  @Nullable
  public final View.OnClickListener mCallback9;
  /**
   * Bits 0-18 mark the LiveData fields with the same index, bit 19 (0x80000) a new view model and
   * bit 20 (0x100000) a full rebind. The starting value of -1 is replaced by the constructor's
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;
  /**
   * Views that carry bindings but have no field in the base class; they come from bindings slots
   * 0, 11, 12, 13 and 19.
   */
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final IOTextView mboundView11;
  @NonNull
  public final ImageView mboundView12;
  @NonNull
  public final ImageView mboundView13;
  @NonNull
  public final IOTextView mboundView19;

  static
  {
    // Each put pairs a layout id with its slot, so the sub toolbar lands in slot 30 and the
    // divider in slot 36.
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.subToolbar, 30);
    sViewsWithIds.put(R.id.layout_content, 31);
    sViewsWithIds.put(R.id.layout_top, 32);
    sViewsWithIds.put(R.id.layout_middle, 33);
    sViewsWithIds.put(R.id.layout_bottom, 34);
    sViewsWithIds.put(R.id.text_label, 35);
    sViewsWithIds.put(R.id.divider, 36);
  }
  
  public LeaveRequestBindingImpl(DataBindingComponent bindingComponent, @NonNull View root)
  {
    // 37 is the size of the bindings array, covering slots 0 to 36 used by the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  
  public LeaveRequestBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings)
  {
    // 19 is the count of observed local fields, matching cases 0-18 in onFieldChange; the
    // remaining arguments are the bindings slots cast to the base-class view fields in the order
    // the superclass constructor takes them.
    super(bindingComponent, root, 19, (ImageView)bindings[20], (ImageView)bindings[22], (ImageView)bindings[21], (LinearLayout)bindings[34], (LinearLayout)bindings[18], (IOCalendarView)bindings[14], (ConstraintLayout)bindings[16], (IRecyclerView)bindings[15], (LinearLayout)bindings[33], (View)bindings[36], (LinearLayout)bindings[32], (IOTextView)bindings[8], (LinearLayout)bindings[9], (ConstraintLayout)bindings[31], (IOTextView)bindings[2], (IOTextView)bindings[3], (IOTextView)bindings[1], (IOEditText)bindings[26], (IOTextView)bindings[25], (IOTextView)bindings[24], (IOTextView)bindings[35], (View)bindings[10], (IOTextView)bindings[27], (IOTextView)bindings[17], (IOSubToolBarV2View)bindings[30], (CardView)bindings[4], (IOTextView)bindings[5], (IOTextView)bindings[23], (IOTextView)bindings[7], (IOTextView)bindings[6]);
    // Clears the tags that mapBindings used to locate the bound views, so they no longer carry
    // binding markers.
    this.imageBack.setTag(null);
    this.imageAvatar.setTag(null);
    this.imageStatus.setTag(null);
    this.layoutDates.setTag(null);
    this.calendarView.setTag(null);
    this.layoutForm.setTag(null);
    this.listApprovers.setTag(null);
    this.textTitle.setTag(null);
    this.layoutTime.setTag(null);
    this.textStart.setTag(null);
    this.textEnd.setTag(null);
    this.textDuration.setTag(null);
    // The remaining bound views are kept in this class's own fields because the base class does
    // not declare them.
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView11 = ((IOTextView)bindings[11]);
    this.mboundView11.setTag(null);
    this.mboundView12 = ((ImageView)bindings[12]);
    this.mboundView12.setTag(null);
    this.mboundView13 = ((ImageView)bindings[13]);
    this.mboundView13.setTag(null);
    this.mboundView19 = ((IOTextView)bindings[19]);
    this.mboundView19.setTag(null);
    this.inputNote.setTag(null);
    this.textType.setTag(null);
    this.textStatus.setTag(null);
    this.dividerBottom.setTag(null);
    this.textDate.setTag(null);
    this.textReason.setTag(null);
    this.cardSubmit.setTag(null);
    this.textSubmit.setTag(null);
    this.textCancel.setTag(null);
    this.textHint.setTag(null);
    this.textFooter.setTag(null);
    // Tags the root view so the binding can later be found from it.
    setRootTag(root);
    // The listeners must exist before invalidateAll below, because the first executeBindings pass
    // attaches them.
    this.mCallback3 = new ClickListeners(this, 3);
    this.mCallback4 = new ClickListeners(this, 4);
    this.mCallback9 = new ClickListeners(this, 9);
    this.mCallback1 = new ClickListeners(this, 1);
    this.mCallback2 = new ClickListeners(this, 2);
    this.mCallback7 = new ClickListeners(this, 7);
    this.mCallback8 = new ClickListeners(this, 8);
    this.mCallback5 = new ClickListeners(this, 5);
    this.mCallback6 = new ClickListeners(this, 6);
    // Schedules the first full pass, so every view gets its initial value from whatever view model
    // is set by then.
    invalidateAll();
  }
  
  /**
   * Called through onFieldChange when LiveData field 0 reports a change. Only change id 0 is
   * handled: it sets bit 0 under the lock and returns true, which tells the base class a rebind is
   * needed. Any other id returns false and marks nothing. The other onChangeLiveData methods
   * follow the same pattern, each with its own bit.
   */
  public final boolean onChangeLiveData0(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData1(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData10(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData11(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * 4096 is 0x1000, bit 12, which the executeBindings mask 0x181000 tests before reading
   * getShowGrant.
   */
  public final boolean onChangeLiveData12(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 4096L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData13(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 8192L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData14(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 16384L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData15(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 32768L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Bit 16 (0x10000) is part of the grant-type mask 0x1b0000, so a change here re-reads
   * isGrantChecked before getAddVisible itself is read.
   */
  public final boolean onChangeLiveData16(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 65536L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Bit 17 (0x20000) appears in both 0x1b0000 and 0x1a0000, so it refreshes the grant flag and the
   * calendar and mboundView13 visibility.
   */
  public final boolean onChangeLiveData17(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 131072L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData18(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 262144L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData2(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData3(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData4(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Bit 5 (0x20) feeds the approvers mask 0x180020, which updates both the list and its label.
   */
  private boolean onChangeLiveData5(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData6(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData7(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData8(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 256L;
        return true;
      }
    }
    return false;
  }
  
  public final boolean onChangeLiveData9(LiveData liveData, int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 512L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Each LiveData is read only when its bit, the view model bit or the full-rebind bit is dirty;
   * views are then updated under the same masks. Locals not read in this pass keep null, false or
   * 0, but are not written to views because their masks did not match.
   */
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    // The flags are read and cleared in one locked step, so a change arriving while views are
    // updated sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Read once into a local so that every getter in this pass uses the same view model, even if
    // setViewModel runs meanwhile.
    LeaveRequestViewModel viewModel = this.viewModel;
    boolean errorVisible;
    boolean enabled;
    Spanned headerText;
    String titleText;
    boolean requestVisible;
    List approvers;
    String approversLabel;
    TextWatcher memoWatcher;
    boolean textDateEnabled;
    Spanned subtitleText;
    boolean requirementRequired;
    boolean requirementNone;
    String submitText;
    String typeText;
    boolean footerVisible;
    boolean memoVisible;
    String durationText;
    int cardColor;
    String cancelText;
    boolean grantType;
    String timeText;
    // 0x1fffff covers bits 0-20, so any field change, a new view model or a full rebind enters
    // this branch.
    if ((dirtyFlags & 0x1fffffL) != 0L)
    {
      if ((dirtyFlags & 0x180001L) != 0L)
      {
        // With no view model, every LiveData is null, so booleans become false, strings and lists
        // null and the colour 0.
        LiveData errorLive = viewModel != null ? viewModel.getRemoveVisible() : null;
        // Re-registers observation of local field 0 on the current LiveData; passing null stops
        // observing the previous one.
        updateLiveDataRegistration(0, errorLive);
        // safeUnbox turns a null Boolean into false, so an unset value hides textTitle.
        errorVisible = ViewDataBinding.safeUnbox(errorLive != null ? (Boolean) errorLive.getValue() : null);
      } else {
        errorVisible = false;
      }
      if ((dirtyFlags & 0x180002L) != 0L)
      {
        LiveData enabledLive = viewModel != null ? viewModel.getAddFileEnabled() : null;
        updateLiveDataRegistration(1, enabledLive);
        enabled = ViewDataBinding.safeUnbox(enabledLive != null ? (Boolean) enabledLive.getValue() : null);
      } else {
        enabled = false;
      }
      if ((dirtyFlags & 0x180004L) != 0L)
      {
        LiveData headerTextLive = viewModel != null ? viewModel.getSummary() : null;
        updateLiveDataRegistration(2, headerTextLive);
        headerText = headerTextLive != null ? (Spanned) headerTextLive.getValue() : null;
      } else {
        headerText = null;
      }
      if ((dirtyFlags & 0x180008L) != 0L)
      {
        LiveData titleLive = viewModel != null ? viewModel.getGrantToggle() : null;
        updateLiveDataRegistration(3, titleLive);
        titleText = titleLive != null ? (String) titleLive.getValue() : null;
      } else {
        titleText = null;
      }
      if ((dirtyFlags & 0x180010L) != 0L)
      {
        LiveData requestLive = viewModel != null ? viewModel.getShowRequestCard() : null;
        updateLiveDataRegistration(4, requestLive);
        requestVisible = ViewDataBinding.safeUnbox(requestLive != null ? (Boolean) requestLive.getValue() : null);
      } else {
        requestVisible = false;
      }
      long approversFlags = dirtyFlags & 0x180020L;
      if (approversFlags != 0L)
      {
        LiveData approversLive = viewModel != null ? viewModel.getScheduleList() : null;
        updateLiveDataRegistration(5, approversLive);
        approvers = approversLive != null ? (List) approversLive.getValue() : null;
        // A null list counts as size 0. For example, an empty list gives hasApprovers false, sets
        // bit 21 (2097152) and picks label_no_approvers.
        boolean hasApprovers = (approvers != null ? approvers.size() : 0) > 0;
        if (approversFlags != 0L) {
          dirtyFlags |= hasApprovers ? 4194304L : 2097152L;
        }
        // The string is loaded through textReason's resources, so it follows that view's
        // configuration.
        approversLabel = this.textReason.getResources().getString(hasApprovers ? R.string.label_approvers : R.string.label_no_approvers);
      } else {
        approversLabel = null;
        approvers = null;
      }
      // The watcher is not LiveData, so it is fetched only when bit 19 or 20 is dirty, not on
      // later field changes.
      if (((dirtyFlags & 0x180000L) != 0L) && (viewModel != null)) {
        memoWatcher = viewModel.getMemoWatcher();
      } else {
        memoWatcher = null;
      }
      if ((dirtyFlags & 0x180040L) != 0L)
      {
        LiveData textDateEnabledLive = viewModel != null ? viewModel.getEnabledLive() : null;
        updateLiveDataRegistration(6, textDateEnabledLive);
        textDateEnabled = ViewDataBinding.safeUnbox(textDateEnabledLive != null ? (Boolean) textDateEnabledLive.getValue() : null);
      } else {
        textDateEnabled = false;
      }
      if ((dirtyFlags & 0x180080L) != 0L)
      {
        LiveData subtitleTextLive = viewModel != null ? viewModel.getGrantSummary() : null;
        updateLiveDataRegistration(7, subtitleTextLive);
        subtitleText = subtitleTextLive != null ? (Spanned) subtitleTextLive.getValue() : null;
      } else {
        subtitleText = null;
      }
      if ((dirtyFlags & 0x180100L) != 0L)
      {
        LiveData requirementLive = viewModel != null ? viewModel.getAttachType() : null;
        updateLiveDataRegistration(8, requirementLive);
        String requirement = requirementLive != null ? (String) requirementLive.getValue() : null;
        // Both flags come from the same attach-type value and drive layoutDates and mboundView19
        // together below.
        requirementRequired = AppUtils.equalsNullable(requirement, "REQUIRED");
        requirementNone = AppUtils.equalsNullable(requirement, "NONE");
      } else {
        requirementNone = false;
        requirementRequired = false;
      }
      if ((dirtyFlags & 0x180200L) != 0L)
      {
        LiveData submitTextLive = viewModel != null ? viewModel.getSubmitText() : null;
        updateLiveDataRegistration(9, submitTextLive);
        submitText = submitTextLive != null ? (String) submitTextLive.getValue() : null;
      } else {
        submitText = null;
      }
      if ((dirtyFlags & 0x180400L) != 0L)
      {
        LiveData typeTextLive = viewModel != null ? viewModel.getMemoHint() : null;
        updateLiveDataRegistration(10, typeTextLive);
        typeText = typeTextLive != null ? (String) typeTextLive.getValue() : null;
      } else {
        typeText = null;
      }
      if ((dirtyFlags & 0x180800L) != 0L)
      {
        LiveData footerVisibleLive = viewModel != null ? viewModel.getHasSchedule() : null;
        updateLiveDataRegistration(11, footerVisibleLive);
        footerVisible = ViewDataBinding.safeUnbox(footerVisibleLive != null ? (Boolean) footerVisibleLive.getValue() : null);
      } else {
        footerVisible = false;
      }
      if ((dirtyFlags & 0x181000L) != 0L)
      {
        LiveData memoLive = viewModel != null ? viewModel.getShowGrant() : null;
        updateLiveDataRegistration(12, memoLive);
        memoVisible = ViewDataBinding.safeUnbox(memoLive != null ? (Boolean) memoLive.getValue() : null);
      } else {
        memoVisible = false;
      }
      if ((dirtyFlags & 0x182000L) != 0L)
      {
        LiveData durationLive = viewModel != null ? viewModel.getFileCount() : null;
        updateLiveDataRegistration(13, durationLive);
        durationText = durationLive != null ? (String) durationLive.getValue() : null;
      } else {
        durationText = null;
      }
      if ((dirtyFlags & 0x184000L) != 0L)
      {
        LiveData cardColorLive = viewModel != null ? viewModel.getLeaveColor() : null;
        updateLiveDataRegistration(14, cardColorLive);
        // A null colour unboxes to 0, which is then passed to setCardBackgroundColor as is.
        cardColor = ViewDataBinding.safeUnbox(cardColorLive != null ? (Integer) cardColorLive.getValue() : null);
      } else {
        cardColor = 0;
      }
      if ((dirtyFlags & 0x188000L) != 0L)
      {
        LiveData cancelTextLive = viewModel != null ? viewModel.getLeaveTypeName() : null;
        updateLiveDataRegistration(15, cancelTextLive);
        cancelText = cancelTextLive != null ? (String) cancelTextLive.getValue() : null;
      } else {
        cancelText = null;
      }
      // 0x1b0000 holds bits 16, 17, 19 and 20, so the grant flag is re-read when either field 16
      // or field 17 changes.
      long grantTypeFlags = dirtyFlags & 0x1b0000L;
      if (grantTypeFlags != 0L)
      {
        LiveData grantTypeLive = viewModel != null ? viewModel.isGrantChecked() : null;
        updateLiveDataRegistration(17, grantTypeLive);
        grantType = ViewDataBinding.safeUnbox(grantTypeLive != null ? (Boolean) grantTypeLive.getValue() : null);
        if (grantTypeFlags != 0L) {
          // Marks bit 24 when the grant flag is true and bit 23 when it is false; bit 23 later
          // decides whether getAddVisible is read.
          dirtyFlags |= grantType ? 16777216L : 8388608L;
        }
      } else {
        grantType = false;
      }
      if ((dirtyFlags & 0x1c0000L) != 0L)
      {
        LiveData timeTextLive = viewModel != null ? viewModel.getLeaveTypeDesc() : null;
        updateLiveDataRegistration(18, timeTextLive);
        timeText = timeTextLive != null ? (String) timeTextLive.getValue() : null;
      } else {
        timeText = null;
      }
    }
    else
    {
      // Reached only when no bits were pending. Every mask tested below needs a bit from 0-20 or
      // bit 23, which is set only in the branch above, so no view is touched.
      timeText = null;
      durationText = null;
      typeText = null;
      memoWatcher = null;
      approvers = null;
      approversLabel = null;
      titleText = null;
      headerText = null;
      cancelText = null;
      submitText = null;
      subtitleText = null;
      requirementNone = false;
      grantType = false;
      memoVisible = false;
      requirementRequired = false;
      textDateEnabled = false;
      enabled = false;
      errorVisible = false;
      footerVisible = false;
      requestVisible = false;
      cardColor = 0;
    }
    // The notice is only read when the grant type is off (flag set above)
    boolean noticeHidden;
    if ((dirtyFlags & 0x800000L) != 0L)
    {
      LiveData noticeLive = viewModel != null ? viewModel.getAddVisible() : null;
      updateLiveDataRegistration(16, noticeLive);
      // For example, getAddVisible true gives noticeHidden false, while a null value unboxes to
      // false and gives noticeHidden true.
      noticeHidden = !ViewDataBinding.safeUnbox(noticeLive != null ? (Boolean) noticeLive.getValue() : null);
    } else {
      noticeHidden = false;
    }
    // Uses the same mask as grantTypeFlags so this pass recomputes the toggle exactly when the
    // grant flag was re-read.
    boolean grantTypeChanged = (dirtyFlags & 0x1b0000L) != 0L;
    // When the grant flag is true the result is always true; when it is false it equals
    // noticeHidden, and outside a grant-type pass it is false and unused.
    boolean calendarToggleHidden = grantTypeChanged ? (!grantType ? noticeHidden : true) : false;
    // One enabled value is shared by three images, so they enable and disable together.
    if ((dirtyFlags & 0x180002L) != 0L)
    {
      this.imageBack.setEnabled(enabled);
      this.imageAvatar.setEnabled(enabled);
      this.imageStatus.setEnabled(enabled);
    }
    // Listeners are fixed objects that read this.viewModel at click time, so they are attached
    // only on a full rebind, not on view model changes.
    if ((dirtyFlags & 0x100000L) != 0L)
    {
      this.imageBack.setOnClickListener(this.mCallback6);
      this.imageAvatar.setOnClickListener(this.mCallback8);
      this.imageStatus.setOnClickListener(this.mCallback7);
      this.layoutForm.setOnClickListener(this.mCallback5);
      this.mboundView12.setOnClickListener(this.mCallback3);
      this.mboundView13.setOnClickListener(this.mCallback4);
      this.dividerBottom.setOnClickListener(this.mCallback2);
      this.textDate.setOnClickListener(this.mCallback9);
      // The submit text gets its listener through the debounced adapter instead of
      // setOnClickListener.
      ViewBindingAdaptersKt.setDebouncedClickListener(this.textSubmit, this.mCallback1);
    }
    if ((dirtyFlags & 0x180100L) != 0L)
    {
      // layoutDates uses the inverted adapter with the NONE flag, while mboundView19 follows the
      // REQUIRED flag directly.
      ViewBindingAdaptersKt.setVisibilityInverted(this.layoutDates, requirementNone);
      ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView19, requirementRequired);
    }
    // 0x1a0000 leaves out bit 16, so a change to getAddVisible alone does not touch the calendar
    // or mboundView13.
    if ((dirtyFlags & 0x1a0000L) != 0L)
    {
      ViewBindingAdaptersKt.setVisibleOrGone(this.calendarView, grantType);
      ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView13, grantType);
    }
    if ((dirtyFlags & 0x180020L) != 0L)
    {
      // The list and its label update together because both come from the same LiveData read.
      ViewBindingAdaptersKt.submitListItems(this.listApprovers, approvers);
      TextViewBindingAdapter.setText(this.textReason, approversLabel);
    }
    if ((dirtyFlags & 0x180001L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.textTitle, errorVisible);
    }
    // One description value sets the text of textStart and, through setVisibleIfNotEmpty, the
    // visibility of both textStart and textEnd.
    if ((dirtyFlags & 0x1c0000L) != 0L)
    {
      TextViewBindingAdapter.setText(this.textStart, timeText);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textStart, timeText);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textEnd, timeText);
    }
    if ((dirtyFlags & 0x182000L) != 0L) {
      TextViewBindingAdapter.setText(this.textDuration, durationText);
    }
    if ((dirtyFlags & 0x180008L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView11, titleText);
    }
    if ((dirtyFlags & 0x181000L) != 0L)
    {
      ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView11, memoVisible);
      ViewBindingAdaptersKt.setVisibleOrGone(this.dividerBottom, memoVisible);
    }
    // mboundView12 takes the combined value from the grant flag and the notice flag, and is
    // updated only in passes where the grant flag was re-read.
    if (grantTypeChanged) {
      ViewBindingAdaptersKt.setVisibilityInverted(this.mboundView12, calendarToggleHidden);
    }
    // Runs on a new view model or a full rebind; with no view model the adapter receives a null
    // watcher.
    if ((dirtyFlags & 0x180000L) != 0L) {
      ViewBindingAdaptersKt.addEditTextWatcher(this.inputNote, memoWatcher);
    }
    if ((dirtyFlags & 0x180400L) != 0L)
    {
      TextViewBindingAdapter.setText(this.textType, typeText);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textStatus, typeText);
    }
    if ((dirtyFlags & 0x180004L) != 0L) {
      TextViewBindingAdapter.setText(this.textDate, headerText);
    }
    // textDate's text and its enabled state come from different LiveData fields (2 and 6), so each
    // can change on its own.
    if ((dirtyFlags & 0x180040L) != 0L) {
      ViewBindingAdaptersKt.setTextViewEnabled(this.textDate, textDateEnabled);
    }
    if ((dirtyFlags & 0x184000L) != 0L) {
      this.cardSubmit.setCardBackgroundColor(cardColor);
    }
    if ((dirtyFlags & 0x180010L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.cardSubmit, requestVisible);
    }
    if ((dirtyFlags & 0x180200L) != 0L) {
      TextViewBindingAdapter.setText(this.textSubmit, submitText);
    }
    if ((dirtyFlags & 0x188000L) != 0L) {
      TextViewBindingAdapter.setText(this.textCancel, cancelText);
    }
    if ((dirtyFlags & 0x180080L) != 0L) {
      TextViewBindingAdapter.setText(this.textHint, subtitleText);
    }
    if ((dirtyFlags & 0x180800L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.textFooter, footerVisible);
    }
  }
  
  /**
   * True while any bit is set, including the full-rebind bit left by invalidateAll before the
   * first pass.
   */
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    // Plain assignment replaces any pending bits, which loses nothing because bit 20 already
    // selects every binding.
    synchronized (this) {
      // 0x100000 is contained in every dirty-flag mask, so all bindings are reapplied
      this.mDirtyFlags = 1048576L;
    }
    // Asks the base class to schedule executeBindings; the flags set above decide what that pass
    // updates.
    requestRebind();
  }
  
  /**
   * Routes a change on local field N to onChangeLiveDataN; ids outside 0-18 return false, so no
   * rebind is requested for them.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onChangeLiveData0((LiveData)object, fieldId);
    case 1: 
      return onChangeLiveData1((LiveData)object, fieldId);
    case 2: 
      return onChangeLiveData2((LiveData)object, fieldId);
    case 3: 
      return onChangeLiveData3((LiveData)object, fieldId);
    case 4: 
      return onChangeLiveData4((LiveData)object, fieldId);
    case 5: 
      return onChangeLiveData5((LiveData)object, fieldId);
    case 6: 
      return onChangeLiveData6((LiveData)object, fieldId);
    case 7: 
      return onChangeLiveData7((LiveData)object, fieldId);
    case 8: 
      return onChangeLiveData8((LiveData)object, fieldId);
    case 9: 
      return onChangeLiveData9((LiveData)object, fieldId);
    case 10: 
      return onChangeLiveData10((LiveData)object, fieldId);
    case 11: 
      return onChangeLiveData11((LiveData)object, fieldId);
    case 12: 
      return onChangeLiveData12((LiveData)object, fieldId);
    case 13: 
      return onChangeLiveData13((LiveData)object, fieldId);
    case 14: 
      return onChangeLiveData14((LiveData)object, fieldId);
    case 15: 
      return onChangeLiveData15((LiveData)object, fieldId);
    case 16: 
      return onChangeLiveData16((LiveData)object, fieldId);
    case 17: 
      return onChangeLiveData17((LiveData)object, fieldId);
    case 18: 
      return onChangeLiveData18((LiveData)object, fieldId);
    default: 
      return false;
    }
  }
  
  /**
   * Each case reads the view model at click time and does nothing when it is null, so clicks
   * before setViewModel are ignored.
   */
  @Override
  public final void onClick(int callbackId, View view)
  {
    switch (callbackId)
    {
    // Callback 1 is attached to textSubmit through the debounced adapter.
    case 1: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.updateGrantType();
      }
      return;
    }
    case 2: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.toggleGrantList();
      }
      return;
    }
    // Callbacks 3 and 4 come from mboundView12 and mboundView13 and both lead to the same
    // toggleSelection call.
    case 3: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.toggleSelection();
      }
      return;
    }
    case 4: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.toggleSelection();
      }
      return;
    }
    case 5: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.fireLeaveSelected();
      }
      return;
    }
    case 6: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.fireAddScheduleEvent();
      }
      return;
    }
    case 7: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.fireAddGrantEvent();
      }
      return;
    }
    case 8: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.fireAddFileEvent();
      }
      return;
    }
    // Callback 9 belongs to textDate, whose text and enabled state are bound to fields 2 and 6.
    case 9: 
    {
      LeaveRequestViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.checkLeaveLimit();
      }
      return;
    }
    default: 
      return;
    }
  }
  
  /**
   * Only delegates to the base class; LiveData observation then follows the given owner.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner owner)
  {
    super.setLifecycleOwner(owner);
  }
  
  /**
   * Stores the view model before marking bit 19, so the next executeBindings pass re-reads every
   * LiveData from it and moves each registration onto it.
   */
  public void setViewModel(@Nullable LeaveRequestViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 524288L;
    }
    // Reports the change under variable id 54, the same id setVariable accepts, and then requests
    // the rebind that applies the new bit.
    notifyPropertyChanged(54);
    super.requestRebind();
  }
  
  /**
   * Accepts only variable id 54, casting the value to LeaveRequestViewModel; any other id returns
   * false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    if (54 == variableId)
    {
      setViewModel((LeaveRequestViewModel)variable);
      return true;
    }
    return false;
  }
}
