/*
 * Narrows an attendance list supplied by the caller to the records that match one filter code. It
 * also forwards the four per-item actions of AttendanceActionListener as separate events. init
 * supplies an empty list, and each filterAttendance call builds its result only from the list
 * passed in, so nothing carries over between calls. Bundle arguments are ignored.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import listener.AttendanceActionListener
import javax.inject.Inject
import util.WorkplaceUtils
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.attendance.AttendanceData
import attendance.AttendanceItem
import filter.FilterOption

@HiltViewModel
class WorkHistoryRecordSubViewModel @Inject constructor(
	@ApplicationContext context: Context
) : KotlinBaseViewModel(context), AttendanceActionListener {

	private val attendanceList = MutableLiveData<List<AttendanceData>>()
	val attendanceListLive: LiveData<List<AttendanceData>> = attendanceList

	init {
		val items = emptyList<AttendanceData>()
		attendanceList.o(items)
	}

	override fun readArguments(bundle: Bundle?) {
	}

	/**
	 * The code is tested again for each record. Codes 0, 2, 3, 4 and 9 match SCH_TYPE against the
	 * same code, but 14 checks STATUS against 4. For example, code 2 with SCH_TYPE values 0, 2, 2
	 * keeps the last two records.
	 */
	fun filterAttendance(item: FilterOption, attendances: ArrayList<AttendanceData>) {
		val data = arrayListOf<AttendanceData>()

		attendances.forEach {
			when (item.filter) {
				"0" -> {
					if (WorkplaceUtils.isEqual(it.SCH_TYPE, "0")) {
						data.add(it)
					}
				}
				"1" -> {
					// TextUtils.isEmpty treats null and empty alike, so records without a time are
					// dropped; code 35 applies the same test to ATTENDANCE_TIME.
					if (!TextUtils.isEmpty(it.SCH_ATTENDANCE_TIME)) {
						data.add(it)
					}
				}
				"2" -> {
					if (WorkplaceUtils.isEqual(it.SCH_TYPE, "2")) {
						data.add(it)
					}
				}
				"3" -> {
					if (WorkplaceUtils.isEqual(it.SCH_TYPE, "3")) {
						data.add(it)
					}
				}
				"4" -> {
					if (WorkplaceUtils.isEqual(it.SCH_TYPE, "4")) {
						data.add(it)
					}
				}
				"9" -> {
					if (WorkplaceUtils.isEqual(it.SCH_TYPE, "9")) {
						data.add(it)
					}
				}
				"14" -> {
					if (WorkplaceUtils.isEqual(it.STATUS, "4")) {
						data.add(it)
					}
				}
				"35" -> {
					if (!TextUtils.isEmpty(it.ATTENDANCE_TIME)) {
						data.add(it)
					}
				}
				"41" -> {
					// Needs a non-null STATUS and an IS_AUTO_CHECKOUT that is exactly the string
					// 1.
					if (it.STATUS != null && "1" == it.IS_AUTO_CHECKOUT) {
						data.add(it)
					}
				}
				"21" -> {
					// Codes 21, 22 and 61 to 65 each test a single flag field through
					// WorkplaceUtils.isFlagSet.
					if (WorkplaceUtils.isFlagSet(it.IS_LATE)) {
						data.add(it)
					}
				}
				"64" -> {
					if (WorkplaceUtils.isFlagSet(it.ABNORMAL_ACO)) {
						data.add(it)
					}
				}
				"65" -> {
					if (WorkplaceUtils.isFlagSet(it.ABNORMAL_TWA)) {
						data.add(it)
					}
				}
				"22" -> {
					if (WorkplaceUtils.isFlagSet(it.IS_EARLY)) {
						data.add(it)
					}
				}
				"61" -> {
					if (WorkplaceUtils.isFlagSet(it.ABNORMAL_NSA)) {
						data.add(it)
					}
				}
				"62" -> {
					if (WorkplaceUtils.isFlagSet(it.ABNORMAL_OWA)) {
						data.add(it)
					}
				}
				"63" -> {
					if (WorkplaceUtils.isFlagSet(it.ABNORMAL_MOD)) {
						data.add(it)
					}
				}
				else -> {
					// Any unlisted code keeps every record, in the original order.
					data.add(it)
				}
			}
		}

		attendanceList.o(data)
		// Only an empty result passes false to visibilityEvent; a non-empty result passes nothing,
		// so an earlier false is not undone here.
		if (data.isEmpty()) {
			visibilityEvent().o(Event(false))
		}
	}

	private val primaryEvent = MutableLiveData<Event<AttendanceItem>>()
	val primaryEventLive: LiveData<Event<AttendanceItem>> = primaryEvent

	private val secondaryEvent = MutableLiveData<Event<AttendanceItem>>()
	val secondaryEventLive: LiveData<Event<AttendanceItem>> = secondaryEvent

	private val tertiaryEvent = MutableLiveData<Event<AttendanceItem>>()
	val tertiaryEventLive: LiveData<Event<AttendanceItem>> = tertiaryEvent

	private val quaternaryEvent = MutableLiveData<Event<AttendanceItem>>()
	val quaternaryEventLive: LiveData<Event<AttendanceItem>> = quaternaryEvent


	/**
	 * Each callback wraps the item in a new Event on its own stream, so the four actions never
	 * share one.
	 */
	override fun onPrimaryAction(item: AttendanceItem) {
		primaryEvent.o(Event(item))
	}

	override fun onSecondaryAction(item: AttendanceItem) {
		secondaryEvent.o(Event(item))
	}

	override fun onTertiaryAction(item: AttendanceItem) {
		tertiaryEvent.o(Event(item))
	}

	override fun onQuaternaryAction(item: AttendanceItem) {
		quaternaryEvent.o(Event(item))
	}
}
