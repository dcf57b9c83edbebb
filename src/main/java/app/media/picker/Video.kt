/*
 * Holds a picked video's content URI, album name and thumbnail string.
 */
package app.media.picker

import android.net.Uri

data class Video(val contentUri: Uri, val albumName: String, val thumbnail: String)
