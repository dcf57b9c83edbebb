package me.obteno.io.feature.document.viewer.component

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.graphics.palette.ColorPalette
import jalderia.IOText
import jalderia.IOTextStyled
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.io.cps.R
import me.obteno.io.feature.document.viewer.getComponentFontSize
import me.obteno.io.shared.document.DocumentComponent
import me.obteno.io.shared.document.DocumentTask

/**
 * The check box input: a tap while editable ticks or unticks it and reports the change through
 * the component's doneCallback (the viewer's counts).
 */
@Composable
fun ComponentTaskInputCheckBoxRoute(
    modifier: Modifier,
    component: DocumentComponent,
    editable: Boolean,
) {
    if (component.documentCpntType != DocumentConst.ComponentType.INPUT_CHECKBOX) {
        throw IllegalArgumentException("Invalid component type : ${component.documentCpntType}")
    }
    var checked by remember { mutableStateOf(component.inputCheckBoxValue) }
    Box(
        modifier = modifier
            .fillMaxSize()
            .toggleable(value = checked, enabled = editable, role = Role.Checkbox) {
                checked = it
                component.inputCheckBoxValue = it
                component.doneCallback?.invoke()
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(if (checked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked),
            contentDescription = component.title,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * The signature input: shows the signature once drawn, else (while editable) the signature label;
 * a tap opens the signature pad, whose drawing goes to the component through
 * ComponentTaskInputSignatureViewModel.
 */
@Composable
fun renderSignatureRoute(
    modifier: Modifier,
    component: DocumentComponent,
    showSignatureText: Boolean,
    fontSize: TextUnit,
) {
    if (component.documentCpntType != DocumentConst.ComponentType.INPUT_SIGNATURE) {
        throw IllegalArgumentException("Invalid component type : ${component.documentCpntType}")
    }
    val signatureViewModel: ComponentTaskInputSignatureViewModel = hiltViewModel()
    var signature by remember { mutableStateOf(component.inputSignatureValue) }
    var showPad by remember { mutableStateOf(false) }
    val label = stringResource(R.string.it_field_type_input_signature)

    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics { contentDescription = component.title ?: label }
            .clickable(enabled = showSignatureText) { showPad = true },
        contentAlignment = Alignment.Center,
    ) {
        val bitmap = signature
        if (bitmap != null) {
            Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize())
        } else if (showSignatureText) {
            IOTextStyled(text = label, color = ColorPalette.hintText(), fontSize = fontSize, textAlign = TextAlign.Center)
        }
    }

    if (showPad) {
        SignaturePadDialog(
            onDismiss = { showPad = false },
            onConfirm = { drawn ->
                showPad = false
                signatureViewModel.applySignature(component.documentCpntId, false, drawn)
                signature = drawn
                component.inputSignatureValue = drawn
                component.doneCallback?.invoke()
            },
        )
    }
}

/**
 * A pad to sign on with a finger; confirm is refused (disabled) while nothing is drawn.
 */
@Composable
private fun SignaturePadDialog(
    onDismiss: () -> Unit,
    onConfirm: (Bitmap) -> Unit,
) {
    val strokes = remember { mutableStateListOf<List<Offset>>() }
    var current by remember { mutableStateOf<List<Offset>>(emptyList()) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            IOText(text = stringResource(R.string.it_field_type_input_signature), color = ColorPalette.text)
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .border(1.dp, ColorPalette.borderActive)
                    .semantics { contentDescription = "signaturePad" }
                    .onSizeChanged { size = it }
                    .pointerInput(Unit) {
                        detectDragGestures(
                            onDragStart = { current = listOf(it) },
                            onDrag = { change, _ -> current = current + change.position },
                            onDragEnd = { strokes.add(current); current = emptyList() },
                            onDragCancel = { strokes.add(current); current = emptyList() },
                        )
                    },
            ) {
                (strokes + listOf(current)).filter { it.size > 1 }.forEach { points ->
                    val path = Path().apply {
                        moveTo(points.first().x, points.first().y)
                        points.drop(1).forEach { lineTo(it.x, it.y) }
                    }
                    drawPath(path, ColorPalette.text, style = Stroke(width = 4f, cap = StrokeCap.Round))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                IOButton(
                    size = ButtonSize.Medium,
                    style = ButtonStyle.Outlined,
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.weight(1f),
                    onClick = onDismiss,
                )
                IOButton(
                    size = ButtonSize.Medium,
                    style = ButtonStyle.Filled,
                    text = stringResource(R.string.confirm),
                    modifier = Modifier.weight(1f),
                    enabled = strokes.any { it.size > 1 },
                    onClick = { onConfirm(drawSignature(strokes, size)) },
                )
            }
        }
    }
}

/** The strokes drawn on a transparent bitmap of the pad's size. */
private fun drawSignature(strokes: List<List<Offset>>, size: IntSize): Bitmap {
    val bitmap = Bitmap.createBitmap(size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    val paint = Paint().apply {
        color = android.graphics.Color.BLACK
        strokeWidth = 4f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    strokes.filter { it.size > 1 }.forEach { points ->
        val path = android.graphics.Path()
        path.moveTo(points.first().x, points.first().y)
        points.drop(1).forEach { path.lineTo(it.x, it.y) }
        canvas.drawPath(path, paint)
    }
    return bitmap
}

/** A read-only input as the template draws it (the preview mode). */
@Composable
fun renderComponentRoute(
    modifier: Modifier,
    component: DocumentComponent,
    scaleFactorX: Float,
    scaleFactorY: Float,
) {
    ComponentTemplateRoute(modifier, component, scaleFactorX, scaleFactorY)
}

/** A common (sender's) signature: its decoded bitmap. */
@Composable
fun renderTaskSignatureRoute(
    modifier: Modifier,
    component: DocumentComponent,
    scaleFactorX: Float,
    scaleFactorY: Float,
) {
    Box(modifier = modifier.padding(horizontal = (scaleFactorX * 2).dp, vertical = (scaleFactorY * 2).dp)) {
        component.commonSignBitmap?.let {
            Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }
}

/** A text filled from the document or its recipient (name, phone, e-mail, group ...). */
@Composable
fun renderTaskTextRoute(
    modifier: Modifier,
    documentTask: DocumentTask,
    component: DocumentComponent,
    scaleFactorX: Float,
    scaleFactorY: Float,
) {
    val user = documentTask.taskUserInfo
    val text = when (component.documentCpntType) {
        DocumentConst.ComponentType.USER_NAME, DocumentConst.ComponentType.RECIPIENT_TEXT -> user?.userName
        DocumentConst.ComponentType.USER_PHONE -> user?.phone
        DocumentConst.ComponentType.USER_EMAIL -> user?.email
        DocumentConst.ComponentType.USER_EMP_ID -> user?.empId
        else -> component.value
    } ?: ""
    Box(modifier = modifier.padding(horizontal = (scaleFactorX * 2).dp, vertical = (scaleFactorY * 2).dp)) {
        IOTextStyled(text = text, color = ColorPalette.text, fontSize = component.getComponentFontSize(scaleFactorY))
    }
}
