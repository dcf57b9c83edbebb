/*
 * Shows a bottom sheet with a workplace's QR code and lets the user save that QR image to the
 * device. QRCodeBottomSheetContent stacks QRSection, a divider and ButtonSection, and passes the
 * same qrPath to both, so the code on screen and the saved file come from the same URL,
 * ServerConfig.baseUrl + qrPath. The Save button runs requestStoragePermission first and calls
 * saveQrImage only when that callback reports true. saveQrImage downloads the image with Glide,
 * copies it into the app's external Pictures directory, passes it to FileUtils.addToGallery and
 * shows a toast for the outcome.
 */
package app.elrarix

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import config.ServerConfig
import files.FileUtils
import me.obteno.ui.compose.JaldeRia
import jalderia.IOTextStyled
import jalderia.alignToTextLine
import java.io.File
import me.obteno.design_system.IOButtonSize
import me.obteno.design_system.RenderWeightedIOGhostButton
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.IOApp
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import shapes.roundedShape
import theme.IOColors
import me.obteno.io.cps.R

@Composable
fun QRCodeBottomSheetContent(qrPath: String, workplaceName: String, dismiss: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        QRSection(qrPath = qrPath, workplaceName = workplaceName)
        HorizontalDivider(color = IOColors.divider)
        // The cancel button only calls dismiss; closing the sheet is left to the caller.
        ButtonSection(qrPath = qrPath, onCancelClick = dismiss)
    }
}

@Composable
fun QRSection(modifier: Modifier = Modifier, qrPath: String, workplaceName: String) {
    // Layout result of the hint text, used to line the hint icon up with the text
    var qrState by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on qrState, so the alignment is recomputed each time the hint text reports a new
    // layout; before the first layout it is computed from null.
    val iconAlignment = remember(qrState) { alignToTextLine(qrState, 0) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(horizontal = 28.dp, vertical = 32.dp)
    ) {
        IOTextStyled(
            stringResource(R.string.qrSectionTitle),
            Modifier.padding(bottom = 12.dp).fillMaxWidth(),
            IOColors.textPrimary,
            18.sp,
            IOTypeface.SEMI_BOLD
        )
        IOTextStyled(
            stringResource(R.string.qrSectionDescription),
            Modifier.padding(bottom = 24.dp).fillMaxWidth(),
            IOColors.textPrimary,
            16.sp
        )
        IOTextStyled(
            workplaceName,
            Modifier.padding(bottom = 20.dp).fillMaxWidth(),
            IOColors.highlight,
            16.sp,
            IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier
                .padding(bottom = 32.dp)
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
        ) {
            // The QR code is built from the absolute URL, the same string saveQrImage later
            // downloads, so qrPath must be a path relative to ServerConfig.baseUrl.
            JaldeRia(Modifier.align(Alignment.Center), ServerConfig.baseUrl + qrPath, true)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.qrHintIcon),
                contentDescription = null,
                modifier = Modifier
                    .background(IOColors.iconBackground, roundedShape)
                    .padding(2.dp)
                    .align(iconAlignment),
                colorFilter = ColorFilter.tint(IOColors.textSecondary)
            )
            // Writing qrState in onTextLayout triggers a recomposition, which updates
            // iconAlignment so the icon lines up with the hint's first line (index 0).
            IOTextStyled(
                stringResource(R.string.qrSectionHint),
                Modifier.align(Alignment.CenterVertically),
                IOColors.textSecondary,
                12.sp,
                onTextLayout = { qrState = it }
            )
        }
    }
}

@Composable
fun ButtonSection(qrPath: String, onCancelClick: () -> Unit) {
    val context = LocalContext.current
    // The activity is looked up at composition time because the permission request below needs an
    // Activity, not just a Context.
    val activity = context.findActivity()
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons have weight 1f, so they split the row's remaining width equally around the
        // separator.
        RenderWeightedIOGhostButton(
            1f,
            size = IOButtonSize.Default,
            title = stringResource(R.string.cancel),
            titleColor = IOColors.textPrimary,
            onClick = { onCancelClick() }
        )
        // The Box holds a 1 dp by 18 dp Spacer that is drawn as a vertical separator between the
        // two buttons.
        Box {
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(18.dp)
                    .align(Alignment.Center)
                    .background(IOColors.buttonSeparator)
            )
        }
        RenderWeightedIOGhostButton(
            1f,
            size = IOButtonSize.Default,
            title = stringResource(R.string.save),
            titleColor = IOColors.textPrimary,
            titleTypeface = IOTypeface.SEMI_BOLD,
            onClick = {
                requestStoragePermission(activity) { isGranted ->
                    if (isGranted) {
                        // This runs only when the permission is already held or not needed. When
                        // the system dialog is shown instead, the callback has already received
                        // false and is not called again, so the user has to tap Save again after
                        // granting.
                        saveQrImage(context, qrPath)
                    }
                }
            }
        )
    }
}

// Below Android 10 writing the image needs the storage permission; reports false while it is being requested
fun requestStoragePermission(activity: Activity, onResult: (Boolean) -> Unit) {
    // From API 29 (Q) on, no permission is checked and the result is always true.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val permissions = arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE")
        // If any permission in the list is not granted, the request path is taken.
        if (permissions.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            onResult(false)
            // The user's answer goes to the activity's onRequestPermissionsResult, not to
            // onResult, which has already reported false.
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 2011)
            return
        }
        // On older versions with the permission already granted, the callback reports true at
        // once.
        onResult(true)
        return
    }
    onResult(true)
}

fun saveQrImage(context: Context, qrPath: String) {
    try {
        // downloadOnly with a CustomTarget<File> delivers the image as a file in Glide's cache
        // rather than a decoded bitmap. The surrounding try only covers exceptions thrown while
        // the request is started; download errors arrive later in onLoadFailed.
        Glide.with(context).downloadOnly().load(ServerConfig.baseUrl + qrPath).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // The name comes from the current time in milliseconds, so each save gets a new
                // file instead of overwriting an earlier one.
                val fileName = FileUtils.imageFileName(System.currentTimeMillis().toString())
                val directory = IOApp.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
                val file = File(directory.absolutePath + "/" + fileName)
                // copyFile reports success as a Boolean; on false the file is not passed to the
                // gallery and the failure toast is shown.
                if (FileUtils.copyFile(resource, file)) {
                    FileUtils.addToGallery(file)
                    // The success toast is shown only when copyFile succeeds.
                    IOToast.makeFromResource(context, R.string.saveSuccess).show()
                } else {
                    IOToast.makeFromResource(context, R.string.saveFailure).show()
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                IOToast.makeFromResource(context, R.string.saveFailure).show()
            }

            // Nothing needs releasing here, because the downloaded file has already been copied in
            // onResourceReady.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    } catch (e: RuntimeException) {
        // Errors caught here are printed and shown with the same failure toast that a failed
        // download gets.
        e.printStackTrace()
        IOToast.makeFromResource(context, R.string.saveFailure).show()
    }
}
