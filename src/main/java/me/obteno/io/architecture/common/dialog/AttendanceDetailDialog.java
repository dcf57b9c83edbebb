/*
 * Displays one attendance record's irregularities in a dialog, using the AttTraceData and
 * ScheduleData passed to the constructor. onCreate inflates the layout, then bindViews stores view
 * references in the public fields, then bindDetails reads those fields. bindDetails shows or hides
 * each section in this order: NSA, modification (with its correction-detail and
 * quitting-time-request parts), OWA, ACO and TWA. It fills each visible section with formatted
 * times and workplace labels. Taps on a modifier's avatar open a ProfileDialogFragment through the
 * host activity's fragment manager. A last step hides one divider, chosen from whichever sections
 * ended up visible.
 */
package me.obteno.io.architecture.common.dialog;

import app.di.ResourceIds2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.AppUtils;

import app.datetime.DateTimeUtils;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.attendance.AttTraceData;
import me.obteno.io.shared.attendance.ModifyHistoryData;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.ui.base.BaseDialog;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import me.obteno.io.cps.R;

/** Dialog showing detailed attendance information. */
public class AttendanceDetailDialog extends BaseDialog {

  /**
   * Kept so click listeners can reach getSupportFragmentManager; read through getHostActivity
   * rather than directly.
   */
  public AppCompatActivity activity;

  /**
   * These view fields stay null until bindViews runs in onCreate, so nothing may touch them before
   * the dialog is created.
   */
  public ConstraintLayout nsaContainer;
  public View nsaDivider;
  public ConstraintLayout owaContainer;
  public TextView schWorkplaceText;
  public TextView owaWorkplaceText;
  public View owaDivider;
  public LinearLayout modifyContainer;
  public ConstraintLayout modifyDetailLayout;
  public LinearLayout requestLayout;
  public View modifyDivider;
  public ConstraintLayout acoContainer;
  public TextView acoText;
  public View acoDivider;
  public ConstraintLayout twaContainer;
  public TextView closeButton;

  /**
   * bindDetails reads schedule for the scheduled quitting time in the request part and for the OWA
   * section; OWA is shown only when this is non-null.
   */
  public ScheduleData schedule;
  public AttTraceData attTrace;

  /**
   * Only stores references; no views exist yet, so all binding waits for onCreate.
   */
  public AttendanceDetailDialog(AppCompatActivity activity, ScheduleData schedule,
      AttTraceData attTrace) {
    super(activity);
    this.activity = activity;
    this.schedule = schedule;
    this.attTrace = attTrace;
  }

  /**
   * Static accessor the anonymous click listeners call with AttendanceDetailDialog.this; they skip
   * opening a profile when it returns null.
   */
  public static AppCompatActivity getHostActivity(AttendanceDetailDialog dialog) {
    return dialog.activity;
  }

  /**
   * Must run after setContentView, because findViewById searches the dialog's inflated content and
   * would find nothing earlier.
   */
  private void bindViews() {
    nsaContainer = findViewById(R.id.nsa_container);
    nsaDivider = findViewById(R.id.nsa_divider);
    owaContainer = findViewById(R.id.owa_container);
    schWorkplaceText = findViewById(R.id.sch_workplace_text);
    owaWorkplaceText = findViewById(R.id.owa_workplace_text);
    owaDivider = findViewById(R.id.owa_divider);
    modifyContainer = findViewById(R.id.modify_container);
    modifyDetailLayout = findViewById(R.id.modify_detail_layout);
    requestLayout = findViewById(R.id.request_layout);
    modifyDivider = findViewById(R.id.modify_divider);
    acoContainer = findViewById(R.id.aco_container);
    acoText = findViewById(R.id.aco_text);
    acoDivider = findViewById(R.id.aco_divider);
    twaContainer = findViewById(R.id.twa_container);
    closeButton = findViewById(R.id.close_button);
  }

  private void onCloseClicked(View view) {
    dismiss();
  }

