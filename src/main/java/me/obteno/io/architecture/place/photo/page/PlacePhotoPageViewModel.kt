/*
 * Drives a photo pager for place attribute photos. applyPhotoPage hands it the loaded list, start
 * index, total count, header mode and the canSetRep flag, and each change of currentIndex
 * refreshes the header LiveData and may fetch the next page. The screen's action dialog is built
 * from actionOptions, and the chosen action calls deletePhoto, savePhoto, previewPhoto or
 * setAsRepresentative on the photo at currentIndex. Results go back through Event-wrapped
 * LiveData, plus the base class's mutableThird for message strings and mutableFourth, which is set
 * true before a request and false when this code sees it finish.
 */
package me.obteno.io.architecture.place.photo.page

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.ui.dialog.SelectionDialog
import app.image.ImageUtils
import app.injection.UseCaseProvider
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.workplace.UpdateWorkplaceBackgroundImage
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrPhotoList
import me.obteno.io.architecture.common.domain.usecase.SetWorkplaceRepPhoto
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.place.detail.domain.usecase.DeleteAttrPhoto
import me.obteno.io.architecture.place.photo.filter.PlacePhotoFilter
import me.obteno.io.net.IORestClient
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.AttachImageData
import app.resources2.StringIds
import app.result.LoadState
import unnamed.ShopLogger
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class PlacePhotoPageViewModel @Inject
constructor(
    @ApplicationContext context: Context,
    updateWorkplaceBackgroundImage: UpdateWorkplaceBackgroundImage
) : KotlinBaseViewModel(context) {
    // Set to true after a successful delete or representative update; nothing here sets it back to
    // false.
    var changed = false
    // Page number sent with the photo list request; applyPhotoPage sets it to the loaded count
    // divided by 20 with integer division, so 45 photos give page 2.
    var pageCount = 0
    // Keeps loadMore from starting a second request; it is set true just before each request is
    // executed.
    var loading24 = false

    // 0: uploader name in header, 1: workplace name in header
    var mode = 0
        private set

    private val updateBackgroundImage: UpdateWorkplaceBackgroundImage = updateWorkplaceBackgroundImage
    // UpdateWorkplaceBackgroundImage comes in by injection, while these three use cases are built
    // from UseCaseProvider with the same context.
    private val placeAttrPhotoList: GetPlaceAttrPhotoList = UseCaseProvider.createGetPlaceAttrPhotoList(context)
    private val deleteAttrPhoto: DeleteAttrPhoto = UseCaseProvider.createDeleteAttrPhoto(context)
    private val setRepPhoto: SetWorkplaceRepPhoto = UseCaseProvider.createSetWorkplaceRepPhoto(context)

    private val counterText = MutableLiveData<String>()
    val counterTextLive: LiveData<String> = counterText

    private val userInfo = MutableLiveData<UserLegacy?>()
    val userInfoLive: LiveData<UserLegacy?> = userInfo

    private val nameText = MutableLiveData<String?>()
    val nameTextLive: LiveData<String?> = nameText

    private val dateText = MutableLiveData<String?>()
    val dateTextLive: LiveData<String?> = dateText

    private val finishEvent = MutableLiveData<Event<Unit>>()
    val finishEventLive: LiveData<Event<Unit>> = finishEvent

    private val itemDeletedEvent = MutableLiveData<Event<Unit>>()
    val itemDeletedEventLive: LiveData<Event<Unit>> = itemDeletedEvent

    /** The pager rebuilds its pages on itemDeletedEvent; more photos arriving need the same. */
    fun notifyPhotosChanged() {
        itemDeletedEvent.value = Event(Unit)
    }

    private val previewEvent = MutableLiveData<Event<AttachImageData>>()
    val previewEventLive: LiveData<Event<AttachImageData>> = previewEvent

    private val toastEvent = MutableLiveData<Event<Unit>>()
    val toastEventLive: LiveData<Event<Unit>> = toastEvent

    var canSetRep = true
        private set
    // Held as text but parsed with toInt when a photo is deleted, so it must then be a whole
    // number.
    var totalCount = ""

    /** The paging flag of the last page loaded by LoadMoreCallback. */
    var hasMore = false

    var photos: ArrayList<AttachImageData> = arrayListOf()
    // Only a real change runs the header refresh and the load-more check, so assigning the index
    // it already has refreshes nothing.
    var currentIndex = -1
        set(value) {
            if (field != value) {
                field = value
                updateHeader()
                // request more data if needed
                loadMoreIfNeeded()
            }
        }

    // Indexes photos directly, so currentIndex must be within the list's range before any action
    // reads it.
    val currentPhoto: AttachImageData? get() = photos[currentIndex]

    private fun loadMore() {
        if (!loading24) {
            val data = currentPhoto
            if (data != null) {
                viewModelScope.launch {
                    // Both modes query by the current photo's TYPE_ID: mode 0 narrows to that
                    // photo's workplace, and mode 1 adds the current PlacePhotoFilter parameters.
                    val requestValues = if (mode == 0) {
                        GetPlaceAttrPhotoList.RequestValues(pageCount, data.WORKPLACE_INFO?.WORKPLACE_ID, data.TYPE_ID)
                    } else {
                        GetPlaceAttrPhotoList.RequestValues(pageCount, data.TYPE_ID, PlacePhotoFilter.getInstance().getParams())
                    }
                    loading24 = true
                    useCaseHandler.execute(placeAttrPhotoList, requestValues, LoadMoreCallback(this@PlacePhotoPageViewModel))
                }
            }
        }
    }

    fun showUserProfile() {
        val data = currentPhoto
        if (data != null) {
            // Hands the uploader's user info to the base class's firstEvent.
            firstEvent.setValue(data.USER_INFO)
        }
    }

    // Nothing is read from the bundle; all state arrives through applyPhotoPage.
    override fun restoreState(bundle: Bundle?) {}

    fun deletePhoto() {
        val data = currentPhoto
        if (data != null) {
            viewModelScope.launch {
                // no.1 call api
                mutableFourth.setValue(Event(true))
                val requestValues = DeleteAttrPhoto.RequestValues(data.TYPE_ID, data.IMG_ID)
                useCaseHandler.execute(deleteAttrPhoto, requestValues, object : UseCase.UseCaseCallback<DeleteAttrPhoto.ResponseValue> {
                    override fun onSuccess(response: DeleteAttrPhoto.ResponseValue?) {
                        mutableFourth.setValue(Event(false))
                        if (response != null) {
                            changed = true
                            mutableThird.setValue(Event(wrappedContext.getString(R.string.photoDeleted)))
                            // With one photo left the screen is closed instead of removing it, so
                            // photos never becomes empty through this path.
                            if (photos.size == 1) {
                                // this is last item, just finish screen
                                finishEvent.setValue(Event(Unit))
                            } else {
                                // no.2 remove photos
                                photos.removeAt(currentIndex)
                                // Deleting the last of 5 photos leaves 4 with index 4 out of
                                // range, so it drops to 3; that change runs the setter, whose
                                // header refresh still uses the old total, and the counter line
                                // below overwrites it.
                                if (currentIndex >= photos.size) {
                                    currentIndex = photos.size - 1
                                }
                                // no.3 update counter text
                                totalCount = (totalCount.toInt() - 1).toString()
                                // currentIndex is kept, so the counter now points at the photo
                                // that moved into the deleted slot (after the last photo, at the
                                // new last one); totalCount must parse as an integer here.
                                counterText.setValue("${currentIndex + 1}/$totalCount")
                                // no.4 update list
                                itemDeletedEvent.setValue(Event(Unit))
                            }
                        }
                    }

                    override fun onError(message: String) {
                        mutableFourth.setValue(Event(false))
                        mutableThird.setValue(Event(wrappedContext.getString(R.string.photoDeleteFailed)))
                    }
                })
            }
        }
    }

    fun previewPhoto() {
        val data = currentPhoto
        if (data != null) {
            previewEvent.setValue(Event(data))
        }
    }

    fun savePhoto() {
        // Below Android Q only the toast event is posted and nothing is downloaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            toastEvent.setValue(Event(Unit))
        } else {
            downloadPhoto()
        }
    }

    fun setAsRepresentative() {
        val data = currentPhoto
        if (data != null) {
            viewModelScope.launch {
                mutableFourth.setValue(Event(true))
                // With canSetRep the background image use case is called directly; otherwise
                // SetWorkplaceRepPhoto runs and ActionRepCallback handles the reply.
                if (canSetRep) {
                    val workplaceId = data.WORKPLACE_INFO.WORKPLACE_ID
                    val imageId = data.IMG_ID
                    val values = UpdateWorkplaceBackgroundImage.RequestValues(imageId, workplaceId)
                    viewModelScope.launch {
                        val result = updateBackgroundImage.updateBackgroundImage(values)
                        mutableFourth.setValue(Event(false))
                        // A Loading result posts no message; the progress flag has already been
                        // cleared just above.
                        when (result) {
                            LoadState.Loading -> {
                            }
                            is LoadState.Error -> mutableThird.setValue(Event(wrappedContext.getString(R.string.repPhotoFailed)))
                            is LoadState.Success -> {
                                changed = true
                                mutableThird.setValue(Event(wrappedContext.getString(R.string.repPhotoUpdated)))
                            }
                        }
                    }
                } else {
                    val requestValues = SetWorkplaceRepPhoto.RequestValues(data.WORKPLACE_INFO.WORKPLACE_ID, data.IMG_ID)
                    useCaseHandler.execute(setRepPhoto, requestValues, ActionRepCallback(this@PlacePhotoPageViewModel))
                }
            }
        }
    }

    // With 20 photos this fires at index 18 or 19 (18 + 3 > 20, 17 + 3 is not), and also on any
    // index when fewer than three photos are loaded.
    fun loadMoreIfNeeded() {
        // fetch the next page when close to the end of the list
        if (currentIndex + 3 > photos.size) {
            loadMore()
        }
    }

    fun downloadPhoto() {
        val data = currentPhoto
        if (data != null) {
            val url = IORestClient.getImageUrl(data.ATTACH_IMG)
            // Glide fetches the image into its cache and hands the file to ImageSaveTarget; the
            // downloading message is posted right away, before that finishes.
            Glide.with(wrappedContext).load(url).downloadOnly(ImageSaveTarget(data))
            mutableThird.setValue(Event(wrappedContext.getString(R.string.photoDownloading)))
        }
    }

    fun applyPhotoPage(items: ArrayList<AttachImageData>, index: Int, totalCount: String, mode: Int, canSetRep: Boolean) {
        this.mode = mode
        this.photos = items
        // Assumes the list holds only whole pages of 20, so the next request asks for the page
        // after them.
        this.pageCount = items.size / 20
        // An empty total falls back to the loaded count, so 12 photos give "12".
        this.totalCount = if (totalCount.isEmpty()) photos.size.toString() else totalCount
        this.canSetRep = canSetRep
        // Assigned last so the setter's header refresh and load-more check see the new list, mode,
        // total and canSetRep.
        this.currentIndex = index
    }

    fun updateHeader() {
        val data = currentPhoto
        counterText.setValue("${currentIndex + 1}/$totalCount")
        userInfo.setValue(data?.USER_INFO)
        // Any mode other than 0 or 1 leaves the previous name text in place.
        when (mode) {
            0 -> {
                if (canSetRep) {
                    nameText.setValue(data?.USER_INFO?.Name)
                } else {
                    nameText.setValue(data?.USER_INFO?.Name + AppUtils.wrapParentheses(data?.USER_INFO?.EMP_ID))
                }
            }
            1 -> {
                nameText.setValue(data?.WORKPLACE_INFO?.WORKPLACE_NAME + AppUtils.wrapParentheses(data?.WORKPLACE_INFO?.WORKPLACE_CODE))
            }
        }
        // Date and minute of REG_DT in the DOT_DATE_MINUTE format.
        dateText.setValue(DateTimeUtils.formatLocalizedDateMinute(data?.REG_DT, DateTimeUtils.DOT_DATE_MINUTE))
    }

    val actionOptions: List<SelectionDialog.ListItem>
        get() {
            // No photo means an empty dialog.
            if (currentPhoto == null) return emptyList()

            val list: ArrayList<SelectionDialog.ListItem> = ArrayList()

            // set rep photo
            if (mode == 0 && canSetRep && currentIndex != 0) {
                list.add(SelectionDialog.ListItem(1, wrappedContext.getString(R.string.setRepPhoto)))
            }

            // save photo
            list.add(SelectionDialog.ListItem(0, wrappedContext.getString(R.string.savePhoto)))

            // preview photo
            list.add(SelectionDialog.ListItem(2, wrappedContext.getString(R.string.viewPhoto)))

            // delete photo
            val data = currentPhoto
            // Delete is offered only when AppUtils.isStringOne accepts the photo's IS_MANAGED
            // value.
            if (data != null && AppUtils.isStringOne(data.IS_MANAGED)) {
                list.add(SelectionDialog.ListItem(3, wrappedContext.getString(R.string.deletePhoto)))
            }

            return list
        }

    class ImageSaveTarget(private val data: AttachImageData) : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // The name is the uploader's name followed by the current time in milliseconds, with a
            // jpg extension added, so repeated saves get different names.
            val fileName = ImageUtils.appendJpgExtension(data.USER_INFO.Name + Calendar.getInstance().timeInMillis)
            // Saves into the app's own external Pictures directory, reached through the
            // application's localized context rather than the view model.
            val scopedFile = IOApp.getLocalizedContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val scopedPath: String? = scopedFile?.absolutePath
            ShopLogger.instance.logTaggedDebug("####", "onResourceReady $fileName // $scopedPath")
            val file = File("$scopedPath/$fileName")
            val saved = ImageUtils.copyFile(resource, file)
            // The file is passed to the gallery only when the copy from Glide's cache succeeded.
            if (saved) {
                ImageUtils.saveFileToGallery(file)
            }
        }
    }
}
