package me.obteno.io.architecture.leave.reminder.staff

import android.graphics.Bitmap
import android.graphics.Canvas as BitmapCanvas
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.io.cps.R
import me.obteno.io.ui.util.IOToast

/**
 * Signature pad sheet: the user draws with a finger, Save sends the drawing through
 * [SignaturePadViewModel.saveMySignature] and [onSignatureSaved] receives the saved bitmap.
 */
@Composable
fun SignaturePadScreen(
    signaturePadViewModel: SignaturePadViewModel,
    onSignatureSaved: (Bitmap) -> Unit,
) {
    val context = LocalContext.current
    val strokes = remember { mutableStateListOf<List<Offset>>() }
    val current = remember { mutableStateListOf<Offset>() }
    val padSize = remember { mutableStateOf(IntSize.Zero) }
    val showProgress = remember { mutableStateOf(false) }

    LaunchedEffect(signaturePadViewModel) {
        signaturePadViewModel.events.collect { event ->
            when (event) {
                is SignaturePadViewModel.Event.Toast -> IOToast.makeFromText(context, event.message).show()
                is SignaturePadViewModel.Event.Progress -> showProgress.value = event.visible
                is SignaturePadViewModel.Event.SaveDone -> onSignatureSaved(event.signature)
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(text = stringResource(R.string.component_signature))
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(Color(0xFFF4F4F4))
                .onSizeChanged { padSize.value = it }
                .pointerInput(Unit) {
                    detectDragGestures(
                        onDragStart = { current.clear(); current.add(it) },
                        onDrag = { change, _ -> current.add(change.position) },
                        onDragEnd = { strokes.add(current.toList()); current.clear() },
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                (strokes + listOf(current.toList())).forEach { points ->
                    if (points.size > 1) {
                        val path = Path().apply {
                            moveTo(points[0].x, points[0].y)
                            points.drop(1).forEach { lineTo(it.x, it.y) }
                        }
                        drawPath(path, Color.Black, style = Stroke(width = 4.dp.toPx()))
                    }
                }
            }
            if (showProgress.value) CircularProgressIndicator()
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            IOButton(
                size = ButtonSize.Large,
                style = ButtonStyle.Outlined,
                text = stringResource(R.string.signaturePadClear),
                modifier = Modifier.weight(1f),
                enabled = !showProgress.value,
            ) { strokes.clear(); current.clear() }
            Spacer(modifier = Modifier.width(8.dp))
            IOButton(
                size = ButtonSize.Large,
                style = ButtonStyle.Filled,
                text = stringResource(R.string.save),
                modifier = Modifier.weight(1f),
                enabled = strokes.isNotEmpty() && !showProgress.value,
            ) {
                signaturePadViewModel.saveMySignature(renderSignature(strokes, padSize.value))
            }
        }
    }
}

/** Draws the strokes black on white into a bitmap the size of the pad. */
private fun renderSignature(strokes: List<List<Offset>>, size: IntSize): Bitmap {
    val bitmap = Bitmap.createBitmap(size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = BitmapCanvas(bitmap)
    canvas.drawColor(android.graphics.Color.WHITE)
    val paint = Paint().apply {
        color = android.graphics.Color.BLACK
        strokeWidth = 8f
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }
    strokes.forEach { points ->
        points.zipWithNext { a, b -> canvas.drawLine(a.x, a.y, b.x, b.y, paint) }
    }
    return bitmap
}
