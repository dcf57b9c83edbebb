// Replaces Naver Map's ZoomControlView (com.naver.maps.map.widget), which the Maven registry does
// not serve: "+" and "-" buttons that zoom the map set on it by one level.
package com.naver.maps.map.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.NaverMap

class ZoomControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var naverMap: NaverMap? = null

    init {
        orientation = VERTICAL
        addView(Button(context).apply {
            text = "+"
            setOnClickListener { zoomBy(1.0) }
        })
        addView(Button(context).apply {
            text = "-"
            setOnClickListener { zoomBy(-1.0) }
        })
    }

    private fun zoomBy(delta: Double) {
        val map = naverMap ?: return
        map.moveCamera(CameraUpdate.zoomTo((map.cameraPosition.zoom + delta).coerceIn(0.0, 21.0)))
    }

    fun getMap(): NaverMap? = naverMap

    fun setMap(map: NaverMap?) {
        naverMap = map
    }
}
