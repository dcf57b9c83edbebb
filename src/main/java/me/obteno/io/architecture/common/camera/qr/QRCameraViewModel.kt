/*
 * ViewModel bound to the QR layout and passed to the Compose screen. It keeps no state of its own,
 * so restoreState has nothing to restore.
 */
package me.obteno.io.architecture.common.camera.qr

import android.content.Context
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

@HiltViewModel
class QRCameraViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    override fun restoreState(savedInstanceState: Bundle?) {

    }
}
