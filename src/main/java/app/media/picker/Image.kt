/*
 * Pairs a picked image's content URI with the name of its album.
 */
package app.media.picker

import android.net.Uri

data class Image(val contentUri: Uri, val albumName: String)
