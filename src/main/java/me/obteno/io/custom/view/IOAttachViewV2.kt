/*
 * Shows attachment buttons in a popup, keeps one item view per attached picture, file or video,
 * and publishes upload readiness and deletions as flows. XML attributes set the per-kind limits
 * and the upload type, and init builds three groups and a button for each kind whose limit is
 * non-zero. Picker results come in through onActivityResult and addFileAttach, and items are
 * appended to their group's list before addAttachItem creates the view and starts the upload.
 * Videos are transcoded into the cache first. The activity must be set before items are added,
 * because the view model is only created in its setter.
 */
package me.obteno.io.custom.view

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy

import dagger.hilt.android.AndroidEntryPoint

import databinding.ImageEditLayoutBinding
import app.input.Dimens
import app.download.DownloadUtils
import app.image.ImagePicker
import me.obteno.io.cps.R.id as MotionIds
import app.resources2.StringIds
import app.resources2.StyleableIds
import me.obteno.io.cps.R.color as ViewIds

import attachment.ImageAttachable

import java.util.concurrent.Future

import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.data.common.content.Content
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.ui.util.IOToast

import util.Analysis
import me.obteno.io.cps.R

/**
 * IOAttachViewV2
 * - 사진/파일/동영상 첨부 버튼과 첨부 항목 목록을 보여 주는 뷰
 * - 항목 추가 시 업로드(동영상은 트랜스코딩 후)를 시작하고, 준비/삭제 상태를 Flow로 내보낸다.
 */
@AndroidEntryPoint(FrameLayout::class)
class IOAttachViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_IOAttachViewV2(context, attrs, defStyleAttr), ImageAttachable {

    /**
     * Assigned only in the activity setter. Any call that uploads or deletes before a non-null
     * activity is set throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IOAttachViewModel

    /**
     * Setting this binds the view to an activity-scoped view model, so every view given the same
     * activity shares one instance.
     */
    var activity: AppCompatActivity? = null
        set(newActivity) {
            // init has already run when this setter is called, so uploadType already holds the
            // value read from the XML attributes.
            newActivity?.let { act ->
                viewModel = ViewModelProvider(act)[IOAttachViewModel::class.java]
                viewModel.setUploadType(uploadType)
            }
            field = newActivity

            // Returns null while the view is not attached to a lifecycle owner, and then no status
            // observer is registered. Each emission is a pair of the item view's tag and either
            // "error", null, or the uploaded id.
            findViewTreeLifecycleOwner()?.let { owner ->
                viewModel.uploadStatusLive.observe(owner) { (tagName, fileIdOrNull) ->
                    binding.containerAttach.findViewWithTag<IOAttachItemView>(tagName)?.let { itemView ->
                        when (fileIdOrNull) {
                            "error" -> itemView.setCompleted(false)
                            // A null id means the upload has not finished, so the item shows its
                            // pending state.
                            null    -> itemView.showPendingState()
                            else    -> {
                                // Any other value is taken as the uploaded id. Storing it on the
                                // view lets emitReadyState copy it into the domain object.
                                itemView.fileId = fileIdOrNull.toString()
                                itemView.setCompleted(true)
                            }
                        }
                    }
                    // Readiness is recomputed after every status, even when no item view carries
                    // the reported tag.
                    emitReadyState()
                }
            }
        }

    /**
     * Inflated without attaching to this view, and the root is added at the end of init.
     */
    private val binding = ImageEditLayoutBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Starts true, which matches emitReadyState's result for an empty container, because all()
     * over no ids is true.
     */
    private val readyMutableFlow = MutableStateFlow(true)
    val readyFlow: StateFlow<Boolean> = readyMutableFlow

    // 버튼/레이아웃
    private val btnContainer by lazy {
        // Popup content that holds one icon button per enabled group. It is built lazily on its
        // first use, inside init through addGroupButton.
        LinearLayout(context).apply {
            outlineAmbientShadowColor = ContextCompat.getColor(context, ViewIds.primary)
            outlineSpotShadowColor = ContextCompat.getColor(context, ViewIds.secondary)
            elevation = 30f
            setPadding(
                Dimens.spacing,
                Dimens.verticalSpacing,
                Dimens.spacing,
                Dimens.verticalSpacing
            )
            background = context.getDrawable(R.drawable.popupBackground)
        }
    }
    /**
     * Any dismiss call also creates the popup if it did not exist yet.
     */
    private val popup: PopupWindow by lazy { createPopupWindow() }

