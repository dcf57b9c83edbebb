/*
 * Builds the row list for one feature's detail screen, restores that screen's inputs from a Bundle
 * and turns row clicks into one-shot ViewEvents for the UI. restoreState fills type, mode, plan
 * and the two usage flags, then calls buildItems, which publishes the whole list through
 * viewItems. The rows carry lambdas that call back into the private handlers, and those handlers
 * decide which event to emit or which message to post. updateFeatureUsage saves the toggle through
 * the use case and, on success, applyMode changes the toggle and title rows in place and asks the
 * UI to redraw up to the title. type has to be set before buildItems or trackHelp-driven rows are
 * built, so restoreState must run first.
 */
package me.obteno.io.architecture.plan.detail

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.feature.DetailInfo
import app.feature.FeatureIntroCatalog
import app.feature.DashboardEvent
import app.feature.FeatureState
import app.feature.HelpFeature
import app.resources2.DimenIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.feature.EditFeatureUsage
import me.obteno.io.architecture.ext.applyUnderline
import me.obteno.io.architecture.ext.createUnderlinedText
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.data.G.DashboardGuide
import me.obteno.io.data.G.PlanAndFeatures.FEATURES
import me.obteno.io.data.G.PlanAndFeatures.PLAN_TYPE
import me.obteno.io.shared.feature.Plan
import me.obteno.io.ui.help.HelpWebViewType
import util.Analysis
import java.util.Locale
import javax.inject.Inject
import me.obteno.io.cps.R

/**
 * Uses the inherited wrappedContext for strings and the mutableFirst and mutableThird channels,
 * and needs EditFeatureUsage only to save the toggle state.
 */
