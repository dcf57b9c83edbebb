/*
 * Renders a downloaded PDF as a scrolling list of pages and draws each page's document components
 * over it, scaled from document units to screen pixels, for filling in a task or viewing a
 * template. DocumentComponentViewerScreen collects the view model's UI state, downloaded file,
 * download flag and selected component id. It passes the page scales that DocumentViewer reports
 * down through PageComponent to the task or template component routes. Screen-local state holds
 * whether the task has started, the measured page height and scale, and which confirmation popup
 * is open. In writable mode the user must press the start button before the bottom tool, component
 * editing and the leave confirmation take effect. Whenever the selected component id changes, the
 * list scrolls toward that component.
 */
package me.obteno.io.feature.document.viewer

import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navi.filter.withColor
import jalderia.IOText
import jalderia.IOTextStyled
import kotlinx.coroutines.delay
import me.obteno.core.config.app.AppConfig
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopTextNavi
import me.obteno.design_system.TopNaviMenu
import me.obteno.design_system.ext.dpToPx
import me.obteno.design_system.ext.dropShadow
import me.obteno.design_system.ext.pxToDp
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.document.viewer.component.ComponentTaskRoute
import me.obteno.io.feature.document.viewer.component.ComponentTemplateRoute
import me.obteno.io.feature.document.viewer.model.DocumentComponentViewerUiState
import me.obteno.io.feature.document.viewer.utils.PdfRender
import me.obteno.io.shared.document.DocumentComponent
import app.graphics.palette.ColorPalette
import app.popup.showConfirmPopup
import util.Analysis
import me.obteno.io.cps.R

/**
 * Chooses the task or template layer by model.isTaskMode. The template layer takes only the model,
 * page and scales, so mode, isEditable and selectedComponentId only have an effect in task mode.
 */
@Composable
private fun PageComponent(
    model: DocumentComponentViewerViewModel,
    pageIndex: Int,
    widthScale: Float,
    heightScale: Float,
    mode: DocumentComponentViewerUiState.Mode,
    isEditable: Boolean = false,
    selectedComponentId: String?,
) {
    if (model.isTaskMode) {
        PageComponentTask(model, pageIndex, widthScale, heightScale, mode, isEditable, selectedComponentId)
    } else {
        PageComponentTemplate(model, pageIndex, widthScale, heightScale)
    }
}

/**
 * Draws one page's components for a task. pageIndex is zero-based while getComponentsForPage takes
 * a one-based page number, hence pageIndex + 1. Nothing is drawn when that page has no component
 * list or when the model has no documentTask.
 */
@Composable
fun PageComponentTask(
    model: DocumentComponentViewerViewModel,
    pageIndex: Int,
    widthScale: Float,
    heightScale: Float,
    mode: DocumentComponentViewerUiState.Mode,
    isEditable: Boolean,
    selectedComponentId: String?,
) {
    model.getComponentsForPage(pageIndex + 1)?.let { components ->
        model.documentTask?.let { docTask ->
            components.forEach { component ->
                val posX = component.x * widthScale
                // Document coordinates times the page scale give pixels, which pxToDp turns into
                // padding and size. For example, x = 100 with widthScale 1.5 gives 150 px of start
                // padding, and width 40 gives 60 px.
                val posY = component.y * heightScale
                val width = component.width * widthScale
                val height = component.height * heightScale

                val modifier = Modifier
                    .padding(start = posX.pxToDp(), top = posY.pxToDp())
                    .size(width.pxToDp(), height.pxToDp())

                // Selection is derived from the id passed in by the screen, so a component looks
                // selected only after the screen recomposes with its documentCpntId.
                val isSelected = (selectedComponentId == component.documentCpntId)
                // The click only reports the component id to the view model. Any highlight comes
                // back through selectedComponentId on the next composition.
                val onClick = {
                    model.selectComponent(component.documentCpntId)
                }
                // The scaled height goes to the route along with the raw scales, so the route can
                // size its content without recomputing the height.
                ComponentTaskRoute(
                    modifier,
                    docTask,
                    component,
                    widthScale,
                    heightScale,
                    height,
                    mode,
                    isEditable,
                    isSelected,
                    onClick
                )
            }
        }
    }
}

/**
 * Same page lookup and placement as the task layer, but it needs no documentTask and adds no click
 * handler. Every component gets a text-coloured 1 dp border and a surface background.
 */
@Composable
fun PageComponentTemplate(
    model: DocumentComponentViewerViewModel,
    pageIndex: Int,
    widthScale: Float,
    heightScale: Float,
) {
    model.getComponentsForPage(pageIndex + 1)?.let { components ->
        components.forEach { component ->
            val posX = component.x * widthScale
            val posY = component.y * heightScale
            val width = component.width * widthScale
            val height = component.height * heightScale

            val modifier = Modifier
                .padding(start = posX.pxToDp(), top = posY.pxToDp())
                .size(width.pxToDp(), height.pxToDp())
                .border(1.dp, ColorPalette.text)
                .background(ColorPalette.surface)

            ComponentTemplateRoute(modifier, component, widthScale, heightScale)
        }
    }
}

