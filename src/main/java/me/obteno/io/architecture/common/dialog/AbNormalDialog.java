/*
 * Shows a dialog that explains which abnormal flags an attendance record carries, with one layer
 * per flag (Nsa, Mod, Owa, Aco, Twa). The caller passes the activity, the schedule and the
 * attendance trace to the constructor. onCreate inflates the layout, binds the views through
 * ButterKnife and calls refreshLayers. refreshLayers reads only attTraceData and scheduleData and
 * sets each layer's visibility, filling the Mod layer from a modify history or from the trace
 * itself, and the Owa layer from both the schedule and the trace. Tapping a modifier's row opens a
 * profile fragment on the activity's fragment manager, and OK dismisses the dialog.
 */
package me.obteno.io.architecture.common.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.WorkplaceUtils;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.attendance.AttTraceData;
import me.obteno.io.shared.attendance.ModifyHistoryData;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.user.UserLegacy;

import org.joda.time.DateTime;

import date.DateFormats;

public class AbNormalDialog extends BaseDialog {

    /**
     * These fields are filled by AbNormalDialog_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that, so refreshLayers must not run earlier. Each layer
     * has a matching line view except layerTwa, which the divider logic at the end of
     * refreshLayers never touches.
     */
    @BindView(R.id.layer_nsa) ConstraintLayout layerNsa;
    @BindView(R.id.line_nsa) View lineNsa;
    @BindView(R.id.layer_owa) ConstraintLayout layerOwa;
    @BindView(R.id.assigned_workplace_owa) TextView assignedWorkplaceOwa;
    @BindView(R.id.actual_workplace_owa) TextView actualWorkplaceOwa;
    @BindView(R.id.line_owa) View lineOwa;
    @BindView(R.id.layer_mod) LinearLayout layerMod;
    /**
     * modPunch and approvalPunchOut both hold child views with the same ids (schedule_before,
     * schedule_after, layer_user, profile, name, date, desc). That is why those children are
     * looked up through their container instead of being bound here.
     */
    @BindView(R.id.mod_punch) ConstraintLayout modPunch;
    @BindView(R.id.approval_punch_out) LinearLayout approvalPunchOut;
    @BindView(R.id.line_mod) View lineMod;
    @BindView(R.id.layer_aco) ConstraintLayout layerAco;
    @BindView(R.id.value_aco) TextView valueAco;
    @BindView(R.id.line_aco) View lineAco;
    @BindView(R.id.layer_twa) ConstraintLayout layerTwa;
    @BindView(R.id.btn_ok) TextView mBtnOK;

    /**
     * The constructor sets these. activity supplies the fragment manager for profile popups.
     * scheduleData may be null, and every use of it checks for that. attTraceData is dereferenced
     * without a check, so it must be non-null by the time onCreate runs.
     */
    public AppCompatActivity activity;
    public ScheduleData scheduleData;
    public AttTraceData attTraceData;

