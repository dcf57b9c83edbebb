/*
 * Chooses between private-directory and public-directory downloads in the file repository, based
 * on the request subtype. It returns whatever nullable path string the repository gives back.
 * Unlike the older download use case, the requests carry no Context.
 */
package me.obteno.domain.usecase.common

import javax.inject.Inject

import me.obteno.data.network.repository.FileRepository
import me.obteno.domain.usecase.UseCaseV2

class DownloadFileV2 @Inject constructor(private val repository: FileRepository) : UseCaseV2<DownloadFileV2.DownloadRequestV2, String?>() {

    sealed class DownloadRequestV2 : UseCaseV2.RequestValues {
        abstract val url: String

        data class PrivateDir(
            val fileName: String,
            override val url: String
        ) : DownloadRequestV2()

        /**
         * fileName may be omitted here and is passed on as null, leaving the naming to the
         * repository.
         */
        data class PublicDir(
            val appName: String,
            val fileName: String? = null,
            override val url: String
        ) : DownloadRequestV2()
    }

    /**
     * No saving or error mapping happens here. The result and any exception come straight from the
     * repository call.
     */
    override suspend fun invoke(params: DownloadRequestV2): String? =
        when (params) {
            is DownloadRequestV2.PrivateDir -> repository.downloadFileInPrivateDir(
                params.url,
                params.fileName
            )

            is DownloadRequestV2.PublicDir -> repository.downloadFileInPublicDir(
                params.url,
                params.fileName,
                params.appName
            )
        }
}
