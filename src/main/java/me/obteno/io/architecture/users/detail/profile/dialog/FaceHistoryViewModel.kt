/*
 * Loads one staff member's face-update history and turns it into dialog rows. readArguments reads
 * a StaffLegacy from the bundle and starts loadFaceHistories, which runs the use case through
 * useCaseHandler with that member's UserId. On success, setUpFaceHistoryList builds a UserInfo
 * header followed by one FaceData row per history entry. Before each entry is wrapped,
 * updateHistoryState stamps it with a position code and a formatted date, and every row carries
 * addPhotoUrl as its photo callback.
 */
package me.obteno.io.architecture.users.detail.profile.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserFaceHistories
import me.obteno.io.cps.R
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.FaceHistoryData
import dateformat.DateFormats
import javax.inject.Inject

@HiltViewModel
class FaceHistoryViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

	private val faceHistoriesUseCase = UseCaseProvider.createGetUserFaceHistories(context)

	private val faceHistories = MutableLiveData<List<FaceHistoryItem>>(arrayListOf())

	val faceHistoryList: LiveData<List<FaceHistoryItem>> = faceHistories

	private val photoUrlEvent = SingleLiveEvent<ArrayList<ImageData>>()

	val photoUrlList: LiveData<ArrayList<ImageData>> = photoUrlEvent

	private val emptyState = MutableLiveData(false)

	val emptyStateData = emptyState as LiveData<Boolean>

	override fun readArguments(bundle: Bundle?) {
		bundle?.run {
			// The bundle must hold a StaffLegacy under this key, because the non-null cast throws
			// if the extra is missing or of another type; a null bundle skips loading entirely.
			val staffData = this.getSerializable("EXTRA_KEY_STAFF_DATA") as StaffLegacy
			loadFaceHistories(staffData)
		}
	}

	private fun loadFaceHistories(staffData: StaffLegacy) {
		val requestData = GetUserFaceHistories.Request(staffData.UserId)

		// loadingEvent is given true here and false at the top of both callbacks, so a finished
		// request always clears it.
		loadingEvent().o(Event(true))
		useCaseHandler().execute(faceHistoriesUseCase, requestData, object : UseCase.UseCaseCallback<GetUserFaceHistories.Response> {
			override fun onSuccess(response: GetUserFaceHistories.Response?) {
				loadingEvent().o(Event(false))
				if (response != null) {
					val faceHistories = response.histories
					// A null response and an empty history list both pass true to emptyState, but
					// only the empty list still builds the header row.
					emptyState.o(faceHistories.isEmpty())
					setUpFaceHistoryList(faceHistories, staffData)
				} else
					emptyState.o(true)
			}

			override fun onError(message: String?) {
				loadingEvent().o(Event(false))
				// The use case's own message is not used; the user sees a fixed string resource.
				errorMessageEvent().o(Event(appContext().getString(R.string.field_report_load_error)))
				emptyState.o(true)
			}
		})
	}

	private fun setUpFaceHistoryList(list: List<FaceHistoryData>, staffData: StaffLegacy) {
		val array = arrayListOf<FaceHistoryItem>()

		// The staff header is always the first row, so there is one more row than there are
		// histories.
		array.add(FaceHistoryItem.UserInfo(staffData) {
			addPhotoUrl(it)
		})

		// Entries are changed in place before wrapping, so each FaceData row already carries its
		// state and mDate.
		list.forEachIndexed { index, faceHistoryData ->
			updateHistoryState(faceHistoryData, index, list.lastIndex)
			array.add(FaceHistoryItem.FaceData(faceHistoryData) { addPhotoUrl(it) })
		}
		faceHistories.o(array)
	}

	// state: 0 = only item, 1 = first item, 2 = last item, 3 = middle item
	private fun updateHistoryState(faceHistoryData: FaceHistoryData, currentIndex: Int, lastIndex: Int) {
		// With three entries lastIndex is 2, so index 0 gets 1, index 1 gets 3 and index 2 gets 2;
		// a single entry takes the first branch and gets 0.
		when {
			lastIndex == 0 -> {
				faceHistoryData.state = 0
			}
			lastIndex != 0 && currentIndex == 0 -> {
				faceHistoryData.state = 1
			}
			lastIndex != 0 && currentIndex == lastIndex -> {
				faceHistoryData.state = 2
			}
			else -> {
				faceHistoryData.state = 3
			}
		}
		faceHistoryData.mDate = DateFormats.formatDate(
			faceHistoryData.FACE_UPDATE_DT,
			DateFormats.DEFAULT_PATTERN
		)
	}

	/**
	 * Each tap gives a new one-element list, not a growing one.
	 */
	private fun addPhotoUrl(url: String) {
		photoUrlEvent.o(arrayListOf(ImageData(url)))
	}

	sealed class FaceHistoryItem {
		data class UserInfo(
			val staffData: StaffLegacy,
			val photoClickListener: (String) -> Unit
		) : FaceHistoryItem()

		data class FaceData(
			val faceHistoryData: FaceHistoryData,
			val photoClickListener: (String) -> Unit
		) : FaceHistoryItem()
	}
}
