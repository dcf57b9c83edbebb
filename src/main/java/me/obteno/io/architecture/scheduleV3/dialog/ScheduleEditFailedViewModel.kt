/*
 * Turns a schedule validation result passed in a Bundle into the header and row data for a failure
 * dialog. readArguments reads the user, the type and the SCHEDULE_VALID_CHECK in that order. It
 * then calls updateState to choose the title, background, ring and date ranges, and calls one of
 * the two builders to fill items. buildMaternityMessages handles results that have a maternity
 * problem, and buildValidationMessages handles every other result. Each builder makes a new
 * mixed-type list and passes it to items through o at the end, so a later call replaces the rows
 * instead of adding to them.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import util.WorkplaceUtils
import me.obteno.io.architecture.data.schedule.INVALID_FLEXIBLE_WORK_RANGE
import me.obteno.io.architecture.data.schedule.SCHEDULE_VALID_CHECK
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import dateutil.DateFormats
import schedulefailed.MaternityFailedHeader
import schedulefailed.ScheduleFailedDetail
import schedulefailed.ScheduleFailedEntry
import schedulefailed.ScheduleFailedHeader
import schedulefailed.ScheduleFailedItem

/**
 * Each MutableLiveData field is paired with a read-only LiveData getter that returns the same
 * object, so both names always refer to the same holder.
 */
@HiltViewModel
class ScheduleEditFailedViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context) {

    /**
     * Stays null unless the Bundle holds EXTRA_KEY_USER_DATA. In the SCHEDULE type, whether it is
     * null decides which title variant is used and whether userData, userName and group receive
     * any value.
     */
    var user: UserLegacy? = null

    /**
     * Starts with the generic no-user title from init. updateState replaces it only when type is
     * SCHEDULE or LEAVE_APRV.
     */
    val title = MutableLiveData<String>()
    val titleLive: LiveData<String> get() = title

    /**
     * backgroundRes and ringRes are drawable resource ids. updateState changes them only in the
     * SCHEDULE type when a user is present.
     */
    val backgroundRes = MutableLiveData<Int>()
    val backgroundResLive: LiveData<Int> get() = backgroundRes

    val ringRes = MutableLiveData<Int>()
    val ringResLive: LiveData<Int> get() = ringRes

    /**
     * userData, userName and group receive values only when updateState runs for SCHEDULE with a
     * non-null user. Otherwise they are never given a value.
     */
    val userData = MutableLiveData<UserLegacy>()
    val userDataLive: LiveData<UserLegacy> get() = userData

    val userName = MutableLiveData<String>()
    val userNameLive: LiveData<String> get() = userName

    val group = MutableLiveData<String>()
    val groupLive: LiveData<String> get() = group

    /**
     * preRange and postRange hold "start~end" display strings built from MaternityInfo dates. They
     * are filled only when updateState runs with isMaternity true.
     */
    val preRange = MutableLiveData<String>()
    val preRangeLive: LiveData<String> get() = preRange

    val postRange = MutableLiveData<String>()
    val postRangeLive: LiveData<String> get() = postRange

    /**
     * Holds a heterogeneous row list. Its elements are header objects, entry, item and detail
     * objects, and the literal string "BOTTOM_MATERNITY" used as a group terminator, so any
     * consumer has to dispatch on the runtime type.
     */
    val items = MutableLiveData<ArrayList<Any>>()
    val itemsLive: LiveData<ArrayList<Any>> get() = items

    /**
     * Acts as the mode switch in updateState. Any value other than "SCHEDULE" or "LEAVE_APRV"
     * makes updateState leave every field unchanged.
     */
    var type = "SCHEDULE"

    /**
     * Sets the defaults that remain in place when arguments are missing. An empty items list means
     * the dialog has no rows until a builder runs.
     */
    init {
        this.title.o(context.getString(R.string.msg_schedule_edit_failed_user_title))
        this.backgroundRes.o(R.drawable.xml_rect_r15_sub_bg_gray)
        this.ringRes.o(R.drawable.xml_profile_ring_eaf5ff_3)
        this.items.o(arrayListOf())
    }


