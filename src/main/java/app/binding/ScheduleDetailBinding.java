/*
 * Binds a schedule screen's views to a ScheduleEditViewModel, kept in the inherited field dialog,
 * through the androidx data binding library. Four LiveData values (item list, schedule type
 * string, calendar flag, date text) are observed in slots 0 to 3. Staff and the from-leader flag
 * are read straight from the view model. Five views act as schedule-type choices: a click calls
 * changeScheduleType with a type string, and the type LiveData in turn marks as selected the view
 * whose type matches. The profile view's click hands the current staff to onResult.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleEditViewModel;
import me.obteno.io.data.G;
import me.obteno.io.net.data.StaffLegacy;

/**
 * Implements ClickHandler so the six ClickListeners created in the constructor can call back into
 * onClick. Most views it touches are fields of the parent ScheduleCalendarBinding.
 */
public class ScheduleDetailBinding extends ScheduleCalendarBinding implements ClickListeners.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Views with no binding expression are placed by id into slots 14 to 19 of the mapBindings
    // array, after the tagged views in slots 0 to 13.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.divider, 14);
    sViewsWithIds.put(R.id.subToolbar, 15);
    sViewsWithIds.put(R.id.appBarLayout, 16);
    sViewsWithIds.put(R.id.constraintLayout, 17);
    sViewsWithIds.put(R.id.linearLayout, 18);
    sViewsWithIds.put(R.id.frameLayout, 19);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  // listeners
  @NonNull
  public final android.view.View.OnClickListener clickListener3;
  @NonNull
  public final android.view.View.OnClickListener clickListener4;
  @NonNull
  public final android.view.View.OnClickListener clickListener5;
  @NonNull
  public final android.view.View.OnClickListener clickListener1;
  @NonNull
  public final android.view.View.OnClickListener clickListener6;
  @NonNull
  public final android.view.View.OnClickListener clickListener2;

  // dirty bits: 0x1-0x8 observed LiveData fields, 0x10 the view model, 0x20 a full rebind
  public long mDirtyFlags = -1;

  public ScheduleDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 20 is the size of the slot array, one more than the highest index, 19, read in the other
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ScheduleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable slots and matches the four localFieldId cases in
    // onFieldChange. Each array index cast here must hold a view of that type, so moving a view
    // between slots makes its cast throw ClassCastException.
    super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (me.obteno.io.architecture.common.view.IOCalendarGridView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[12]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (me.obteno.io.custom.view.IOTextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[3]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[13]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[11]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
    );
    this.calendarView.setTag(null);
    this.monthView.setTag(null);
    this.yearView.setTag(null);
    this.weekLabel.setTag(null);
    this.contentLayout.setTag(null);
    this.emptyView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
    this.coordinatorLayout.setTag(null);
    this.dateLabel.setTag(null);
    this.profileView.setTag(null);
    this.recyclerView.setTag(null);
    this.prevButton.setTag(null);
    this.nextButton.setTag(null);
    this.todayButton.setTag(null);
    setRootTag(root);
    // listeners
    clickListener3 = new ClickListeners(this, 3);
    clickListener4 = new ClickListeners(this, 4);
    clickListener5 = new ClickListeners(this, 5);
    clickListener1 = new ClickListeners(this, 1);
    clickListener6 = new ClickListeners(this, 6);
    clickListener2 = new ClickListeners(this, 2);
    // Kept after the listener assignments because the full rebind it requests is what installs
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 alone is in every mask tested in executeBindings, so this refreshes every view and
      // reinstalls all six listeners.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 54 is the binding variable id of the view model
    if (54 == variableId) {
      setViewModel((ScheduleEditViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ScheduleEditViewModel ViewModel) {
    // 0x10 is in each mask except the 0x20-only one. Replacing the view model therefore rereads
    // all LiveData and the staff fields, but leaves the click listeners as they are.
    this.dialog = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 items, 1 schedule type, 2
    // calendar flag, 3 date text. Unknown ids return false and cause no rebind.
    switch (localFieldId) {
      case 0: {
        return onChangeDataField0((LiveData) object, fieldId);
      }
      case 1: {
        return onChangeDataField1((LiveData) object, fieldId);
      }
      case 2: {
        return onChangeDataField2((LiveData) object, fieldId);
      }
      case 3: {
        return onChangeDataField3((LiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeDataField0(LiveData dataField0, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeDataField1(LiveData dataField1, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDataField2(LiveData dataField2, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDataField3(LiveData dataField3, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // dialog
    ScheduleEditViewModel dialog = this.dialog;
    // dialog != null
    boolean dialogJavaLangObjectNull = false;

    // For ids 2 to 6 a fixed G.SCHEDULE constant is turned into its string and passed to
    // changeScheduleType; for example, a click on todayButton (listener 2) passes WORK's string.
    // Id 1 passes the view model's own staff to onResult. Every case does nothing while no view
    // model is set.
    switch (sourceId) {
      case 3: {
        // dialog != null
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          G.SCHEDULE holiday = G.SCHEDULE.HOLIDAY;
          // holiday != null
          boolean dialogTypeJavaLangObjectNull = (holiday) != (null);
          if (dialogTypeJavaLangObjectNull) {
            holiday.toString();
            dialog.changeScheduleType(holiday.toString());
          }
        }
        break;
      }
      case 4: {
        // dialog != null
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          G.SCHEDULE leave = G.SCHEDULE.LEAVE;
          // leave != null
          boolean dialogTypeJavaLangObjectNull = (leave) != (null);
          if (dialogTypeJavaLangObjectNull) {
            leave.toString();
            dialog.changeScheduleType(leave.toString());
          }
        }
        break;
      }
      case 5: {
        // dialog != null
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          G.SCHEDULE study = G.SCHEDULE.STUDY;
          // study != null
          boolean dialogTypeJavaLangObjectNull = (study) != (null);
          if (dialogTypeJavaLangObjectNull) {
            study.toString();
            dialog.changeScheduleType(study.toString());
          }
        }
        break;
      }
      case 1: {
        // dialog != null
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          // getStaff is read at click time, so onResult gets the staff as it is now, not the value
          // last shown in the views.
          dialog.onResult(dialog.getStaff());
        }
        break;
      }
      case 6: {
        // dialog != null
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          G.SCHEDULE etc = G.SCHEDULE.ETC;
          // etc != null
          boolean dialogTypeJavaLangObjectNull = (etc) != (null);
          if (dialogTypeJavaLangObjectNull) {
            etc.toString();
            dialog.changeScheduleType(etc.toString());
          }
        }
        break;
      }
      case 2: {
        // dialog != null
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {
          G.SCHEDULE work = G.SCHEDULE.WORK;
          // work != null
          boolean dialogTypeJavaLangObjectNull = (work) != (null);
          if (dialogTypeJavaLangObjectNull) {
            work.toString();
            dialog.changeScheduleType(work.toString());
          }
        }
        break;
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Bits are taken and cleared under the lock the setters use, so changes made during this
      // pass are kept for the next one.
      mDirtyFlags = 0;
    }
    // dialog
    ScheduleEditViewModel dialog = this.dialog;
    // field dialog.DateTextLiveData.getValue()
    CharSequence dialogDateText = null;
    // field dialog.isFromLeader
    boolean dialogIsFromLeader = false;
    // field dialog.staff.Group
    String dialogStaffGroup = null;
    // field dialog.toggleLiveData.getValue()
    boolean isLeader = false;
    // field dialog.staff
    StaffLegacy dialogStaff = null;
    // field dialog.itemsLiveData.getValue()
    ArrayList dataValue1 = null;
    // field dialog.staff.Name
    String staffName = null;
    // schedule type comparisons
    boolean scheduleTypeJavaLangStringValueOfDialogIsHoliday = false;
    boolean scheduleTypeJavaLangStringValueOfDialogIsStudy = false;
    boolean scheduleTypeJavaLangStringValueOfDialogIsLeave = false;
    boolean scheduleTypeJavaLangStringValueOfDialogIsEtc = false;
    boolean scheduleTypeJavaLangStringValueOfDialogIsWork = false;

    // 0x3f covers all six bits, and each inner test pairs a slot bit with 0x10 and 0x20. For
    // instance, when the type LiveData changes only 0x2 is set. The 0x32 block then reruns, and
    // only the five selected states are updated.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        // read dialog.itemsLiveData
        LiveData data = (dialog != null) ? dialog.getItemsLiveData() : null;
        updateLiveDataRegistration(0, data);
        if (data != null) {
          // read data.getValue()
          dataValue1 = (ArrayList) data.getValue();
        }
      }
      // Staff, its group and name, and the from-leader flag come from plain getters with no
      // observer. They refresh only on setViewModel or a full rebind (mask 0x30), not when those
      // values change inside the view model.
      if ((dirtyFlags & 0x30L) != 0) {
        if (dialog != null) {
          // read dialog.staff
          dialogStaff = dialog.getStaff();
          // read dialog.isFromLeader
          dialogIsFromLeader = dialog.getFromLeader();
        }
        // With a null staff, group and name stay null, and yearView, dateLabel and the profile
        // view are all given null.
        if (dialogStaff != null) {
          // read dialog.staff.Group
          dialogStaffGroup = dialogStaff.Group;
          // read dialog.staff.Name
          staffName = dialogStaff.Name;
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        // read dialog.scheduleTypeLiveData
        LiveData dialogScheduleTypeLiveData = (dialog != null) ? dialog.getTypeLiveData() : null;
        updateLiveDataRegistration(1, dialogScheduleTypeLiveData);
        String dialogScheduleType = null;
        if (dialogScheduleTypeLiveData != null) {
          // read dialog.scheduleTypeLiveData.getValue()
          dialogScheduleType = (String) dialogScheduleTypeLiveData.getValue();
        }
        // Each flag compares the type string with one constant's toString. Objects.equals lets a
        // null type, from no view model or an unset LiveData, leave all five flags false, so no
        // choice view is selected.
        scheduleTypeJavaLangStringValueOfDialogIsWork = java.util.Objects.equals(dialogScheduleType, G.SCHEDULE.WORK.toString());
        scheduleTypeJavaLangStringValueOfDialogIsHoliday = java.util.Objects.equals(dialogScheduleType, G.SCHEDULE.HOLIDAY.toString());
        scheduleTypeJavaLangStringValueOfDialogIsLeave = java.util.Objects.equals(dialogScheduleType, G.SCHEDULE.LEAVE.toString());
        scheduleTypeJavaLangStringValueOfDialogIsStudy = java.util.Objects.equals(dialogScheduleType, G.SCHEDULE.STUDY.toString());
        scheduleTypeJavaLangStringValueOfDialogIsEtc = java.util.Objects.equals(dialogScheduleType, G.SCHEDULE.ETC.toString());
      }
      if ((dirtyFlags & 0x34L) != 0) {
        // read dialog.toggleLiveData (the calendar's shown / hidden flag, flipped by toggleFlag)
        LiveData dialogCodeList = (dialog != null) ? dialog.getToggleLiveData() : null;
        updateLiveDataRegistration(2, dialogCodeList);
        // safeUnbox maps a null or missing value to false, so calendarView stays hidden until the
        // flag has a value.
        isLeader = ViewDataBinding.safeUnbox(dialogCodeList != null ? (Boolean) dialogCodeList.getValue() : null);
      }
      if ((dirtyFlags & 0x38L) != 0) {
        // read dialog.DateTextLiveData
        LiveData dialogDateTextLiveData = (dialog != null) ? dialog.getDateTextLiveData() : null;
        updateLiveDataRegistration(3, dialogDateTextLiveData);
        if (dialogDateTextLiveData != null) {
          // read dialog.DateTextLiveData.getValue()
          dialogDateText = (CharSequence) dialogDateTextLiveData.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.calendarView, isLeader);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Installed only on a full rebind. Each choice view gets the listener whose onClick case
      // sends the same type that the 0x32 block below uses to mark it selected: monthView ETC,
      // weekLabel HOLIDAY, emptyView LEAVE, nextButton STUDY, todayButton WORK.
      this.monthView.setOnClickListener(clickListener6);
      this.weekLabel.setOnClickListener(clickListener3);
      this.emptyView.setOnClickListener(clickListener4);
      this.profileView.setOnClickListener(clickListener1);
      ViewBindingAdaptersKt.setLayoutType(this.recyclerView, 1);
      this.nextButton.setOnClickListener(clickListener5);
      this.todayButton.setOnClickListener(clickListener2);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ViewBindingAdaptersKt.setViewSelected(this.monthView, scheduleTypeJavaLangStringValueOfDialogIsEtc);
      ViewBindingAdaptersKt.setViewSelected(this.weekLabel, scheduleTypeJavaLangStringValueOfDialogIsHoliday);
      ViewBindingAdaptersKt.setViewSelected(this.emptyView, scheduleTypeJavaLangStringValueOfDialogIsLeave);
      ViewBindingAdaptersKt.setViewSelected(this.nextButton, scheduleTypeJavaLangStringValueOfDialogIsStudy);
      ViewBindingAdaptersKt.setViewSelected(this.todayButton, scheduleTypeJavaLangStringValueOfDialogIsWork);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearView, dialogStaffGroup);
      // contentLayout and emptyView are given the same from-leader flag, so they change together.
      // emptyView is also the LEAVE choice, so its visibility and its selected state are driven by
      // different bits, 0x30 and 0x32.
      ViewBindingAdaptersKt.setVisibleOrGone(this.contentLayout, dialogIsFromLeader);
      ViewBindingAdaptersKt.setVisibleOrGone(this.emptyView, dialogIsFromLeader);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateLabel, staffName);
      ViewBindingAdaptersKt.setProfileFromStaff(this.profileView, dialogStaff);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // dataValue1 is null when no view model is set or the items LiveData has no value.
      ViewBindingAdaptersKt.submitListItems(this.recyclerView, dataValue1);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prevButton, dialogDateText);
    }
  }
}