/**
 * composed is used so the clickable node is created per call site. The empty handler makes the
 * element react to taps without performing any action, and a tinted background is drawn behind it.
 */
fun Modifier.withTapGesture(): Modifier = composed {
    clickable {}
        .background(Color(0x1A000000))
}

/**
 * Integer arithmetic happens before scaling: fontSize 26 gives 26 * 6 / 13 = 12, then 12 *
 * widthScale. fontSize 10 gives 60 / 13 = 4 after truncation. A null fontSize falls back to a
 * fixed 6 sp that is not scaled.
 */
fun DocumentComponent.getComponentFontSize(widthScale: Float): TextUnit {
    return fontSize?.let {
        (it.toInt() * 6 / 13 * widthScale).sp
    } ?: 6.sp
}

/**
 * Bottom bar shown once a writable task has started. It has page text, progress text, previous and
 * next buttons, and a complete button that appears only when every item is done. The three
 * callbacks are wired to those three buttons in that order.
 */
@Composable
private fun BottomTool(
    modifier: Modifier = Modifier,
    totalCount: Int,
    completedCount: Int,
    currentPage: Int,
    pageCount: Int,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onThirdClick: () -> Unit
) {
    // Equality is the only check, so null counts that the caller turned into 0/0 also count as all
    // done.
    val doneAllItem = totalCount == completedCount
    Column(
        modifier = modifier
            .dropShadow()
            .fillMaxWidth()
            .background(ColorPalette.background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            ) {
                IOText(
                    text = "$currentPage/$pageCount",
                    color = ColorPalette.text,
                    fontSize = 12.sp
                )
                // When items remain, the remaining count is highlighted inside the localized
                // message. For example, totalCount 5 and completedCount 3 put "2" into the string
                // and colour that "2".
                val progressText = if (doneAllItem) {
                    AnnotatedString(stringResource(R.string.allItemsDone))
                } else {
                    val numOfIncItem = totalCount - completedCount
                    stringResource(R.string.remainingItems, "$numOfIncItem").withColor(
                        color = ColorPalette.elementBackground,
                        target = "$numOfIncItem"
                    )
                }
                IOText(
                    text = progressText,
                    color = ColorPalette.text,
                    fontSize = 12.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IOButton(
                    size = ButtonSize.Small,
                    style = ButtonStyle.Outlined,
                    text = stringResource(R.string.previous),
                    backgroundColor = ColorPalette.buttonBackground,
                    textColor = ColorPalette.buttonText,
                    borderColor = Color.Transparent,
                    onClick = { onFirstClick() }
                )
                IOButton(
                    size = ButtonSize.Small,
                    style = ButtonStyle.Outlined,
                    text = stringResource(R.string.next),
                    backgroundColor = ColorPalette.buttonBackground,
                    textColor = ColorPalette.buttonText,
                    borderColor = Color.Transparent,
                    onClick = { onSecondClick() }
                )
            }
        }
        // The complete button is added below the row only when all items are done, so the bar
        // grows taller at that point.
        if (doneAllItem) {
            IOBottomButton(
                title = stringResource(R.string.complete),
                paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 16.dp),
                type = IOBottomButtonType.POSITIVE,
                onClick = { onThirdClick() }
            )
        }
    }
}

/**
 * Hosts the whole viewer: top bar, PDF pages with component overlays, page indicator, bottom tool
 * or start button, and the two confirmation popups. onClickBack also runs whenever the view
 * model's eventFlow emits.
 */
