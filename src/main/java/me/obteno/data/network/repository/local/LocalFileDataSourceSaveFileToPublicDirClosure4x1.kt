/*
 * Wraps one InputStream as a suspending function of a CoroutineScope that closes the stream when
 * invoked, without using the scope.
 */
package me.obteno.data.network.repository.local

import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/**
 * close input stream
 * @param stream
 */
internal class LocalFileDataSourceSaveFileToPublicDirClosure4x1(
    private val stream: InputStream
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stream.close()
    }
}
