/*
 * Renders an attachment panel with two parts: a header, where an add button opens a balloon of
 * picker actions above per-type count indicators, and a body that lists attached pictures,
 * documents and videos with their upload state. IOAttachment owns the view model and collects its
 * state flow. It registers four activity-result launchers, whose results go to the view model's
 * attach methods together with the caller's upload callbacks. Deletions and retries from the body
 * return through removeAttachment and retryAttach, keyed by file path. The collected state flows
 * down to the header and body, where limits from attachmentTypes decide which buttons stay
 * enabled. Camera capture depends on order: createImageUri makes the target file, its path is
 * stored, and only then does the camera launch, because the result callback reads the stored path.
 */
package me.obteno.io.ui.attachment

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import me.obteno.ui.compose.JaldeRia
import jalderia.IOText
import indicator.IOCircularProgress
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.core.config.app.AppConfig
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.imagepicker.ImagePickerType
import app.attachment.AttachmentItem
import app.attachment.AttachmentItem.Document
import app.attachment.AttachmentItem.Picture
import app.attachment.AttachmentItem.Video
import model.AttachmentType
import app.attachment.IOAttachmentUiState
import app.imagepicker.ImagePickerContract
import app.imagepicker.ImagePickerRequest
import resource.R
import app.graphics.palette.ColorPalette
import app.comment.input.UploadState

/**
 * When no view model is passed, Hilt builds one through the assisted factory, seeded with
 * uploadType. Each upload and delete callback is passed on to the view model, which decides when
 * to call it.
 */
