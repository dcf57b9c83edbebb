// Replaces Naver Map's FusedLocationSource (com.naver.maps.map.util), which the Maven registry does
// not serve: a LocationSource over the device's location service. While active it hands the
// listener the last known fix and the updates that follow; permission problems leave it silent.
package com.naver.maps.map.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.naver.maps.map.LocationSource

class FusedLocationSource(private val activity: Activity, val permissionRequestCode: Int) : LocationSource {
    private var updates: LocationListener? = null

    @SuppressLint("MissingPermission")
    override fun activate(listener: (Location) -> Unit) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val updates = LocationListener { listener(it) }
        try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(listener)
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, updates)
            this.updates = updates
        } catch (e: SecurityException) {
            // no location permission: nothing to hand on
        }
    }

    override fun deactivate() {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        updates?.let { manager.removeUpdates(it) }
        updates = null
    }
}
