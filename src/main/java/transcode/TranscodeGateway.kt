package transcode

import me.obteno.data.network.repository.PreferenceDataSourceDelegate
import javax.inject.Inject

/**
 * Passes the key and default straight to the repository's getPairValue and returns its result
 * untyped.
 */
class TranscodeGateway @Inject constructor(val transcodeRepository: PreferenceDataSourceDelegate) {

    suspend fun transcode(key: String?, defaultValue: String?): Any? {
        return transcodeRepository.getPairValue(key, defaultValue)
    }
}