    public AbNormalDialog(AppCompatActivity activity, ScheduleData scheduleData, AttTraceData attTraceData) {
        super(activity);
        this.activity = activity;
        this.scheduleData = scheduleData;
        this.attTraceData = attTraceData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_abnormal);
        // Binding must follow setContentView so the views exist, and refreshLayers needs the bound
        // fields, so these three calls must stay in this order.
        ButterKnife.bind(this);
        refreshLayers();
    }

    /**
     * Can be called again after binding to redraw from the current attTraceData and scheduleData.
     * Each call replaces the OK listener and sets every layer's visibility again, but the divider
     * lines are only ever hidden here, never made visible again.
     */
    public void refreshLayers() {
        mBtnOK.setOnClickListener(v -> onOkClick(v));

        // isAbnormal is checked separately for each layer, so any combination of layers can be
        // visible at the same time.
        if(WorkplaceUtils.isAbnormal(attTraceData.abnormalNsa)) {
            layerNsa.setVisibility(View.VISIBLE);
        } else {
            layerNsa.setVisibility(View.GONE);
        }

        // The Mod layer has two independent parts: modPunch, driven by isModify, and
        // approvalPunchOut, driven by isRequest. The layer itself can be visible with both parts
        // hidden when neither flag is set.
        if(WorkplaceUtils.isAbnormal(attTraceData.abnormalMod)) {
            layerMod.setVisibility(View.VISIBLE);

            if (WorkplaceUtils.isFlagSet(attTraceData.isModify)) {
                modPunch.setVisibility(View.VISIBLE);
                // These are looked up inside modPunch so they resolve to its own children and not
                // to the views with the same ids inside approvalPunchOut.
                TextView title = modPunch.findViewById(com.bumptech.glide.R.id.title);
                TextView scheduleBe = modPunch.findViewById(R.id.schedule_before);
                TextView workplaceBe = modPunch.findViewById(R.id.workplace_before);
                TextView scheduleAf = modPunch.findViewById(R.id.schedule_after);
                TextView workplaceAf = modPunch.findViewById(R.id.workplace_after);

                ConstraintLayout userLayer = modPunch.findViewById(R.id.layer_user);

                ModifyHistoryData modifyHistory = attTraceData.historyInfo;
                // With a history record, both the before and the after values come from it.
                // Without one (the else branch), only after values exist and the before fields
                // show a dash.
                if (modifyHistory != null) {
                    // modify history

                    if ("1".equals(modifyHistory.INOUT_TYPE)) {
                        // modify punch in
                        title.setText(R.string.mod_punch_in_title);
                        // INOUT_TYPE is a string here, and the "1".equals form tolerates null. "1"
                        // shows attendance times and "2" shows quitting times. Any other value
                        // leaves the title and both schedule texts unchanged.
                        scheduleBe.setText(DateFormats.reformat(modifyHistory.BE_ATTENDANCE_TIME, DateFormats.dateTimeFormat, DateFormats.displayFormat));
                        scheduleAf.setText(DateFormats.reformat(modifyHistory.AF_ATTENDANCE_TIME, DateFormats.dateTimeFormat, DateFormats.displayFormat));
                    } else if ("2".equals(modifyHistory.INOUT_TYPE)) {
                        // modify punch out
                        title.setText(R.string.mod_punch_out_title);
                        scheduleBe.setText(DateFormats.reformat(modifyHistory.BE_QUITTING_TIME, DateFormats.dateTimeFormat, DateFormats.displayFormat));
                        scheduleAf.setText(DateFormats.reformat(modifyHistory.AF_QUITTING_TIME, DateFormats.dateTimeFormat, DateFormats.displayFormat));
                    }

                    String workplaceBeFormat;
                    // A temp workplace name takes priority over the regular one. For example, a
                    // BE_TEMP_WORKPLACE_NAME of Site A gives the temp_workplace string followed by
                    // (Site A); otherwise the regular name is followed by codeSuffix of the code.
                    if (!TextUtils.isEmpty(modifyHistory.BE_TEMP_WORKPLACE_NAME)) {
                        workplaceBeFormat = getContext().getString(R.string.temp_workplace) + "(" + modifyHistory.BE_TEMP_WORKPLACE_NAME + ")";
                    } else {
                        workplaceBeFormat = modifyHistory.BE_WORKPLACE_NAME + WorkplaceUtils.codeSuffix(modifyHistory.BE_WORKPLACE_CODE);
                    }
                    // The code suffix is passed as the second argument whichever branch built the
                    // text. Before values use assignedHighlight and after values use
                    // actualHighlight.
                    CharSequence workplaceBeValue = WorkplaceUtils.formatWorkplace(workplaceBeFormat, WorkplaceUtils.codeSuffix(modifyHistory.BE_WORKPLACE_CODE), IOApp.assignedHighlight);
                    workplaceBe.setText(workplaceBeValue);

                    String workplaceAfFormat;
                    if (!TextUtils.isEmpty(modifyHistory.AF_TEMP_WORKPLACE_NAME)) {
                        workplaceAfFormat = getContext().getString(R.string.temp_workplace) + "(" + modifyHistory.AF_TEMP_WORKPLACE_NAME + ")";
                    } else {
                        workplaceAfFormat = modifyHistory.AF_WORKPLACE_NAME + WorkplaceUtils.codeSuffix(modifyHistory.AF_WORKPLACE_CODE);
                    }
                    CharSequence workplaceAfValue = WorkplaceUtils.formatWorkplace(workplaceAfFormat, WorkplaceUtils.codeSuffix(modifyHistory.AF_WORKPLACE_CODE), IOApp.actualHighlight);
                    workplaceAf.setText(workplaceAfValue);

                    // The modifier row appears only when the history names a modifying user. Its
                    // click handler captures that user, opens a ProfileDialogFragment for them,
                    // and does nothing if activity is null.
                    UserLegacy userInfo = modifyHistory.MODIFY_USER_INFO;
                    if (userInfo != null) {
                        userLayer.setVisibility(View.VISIBLE);
                        userLayer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity != null) {
                                    ProfileDialogFragment profileDialog = ProfileDialogFragment.newInstance(userInfo);
                                    WorkplaceUtils.showFragment(activity.getSupportFragmentManager(), profileDialog);
                                }
                            }
                        });

                        IProfileView profileImage = modPunch.findViewById(R.id.profile);
                        TextView name = modPunch.findViewById(R.id.name);
                        TextView date = modPunch.findViewById(R.id.date);
                        TextView desc = modPunch.findViewById(R.id.desc);

                        profileImage.setProfile(userInfo.ProfileImage, userInfo.IS_LEADER);
                        name.setText(userInfo.Name);
                        // In history mode the modified label is appended after modifyDt, while the
                        // single mode below shows modifyDt alone. Both modifyDt and modifyMemo
                        // come from attTraceData, not from the history record.
                        date.setText(DateFormats.reformat(attTraceData.modifyDt, DateFormats.dateTimeFormat, DateFormats.displayFormat) + " " + getContext().getString(R.string.modified));
                        // An empty or null memo hides the description line. Otherwise the line
                        // reads the device_alert_sub_03 label, a colon and the memo.
                        if (TextUtils.isEmpty(attTraceData.modifyMemo)) {
                            desc.setVisibility(View.GONE);
                        } else {
                            desc.setVisibility(View.VISIBLE);
                            desc.setText(getContext().getString(R.string.device_alert_sub_03) + " : " + attTraceData.modifyMemo);
                        }

                    } else {
                        userLayer.setVisibility(View.GONE);
                    }

                } else {
                    // single modify mode
                    if (attTraceData.getINOUT_TYPE() == 1) {
                        title.setText(R.string.mod_punch_in_title);
                        // getINOUT_TYPE is numeric here: 1 fills the after time from
                        // ATTENDANCE_TIME and 2 fills it from QUITTING_TIME. Any other value
                        // leaves the title and the after time unchanged.
                        scheduleAf.setText(DateFormats.reformat(attTraceData.getATTENDANCE_TIME(), DateFormats.dateTimeFormat, DateFormats.displayFormat));
                    } else if (attTraceData.getINOUT_TYPE() == 2) {
                        title.setText(R.string.mod_punch_out_title);
                        scheduleAf.setText(DateFormats.reformat(attTraceData.getQUITTING_TIME(), DateFormats.dateTimeFormat, DateFormats.displayFormat));
                    }
                    // With no history record there is no before data, so both before fields show a
                    // dash.
                    scheduleBe.setText("-");

                    workplaceBe.setText("-");

                    // Uses the same choice as the history branch (a temp name takes priority over
                    // the regular one), applied to the trace's current workplace.
                    String workplaceAfFormat;
                    if (!TextUtils.isEmpty(attTraceData.getTEMP_WORKPLACE_NAME())) {
                        workplaceAfFormat = getContext().getString(R.string.temp_workplace) + "(" + attTraceData.getTEMP_WORKPLACE_NAME() + ")";
                    } else {
                        workplaceAfFormat = attTraceData.getWORKPLACE_NAME() + WorkplaceUtils.codeSuffix(attTraceData.getWORKPLACE_CODE());
                    }
                    CharSequence workplaceAfValue = WorkplaceUtils.formatWorkplace(workplaceAfFormat, WorkplaceUtils.codeSuffix(attTraceData.getWORKPLACE_CODE()), IOApp.actualHighlight);
                    workplaceAf.setText(workplaceAfValue);

                    // In this mode the modifier comes from attTraceData.modifyUserInfo instead of
                    // a history record.
                    UserLegacy userInfo = attTraceData.modifyUserInfo;
                    if (userInfo != null) {
                        userLayer.setVisibility(View.VISIBLE);
                        userLayer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity != null) {
                                    ProfileDialogFragment profileDialog = ProfileDialogFragment.newInstance(userInfo);
                                    WorkplaceUtils.showFragment(activity.getSupportFragmentManager(), profileDialog);
                                }
                            }
                        });

                        IProfileView profileImage = modPunch.findViewById(R.id.profile);
                        TextView name = modPunch.findViewById(R.id.name);
                        TextView date = modPunch.findViewById(R.id.date);
                        TextView desc = modPunch.findViewById(R.id.desc);

                        profileImage.setProfile(userInfo.ProfileImage, userInfo.IS_LEADER);
                        name.setText(userInfo.Name);
                        date.setText(DateFormats.reformat(attTraceData.modifyDt, DateFormats.dateTimeFormat, DateFormats.displayFormat));
                        if (TextUtils.isEmpty(attTraceData.modifyMemo)) {
                            desc.setVisibility(View.GONE);
                        } else {
                            desc.setVisibility(View.VISIBLE);
                            desc.setText(getContext().getString(R.string.device_alert_sub_03) + " : " + attTraceData.modifyMemo);
                        }

                    } else {
                        userLayer.setVisibility(View.GONE);
                    }
                }

            } else {
                modPunch.setVisibility(View.GONE);
            }

            // The approvalPunchOut part is shown whenever isRequest is set, whatever the value of
            // isModify.
            if (WorkplaceUtils.isFlagSet(attTraceData.isRequest)) {
                approvalPunchOut.setVisibility(View.VISIBLE);
                // These are looked up inside approvalPunchOut so they resolve to its own copies of
                // the shared ids and not to the views inside modPunch.
                TextView scheduleBe = approvalPunchOut.findViewById(R.id.schedule_before);
                TextView scheduleAf = approvalPunchOut.findViewById(R.id.schedule_after);
                ConstraintLayout userLayer = approvalPunchOut.findViewById(R.id.layer_user);
                ConstraintLayout progressLayer = approvalPunchOut.findViewById(R.id.layer_progress);
                TextView result = approvalPunchOut.findViewById(R.id.result);

                // When approvalStatus is set, this part shows the requested quitting time as the
                // after value, plus a result line and the approver. Otherwise it shows the
                // recorded quitting time and the progress layer, with no result line or user row.
                if (WorkplaceUtils.isFlagSet(attTraceData.approvalStatus)) {
                    // Joda's parseDateTime throws on text that does not match dateTimeFormat, so
                    // getQUITTING_TIME and requestQuittingTime must be present and in that format
                    // whenever this branch runs.
                    DateTime quittingTime = DateFormats.dateTimeFormat.parseDateTime(attTraceData.getQUITTING_TIME());
                    DateTime requestQuittingTime = DateFormats.dateTimeFormat.parseDateTime(attTraceData.requestQuittingTime);
                    scheduleAf.setText(DateFormats.displayFormat.print(requestQuittingTime));

                    if (scheduleData != null && !TextUtils.isEmpty(scheduleData.SCH_QUITTING_TIME)) {
                        // SCH_QUITTING_TIME holds only a time, so it is parsed with timeFormat and
                        // moved onto the calendar date of the actual quitting time. For example, a
                        // scheduled 18:00 shows as 18:00 on the same day the person actually quit.
                        DateTime schTime = DateFormats.timeFormat.parseDateTime(scheduleData.SCH_QUITTING_TIME).withDate(quittingTime.getYear(), quittingTime.getMonthOfYear(), quittingTime.getDayOfMonth());
                        scheduleBe.setText(DateFormats.displayFormat.print(schTime));
                    } else {
                        scheduleBe.setText("-");
                    }
                    result.setVisibility(View.VISIBLE);
                    // The result sentence has the same shape as the Aco layer's, and the quitting
                    // time printed with timeFormat is passed as the highlighted part.
                    String resultFormat = DateFormats.displayFormat.print(quittingTime) + " " + getContext().getString(R.string.approval_mod_punch_out_done);
                    String highlightText = DateFormats.timeFormat.print(quittingTime);
                    result.setText(WorkplaceUtils.formatWorkplace(resultFormat, highlightText, IOApp.doneHighlight));

                    // Unlike the modPunch rows, this approver row is given no click listener. Its
                    // date is taken from modifyDt and followed by the expense_status_ok label.
                    UserLegacy userInfo = attTraceData.approvalUserInfo;
                    if (userInfo != null) {
                        userLayer.setVisibility(View.VISIBLE);
                        IProfileView profileImage = approvalPunchOut.findViewById(R.id.profile);
                        TextView name = approvalPunchOut.findViewById(R.id.name);
                        TextView date = approvalPunchOut.findViewById(R.id.date);
                        TextView desc = approvalPunchOut.findViewById(R.id.desc);

                        profileImage.setProfile(userInfo.ProfileImage, userInfo.IS_LEADER);
                        name.setText(userInfo.Name);
                        date.setText(DateFormats.reformat(attTraceData.modifyDt, DateFormats.dateTimeFormat, DateFormats.displayFormat) + " " + getContext().getString(R.string.expense_status_ok));
                        if (TextUtils.isEmpty(attTraceData.approvalMemo)) {
                            desc.setVisibility(View.GONE);
                        } else {
                            desc.setVisibility(View.VISIBLE);
                            desc.setText(getContext().getString(R.string.device_alert_sub_03) + " : " + attTraceData.approvalMemo);
                        }

                    } else {
                        userLayer.setVisibility(View.GONE);
                    }
                    // The progress layer is hidden once a status exists, which is the reverse of
                    // the else branch.
                    progressLayer.setVisibility(View.GONE);

                } else {
                    // getQUITTING_TIME must parse here for the same reason as above.
                    // requestQuittingTime is not read in this branch.
                    DateTime quittingTime = DateFormats.dateTimeFormat.parseDateTime(attTraceData.getQUITTING_TIME());
                    scheduleAf.setText(DateFormats.displayFormat.print(quittingTime));
                    if (scheduleData != null && !TextUtils.isEmpty(scheduleData.SCH_QUITTING_TIME)) {
                        DateTime schTime = DateFormats.timeFormat.parseDateTime(scheduleData.SCH_QUITTING_TIME).withDate(quittingTime.getYear(), quittingTime.getMonthOfYear(), quittingTime.getDayOfMonth());
                        scheduleBe.setText(DateFormats.displayFormat.print(schTime));
                    } else {
                        scheduleBe.setText("-");
                    }
                    result.setVisibility(View.GONE);
                    userLayer.setVisibility(View.GONE);
                    progressLayer.setVisibility(View.VISIBLE);
                }

            } else {
                approvalPunchOut.setVisibility(View.GONE);
            }
        } else {
            layerMod.setVisibility(View.GONE);
        }

        // The assigned workplace comes from the schedule, so Owa stays hidden when scheduleData is
        // null, even if the trace marks it abnormal.
        if(WorkplaceUtils.isAbnormal(attTraceData.abnormalOwa) && scheduleData != null) {
            layerOwa.setVisibility(View.VISIBLE);
            // The assigned side never uses a temp name. The actual side below prefers the trace's
            // temp workplace, as the Mod layer does.
            String assignedWorkplace = scheduleData.SCH_WORKPLACE_NAME + WorkplaceUtils.codeSuffix(scheduleData.SCH_WORKPLACE_CODE);
            assignedWorkplaceOwa.setText(WorkplaceUtils.formatWorkplace(assignedWorkplace, WorkplaceUtils.codeSuffix(scheduleData.SCH_WORKPLACE_CODE), IOApp.assignedHighlight));

            String actualWorkplace;
            if (!TextUtils.isEmpty(attTraceData.getTEMP_WORKPLACE_NAME())) {
                actualWorkplace = getContext().getString(R.string.temp_workplace) + "(" + attTraceData.getTEMP_WORKPLACE_NAME() + ")";
            } else {
                actualWorkplace = attTraceData.getWORKPLACE_NAME() + WorkplaceUtils.codeSuffix(attTraceData.getWORKPLACE_CODE());
            }
            actualWorkplaceOwa.setText(WorkplaceUtils.formatWorkplace(actualWorkplace, WorkplaceUtils.codeSuffix(attTraceData.getWORKPLACE_CODE()), IOApp.actualHighlight));
        } else {
            layerOwa.setVisibility(View.GONE);
        }

        if(WorkplaceUtils.isAbnormal(attTraceData.abnormalAco)) {
            layerAco.setVisibility(View.VISIBLE);
            // The sentence holds the full date and time, and only the time part is highlighted
            // inside it.
            String ok = DateFormats.reformat(attTraceData.getQUITTING_TIME(), DateFormats.dateTimeFormat, DateFormats.displayFormat) + " " + getContext().getString(R.string.approval_mod_punch_out_done);
            String highlight = DateFormats.reformat(attTraceData.getQUITTING_TIME(), DateFormats.dateTimeFormat, DateFormats.timeFormat);
            valueAco.setText(WorkplaceUtils.formatWorkplace(ok, highlight, IOApp.doneHighlight));
        } else {
            layerAco.setVisibility(View.GONE);
        }

        // Twa only has its visibility set: no content is filled in and it has no divider line.
        if(WorkplaceUtils.isAbnormal(attTraceData.abnormalTwa)) {
            layerTwa.setVisibility(View.VISIBLE);
        } else {
            layerTwa.setVisibility(View.GONE);
        }

        // Hides the divider of just one layer, the first visible one in the order Aco, Mod, Owa,
        // Nsa. For example, with Mod and Nsa visible only lineMod is hidden and lineNsa stays. If
        // none of these four layers is visible, no line changes.
        if(layerAco.getVisibility() == View.VISIBLE) {
            lineAco.setVisibility(View.GONE);
        } else if(layerMod.getVisibility() == View.VISIBLE) {
            lineMod.setVisibility(View.GONE);
        } else if(layerOwa.getVisibility() == View.VISIBLE) {
            lineOwa.setVisibility(View.GONE);
        } else if(layerNsa.getVisibility() == View.VISIBLE) {
            lineNsa.setVisibility(View.GONE);
        }
    }

    /**
     * OK closes the dialog and passes no result back to the caller.
     */
    private void onOkClick(View v) {
        dismiss();
    }
}