@Composable
fun IOAttachment(
	uploadType: UploadType,
	viewModel: IOAttachmentViewModel = hiltViewModel<IOAttachmentViewModel, IOAttachmentViewModel.Factory> { factory ->
		factory.create(uploadType)
	},
	contentPadding: PaddingValues = PaddingValues(),
	attachmentTypes: List<AttachmentType>,
	onVideoUploaded: (String) -> Unit = {},
	onPictureUploaded: (String) -> Unit = {},
	onDocumentUploaded: (String) -> Unit = {},
	onPictureDeleted: (String) -> Unit = {},
	onDocumentDeleted: (String) -> Unit = {},
	onVideoDeleted: (String) -> Unit = {}
) {
	val context = LocalContext.current
	val scope = rememberCoroutineScope()
	// collectAsState recomposes on every new state. Limits, counts and the item list below all
	// read from this one snapshot.
	val uiState by viewModel.stateFlow.collectAsState()
	// Absolute path of the file the camera writes into
	val photoPathState = rememberSaveable { mutableStateOf<String?>(null) }
	// This delegate writes into the same holder that the camera callback reads through
	// photoPathState.value. Using rememberSaveable keeps the path if the activity is recreated
	// while the camera app is in front.
	var photoPath by photoPathState

	// The picker may return null on cancel, which becomes an empty list, so attachPicture is still
	// called, with nothing in it.
	val pictureLauncher = rememberLauncherForActivityResult(ImagePickerContract()) { uris ->
		viewModel.attachPicture(uris?.toList() ?: emptyList(), onPictureUploaded)
	}
	val videoLauncher = rememberLauncherForActivityResult(ImagePickerContract()) { uris ->
		viewModel.attachVideos(uris?.toList() ?: emptyList(), onVideoUploaded)
	}
	// TakePicture writes into the uri given to launch and reports only a boolean, so the file path
	// has to be remembered separately in photoPathState.
	val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
		if (success) {
			// Runs on the IO dispatcher inside the composition's scope, so leaving the composition
			// cancels it.
			scope.launch(Dispatchers.IO) {
				// Nothing is attached while no capture path is set, e.g. after a cancelled capture.
				val capturedPath = photoPathState.value ?: return@launch
				viewModel.attachPicture(listOf(capturedPath), onPictureUploaded)
			}
		}
	}
	// OpenDocument yields null when the user backs out, and in that case nothing is attached.
	val documentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
		if (uri != null) {
			viewModel.attachDocument(uri, onDocumentUploaded)
		}
	}

	// Hands the view model's event stream to TrackBaseViewEvent with two no-op lambdas.
	TrackBaseViewEvent(context, viewModel.uiEvents, {}, {})

	// animateContentSize makes the card's height animate when the body list appears, grows or
	// empties.
	Column(
		modifier = Modifier
			.padding(contentPadding)
			.fillMaxWidth()
			.background(ColorPalette.white, RoundedCornerShape(12.dp))
			.animateContentSize()
	) {
		// The camera action creates the file and stores its path before launching, since the
		// launcher is given only the content uri. The document action limits the system picker to
		// the listed MIME types: PDF, plain text, OpenDocument and Microsoft office formats, and
		// hwp/hwpx variants.
		IOAttachmentHeader(
			uiState = uiState,
			attachmentTypes = attachmentTypes,
			onCamera = {
				val pair = createImageUri(context)
				photoPath = pair.second.absolutePath
				cameraLauncher.launch(pair.first)
			},
			onPicture = {
				val pictureType = attachmentTypes.firstOrNull { it is AttachmentType.Picture }
				if (pictureType != null) {
					// Asks only for the remaining slots. For example, with maxCount 5 and 2
					// pictures attached, the request allows 3 more.
					pictureLauncher.launch(
						ImagePickerRequest(ImagePickerType.PHOTO, pictureType.maxCount - uiState.pictures.size)
					)
				}
			},
			onDocument = {
				documentLauncher.launch(
					arrayOf(
						"application/pdf",
						"application/vnd.oasis.opendocument.spreadsheet",
						"text/plain",
						"application/msword",
						"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
						"application/vnd.ms-excel",
						"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
						"application/vnd.ms-powerpoint",
						"application/vnd.openxmlformats-officedocument.presentationml.presentation",
						"application/vnd.hancom.hwp",
						"application/haansofthwp",
						"application/x-hwp",
						"application/vnd.hancom.hwpx",
						"application/haansofthwpx"
					)
				)
			},
			onVideo = {
				val pictureType = attachmentTypes.firstOrNull { it is AttachmentType.Picture }
				if (pictureType != null) {
					videoLauncher.launch(
						ImagePickerRequest(ImagePickerType.VIDEO, pictureType.maxCount - uiState.videos.size)
					)
				}
			},
			onDeleteAll = viewModel::clearAll
		)
		// The body shows only while at least one item exists. Removing the last item animates it
		// out, and animateContentSize above then shrinks the card.
		AnimatedVisibility(visible = uiState.attachItems.isNotEmpty()) {
			// Both callbacks receive the item's filePath, and the view model gets all three
			// per-type callbacks so it can call the one matching the item.
			IOAttachmentBody(
				items = uiState.attachItems,
				onDelete = { viewModel.removeAttachment(it, onPictureDeleted, onDocumentDeleted, onVideoDeleted) },
				onRetry = { viewModel.retryAttach(it, onPictureUploaded, onDocumentUploaded, onVideoUploaded) }
			)
		}
	}
}

/**
 * Stacks the add row, a divider and the count indicators. It works out which types are full so the
 * add buttons can be disabled.
 */
@Composable
fun IOAttachmentHeader(
	modifier: Modifier = Modifier,
	uiState: IOAttachmentUiState,
	attachmentTypes: List<AttachmentType>,
	onCamera: () -> Unit,
	onPicture: () -> Unit,
	onDocument: () -> Unit,
	onVideo: () -> Unit,
	onDeleteAll: () -> Unit
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
	) {
		val pictureType = attachmentTypes.firstOrNull { it is AttachmentType.Picture }
		// A type counts as full once its attached count reaches or passes maxCount. For example,
		// maxCount 3 with 3 pictures gives true. A type missing from attachmentTypes is never
		// full.
		val isPictureFull = pictureType != null && pictureType.maxCount <= uiState.pictures.size
		val documentType = attachmentTypes.firstOrNull { it is AttachmentType.Document }
		val isDocumentFull = documentType != null && documentType.maxCount <= uiState.documents.size
		AddLayer(
			attachmentTypes = attachmentTypes,
			uiState = uiState,
			isPictureFull = isPictureFull,
			isDocumentFull = isDocumentFull,
			isVideoFull = false,
			onCamera = onCamera,
			onPicture = onPicture,
			onDocument = onDocument,
			onVideo = onVideo,
			onDeleteAll = onDeleteAll
		)
		HorizontalDivider(
			modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
			color = ColorPalette.divider
		)
		// Shows "count/max" for each configured type, in the order given by attachmentTypes.
		AttachItemCountIndicatorLayer(
			attachmentTypes = attachmentTypes,
			pictures = uiState.pictures,
			videos = uiState.videos,
			documents = uiState.documents
		)
	}
}

