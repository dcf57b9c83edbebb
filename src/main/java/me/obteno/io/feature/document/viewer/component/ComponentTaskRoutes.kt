/*
 * Decides how a document component is drawn on a page from its type, whether it is editable and
 * the viewer mode. ComponentTaskRoute is the entry point. Fixed-content types go to
 * PassiveComponentTaskRoute, which draws a signature or text. Input types go to
 * ActiveComponentTaskRoute when editable, to a bordered preview in PREVIEW mode, and otherwise
 * draw nothing. ActiveComponentTaskRoute adds a border that thickens while editing and a touch
 * filter that reports presses, then picks the text, checkbox or signature input; the scale factors
 * set padding and font size.
 */
package me.obteno.io.feature.document.viewer.component

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.dp
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.io.feature.document.viewer.getComponentFontSize
import me.obteno.io.feature.document.viewer.model.DocumentComponentViewerUiState
import me.obteno.io.feature.document.viewer.withTapGesture
import me.obteno.io.shared.document.DocumentComponent
import me.obteno.io.shared.document.DocumentTask
import app.graphics.palette.ColorPalette

// Notifies on ACTION_DOWN while editable; the event is never consumed.
private fun handleTouch(editable: Boolean, onOneTouch: () -> Unit, event: MotionEvent): Boolean {
    // Only ACTION_DOWN counts, so one gesture calls onOneTouch once rather than on every move or
    // up event.
    if (event.action == MotionEvent.ACTION_DOWN && editable) {
        onOneTouch()
    }
    return false
}

/**
 * Draws an input component the user may fill in, under a border and a touch filter.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ActiveComponentTaskRoute(
    modifier: Modifier,
    component: DocumentComponent,
    scaleFactorX: Float,
    scaleFactorY: Float,
    pageWidth: Float,
    editable: Boolean,
    editing: Boolean,
    onAnyAreaTouch: () -> Unit,
) {
    // Required components also get withTapGesture appended; optional ones keep the caller's
    // modifier unchanged.
    val targetModifier = modifier.then(
        if (component.isRequired) Modifier.withTapGesture() else Modifier
    )

    // Editing uses a 1.5 dp border in the active color, and otherwise a 1 dp border in the
    // inactive color, so the field being edited stands out.
    val borderModifier = targetModifier.border(
        if (editing) 1.5.dp else 1.dp,
        if (editing) ColorPalette.borderActive else ColorPalette.borderInactive
    )

    // The filter is on the outer box, so a press anywhere in the bordered area, padding included,
    // calls onAnyAreaTouch while editable.
    Box(
        modifier = borderModifier
            .pointerInteropFilter(onTouchEvent = { handleTouch(editable, onAnyAreaTouch, it) })
    ) {
        // The inset scales with the page: scaleFactorX 1.5 and scaleFactorY 2 give 3 dp horizontal
        // and 4 dp vertical padding.
        val paddingModifier = Modifier.padding(
            horizontal = (scaleFactorX * 2).dp,
            vertical = (scaleFactorY * 2).dp
        )
        // Any type other than these three inputs throws IllegalArgumentException, so callers must
        // pass only input types, as ComponentTaskRoute does.
        when (component.documentCpntType) {
            DocumentConst.ComponentType.INPUT_TEXT -> {
                Column {
                    // maxWidth takes the padding off both sides: pageWidth 300 with scaleFactorX
                    // 1.5 gives 300 - 3 * 2 = 294.
                    ComponentTaskInputTextRoute(
                        componentModifier = paddingModifier,
                        component = component,
                        maxWidth = pageWidth - (scaleFactorX * 2) * 2,
                        enable = editable,
                        fontSize = component.getComponentFontSize(scaleFactorY),
                    )
                }
            }
            DocumentConst.ComponentType.INPUT_CHECKBOX -> {
                ComponentTaskInputCheckBoxRoute(
                    modifier = paddingModifier,
                    component = component,
                    editable = editable,
                )
            }
            DocumentConst.ComponentType.INPUT_SIGNATURE -> {
                // The signature caption shows only when editable, which is always true on the path
                // from ComponentTaskRoute.
                renderSignatureRoute(
                    modifier = paddingModifier,
                    component = component,
                    showSignatureText = editable,
                    fontSize = component.getComponentFontSize(scaleFactorY),
                )
            }
            else ->
                throw IllegalArgumentException("Invalid component type : ${component.documentCpntType}")
        }
    }
}


/**
 * documentTask is used only on the passive path, and mode matters only for input types that are
 * not editable.
 */
