package me.obteno.data.network.repository.local

import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

/**
 * open file output stream
 * @param path
 * @return the opened stream, wrapped for Sentry file I/O tracking
 */
internal class LocalFileDataSourceSaveFileToPublicDirFosClosure(
    private val path: String
) : suspend (CoroutineScope) -> FileOutputStream {
    /**
     * Opens or truncates the file at path, so a missing parent directory or no write access throws
     * here rather than on first write.
     */
    override suspend fun invoke(scope: CoroutineScope): FileOutputStream {
        return SentryFileOutputStream.Factory.create(FileOutputStream(path), path)
    }
}
