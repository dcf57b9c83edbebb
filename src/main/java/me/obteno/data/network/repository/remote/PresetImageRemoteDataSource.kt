package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import me.obteno.data.network.model.PresetResponse
import me.obteno.data.network.repository.PresetImageRepository

/**
 * The preset profile images over the REST API; a failed reply throws (bodyOrThrow), as the
 * repository's callers expect the response itself.
 */
class PresetImageRemoteDataSource : PresetImageRepository {
    override suspend fun getPresetImages(): PresetResponse =
        ApiClientProvider.createApiService().getPresetImages().bodyOrThrow()
}
