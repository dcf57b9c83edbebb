/*
 * Resolves a Uri to a File through the image file data source. A null result becomes an
 * IOCommonException, so callers get either a File or an exception, never null.
 */
package me.obteno.domain.usecase.cache

import android.net.Uri
import java.io.File
import javax.inject.Inject
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.ImageFileDataSourceDelegate
import me.obteno.domain.usecase.UseCaseV2

class GetFileFromUri @Inject constructor(
    private val cacheRepository: ImageFileDataSourceDelegate
) : UseCaseV2<GetFileFromUri.RequestValues, File>() {
    data class RequestValues(val uri: Uri) : UseCaseV2.RequestValues

    override suspend fun invoke(requestValues: RequestValues): File {
        return cacheRepository.resolveFile(requestValues.uri)
            ?: throw IOCommonException()
    }
}