@Composable
fun DocumentComponentViewerScreen(
    viewModel: DocumentComponentViewerViewModel,
    onClickBack: () -> Unit,
    onClickDownload: () -> Unit,
) {
    val context = LocalContext.current

    // Top app bar
    val topBarHeightPx = 58.dp.dpToPx()
    // Bottom tool
    val bottomHeightPx = 156.dp.dpToPx()
    // Pixel height left for the document between the top bar and the bottom tool. For example, a
    // 2400 px screen at density 3 gives 2400 − 174 − 468 = 1758 px. The scroll-to-selection step
    // uses half of this to centre a component.
    val documentAreaHeightPx = context.resources.displayMetrics.heightPixels - topBarHeightPx - bottomHeightPx

    // Added to the measured item height so pageHeight covers a page plus this extra 24 dp.
    val bottomAreaContentHeight = 24.dp.dpToPx()

    val uiState by viewModel.uiStateFlow.collectAsState()
    val downloadedFile = viewModel.downloadedFlow.collectAsState()
    val isDownloadable = viewModel.operatorFlow.collectAsState()
    var showPopupConfirmationBack by remember { mutableStateOf(false) }
    var showCompleteDialogFlag by remember { mutableStateOf(false) }
    // Starts false and becomes true only through the start button. Until then, back navigation
    // skips the confirmation and components are not editable.
    var isTaskStarted by remember { mutableStateOf(false) }

    val selectedComponentId = viewModel.selectedComponentIdFlow.collectAsState()
    // Height of one rendered page, measured once from the first page
    var pageHeight by remember { mutableIntStateOf(0) }
    // Height scale of the first measured page. It converts a component's y into pixels when
    // scrolling to it, and stays 0 until the first page reports its size.
    var scale by remember { mutableFloatStateOf(0f) }

    // Only one popup is shown at a time. If both flags are set, the leave confirmation wins
    // because of the else-if. Cancel and dismiss only clear the flag, and confirm clears it before
    // acting.
    if (showPopupConfirmationBack) {
        // Shown when the user leaves while still working on the document
        showConfirmPopup(
            onDismiss = {
                showPopupConfirmationBack = false
            },
            onClickCancel = {
                showPopupConfirmationBack = false
            },
            onClickConfirm = {
                showPopupConfirmationBack = false
                onClickBack()
            },
            title = AnnotatedString(stringResource(R.string.leaveTitle)),
            body = stringResource(R.string.leaveMessage)
        )
    } else if (showCompleteDialogFlag) {
        showConfirmPopup(
            onDismiss = {
                showCompleteDialogFlag = false
            },
            onClickCancel = {
                showCompleteDialogFlag = false
            },
            onClickConfirm = {
                showCompleteDialogFlag = false
                viewModel.completeTask()
            },
            title = AnnotatedString(stringResource(R.string.completeTitle)),
            body = stringResource(R.string.completeMessage)
        )
    }

    // Keyed on Unit, so collection starts once when the screen enters composition. Every emission,
    // whatever its value, leaves the screen through onClickBack.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect {
            onClickBack()
        }
    }

    // Writable mode gets a help link and a back button that may ask for confirmation. Other modes
    // get a plain back button and an optional download icon.
    Scaffold(
        topBar = {
            if (uiState.mode == DocumentComponentViewerUiState.Mode.WRITABLE) {
                // The help link is only offered for the Korean locale
                val helpItem = if (AppConfig.languageCode.equals("ko", ignoreCase = true)) {
                    TopNaviMenu.Text(
                        text = stringResource(R.string.help),
                        onClick = {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://www.help.example/help-center/help-center-employee/create-document")
                                )
                            )
                        }
                    )
                } else {
                    null
                }
                IOTopTextNavi(
                    backgroundColor = ColorPalette.background,
                    trailingMenu = helpItem,
                    leadingMenu = TopNaviMenu.Icon(R.drawable.icBack, {
                        // Once the task has started, leaving needs confirmation through the leave
                        // popup. Before that, back navigates straight away.
                        if (isTaskStarted) {
                            showPopupConfirmationBack = true
                        } else {
                            onClickBack()
                        }
                    })
                )
            } else {
                // The download icon needs all three: secure documents turned off, task mode, and
                // the operator flow reporting true. Tapping it logs the download action before
                // calling onClickDownload.
                val menuItem = if (!ClientConfig.isUseSecureDocument && viewModel.isTaskMode && isDownloadable.value) {
                    TopNaviMenu.Icon(R.drawable.icDownload) {
                        Analysis.DocViewerTracker.log(Analysis.DocViewer.Action.DownloadDoc)
                        onClickDownload()
                    }
                } else {
                    null
                }
                IOTopTextNavi(
                    backgroundColor = ColorPalette.background,
                    trailingMenu = menuItem,
                    leadingMenu = TopNaviMenu.Icon(R.drawable.icBack, onClickBack)
                )
            }
        },
        containerColor = ColorPalette.background,
        contentColor = ColorPalette.background
    ) { scaffoldPadding ->
        // Intercept back key
        BackHandler {
            // Same rule as the top-bar back icon. It applies in every mode, but isTaskStarted can
            // only become true in writable mode.
            if (isTaskStarted) {
                showPopupConfirmationBack = true
            } else {
                onClickBack()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding),
        ) {
            val file = downloadedFile.value
            // No pages, indicator or scrolling are set up until the downloaded file is available.
            // The bottom tool or start button below is still shown.
            if (file != null) {
                var showPageIndicator by remember { mutableStateOf(false) }
                val screenWidthPx = LocalConfiguration.current.screenWidthDp.dp.dpToPx()
                // Remembered without a key, so the file is opened read-only and the renderer is
                // built once when this branch first composes. Pages are rendered to the screen
                // width in pixels.
                val pdfRender by remember {
                    mutableStateOf(
                        PdfRender(
                            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                            screenWidthPx.toInt()
                        )
                    )
                }
                val listState = rememberLazyListState()
                // Derived state recomputes only when the scroll position or pageHeight changes.
                // The offset is integer-divided by pageHeight; for example, index 2, offset 300
                // and pageHeight 1200 give 2 + 0 = 2. The result is a zero-based page index.
                val currentPage by remember {
                    derivedStateOf {
                        if (listState.firstVisibleItemScrollOffset > 0 && pageHeight > 0) {
                            listState.firstVisibleItemIndex + listState.firstVisibleItemScrollOffset / pageHeight
                        } else {
                            listState.firstVisibleItemIndex
                        }
                    }
                }

                // Each change of currentPage cancels the running effect and starts a new one. The
                // indicator therefore stays visible until 1.5 seconds after the last page change,
                // and it also shows once on first composition.
                LaunchedEffect(currentPage) {
                    showPageIndicator = true
                    delay(1500L)
                    showPageIndicator = false
                }

                LaunchedEffect(selectedComponentId.value) {
                    val componentId = selectedComponentId.value ?: return@LaunchedEffect
                    val component = viewModel.findComponent(componentId) ?: return@LaunchedEffect
                    // Scrolling needs the measured scale, so a selection made before the first
                    // page reports its size does not scroll. It is not retried until the id
                    // changes again.
                    if (pageHeight == 0) return@LaunchedEffect
                    // Bring the selected component into the middle of the document area
                    val offset = (component.y * scale - documentAreaHeightPx / 2).toInt()
                    // component.page is one-based and list items are zero-based, hence page − 1.
                    // For example, y = 800 with scale 1.5 and a 1758 px area gives 1200 − 879 =
                    // 321 px into that page. Negative offsets are clamped to 0.
                    listState.animateScrollToItem(component.page - 1, offset.coerceAtLeast(0))
                }

                // The dp value passed here is 200 once the task has started and 100 before. The
                // size callback records measurements only while pageHeight is still 0, so only the
                // first report is kept.
                DocumentViewer(
                    pdfRender,
                    listState,
                    (if (isTaskStarted) 200 else 100).dp,
                    { _, itemHeight, _, heightScale ->
                        if (pageHeight == 0) {
                            // Measured item height plus the extra bottom area, used as the divisor
                            // when deriving currentPage.
                            pageHeight = itemHeight + bottomAreaContentHeight.toInt()
                            scale = heightScale
                        }
                    }
                ) { pageIndex, widthScale, heightScale ->
                    PageComponent(
                        viewModel,
                        pageIndex,
                        widthScale,
                        heightScale,
                        uiState.mode,
                        isTaskStarted,
                        selectedComponentId.value
                    )
                }

                // Fades in from 30% opacity and fades out when the 1.5-second timer clears the
                // flag. Adding 1 turns the zero-based currentPage into a one-based page number.
                AnimatedVisibility(
                    visible = showPageIndicator,
                    enter = fadeIn(initialAlpha = 0.3f),
                    exit = fadeOut()
                ) {
                    IOText(
                        text = "${currentPage + 1}/${pdfRender.pageCount}",
                        color = ColorPalette.text,
                        fontSize = 12.sp
                    )
                }
            }

            // Outside writable mode nothing is drawn at the bottom. In writable mode the start
            // button is replaced by BottomTool as soon as isTaskStarted becomes true.
            if (uiState.mode == DocumentComponentViewerUiState.Mode.WRITABLE) {
                if (isTaskStarted) {
                    // Null counts and pages fall back to 0. With both counts at 0 the tool treats
                    // every item as done and shows the complete button. Previous and next go to
                    // the view model, while complete only opens the confirmation popup.
                    BottomTool(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        totalCount = uiState.totalCount ?: 0,
                        completedCount = uiState.completeCount ?: 0,
                        currentPage = uiState.currentPage ?: 0,
                        pageCount = uiState.pageCount ?: 0,
                        onFirstClick = {
                            viewModel.selectPrevious()
                        },
                        onSecondClick = {
                            viewModel.selectNext()
                        },
                        onThirdClick = {
                            showCompleteDialogFlag = true
                        }
                    )
                } else {
                    val positiveButtonLabel = stringResource(R.string.start)
                    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                        // Setting isTaskStarted swaps this button for BottomTool, makes components
                        // editable and changes the dp value passed to DocumentViewer. From then
                        // on, leaving requires confirmation.
                        IOBottomButton(
                            title = positiveButtonLabel,
                            paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 16.dp),
                            type = IOBottomButtonType.POSITIVE,
                            onClick = {
                                isTaskStarted = true
                            }
                        )
                    }
                }
            }
        }
    }
}
