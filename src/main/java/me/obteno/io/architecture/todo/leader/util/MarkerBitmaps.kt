package me.obteno.io.architecture.todo.leader.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/**
 * Marker icons drawn for the maps (GoogleMapView, NaverMapAdapter).
 */
object MarkerBitmaps {

    /**
     * A round marker of the given size: the background colour as a circle (none when it is 0),
     * the icon inside it, and the count in a red badge at the top end when it is above one.
     */
    fun createMarkerIcon(icon: Bitmap, size: Int, backgroundColor: Int, count: Int): Bitmap {
        val side = maxOf(size, 1)
        val result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val radius = side / 2f
        if (backgroundColor != 0) {
            paint.color = backgroundColor
            canvas.drawCircle(radius, radius, radius, paint)
        }
        // The icon keeps a sixth of the side as margin inside the circle.
        val inset = side / 6f
        canvas.drawBitmap(icon, Rect(0, 0, icon.width, icon.height), RectF(inset, inset, side - inset, side - inset), paint)
        if (count > 1) {
            val badgeRadius = side / 5f
            paint.color = Color.RED
            canvas.drawCircle(side - badgeRadius, badgeRadius, badgeRadius, paint)
            paint.color = Color.WHITE
            paint.textSize = badgeRadius * 1.2f
            paint.textAlign = Paint.Align.CENTER
            val text = count.toString()
            // The baseline is lowered by half the text's height so the number sits in the badge's middle.
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            canvas.drawText(text, side - badgeRadius, badgeRadius + bounds.height() / 2f, paint)
        }
        return result
    }
}
