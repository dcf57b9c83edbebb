/*
 * A coroutine body that reads the capture result from cameraCaptureResult with
 * getCameraCaptureResult, converts it with ImageFileUtils.toSharedUri using the held context, and
 * hands it to addRepresentativeImage. A null result becomes an empty string before conversion, and
 * the scope argument is not used.
 */
package me.obteno.io.feature.workplace.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import util.ImageFileUtils

internal class WorkplaceDetailScreenWorkplaceDetailScreenCameraLauncherClosure1x1x1(
    private val context: Context,
    private val addRepresentativeImage: (String) -> Unit,
    private val cameraCaptureResult: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        addRepresentativeImage(
            ImageFileUtils.toSharedUri(
                context,
                getCameraCaptureResult(cameraCaptureResult) ?: ""
            )
        )
    }
}