  /**
   * Requires bindViews to have run and attTrace to be non-null. Each section is decided separately
   * from its flag, and the closing divider step reads visibilities set above, so that step must
   * stay last.
   */
  public void bindDetails() {
    closeButton.setOnClickListener(v -> {
      onCloseClicked(v);
    });

    // NSA
    if (AppUtils.isStringOne(attTrace.abnormalNsa)) {
      // Visible only when abnormalNsa passes isStringOne; GONE otherwise, so the section takes no
      // space.
      nsaContainer.setVisibility(View.VISIBLE);
    } else {
      nsaContainer.setVisibility(View.GONE);
    }

    // 수정
    if (AppUtils.isStringOne(attTrace.abnormalMod)) {
      // The outer container follows abnormalMod, while its two inner parts follow isModify and
      // isRequest independently, so either, both or neither may appear.
      modifyContainer.setVisibility(View.VISIBLE);
      // isModify is checked with isOne while the abnormal flags use isStringOne, so the two kinds
      // of flag are tested by different helpers.
      if (AppUtils.isOne(attTrace.isModify)) {
        modifyDetailLayout.setVisibility(View.VISIBLE);

        // Lookups are scoped to modifyDetailLayout because requestLayout reuses the same ids
        // (before_time_text, after_time_text, user_container, profile_view); a dialog-wide search
        // could return the wrong instance.
        TextView typeText = modifyDetailLayout.findViewById(R.id.type_text);
        TextView beforeTimeText = modifyDetailLayout.findViewById(R.id.before_time_text);
        TextView beforeWorkplaceText = modifyDetailLayout.findViewById(R.id.before_workplace_text);
        TextView afterTimeText = modifyDetailLayout.findViewById(R.id.after_time_text);
        TextView afterWorkplaceText = modifyDetailLayout.findViewById(R.id.after_workplace_text);
        ConstraintLayout modifyUserContainer = modifyDetailLayout.findViewById(R.id.user_container);

        // Without historyInfo only the current values are known, so the "before" fields get "-"
        // and the "after" fields come from attTrace itself.
        if (attTrace.historyInfo == null) {
          // INOUT_TYPE 1 means attendance and 2 means quitting; any other value leaves typeText
          // and afterTimeText as the layout set them.
          if (attTrace.getINOUT_TYPE() == 1) {
            typeText.setText(R.string.attendance_label);

            // convertDateString parses the ISO timestamp and reprints it with the dot date-minute
            // pattern.
            String attendanceTime = DateTimeUtils.convertDateString(attTrace.getATTENDANCE_TIME(),
                DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE);

            afterTimeText.setText(attendanceTime);
          } else if (attTrace.getINOUT_TYPE() == 2) {
            typeText.setText(R.string.quitting_label);

            String quittingTime = DateTimeUtils.convertDateString(attTrace.getQUITTING_TIME(),
                DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE);

            afterTimeText.setText(quittingTime);
          }

          beforeTimeText.setText("-");
          beforeWorkplaceText.setText("-");

          // The label is the temp_workplace string plus the temp name in parentheses when a temp
          // name exists; otherwise it is the workplace name followed by the code as formatted by
          // wrapParentheses.
          String afterWorkplace = !TextUtils.isEmpty(attTrace.getTEMP_WORKPLACE_NAME())
              ? (getContext().getString(R.string.temp_workplace) + "(" + attTrace.getTEMP_WORKPLACE_NAME()
                  + ")")
              : (attTrace.getWORKPLACE_NAME()
                  + AppUtils.wrapParentheses(attTrace.getWORKPLACE_CODE()));

          // colorSubstring receives the same wrapped code, so that portion of the label is drawn
          // in themeColor12.
          afterWorkplaceText.setText(AppUtils.colorSubstring(afterWorkplace,
              AppUtils.wrapParentheses(attTrace.getWORKPLACE_CODE()), IOApp.themeColor12));

          // A null modifyUserInfo hides the modifier row entirely instead of showing empty name
          // and avatar views.
          UserLegacy modifyUser = attTrace.modifyUserInfo;

          if (modifyUser != null) {
            modifyUserContainer.setVisibility(View.VISIBLE);
            // showFragmentIfAbsent is given a new ProfileDialogFragment for the captured
            // modifyUser on each tap.
            modifyUserContainer.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (getHostActivity(AttendanceDetailDialog.this) != null) {
                  ProfileDialogFragment dialog = ProfileDialogFragment.newInstance(modifyUser);
                  AppUtils.showFragmentIfAbsent(
                      getHostActivity(AttendanceDetailDialog.this).getSupportFragmentManager(),
                      dialog);
                }
              }
            });

            IProfileView profileView = modifyDetailLayout.findViewById(R.id.profile_view);
            TextView nameText = modifyDetailLayout.findViewById(R.id.name_text);
            TextView modifyTimeText = modifyDetailLayout.findViewById(R.id.date_text);
            TextView memoText = modifyDetailLayout.findViewById(R.id.memo_text);

            // The IS_LEADER flag is passed along so the avatar can carry a badge.
            profileView.setImageWithBadge(modifyUser.ProfileImage, modifyUser.IS_LEADER);

            nameText.setText(modifyUser.Name);
            // In this branch the modification time is shown bare; the history branch appends
            // modified_label.
            modifyTimeText.setText(DateTimeUtils.convertDateString(attTrace.modifyDt,
                DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE));

            // An empty memo hides the memo row; otherwise it reads as the memo label, " : ", then
            // the memo.
            if (TextUtils.isEmpty(attTrace.modifyMemo)) {
              memoText.setVisibility(View.GONE);
            } else {
              memoText.setVisibility(View.VISIBLE);
              memoText.setText(getContext().getString(R.string.memo_label) + " : " + attTrace.modifyMemo);
            }
          } else {
            modifyUserContainer.setVisibility(View.GONE);
          }
        } else {
          ModifyHistoryData historyInfo = attTrace.historyInfo;

          // Here INOUT_TYPE is a string compared with "1" and "2", unlike the int getter used when
          // there is no history.
          if ("1".equals(historyInfo.INOUT_TYPE)) {
            typeText.setText(R.string.attendance_label);

            String beforeAttendanceTime = DateTimeUtils.convertDateString(
                historyInfo.BE_ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE);
            beforeTimeText.setText(beforeAttendanceTime);

            String afterAttendanceTime = DateTimeUtils.convertDateString(
                historyInfo.AF_ATTENDANCE_TIME, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE);

            afterTimeText.setText(afterAttendanceTime);
          } else if ("2".equals(historyInfo.INOUT_TYPE)) {
            typeText.setText(R.string.quitting_label);

            String beforeQuittingTime = DateTimeUtils.convertDateString(historyInfo.BE_QUITTING_TIME,
                DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE);

            beforeTimeText.setText(beforeQuittingTime);

            String afterQuittingTime = DateTimeUtils.convertDateString(historyInfo.AF_QUITTING_TIME,
                DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE);

            afterTimeText.setText(afterQuittingTime);
          }

          // Before and after labels use the same temp-or-code rule, but the before code is colored
          // themeColor35 and the after code themeColor12.
          String beforeWorkplace = !TextUtils.isEmpty(historyInfo.BE_TEMP_WORKPLACE_NAME)
              ? (getContext().getString(R.string.temp_workplace) + "(" + historyInfo.BE_TEMP_WORKPLACE_NAME
                  + ")")
              : (historyInfo.BE_WORKPLACE_NAME
                  + AppUtils.wrapParentheses(historyInfo.BE_WORKPLACE_CODE));

          beforeWorkplaceText.setText(AppUtils.colorSubstring(beforeWorkplace,
              AppUtils.wrapParentheses(historyInfo.BE_WORKPLACE_CODE), IOApp.themeColor35));

          String afterWorkplace = !TextUtils.isEmpty(historyInfo.AF_TEMP_WORKPLACE_NAME)
              ? (getContext().getString(R.string.temp_workplace) + "(" + historyInfo.AF_TEMP_WORKPLACE_NAME
                  + ")")
              : (historyInfo.AF_WORKPLACE_NAME
                  + AppUtils.wrapParentheses(historyInfo.AF_WORKPLACE_CODE));

          afterWorkplaceText.setText(AppUtils.colorSubstring(afterWorkplace,
              AppUtils.wrapParentheses(historyInfo.AF_WORKPLACE_CODE), IOApp.themeColor12));

          // The modifier comes from historyInfo, but the time and memo below still come from
          // attTrace.modifyDt and attTrace.modifyMemo.
          UserLegacy modifyUser = historyInfo.MODIFY_USER_INFO;

          if (modifyUser != null) {
            modifyUserContainer.setVisibility(View.VISIBLE);
            modifyUserContainer.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (getHostActivity(AttendanceDetailDialog.this) != null) {
                  ProfileDialogFragment dialog = ProfileDialogFragment.newInstance(modifyUser);
                  AppUtils.showFragmentIfAbsent(
                      getHostActivity(AttendanceDetailDialog.this).getSupportFragmentManager(),
                      dialog);
                }
              }
            });

            IProfileView profileView = modifyDetailLayout.findViewById(R.id.profile_view);
            TextView nameText = modifyDetailLayout.findViewById(R.id.name_text);
            TextView modifyTimeText = modifyDetailLayout.findViewById(R.id.date_text);
            TextView memoText = modifyDetailLayout.findViewById(R.id.memo_text);

            profileView.setImageWithBadge(modifyUser.ProfileImage, modifyUser.IS_LEADER);

            nameText.setText(modifyUser.Name);
            modifyTimeText.setText(DateTimeUtils.convertDateString(attTrace.modifyDt,
                DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE) + " "
                + getContext().getString(R.string.modified_label));

            if (TextUtils.isEmpty(attTrace.modifyMemo)) {
              memoText.setVisibility(View.GONE);
            } else {
              memoText.setVisibility(View.VISIBLE);
              memoText.setText(getContext().getString(R.string.memo_label) + " : " + attTrace.modifyMemo);
            }
          } else {
            modifyUserContainer.setVisibility(View.GONE);
          }
        }
      } else {
        // With isModify not one, only the correction detail is hidden; the request part below is
        // still evaluated.
        modifyDetailLayout.setVisibility(View.GONE);
      }

      // 요청
      if (AppUtils.isOne(attTrace.isRequest)) {
        requestLayout.setVisibility(View.VISIBLE);

        // Inside requestLayout, before_time_text holds the scheduled quitting time and
        // after_time_text holds the requested or recorded one.
        TextView schTimeText = requestLayout.findViewById(R.id.before_time_text);
        TextView requestTimeText = requestLayout.findViewById(R.id.after_time_text);
        ConstraintLayout approverContainer = requestLayout.findViewById(R.id.user_container);
        ConstraintLayout pendingContainer = requestLayout.findViewById(R.id.pending_container);
        TextView approvalStatusText = requestLayout.findViewById(R.id.approval_status_text);

        // approvalStatus equal to one means approved: the requested quitting time goes in the
        // after field and the recorded quitting time moves to the status line.
        if (AppUtils.isOne(attTrace.approvalStatus)) { // 승인 처리
          // Joda's parseDateTime throws IllegalArgumentException on text that does not match the
          // ISO pattern, so a malformed quitting time aborts the whole binding.
          AbstractDateTime originalQuittingTime = DateTimeUtils.ISO_DATE_TIME.parseDateTime(attTrace.getQUITTING_TIME());
          DateTime requestQuittingTime = DateTimeUtils.ISO_DATE_TIME.parseDateTime(attTrace.requestQuittingTime);
          requestTimeText.setText(DateTimeUtils.DOT_DATE_MINUTE.print(requestQuittingTime));

          if (!TextUtils.isEmpty(schedule.SCH_QUITTING_TIME)) {
            // The schedule holds only a time of day, so it is moved onto the year, month and day
            // of the recorded quitting time. Both rows then print a full date on the same day.
            DateTime scheduleQuittingTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(schedule.SCH_QUITTING_TIME)
                .withDate(originalQuittingTime.getYear(),
                    originalQuittingTime.getMonthOfYear(),
                    originalQuittingTime.getDayOfMonth());

            schTimeText.setText(DateTimeUtils.DOT_DATE_MINUTE.print(scheduleQuittingTime));
          } else {
            schTimeText.setText("-");
          }

          approvalStatusText.setVisibility(View.VISIBLE);

          // The status line is the full dot date-minute string plus quitting_time_suffix, with its
          // hour-minute part colored themeColor01.
          String quittingDate = DateTimeUtils.DOT_DATE_MINUTE.print(originalQuittingTime);
          String quittingSuffix = " " + getContext().getString(R.string.quitting_time_suffix);
          String quittingTime = DateTimeUtils.HOUR_MINUTE.print(originalQuittingTime);
          String quittingText = quittingDate + quittingSuffix;

          approvalStatusText.setText(AppUtils.colorSubstring(quittingText, quittingTime,
              IOApp.themeColor01));

          // Approver details appear only when approvalUserInfo is non-null; this row has no click
          // listener, unlike the modifier rows.
          UserLegacy approvalUserInfo = attTrace.approvalUserInfo;

          if (approvalUserInfo != null) {
            approverContainer.setVisibility(View.VISIBLE);

            IProfileView profileView = requestLayout.findViewById(R.id.profile_view);
            TextView nameText = requestLayout.findViewById(R.id.name_text);
            TextView modifyTimeText = requestLayout.findViewById(R.id.date_text);
            TextView memoText = requestLayout.findViewById(R.id.memo_text);

            profileView.setImageWithBadge(approvalUserInfo.ProfileImage, approvalUserInfo.IS_LEADER);

            nameText.setText(approvalUserInfo.Name);
            // The approval time shown is attTrace.modifyDt with approved_label appended.
            modifyTimeText.setText(DateTimeUtils.convertDateString(attTrace.modifyDt,
                DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE) + " "
                + getContext().getString(R.string.approved_label));

            if (!TextUtils.isEmpty(attTrace.approvalMemo)) {
              memoText.setVisibility(View.VISIBLE);
              memoText.setText(getContext().getString(R.string.memo_label) + " : " + attTrace.approvalMemo);
            } else {
              memoText.setVisibility(View.GONE);
            }
          } else {
            approverContainer.setVisibility(View.GONE);
          }

          // An approved request never shows the pending indicator.
          pendingContainer.setVisibility(View.GONE);
        } else { // 승인 대기
          // While approval is pending, the after field shows the recorded quitting time rather
          // than a requested one.
          AbstractDateTime originalQuittingTime = DateTimeUtils.ISO_DATE_TIME.parseDateTime(attTrace.getQUITTING_TIME());
          requestTimeText.setText(DateTimeUtils.DOT_DATE_MINUTE.print(originalQuittingTime));

          if (!TextUtils.isEmpty(schedule.SCH_QUITTING_TIME)) {
            DateTime scheduleQuittingTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(schedule.SCH_QUITTING_TIME)
                .withDate(originalQuittingTime.getYear(),
                    originalQuittingTime.getMonthOfYear(),
                    originalQuittingTime.getDayOfMonth());

            schTimeText.setText(DateTimeUtils.DOT_DATE_MINUTE.print(scheduleQuittingTime));
          } else {
            schTimeText.setText("-");
          }

          // Pending state hides the status line and approver row and shows only the pending
          // indicator.
          approvalStatusText.setVisibility(View.GONE);
          approverContainer.setVisibility(View.GONE);

          pendingContainer.setVisibility(View.VISIBLE);
        }
      } else {
        requestLayout.setVisibility(View.GONE);
      }
    } else {
      // Hiding the outer container hides both inner parts too, so their visibilities are left as
      // they were.
      modifyContainer.setVisibility(View.GONE);
    }

    // OWA
    if (AppUtils.isStringOne(attTrace.abnormalOwa) && this.schedule != null) {
      // OWA compares the scheduled workplace (code in themeColor35) with the actual or temporary
      // one (code in themeColor12), so it needs a non-null schedule.
      owaContainer.setVisibility(View.VISIBLE);

      String schWorkplace = schedule.SCH_WORKPLACE_NAME + AppUtils.wrapParentheses(
          schedule.SCH_WORKPLACE_CODE);

      schWorkplaceText.setText(AppUtils.colorSubstring(schWorkplace,
          AppUtils.wrapParentheses(schedule.SCH_WORKPLACE_CODE), IOApp.themeColor35));

      String owaWorkplace = !TextUtils.isEmpty(attTrace.getTEMP_WORKPLACE_NAME())
          ? (getContext().getString(R.string.temp_workplace) + "(" + attTrace.getTEMP_WORKPLACE_NAME() + ")")
          : (attTrace.getWORKPLACE_NAME()
              + AppUtils.wrapParentheses(attTrace.getWORKPLACE_CODE()));

      owaWorkplaceText.setText(AppUtils.colorSubstring(owaWorkplace,
          AppUtils.wrapParentheses(attTrace.getWORKPLACE_CODE()), IOApp.themeColor12));
    } else {
      owaContainer.setVisibility(View.GONE);
    }

    // ACO
    if (AppUtils.isStringOne(attTrace.abnormalAco)) {
      // ACO text follows the same pattern as the approved status line: the full quitting date-time
      // plus suffix, with the hour-minute part highlighted in themeColor01.
      acoContainer.setVisibility(View.VISIBLE);

      String quittingDate =
          DateTimeUtils.convertDateString(attTrace.getQUITTING_TIME(), DateTimeUtils.ISO_DATE_TIME,
              DateTimeUtils.DOT_DATE_MINUTE);

      String quittingSuffix = " " + getContext().getString(R.string.quitting_time_suffix);

      String quittingTime =
          DateTimeUtils.convertDateString(attTrace.getQUITTING_TIME(), DateTimeUtils.ISO_DATE_TIME,
              DateTimeUtils.HOUR_MINUTE);

      String quittingText = quittingDate + quittingSuffix;

      acoText.setText(AppUtils.colorSubstring(quittingText, quittingTime, IOApp.themeColor01));
    } else {
      acoContainer.setVisibility(View.GONE);
    }

    // TWA
    if (AppUtils.isStringOne(attTrace.abnormalTwa)) {
      // TWA only toggles visibility; it has no text or divider field to fill.
      twaContainer.setVisibility(View.VISIBLE);
    } else {
      twaContainer.setVisibility(View.GONE);
    }

    // Only the divider of the first visible section in the order ACO, modification, OWA, NSA is
    // hidden, and at most one. Dividers are never set VISIBLE here, so the rest keep the layout's
    // setting.
    if (acoContainer.getVisibility() == View.VISIBLE) {
      acoDivider.setVisibility(View.GONE);
    } else if (modifyContainer.getVisibility() == View.VISIBLE) {
      modifyDivider.setVisibility(View.GONE);
    } else if (owaContainer.getVisibility() == View.VISIBLE) {
      owaDivider.setVisibility(View.GONE);
    } else if (nsaContainer.getVisibility() == View.VISIBLE) {
      nsaDivider.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // setContentView must come first, then bindViews, then bindDetails; any other order leaves the
    // view fields null when bindDetails dereferences them.
    setContentView(R.layout.dialog_attendance_detail);

    bindViews();
    bindDetails();
  }
}
