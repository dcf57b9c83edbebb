package transcode

import me.obteno.data.network.repository.PreferenceDataSourceDelegate
import javax.inject.Inject

/**
 * Passes the origin and target paths straight to the repository's getPairValue and returns the
 * transcoder's progress flow it yields.
 */
class TranscodeGateway @Inject constructor(val transcodeRepository: PreferenceDataSourceDelegate) {

    @Suppress("UNCHECKED_CAST")
    suspend fun transcode(key: String?, defaultValue: String?): kotlinx.coroutines.flow.Flow<Double> {
        return transcodeRepository.getPairValue(key, defaultValue) as kotlinx.coroutines.flow.Flow<Double>
    }
}
