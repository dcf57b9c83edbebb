package me.obteno.io.architecture.staff.home.compose.card

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.cytenia.CyteNiaCache
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.util.FuncSet

private val LOCATION_PERMISSIONS =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * The attendance buttons' location permission: granted already, or asked for; [onResult] gets
 * whether fine location is granted.
 */
internal fun requestLocationPermissions(activity: IODaggerBaseActivity, onResult: (Boolean) -> Unit) {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        onResult(true)
        return
    }
    lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
    launcher = activity.activityResultRegistry.register(
        "attendanceLocationPermission", ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        launcher.unregister()
        onResult(granted[Manifest.permission.ACCESS_FINE_LOCATION] == true)
    }
    launcher.launch(LOCATION_PERMISSIONS)
}

/**
 * The stay checks run in the background after punch-in, so with stay checks on the app must be
 * left out of battery optimization: asked for in the system settings; [onResult] gets whether it is.
 */
internal fun requestBatteryExemption(activity: IODaggerBaseActivity, onResult: (Boolean) -> Unit) {
    if (!FuncSet.useCyteNia() || CyteNiaCache.isBatteryOptimizationIgnored(activity)) {
        onResult(true)
        return
    }
    lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Intent>
    launcher = activity.activityResultRegistry.register(
        "attendanceBatteryExemption", ActivityResultContracts.StartActivityForResult()
    ) {
        launcher.unregister()
        onResult(CyteNiaCache.isBatteryOptimizationIgnored(activity))
    }
    launcher.launch(
        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${activity.packageName}"))
    )
}