@Composable
fun ComponentTaskRoute(
    modifier: Modifier,
    documentTask: DocumentTask,
    component: DocumentComponent,
    scaleFactorX: Float,
    scaleFactorY: Float,
    pageWidth: Float,
    mode: DocumentComponentViewerUiState.Mode,
    editable: Boolean,
    editing: Boolean,
    onTouch: () -> Unit
) {
    // A type in neither group matches no branch and draws nothing.
    when (component.documentCpntType) {
        // These types are always drawn read-only, whatever editable and mode are.
        DocumentConst.ComponentType.COMMON_TEXT,
        DocumentConst.ComponentType.USER_NAME,
        DocumentConst.ComponentType.USER_PHONE,
        DocumentConst.ComponentType.USER_EMAIL,
        DocumentConst.ComponentType.USER_GROUP_NAME,
        DocumentConst.ComponentType.USER_WORKPLACE,
        DocumentConst.ComponentType.USER_EMP_ID,
        DocumentConst.ComponentType.USER_HIRE_DT,
        DocumentConst.ComponentType.RECIPIENT_TEXT,
        DocumentConst.ComponentType.COMMON_SIGNATURE -> {
            PassiveComponentTaskRoute(
                modifier = modifier,
                documentTask = documentTask,
                component = component,
                scaleFactorX = scaleFactorX,
                scaleFactorY = scaleFactorY,
            )
        }
        DocumentConst.ComponentType.INPUT_TEXT,
        DocumentConst.ComponentType.INPUT_SIGNATURE,
        DocumentConst.ComponentType.INPUT_CHECKBOX,
        -> {
            // Outside PREVIEW mode, an input that is not editable renders nothing at all.
            when {
                // editable wins over mode, so an editable input is drawn as an active field even
                // in PREVIEW mode.
                editable -> {
                    ActiveComponentTaskRoute(
                        modifier = modifier,
                        component = component,
                        scaleFactorX = scaleFactorX,
                        scaleFactorY = scaleFactorY,
                        pageWidth = pageWidth,
                        editable = editable,
                        editing = editing,
                        onAnyAreaTouch = onTouch,
                    )
                }
                // A non-editable input in preview gets an active-color border over the preview
                // background so its area is visible.
                mode == DocumentComponentViewerUiState.Mode.PREVIEW -> {
                    renderComponentRoute(
                        modifier = modifier
                            .border(
                                1.dp,
                                ColorPalette.borderActive
                            )
                            .background(ColorPalette.backgroundPreview),
                        component = component,
                        scaleFactorX = scaleFactorX,
                        scaleFactorY = scaleFactorY,
                    )
                }
                else -> {
                }
            }
        }
    }
}

/**
 * COMMON_SIGNATURE uses the task signature renderer, and every other type uses the text renderer,
 * the only one given documentTask.
 */
@Composable
fun PassiveComponentTaskRoute(
    modifier: Modifier,
    documentTask: DocumentTask,
    component: DocumentComponent,
    scaleFactorX: Float,
    scaleFactorY: Float,
) {
    when (component.documentCpntType) {
        DocumentConst.ComponentType.COMMON_SIGNATURE -> {
            renderTaskSignatureRoute(
                modifier = modifier,
                component = component,
                scaleFactorX = scaleFactorX,
                scaleFactorY = scaleFactorY,
            )
        }
        else -> {
            renderTaskTextRoute(
                modifier = modifier,
                documentTask = documentTask,
                component = component,
                scaleFactorX = scaleFactorX,
                scaleFactorY = scaleFactorY,
            )
        }
    }

}
