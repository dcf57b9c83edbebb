/*
 * Resolves a Uri to a File by asking the wrapped FileResolver. It is not a suspend function, so it
 * runs on the caller's thread.
 */
package me.obteno.data.network.repository

import android.net.Uri

import java.io.File

class ImageFileDataSourceDelegate(
    private val dataSource: FileResolver
): FileResolver {

    override fun resolveFile(uri: Uri): File {
        return dataSource.resolveFile(uri)
    }
}
