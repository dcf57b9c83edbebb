/*
 * Loads a staff member's face histories and exposes them as adapter rows: a user row first, then
 * one row per history entry. restoreState reads the staff record from the bundle and starts
 * loadFaceHistories. Its callback builds the rows, sets each entry's position state and parsed
 * date, and updates the empty-state flag. Each row carries a listener that publishes the clicked
 * URL through photos. All updates use LiveData setValue, so the use case callbacks must arrive on
 * the main thread.
 */
package app.hilt.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserFaceHistories
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.FaceHistoryData
import me.obteno.io.cps.R

@HiltViewModel
class FaceHistoryViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
   private val faceHistoriesUseCase = UseCaseProvider.createGetUserFaceHistories(context)
   private val mutableHistories = MutableLiveData<List<Item>>(mutableListOf())

   val histories = mutableHistories as LiveData<List<Item>>
   private val photoUrls = SingleLiveEvent<List<ImageData>>()
   val photos = photoUrls as LiveData<List<ImageData>>

   private val mutableEmptyState = MutableLiveData(false)
   val emptyState = mutableEmptyState as LiveData<Boolean>


   override fun restoreState(bundle: Bundle?) {
      bundle?.let {
         // A null bundle loads nothing. A bundle whose value under this key is missing or not a
         // StaffLegacy makes the cast throw.
         val user = it.getSerializable("EXTRA_KEY_STAFF_DATA") as StaffLegacy
         loadFaceHistories(user)
      }
   }


   sealed class Item {
      data class UserInfo(val staffData: StaffLegacy, val photoClickListener: (String) -> Unit) : Item()
      data class FaceData(val faceHistoryData: FaceHistoryData, val photoClickListener: (String) -> Unit) : Item()
   }


   /**
    * Each click replaces the value with a one-element list holding the clicked URL.
    */
   private fun postPhotoUrl(url: String) {
      photoUrls.value = listOf(ImageData(url))
   }


   /**
    * An empty list yields only the user row, and updateFaceState is never called. The
    * FaceHistoryData objects are changed in place, so the caller's list also sees the new state
    * and date.
    */
   private fun buildItems(faceHistories:List<FaceHistoryData>, user:StaffLegacy) {
      val result = mutableListOf<Item>()

      result.add(Item.UserInfo(user) { url -> postPhotoUrl(url) })
      faceHistories.forEachIndexed { index, dat ->
         updateFaceState(dat, index, faceHistories.lastIndex)
         result.add(Item.FaceData(dat) { url -> postPhotoUrl(url) })
         
      }

      mutableHistories.value = result
   }


   /**
    * Example with three entries, lastIndex 2: positions 0, 1 and 2 get states 1, 3 and 2. A single
    * entry, lastIndex 0, gets 0.
    */
   private fun updateFaceState(data:FaceHistoryData, position:Int, lastIndex:Int) {
      // 0: only entry, 1: first entry, 2: last entry, 3: any entry in between
      data.state = when {
         lastIndex == 0 -> 0
         lastIndex != 0 && position == 0 -> 1
         lastIndex != 0 && position == lastIndex -> 2
         else -> 3
      }

      data.mDate = DateTimeUtils.parseDate(data.FACE_UPDATE_DT, DateTimeUtils.ISO_DATE_TIME)
   }


   private fun loadFaceHistories(user:StaffLegacy) {
      val callback = object : UseCase.UseCaseCallback<GetUserFaceHistories.FaceHistoriesResult> {
         override fun onSuccess(result: GetUserFaceHistories.FaceHistoriesResult?) {
            mutableFourth.value = Event(false)

            // filterIsInstance drops null and other-typed elements before the empty check. A null
            // result sets the empty state but leaves the previous rows in histories.
            result?.let { res ->
               val histories = res.faceHistories.filterIsInstance<FaceHistoryData>()
               mutableEmptyState.value = histories.isEmpty()
               buildItems(histories, user)
            } ?: run { mutableEmptyState.value = true }
         }

         override fun onError(type: String?) {
            mutableFourth.value = Event(false)
            mutableThird.value = Event(wrappedContext.getString(R.string.load_error))
            mutableEmptyState.value = true
         }
      }
      val requestValue = GetUserFaceHistories.FaceHistoriesParams(user.UserId)

      // This is set to true before the request and back to false in both callbacks, so either
      // outcome clears it.
      mutableFourth.value = Event(true)

      useCaseHandler.execute(faceHistoriesUseCase, requestValue, callback)
   }
}
