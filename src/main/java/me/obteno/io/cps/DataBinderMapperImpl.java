package me.obteno.io.cps;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The app module's part of what the data-binding compiler generates: maps each bound layout to its
 * binding class, and checks the root tag ("layout/<name>_0") before creating the binding. Layouts
 * of the library modules are resolved by the mappers in collectDependencies.
 *
 * Binding classes and the library modules' mappers are looked up by name when first needed, so a
 * layout whose binding class is not in the build gives null here like a layout that is not
 * registered.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final class Entry {
    final String tag;
    final String bindingClass;

    Entry(String tag, String bindingClass) {
      this.tag = tag;
      this.bindingClass = bindingClass;
    }
  }

  private static final SparseArray<Entry> LAYOUTS = new SparseArray<>();

  static {
    LAYOUTS.put(R.layout.activity_user_detail, new Entry("layout/activity_user_detail_0", "app.binding.UserDetailBinding2"));
    LAYOUTS.put(R.layout.admin_profile, new Entry("layout/admin_profile_0", "app.binding.AdminProfileBinding2"));
    LAYOUTS.put(R.layout.approvalItem, new Entry("layout/approval_item_0", "app.binding.ApprovalItemBinding3"));
    LAYOUTS.put(R.layout.attach_file_2, new Entry("layout/attach_file_2_0", "app.binding.AttachFileBindingImpl"));
    LAYOUTS.put(R.layout.attach_file_card, new Entry("layout/attach_file_card_0", "app.binding.AttachFileBinding4"));
    LAYOUTS.put(R.layout.attendance_card, new Entry("layout/attendance_card_0", "app.binding.ProfileCardBinding4"));
    LAYOUTS.put(R.layout.attendance_feature, new Entry("layout/attendance_feature_0", "app.binding.AttendanceCardBinding2"));
    LAYOUTS.put(R.layout.avatar_item_2, new Entry("layout/avatar_item_2_0", "app.binding.TodoHeaderBindingImpl"));
    LAYOUTS.put(R.layout.base_layout, new Entry("layout/base_layout_0", "app.binding.HorizontalScrollBinding"));
    LAYOUTS.put(R.layout.base_layout2, new Entry("layout/base_layout2_0", "app.binding.SingleViewBinding3"));
    LAYOUTS.put(R.layout.boardCategoryItem, new Entry("layout/board_category_item_0", "app.binding.BoardCategoryItemBinding2"));
    LAYOUTS.put(R.layout.boardPost4, new Entry("layout/board_post4_0", "app.binding.BoardPostBinding5"));
    LAYOUTS.put(R.layout.board_detail_item, new Entry("layout/board_detail_item_0", "app.binding.BoardDetailBinding3"));
    LAYOUTS.put(R.layout.board_item, new Entry("layout/board_item_0", "app.binding.BoardItemBinding2"));
    LAYOUTS.put(R.layout.board_notice, new Entry("layout/board_notice_0", "app.binding.NoticeItemBinding"));
    LAYOUTS.put(R.layout.board_post2, new Entry("layout/board_post2_0", "app.binding.BoardPostBinding3"));
    LAYOUTS.put(R.layout.board_stats_category, new Entry("layout/board_stats_category_0", "app.binding.BoardStatsBinding"));
    LAYOUTS.put(R.layout.board_widget, new Entry("layout/board_widget_0", "app.binding.ActivityWidgetBinding"));
    LAYOUTS.put(R.layout.button_item, new Entry("layout/button_item_0", "app.binding.ButtonWidgetBinding"));
    LAYOUTS.put(R.layout.calendar_grid_day, new Entry("layout/calendar_grid_day_0", "app.binding.CalendarDayItemBinding"));
    LAYOUTS.put(R.layout.card_compose, new Entry("layout/card_compose_0", "app.binding.CardComposeBindingImpl"));
    LAYOUTS.put(R.layout.card_info, new Entry("layout/card_info_0", "app.binding.ReportWriterBinding"));
    LAYOUTS.put(R.layout.categoryItem, new Entry("layout/zz_board_category_group_0", "app.binding.CategoryItemBinding2"));
    LAYOUTS.put(R.layout.category_item, new Entry("layout/category_item_0", "app.binding.ImageVisibilityBinding"));
    LAYOUTS.put(R.layout.channel_cover_item, new Entry("layout/channel_cover_item_0", "app.binding.ChannelCoverBinding3"));
    LAYOUTS.put(R.layout.check_box_edit_text, new Entry("layout/check_box_edit_text_0", "app.binding.CheckBoxItemBinding3"));
    LAYOUTS.put(R.layout.check_in_timeline, new Entry("layout/check_in_timeline_0", "app.binding.CheckInTimelineBinding2"));
    LAYOUTS.put(R.layout.chip_group, new Entry("layout/chip_group_0", "app.binding.ChipGroupBinding2"));
    LAYOUTS.put(R.layout.clickable_item, new Entry("layout/clickable_item_0", "app.binding.MenuItemCardBindingImpl"));
    LAYOUTS.put(R.layout.comment, new Entry("layout/comment_0", "app.binding.CommentBindingImpl"));
    LAYOUTS.put(R.layout.component_tab, new Entry("layout/component_tab_0", "app.binding.TwoOptionTabBinding"));
    LAYOUTS.put(R.layout.compose_bottom_dialog, new Entry("layout/compose_bottom_dialog_0", "app.binding.ComposeCardBinding2"));
    LAYOUTS.put(R.layout.compose_host, new Entry("layout/compose_host_0", "app.binding.ComposeContentBinding"));
    LAYOUTS.put(R.layout.compose_view, new Entry("layout/compose_view_0", "app.binding.ComposeContainerBinding"));
    LAYOUTS.put(R.layout.constraint_item, new Entry("layout/constraint_item_0", "app.binding.IconBinding"));
    LAYOUTS.put(R.layout.constraint_text, new Entry("layout/constraint_text_0", "app.binding.SimpleTextBinding2"));
    LAYOUTS.put(R.layout.contact_channel, new Entry("layout/contact_channel_0", "app.binding.ChatChannelWidgetBinding"));
    LAYOUTS.put(R.layout.container_activity, new Entry("layout/container_activity_0", "app.binding.BoardBinding"));
    LAYOUTS.put(R.layout.content_header, new Entry("layout/content_header_0", "app.binding.DividerBinding3"));
    LAYOUTS.put(R.layout.data_item, new Entry("layout/data_item_0", "app.binding.FeatureIconBinding"));
    LAYOUTS.put(R.layout.dialog_abnormal_reason, new Entry("layout/dialog_abnormal_reason_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_agree_terms, new Entry("layout/dialog_agree_terms_0", "app.binding.AgreeTermsBinding2"));
    LAYOUTS.put(R.layout.dialog_ai_scan_image, new Entry("layout/dialog_ai_scan_image_0", "app.binding.LottieDialogBinding"));
    LAYOUTS.put(R.layout.dialog_already_registered, new Entry("layout/dialog_already_registered_0", "app.binding.AccountDialogBinding"));
    LAYOUTS.put(R.layout.dialog_approval_leave, new Entry("layout/dialog_approval_leave_0", "app.binding.ApprovalLeaveDetailBinding"));
    LAYOUTS.put(R.layout.dialog_approval_leave_reminder, new Entry("layout/dialog_approval_leave_reminder_0", "app.binding.ComposeBinding"));
    LAYOUTS.put(R.layout.dialog_approval_ot, new Entry("layout/dialog_approval_ot_0", "app.binding.ApprovalOtBindingImpl"));
    LAYOUTS.put(R.layout.dialog_approval_schedule, new Entry("layout/dialog_approval_schedule_0", "app.binding.ApprovalScheduleBinding2"));
    LAYOUTS.put(R.layout.dialog_attendance_trace, new Entry("layout/dialog_attendance_trace_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_attendance_trace_edit, new Entry("layout/dialog_attendance_trace_edit_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_basic_work_schedule, new Entry("layout/dialog_basic_work_schedule_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_basic_work_setting, new Entry("layout/dialog_basic_work_setting_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_board_category_select, new Entry("layout/dialog_board_category_select_0", "app.binding.BoardCategorySelectBinding2"));
    LAYOUTS.put(R.layout.dialog_board_empathy, new Entry("layout/dialog_board_empathy_0", "app.binding.BoardEmpathyBinding2"));
    LAYOUTS.put(R.layout.dialog_board_load_posting, new Entry("layout/dialog_board_load_posting_0", "app.binding.BoardPostingBinding2"));
    LAYOUTS.put(R.layout.dialog_board_notice_select, new Entry("layout/dialog_board_notice_select_0", "app.binding.BoardNoticeSelectBinding2"));
    LAYOUTS.put(R.layout.dialog_board_post_edit, new Entry("layout/dialog_board_post_edit_0", "app.binding.BoardPostEditBindingImpl"));
    LAYOUTS.put(R.layout.dialog_board_stats, new Entry("layout/dialog_board_stats_0", "app.binding.BoardStatsBinding3"));
    LAYOUTS.put(R.layout.dialog_chat_manager, new Entry("layout/dialog_chat_manager_0", "app.binding.ChatManagerBinding2"));
    LAYOUTS.put(R.layout.dialogCalendarTimeBottom, new Entry("layout/dialog_calendar_time_bottom_0", "app.binding.ComposeCardBinding2"));
    LAYOUTS.put(R.layout.dialog_comment, new Entry("layout/dialog_comment_0", "app.binding.CommentBindingImpl"));
    LAYOUTS.put(R.layout.dialog_comment_list, new Entry("layout/dialog_comment_list_0", "app.binding.CommentListBinding"));
    LAYOUTS.put(R.layout.dialog_contact_manager, new Entry("layout/dialog_contact_manager_0", "app.binding.ContactDetailBinding"));
    LAYOUTS.put(R.layout.dialog_dashboard_guide, new Entry("layout/dialog_dashboard_guide_0", "app.binding.PageDetailBinding"));
    LAYOUTS.put(R.layout.dialog_feature_detail, new Entry("layout/dialog_feature_detail_0", "app.binding.FeatureDetailBinding2"));
    LAYOUTS.put(R.layout.dialog_flexible_work_time, new Entry("layout/dialog_flexible_work_time_0", "app.binding.WorkTimeCalendarBinding"));
    LAYOUTS.put(R.layout.dialog_fm_data, new Entry("layout/dialog_fm_data_0", "app.binding.FMStaffDialogBinding"));
    LAYOUTS.put(R.layout.dialog_fm_input_detail, new Entry("layout/dialog_fm_input_detail_0", "app.binding.FmInputDetailBinding"));
    LAYOUTS.put(R.layout.dialog_fm_select_product, new Entry("layout/dialog_fm_select_product_0", "app.binding.FmSelectProductBinding2"));
    LAYOUTS.put(R.layout.dialog_free_trial_over, new Entry("layout/dialog_free_trial_over_0", "app.binding.ToolbarRecyclerBinding"));
    LAYOUTS.put(R.layout.dialog_group_add, new Entry("layout/dialog_group_add_0", "app.binding.GroupAddBinding2"));
    LAYOUTS.put(R.layout.dialog_image_crop, new Entry("layout/dialog_image_crop_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_image_viewer, new Entry("layout/dialog_image_viewer_0", "app.binding.ComposeContainerBinding"));
    LAYOUTS.put(R.layout.dialog_invite_history, new Entry("layout/dialog_invite_history_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_invite_status, new Entry("layout/dialog_invite_status_0", "app.binding.ComposeBinding"));
    LAYOUTS.put(R.layout.dialog_label_select, new Entry("layout/dialog_label_select_0", "app.binding.LabelSelectBinding2"));
    LAYOUTS.put(R.layout.dialog_leave_add, new Entry("layout/dialog_leave_add_0", "app.binding.FragmentLeaveAddBinding"));
    LAYOUTS.put(R.layout.dialog_leave_detail, new Entry("layout/dialog_leave_detail_0", "app.binding.LeaveDetailBinding2"));
    LAYOUTS.put(R.layout.dialog_leave_reminder_assigned, new Entry("layout/dialog_leave_reminder_assigned_0", "app.binding.ComposeContainerBinding"));
    LAYOUTS.put(R.layout.dialog_leave_reminder_need_request, new Entry("layout/dialog_leave_reminder_need_request_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_leave_reminder_status, new Entry("layout/dialog_leave_reminder_status_0", "app.binding.ComposeContainerBinding"));
    LAYOUTS.put(R.layout.dialog_leave_request, new Entry("layout/dialog_leave_request_0", "app.binding.LeaveRequestBindingImpl"));
    LAYOUTS.put(R.layout.dialog_leave_type_detail, new Entry("layout/dialog_leave_type_detail_0", "app.binding.LeaveTypeDetailBinding2"));
    LAYOUTS.put(R.layout.dialog_leave_unable_request, new Entry("layout/dialog_leave_unable_request_0", "app.binding.RecyclerListBinding2"));
    LAYOUTS.put(R.layout.dialog_lgr_simple, new Entry("layout/dialog_lgr_simple_0", "app.binding.LgrReportBinding"));
    LAYOUTS.put(R.layout.dialog_lgr_template_select, new Entry("layout/dialog_lgr_template_select_0", "app.binding.LegoTemplateSelectBindingImpl"));
    LAYOUTS.put(R.layout.dialog_location_check, new Entry("layout/dialog_location_check_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_my_profile, new Entry("layout/dialog_my_profile_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_on_boarding_guide, new Entry("layout/dialog_on_boarding_guide_0", "app.binding.OnBoardingGuideBinding"));
    LAYOUTS.put(R.layout.dialog_onboarding_guide, new Entry("layout/dialog_onboarding_guide_0", "app.binding.OnBoardingGuideBinding"));
    LAYOUTS.put(R.layout.dialog_ot_detail, new Entry("layout/dialog_ot_detail_0", "app.binding.OtDetailBindingImpl"));
    LAYOUTS.put(R.layout.dialog_ot_request, new Entry("layout/dialog_ot_request_0", "app.binding.OtRequestBindingImpl"));
    LAYOUTS.put(R.layout.dialog_password_expired, new Entry("layout/dialog_password_expired_0", "app.binding.PasswordExpiredBinding2"));
    LAYOUTS.put(R.layout.dialog_period_select, new Entry("layout/dialog_period_select_0", "app.binding.PickerCalendarFragmentBinding"));
    LAYOUTS.put(R.layout.dialog_place_detail_file, new Entry("layout/dialog_place_detail_file_0", "app.binding.PlaceDetailFileBinding2"));
    LAYOUTS.put(R.layout.dialog_place_detail_photo, new Entry("layout/dialog_place_detail_photo_0", "app.binding.PlaceDetailPhotoBinding2"));
    LAYOUTS.put(R.layout.dialog_place_leader_add, new Entry("layout/dialog_place_leader_add_0", "app.binding.PlaceLeaderAddBinding2"));
    LAYOUTS.put(R.layout.dialog_place_photo_detail, new Entry("layout/dialog_place_photo_detail_0", "app.binding.PhotoPageBinding"));
    LAYOUTS.put(R.layout.dialog_place_photo_page, new Entry("layout/dialog_place_photo_page_0", "app.binding.PlacePhotoPageBinding2"));
    LAYOUTS.put(R.layout.fragment_place_photo_main, new Entry("layout/fragment_place_photo_main_0", "app.binding.PlacePhotoMainBinding2"));
    LAYOUTS.put(R.layout.fragment_place_detail_main, new Entry("layout/fragment_place_detail_main_0", "app.binding.PlaceDetailMainBinding"));
    LAYOUTS.put(R.layout.dialog_place_detail_users, new Entry("layout/dialog_place_detail_users_0", "app.binding.PlaceDetailBindingImpl"));
    LAYOUTS.put(R.layout.dialog_fragment_place_detail_wifi_list, new Entry("layout/dialog_fragment_place_detail_wifi_list_0", "app.binding.PlaceDetailWifiListBinding"));
    LAYOUTS.put(R.layout.zz_place_file, new Entry("layout/zz_place_file_0", "app.binding.PlaceFileBinding2"));
    LAYOUTS.put(R.layout.dialog_profile_edit, new Entry("layout/dialog_profile_edit_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_schedule_change_history, new Entry("layout/dialog_schedule_change_history_0", "app.binding.ScheduleChangeHistoryBinding"));
    LAYOUTS.put(R.layout.dialog_search_full, new Entry("layout/dialog_search_full_0", "app.binding.SearchBarBinding"));
    LAYOUTS.put(R.layout.dialog_search_join, new Entry("layout/dialog_search_join_0", "app.binding.ContentPageBinding"));
    LAYOUTS.put(R.layout.dialog_search_real_time, new Entry("layout/dialog_search_real_time_0", "app.binding.SearchSelectedBinding"));
    LAYOUTS.put(R.layout.dialog_select_category, new Entry("layout/dialog_select_category_0", "app.binding.CategorySearchBindingImpl"));
    LAYOUTS.put(R.layout.dialog_setting_add_face, new Entry("layout/dialog_setting_add_face_0", "bindings.RectProfileBinding"));
    LAYOUTS.put(R.layout.dialog_setting_change_pass, new Entry("layout/dialog_setting_change_pass_0", "app.binding.ChangePassBinding"));
    LAYOUTS.put(R.layout.dialog_setting_language, new Entry("layout/dialog_setting_language_0", "app.binding.SettingItemsBinding"));
    LAYOUTS.put(R.layout.dialog_setting_push, new Entry("layout/dialog_setting_push_0", "app.binding.SettingPushBinding2"));
    LAYOUTS.put(R.layout.dialog_share, new Entry("layout/dialog_share_0", "app.binding.ShareFragmentBinding2"));
    LAYOUTS.put(R.layout.dialog_tam_result, new Entry("layout/dialog_tam_result_0", "app.binding.TamResultBinding"));
    LAYOUTS.put(R.layout.dialog_task_undo_reason, new Entry("layout/dialog_task_undo_reason_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_todo_create_repeat, new Entry("layout/dialog_todo_create_repeat_0", "app.binding.RepeatDialogBinding"));
    LAYOUTS.put(R.layout.dialog_todo_edit_entry, new Entry("layout/dialog_todo_edit_entry_0", "app.binding.LeaderDialogBinding"));
    LAYOUTS.put(R.layout.dialog_todo_generate_load, new Entry("layout/dialog_todo_generate_load_0", "app.binding.TodoGenerateLoadDialogBinding"));
    LAYOUTS.put(R.layout.dialog_todo_request_rework, new Entry("layout/dialog_todo_request_rework_0", "app.binding.TodoReworkBinding2"));
    LAYOUTS.put(R.layout.dialog_todo_work_detail, new Entry("layout/dialog_todo_work_detail_0", "app.binding.TodoWorkDetailBinding2"));
    LAYOUTS.put(R.layout.zz_workplace_todo_list, new Entry("layout/zz_workplace_todo_list_0", "app.binding.TodoPlaceMainBinding2"));
    LAYOUTS.put(R.layout.dialog_try_demo, new Entry("layout/dialog_try_demo_0", "app.binding.AccountDialogBinding3"));
    LAYOUTS.put(R.layout.dialog_update_notice, new Entry("layout/dialog_update_notice_0", "app.binding.CarouselBinding"));
    LAYOUTS.put(R.layout.dialog_user_board_select, new Entry("layout/dialog_user_board_select_0", "app.binding.UserBoardSelectBinding2"));
    LAYOUTS.put(R.layout.dialog_fragment_user_add, new Entry("layout/dialog_fragment_user_add_0", "dm.FragmentUserAddBindingImpl"));
    LAYOUTS.put(R.layout.dialog_user_edit, new Entry("layout/dialog_user_edit_0", "app.binding.UserEditBinding2"));
    LAYOUTS.put(R.layout.dialog_user_invite, new Entry("layout/dialog_user_invite_0", "app.binding.ComposeBinding"));
    LAYOUTS.put(R.layout.dialog_work_create, new Entry("layout/dialog_work_create_0", "app.binding.WorkCreateBinding2"));
    // the work-create list's add row (AddWidgetViewHolder inflates it through WorkCreateAddBinding)
    LAYOUTS.put(R.layout.work_create_add, new Entry("layout/work_create_add_0", "app.binding.WorkCreateAddBinding2"));
    // the work-create list's header row (HeaderWidgetViewHolder inflates it through WorkCreateHeaderBinding, by alias)
    LAYOUTS.put(R.layout.workCreateHeader, new Entry("layout/work_create_header_0", "app.binding.WorkCreateHeaderBinding2"));
    // the number-range check row of the work-create and widget lists (NumberRangeCheckBoxHolder inflates it through NumberRangeBinding)
    LAYOUTS.put(R.layout.number_range, new Entry("layout/number_range_0", "app.binding.NumberRangeBindingImpl"));
    // rows that their holders inflate through the bindings' bases: the update notice's pages
    // (UpdateNoticeViewHolder), an attachment's video (AttachmentBinder), a retailer (RetailerViewHolder),
    // a select widget (SelectWidgetHolder)
    LAYOUTS.put(R.layout.updateNotice, new Entry("layout/update_notice_0", "app.binding.UpdateNoticeBinding2"));
    LAYOUTS.put(R.layout.videoItem, new Entry("layout/video_item_0", "app.binding.VideoItemBinding2"));
    LAYOUTS.put(R.layout.retailerItem, new Entry("layout/retailer_item_0", "app.binding.RetailerItemBinding2"));
    LAYOUTS.put(R.layout.selectWidget, new Entry("layout/select_widget_0", "app.binding.SelectWidgetBinding2"));
    // the TAM result dialog's segment rows (SegmentAdapter: the full row when values are permitted, else the summary)
    LAYOUTS.put(R.layout.tamResult, new Entry("layout/tam_result_0", "app.binding.SegmentResultBinding3"));
    LAYOUTS.put(R.layout.dialog_work_history_record, new Entry("layout/dialog_work_history_record_0", "app.binding.WorkHistoryTabBinding"));
    LAYOUTS.put(R.layout.dialog_workplace_approval_history, new Entry("layout/dialog_workplace_approval_history_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.dialog_zalla_lin_add, new Entry("layout/dialog_zalla_lin_add_0", "app.binding.ZallaLinAddBinding"));
    LAYOUTS.put(R.layout.dialog_zalla_lin_detail, new Entry("layout/dialog_zalla_lin_detail_0", "app.binding.ZallaLinDetailBindingImpl"));
    // the device alert dialog of the demo sign-in (FragmentIds.DEVICE_ALERT was the plain number 44)
    LAYOUTS.put(R.layout.zz_device_alert, new Entry("layout/zz_device_alert_0", "app.binding.DeviceAlertBindingImpl"));
    // the approval manager dialog of the approval detail dialogs (FragmentIds.APPROVAL_MANAGER was the plain number 7)
    LAYOUTS.put(R.layout.zz_approval_manager, new Entry("layout/zz_approval_manager_0", "app.binding.ApprovalManagerBindingImpl"));
    // the check-in detail opened from it (FragmentIds.zallaLinCheckInDetail was the plain number 301)
    LAYOUTS.put(R.layout.zz_zalla_lin_check_in_detail, new Entry("layout/zz_zalla_lin_check_in_detail_0", "app.binding.ZallaLinCheckInDetailBinding2"));
    // the profile dialog opened from members' photos and names (FragmentIds.PROFILE_DIALOG was the plain number 122)
    LAYOUTS.put(R.layout.zz_profile_dialog, new Entry("layout/zz_profile_dialog_0", "app.binding.ProfileFragmentBinding"));
    // the board post detail's issue solve dialog (FragmentIds.ISSUE_SOLVE was the plain number 77)
    LAYOUTS.put(R.layout.zz_issue_solve, new Entry("layout/zz_issue_solve_0", "app.binding.IssueSolveBinding2"));
    // the board post's history dialog (FragmentIds.BOARD_POST_HISTORY was the plain number 28) and its rows, inflated by their alias
    LAYOUTS.put(R.layout.zz_board_post_history, new Entry("layout/zz_board_post_history_0", "app.binding.BoardPostHistoryBinding2"));
    LAYOUTS.put(R.layout.boardPostHistoryItem, new Entry("layout/board_post_history_item_0", "app.binding.BoardPostHistoryItemBinding2"));
    // the workplace detail's visit history dialog (FragmentIds.PLACE_DETAIL_VISIT_HISTORY was the plain number 115)
    LAYOUTS.put(R.layout.zz_place_detail_visit_history, new Entry("layout/zz_place_detail_visit_history_0", "databinding.PlaceDetailVisitHistoryBindingImpl"));
    // its rows grouped by date (by their alias) and its compact rows
    LAYOUTS.put(R.layout.placeVisitHistory, new Entry("layout/zz_place_visit_history_item_0", "app.binding.PlaceVisitHistoryItemBinding"));
    LAYOUTS.put(R.layout.visit_history_item, new Entry("layout/visit_history_item_0", "app.binding.PlaceVisitHistoryBinding4"));
    LAYOUTS.put(R.layout.direction_header, new Entry("layout/direction_header_0", "app.binding.WorkDirectionHeaderBinding"));
    LAYOUTS.put(R.layout.disclaimer_html, new Entry("layout/disclaimer_html_0", "app.binding.CountCardBinding"));
    LAYOUTS.put(R.layout.divider_item, new Entry("layout/divider_item_0", "app.binding.DividerBinding6"));
    LAYOUTS.put(R.layout.edit_item, new Entry("layout/edit_item_0", "app.binding.SearchBarBinding3"));
    LAYOUTS.put(R.layout.empty_item, new Entry("layout/empty_item_0", "app.binding.ConstraintLayoutBinding"));
    LAYOUTS.put(R.layout.empty_layout, new Entry("layout/empty_layout_0", "app.binding.SimpleItemBinding5"));
    LAYOUTS.put(R.layout.empty_state, new Entry("layout/empty_state_0", "app.binding.ConstraintOnlyBinding"));
    LAYOUTS.put(R.layout.emptyStateHolder, new Entry("layout/empty_state_0", "app.binding.ViewPlaceholderBinding"));
    LAYOUTS.put(R.layout.empty_widget, new Entry("layout/empty_widget_0", "app.binding.EmptyWidgetBinding2"));
    LAYOUTS.put(R.layout.expense_card, new Entry("layout/expense_card_0", "app.binding.PlanFeatureBinding2"));
    LAYOUTS.put(R.layout.expense_check, new Entry("layout/expense_check_0", "app.binding.ExpenseCheckBinding2"));
    LAYOUTS.put(R.layout.feature_desc, new Entry("layout/feature_desc_0", "app.binding.TitleBinding3"));
    LAYOUTS.put(R.layout.feature_detail_bottom, new Entry("layout/feature_detail_bottom_0", "app.binding.TextActionBinding"));
    LAYOUTS.put(R.layout.feature_edit, new Entry("layout/feature_edit_0", "app.binding.FeatureEditBinding2"));
    LAYOUTS.put(R.layout.feature_item, new Entry("layout/feature_item_0", "app.binding.FeatureItemBinding6"));
    LAYOUTS.put(R.layout.feature_item_2, new Entry("layout/feature_item_2_0", "app.binding.FeatureCardBinding"));
    LAYOUTS.put(R.layout.feature_title, new Entry("layout/feature_title_0", "app.binding.FeatureTitleBinding2"));
    LAYOUTS.put(R.layout.file_item, new Entry("layout/file_item_0", "app.binding.FileItemBinding2"));
    LAYOUTS.put(R.layout.footer_layout, new Entry("layout/footer_layout_0", "binding.FooterBinding"));
    LAYOUTS.put(R.layout.four_view, new Entry("layout/four_view_0", "app.binding.ConstraintBindingOne"));
    LAYOUTS.put(R.layout.formEdit, new Entry("layout/form_edit_0", "app.binding.WorkplaceEditBinding2"));
    LAYOUTS.put(R.layout.fragmentMain, new Entry("layout/fragment_main_0", "app.binding.MainItemBinding"));
    LAYOUTS.put(R.layout.fragmentStaff, new Entry("layout/fragment_staff_0", "app.binding.StaffBinding"));
    LAYOUTS.put(R.layout.fragment_account, new Entry("layout/fragment_account_0", "app.binding.AccountPagerBinding"));
    LAYOUTS.put(R.layout.fragment_approval_history, new Entry("layout/fragment_approval_history_0", "app.binding.ApprovalHistoryBindingImpl"));
    LAYOUTS.put(R.layout.fragment_approval_v2, new Entry("layout/fragment_approval_v2_0", "app.binding.ApprovalV2Binding2"));
    LAYOUTS.put(R.layout.fragment_attendance_main, new Entry("layout/fragment_attendance_main_0", "app.binding.DetailBinding"));
    LAYOUTS.put(R.layout.fragment_attendance_sub, new Entry("layout/fragment_attendance_sub_0", "app.binding.AttendanceSubBinding2"));
    LAYOUTS.put(R.layout.fragment_attendance_user, new Entry("layout/fragment_attendance_user_0", "app.binding.AttendanceUserBinding"));
    LAYOUTS.put(R.layout.zz_attendance_detail_dialog, new Entry("layout/zz_attendance_detail_dialog_0", "databinding.AttendanceDetailDialogBindingImpl"));
    LAYOUTS.put(R.layout.user_profile_item, new Entry("layout/user_profile_item_0", "app.binding.UserProfileBinding3"));
    LAYOUTS.put(R.layout.fragment_belte_lix_ss_detail_sub, new Entry("layout/fragment_belte_lix_ss_detail_sub_0", "app.binding.RecyclerListBinding4"));
    LAYOUTS.put(R.layout.fragment_belte_lix_ss_trend, new Entry("layout/fragment_belte_lix_ss_trend_0", "app.binding.BelteLixSSTrendBindingImpl"));
    LAYOUTS.put(R.layout.fragment_board_detail, new Entry("layout/fragment_board_detail_0", "app.binding.BoardDetailBinding2"));
    LAYOUTS.put(R.layout.fragment_board_home, new Entry("layout/fragment_board_home_0", "app.binding.BoardHomeBindingImpl"));
    LAYOUTS.put(R.layout.fragment_board_my_page, new Entry("layout/fragment_board_my_page_0", "app.binding.BoardMyPageBinding2"));
    LAYOUTS.put(R.layout.fragment_board_post_detail, new Entry("layout/fragment_board_post_detail_0", "app.binding.BoardPostDetailBinding2"));
    LAYOUTS.put(R.layout.fragment_board_select, new Entry("layout/fragment_board_select_0", "app.binding.BoardSelectBinding2"));
    LAYOUTS.put(R.layout.fragment_c2e_main, new Entry("layout/fragment_c2e_main_0", "app.binding.C2EMainBinding2"));
    LAYOUTS.put(R.layout.fragment_compose_dialog, new Entry("layout/fragment_compose_dialog_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_expense_history, new Entry("layout/fragment_expense_history_0", "app.binding.ExpenseHistoryBinding"));
    LAYOUTS.put(R.layout.fragment_expense_input, new Entry("layout/fragment_expense_input_0", "app.binding.ExpenseInputBindingImpl"));
    LAYOUTS.put(R.layout.expense_item, new Entry("layout/expense_item_0", "app.binding.ExpenseItemBinding2"));
    LAYOUTS.put(R.layout.expense_history_item, new Entry("layout/expense_history_item_0", "app.binding.ExpenseHistoryItemBinding2"));
    LAYOUTS.put(R.layout.item_day_calendar, new Entry("layout/item_day_calendar_0", "app.binding.DayCalendarItemBinding"));
    LAYOUTS.put(R.layout.item_lgr_template, new Entry("layout/item_lgr_template_0", "app.binding.LgrTemplateItemBindingImpl"));
    LAYOUTS.put(R.layout.lgrTemplateSelect, new Entry("layout/lgr_template_select_0", "app.binding.LegoTemplateBinding"));
    LAYOUTS.put(R.layout.recycler_title, new Entry("layout/recycler_title_0", "app.binding.TextListBinding"));
    LAYOUTS.put(R.layout.fragment_expense_detail, new Entry("layout/fragment_expense_detail_0", "app.binding.ExpenseDetailBinding"));
    LAYOUTS.put(R.layout.fragment_expense_duplicated, new Entry("layout/fragment_expense_duplicated_0", "app.binding.ExpenseAddBinding4"));
    LAYOUTS.put(R.layout.fragment_expense_main, new Entry("layout/fragment_expense_main_0", "app.binding.ExpenseMainBinding2"));
    LAYOUTS.put(R.layout.fragment_expense_select, new Entry("layout/fragment_expense_select_0", "app.binding.ExpenseAddBinding2"));
    LAYOUTS.put(R.layout.fragment_group_list, new Entry("layout/fragment_group_list_0", "app.binding.GroupListBinding2"));
    LAYOUTS.put(R.layout.fragment_join_account, new Entry("layout/fragment_join_account_0", "app.binding.SignupFormBindingImpl"));
    LAYOUTS.put(R.layout.fragment_join_face, new Entry("layout/fragment_join_face_0", "app.binding.SignupFormBinding"));
    LAYOUTS.put(R.layout.fragment_join_valid_number, new Entry("layout/fragment_join_valid_number_0", "app.binding.JoinValidNumberBinding2"));
    LAYOUTS.put(R.layout.fragment_leader_approval, new Entry("layout/fragment_leader_approval_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_leader_home, new Entry("layout/fragment_leader_home_0", "app.binding.LeaderHomeBinding2"));
    LAYOUTS.put(R.layout.fragment_leader_main, new Entry("layout/fragment_leader_main_0", "app.binding.LeaderBinding"));
    LAYOUTS.put(R.layout.fragment_leader_menu, new Entry("layout/fragment_leader_menu_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_leave_history, new Entry("layout/fragment_leave_history_0", "app.binding.LeaveHistoryBinding2"));
    LAYOUTS.put(R.layout.fragment_lgr_bookmark, new Entry("layout/fragment_lgr_bookmark_0", "app.binding.BookmarkBinding"));
    LAYOUTS.put(R.layout.fragment_lgr_detail, new Entry("layout/fragment_lgr_detail_0", "app.binding.LegoReportDetailBinding3"));
    LAYOUTS.put(R.layout.fragment_lgr_home, new Entry("layout/fragment_lgr_home_0", "app.binding.LegoReportHomeBinding2"));
    LAYOUTS.put(R.layout.fragment_lgr_my_report, new Entry("layout/fragment_lgr_my_report_0", "app.binding.LGRMyReportBinding"));
    LAYOUTS.put(R.layout.fragment_lgr_search, new Entry("layout/fragment_lgr_search_0", "app.binding.LegoReportSearchBinding2"));
    LAYOUTS.put(R.layout.fragment_login_main, new Entry("layout/fragment_login_main_0", "app.binding.SignInBindingImpl"));
    LAYOUTS.put(R.layout.fragment_maternity_detail, new Entry("layout/fragment_maternity_detail_0", "app.binding.MaternityDetailBinding2"));
    LAYOUTS.put(R.layout.fragment_maternity_main, new Entry("layout/fragment_maternity_main_0", "app.binding.MaternityMainBinding2"));
    LAYOUTS.put(R.layout.fragment_my_work_history, new Entry("layout/fragment_my_work_history_0", "app.binding.WorkHistoryBinding3"));
    LAYOUTS.put(R.layout.fragment_on_boarding_name, new Entry("layout/fragment_on_boarding_name_0", "app.binding.OnBoardingWelcomeBinding"));
    LAYOUTS.put(R.layout.fragment_on_boarding_rate_plan, new Entry("layout/fragment_on_boarding_rate_plan_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_on_boarding_setting_guide, new Entry("layout/fragment_on_boarding_setting_guide_0", "app.binding.OnBoardingSettingGuideFragmentBinding"));
    LAYOUTS.put(R.layout.fragment_onboarding_main, new Entry("layout/fragment_onboarding_main_0", "dm.FragmentOnboardingMainBinding"));
    LAYOUTS.put(R.layout.fragment_onboarding_setting, new Entry("layout/fragment_onboarding_setting_0", "databinding.OnboardingSettingBinding"));
    LAYOUTS.put(R.layout.fragment_ot_leader_main, new Entry("layout/fragment_ot_leader_main_0", "app.binding.OtLeaderMainBindingImpl"));
    LAYOUTS.put(R.layout.fragment_ot_main, new Entry("layout/fragment_ot_main_0", "app.binding.OtMainBinding"));
    LAYOUTS.put(R.layout.fragment_place_add_location, new Entry("layout/fragment_place_add_location_0", "app.binding.PlaceAddFragmentBinding"));
    LAYOUTS.put(R.layout.zz_place_add_face, new Entry("layout/zz_place_add_face_0", "app.binding.AddPlaceBinding"));
    LAYOUTS.put(R.layout.zz_place_add_address, new Entry("layout/zz_place_add_address_0", "app.binding.PlaceAddAddressBinding2"));
    LAYOUTS.put(R.layout.zz_address_search, new Entry("layout/zz_address_search_0", "app.binding.DividerBinding2"));
    LAYOUTS.put(R.layout.zz_place_add_select_item, new Entry("layout/zz_place_add_select_item_0", "app.binding.ItemWorkplaceBinding"));
    LAYOUTS.put(R.layout.fragment_place_add_photo, new Entry("layout/fragment_place_add_photo_0", "app.binding.PlaceAddPhotoBinding2"));
    LAYOUTS.put(R.layout.fragment_place_add_select, new Entry("layout/fragment_place_add_select_0", "app.binding.PlaceAddSelectBinding2"));
    LAYOUTS.put(R.layout.fragment_profile_registration, new Entry("layout/fragment_profile_registration_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_push, new Entry("layout/fragment_push_0", "app.binding.PushBinding2"));
    LAYOUTS.put(R.layout.fragment_quave_tra_leader, new Entry("layout/fragment_quave_tra_leader_0", "app.binding.QuaveTraLeaderBinding"));
    LAYOUTS.put(R.layout.fragment_quave_tra_product, new Entry("layout/fragment_quave_tra_product_0", "app.binding.QuaveTraProductBinding2"));
    LAYOUTS.put(R.layout.fragment_quave_tra_product_group_trend, new Entry("layout/fragment_quave_tra_product_group_trend_0", "app.binding.QuaveTraProductGroupTrendBinding"));
    LAYOUTS.put(R.layout.fragment_reset_password, new Entry("layout/fragment_reset_password_0", "app.binding.ResetPasswordBinding2"));
    LAYOUTS.put(R.layout.fragment_reset_valid_account, new Entry("layout/fragment_reset_valid_account_0", "app.binding.ResetValidAccountBinding2"));
    LAYOUTS.put(R.layout.fragment_reset_valid_email, new Entry("layout/fragment_reset_valid_email_0", "app.binding.ResetValidEmailBinding"));
    LAYOUTS.put(R.layout.fragment_search_board, new Entry("layout/fragment_search_board_0", "app.binding.SearchBoardBinding2"));
    LAYOUTS.put(R.layout.fragment_search_custom, new Entry("layout/fragment_search_custom_0", "app.binding.SearchBarBinding2"));
    LAYOUTS.put(R.layout.fragment_search_grade, new Entry("layout/fragment_search_grade_0", "app.binding.SearchGradeBinding2"));
    LAYOUTS.put(R.layout.fragment_search_group, new Entry("layout/fragment_search_group_0", "app.binding.SearchGroupBinding2"));
    LAYOUTS.put(R.layout.fragment_search_place, new Entry("layout/fragment_search_place_0", "app.binding.SearchPlaceBindingImpl"));
    LAYOUTS.put(R.layout.fragment_search_position_screen, new Entry("layout/fragment_search_position_screen_0", "app.binding.SearchPositionBinding2"));
    LAYOUTS.put(R.layout.fragment_search_real_time_basic, new Entry("layout/fragment_search_real_time_basic_0", "app.binding.SearchRealTimeBinding2"));
    // the basic page's rows, inflated by their alias
    LAYOUTS.put(R.layout.layoutSearchResultItem, new Entry("layout/layout_search_result_item_0", "app.binding.SearchResultItemBinding2"));
    LAYOUTS.put(R.layout.fragment_search_real_time_group, new Entry("layout/fragment_search_real_time_group_0", "app.binding.SearchRealTimeGroupBinding"));
    LAYOUTS.put(R.layout.fragment_search_real_time_place, new Entry("layout/fragment_search_real_time_place_0", "app.binding.SearchRealTimePlaceBinding"));
    LAYOUTS.put(R.layout.fragment_search_real_time_user, new Entry("layout/fragment_search_real_time_user_0", "app.binding.SearchRealTimeUserBinding2"));
    LAYOUTS.put(R.layout.fragment_search_todo, new Entry("layout/fragment_search_todo_0", "app.binding.SearchTodoBinding2"));
    LAYOUTS.put(R.layout.fragment_search_user, new Entry("layout/fragment_search_user_0", "app.binding.SearchUserFragmentBinding"));
    LAYOUTS.put(R.layout.fragment_setting_app_info, new Entry("layout/fragment_setting_app_info_0", "app.binding.SettingAppInfoBinding"));
    LAYOUTS.put(R.layout.fragment_setting_delete_account, new Entry("layout/fragment_setting_delete_account_0", "app.binding.SettingDeleteAccountBinding"));
    LAYOUTS.put(R.layout.fragment_setting_delete_account_success, new Entry("layout/fragment_setting_delete_account_success_0", "app.binding.SettingBinding"));
    LAYOUTS.put(R.layout.fragment_setting_main, new Entry("layout/fragment_setting_main_0", "app.binding.SettingToolbarBinding2"));
    LAYOUTS.put(R.layout.fragment_setting_marketing_terms, new Entry("layout/fragment_setting_marketing_terms_0", "app.binding.SettingMarketingTermsBinding2"));
    LAYOUTS.put(R.layout.fragment_sign_up, new Entry("layout/fragment_sign_up_0", "app.binding.SignupBinding"));
    LAYOUTS.put(R.layout.fragment_sign_up_account, new Entry("layout/fragment_sign_up_account_0", "app.binding.SignUpAccountBinding2"));
    LAYOUTS.put(R.layout.fragment_sign_up_auth, new Entry("layout/fragment_sign_up_auth_0", "app.binding.SignUpAuthFragmentBinding"));
    LAYOUTS.put(R.layout.fragment_sign_up_basic, new Entry("layout/fragment_sign_up_basic_0", "app.binding.SignUpBasicBinding2"));
    LAYOUTS.put(R.layout.fragment_sign_up_success, new Entry("layout/fragment_sign_up_success_0", "app.binding.SignUpSuccessBinding2"));
    LAYOUTS.put(R.layout.fragment_simple, new Entry("layout/fragment_simple_0", "app.binding.SimpleViewBinding3"));
    LAYOUTS.put(R.layout.fragment_staff_menu, new Entry("layout/fragment_staff_menu_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_staff_task, new Entry("layout/fragment_staff_task_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_tam_leader_detail, new Entry("layout/fragment_tam_leader_detail_0", "app.binding.TamLeaderDetailBindingImpl"));
    LAYOUTS.put(R.layout.fragment_tam_leader_main, new Entry("layout/fragment_tam_leader_main_0", "app.binding.TamLeaderMainBinding2"));
    LAYOUTS.put(R.layout.fragment_template_list, new Entry("layout/fragment_template_list_0", "app.binding.TemplateListBinding2"));
    LAYOUTS.put(R.layout.fragment_test, new Entry("layout/fragment_test_0", "app.binding.ToolbarCardsBinding"));
    LAYOUTS.put(R.layout.fragment_test_stat, new Entry("layout/fragment_test_stat_0", "app.binding.ChartBinding2"));
    LAYOUTS.put(R.layout.fragment_todo_components, new Entry("layout/fragment_todo_components_0", "app.binding.TodoComponentsBindingImpl"));
    LAYOUTS.put(R.layout.fragment_todo_create, new Entry("layout/fragment_todo_create_0", "app.binding.TodoCreateBinding8"));
    LAYOUTS.put(R.layout.fragment_todo_create_basic_setting, new Entry("layout/fragment_todo_create_basic_setting_0", "app.binding.TodoCreateBindingImpl"));
    LAYOUTS.put(R.layout.fragment_todo_create_period, new Entry("layout/fragment_todo_create_period_0", "app.binding.TodoCreateBinding9Impl"));
    LAYOUTS.put(R.layout.fragment_todo_create_task, new Entry("layout/fragment_todo_create_task_0", "app.binding.TodoCreateBinding"));
    LAYOUTS.put(R.layout.fragment_todo_create_title, new Entry("layout/fragment_todo_create_title_0", "app.binding.TodoCreateBinding3"));
    LAYOUTS.put(R.layout.fragment_todo_detail, new Entry("layout/fragment_todo_detail_0", "app.binding.TodoDetailItemBinding3"));
    LAYOUTS.put(R.layout.fragment_todo_management, new Entry("layout/fragment_todo_management_0", "app.binding.TodoManagementBinding2"));
    LAYOUTS.put(R.layout.fragment_todo_result_detail, new Entry("layout/fragment_todo_result_detail_0", "app.binding.TodoResultDetailBinding2"));
    LAYOUTS.put(R.layout.fragment_todo_result_question, new Entry("layout/fragment_todo_result_question_0", "app.binding.ToolbarTabPagerBinding"));
    LAYOUTS.put(R.layout.fragment_todo_result_task, new Entry("layout/fragment_todo_result_task_0", "app.binding.LeaderResultBinding"));
    LAYOUTS.put(R.layout.fragment_todo_staff_detail, new Entry("layout/fragment_todo_staff_detail_0", "app.binding.TodoStaffDetailBinding2"));
    LAYOUTS.put(R.layout.fragment_todo_staff_main, new Entry("layout/fragment_todo_staff_main_0", "app.binding.TodoStaffMainBinding2"));
    LAYOUTS.put(R.layout.fragment_todo_staff_result, new Entry("layout/fragment_todo_staff_result_0", "app.binding.TodoStaffResultBindingImpl"));
    LAYOUTS.put(R.layout.fragment_todo_status, new Entry("layout/fragment_todo_status_0", "app.binding.TodoStatusBinding2"));
    LAYOUTS.put(R.layout.fragment_user_lego_report, new Entry("layout/fragment_user_lego_report_0", "app.binding.LegoReportBindingImpl"));
    LAYOUTS.put(R.layout.fragment_user_ot, new Entry("layout/fragment_user_ot_0", "app.binding.UserOTBinding"));
    LAYOUTS.put(R.layout.fragment_user_profile, new Entry("layout/fragment_user_profile_0", "app.binding.UserProfileBinding6"));
    LAYOUTS.put(R.layout.fragment_user_todo, new Entry("layout/fragment_user_todo_0", "app.binding.UserTodoBinding2"));
    LAYOUTS.put(R.layout.fragment_users_v2, new Entry("layout/fragment_users_v2_0", "app.binding.ComposeHostBinding2"));
    LAYOUTS.put(R.layout.fragment_work_history_record_sub, new Entry("layout/fragment_work_history_record_sub_0", "app.binding.WorkHistoryRecordBinding2"));
    LAYOUTS.put(R.layout.fragment_zalla_lin, new Entry("layout/fragment_zalla_lin_0", "app.binding.ZallaLinBinding3"));
    LAYOUTS.put(R.layout.fragment_zalla_lin_not_found, new Entry("layout/fragment_zalla_lin_not_found_0", "app.binding.ZallaLinNotFoundBinding2"));
    LAYOUTS.put(R.layout.fragment_temp_workplace_select, new Entry("layout/fragment_temp_workplace_select_0", "app.binding.TodoMainBinding"));
    LAYOUTS.put(R.layout.fragment_temp_workplace_input, new Entry("layout/fragment_temp_workplace_input_0", "app.binding.ZallaLinInputBinding2"));
    LAYOUTS.put(R.layout.item_zalla_lin, new Entry("layout/item_zalla_lin_0", "app.binding.ZallaLinBinding"));
    LAYOUTS.put(R.layout.widget_no_workplace, new Entry("layout/widget_no_workplace_0", "app.binding.NoWorkplaceWidgetBinding2"));
    LAYOUTS.put(R.layout.widget_check_box, new Entry("layout/widget_check_box_0", "app.binding.CheckBoxWidgetBinding2"));
    LAYOUTS.put(R.layout.g_target_info, new Entry("layout/g_target_info_0", "app.binding.GroupBinding"));
    LAYOUTS.put(R.layout.grid_category, new Entry("layout/grid_category_0", "app.binding.PlanFeatureBinding"));
    LAYOUTS.put(R.layout.group_select, new Entry("layout/group_select_0", "app.binding.GroupItemBinding5"));
    LAYOUTS.put(R.layout.group_select_item, new Entry("layout/group_select_item_0", "app.binding.GroupSelectItemBinding2"));
    LAYOUTS.put(R.layout.group_start_layout, new Entry("layout/group_start_layout_0", "binding.BaseLayoutBinding"));
    LAYOUTS.put(R.layout.guideline_item, new Entry("layout/guideline_item_0", "app.binding.ListItemBinding9"));
    LAYOUTS.put(R.layout.header, new Entry("layout/header_0", "app.binding.ReportTagBinding"));
    LAYOUTS.put(R.layout.icon_title_item, new Entry("layout/icon_title_item_0", "app.binding.ImageTextItemBinding"));
    LAYOUTS.put(R.layout.imageFrame, new Entry("layout/image_frame_0", "app.binding.SimpleLayoutBinding2"));
    LAYOUTS.put(R.layout.imageTextItem, new Entry("layout/image_text_item_2_0", "app.binding.ItemIconBinding"));
    LAYOUTS.put(R.layout.image_row, new Entry("layout/image_row_0", "app.binding.PlaceLeaderAddBinding3"));
    LAYOUTS.put(R.layout.image_text_item, new Entry("layout/image_text_item_0", "app.binding.ItemActionBinding2"));
    LAYOUTS.put(R.layout.image_text_item_3, new Entry("layout/image_text_item_3_0", "app.binding.SummaryItemBinding2"));
    LAYOUTS.put(R.layout.inflatable, new Entry("layout/inflatable_0", "app.binding.SingleViewBinding5"));
    LAYOUTS.put(R.layout.info_row, new Entry("layout/info_row_0", "app.binding.WorkInfoBinding"));
    LAYOUTS.put(R.layout.input, new Entry("layout/input_0", "app.binding.InputItemBinding"));
    LAYOUTS.put(R.layout.input_item, new Entry("layout/input_item_0", "app.binding.EditTextBinding4"));
    LAYOUTS.put(R.layout.io_schedule_view_template4, new Entry("layout/io_schedule_view_template4_0", "app.binding.ItemDetailBinding"));
    LAYOUTS.put(R.layout.item, new Entry("layout/item_0", "app.binding.TodoItemCardBinding"));
    LAYOUTS.put(R.layout.item_approval_profile, new Entry("layout/item_approval_profile_0", "app.binding.ProfileItemBinding2"));
    LAYOUTS.put(R.layout.item_attach_image, new Entry("layout/item_attach_image_0", "app.binding.AttachImageItemBinding"));
    LAYOUTS.put(R.layout.item_attendance, new Entry("layout/item_attendance_0", "app.binding.AttendanceBinding2"));
    LAYOUTS.put(R.layout.item_board_post, new Entry("layout/item_board_post_0", "app.binding.BoardPostBinding"));
    LAYOUTS.put(R.layout.item_brand, new Entry("layout/item_brand_0", "app.binding.BrandItemBinding"));
    LAYOUTS.put(R.layout.item_card_base, new Entry("layout/item_card_base_0", "app.binding.CardItemBinding5"));
    LAYOUTS.put(R.layout.item_card_detail, new Entry("layout/item_card_detail_0", "app.binding.SettingsItemBinding"));
    LAYOUTS.put(R.layout.item_check_in, new Entry("layout/item_check_in_0", "app.binding.StatusTextBinding"));
    LAYOUTS.put(R.layout.item_check_in_title, new Entry("layout/item_check_in_title_0", "app.binding.CheckInTitleBinding2"));
    LAYOUTS.put(R.layout.item_copy_delete, new Entry("layout/item_copy_delete_0", "app.binding.CopyDeleteWidgetBinding"));
    LAYOUTS.put(R.layout.item_edit, new Entry("layout/item_edit_0", "app.binding.LiveDataEditTextBinding"));
    LAYOUTS.put(R.layout.item_edit_text, new Entry("layout/item_edit_text_0", "app.binding.EditTextWidgetBindingImpl"));
    LAYOUTS.put(R.layout.item_emoji_user, new Entry("layout/item_emoji_user_0", "app.binding.EmojiUserItemBinding"));
    LAYOUTS.put(R.layout.item_feature, new Entry("layout/item_feature_0", "app.binding.FeatureItemBinding4"));
    LAYOUTS.put(R.layout.item_file_attach, new Entry("layout/item_file_attach_0", "app.binding.FileAttachItemBinding"));
    LAYOUTS.put(R.layout.item_group_move, new Entry("layout/item_group_move_0", "app.binding.GroupMoveItemBinding"));
    LAYOUTS.put(R.layout.item_leave_grant, new Entry("layout/item_leave_grant_0", "app.binding.LeaveGrantBinding2"));
    LAYOUTS.put(R.layout.item_lego_report_block, new Entry("layout/item_lego_report_block_0", "app.binding.LegoReportBinding2"));
    LAYOUTS.put(R.layout.item_list_with_icon, new Entry("layout/item_list_with_icon_0", "app.binding.ScheduleItemBinding"));
    LAYOUTS.put(R.layout.item_model_detail, new Entry("layout/item_model_detail_0", "app.binding.InfoRowBindingImpl"));
    LAYOUTS.put(R.layout.item_panel, new Entry("layout/item_panel_0", "app.binding.ItemPanelBindingImpl"));
    LAYOUTS.put(R.layout.item_product, new Entry("layout/item_product_0", "app.binding.ProductItemBinding"));
    LAYOUTS.put(R.layout.item_product_card, new Entry("layout/item_product_card_0", "app.binding.ScheduleBinding"));
    LAYOUTS.put(R.layout.item_product_group, new Entry("layout/item_product_group_0", "app.binding.ProductGroupItemBinding"));
    LAYOUTS.put(R.layout.item_profile_card, new Entry("layout/item_profile_card_0", "app.binding.ProfileCardBinding"));
    LAYOUTS.put(R.layout.item_report_block, new Entry("layout/item_report_block_0", "app.binding.LegoReportBlockBinding5"));
    LAYOUTS.put(R.layout.report_block_text, new Entry("layout/report_block_text_0", "app.binding.ReportBlockTextBinding"));
    LAYOUTS.put(R.layout.list_item_lego_report_detail_header, new Entry("layout/list_item_lego_report_detail_header_0", "app.binding.LegoReportBlockBinding16"));
    // the report detail's block rows: photo, single choice and its choices, multiple choice, signature, date and time, grid, check list
    LAYOUTS.put(R.layout.report_block, new Entry("layout/report_block_0", "app.binding.LegoReportBlockBinding3"));
    LAYOUTS.put(R.layout.zz_lgr_choice_list, new Entry("layout/zz_lgr_choice_list_0", "app.binding.LegoReportDetailBinding"));
    LAYOUTS.put(R.layout.reportBlockSubChoice, new Entry("layout/report_block_sub_choice_0", "app.binding.ReportSubChoiceBinding3"));
    LAYOUTS.put(R.layout.zz_lgr_choice_group, new Entry("layout/zz_lgr_choice_group_0", "app.binding.LegoReportBlockBinding8"));
    LAYOUTS.put(R.layout.zz_lgr_signature_block, new Entry("layout/zz_lgr_signature_block_0", "databinding.ReportBlockBindingImpl"));
    LAYOUTS.put(R.layout.zz_lgr_date_block, new Entry("layout/zz_lgr_date_block_0", "app.binding.LegoReportDetailBinding2"));
    LAYOUTS.put(R.layout.list_item_lego_report_detail_date_header, new Entry("layout/list_item_lego_report_detail_date_header_0", "app.binding.LegoReportBlockBinding12"));
    LAYOUTS.put(R.layout.report_block_card, new Entry("layout/report_block_card_0", "app.binding.LegoReportBinding5"));
    LAYOUTS.put(R.layout.zz_lgr_check_input, new Entry("layout/zz_lgr_check_input_0", "app.binding.ReportSubCheckBinding"));
    LAYOUTS.put(R.layout.item_report_block_check_input, new Entry("layout/item_report_block_check_input_0", "app.binding.ReportCheckBinding"));
    LAYOUTS.put(R.layout.zz_lgr_rows_block, new Entry("layout/zz_lgr_rows_block_0", "app.binding.LegoReportDetailBinding6"));
    LAYOUTS.put(R.layout.item_lego_report_sub_row, new Entry("layout/item_lego_report_sub_row_0", "app.binding.LegoReportSubRowBinding3"));
    // the staff, workplace, retailer and brand pickers (0301-0304): the row and the picker dialog
    LAYOUTS.put(R.layout.baseLegoReportDetail, new Entry("layout/base_lego_report_detail_0", "app.binding.LegoReportDetailBinding4"));
    LAYOUTS.put(R.layout.zz_lgr_drop_down, new Entry("layout/zz_lgr_drop_down_0", "app.binding.LegoReportDropDownBinding"));
    // the file block (0802) and its files' rows
    LAYOUTS.put(R.layout.zz_lgr_file_block, new Entry("layout/zz_lgr_file_block_0", "app.binding.LegoReportDetailBinding5"));
    LAYOUTS.put(R.layout.list_item_lego_report_detail_file_summary, new Entry("layout/list_item_lego_report_detail_file_summary_0", "app.binding.CardBinding2"));
    LAYOUTS.put(R.layout.zz_lgr_file_list, new Entry("layout/zz_lgr_file_list_0", "binding.LegoReportBlockBindingImpl"));
    LAYOUTS.put(R.layout.item_schedule, new Entry("layout/item_schedule_0", "app.binding.FeatureScheduleBinding"));
    LAYOUTS.put(R.layout.item_search_edit, new Entry("layout/item_search_edit_0", "app.binding.EditTextLiveDataBinding"));
    LAYOUTS.put(R.layout.item_setting, new Entry("layout/item_setting_0", "app.binding.TextClickBinding"));
    LAYOUTS.put(R.layout.item_setting_app_version, new Entry("layout/item_setting_app_version_0", "app.binding.TitledItemBinding"));
    LAYOUTS.put(R.layout.item_setting_switch, new Entry("layout/item_setting_switch_0", "app.binding.SwitchTextBinding"));
    LAYOUTS.put(R.layout.item_single_field, new Entry("layout/item_single_field_0", "app.binding.ClickableTextItemBinding"));
    LAYOUTS.put(R.layout.item_switch, new Entry("layout/item_switch_0", "app.binding.SwitchItemBinding2"));
    LAYOUTS.put(R.layout.item_target_rank, new Entry("layout/item_target_rank_0", "app.binding.TargetRankItemBinding2"));
    LAYOUTS.put(R.layout.item_templet_fail, new Entry("layout/item_templet_fail_0", "app.binding.TemplateItemBinding"));
    LAYOUTS.put(R.layout.item_text_triple_base, new Entry("layout/item_text_triple_base_0", "app.binding.ConstraintItemBinding2"));
    // the two leave type rows that profile_block (LeaveTypeListBinding) includes
    LAYOUTS.put(R.layout.list_item_leave_type_and_status, new Entry("layout/list_item_leave_type_and_status_0", "app.binding.ConstraintItemBinding2"));
    LAYOUTS.put(R.layout.item_user_profile, new Entry("layout/item_user_profile_0", "app.binding.ProfileBinding7"));
    LAYOUTS.put(R.layout.item_workplace, new Entry("layout/item_workplace_0", "app.binding.WorkplaceItemBinding3"));
    LAYOUTS.put(R.layout.item_workplace_detail, new Entry("layout/item_workplace_detail_0", "app.binding.WorkplaceCardBinding6"));
    LAYOUTS.put(R.layout.label, new Entry("layout/label_0", "app.binding.LabelItemBinding"));
    LAYOUTS.put(R.layout.layout_binding, new Entry("layout/layout_binding_0", "app.binding.ConstraintRootBinding"));
    LAYOUTS.put(R.layout.layoutOptionDialogItem, new Entry("layout/layout_option_dialog_item_0", "app.binding.CheckBoxItemBinding"));
    LAYOUTS.put(R.layout.layout_progress_leader, new Entry("layout/layout_progress_leader_0", "app.binding.ShimmerSkeletonBinding"));
    LAYOUTS.put(R.layout.layout_todo_info, new Entry("layout/layout_todo_info_0", "app.binding.TodoContentsBinding"));
    LAYOUTS.put(R.layout.layout_todo_simple_info, new Entry("layout/layout_todo_simple_info_0", "app.binding.TodoContentsBinding3"));
    LAYOUTS.put(R.layout.leader_card, new Entry("layout/leader_card_0", "app.binding.CardItemBinding6"));
    LAYOUTS.put(R.layout.leaderHomeEdit, new Entry("layout/leader_home_edit_0", "app.binding.LeaderHomeEditBinding2"));
    LAYOUTS.put(R.layout.leader_todo_item, new Entry("layout/leader_todo_item_0", "app.binding.TodoDetailBinding7"));
    LAYOUTS.put(R.layout.leave_grant, new Entry("layout/leave_grant_0", "app.binding.LeaveGrantBinding4"));
    LAYOUTS.put(R.layout.leave_usage, new Entry("layout/list_item_leave_usage_view_0", "app.binding.CountCardBinding"));
    LAYOUTS.put(R.layout.lego_report, new Entry("layout/lego_report_0", "app.binding.ReportDetailBinding2"));
    LAYOUTS.put(R.layout.lgr_base, new Entry("layout/lgr_base_0", "app.binding.LgrBaseBindingImpl"));
    LAYOUTS.put(R.layout.list_item_5, new Entry("layout/list_item_5_0", "app.binding.ClickableRowBinding"));
    LAYOUTS.put(R.layout.list_item_group_list_item2, new Entry("layout/list_item_group_list_item2_0", "app.binding.ClickableTextBinding3"));
    LAYOUTS.put(R.layout.list_item_leader_schedule_type, new Entry("layout/list_item_leader_schedule_type_0", "app.binding.TitleSubtitleBinding"));
    LAYOUTS.put(R.layout.list_item_comment, new Entry("layout/list_item_comment_0", "app.binding.CommentItemBinding2"));
    LAYOUTS.put(R.layout.loading_item, new Entry("layout/loading_item_0", "app.binding.ProgressLayoutBinding"));
    LAYOUTS.put(R.layout.map_widget, new Entry("layout/map_widget_0", "app.binding.MapWidgetBinding2"));
    LAYOUTS.put(R.layout.maternity_header, new Entry("layout/maternity_header_0", "app.binding.MaternityHeaderBinding2"));
    LAYOUTS.put(R.layout.maternity_item, new Entry("layout/maternity_item_0", "app.binding.MaternityItemBinding2"));
    LAYOUTS.put(R.layout.maternityHistory, new Entry("layout/maternity_history_0", "app.binding.MaternityHistoryBinding2"));
    LAYOUTS.put(R.layout.mem_target_info, new Entry("layout/mem_target_info_0", "app.binding.GroupNameBinding"));
    LAYOUTS.put(R.layout.motion_layout, new Entry("layout/motion_layout_0", "app.binding.MotionScrollBinding"));
    LAYOUTS.put(R.layout.number_edit, new Entry("layout/number_edit_0", "app.binding.TextInputBinding"));
    LAYOUTS.put(R.layout.option_item, new Entry("layout/option_item_0", "app.binding.ReportTextItemBinding"));
    LAYOUTS.put(R.layout.ot_request, new Entry("layout/ot_request_0", "app.binding.FaceActionItemBinding"));
    LAYOUTS.put(R.layout.page_plain_list, new Entry("layout/page_plain_list_0", "app.binding.ConstraintBinding2"));
    LAYOUTS.put(R.layout.player_layout, new Entry("layout/player_layout_0", "app.binding.VideoPlayerBinding"));
    LAYOUTS.put(R.layout.plan_and_features, new Entry("layout/plan_and_features_0", "app.binding.PlanFeaturesBinding"));
    LAYOUTS.put(R.layout.position, new Entry("layout/position_0", "app.binding.PositionCheckBoxBinding"));
    LAYOUTS.put(R.layout.presenter_item, new Entry("layout/presenter_item_0", "app.binding.SpannableTextBinding"));
    LAYOUTS.put(R.layout.product_detail_2, new Entry("layout/product_detail_2_0", "app.binding.ProductDetailBinding3"));
    LAYOUTS.put(R.layout.product_item, new Entry("layout/product_item_0", "app.binding.ProductDetailBinding"));
    LAYOUTS.put(R.layout.product_post, new Entry("layout/product_post_0", "app.binding.ItemActionBinding"));
    LAYOUTS.put(R.layout.profile_block, new Entry("layout/profile_block_0", "app.binding.LeaveTypeListBinding"));
    LAYOUTS.put(R.layout.profile_card, new Entry("layout/profile_card_0", "app.binding.ProfileCardBinding5"));
    LAYOUTS.put(R.layout.profile_item, new Entry("layout/profile_item_0", "app.binding.UserInfoBinding3"));
    LAYOUTS.put(R.layout.profile_item_5, new Entry("layout/profile_item_5_0", "app.binding.UserProfileBinding4"));
    LAYOUTS.put(R.layout.profile_list, new Entry("layout/profile_list_0", "app.binding.FaceHistoryBinding"));
    LAYOUTS.put(R.layout.profile_widget, new Entry("layout/profile_widget_0", "app.binding.WorkplaceWidgetBindingImpl"));
    LAYOUTS.put(R.layout.progressBar, new Entry("layout/progress_bar_0", "app.binding.ProgressLayoutBinding2"));
    LAYOUTS.put(R.layout.progress_timeline, new Entry("layout/progress_timeline_0", "app.binding.TimelineItemBinding"));
    LAYOUTS.put(R.layout.qr_scan, new Entry("layout/qr_scan_0", "app.binding.QrScanBindingImpl"));
    LAYOUTS.put(R.layout.recycler_fragment, new Entry("layout/recycler_fragment_0", "app.binding.CardListBinding"));
    LAYOUTS.put(R.layout.registered_account, new Entry("layout/registered_account_0", "app.binding.RegisteredAccountBindingImpl"));
    LAYOUTS.put(R.layout.report_block7, new Entry("layout/report_block7_0", "app.binding.ReportDetailBinding"));
    LAYOUTS.put(R.layout.report_block_13, new Entry("layout/report_block_13_0", "app.binding.LegoReportBlockBinding9"));
    LAYOUTS.put(R.layout.report_item, new Entry("layout/report_item_0", "app.binding.CommentItemBinding"));
    LAYOUTS.put(R.layout.report_sub_choice, new Entry("layout/report_sub_choice_0", "app.binding.ReportSubChoiceBinding2"));
    LAYOUTS.put(R.layout.report_sub_col, new Entry("layout/report_sub_col_0", "app.binding.LegoReportSubColBinding"));
    LAYOUTS.put(R.layout.report_sub_row, new Entry("layout/report_sub_row_0", "app.binding.LegoReportSubRowBinding"));
    LAYOUTS.put(R.layout.sales_summary, new Entry("layout/sales_summary_0", "app.binding.CardItemBinding2"));
    LAYOUTS.put(R.layout.schedule_item, new Entry("layout/schedule_item_0", "app.binding.LeaveUsageBinding"));
    LAYOUTS.put(R.layout.schedule_profile, new Entry("layout/schedule_profile_0", "app.binding.ApprovalDetailBinding2"));
    LAYOUTS.put(R.layout.search_dialog, new Entry("layout/search_dialog_0", "app.binding.SearchSelectBinding2"));
    LAYOUTS.put(R.layout.search_history, new Entry("layout/search_history_0", "app.binding.SearchHistoryItemBinding"));
    LAYOUTS.put(R.layout.search_input, new Entry("layout/search_input_0", "app.binding.PlaceLeaderAddItemBinding"));
    LAYOUTS.put(R.layout.search_item, new Entry("layout/search_item_0", "app.binding.SearchCustomItemBinding"));
    LAYOUTS.put(R.layout.segment_result, new Entry("layout/segment_result_0", "app.binding.SegmentResultBinding2"));
    LAYOUTS.put(R.layout.select_item, new Entry("layout/select_item_0", "app.binding.ChannelTextItemBinding"));
    LAYOUTS.put(R.layout.simple_check_widget, new Entry("layout/simple_check_widget_0", "app.binding.RadioCheckBinding"));
    LAYOUTS.put(R.layout.single_text_item, new Entry("layout/single_text_item_0", "app.binding.ClickableTextBinding4"));
    LAYOUTS.put(R.layout.staffProfile, new Entry("layout/staff_profile_0", "app.binding.StaffItemBinding2"));
    LAYOUTS.put(R.layout.staff_item, new Entry("layout/staff_item_0", "app.binding.StaffItemBinding"));
    LAYOUTS.put(R.layout.stats_item, new Entry("layout/stats_item_0", "app.binding.ProfileInfoBindingImpl"));
    LAYOUTS.put(R.layout.stocktake_wizard_choose_product_group_list_item, new Entry("layout/stocktake_wizard_choose_product_group_list_item_0", "app.binding.ProductGroupBinding"));
    LAYOUTS.put(R.layout.string_list_item, new Entry("layout/string_list_item_0", "databinding.LinearBindingBaseImpl"));
    LAYOUTS.put(R.layout.list_content, new Entry("layout/list_content_0", "app.binding.SingleLayoutBinding"));
    LAYOUTS.put(R.layout.switch_item, new Entry("layout/switch_item_0", "app.binding.PlanFeatureBinding3"));
    LAYOUTS.put(R.layout.task_subtask_negative_list_item, new Entry("layout/task_subtask_negative_list_item_0", "app.binding.TextIconBinding"));
    LAYOUTS.put(R.layout.templet_card, new Entry("layout/templet_card_0", "app.binding.ScheduleTemplateBinding2"));
    LAYOUTS.put(R.layout.templet_item, new Entry("layout/templet_item_0", "app.binding.SchTempletBinding"));
    LAYOUTS.put(R.layout.text_item, new Entry("layout/text_item_0", "app.binding.ConstraintTextBinding4"));
    LAYOUTS.put(R.layout.text_pair, new Entry("layout/text_pair_0", "app.binding.TextPairBinding2"));
    LAYOUTS.put(R.layout.text_switch, new Entry("layout/text_switch_0", "app.binding.SwitchItemBinding3"));
    LAYOUTS.put(R.layout.text_triple_item, new Entry("layout/text_triple_item_0", "app.binding.ClickableSummaryBinding"));
    LAYOUTS.put(R.layout.text_widget, new Entry("layout/text_widget_0", "app.binding.TextWidgetBinding2"));
    LAYOUTS.put(R.layout.three_text, new Entry("layout/three_text_0", "app.binding.ThreeTextLayoutBinding"));
    LAYOUTS.put(R.layout.title, new Entry("layout/title_0", "app.binding.TitleBinding2"));
    LAYOUTS.put(R.layout.title_item, new Entry("layout/title_item_0", "app.binding.TitleTextBinding"));
    LAYOUTS.put(R.layout.todoItem, new Entry("layout/todo_item_0", "app.binding.TodoItemBinding2"));
    LAYOUTS.put(R.layout.todo_answer_list, new Entry("layout/todo_answer_list_0", "app.binding.TodoResultBinding4"));
    LAYOUTS.put(R.layout.todo_detail_item, new Entry("layout/todo_detail_item_0", "app.binding.TodoDetailBinding11"));
    LAYOUTS.put(R.layout.todo_etc_item, new Entry("layout/todo_etc_item_0", "app.binding.TodoDetailBinding12"));
    LAYOUTS.put(R.layout.todo_generate_load, new Entry("layout/todo_generate_load_0", "app.binding.TodoTemplateItemBinding"));
    LAYOUTS.put(R.layout.todo_history, new Entry("layout/todo_history_0", "app.binding.TodoHistoryDetailBinding"));
    LAYOUTS.put(R.layout.todo_history_dialog, new Entry("layout/todo_history_dialog_0", "app.binding.TodoHistoryBinding2"));
    LAYOUTS.put(R.layout.todo_leader, new Entry("layout/todo_leader_0", "app.binding.TodoLeaderBinding3"));
    LAYOUTS.put(R.layout.todo_result, new Entry("layout/todo_result_0", "app.binding.TodoResultItemBinding"));
    LAYOUTS.put(R.layout.todo_result_item, new Entry("layout/todo_result_item_0", "app.binding.TodoResultItemBinding3"));
    LAYOUTS.put(R.layout.todo_result_question_choice, new Entry("layout/todo_result_question_choice_0", "app.binding.TodoResultQuestionChoiceBinding"));
    LAYOUTS.put(R.layout.todo_result_task, new Entry("layout/todo_result_task_0", "app.binding.TodoResultItemBindingImpl"));
    LAYOUTS.put(R.layout.todo_status, new Entry("layout/todo_status_0", "app.binding.TodoStatusBinding4"));
    LAYOUTS.put(R.layout.two_depth_item, new Entry("layout/two_depth_item_0", "app.binding.DepthItemBinding"));
    LAYOUTS.put(R.layout.user_item_3, new Entry("layout/user_item_3_0", "app.binding.UserLegacyBinding"));
    LAYOUTS.put(R.layout.user_profile, new Entry("layout/user_profile_0", "app.binding.UserInfoBinding"));
    LAYOUTS.put(R.layout.user_widget, new Entry("layout/user_widget_0", "app.binding.UserWidgetBinding2"));
    LAYOUTS.put(R.layout.view_progress_dot, new Entry("layout/view_progress_dot_0", "app.binding.ProgressDotBinding2"));
    LAYOUTS.put(R.layout.view_todo_contents, new Entry("layout/view_todo_contents_0", "app.binding.TodoDetailBinding3"));
    LAYOUTS.put(R.layout.web_view_layout, new Entry("layout/web_view_layout_0", "app.binding.WebViewBinding"));
    LAYOUTS.put(R.layout.widget_box, new Entry("layout/widget_box_0", "app.binding.BoxWidgetBinding2"));
    LAYOUTS.put(R.layout.work_direction_bottom, new Entry("layout/work_direction_bottom_0", "app.binding.WorkDirectionBottomBinding2"));
    LAYOUTS.put(R.layout.workplace_card_4, new Entry("layout/workplace_card_4_0", "app.binding.WorkplaceCardBinding5"));
    LAYOUTS.put(R.layout.workplace_info_main_task_board_row_list_item, new Entry("layout/workplace_info_main_task_board_row_list_item_0", "app.binding.WorkplaceBinding"));
    LAYOUTS.put(R.layout.workplace_item_4, new Entry("layout/workplace_item_4_0", "app.binding.WorkplaceItemBindingImpl"));
    LAYOUTS.put(R.layout.zallaLinEdit, new Entry("layout/zalla_lin_edit_0", "app.binding.ZallaLinEditBinding"));
    // the own attendance history: its chart card, section titles, day rows and their attendance block
    LAYOUTS.put(R.layout.schedule_bar_chart, new Entry("layout/schedule_bar_chart_0", "app.binding.ScheduleChartBinding2"));
    LAYOUTS.put(R.layout.single_text, new Entry("layout/single_text_0", "app.binding.LabelBinding2"));
    LAYOUTS.put(R.layout.attendance_item, new Entry("layout/attendance_item_0", "app.binding.ScheduleSummaryBinding"));
    LAYOUTS.put(R.layout.io_schedule_view_template1, new Entry("layout/io_schedule_view_template1_0", "app.binding.AddressDetailBinding"));
    LAYOUTS.put(R.layout.work_history_record_item, new Entry("layout/work_history_record_item_0", "app.binding.AttendanceFragmentBinding"));
    // schedules: the schedule change request dialog
    LAYOUTS.put(R.layout.zz_schedule_request, new Entry("layout/zz_schedule_request_0", "app.binding.ScheduleRequestBinding2"));
    // the own calendar's change history's rows (vb.ScheduleHistoryAdapter)
    LAYOUTS.put(R.layout.item_sch_history, new Entry("layout/item_sch_history_0", "app.binding.ItemSchHistoryBinding"));
    // its rows: the summary, a requested day (before and after)
    // the sales screen's rows: the frame around the category chart
    LAYOUTS.put(R.layout.sales_category_chart_container, new Entry("layout/sales_category_chart_container_0", "app.binding.SalesCategoryChartContainerBindingImpl"));
    // the sales category page (FragmentIds.FM_SALES_CATEGORY)
    LAYOUTS.put(R.layout.zz_fm_sales_category, new Entry("layout/zz_fm_sales_category_0", "binding.FmSalesCategoryBindingImpl"));
    LAYOUTS.put(R.layout.zz_fm_sales_product_group, new Entry("layout/zz_fm_sales_product_group_0", "binding.QuaveTraProductGroupBindingImpl"));
    LAYOUTS.put(R.layout.zz_fm_shelf_share_detail, new Entry("layout/zz_fm_shelf_share_detail_0", "app.binding.ShelfShareDetailBinding2"));
    LAYOUTS.put(R.layout.zz_fm_sales_product_item, new Entry("layout/zz_fm_sales_product_item_0", "app.binding.ProductItemBinding5"));
    LAYOUTS.put(R.layout.zz_fm_select_product_item, new Entry("layout/zz_fm_select_product_item_0", "app.binding.ProductItemBinding7"));
    // the sales brand detail (FragmentIds.FM_SALES_BRAND_DETAIL)
    LAYOUTS.put(R.layout.zz_fm_sales_brand_detail, new Entry("layout/zz_fm_sales_brand_detail_0", "app.binding.SalesBrandDetailBindingImpl"));
    // the leader's target ranking (FragmentIds.TAM_LEADER_RANK)
    LAYOUTS.put(R.layout.fragment_tam_leader_rank, new Entry("layout/fragment_tam_leader_rank_0", "app.binding.TamLeaderRankBinding"));
    // the leader's targets' rows: the list's card and the upcoming card, inflated by their aliases
    LAYOUTS.put(R.layout.tamLeaderTarget, new Entry("layout/tam_leader_target_0", "app.binding.ItemTargetBinding"));
    LAYOUTS.put(R.layout.layoutTargetItem, new Entry("layout/layout_target_item_0", "app.binding.TargetCardBinding"));
    // the field-marketing entry dialog's rows (app.adapter3.InputDetailAdapter): price, quantity, code and photo
    LAYOUTS.put(R.layout.image_edit, new Entry("layout/image_edit_0", "app.binding.PostEditorBinding"));
    LAYOUTS.put(R.layout.count_input_item, new Entry("layout/count_input_item_0", "app.binding.TextEditorBinding"));
    LAYOUTS.put(R.layout.chart_card_item, new Entry("layout/chart_card_item_0", "app.binding.ContentCardBinding"));
    // the sales product trend page (FragmentIds.FM_SALES_PRODUCT_TREND)
    LAYOUTS.put(R.layout.fragment_quave_tra_product_trend, new Entry("layout/fragment_quave_tra_product_trend_0", "app.binding.SalesProductTrendBindingImpl"));
    LAYOUTS.put(R.layout.item_profile, new Entry("layout/item_profile_0", "app.binding.LeaveItemBinding"));
    LAYOUTS.put(R.layout.postItem, new Entry("layout/post_item_0", "app.binding.ScheduleBinding2"));
    // groups
    LAYOUTS.put(R.layout.group_list_item, new Entry("layout/group_list_item_0", "app.binding.GroupNodeBinding"));
    LAYOUTS.put(R.layout.list_item_group_member_count, new Entry("layout/list_item_group_member_count_0", "app.binding.GroupListItemBinding4"));
    LAYOUTS.put(R.layout.zz_group_edit, new Entry("layout/zz_group_edit_0", "app.binding.GroupEditBinding2"));
    LAYOUTS.put(R.layout.dialog_group_menu, new Entry("layout/dialog_group_menu_0", "app.binding.GroupMenuBinding"));
    LAYOUTS.put(R.layout.dialog_group_menu_item, new Entry("layout/dialog_group_menu_item_0", "app.binding.DrawableTextBinding"));
    LAYOUTS.put(R.layout.list_item_group_edit, new Entry("layout/list_item_group_edit_0", "app.binding.GroupNodeItemBinding"));
    LAYOUTS.put(R.layout.list_item_group_edit_desc, new Entry("layout/list_item_group_edit_desc_0", "app.binding.GroupEditItemBinding2"));
    LAYOUTS.put(R.layout.edit_text_3, new Entry("layout/edit_text_3_0", "app.binding.EditTextLayoutBinding"));
    LAYOUTS.put(R.layout.zz_group_move, new Entry("layout/zz_group_move_0", "app.binding.GroupMoveBindingImpl"));
    LAYOUTS.put(R.layout.zz_user_face_history, new Entry("layout/zz_user_face_history_0", "databinding.FragmentFaceHistoryBindingImpl"));
    LAYOUTS.put(R.layout.zz_user_face_profile, new Entry("layout/zz_user_face_profile_0", "app.binding.ProfileItemBinding7"));
    LAYOUTS.put(R.layout.item_face_profile, new Entry("layout/item_face_profile_0", "app.binding.FaceHistoryItemBinding"));
    LAYOUTS.put(R.layout.zz_user_profile_edit, new Entry("layout/zz_user_profile_edit_0", "app.binding.ClickableTextBinding2"));
    LAYOUTS.put(R.layout.zz_user_leave, new Entry("layout/zz_user_leave_0", "app.binding.UserLeaveBinding2"));
    LAYOUTS.put(R.layout.zz_user_work_history, new Entry("layout/zz_user_work_history_0", "app.binding.UserWorkHistoryFragmentBinding"));
    LAYOUTS.put(R.layout.zz_user_board, new Entry("layout/zz_user_board_0", "app.binding.UserBoardBinding2"));
    LAYOUTS.put(R.layout.contactProfile, new Entry("layout/contact_profile_0", "app.binding.ChatCardBinding"));
    LAYOUTS.put(R.layout.move_group_item, new Entry("layout/move_group_item_0", "app.binding.GroupMoveItemBinding2"));
    LAYOUTS.put(R.layout.activityCommunicationGroupSelect, new Entry("layout/activity_communication_group_select_0", "app.binding.CommunicationBinding"));
    // to-dos: the to-do rows of the widget lists (workplace to-dos, staff list, search)
    LAYOUTS.put(R.layout.todoWidgetLayout, new Entry("layout/todo_widget_layout_0", "app.binding.WidgetBindingBaseImpl"));
    // the leader's result screen of a to-do (FragmentIds.TODO_RESULT) and its work card
    LAYOUTS.put(R.layout.fragment_todo_result, new Entry("layout/fragment_todo_result_0", "app.binding.TodoResultStatsBindingImpl"));
    LAYOUTS.put(R.layout.todo_result_card, new Entry("layout/todo_result_card_0", "app.binding.TodoResultCardBindingImpl"));
    // the staff to-do list's summary rows (the tasks asked again) and the leader's to-do edit dialog
    LAYOUTS.put(R.layout.todoSummary, new Entry("layout/todo_summary_0", "app.binding.TodoSummaryBindingImpl"));
    LAYOUTS.put(R.layout.dialog_todo_edit, new Entry("layout/dialog_todo_edit_0", "databinding.FragmentTodoCreateBindingImpl"));
    // the template rows of the leader's to-do template management list
    LAYOUTS.put(R.layout.todo_leader_item, new Entry("layout/todo_leader_item_0", "app.binding.TodoItemBinding3"));
    // the to-do result list's placeholder and task-type rows
    LAYOUTS.put(R.layout.simpleLayout, new Entry("layout/simple_layout_0", "app.binding.SingleViewBinding2"));
    LAYOUTS.put(R.layout.item_empty_card, new Entry("layout/item_empty_card_0", "app.binding.EmptyCardBindingImpl"));
    LAYOUTS.put(R.layout.fragment_places, new Entry("layout/fragment_places_0", "databinding.FragmentPlacesBindingImpl"));
    LAYOUTS.put(R.layout.fragment_place_list, new Entry("layout/fragment_place_list_0", "databinding.PlaceListFragmentBindingImpl"));
    LAYOUTS.put(R.layout.list_item_place_info6, new Entry("layout/list_item_place_info6_0", "databinding.PlaceInfoItemBindingImpl"));
    LAYOUTS.put(R.layout.fragment_place_map, new Entry("layout/fragment_place_map_0", "databinding.FragmentPlaceMapBindingImpl"));
    LAYOUTS.put(R.layout.list_item_place_info7, new Entry("layout/list_item_place_info7_0", "databinding.ListItemPlaceInfoBindingImpl"));
    LAYOUTS.put(R.layout.list_item_place_info_guide, new Entry("layout/list_item_place_info_guide_0", "databinding.ListItemPlaceInfoGuideBindingImpl"));
    LAYOUTS.put(R.layout.item_load_state, new Entry("layout/item_load_state_0", "databinding.ItemLoadStateBindingImpl"));
    LAYOUTS.put(R.layout.fragment_schedule_calendar_v3, new Entry("layout/fragment_schedule_calendar_v3_0", "databinding.FragmentScheduleCalendarV3BindingImpl"));
    LAYOUTS.put(R.layout.fragment_schedule_excel_v3, new Entry("layout/fragment_schedule_excel_v3_0", "databinding.FragmentScheduleExcelV3BindingImpl"));
    LAYOUTS.put(R.layout.activity_help_webview, new Entry("layout/activity_help_webview_0", "binding.ActivityHelpWebviewBindingImpl"));
    // work-create and widget rows that their holders inflate (InputWidgetViewHolder, YNCheckDirectionHolder by alias; YesNoCheckWidgetHolder)
    LAYOUTS.put(R.layout.WORK_CREATE_INPUT, new Entry("layout/work_create_input_0", "app.binding.WorkCreateInputBinding2"));
    LAYOUTS.put(R.layout.ynCheckDirection, new Entry("layout/yn_check_direction_0", "app.binding.YNCheckDirectionBinding2"));
    LAYOUTS.put(R.layout.yes_no_check_widget, new Entry("layout/yes_no_check_widget_0", "app.binding.YesNoCheckBinding2"));
    // the workplace add list's rows whose layouts were laid out for their bindings: the address check input, the delete-workplace title and the address card (by its alias)
    LAYOUTS.put(R.layout.place_address_input, new Entry("layout/place_address_input_0", "app.binding.PlaceCheckInputBinding"));
    LAYOUTS.put(R.layout.item_delete_workplace_title, new Entry("layout/item_delete_workplace_title_0", "app.binding.HintTextBinding"));
    LAYOUTS.put(R.layout.placeAddress, new Entry("layout/place_address_0", "app.binding.PlaceLeaderAddShowAddressesBinding"));
    LAYOUTS.put(R.layout.attTrace, new Entry("layout/att_trace_0", "app.binding.AttTraceItemBinding"));
    LAYOUTS.put(R.layout.report_header, new Entry("layout/report_header_0", "app.binding.TwoTextBinding"));
    LAYOUTS.put(R.layout.stats_summary, new Entry("layout/stats_summary_0", "app.binding.ScheduleDetailBinding2"));
    LAYOUTS.put(R.layout.recycler_list, new Entry("layout/recycler_list_0", "app.binding.RecyclerSectionBinding"));
    LAYOUTS.put(R.layout.commentWidget, new Entry("layout/comment_widget_0", "app.binding.CommentWidgetBinding2"));
    LAYOUTS.put(R.layout.radioButtonItem, new Entry("layout/radio_button_item_0", "app.binding.RadioButtonWidgetBinding"));
    LAYOUTS.put(R.layout.gradeItem, new Entry("layout/grade_item_0", "app.binding.GradeItemBinding2"));
    LAYOUTS.put(R.layout.ICON_ROW_LAYOUT, new Entry("layout/icon_row_layout_0", "app.binding.ProgressLinesBinding"));
    // the leader's to-do statistics map and its unassigned-task list (FragmentIds.todoStatisticsMap /
    // todoStatisticsListDialog were the plain numbers 294 / 293)
    LAYOUTS.put(R.layout.zz_todo_statistics_map, new Entry("layout/zz_todo_statistics_map_0", "app.binding.TodoStatisticsMapDialogBinding"));
    LAYOUTS.put(R.layout.zz_todo_statistics_list, new Entry("layout/zz_todo_statistics_list_0", "app.binding.LeaderDialogBinding2"));
    LAYOUTS.put(R.layout.list_item_place_detail_option_file_summary, new Entry("layout/list_item_place_detail_option_file_summary_0", "app.binding.AttachFileItemBinding2"));
    LAYOUTS.put(R.layout.actionDialog, new Entry("layout/action_dialog_0", "app.binding.CardItemBinding8"));
    LAYOUTS.put(R.layout.zz_attendance_stats_item, new Entry("layout/zz_attendance_stats_item_0", "app.binding.AttendanceItemBinding2"));
    LAYOUTS.put(R.layout.zz_approval_status_card, new Entry("layout/zz_approval_status_card_0", "app.binding.ProfileCardBinding3"));
    LAYOUTS.put(R.layout.list_item_brand, new Entry("layout/list_item_brand_0", "app.binding.BrandItemBinding3"));
    LAYOUTS.put(R.layout.baseLegoReportGroup, new Entry("layout/base_lego_report_group_0", "app.binding.LegoReportGroupItemBinding"));
    LAYOUTS.put(R.layout.documentGroupSelectItem, new Entry("layout/document_group_select_item_0", "app.binding.DocumentGroupItemBinding"));
    LAYOUTS.put(R.layout.document_group_item, new Entry("layout/document_group_item_0", "app.binding.DocumentGroupItemBinding3"));
    // the overtime lists' closing row (ItemListAdapter's MapSettingsModel, SimpleItemHolder)
    LAYOUTS.put(R.layout.settings_fragment_show_map_settings_frame, new Entry("layout/settings_fragment_show_map_settings_frame_0", "app.binding.LinearItemBinding"));
    // the overtime leader list's staff row (ProfileCardViewHolder; item_profile is LeaveItemBinding's)
    LAYOUTS.put(R.layout.zz_ot_leader_profile, new Entry("layout/zz_ot_leader_profile_0", "app.binding.ProfileBinding6"));
    // the translatable text view (IOTranslatableViewV2) of the comment and post content rows
    LAYOUTS.put(R.layout.translatableItem, new Entry("layout/translatable_item_0", "app.binding.TranslatableViewBinding"));
    // the board post detail's content rows (PostDetailViewHolder, SolveViewHolder, ContentViewHolder inflate BoardPostItemBinding4)
    LAYOUTS.put(R.layout.board_post_item, new Entry("layout/board_post_item_0", "app.binding.BoardPostSolvedBinding"));
    // and its other rows: the spacers (SpacerViewHolder), the activities' header (ActivitiesHeaderViewHolder, by its alias) and a comment's popup menu (CommentWidgetHolder, CommentHolder)
    LAYOUTS.put(R.layout.item_spacer, new Entry("layout/item_spacer_0", "app.binding.SimpleViewBinding2"));
    LAYOUTS.put(R.layout.ACTIVITIES_HEADER, new Entry("layout/activities_header_0", "app.binding.ActivitiesHeaderBinding2"));
    LAYOUTS.put(R.layout.zz_comment_menu, new Entry("layout/zz_comment_menu_0", "app.binding.ListItemBinding6"));
    // the face camera dialogs (FaceCameraDialogFragment, FaceStableCameraDialogFragment)
    LAYOUTS.put(R.layout.dialog_fragment_face_camera, new Entry("layout/dialog_fragment_face_camera_0", "app.binding.FaceCameraBinding2"));
    LAYOUTS.put(R.layout.zz_face_stable_camera, new Entry("layout/zz_face_stable_camera_0", "app.binding.FaceCameraBinding4"));
    // the QR punch camera (QRCameraActivity sets the alias qrScan as its content)
    LAYOUTS.put(R.layout.qrScan, new Entry("layout/qr_scan_0", "app.binding.QrScanBindingImpl"));
    // the onboarding guide's member and customer service pages
    LAYOUTS.put(R.layout.zz_onboarding_member_guide, new Entry("layout/zz_onboarding_member_guide_0", "binding.MemberGuideBindingImpl"));
    LAYOUTS.put(R.layout.zz_onboarding_customer_service_guide, new Entry("layout/zz_onboarding_customer_service_guide_0", "app.binding.CustomerServiceGuideBindingImpl"));
    // rows of built lists whose layouts had no entry: the board home's notices (BoardHomeFragment), the
    // free trial over dialog's first admin and footer rows, the group/position dialog's spacer
    LAYOUTS.put(R.layout.board_notice_2, new Entry("layout/board_notice_2_0", "app.binding.BoardNoticeBinding3"));
    LAYOUTS.put(R.layout.adminItem, new Entry("layout/admin_item_0", "app.binding.AdminNameBinding"));
    LAYOUTS.put(R.layout.item_admin, new Entry("layout/item_admin_0", "app.binding.AdminItemBinding2"));
    LAYOUTS.put(R.layout.simpleItem, new Entry("layout/simple_item_0", "app.binding.SingleViewBinding"));
    // the search group page's rows (SearchGroupFragment.GroupAdapter, one row binding per depth; the depth
    // rows' bases that inflated item_group inflate zz_group_depth_item under their own names)
    LAYOUTS.put(R.layout.item_group, new Entry("layout/item_group_0", "app.binding.GroupItemBinding2"));
    LAYOUTS.put(R.layout.zz_group_depth_item, new Entry("layout/zz_group_depth_item_0", "app.binding.GroupItemBinding4"));
    LAYOUTS.put(R.layout.zz_group_expand_item, new Entry("layout/zz_group_depth_item_0", "app.binding.GroupDataBinding"));
    LAYOUTS.put(R.layout.group_item, new Entry("layout/group_item_0", "app.binding.GroupItemBinding10"));
    LAYOUTS.put(R.layout.groupItem, new Entry("layout/group_item_0", "app.binding.GroupItemBinding12"));
    LAYOUTS.put(R.layout.GROUP_CHECKBOX, new Entry("layout/group_checkbox_0", "app.binding.GroupItemBinding13"));
    LAYOUTS.put(R.layout.list_group, new Entry("layout/list_group_0", "app.binding.GroupItemBinding8"));
    // the workplace add list's address input, map and radius, and name and address rows (PlaceLeaderAddAdapter)
    LAYOUTS.put(R.layout.place_check_input_addresses, new Entry("layout/place_check_input_addresses_0", "app.binding.PlaceCheckInputBinding"));
    LAYOUTS.put(R.layout.check_place_map_input_radius, new Entry("layout/check_place_map_input_radius_0", "app.binding.PlaceRadiusInputBinding"));
    LAYOUTS.put(R.layout.place_leader_add_show_addresses, new Entry("layout/place_leader_add_show_addresses_0", "app.binding.PlaceLeaderAddShowAddressesBinding"));
    // list rows whose binding inflates a layout that had no entry (the rows' holders got null)
    // the approval list's date change request row (ApprovalDateChangeRequestViewHolder)
    LAYOUTS.put(R.layout.composeFrame, new Entry("layout/compose_frame_0", "app.binding.ComposeBinding"));
    // the board lists' plain row (BoardPostAdapter)
    LAYOUTS.put(R.layout.item_simple, new Entry("layout/item_simple_0", "app.binding.ContainerBinding2"));
    // the leader home's empty card (app.todo2.EmptyViewHolder)
    LAYOUTS.put(R.layout.baseImage, new Entry("layout/base_image_0", "app.binding.ImageViewBinding"));
    // the device list's row (IMEIDataAdapter)
    LAYOUTS.put(R.layout.imeiProfile, new Entry("layout/imei_profile_0", "app.binding.DeviceCardBinding"));
    // the overtime detail dialog's attachment rows (OtwDetailDialog inflates the alias)
    LAYOUTS.put(R.layout.threeText, new Entry("layout/three_text_0", "app.binding.ThreeTextLayoutBinding"));
    // the schedule template rows (TempletBannerHolder, TempletListHolder)
    LAYOUTS.put(R.layout.item_schedule_templet, new Entry("layout/item_schedule_templet_0", "app.binding.ScheduleTemplateBinding3"));
    LAYOUTS.put(R.layout.templet, new Entry("layout/templet_0", "app.binding.ScheduleTemplateItemBinding"));
    // the widget list's rows (WidgetAdapterFactory: the to-do work editor and result lists)
    LAYOUTS.put(R.layout.attach_file, new Entry("layout/attach_file_0", "app.binding.AttachDocumentFileBinding"));
    LAYOUTS.put(R.layout.widget_attach_image, new Entry("layout/widget_attach_image_0", "app.binding.AttachImageBinding3"));
    LAYOUTS.put(R.layout.imageGuideAi, new Entry("layout/image_guide_ai_0", "app.binding.ImageGuideAIBinding2"));
    LAYOUTS.put(R.layout.IMAGE_GUIDE_NORMAL, new Entry("layout/image_guide_normal_0", "app.binding.ImageGuideNormalBinding2"));
    LAYOUTS.put(R.layout.imageGuide, new Entry("layout/image_guide_0", "app.binding.ImageGuideWidgetBinding"));
    LAYOUTS.put(R.layout.section, new Entry("layout/section_0", "app.binding.SectionWidgetBinding"));
    LAYOUTS.put(R.layout.workplace_card, new Entry("layout/workplace_card_0", "app.binding.WorkplaceCardBinding3"));
    LAYOUTS.put(R.layout.ynCheckInput, new Entry("layout/yn_check_input_0", "app.binding.YNCheckInputWidgetBinding"));
    // the field marketing input detail's image row (ImageItemViewHolder inflates the alias)
    LAYOUTS.put(R.layout.chartCardItem, new Entry("layout/chart_card_item_0", "app.binding.ContentCardBinding"));
    // the attendance and work history lists' action row (app.viewholder2.ActionHolder)
    LAYOUTS.put(R.layout.progressCircle, new Entry("layout/progress_circle_0", "app.binding.ProgressCardBinding"));
    // the leader home's FM card (app.todo2.FmViewHolder; FeatureItemBinding7 inflated item_feature,
    // FeatureItemBinding4's) and its nested sales chart rows (SalesChartViewHolder) with their chart card
    LAYOUTS.put(R.layout.zz_leader_fm_feature, new Entry("layout/zz_leader_fm_feature_0", "app.binding.FeatureItemBinding7Impl"));
    LAYOUTS.put(R.layout.tab_container, new Entry("layout/tab_container_0", "app.binding.LeaderFmBinding"));
    LAYOUTS.put(R.layout.list_item_leader_fm_summary_item, new Entry("layout/list_item_leader_fm_summary_item_0", "app.binding.BrandSalesChartBinding"));
    // the leave approval detail's day row (app.approval.viewholder.ScheduleInfoViewHolder inflates the alias)
    LAYOUTS.put(R.layout.approvalRequestItem, new Entry("layout/approval_request_item_0", "app.binding.ScheduleItemBinding3"));
    // the attendance and work history lists' rate, worked / no-show and late / early-leave rows
    // (app.viewholder2 HeaderHolder, SummaryHolder by its alias, ItemCardHolder by its alias)
    LAYOUTS.put(R.layout.item_progress_section, new Entry("layout/item_progress_section_0", "app.binding.ProgressCardBinding2"));
    LAYOUTS.put(R.layout.TEXT_ROW, new Entry("layout/text_row_0", "app.binding.ChatRoomBinding"));
    LAYOUTS.put(R.layout.approvalDetailItem, new Entry("layout/approval_detail_item_0", "app.binding.DualCardBinding"));
    // the member form's rows (UserEditAdapter): the header and bottom rows, the additional-info title, the grade row and the schedule-days row
    LAYOUTS.put(R.layout.zz_user_edit_header, new Entry("layout/zz_user_edit_header_0", "databinding.ListSimpleFragmentBinding"));
    LAYOUTS.put(R.layout.zz_user_edit_bottom, new Entry("layout/zz_user_edit_bottom_0", "databinding.ListItemLoadStateFooterViewItemBinding"));
    LAYOUTS.put(R.layout.additional_info_title, new Entry("layout/additional_info_title_0", "app.binding.ExpandArrowBinding"));
    LAYOUTS.put(R.layout.zz_user_edit_grade, new Entry("layout/zz_user_edit_grade_0", "app.binding.StatusItemBinding"));
    LAYOUTS.put(R.layout.zz_user_edit_schedule_days, new Entry("layout/zz_user_edit_schedule_days_0", "app.binding.ScheduleDaysBinding"));
    // s37 bindings
    // the member form's selectable row (ChatBotItemHolder inflates it through SelectableItemBinding, by its alias)
    LAYOUTS.put(R.layout.selectableItem, new Entry("layout/selectable_item_0", "app.binding.ClickableLabelBinding"));
    // the chat channel's settings body (ChannelCoverBinding4; channel_cover was laid out for its views)
    LAYOUTS.put(R.layout.channel_cover, new Entry("layout/channel_cover_0", "app.binding.ChannelSettingsBinding"));
    // a title row with its label and icon (ListItemBinding7; the place-add list's title item)
    LAYOUTS.put(R.layout.list_item_7, new Entry("layout/list_item_7_0", "app.binding.ItemIconTextBinding2"));
    // rows whose bases the first commit names under other names: the attach-image widget (AttachImageBinding4),
    // a to-do's progress (LeaderTodoBinding2), both inflated by their alias, and the signature widget (SignatureBinding)
    LAYOUTS.put(R.layout.attachImageLayout, new Entry("layout/attach_image_layout_0", "app.binding.AttachImageBinding5"));
    LAYOUTS.put(R.layout.leaderTodoProgressLayout, new Entry("layout/leader_todo_progress_layout_0", "app.binding.TodoLeaderProgressBinding"));
    LAYOUTS.put(R.layout.item_signature, new Entry("layout/item_signature_0", "app.binding.SignatureWidgetBinding"));
    // a card with an image, a text and a subtext (CardBinding, by its alias) and the workplace add list's bold title row (TitleItemBinding)
    LAYOUTS.put(R.layout.CARD_LAYOUT, new Entry("layout/card_layout_0", "app.binding.CardTextBinding2"));
    LAYOUTS.put(R.layout.item_title_bold, new Entry("layout/item_title_bold_0", "app.binding.PlaceLeaderItemTitleBinding"));
    // s37 templateui
    // the schedule template editor (TemplateEditDialogFragment) and its rows (ScheduleAdapter's holders): the time row
    // (TextItemBinding inflates the alias TEXT_ITEM), the check row (CheckItemBinding, the alias checkItem), the memo row
    // and the leave unit row
    LAYOUTS.put(R.layout.zz_template_edit, new Entry("layout/zz_template_edit_0", "app.binding.TemplateEditBindingImpl"));
    LAYOUTS.put(R.layout.TEXT_ITEM, new Entry("layout/zz_template_time_0", "app.binding.ActionItemBinding"));
    LAYOUTS.put(R.layout.checkItem, new Entry("layout/check_item_0", "app.binding.CheckBoxItemBinding2"));
    LAYOUTS.put(R.layout.amount_input, new Entry("layout/amount_input_0", "app.binding.InputFieldBinding"));
    LAYOUTS.put(R.layout.zz_template_leave_unit, new Entry("layout/zz_template_leave_unit_0", "app.binding.TextStatusBinding"));
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Entry entry = LAYOUTS.get(layoutId);
    if (entry == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!entry.tag.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + entry.tag + " is invalid. Received: " + tag);
    }
    return create(entry, component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is bound from several root views (merge roots).
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    for (int i = 0; i < LAYOUTS.size(); i++) {
      if (tag.equals(LAYOUTS.valueAt(i).tag)) {
        return LAYOUTS.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR.nameOf(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The ui module's mapper lists the other library modules' mappers in turn.
    DataBinderMapper uiMapper = createMapper("me.obteno.io.ui.DataBinderMapperImpl");
    if (uiMapper != null) {
      result.add(uiMapper);
    }
    return result;
  }

  private static DataBinderMapper createMapper(String className) {
    try {
      return (DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      return null;
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create " + className, e);
    }
  }

  private static ViewDataBinding create(Entry entry, DataBindingComponent component, View view) {
    Class<?> bindingClass;
    try {
      bindingClass = Class.forName(entry.bindingClass);
    } catch (ClassNotFoundException e) {
      return null;
    }
    try {
      Constructor<?> constructor = bindingClass.getConstructor(DataBindingComponent.class, View.class);
      return (ViewDataBinding) constructor.newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create " + entry.bindingClass + " for " + entry.tag, e);
    }
  }
}