/**
 * Places the add button at the start and, when items exist, a delete-all action at the far end.
 */
@Composable
fun AddLayer(
	modifier: Modifier = Modifier,
	attachmentTypes: List<AttachmentType>,
	uiState: IOAttachmentUiState,
	isPictureFull: Boolean,
	isDocumentFull: Boolean,
	isVideoFull: Boolean,
	onCamera: () -> Unit,
	onPicture: () -> Unit,
	onDocument: () -> Unit,
	onVideo: () -> Unit,
	onDeleteAll: () -> Unit
) {
	Row(
		modifier = modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(16.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		AddButton(
			attachmentTypes = attachmentTypes,
			isPictureFull = isPictureFull,
			isDocumentFull = isDocumentFull,
			isVideoFull = isVideoFull,
			onCamera = onCamera,
			onPicture = onPicture,
			onDocument = onDocument,
			onVideo = onVideo
		)
		// The spacer takes all leftover width, pushing the delete-all text to the end edge.
		Spacer(Modifier.weight(1f))
		// Delete-all appears only when there is something to delete.
		if (uiState.attachItems.isNotEmpty()) {
			IOText(
				text = stringResource(R.string.delete_all),
				modifier = Modifier.customClickable { onDeleteAll() },
				color = ColorPalette.accent,
				fontSize = 12.sp
			)
		}
	}
}

/**
 * The plus icon toggles expanded, and a LaunchedEffect mirrors that flag onto the balloon window,
 * showing or dismissing it. Each action in the balloon collapses it before running the caller's
 * handler.
 */
@Composable
fun AddButton(
	modifier: Modifier = Modifier,
	attachmentTypes: List<AttachmentType>,
	isPictureFull: Boolean,
	isDocumentFull: Boolean,
	isVideoFull: Boolean,
	onCamera: () -> Unit,
	onPicture: () -> Unit,
	onDocument: () -> Unit,
	onVideo: () -> Unit
) {
	// Held with plain remember, so the open or closed state resets if the activity is recreated.
	val expandedState = remember { mutableStateOf(false) }
	var expanded by expandedState
	// The spring turns the plus icon 45 degrees while open and back to 0 when closed.
	val rotation by animateFloatAsState(
		targetValue = if (expanded) 45f else 0f,
		animationSpec = spring(),
		label = "buttonRotate"
	)
	// The balloon has no arrow and is sized to its content.
	val builder = rememberBalloonBuilder {
		setIsVisibleArrow(false)
		setWidth(BalloonSizeSpec.WRAP)
		setHeight(BalloonSizeSpec.WRAP)
		setMarginHorizontal(36)
		setCornerRadius(12f)
		setElevation(1)
		setAutoDismissDuration(10000000L)
		// When the balloon closes by itself, such as on an outside tap, this resets expanded.
		// Otherwise the flag would stay true and the next tap would set it to false without
		// reopening the window.
		setOnBalloonDismissListener { expanded = false }
		setBalloonAnimationStyle(R.style.attachment_balloon)
		setBalloonAnimation(BalloonAnimation.OVERSHOOT)
	}
	// Every action sets expanded to false first, which makes the LaunchedEffect dismiss the window
	// before the picker or camera starts.
	Balloon(
		builder = builder,
		balloonContent = {
			AttachmentButtonContainer(
				attachmentTypes = attachmentTypes,
				isPictureFull = isPictureFull,
				isDocumentFull = isDocumentFull,
				isVideoFull = isVideoFull,
				onCamera = {
					expanded = false
					onCamera()
				},
				onPicture = {
					expanded = false
					onPicture()
				},
				onDocument = {
					expanded = false
					onDocument()
				},
				onVideo = {
					expanded = false
					onVideo()
				}
			)
		}
	) { balloonWindow ->
		// Runs again on every change of expanded, keeping the balloon in step with the state.
		LaunchedEffect(expanded) {
			if (expanded) {
				// Anchors the balloon below the plus icon.
				balloonWindow.showAlignBottom()
			} else {
				balloonWindow.dismiss()
			}
		}
		// The add button is disabled only when all three flags are true. The disabled branch has
		// no click modifier, so taps do nothing.
		val background = if (isPictureFull && isDocumentFull && isVideoFull) {
			Modifier.background(ColorPalette.disabled, CircleShape)
		} else {
			Modifier
				.background(ColorPalette.primary, CircleShape)
				.customClickable { expanded = !expanded }
		}
		// Padding comes last, so the circular background and rotation cover the icon plus a 6dp
		// margin.
		Image(
			painter = painterResource(R.drawable.ic_add),
			contentDescription = null,
			modifier = modifier
				.then(background)
				.rotate(rotation)
				.padding(6.dp),
			colorFilter = ColorFilter.tint(ColorPalette.white)
		)
	}
}

/**
 * Walks attachmentTypes in order. A Picture type adds a camera button and, when allowGallery is
 * set, a gallery button. A Document type adds a document button. Any other type adds nothing here.
 */
@Composable
internal fun AttachmentButtonContainer(
	attachmentTypes: List<AttachmentType>,
	isPictureFull: Boolean,
	isDocumentFull: Boolean,
	isVideoFull: Boolean,
	onCamera: () -> Unit,
	onPicture: () -> Unit,
	onDocument: () -> Unit,
	onVideo: () -> Unit
) {
	Row(
		modifier = Modifier
			.wrapContentSize()
			.background(ColorPalette.white, RoundedCornerShape(12.dp))
			.padding(horizontal = 24.dp, vertical = 20.dp),
		horizontalArrangement = Arrangement.spacedBy(24.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		for (type in attachmentTypes) {
			when (type) {
				is AttachmentType.Picture -> {
					AttachmentButton(
						type = type,
						iconRes = R.drawable.ic_camera,
						color = ColorPalette.accent,
						isSubAction = false,
						isFull = isPictureFull,
						onClick = onCamera
					)
					// The gallery button shares the picture limit with the camera, so both turn
					// grey together.
					if (type.allowGallery) {
						AttachmentButton(
							type = type,
							iconRes = R.drawable.ic_picture,
							color = ColorPalette.accentSecondary,
							isSubAction = true,
							isFull = isPictureFull,
							onClick = onPicture
						)
					}
				}

				is AttachmentType.Document -> {
					AttachmentButton(
						type = type,
						iconRes = R.drawable.ic_document,
						color = ColorPalette.accentTertiary,
						isSubAction = false,
						isFull = isDocumentFull,
						onClick = onDocument
					)
				}
			}
		}
	}
}

/**
 * When isFull is true, the button is drawn in the disabled colour and gets no click handler.
 * Otherwise it uses the given colour and calls onClick.
 */
@Composable
fun AttachmentButton(
	modifier: Modifier = Modifier,
	type: AttachmentType,
	iconRes: Int,
	color: Color,
	isSubAction: Boolean,
	isFull: Boolean,
	onClick: () -> Unit
) {
	val background = if (isFull) {
		Modifier.background(ColorPalette.disabled, CircleShape)
	} else {
		Modifier
			.background(color, CircleShape)
			.customClickable { onClick() }
	}
	Image(
		painter = painterResource(iconRes),
		contentDescription = null,
		modifier = modifier
			.then(background)
			.rotate(0f)
			.padding(6.dp),
		colorFilter = ColorFilter.tint(ColorPalette.white)
	)
}

/**
 * Adds one indicator for each Document or Picture entry, in attachmentTypes order, counting the
 * matching list.
 */
@Composable
fun AttachItemCountIndicatorLayer(
	modifier: Modifier = Modifier,
	attachmentTypes: List<AttachmentType>,
	pictures: List<Picture>,
	videos: List<Video>,
	documents: List<Document>
) {
	Row(
		modifier = modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(16.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		for (type in attachmentTypes) {
			when (type) {
				is AttachmentType.Document -> {
					AttachItemCountIndicator(
						iconRes = R.drawable.ic_document,
						maxCount = type.maxCount,
						count = documents.size
					)
				}

				is AttachmentType.Picture -> {
					AttachItemCountIndicator(
						iconRes = R.drawable.ic_picture,
						maxCount = type.maxCount,
						count = pictures.size
					)
				}
			}
		}
	}
}

/**
 * Shows a tinted icon followed by a plain count over limit.
 */
@Composable
fun AttachItemCountIndicator(
	modifier: Modifier = Modifier,
	iconRes: Int,
	maxCount: Int,
	count: Int
) {
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(4.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		Image(
			painter = painterResource(iconRes),
			contentDescription = null,
			colorFilter = ColorFilter.tint(ColorPalette.indicator)
		)
		// For example, 2 documents with maxCount 5 read "2/5".
		IOText(
			text = "$count/$maxCount",
			color = ColorPalette.indicator,
			fontSize = 12.sp
		)
	}
}

/**
 * Dispatches each item to the row for its subtype. The closures capture the item's filePath, which
 * is the key the parent's delete and retry handlers receive.
 */
@Composable
internal fun IOAttachmentBody(
	modifier: Modifier = Modifier,
	items: List<AttachmentItem>,
	onDelete: (String) -> Unit,
	onRetry: (String) -> Unit
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp, vertical = 20.dp),
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {
		// Rows appear in the same order as the items list from the state.
		for (item in items) {
			when (item) {
				is Document -> {
					AttachedDocument(
						item = item,
						onDelete = { onDelete(item.filePath) },
						onRetry = { onRetry(item.filePath) }
					)
				}

				is Picture -> {
					AttachedPicture(
						item = item,
						onDelete = { onDelete(item.filePath) },
						onRetry = { onRetry(item.filePath) }
					)
				}

				is Video -> {
					AttachedVideo(
						item = item,
						onDelete = { onDelete(item.filePath) },
						onRetry = { onRetry(item.filePath) }
					)
				}
			}
		}
	}
}

/**
 * The file details fade to 0.1 alpha until the upload is Done. A centred overlay then shows a
 * retry icon when Idle or a spinner while Uploading.
 */
@Composable
fun AttachedPicture(
	modifier: Modifier = Modifier,
	item: Picture,
	onDelete: () -> Unit,
	onRetry: () -> Unit
) {
	// Only Done reaches full opacity. Every other state animates toward 0.1, so the overlay stands
	// out.
	val alpha by animateFloatAsState(
		targetValue = if (item.state == UploadState.Done) 1f else 0.1f,
		label = "itemAlpha"
	)
	// The Box lets the state overlay sit centred on top of the whole row.
	Box(modifier = modifier.fillMaxWidth()) {
		Row(
			modifier = modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Row(
				modifier = Modifier
					.weight(1f)
					.alpha(alpha),
				horizontalArrangement = Arrangement.spacedBy(12.dp)
			) {
				// The thumbnail is loaded from the item's local filePath, cropped into a 36dp
				// rounded square.
				JaldeRia(
					modifier = Modifier
						.size(36.dp)
						.clip(RoundedCornerShape(4.dp)),
					imageModel = item.filePath,
					contentScale = ContentScale.Crop
				)
				Column(modifier = Modifier.weight(1f)) {
					Row(modifier = Modifier.fillMaxWidth(1f)) {
						// Using fill = false lets the name shrink and ellipsize while the
						// extension stays visible. For example, a long name may end in "…" but
						// ".jpg" is still shown.
						IOText(
							text = item.fileName,
							modifier = Modifier.weight(1f, fill = false),
							color = ColorPalette.textPrimary,
							fontSize = 14.sp,
							maxLines = 1,
							overflow = TextOverflow.Ellipsis
						)
						IOText(
							text = "." + item.fileExtension,
							modifier = Modifier.wrapContentWidth(),
							color = ColorPalette.textPrimary,
							fontSize = 14.sp,
							maxLines = 1,
							overflow = TextOverflow.Ellipsis
						)
					}
					// The size is shown in parentheses exactly as the item supplies it.
					IOText(
						text = "(" + item.fileSize + ")",
						modifier = Modifier.fillMaxWidth(),
						color = ColorPalette.textSecondary,
						fontSize = 14.sp
					)
				}
			}
			// The close button sits outside the faded row, so it keeps full opacity in every
			// state.
			Image(
				painter = painterResource(R.drawable.ic_close),
				contentDescription = null,
				modifier = Modifier
					.wrapContentSize()
					.customClickable { onDelete() }
					.padding(11.dp),
				colorFilter = ColorFilter.tint(ColorPalette.textSecondary)
			)
		}
		// Idle gets a clickable retry icon, and Uploading gets a spinner. Done and any other state
		// add no overlay.
		when (item.state) {
			UploadState.Idle -> {
				Image(
					painter = painterResource(R.drawable.ic_retry),
					contentDescription = null,
					modifier = Modifier
						.size(24.dp)
						.align(Alignment.Center)
						.customClickable { onRetry() },
					colorFilter = ColorFilter.tint(ColorPalette.error)
				)
			}

			UploadState.Uploading -> {
				IOCircularProgress(modifier.align(Alignment.Center), 22.dp, 2.dp)
			}

			else -> {}
		}
	}
}

/**
 * Same layout and state handling as the picture row, but a fixed document icon on a grey tile
 * replaces the thumbnail.
 */
@Composable
fun AttachedDocument(
	modifier: Modifier = Modifier,
	item: Document,
	onDelete: () -> Unit,
	onRetry: () -> Unit
) {
	// Rows that are not Done fade to 0.1, so the retry or spinner overlay reads clearly.
	val alpha by animateFloatAsState(
		targetValue = if (item.state == UploadState.Done) 1f else 0.1f,
		label = "itemAlpha"
	)
	Box(modifier = modifier.fillMaxWidth()) {
		Row(
			modifier = modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Row(
				modifier = Modifier
					.weight(1f)
					.alpha(alpha),
				horizontalArrangement = Arrangement.spacedBy(12.dp)
			) {
				// The icon is padded 11dp inside its 36dp tile, which keeps it small within the
				// square.
				Image(
					painter = painterResource(R.drawable.ic_document),
					contentDescription = null,
					modifier = Modifier
						.size(36.dp)
						.background(ColorPalette.divider, RoundedCornerShape(4.dp))
						.padding(11.dp),
					colorFilter = ColorFilter.tint(ColorPalette.iconSecondary)
				)
				Column(modifier = Modifier.weight(1f)) {
					Row(modifier = Modifier.fillMaxWidth()) {
						IOText(
							text = item.fileName,
							modifier = Modifier.weight(1f, fill = false),
							color = ColorPalette.textPrimary,
							fontSize = 14.sp,
							maxLines = 1,
							overflow = TextOverflow.Ellipsis
						)
						IOText(
							text = "." + item.fileExtension,
							modifier = Modifier.wrapContentWidth(),
							color = ColorPalette.textPrimary,
							fontSize = 14.sp,
							maxLines = 1,
							overflow = TextOverflow.Ellipsis
						)
					}
					IOText(
						text = "(" + item.fileSize + ")",
						modifier = Modifier.fillMaxWidth(),
						color = ColorPalette.textSecondary,
						fontSize = 14.sp
					)
				}
			}
			Image(
				painter = painterResource(R.drawable.ic_close),
				contentDescription = null,
				modifier = Modifier
					.wrapContentSize()
					.customClickable { onDelete() }
					.padding(11.dp),
				colorFilter = ColorFilter.tint(ColorPalette.textSecondary)
			)
		}
		// Only Idle can be retried. Uploading shows progress, and every other state shows nothing
		// over the row.
		when (item.state) {
			UploadState.Idle -> {
				Image(
					painter = painterResource(R.drawable.ic_retry),
					contentDescription = null,
					modifier = Modifier
						.size(24.dp)
						.align(Alignment.Center)
						.customClickable { onRetry() },
					colorFilter = ColorFilter.tint(ColorPalette.error)
				)
			}

			UploadState.Uploading -> {
				IOCircularProgress(modifier.align(Alignment.Center), 22.dp, 2.dp)
			}

			else -> {}
		}
	}
}

/**
 * Video row built like the others, with a thumbnail and play icon. Unlike the other rows, it also
 * handles an Encoding state, shown as a percentage.
 */
@Composable
fun AttachedVideo(
	modifier: Modifier = Modifier,
	item: Video,
	onDelete: () -> Unit,
	onRetry: () -> Unit
) {
	// Encoding is not Done, so the row also stays faded while the percentage is shown.
	val alpha by animateFloatAsState(
		targetValue = if (item.state == UploadState.Done) 1f else 0.1f,
		label = "itemAlpha"
	)
	Box(modifier = modifier.fillMaxWidth()) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Row(
				modifier = Modifier
					.weight(1f)
					.alpha(alpha),
				horizontalArrangement = Arrangement.spacedBy(12.dp)
			) {
				// The play icon is drawn centred on top of the cropped thumbnail inside one 36dp
				// box.
				Box(modifier = Modifier.size(36.dp)) {
					JaldeRia(
						modifier = Modifier
							.fillMaxSize()
							.clip(RoundedCornerShape(4.dp)),
						imageModel = item.thumbnailPath,
						contentScale = ContentScale.Crop
					)
					Image(
						painter = painterResource(R.drawable.ic_play),
						contentDescription = null,
						modifier = Modifier.align(Alignment.Center),
						colorFilter = ColorFilter.tint(ColorPalette.iconSecondary)
					)
				}
				Column(modifier = Modifier.weight(1f)) {
					Row(modifier = Modifier.fillMaxWidth()) {
						IOText(
							text = item.fileName,
							modifier = Modifier.weight(1f, fill = false),
							color = ColorPalette.textPrimary,
							fontSize = 14.sp,
							maxLines = 1,
							overflow = TextOverflow.Ellipsis
						)
						IOText(
							text = "." + item.fileExtension,
							modifier = Modifier.wrapContentWidth(),
							color = ColorPalette.textPrimary,
							fontSize = 14.sp,
							maxLines = 1,
							overflow = TextOverflow.Ellipsis
						)
					}
					IOText(
						text = "(" + item.fileSize + ")",
						modifier = Modifier.fillMaxWidth(),
						color = ColorPalette.textSecondary,
						fontSize = 14.sp
					)
				}
			}
			Image(
				painter = painterResource(R.drawable.ic_close),
				contentDescription = null,
				modifier = Modifier
					.wrapContentSize()
					.customClickable { onDelete() }
					.padding(11.dp),
				colorFilter = ColorFilter.tint(ColorPalette.textSecondary)
			)
		}
		// Unlike pictures and documents, videos show a percentage while uploading, e.g. "42%", and
		// the cast is needed because Encoding carries data.
		when (item.state) {
			is UploadState.Encoding -> {
				IOText(
					text = "${(item.state as UploadState.Encoding).progress}%",
					modifier = Modifier.align(Alignment.Center),
					color = ColorPalette.textPrimary,
					fontSize = 14.sp,
					typeface = IOTypeface.SEMI_BOLD
				)
			}

			// Once encoding moves to Uploading, the percentage text is replaced by the spinner.
			UploadState.Uploading -> {
				IOCircularProgress(modifier.align(Alignment.Center), 22.dp, 2.dp)
			}

			// Idle shows the retry icon, which calls onRetry with this video's path through the
			// body's closure.
			UploadState.Idle -> {
				Image(
					painter = painterResource(R.drawable.ic_retry),
					contentDescription = null,
					modifier = Modifier
						.size(24.dp)
						.align(Alignment.Center)
						.customClickable { onRetry() },
					colorFilter = ColorFilter.tint(ColorPalette.error)
				)
			}

			else -> {}
		}
	}
}

/**
 * Creates an empty .jpg in the app's external pictures directory. createTempFile inserts generated
 * characters between the timestamped prefix and the suffix, so names stay unique within a
 * millisecond. If the directory is null, createTempFile falls back to the system temp directory.
 * It throws on failure instead of returning null.
 */
fun createImageFile(context: Context): File? =
	File.createTempFile(
		"photo_" + System.currentTimeMillis(),
		".jpg",
		context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
	)

// Content uri for the camera app together with the file it points to
fun createImageUri(context: Context): Pair<Uri, File> {
	val file = createImageFile(context)!!
	// getUriForFile resolves only files under paths configured for the provider with this
	// authority, and throws IllegalArgumentException otherwise. The File is returned alongside the
	// uri so the caller can store its absolute path.
	return FileProvider.getUriForFile(context, AppConfig.applicationId + ".fileprovider", file) to file
}
