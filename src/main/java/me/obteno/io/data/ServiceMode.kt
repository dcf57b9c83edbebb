package me.obteno.io.data

import android.app.Activity
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * The Wi-Fi/GPS service mode: while a background location service keeps the phone's latest fix
 * (the scanner built with a context, [IOGPSWifi]'s service mode), screens take that place instead
 * of scanning again. No such service runs in this build (nothing builds a service-mode
 * scanner), so no fix is held and the mode is never active.
 */
object ServiceMode {

    private var latest: WorkplaceLegacy? = null

    @JvmStatic
    fun isActive(): Boolean = latest != null

    @JvmStatic
    fun forActivity(activity: Activity): ServiceMode = this

    /** The service's latest fix as a place (coordinates, accuracy, Wi-Fi). */
    fun getWorkplace(): WorkplaceLegacy = latest ?: WorkplaceLegacy()
}
