/*
 * Holds another public, non-final static tag, set to the same text as ImageViewerKeysE.
 */
package app.imageviewer;

public abstract class ImageViewerKeysF {

	public static String TAG = "na.c";

}