    /**
     * The order of reads matters. user and type have to be set before updateState runs, because
     * updateState branches on both, so reading EXTRA_KEY_DATA first would apply the default type
     * and a null user.
     */
    override fun readArguments(bundle: Bundle?) {
        // The cast assumes the serialized value is a UserLegacy. A null or missing Bundle simply
        // leaves user as it was.
        bundle?.getSerializable("EXTRA_KEY_USER_DATA")?.let {
            user = it as UserLegacy
        }

        // If the key is absent, type keeps its "SCHEDULE" default.
        bundle?.getString("EXTRA_KEY_TYPE")?.let { type = it }

        // Without EXTRA_KEY_DATA, neither updateState nor a builder runs, so only the init
        // defaults and any user or type read above apply.
        bundle?.getSerializable("EXTRA_KEY_DATA")?.let {
            val check = it as SCHEDULE_VALID_CHECK

            // Both conditions are required. A check that is maternity but has no maternity problem
            // goes through the general branch and is shown with the non-maternity title and rows.
            if (check.isMaternity() && check.hasMaternityProblem()) {
                this.updateState(true, check.USER_MATERNITY_LIST)

                buildMaternityMessages(check)
            } else {
                // A null list is passed because the non-maternity paths never read MaternityInfo.
                this.updateState(false, null)
                buildValidationMessages(check)
            }
        }
    }

    /**
     * Appends groups in a fixed order: daily working time before and after birth, weekly working
     * days, the no-overtime periods, daily and weekly overtime caps, duplicate overtime, and the
     * post-birth per-period cap. A group is added only when its list is non-null and non-empty.
     * For example, a pre daily-time list of 2 and a post no-overtime list of 1 give [Header,
     * Entry, Entry, "BOTTOM_MATERNITY", Header, Entry, "BOTTOM_MATERNITY"], which is 7 rows.
     */
    fun buildMaternityMessages(check: SCHEDULE_VALID_CHECK) {
        // This local shadows the items property, which is why the final assignment uses
        // this.items. In the same way, each block's local title shadows the title property.
        val items = arrayListOf<Any>()
        if (!check.INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_TIME_PER_DAY.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_1)
            val lable = context.getString(R.string.maternity_pre_max_working_time_per_day)
            val value = context.getString(R.string.work_hour, FuncSet.getMaternityPreMaxDayWt())
            items.add(
                MaternityFailedHeader(title, lable, value)
            )

            check.INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_TIME_PER_DAY?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            // The string marker closes each MaternityFailedHeader group. The duplicate-overtime
            // groups further down get no marker.
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_TIME_PER_DAY.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_1)
            val lable = context.getString(R.string.maternity_post_max_working_time_per_day)
            val value = context.getString(R.string.work_hour, FuncSet.getMaternityPostMaxDayWt())

            items.add(
                MaternityFailedHeader(title, lable, value)
            )

