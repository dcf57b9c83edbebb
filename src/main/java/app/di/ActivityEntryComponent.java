package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import me.obteno.io.architecture.account.JoinActivityInjector;
import me.obteno.io.architecture.account.AccountActivityInjector;
import me.obteno.io.architecture.fm.FMStaffActivityInjector;
import me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderActivityInjector;
import me.obteno.io.architecture.legoreport.LGRActivityComponent;
import me.obteno.io.architecture.legoreport.LGRDetailActivityComponent;
import me.obteno.io.architecture.todo.TodoLeaderActivityComponent;
import me.obteno.io.architecture.todo.TodoStaffActivityEntryPoint;

import approvaldetail.ApprovalDetailActivityInjector;
import approval.place.ApprovalPlaceActivityEntryPoint;
import attachment.AttachmentActivityEntryPoint;
import checklist.ChecklistActivityEntryPoint;
import checklist.ReportActivityEntryPoint;
import checklist.TimesheetActivityEntryPoint;
import component.ActivityComponent2;
import datefilter.DateFilterActivityEntryPoint;
import lab.LabActivityComponent;
import app.toolbar.TestActivityComponent;
import me.obteno.io.activity.main.MainActivityInjector;
import me.obteno.io.architecture.approvalV2.ApprovalV2ActivityEntryPoint;
import me.obteno.io.architecture.approvalV2.history.UserApprovalHistoryActivityEntryPoint;
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceEntryPoint;
import me.obteno.io.architecture.board.BoardActivityInjector;
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityEntryPoint;
import me.obteno.io.architecture.c2e.C2EActivityInjector;
import me.obteno.io.architecture.c2e.C2EDetailActivityInjector;
import me.obteno.io.architecture.common.camera.qr.QRCameraActivityEntryPoint;
import me.obteno.io.architecture.common.communication.CommunicationGroupSelectEntryPoint;
import me.obteno.io.architecture.expense.ExpenseActivityEntryPoint;
import me.obteno.io.architecture.expense.add.ExpenseAddActivityEntryPoint;
import me.obteno.io.architecture.fm.BelteLixActivityInjector;
import me.obteno.io.architecture.fm.BelteLixSubActivityInjector;
import me.obteno.io.architecture.group.GroupActivityInjector;
import me.obteno.io.architecture.leader.home.edit.LeaderHomeEditActivity_GeneratedInjector;
import me.obteno.io.architecture.leave.LeaveActivityEntryPoint;
import me.obteno.io.architecture.onboarding.OnBoardingActivityGeneratedInjector;
import me.obteno.io.architecture.ot.OTActivityInjector;
import me.obteno.io.architecture.place.add.PlaceAddActivityEntryPoint;
import me.obteno.io.architecture.place.file.PlaceFileActivityEntryPoint;
import me.obteno.io.architecture.place.request.WorkplaceRequestActivity_GeneratedInjector;
import me.obteno.io.architecture.plan.PlanAndFeaturesActivityEntryPoint;
import me.obteno.io.architecture.push.PushActivityEntryPoint;
import me.obteno.io.architecture.setting.SettingActivityEntryPoint;
import me.obteno.io.architecture.staff.menu.myprofile.image.ProfileImageActivityInjector;
import me.obteno.io.architecture.users.UsersActivityEntryPoint;
import me.obteno.io.architecture.users.detail.MyWorkHistoryActivityEntryPoint;
import me.obteno.io.architecture.users.detail.UserDetailActivityEntryPoint;
import reminder.ReminderComponent;
import roster.RosterActivityEntryPoint;
import injection.SearchActivityEntryPoint;
import app.inject.SurveyActivityComponent;
import tam.TAMActivityComponent;
import tam.TAMReportActivityEntryPoint;
import app.injection2.ZallaLinActivityInjector;
import app.ui.input2.InfoWebViewEntryPoint;

/**
 * Activity-level Hilt component that combines the entry points of the activities.
 */
public abstract class ActivityEntryComponent implements ActivityComponent,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent,
        MainActivityInjector,
        AccountActivityInjector,
        JoinActivityInjector,
        ApprovalDetailActivityInjector,
        ApprovalPlaceActivityEntryPoint,
        ApprovalV2ActivityEntryPoint,
        UserApprovalHistoryActivityEntryPoint,
        ApprovalWorkplaceEntryPoint,
        DateFilterActivityEntryPoint,
        BoardActivityInjector,
        BoardPostActivityEntryPoint,
        C2EActivityInjector,
        C2EDetailActivityInjector,
        SurveyActivityComponent,
        ChecklistActivityEntryPoint,
        ReportActivityEntryPoint,
        TimesheetActivityEntryPoint,
        SearchActivityEntryPoint,
        InfoWebViewEntryPoint,
        QRCameraActivityEntryPoint,
        CommunicationGroupSelectEntryPoint,
        ExpenseActivityEntryPoint,
        ExpenseAddActivityEntryPoint,
        BelteLixActivityInjector,
        BelteLixSubActivityInjector,
        FMStaffActivityInjector,
        QuaveTraLeaderActivityInjector,
        GroupActivityInjector,
        LeaderHomeEditActivity_GeneratedInjector,
        LeaveActivityEntryPoint,
        ReminderComponent,
        LGRActivityComponent,
        LGRDetailActivityComponent,
        AttachmentActivityEntryPoint,
        OnBoardingActivityGeneratedInjector,
        OTActivityInjector,
        PlaceAddActivityEntryPoint,
        PlaceFileActivityEntryPoint,
        ActivityComponent2,
        WorkplaceRequestActivity_GeneratedInjector,
        PlanAndFeaturesActivityEntryPoint,
        PushActivityEntryPoint,
        SettingActivityEntryPoint,
        ProfileImageActivityInjector,
        RosterActivityEntryPoint,
        TAMActivityComponent,
        TAMReportActivityEntryPoint,
        ZallaLinActivityInjector,
        LabActivityComponent,
        TestActivityComponent,
        TodoLeaderActivityComponent,
        TodoStaffActivityEntryPoint,
        UsersActivityEntryPoint,
        MyWorkHistoryActivityEntryPoint,
        UserDetailActivityEntryPoint,
        me.obteno.io.custom.activity.VideoActivityEntryPoint,
        me.obteno.io.feature.approval.ApprovalActivityEntryPoint,
        app.di.attendance.AttendanceApprovalEntryPoint,
        me.obteno.io.feature.attendance.notfound.assign.workplace.AssignWorkplaceActivityEntryPoint,
        attendance.AttendanceActivityEntryPoint,
        me.obteno.io.feature.document.DocumentActivityEntryPoint,
        me.obteno.io.feature.document.chatbot.ChatBotActivityEntryPoint,
        me.obteno.io.feature.leave.reminder.datechange.LeaveDateChangeActivityEntryPoint,
        me.obteno.io.feature.schedule.ScheduleCalendarActivityEntryPoint,
        me.obteno.io.feature.schedule.ScheduleExcelActivityEntryPoint,
        rosterwarning.RosterWarningActivityEntryPoint,
        clientsetting.ClientSettingActivityEntryPoint,
        me.obteno.io.feature.workplace.WorkplaceDetailActivityInjector,
        me.obteno.io.feature.workplace.WorkplaceExplorerActivityInjector,
        me.obteno.io.feature.workplace.managing.ManagingWorkplacesEntryPoint,
        me.obteno.io.ui.comment.CommentActivityEntryPoint,
        shift.ShiftActivityEntryPoint,
        me.obteno.io.ui.imagepicker.ImagePickerInjector,
        me.obteno.io.ui.reorder.ReorderInjector {

}