@HiltViewModel
class FeatureDetailViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val editFeatureUsage: EditFeatureUsage
) : KotlinBaseViewModel(context) {

    /**
     * Holds mixed FeatureState rows, hence List<Any>; buildItems replaces the whole list, while
     * applyMode changes flags on rows already inside it.
     */
    private val viewItemsData = MutableLiveData<List<Any>>()
    val viewItems: LiveData<List<Any>>
        get() = viewItemsData

    /**
     * Reading this before restoreState has run with a non-null bundle throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: FEATURES
    /**
     * Whether the feature is switched on; only restoreState and applyMode write it.
     */
    var mode = false
        private set
    /**
     * Handed to the FeatureTitle row and passed back through its Switch action into
     * onFeatureClicked; when it is null, clicks on the switch do nothing.
     */
    private var plan: Plan? = null
    /**
     * Becomes true only after a successful save in updateFeatureUsage.
     */
    var saved = false
    /**
     * These two flags are read only by the ATTENDANCE_CLOSE check in onFeatureClicked.
     */
    private var useAttendance = false
    private var useSchedule = false

    /**
     * Each posted value is delivered once, so events are not replayed to an observer after a
     * configuration change.
     */
    private val events = SingleLiveEvent<ViewEvent>()
    val eventsLive: LiveData<ViewEvent>
        get() = events

    /**
     * A null bundle leaves every field as it is and builds no list. The type and mode keys must be
     * present, because their casts are to non-null types and throw when the value is missing; the
     * plan may be absent.
     */
    override fun restoreState(savedState: Bundle?) {
        savedState?.let {
            type = it.getSerializable("EXTRA_KEY_TYPE") as FEATURES
            mode = it.getSerializable("EXTRA_KEY_MODE") as Boolean
            plan = it.getSerializable("EXTRA_KEY_DATA") as Plan?
            useAttendance = it.getBoolean("EXTRA_KEY_USE_ATT")
            useSchedule = it.getBoolean("EXTRA_KEY_USE_SCH")
            // Runs last so the rows see every restored field.
            buildItems(mode)
        }
    }

    /**
     * Does nothing when the feature has no title help type; otherwise it logs analytics before
     * opening the help page.
     */
    private fun onHelpRequested(helpFeature: HelpFeature) {
        helpFeature.getTitleHelpWebViewType()?.let { helpWebViewType ->
            trackHelpAnalytics(helpWebViewType)
            events.value = ViewEvent.ShowHelpWebViewActivity(helpWebViewType)
        }
    }

    private fun showShareDialog(dashboardLink: String) {
        events.value = ViewEvent.ShowDashboardLinkDialog(dashboardLink)
    }

    /**
     * Unlike the title help, link clicks are not logged; detail rows without a help type ignore
     * the click.
     */
    private fun onHelpLinkClicked(detailInfo: DetailInfo) {
        detailInfo.getHelpWebViewType()?.let { helpWebViewType ->
            events.value = ViewEvent.ShowHelpWebViewActivity(helpWebViewType)
        }
    }

    private fun onOvertimeHelpClicked() {
        events.value = ViewEvent.ShowHelpWebViewActivity(HelpWebViewType.HELP_OVERTIME_MANAGEMENT)
    }

    /**
     * Either asks the user to confirm the change or, when the plan is too low for the feature,
     * shows the guide that matches the feature's required level.
     */
    private fun onFeatureClicked(type: FEATURES, plan: Plan?, checked: Boolean) {
        plan?.let {
            // A null ratePlan becomes LITE, and so does an unknown name, because valueOf throws
            // IllegalArgumentException for it.
            val level = try {
                PLAN_TYPE.valueOf(it.ratePlan ?: PLAN_TYPE.LITE.name)
            } catch (e: IllegalArgumentException) {
                PLAN_TYPE.LITE
            }
            if (level.level >= type.level) {
                // Only ATTENDANCE_CLOSE is blocked here, and only when neither attendance nor
                // schedule is in use.
                if (useAttendance || useSchedule || type != FEATURES.ATTENDANCE_CLOSE) {
                    events.value = ViewEvent.ShowFeatureUsageDialog(type, checked)
                } else {
                    mutableThird.value = Event(wrappedContext.getString(R.string.attendanceCloseRequiresUsage))
                }
            } else {
                // The feature's level picks the guide: 1 gives standard and 2 gives pro, while any
                // other value, including 0 or 3, gives enterprise.
                events.value = ViewEvent.ShowGarriNix(when (type.level) {
                    1 -> DashboardGuide.TYPE.FEATURE_PROVIDE_IN_STANDARD
                    2 -> DashboardGuide.TYPE.FEATURE_PROVIDE_IN_PRO
                    else -> DashboardGuide.TYPE.FEATURE_PROVIDE_IN_ENTERPRISE
                })
            }
        }
    }

    /**
     * Usage Analytics - Help Menu
     */
    fun trackHelpAnalytics(helpWebViewType: HelpWebViewType) {
        // An exhaustive when over the enum with no else, so a new HelpWebViewType fails to compile
        // until it gets a branch here; ASSIGNED_WORKPLACE_ONLY returns early and logs nothing.
        val actionName = when (helpWebViewType) {
            HelpWebViewType.INTRO_ATTENDANCE -> Analysis.Help.Action.IntroAttendance
            HelpWebViewType.INTRO_SCHEDULE -> Analysis.Help.Action.IntroSchedule
            HelpWebViewType.INTRO_ATTENDANCE_CUTOFF -> Analysis.Help.Action.IntroAttendanceCutoff
            HelpWebViewType.INTRO_JOURNEY_PLAN -> Analysis.Help.Action.IntroJourneyPlan
            HelpWebViewType.INTRO_LOCATION_CHECK -> Analysis.Help.Action.IntroLocationCheck
            HelpWebViewType.INTRO_TODO -> Analysis.Help.Action.IntroTodo
            HelpWebViewType.INTRO_NOTICE_SURVEY -> Analysis.Help.Action.IntroNoticeSurvey
            HelpWebViewType.INTRO_REPORT -> Analysis.Help.Action.IntroReport
            HelpWebViewType.INTRO_POSTING_BOARD -> Analysis.Help.Action.IntroPostingBoard
            HelpWebViewType.INTRO_CHAT -> Analysis.Help.Action.IntroChat
            HelpWebViewType.INTRO_AI_CHATBOT -> Analysis.Help.Action.IntroAIChatbot
            HelpWebViewType.INTRO_DOCUMENT -> Analysis.Help.Action.IntroEdocuments
            HelpWebViewType.HELP_ATTENDANCE_AUTH_GPS,
            HelpWebViewType.HELP_ATTENDANCE_AUTH_QR,
            HelpWebViewType.HELP_FACE_AUTHENTICATION,
            HelpWebViewType.HELP_SCHEDULED_AS_WORK,
            HelpWebViewType.HELP_PUCH_ANY_PLACES,
            HelpWebViewType.HELP_AWAY,
            HelpWebViewType.HELP_MOVE,
            HelpWebViewType.HELP_AUTOMATIC_PUNCH_OUT,
            HelpWebViewType.HELP_AUTHORITY_VIEW_ATTENDANCE,
            HelpWebViewType.HELP_REQUEST_ATTENDANCE_RECORD_CHANGE,
            HelpWebViewType.HELP_EDIT_ATTENDANCE_RECORDS,
            HelpWebViewType.HELP_ATTENDANCE_NOTIFICATION -> Analysis.Help.Action.Attendance
            HelpWebViewType.HELP_SELF_SCHEDULE_REQUEST,
            HelpWebViewType.HELP_EDIT_SCHEDULE_RECORDS,
            HelpWebViewType.HELP_PERMISSION_TO_EDIT_TEMPLATES,
            HelpWebViewType.HELP_AUTHORITY_VIEW_SCHEDULE,
            HelpWebViewType.HELP_OVERTIME_MANAGEMENT -> Analysis.Help.Action.Schedule

            HelpWebViewType.ASSIGNED_WORKPLACE_ONLY -> return
        }
        // The else covers the INTRO_ types, which all log the generic Feature sub-action under
        // their own action.
        val subActionName = when(helpWebViewType) {
            HelpWebViewType.HELP_ATTENDANCE_AUTH_GPS -> Analysis.Help.SubAction.AttendanceAuthGPS
            HelpWebViewType.HELP_ATTENDANCE_AUTH_QR -> Analysis.Help.SubAction.AttendanceAuthQR
            HelpWebViewType.HELP_FACE_AUTHENTICATION -> Analysis.Help.SubAction.FaceVerification
            HelpWebViewType.HELP_SCHEDULED_AS_WORK -> Analysis.Help.SubAction.ScheduledAsWork
            HelpWebViewType.HELP_PUCH_ANY_PLACES -> Analysis.Help.SubAction.PunchAnyPlaces
            HelpWebViewType.HELP_AWAY -> Analysis.Help.SubAction.Away
            HelpWebViewType.HELP_MOVE -> Analysis.Help.SubAction.Move
            HelpWebViewType.HELP_AUTOMATIC_PUNCH_OUT -> Analysis.Help.SubAction.AutomaticPunchOut
            HelpWebViewType.HELP_AUTHORITY_VIEW_ATTENDANCE -> Analysis.Help.SubAction.AuthorityViewAttendance
            HelpWebViewType.HELP_REQUEST_ATTENDANCE_RECORD_CHANGE -> Analysis.Help.SubAction.RequestAttendanceRecordChange
            HelpWebViewType.HELP_EDIT_ATTENDANCE_RECORDS -> Analysis.Help.SubAction.EditAttendanceRecords
            HelpWebViewType.HELP_ATTENDANCE_NOTIFICATION -> Analysis.Help.SubAction.AttendanceNotification
            HelpWebViewType.HELP_SELF_SCHEDULE_REQUEST -> Analysis.Help.SubAction.SelfScheduleRequest
            HelpWebViewType.HELP_EDIT_SCHEDULE_RECORDS -> Analysis.Help.SubAction.EditScheduleRecords
            HelpWebViewType.HELP_PERMISSION_TO_EDIT_TEMPLATES -> Analysis.Help.SubAction.PermissionToEditTemplates
            HelpWebViewType.HELP_AUTHORITY_VIEW_SCHEDULE -> Analysis.Help.SubAction.AuthorityViewSchedule
            HelpWebViewType.HELP_OVERTIME_MANAGEMENT -> Analysis.Help.SubAction.OvertimeManagement
            else -> Analysis.Help.SubAction.Feature
        }
        Analysis.HelpTracker.log(actionName, subActionName)
    }

    /**
     * The progress state is set to running before the call and back to success afterwards,
     * whatever the result. An Error result changes nothing: not mode, not the rows, not saved.
     */
    fun updateFeatureUsage(feature: String, onOff: Boolean) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running())
            val result = editFeatureUsage.invoke(EditFeatureUsage.EditFeatureUsageRequest(feature = feature, enabled = onOff))
            mutableFirst.value = Event(NetworkState.FACTORY.success())
            when (result) {
                is ApiResult.Success -> {
                    mutableThird.value = Event(wrappedContext.getString(R.string.featureUsageSaved))
                    // Passing onOff keeps the rows in line with the value that was just saved.
                    applyMode(onOff)
                    saved = true
                }
                is ApiResult.Error -> {}
            }
        }
    }

    /**
     * Expects a list built by buildItems, which holds exactly one toggle and one title row; a null
     * list still updates mode but redraws nothing.
     */
    fun applyMode(checked: Boolean) {
        mode = checked
        // Sync the image and title items with the new mode, then refresh the list up to the title
        viewItemsData.value?.let { list ->
            ViewEvent.NotifyDataRangeChanged(
                    end = list.indexOfLast { it is FeatureState.FeatureTitle }).also {
                (list[list.indexOfLast { it is FeatureState.FeatureToggle }] as FeatureState.FeatureToggle).apply {
                    // The flags are changed on the existing row objects rather than on copies, so
                    // the UI has to be told which range to redraw.
                    selected = checked
                }
                (list[list.indexOfLast { it is FeatureState.FeatureTitle }] as FeatureState.FeatureTitle).apply {
                    expanded = checked
                }
                // Posted after both flags change. With the toggle at 0 and the title at 1, end is
                // 1, so rows 0 to 1 redraw.
                events.value = it
            }
        }
    }

    /**
     * Row order is toggle, title, then pairs of description and spacer, a loading row and a
     * section spacer, and then the optional detail section. expand sets both the toggle's selected
     * flag and the title's expanded flag.
     */
    fun buildItems(expand: Boolean) {
        val items = mutableListOf<Any>()
        // A new catalog is created on every call; the help feature found here is captured by the
        // title's help lambda.
        val helpFeature = FeatureIntroCatalog().getIntroFor(type)
        items.add(FeatureState.FeatureToggle(
                type = type
        ).apply {
            selected = expand
        })

        /**
         * Check If HelpFeatureType has HelpTitle Header and Icon
         */
        val hasHelpIcon = when (type) {
            // Only these features can show a help icon, and only when they also have a title help
            // type.
            FEATURES.ATTENDANCE,
            FEATURES.SCHEDULE,
            FEATURES.ATTENDANCE_CLOSE,
            FEATURES.JOURNEY_PLAN,
            FEATURES.LOCATION_CHECK,
            FEATURES.EDOCUMENT,
            FEATURES.TO_DO,
            FEATURES.NOTICE_AND_SURVEY,
            FEATURES.REPORT,
            FEATURES.POSTING_BOARD,
            FEATURES.CHATBOT,
            FEATURES.CHATTING -> {
                helpFeature.getTitleHelpWebViewType() != null
            }
            else -> false
        }

        // The Switch lambda gets the feature and plan back from the row instead of reading the
        // fields, so the values stored in the row are the ones checked.
        items.add(FeatureState.FeatureTitle(
                type = type,
                planType = plan,
                action = DashboardEvent.Switch { feature, p, checked ->
                    onFeatureClicked(feature, p, checked)
                },
                hasHelp = hasHelpIcon,
                onHelpClick = { onHelpRequested(helpFeature) }
        ).apply {
            this.expanded = expand
        })

        // Desc
        helpFeature.getDesc().forEach {
            // Each description paragraph is followed by a small item spacer.
            items.add(FeatureState.FeatureDesc(wrappedContext.getString(it)))
            items.add(FeatureState.FeatureSpace(R.dimen.introSpacing, R.color.itemSpace))
        }

        // This loading row sits between the descriptions and the detail section.
        items.add(FeatureState.FeatureLoading)
        items.add(FeatureState.FeatureSpace(R.dimen.introSpacing, R.color.sectionSpace))

        // Features Intro
        helpFeature.getDetail()?.let { detailInfos ->
            items.add(FeatureState.FeatureHeader(
                    isActive = false,
                    isFeatureTitleHeader = false
            ))
            items.add(FeatureState.FeatureSpace(R.dimen.headerSpacing, R.color.itemSpace))
            items.add(FeatureState.FeatureEmpty)
            detailInfos.forEach { detail ->
                val descText = if (detail.getHelpWebViewType() != null) {
                    wrappedContext.getString(detail.getTitleResId()).createUnderlinedText()
                } else {
                    SpannableString(wrappedContext.getString(detail.getTitleResId()))
                }
                items.add(FeatureState.FeatureDetailDesc(
                        desc = descText,
                        type = type,
                        onClick = { onHelpLinkClicked(detail) }
                ))
                items.add(FeatureState.FeatureSpace(R.dimen.detailSpacing, R.color.itemSpace))
            }

            // 추가 문구 in Schedule Feature
            if (type == FEATURES.SCHEDULE) {
                val locale = Account.getLocale()
                // The check is a case-insensitive substring match, so "ko_KR" matches but a bare
                // "ko" does not.
                if (locale.lowercase(Locale.ROOT).contains("ko_kr")) { // 한국만 적용
                    val detailDesc = SpannableString(wrappedContext.getString(R.string.tipOverTimeMu)).applyUnderline()
                    items.add(FeatureState.FeatureDetailDesc(
                            desc = detailDesc,
                            type = type,
                            onClick = { onOvertimeHelpClicked() }
                    ))
                    items.add(FeatureState.FeatureSpace(R.dimen.detailSpacing, R.color.itemSpace))
                }
            }

            // Adds to the spacer that follows the last detail row, so two spacers stand before the
            // bottom row.
            items.add(FeatureState.FeatureSpace(R.dimen.detailSpacing, R.color.itemSpace))
            // The share button's link is passed through showShareDialog into a
            // ShowDashboardLinkDialog event.
            items.add(FeatureState.FeatureDetailBottom(
                    type = type,
                    showDashboardLinkDialog = DashboardEvent.ShowDashboardLink { dashboardLink -> showShareDialog(dashboardLink) }
            ))
            items.add(FeatureState.FeatureLoading)
            items.add(FeatureState.FeatureSpace(R.dimen.detailSpacing, R.color.sectionSpace))
        }
        viewItemsData.value = items
    }

    /**
     * One-shot commands delivered through eventsLive; the handling screen decides how each one is
     * shown.
     */
    sealed class ViewEvent {
        data class ShowHelpWebViewActivity(val helpWebViewType: HelpWebViewType) : ViewEvent()
        data class ShowDashboardLinkDialog(val shareLabel: String) : ViewEvent()
        data class ShowFeatureUsageDialog(val type: FEATURES,
                                          val isChecked: Boolean) : ViewEvent()
        /**
         * Carries the guide type that onFeatureClicked picks from the feature's required level.
         */
        data class ShowGarriNix(val type: DashboardGuide.TYPE) : ViewEvent()
        /**
         * end is the index of the last title row found by applyMode.
         */
        data class NotifyDataRangeChanged(val end: Int) : ViewEvent()
    }
}
