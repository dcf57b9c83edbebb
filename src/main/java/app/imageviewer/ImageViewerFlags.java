/*
 * Reports the image viewer feature as on: isEnabled always returns true.
 */
package app.imageviewer;

public abstract class ImageViewerFlags {

	public static boolean isEnabled () {
		return true;
	}
}