            check.INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_TIME_PER_DAY?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_DAYS_PER_WEEK.isNullOrEmpty()) {
            // The weekly day limit is built by concatenating the number with the text_day string,
            // whereas the hour limits are formatted through the work_hour resource.
            val value =
                "${FuncSet.getMaternityPreMaxWeekDays()}${context.getString(R.string.text_day)}"
            val title = context.getString(R.string.msg_schedule_failed_maternity_2)
            val lable = context.getString(R.string.maternity_pre_max_working_days_per_week)

            items.add(
                MaternityFailedHeader(title, lable, value)
            )

            check.INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_DAYS_PER_WEEK?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_DAYS_PER_WEEK.isNullOrEmpty()) {
            val value =
                "${FuncSet.getMaternityPostMaxWeekDays()}${context.getString(R.string.text_day)}"
            val title = context.getString(R.string.msg_schedule_failed_maternity_2)
            val lable = context.getString(R.string.maternity_post_max_working_days_per_week)

            items.add(
                MaternityFailedHeader(title, lable, value)
            )

            check.INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_DAYS_PER_WEEK?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        // The no-overtime groups use the two-argument MaternityFailedHeader, which has no limit
        // value, because they state a period rather than a numeric cap.
        if (!check.INVALID_MATERNITY_PRE_POLICY_NO_OVER_TIME.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_3)
            val lable = context.getString(R.string.period_maternity_pre)

            items.add(
                MaternityFailedHeader(title, lable)
            )

            check.INVALID_MATERNITY_PRE_POLICY_NO_OVER_TIME?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_POST_POLICY_NO_OVER_TIME.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_3)
            val lable = context.getString(R.string.period_maternity_post)

            items.add(
                MaternityFailedHeader(title, lable)
            )
            check.INVALID_MATERNITY_POST_POLICY_NO_OVER_TIME?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_DAY.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_4)
            val lable = context.getString(R.string.maternity_pre_max_over_time_per_day)
            val value = context.getString(R.string.work_hour, FuncSet.getMaternityPreOtwMaxDay())

            items.add(
                MaternityFailedHeader(title, lable, value)
            )
            check.INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_DAY?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_DAY.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_4)
            val lable = context.getString(R.string.maternity_post_max_over_time_per_day)
            val value = context.getString(R.string.work_hour, FuncSet.getMaternityPostOtwMaxDay())

            items.add(
                MaternityFailedHeader(title, lable, value)
            )
            check.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_DAY?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_WEEK.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_5)
            val lable = context.getString(R.string.maternity_pre_max_over_time_per_week)
            val value = context.getString(R.string.work_hour, FuncSet.getMaternityPreOtwMaxWeek())

            items.add(
                MaternityFailedHeader(title, lable, value)
            )
            check.INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_WEEK?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        if (!check.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_WEEK.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_5)
            val lable = context.getString(R.string.maternity_post_max_over_time_per_week)
            val value = context.getString(R.string.work_hour, FuncSet.getMaternityPostOtwMaxWeek())

            items.add(
                MaternityFailedHeader(title, lable, value)
            )
            check.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_WEEK?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }
        // The duplicate-overtime groups follow the general layout, using ScheduleFailedHeader and
        // ScheduleFailedItem, and have no "BOTTOM_MATERNITY" terminator. The pre and post lists
        // each get their own header, even though both use the same title.
        if (!check.INVALID_MATERNITY_PRE_POLICY_DUPLICATION_OTW_LIST.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_3)
            items.add(
                ScheduleFailedHeader(title)
            )
            check.INVALID_MATERNITY_PRE_POLICY_DUPLICATION_OTW_LIST?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }
        if (!check.INVALID_MATERNITY_POST_POLICY_DUPLICATION_OTW_LIST.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_3)
            items.add(
                ScheduleFailedHeader(title)
            )
            check.INVALID_MATERNITY_POST_POLICY_DUPLICATION_OTW_LIST?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }

        // Only the post-birth period has a per-period overtime check, so there is no matching pre
        // block.
        if (!check.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_PERIOD.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_maternity_6)
            val lable = context.getString(R.string.maternity_post_max_over_time_per_period)
            val value = context.getString(R.string.work_hour, FuncSet.getMaternityPostOtwMaxPeriod())

            items.add(
                MaternityFailedHeader(title, lable, value)
            )
            check.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_PERIOD?.forEach {
                items.add(
                    ScheduleFailedEntry(it)
                )
            }
            items.add("BOTTOM_MATERNITY")
        }

        // Replaces the whole row list in one step. If no maternity list is non-empty, items
        // becomes an empty list.
        this.items.o(items)
    }

    /**
     * Builds the rows for non-maternity failures in a fixed order: weekly work time, weekly
     * overtime, duplicate overtime, leave type, leave grant, leave that overlaps overtime,
     * flexible limit range, flexible mandatory range, flexible holiday and flexible monthly time.
     * Each section starts with a ScheduleFailedHeader and is skipped when its list is null or
     * empty.
     */
    fun buildValidationMessages(check: SCHEDULE_VALID_CHECK) {
        val items = arrayListOf<Any>()
        if (!check.INVALID_OVER_WEEK_WORK_TIME.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_1)
            val lable = context.getString(R.string.max_work_time_in_week)
            // Only this first section carries a label and a limit value in its header. The other
            // simple sections pass only a title.
            val value = WorkplaceUtils.formatWorkTime(FuncSet.otwMaxWeekWt())
            items.add(ScheduleFailedHeader(title, lable, value))
            check.INVALID_OVER_WEEK_WORK_TIME?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }

        // The weekly overtime, duplicate, leave type and leave grant sections share one pattern: a
        // title-only header followed by one ScheduleFailedItem per element.
        if (!check.INVALID_OVER_WEEK_OT_WORK_TIME.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_2)
            items.add(ScheduleFailedHeader(title))
            check.INVALID_OVER_WEEK_OT_WORK_TIME?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }
        if (!check.INVALID_DUPLICATION_OT.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_3)
            items.add(ScheduleFailedHeader(title))
            check.INVALID_DUPLICATION_OT?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }
        if (!check.INVALID_LEAVE_TYPE_LIST.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_4)
            items.add(ScheduleFailedHeader(title))
            check.INVALID_LEAVE_TYPE_LIST?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }
        if (!check.INVALID_LEAVE_GRANT_LIST.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_5)
            items.add(ScheduleFailedHeader(title))
            check.INVALID_LEAVE_GRANT_LIST?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }
        // Uses the four-argument header, leaving label and value null and putting the history
        // label in the fourth slot.
        if (!check.INVALID_LEAVE_EXIST_OTW_LIST.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_6)
            val lable = context.getString(R.string.request_otw_history)
            items.add(ScheduleFailedHeader(title, null, null, lable))

            // Flattens the EXIST_OTW_LIST of every invalid request into one list, and skips
            // requests whose inner list is null. For example, requests holding 2 and 1 overtime
            // entries produce 3 details.
            val datas = arrayListOf<OTW_REQUEST>()
            check.INVALID_LEAVE_EXIST_OTW_LIST?.forEach { request ->
                request.EXIST_OTW_LIST?.forEach {
                    datas.add(it)
                }
            }

            // The flag is true only for the final element of the flattened list. With 3 details
            // the flags are false, false and true.
            datas.forEachIndexed { index, e ->
                items.add(ScheduleFailedDetail(e, (datas.size - 1) == index))
            }
        }
        // The header shows the allowed window as "start~end", with both times converted from the
        // source time format to the display time format.
        if (!check.INVALID_FLEXIBLE_WORK_LIMIT_RANGE_LIST.isNullOrEmpty()) {
            val policy = check.WS_POLICY_INFO
            // Without WS_POLICY_INFO, the header is skipped but the detail rows below are still
            // added.
            if (policy != null) {
                val start =
                    DateFormats.convert(policy.LIMIT_WORK_START_TIME, DateFormats.TIME_SOURCE_FORMAT, DateFormats.TIME_DISPLAY_FORMAT)
                val end = DateFormats.convert(policy.LIMIT_WORK_END_TIME, DateFormats.TIME_SOURCE_FORMAT, DateFormats.TIME_DISPLAY_FORMAT)
                val value = "${start}~${end}"
                val title = context.getString(R.string.msg_schedule_failed_flexible_01)
                val label = context.getString(R.string.flexible_possible_work_time_range)
                val historyLabel = context.getString(R.string.flexible_input_work_time_range)
                items.add(ScheduleFailedHeader(title, label, value, historyLabel))
            }
            // The last-element flag is computed against this section's own list, so each flexible
            // section ends its own group.
            check.INVALID_FLEXIBLE_WORK_LIMIT_RANGE_LIST.orEmpty().let { list ->
                list.forEachIndexed { index: Int, e: INVALID_FLEXIBLE_WORK_RANGE ->
                    items.add(ScheduleFailedDetail(e, (list.size - 1) == index))
                }
            }
        }
        // Follows the same steps as the limit-range section, but uses the mandatory start and end
        // times and the mandatory title and label.
        if (!check.INVALID_FLEXIBLE_WORK_MANDATORY_RANGE_LIST.isNullOrEmpty()) {
            val policy = check.WS_POLICY_INFO
            if (policy != null) {
                val start =
                    DateFormats.convert(policy.MANDATORY_WORK_START_TIME, DateFormats.TIME_SOURCE_FORMAT, DateFormats.TIME_DISPLAY_FORMAT)
                val end = DateFormats.convert(policy.MANDATORY_WORK_END_TIME, DateFormats.TIME_SOURCE_FORMAT, DateFormats.TIME_DISPLAY_FORMAT)
                val value = "${start}~${end}"
                val title = context.getString(R.string.msg_schedule_failed_flexible_02)
                val label = context.getString(R.string.flexible_essential_work_time_range)
                val historyLabel = context.getString(R.string.flexible_input_work_time_range)
                items.add(ScheduleFailedHeader(title, label, value, historyLabel))
            }
            check.INVALID_FLEXIBLE_WORK_MANDATORY_RANGE_LIST.orEmpty().let { list ->
                list.forEachIndexed { index: Int, e: INVALID_FLEXIBLE_WORK_RANGE ->
                    items.add(ScheduleFailedDetail(e, (list.size - 1) == index))
                }
            }
        }
        if (!check.INVALID_FLEXIBLE_WORK_HOLIDAY_LIST.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_flexible_03)
            items.add(ScheduleFailedHeader(title))
            // The third argument marks the first element. A one-element list therefore passes true
            // for both first and last.
            check.INVALID_FLEXIBLE_WORK_HOLIDAY_LIST.orEmpty().let { list ->
                list.forEachIndexed { index: Int, e: String ->
                    items.add(ScheduleFailedDetail(e, (list.size - 1) == index, index == 0))
                }
            }
        }
        // The monthly work time section goes back to the simple header-and-item layout.
        if (!check.INVALID_FLEXIBLE_WORK_MONTHLY_WORK_TIME_LIST.isNullOrEmpty()) {
            val title = context.getString(R.string.msg_schedule_failed_flexible_04)
            items.add(ScheduleFailedHeader(title))
            check.INVALID_FLEXIBLE_WORK_MONTHLY_WORK_TIME_LIST?.forEach {
                items.add(ScheduleFailedItem(it))
            }
        }



        // As with the maternity builder, the list passed here replaces any earlier rows.
        this.items.o(items)
    }

    /**
     * Chooses the dialog's header state from type, from whether user is set and from isMaternity.
     * It fills preRange and postRange from list. It has to run after readArguments has set user
     * and type.
     */
    fun updateState(isMaternity: Boolean, list: List<MaternityInfo>?) {
        // SCHEDULE has four outcomes, given by maternity or not and by user or not. With no user,
        // only the title changes, and backgroundRes and ringRes keep the values they already held.
        if (this.type == "SCHEDULE") {

            val isUser = user != null

            // A maternity failure with a user switches to the maternity background and ring and
            // publishes the user's Name and Group.
            if (isMaternity) {
                if (isUser) {
                    this.title.o(context.getString(R.string.msg_schedule_maternity_edit_failed_title))
                    this.backgroundRes.o(R.drawable.xml_rect_r15_ffeaea_alpha50)
                    this.ringRes.o(R.drawable.xml_profile_ring_ffb2c5_3)
                    user?.let {
                        this.userData.o(it)
                        this.userName.o(it.Name)
                        this.group.o(it.Group)
                    }
                } else {
                    this.title.o(context.getString(R.string.msg_schedule_maternity_edit_failed_user_title))
                }

                // Each MaternityInfo fills the range that matches its status, and statuses other
                // than "PRE" or "POST" are ignored. When several entries share a status, the last
                // one is the one left in place. For example, an entry with status "PRE" from
                // START_DATE to END_DATE gives preRange the converted "start~end".
                list?.forEach {
                    when (it.MATERNITY_STATUS) {
                        "PRE" -> {
                            val start =
                                DateFormats.convert(it.START_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            val end =
                                DateFormats.convert(it.END_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            this.preRange.o("${start}~${end}")
                        }
                        "POST" -> {
                            val start =
                                DateFormats.convert(it.START_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            val end =
                                DateFormats.convert(it.END_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            this.postRange.o("${start}~${end}")
                        }
                    }

                }
            } else {
                // The non-maternity user branch sets backgroundRes and ringRes to the same
                // drawables that init uses, so they end up at those values even if they held
                // others before.
                if (isUser) {
                    this.title.o(context.getString(R.string.msg_schedule_edit_failed_title))
                    this.backgroundRes.o(R.drawable.xml_rect_r15_sub_bg_gray)
                    this.ringRes.o(R.drawable.xml_profile_ring_eaf5ff_3)
                    user?.let {
                        this.userData.o(it)
                        this.userName.o(it.Name)
                        this.group.o(it.Group)
                    }
                } else {
                    this.title.o(context.getString(R.string.msg_schedule_edit_failed_user_title))
                }

            }

        } else if (this.type == "LEAVE_APRV") {
            // The LEAVE_APRV path never reads user and never changes the background, ring or user
            // fields. It sets only the title and, for maternity, the date ranges, which are built
            // the same way as in the SCHEDULE path.
            if (isMaternity) {
                this.title.o(context.getString(R.string.msg_leave_maternity_edit_failed_title))
                list?.forEach {
                    when (it.MATERNITY_STATUS) {
                        "PRE" -> {
                            val start =
                                DateFormats.convert(it.START_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            val end =
                                DateFormats.convert(it.END_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            this.preRange.o("${start}~${end}")
                        }
                        "POST" -> {
                            val start =
                                DateFormats.convert(it.START_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            val end =
                                DateFormats.convert(it.END_DATE, DateFormats.DATE_SOURCE_FORMAT, DateFormats.DATE_DISPLAY_FORMAT)
                            this.postRange.o("${start}~${end}")
                        }
                    }

                }
            } else {
                // A non-maternity leave failure gets the plain fail_request_leave title and no
                // ranges.
                this.title.o(context.getString(R.string.fail_request_leave))

            }
        }
    }

}