    // 그룹/상태
    private val attachGroups = mutableListOf<AttachGroup>()
    /**
     * A limit of 0 leaves the group out of attachGroups, so it gets no buttons and no count view.
     */
    private var pictureCount = 0
    private var fileCount = 0
    /**
     * Placeholder that init always overwrites from the uploadType attribute.
     */
    private var uploadType = UploadType.FR_CONTENTS
    private var videoCount = 0

    // 삭제 이벤트
    private val deleteEvents = MutableSharedFlow<Unit>()
    /**
     * With replay 0, collectors only receive events emitted after they start collecting.
     */
    val deleteFlow: SharedFlow<Unit> = deleteEvents // replay=0 기본값

    // 비디오 트랜스코딩 작업(출력 파일 경로 → 작업, 취소용)
    private val videoTasks = HashMap<String, Future<Void>>()

    /**
     * All three groups always exist, even with a limit of 0, so getAttachFiles, hasAttachments and
     * clearAllTemplateView can touch them unconditionally.
     */
    private var videoGroup : AttachGroup.Video
    private var pictureGroup : AttachGroup.Picture
    private var fileGroup : AttachGroup.File
    /**
     * Request code passed to ImagePicker.takePhoto.
     */
    val takePhotoRequestId = 9096

    /**
     * The order matters. Attributes are read first, then groups and buttons are built, listeners
     * and count views are bound, and the inflated root is added last.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.attachView).run {
            pictureCount = getInt(R.styleable.attachView_pictureCount, 0)
            fileCount = getInt(R.styleable.attachView_fileCount, 0)
            videoCount = getInt(R.styleable.attachView_videoCount, 0)

            // -1 marks a missing attribute. A missing attribute, or any value other than 0 or 1,
            // makes inflation throw IllegalArgumentException.
            val type = getInt(R.styleable.attachView_uploadType, -1)
            if (type == -1) throw IllegalArgumentException("upload type must be chosen")

            uploadType = when(type) {
                0 -> UploadType.FR_CONTENTS
                1 -> UploadType.FR_SOLVE
                else -> throw IllegalArgumentException("upload type must be chosen")
            }
            // The TypedArray must be recycled once all values are read.
            recycle()
        }

        videoGroup = AttachGroup.Video(maxCount = videoCount, itemList = ArrayList<Any>())
        pictureGroup = AttachGroup.Picture(maxCount = pictureCount, itemList = ArrayList<Any>())
        fileGroup = AttachGroup.File(maxCount = fileCount, itemList =  ArrayList<Any>())

        // Button, group and count-view order is always picture, file, video.
        if (pictureCount != 0) attachGroups += pictureGroup
        if (fileCount != 0) attachGroups += fileGroup
        if (videoCount != 0) attachGroups += videoGroup

        // Every button is tagged with its drawable id, and the findViewWithTag lookups below rely
        // on that tag.
        attachGroups.forEach { addGroupButton(it, btnContainer) }

        // 카메라 버튼
        btnContainer.findViewWithTag<ImageView>(R.drawable.cameraButton)
            ?.setOnClickListener {
                // Each button logs a different analytics sub-action for FR_CONTENTS and FR_SOLVE.
                // Any other upload type logs nothing.
                when(uploadType){
                    UploadType.FR_CONTENTS -> Analysis.BoardTracker.logWithSubAction(
                        Analysis.Board.Action.CreatePost,
                        Analysis.Board.SubAction.CameraCR
                    )

                    UploadType.FR_SOLVE -> Analysis.BoardTracker.logWithSubAction(
                        Analysis.Board.Action.Resolve,
                        Analysis.Board.SubAction.CameraR)

                    else -> {}
                }

                ImagePicker.takePhoto(activity, takePhotoRequestId)
            }

        // 사진 버튼
        btnContainer.findViewWithTag<ImageView>(R.drawable.albumButton)
            ?.setOnClickListener {
                when (uploadType) {
                    UploadType.FR_CONTENTS -> {
                        Analysis.BoardTracker.logWithSubAction(
                            Analysis.Board.Action.CreatePost,
                            Analysis.Board.SubAction.AddPhotoCR
                        )
                    }

                    UploadType.FR_SOLVE -> {
                        Analysis.BoardTracker.logWithSubAction(
                            Analysis.Board.Action.Resolve,
                            Analysis.Board.SubAction.AddPhotoR
                        )
                    }

                    else -> {}
                }
                // The picker receives the current count and the group limit, plus this view as the
                // ImageAttachable target. This button passes 0 as the third argument and the video
                // button passes 1.
                activity?.let {
                    ImagePicker.pickImages(
                        it,
                        pictureGroup.itemList.size,
                        0,
                        this,
                        pictureGroup.maxCount
                    )
                }
            }

        // 파일 버튼
        btnContainer.findViewWithTag<ImageView>(R.drawable.fileButton)
            ?.setOnClickListener {
                when (uploadType) {
                    UploadType.FR_CONTENTS -> {
                        Analysis.BoardTracker.logWithSubAction(
                            Analysis.Board.Action.CreatePost,
                            Analysis.Board.SubAction.AddDocuCR
                        )
                    }

                    UploadType.FR_SOLVE -> {
                        Analysis.BoardTracker.logWithSubAction(
                            Analysis.Board.Action.Resolve,
                            Analysis.Board.SubAction.AddDocuR
                        )
                    }
                    else -> {}
                }
                DownloadUtils.openFilePicker(activity, 8858, -1)
            }

        // 동영상 버튼
        btnContainer.findViewWithTag<ImageView>(R.drawable.videoButton)
            ?.setOnClickListener {
                when (uploadType) {
                    UploadType.FR_CONTENTS -> {
                        Analysis.BoardTracker.logWithSubAction(
                            Analysis.Board.Action.CreatePost,
                            Analysis.Board.SubAction.AddVideoCR
                        )
                    }

                    UploadType.FR_SOLVE -> {
                        Analysis.BoardTracker.logWithSubAction(
                            Analysis.Board.Action.Resolve,
                            Analysis.Board.SubAction.AddVideoR
                        )
                    }
                    else -> {}
                }
                ImagePicker.pickImages(
                    activity,
                    videoGroup.itemList.size,
                    1,
                    this,
                    videoGroup.maxCount
                )
            }

        // No items exist yet, so the list and the title are hidden.
        updateBottomVisibility()
        // Must run before any updateGroupState call, because updateGroupState looks up the footer
        // count views that addCountViews creates here.
        setupListeners()

        addView(binding.root)

        invalidate()
    }

    /**
     * Returns the groups' live lists rather than copies, so a caller that changes them changes
     * this view's state.
     */
    fun getAttachFiles() = Triple(pictureGroup.itemList, fileGroup.itemList, videoGroup.itemList)

