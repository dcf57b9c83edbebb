// Replaces Naver Map's NaverMapOptions and NaverMapSdk (com.naver.maps.map), which the Maven registry
// does not serve. The one-letter switches are kept under the names the app calls them by; the map
// type and the first camera are used by the MapView. NaverMapSdk keeps the client set on it.
package com.naver.maps.map

import android.content.Context

class NaverMapOptions {
    var mapType: NaverMap.MapType = NaverMap.MapType.Basic
        private set
    var camera: CameraPosition? = null
        private set
    private val switches = LinkedHashMap<String, Boolean>()

    fun switch(name: String): Boolean? = switches[name]

    private fun set(name: String, value: Boolean): NaverMapOptions {
        switches[name] = value
        return this
    }

    fun mapType(type: NaverMap.MapType): NaverMapOptions {
        mapType = type
        return this
    }

    fun camera(position: CameraPosition): NaverMapOptions {
        camera = position
        return this
    }

    fun H(): NaverMapOptions = set("H", true)
    fun K(): NaverMapOptions = set("K", true)
    fun K0(value: Boolean): NaverMapOptions = set("K0", value)
    fun J0(value: Boolean): NaverMapOptions = set("J0", value)
    fun A0(value: Boolean): NaverMapOptions = set("A0", value)
    fun m(value: Boolean): NaverMapOptions = set("m", value)
    fun x0(value: Boolean): NaverMapOptions = set("x0", value)
    fun F0(value: Boolean): NaverMapOptions = set("F0", value)
    fun Q0(value: Boolean): NaverMapOptions = set("Q0", value)
    fun P0(value: Boolean): NaverMapOptions = set("P0", value)
    fun G0(value: Boolean): NaverMapOptions = set("G0", value)
    fun n(value: Boolean): NaverMapOptions = set("n", value)
    fun D0(value: Boolean): NaverMapOptions = set("D0", value)
    fun L0(value: Boolean): NaverMapOptions = set("L0", value)
}

class NaverMapSdk private constructor() {
    open class Client

    /** The Naver Cloud Platform client of a client id. */
    class NaverCloudPlatformClient(val clientId: String) : Client()

    private var currentClient: Client? = null

    val client: Client?
        get() = currentClient

    fun setClient(client: Client?) {
        currentClient = client
    }

    companion object {
        private val instance = NaverMapSdk()

        @JvmStatic
        fun getInstance(context: Context): NaverMapSdk = instance
    }
}
