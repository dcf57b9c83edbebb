/*
 * Holds one public static tag string that is not final, so any code may reassign it.
 */
package app.imageviewer;

public abstract class ImageViewerKeysE {

	public static String TAG = "na.c";

}
