/*
 * Uploads images, attachments and videos through injected use cases and reports each upload's
 * progress on one single-event LiveData as (key, value) pairs. Each upload first emits key to
 * null, then later emits key to the server result or to "error", always from the main thread. The
 * key is the image path, the attachment's uniqueId or the video's absolute path, and the same key
 * indexes both the stored result and the running job, so deleteUploadFile can undo that upload.
 * setUploadType must be called before any upload coroutine reads uploadType.
 */
package me.obteno.io.custom.view

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.domain.usecase.DeleteFile
import me.obteno.domain.usecase.UploadFile
import me.obteno.domain.usecase.UploadVideo
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.ui.util.IOToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.io.cps.R

@HiltViewModel
class IOAttachViewModel @Inject constructor(
    private val uploadFile: UploadFile,
    private val uploadVideo: UploadVideo,
    private val deleteFile: DeleteFile
) : ViewModel() {

    /**
     * Lateinit, so reading it before setUploadType throws; the upload coroutines read it when they
     * build their requests.
     */
    private lateinit var uploadType: UploadType
    /**
     * The second value is null while an upload runs, "error" on failure, or the server's result on
     * success.
     */
    private val uploadStatus = SingleLiveEvent<Pair<String, Any?>>()
    val uploadStatusLive: LiveData<Pair<String, Any?>> = uploadStatus

    // Uploaded results keyed by the local path or tag; used to delete them on the server later
    private val uploadResults = hashMapOf<String, Any?>()

    /**
     * Jobs share the result keys, so a delete also cancels an upload that is still running.
     */
    private val uploadJobs = hashMapOf<String, Job>()

    private var ready: Boolean = true

    /**
     * A delete request is sent only when a result is stored for the key; that result is sent as a
     * one-element list. The local entries are removed and the job cancelled straight away, without
     * waiting for the server.
     */
    fun deleteUploadFile(key: String) {
        (uploadResults[key] as String?)?.let {
            viewModelScope.launch(Dispatchers.IO) {
                deleteFile.invoke(DeleteFile.RequestValues(listOf(it)))
            }
        }
        uploadResults.remove(key)
        uploadJobs[key]?.cancel()
        uploadJobs.remove(key)
    }

    /**
     * Emits the same "started" pair an upload emits, but starts no upload.
     */
    fun emitFilePath(file: File) {
        uploadStatus.value = file.absolutePath to null
    }

    fun setUploadType(uploadType: UploadType) {
        this.uploadType = uploadType
    }

    /**
     * The try only covers the synchronous dispatch, so a failure inside a launched coroutine is
     * not caught here. For [Image, "x"], the image upload is launched first, then the String
     * throws and one toast is shown.
     */
    fun uploadFiles(files: ArrayList<Any>) {
        try {
            for (it in files) {
                when (it) {
                    is Image -> uploadPicture(it)
                    is me.obteno.io.architecture.data.common.File -> uploadAttachFile(it)
                    is File -> uploadVideoFile(it)
                    else -> throw IllegalArgumentException("only [ImageDate, AttachFile, java.io.File]")
                }
            }
        } catch (e: Throwable) {
            IOToast.makeFromResource(IOApp.getLocalizedContext(), R.string.uploadFailed).show()
        }
    }

    private fun uploadAttachFile(data: me.obteno.io.architecture.data.common.File) {
        // Attachments with an empty fileName are skipped without emitting any status.
        if (data.fileName.isNotEmpty()) {
            val key = data.uniqueId.toString()
            val filePath = arrayListOf(data.filePath)
            uploadStatus.value = key to null
            uploadJobs[key] = viewModelScope.launch(Dispatchers.IO) {
                val uploadResult = uploadFile.invoke(
                    UploadFile.RequestValues(
                        uploadType,
                        filePath
                    )
                )
                // The LiveData value is set and the HashMap is written on the main thread only.
                withContext(Dispatchers.Main) {
                    when (uploadResult) {
                        is ApiResult.Success -> {
                            uploadStatus.value =
                                key to uploadResult.data.firstOrNull()
                            // Only the first element of the returned list is kept; an empty list
                            // stores null.
                            uploadResults[key] = uploadResult.data.firstOrNull()
                        }
                        is ApiResult.Error -> {
                            uploadStatus.value = key to "error"
                        }
                    }
                }
            }
        }
    }

    /**
     * Two images with the same path share a key, so a later one replaces the stored job and result
     * of an earlier one.
     */
    fun uploadPicture(data: Image) {
        val filePath = arrayListOf(data.imgPath)
        uploadStatus.value = data.imgPath to null
            uploadJobs[data.imgPath] =viewModelScope.launch(Dispatchers.IO) {
                val uploadResult = uploadFile.invoke(
                    UploadFile.RequestValues(
                        uploadType,
                        filePath
                    )
                )
                withContext(Dispatchers.Main) {
                    when (uploadResult) {
                        is ApiResult.Success -> {
                            uploadStatus.value =
                                data.imgPath to uploadResult.data.firstOrNull()
                            uploadResults[data.imgPath] = uploadResult.data.firstOrNull()
                        }
                        is ApiResult.Error -> {
                            uploadStatus.value = data.imgPath to "error"
                        }
                    }
                }
            }

    }

    private fun uploadVideoFile(file: File) {
        uploadStatus.value = file.absolutePath to null
        uploadJobs[file.absolutePath] =viewModelScope.launch(Dispatchers.IO) {
            // The MIME type comes from the file extension alone, for example "mp4" gives
            // video/mp4; an unknown extension gives null.
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.extension)
            val uploadResult = if (mimeType == null) null else uploadVideo.invoke(
                UploadVideo.RequestValues(uploadType, file.extension, mimeType, file.absolutePath)
            )
            withContext(Dispatchers.Main) {
                when (uploadResult) {
                    is ApiResult.Success -> {
                        // Unlike the other two uploads, the video result is stored as returned,
                        // not as the first element of a list.
                        uploadStatus.value = file.absolutePath to uploadResult.data
                        uploadResults[file.absolutePath] = uploadResult.data
                    }
                    is ApiResult.Error -> {
                        uploadStatus.value = file.absolutePath to "error"
                    }
                    // Runs inside the launched coroutine, outside the try in uploadFiles. A missing
                    // MIME type is reported as an "error" status for this path.
                    null -> uploadStatus.value = file.absolutePath to "error"
                }
            }
        }
    }
}
