package me.obteno.io.feature.document.viewer.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Base64
import app.util.scaleToFit
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

fun String.decodeBase64Image(): Bitmap? {
	return try {
		// Anything up to the first comma, such as a data URI header, is dropped; with no comma the
		// whole string is decoded.
		val imageBytes = Base64.decode(
			this.substring(this.indexOf(",") + 1),
			Base64.DEFAULT
		)
		BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
	} catch (e: Exception) {
		e.message
		null
	}
}

fun processImageFile(imagePath: String, targetWidth: Float = 933f, targetHeight: Float = 384f, mode: String = "contrast"): Bitmap? {
	val bitmap = imagePath.let { BitmapFactory.decodeFile(it) } ?: return null
	val scaledBitmap = bitmap.scaleToFit(targetWidth, targetHeight)
	// Validate mode
	if (mode != "contrast" && mode != "redLine") {
		throw IllegalArgumentException("Invalid input or mode")
	}

	val width = scaledBitmap.width
	val height = scaledBitmap.height
	val processedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

	// Get original pixels
	val pixels = IntArray(width * height)
	scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

	// Check if the image has significant transparency (PNG)
	val threshold = 20 // Define a threshold for transparent pixels
	var transparentPixelCount = 0
	for (pixel in pixels) {
		val alpha = Color.alpha(pixel)
		if (alpha < threshold) {
			transparentPixelCount++
		}
	}

	// If more than 50% of pixels are transparent, consider it a PNG with a transparent background
	if (transparentPixelCount > width * height * 0.5) {
		// Convert pixels directly without contrast adjustment
		for (i in pixels.indices) {
			val alpha = Color.alpha(pixels[i])
			if (alpha > threshold) {
				pixels[i] = when (mode) {
					"contrast" -> Color.argb(255, 0, 0, 0) // Black
					"redLine" -> Color.argb(255, 255, 0, 0) // Red
					else -> pixels[i] // Fallback to original color
				}
			} else {
				// Transparent pixel
				pixels[i] = Color.argb(0, 0, 0, 0)
			}
		}
	} else {
		// No significant transparency: compare each pixel to the average color
		// Calculate average background color
		var totalRed = 0L
		var totalGreen = 0L
		var totalBlue = 0L
		for (pixel in pixels) {
			val red = Color.red(pixel)
			val green = Color.green(pixel)
			val blue = Color.blue(pixel)
			// Sums are Long so large images cannot overflow; an empty bitmap would make pixelCount
			// zero and the divisions throw.
			totalRed += red
			totalGreen += green
			totalBlue += blue
		}
		val pixelCount = width * height
		val avgRed = (totalRed / pixelCount).toInt()
		val avgGreen = (totalGreen / pixelCount).toInt()
		val avgBlue = (totalBlue / pixelCount).toInt()

		// Define a perceptual threshold
		val threshold = 50.0
		for (i in pixels.indices) {
			val pixel = pixels[i]
			val red = Color.red(pixel)
			val green = Color.green(pixel)
			val blue = Color.blue(pixel)
			val alpha = Color.alpha(pixel)

			// Grayscale approximation for perceptual difference
			val diff = (abs(avgRed - red) * 0.299 + abs(avgGreen - green) * 0.587 + abs(
				avgBlue - blue
			) * 0.114)
			if (diff > threshold) {
				pixels[i] = when (mode) {
					"contrast" -> Color.argb(255, 0, 0, 0) // Black
					"redLine" -> Color.argb(255, 255, 0, 0) // Red
					else -> pixels[i] // Fallback to original color
				}
			} else {
				pixels[i] = Color.argb(0, 0, 0, 0)
			}
		}
	}

	// Apply processed pixels to the new bitmap
	processedBitmap.setPixels(pixels, 0, width, 0, 0, width, height)

	// Recycle the scaled bitmap
	scaledBitmap.recycle()

	val w = processedBitmap.width.toFloat()
	val h = processedBitmap.height.toFloat()

	// Calculate the scaling ratio to fit within target dimensions
	val targetRatio = min(targetWidth / w, targetHeight / h)

	val newWidth = (w * targetRatio).roundToInt()
	val newHeight = (h * targetRatio).roundToInt()

	// Create the resized bitmap
	val resizedBitmap = Bitmap.createBitmap(targetWidth.toInt(), targetHeight.toInt(), Bitmap.Config.ARGB_8888)
	val canvas = Canvas(resizedBitmap)

	// Clear canvas with transparency
	canvas.drawARGB(0, 0, 0, 0)

	// Calculate left and top offsets to center the image
	val left = (targetWidth - newWidth) / 2
	val top = (targetHeight - newHeight) / 2

	// Draw the processedBitmap onto the canvas
	canvas.drawBitmap(
		processedBitmap,
		null,
		RectF(left, top, left + newWidth, top + newHeight),
		Paint(Paint.ANTI_ALIAS_FLAG)
	)

	// Recycle the processed bitmap
	processedBitmap.recycle()

	// Return the resized bitmap
	return resizedBitmap
}