    /**
     * True only when every group has reached its limit, and also true when there are no groups.
     * Example: pictures 3 of 3 and files 1 of 2 gives false.
     */
    private fun isFull(): Boolean = attachGroups.filter { it.maxCount <= it.itemList.size }.size == attachGroups.size

    /**
     * A picture group adds its camera button before its album button.
     */
    fun addGroupButton(group: AttachGroup, container: ViewGroup) {
        if (group is AttachGroup.Picture) {
            addIconButton(group.cameraBtnResId, container)
        }
        addIconButton(group.btnResId, container)
    }

    /**
     * With a null index the button is appended. setAllowAlbum passes 1 to reinsert the album
     * button after the camera button.
     */
    fun addIconButton(resId: Int, container: ViewGroup, index:Int? = null) {
        val layoutParams = FrameLayout.LayoutParams(
            Dimens.buttonSize,
            Dimens.buttonSize
        ).apply {
            setMargins(
                Dimens.spacing,
                Dimens.spacing,
                Dimens.spacing,
                Dimens.spacing
            )
        }

        val imgView = ImageView(context).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(context, resId))
            setLayoutParams(layoutParams)
            // The drawable id is the lookup key for enabling, clicking and removing this button.
            tag = resId
        }

        if (index == null) {
            container.addView(imgView)
        } else {
            container.addView(imgView, index)
        }
    }

    /**
     * The caller must already have added item to group.itemList, because updateGroupState reads
     * the list size for the count text and the button states. Every caller here does.
     */
    fun addAttachItem(group: AttachGroup, item: Any) {
        updateGroupState(group)

        val container = binding.containerAttach
        val itemView = IOAttachItemView(context)
        container.addView(itemView)

        // The same group and item are captured, so deleting removes exactly this entry from its
        // list.
        itemView.setDeleteListener {
            removeItem(itemView, group, item)
        }

        // Retry uploads the item object itself. For a video that is the Video, not the transcoded
        // file that uploadTranscodedVideo sends.
        itemView.setRetryListener {
           viewModel.uploadFiles(arrayListOf(item))
        }

        when (item) {
            is Image -> {
                itemView.fileType = IOAttachItemView.FileType.PICTURE
                // The image path is the tag that upload statuses and applyUploadedId match
                // against.
                itemView.tag = item.imgPath
                itemView.fileId = item.imgId
                itemView.setTypeVisibility(false)
                itemView.setFileInfoToTextView(item)
                itemView.loadThumbnailWithBase(item.imgId, item.imgPath)

                // An empty id means the image has not been uploaded. Items restored with an id, as
                // in setContentInfo, are not uploaded again.
                if(item.imgId.isEmpty()) viewModel.uploadFiles(arrayListOf(item))
            }
            is File -> {
                itemView.fileType = IOAttachItemView.FileType.FILE
                // Files are keyed by uniqueId as a string, and applyUploadedId compares against
                // the same string.
                itemView.tag = item.uniqueId.toString()
                itemView.fileId = item.fileId
                itemView.setTypeVisibility(true)
                itemView.setTypeDrawable(R.drawable.fileIcon)
                itemView.setFileInfoToTextView(item)

                if(item.fileId.isEmpty()) viewModel.uploadFiles(arrayListOf(item))
            }
            is Video -> {
                itemView.fileType = IOAttachItemView.FileType.VIDEO
                itemView.setTypeVisibility(true)
                itemView.setTypeDrawable(R.drawable.videoIcon)
                // The tag and id of a video view are set inside transcodeVideo.
                transcodeVideo(item, itemView, group)
            }
        }


    }

    /** 모든 첨부 그룹과 첨부 항목 뷰를 비운다. */
    fun clearAllTemplateView() {
        // Running transcodes are cancelled with interruption before the lists are emptied.
        videoTasks.values.forEach { it.cancel(true) }
        videoTasks.clear()
        pictureGroup.itemList.clear()
        updateGroupState(pictureGroup)
        fileGroup.itemList.clear()
        updateGroupState(fileGroup)
        videoGroup.itemList.clear()
        updateGroupState(videoGroup)
        // Only the views are removed here. Unlike removeItem, no deleteUploadFile call is made and
        // readyFlow is not re-emitted.
        binding.containerAttach.removeAllViews()

        emitDeleteEvent()

        updateBottomVisibility()
    }

    /**
     * 팝업 윈도우 생성
     */
    fun createPopupWindow() = PopupWindow(binding.imageView).apply {
        // The button container replaces the content view and is sized to its content.
        contentView = btnContainer
        width = WRAP_CONTENT
        height = WRAP_CONTENT
        // The popup is not focusable and closes on outside touches. Closing collapses the motion
        // layout, which lets the main button expand it again.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = true
        setOnDismissListener { binding.motionLayout.transitionToStart() }
        elevation = 30f
    }

    fun emitDeleteEvent() {
        // Launched in the lifecycle scope. Nothing is emitted while the view has no lifecycle
        // owner.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch { deleteEvents.emit(Unit) }
    }

    // 업로드 완료 여부까지 반영해 readiness를 내보낸다.
    fun emitReadyState() {
        // The nested emitDeleteEvent call means every readiness update also fires a delete event.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            emitDeleteEvent()
            val ids = mutableListOf<String?>().apply {
                val container = binding.containerAttach
                for (i in 0 until container.childCount) {
                    (container.getChildAt(i) as? IOAttachItemView)?.let {
                        // Copies the view's uploaded id into its domain object before collecting
                        // it, so getAttachFiles returns objects carrying their ids.
                        applyUploadedId(it)
                        add(it.fileId)
                    }
                }
            }
            // Example: ids "12" and "" give false, and ids "12" and "7" give true.
            val ok = ids.all { !it.isNullOrEmpty() }
            readyMutableFlow.emit(ok)
        }
    }

    /**
     * The video is re-encoded into cache/video/<current millis><original name>. The timestamp
     * prefix keeps outputs of the same source apart unless two start in the same millisecond.
     */
    fun transcodeVideo(item: Video, itemView: IOAttachItemView, group: AttachGroup) {
        // 비디오 트랜스 코딩
        val oldVideoFile = java.io.File(item.downloadUrl)
        var videoFileDir = java.io.File(context.cacheDir.absolutePath + "/video")

        if (videoFileDir.exists().not()){
            videoFileDir.mkdirs()
        }

        val outFile = java.io.File(
            context.cacheDir.absolutePath + "/video/" +
                    java.lang.String.valueOf(System.currentTimeMillis()) +
                    oldVideoFile.name
        )
        // The output file is created empty up front so the transcoder writes into an existing
        // path.
        outFile.createNewFile()
        outFile.setReadable(true)
        outFile.setWritable(true)
        outFile.setExecutable(true)

        // The tag and downloadUrl both become the output path. applyUploadedId matches downloadUrl
        // to the tag, and removeItem cancels videoTasks under the same key.
        itemView.tag = outFile.absolutePath
        item.downloadUrl = outFile.absolutePath
        // The original file name is kept as the download name only when none was set.
        item.downloadFileName?: run{
            item.downloadFileName = oldVideoFile.name
        }
        itemView.fileId = item.videoId
        itemView.setThumbnail(item.thumbnailUrl)
        itemView.setFileInfoToTextView(item)

        // 이미 업로드 완료된 경우 재인코딩 방지
        if (item.videoId.isNotEmpty()) return

        // emitFilePath receives the source file, not the output file.
        itemView.showEncodingProgress()
        viewModel.emitFilePath(oldVideoFile)

        // On Android Q and later, with a MediaStore content id of 0 or more, the source is read
        // through a content-resolver file descriptor, and a null descriptor falls back to the file
        // Uri. Otherwise the file path is used directly. The output targets 2,000,000 bps, 30 fps
        // and a keyframe every 3 seconds.
        val future = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && item.contentId > -1L) {
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        item.contentId)
                    IOApp.getLocalizedContext().contentResolver
                        .openFileDescriptor(uri, "r")?.fileDescriptor
                        ?.let { fd ->
                            Transcoder.into(outFile.absolutePath)
                                .addDataSource(fd)
                        } ?: Transcoder.into(outFile.absolutePath)
                        .addDataSource(context, Uri.fromFile(oldVideoFile))

                } else {
                    Transcoder.into(outFile.absolutePath)
                        .addDataSource(context, Uri.fromFile(oldVideoFile))
                }
                )!!.setVideoTrackStrategy(
                DefaultVideoStrategy.Builder()
                    .bitRate(2_000_000L)
                    .frameRate(30)
                    .keyFrameInterval(3f)
                    .build()
            )
            .setListener(VideoTranscodeListener(itemView, outFile, this, group, item, oldVideoFile))
            .transcode()
        // The Future is kept under the output path so clearAllTemplateView and removeItem can
        // cancel it.
        videoTasks[outFile.absolutePath] = future
    }

    /**
     * Count label in the form "items/limit", for example "1/3", tinted with the primary color. Its
     * tag is the group's icon id, which updateGroupState uses to find it.
     */
    fun createCountView(group: AttachGroup): IOTextView =
        IOTextView(context).apply {
            setITypeface(context.getString(R.string.countFont))
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, ViewIds.primary))
            text = "${group.itemList.size}/${group.maxCount}"
            setCompoundDrawablesWithIntrinsicBounds(group.iconResId, 0, 0, 0)
            compoundDrawables.forEach {
                it?.colorFilter = PorterDuffColorFilter(context.getColor(ViewIds.primary), PorterDuff.Mode.SRC_IN)
            }
            compoundDrawablePadding = 4
            tag = group.iconResId
            setPadding(0, 0, Dimens.countSpacing, 0)
        }

    // 현재 보유한 첨부가 있는지 여부
    fun hasAttachments(): Boolean {
        return pictureGroup.itemList.isNotEmpty() ||
                videoGroup.itemList.isNotEmpty() ||
                fileGroup.itemList.isNotEmpty()
    }

    /**
     * 업로드 결과 반영: View의 fileId를 도메인 객체(imgId/videoId/fileId)에 반영한다.
     */
    fun applyUploadedId(itemView: IOAttachItemView) {
        // Views without a fileId are skipped. A null fileType makes this throw
        // NullPointerException.
        val tag = itemView.tag.toString()
        val id = itemView.fileId ?: return
        when (itemView.fileType) {
            IOAttachItemView.FileType.PICTURE -> {
                // The lookup runs only when every element in the list is an Image. If any element
                // is another type, orEmpty yields an empty list and nothing is updated.
                val image = pictureGroup.itemList
                    .filterIsInstance<Image>()
                    .takeIf { it.size == pictureGroup.itemList.size }
                    .orEmpty()
                    .firstOrNull { it.imgPath == tag }
                image?.imgId = id
            }
            IOAttachItemView.FileType.VIDEO -> {
                // Matched by downloadUrl, which transcodeVideo set equal to the view's tag.
                val video = videoGroup.itemList
                    .filterIsInstance<Video>()
                    .takeIf { it.size == videoGroup.itemList.size }
                    .orEmpty()
                    .firstOrNull { it.downloadUrl == tag }
                video?.videoId = id
            }
            IOAttachItemView.FileType.FILE -> {
                val file = fileGroup.itemList
                    .filterIsInstance<File>()
                    .takeIf { it.size == fileGroup.itemList.size }
                    .orEmpty()
                    .firstOrNull { it.uniqueId.toString() == tag }
                file?.fileId = id
            }
            else -> throw NullPointerException("FileType is null")
        }
    }

    fun updateGroupState(group: AttachGroup) {
        // The group's count view must exist in the footer, because the text is set on the lookup
        // result without a null check.
        binding.footerLayout.findViewWithTag<IOTextView>(group.iconResId).text = "${group.itemList.size}/${group.maxCount}"
        if (group is AttachGroup.Picture) {
            // A button is enabled only while the group is below its limit. Example: limit 3 with 3
            // items disables it.
            btnContainer.findViewWithTag<ImageView>(group.cameraBtnResId)?.isEnabled = group.maxCount > group.itemList.size
        }
        btnContainer.findViewWithTag<ImageView>(group.btnResId)?.isEnabled = group.maxCount > group.itemList.size

        // The main button is disabled once every group is full.
        binding.imageView.isEnabled = !isFull()

        updateBottomVisibility()
    }

    /**
     * The view is removed first, then the upload is deleted and any transcode cancelled, both by
     * tag. Then the list, the counts, readiness and a delete event are updated, so one removal
     * produces two delete events.
     */
    fun removeItem(itemView: View, group: AttachGroup, item: Any) {
        binding.containerAttach.removeView(itemView)
        viewModel.deleteUploadFile(itemView.tag.toString())
        videoTasks[itemView.tag.toString()]?.cancel(true)
        videoTasks.remove(itemView.tag.toString())
        group.itemList.remove(item)
        updateGroupState(group)
        emitReadyState()
        emitDeleteEvent()
    }

    fun addFileAttach(attachFile: AttachFile) {
        // Missing name, size or path become "", 0 and "".
        popup.dismiss()
        val file = File(fileName = attachFile.attachFileName ?: "", fileSize = attachFile.attachFileSize ?: 0, filePath = attachFile.attachFile ?: "")
        fileGroup.itemList.add(file)
        addAttachItem(fileGroup, file)
        updateBottomVisibility()
    }

    /** Uploads a video that VideoTranscodeListener has finished transcoding. */
    fun uploadTranscodedVideo(file: java.io.File) {
        // Sends the transcoded output file rather than the Video object.
        viewModel.uploadFiles(arrayListOf(file))
    }

    /**
     * Each video goes into the list before its view is created, which addAttachItem requires.
     */
    fun addVideos(updatedVideos: List<Video>) {
        updatedVideos.forEach { video ->
            videoGroup.itemList.add(video)
            addAttachItem(videoGroup, video)
        }
    }

    /**
     * The list and title show only while at least one group holds an item.
     */
    fun updateBottomVisibility() {
        if (hasAttachments()){
            binding.scrollView.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.scrollView.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Clicking throws when no activity is set, and only expands the motion layout when it is fully
     * collapsed (progress 0).
     */
    fun refreshMainButton() {
        binding.imageView.isEnabled = !isFull()
        binding.imageView.setOnClickListener {
            if (activity == null) throw NullPointerException("activity must not be null")
            if (binding.motionLayout.progress == 0f) binding.motionLayout.transitionToEnd()
        }

        // With no groups the control is hidden. A single non-picture group shows its own button
        // drawable, and a picture group or several groups show the generic attach drawable.
        when (attachGroups.size) {
            0 -> binding.motionLayout.visibility = View.GONE
            1 -> when (val singleGroup = attachGroups.first()) {
                is AttachGroup.Picture -> {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.attachButton))
                }
                else -> binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, singleGroup.btnResId))
            }
            else -> binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.attachButton))
        }
    }

    fun setupListeners() {
        refreshMainButton()

        addCountViews()

        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId:Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId:Int, progress: Float) {}
            // Example: a button height of 48 gives halfX 24 and offset sqrt(24²·2) − 24 ≈ 9.94,
            // truncated to 9. The popup is shifted left by 24 and down by −48 + 9 − popupOffset −
            // popupMargin.
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                if (currentId == MotionIds.expanded) {
                    btnContainer.measure(WRAP_CONTENT, WRAP_CONTENT)
                    val halfX = binding.imageView.height / 2
                    val offset = sqrt(halfX.toDouble().pow(2.0) * 2) - halfX
                    popup.showAsDropDown(binding.imageView, -halfX, -binding.imageView.height + offset.toInt() - Dimens.popupOffset - Dimens.popupMargin)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })

        // Tapping the title clears every attachment.
        binding.titleText.setOnClickListener { clearAllTemplateView() }
    }

    /**
     * Count views follow the same picture, file, video order as the buttons.
     */
    fun addCountViews() {
        if (pictureCount != 0) binding.footerLayout.addView(createCountView(pictureGroup))
        if (fileCount != 0) binding.footerLayout.addView(createCountView(fileGroup))
        if (videoCount != 0) binding.footerLayout.addView(createCountView(videoGroup))
    }

    /**
     * The popup is dismissed first. Request code 9094 carries picked videos, and every other code
     * is treated as an image pick result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        popup.dismiss()

        if (requestCode == 9094) { // 선택한 영상 파일 처리
            if (data != null) {
                // The original path serves as both URL and file name. contentId is forwarded for
                // the MediaStore branch in transcodeVideo.
                val videos = (data.extras?.getSerializable("EXTRA_KEY_DATA_LIST") as ArrayList<ImageData>).map { camera ->
                    Video(downloadUrl = camera.IMG_ORIGINAL, downloadFileName = camera.IMG_ORIGINAL , contentId = camera.contentId)
                }
                addVideos(videos)
            }
        } else {
            // Throws when handlePickResult returns null.
            val imageFiles = ImagePicker.handlePickResult(activity, requestCode, resultCode, data)!!

            if(imageFiles.isNotEmpty()){
                // With an activity set, a single entry without a path shows an error toast and
                // returns before any image is added, which also skips updateBottomVisibility.
                if(imageFiles.count { it.IMG_ORIGINAL == null } > 0){
                    activity?.let {
                        IOToast.makeFromResource(it, R.string.attachError).show()
                        return
                    }
                }
            }

            // Paths that do not exist on disk are skipped. Size is the file length converted to
            // Int.
            imageFiles.forEach { imgs ->
                java.io.File(imgs.IMG_ORIGINAL).takeIf { it.exists() }?.let { file ->
                    val image = Image(imgPath = imgs.IMG_ORIGINAL, imgName = file.name, imgSize = file.length().toInt())
                    pictureGroup.itemList.add(image)
                    addAttachItem(pictureGroup, image)
                }
            }
        }
        updateBottomVisibility()
    }

    // 앨범 선택 버튼 이벤트 리스너 설정
    fun setAllowAlbum(isAllow:Boolean) {
        // Allowing reinserts the album button at index 1 only when it is absent, and wires the
        // same click handling as in init. Disallowing removes it.
        val extraAlbumBtn = btnContainer.findViewWithTag<ImageView>(R.drawable.albumButton)
        if(isAllow){
            if(extraAlbumBtn == null) {
                addIconButton(R.drawable.albumButton, btnContainer, 1)
                btnContainer.findViewWithTag<ImageView>(R.drawable.albumButton)?.setOnClickListener {
                    when (uploadType) {
                        UploadType.FR_CONTENTS -> {
                            Analysis.BoardTracker.logWithSubAction(
                                Analysis.Board.Action.CreatePost,
                                Analysis.Board.SubAction.AddPhotoCR
                            )
                        }

                        UploadType.FR_SOLVE -> {
                            Analysis.BoardTracker.logWithSubAction(
                                Analysis.Board.Action.Resolve,
                                Analysis.Board.SubAction.AddPhotoR
                            )
                        }
                        else -> {}
                    }
                    activity?.let {
                        ImagePicker.pickImages(
                            it,
                            pictureGroup.itemList.size,
                            0,
                            this,
                            pictureGroup.maxCount
                        )
                    }
                }
            }
        } else {
            btnContainer.removeView(extraAlbumBtn)
        }
    }

    /**
     * Clears everything, then re-adds files, images and videos in that order. Items that already
     * carry ids are neither uploaded nor transcoded again.
     */
    fun setContentInfo(content: Content) {
        clearAllTemplateView()
        content.fileList?.let { fileList ->
            fileList.forEach { file ->
                fileGroup.itemList.add(file)
                addAttachItem(fileGroup, file)
            }
        }

        content.imgList?.let { imageList ->
            imageList.forEach { image ->
                pictureGroup.itemList.add(image)
                addAttachItem(pictureGroup, image)
            }
        }

        content.videoList?.let { videoList ->
            videoList.forEach { video ->
                videoGroup.itemList.add(video)
                addAttachItem(videoGroup, video)
            }
        }
        // The container's children changed, so a new layout pass is requested.
        requestLayout()
    }

    /**
     * Each kind carries its limit, count icon, button drawable and a mutable item list that the
     * view appends to and removes from directly.
     */
    sealed class AttachGroup(open val maxCount: Int, open val iconResId: Int, open val btnResId: Int, open val itemList: ArrayList<Any>) {

        /**
         * Only the picture group has an extra camera button.
         */
        data class Picture(override val maxCount: Int, override val iconResId: Int = R.drawable.pictureIcon, override val btnResId: Int = R.drawable.albumButton, val cameraBtnResId: Int = R.drawable.cameraButton, override var itemList: ArrayList<Any>) : AttachGroup(maxCount, iconResId, btnResId, itemList)
        data class File(override val maxCount: Int, override val iconResId: Int = R.drawable.fileIcon, override val btnResId: Int = R.drawable.fileButton, override var itemList: ArrayList<Any>) : AttachGroup(maxCount, iconResId, btnResId, itemList)
        data class Video(override val maxCount: Int, override val iconResId: Int = R.drawable.videoIcon, override val btnResId: Int = R.drawable.videoButton, override var itemList: ArrayList<Any>) : AttachGroup(maxCount, iconResId, btnResId, itemList)
    }
}
