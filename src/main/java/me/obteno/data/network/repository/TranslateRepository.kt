package me.obteno.data.network.repository

class TranslateRepository(
    private val dataSource: StatusRepository
) : StatusRepository {

    // 以待翻译文本为键缓存结果
    private val tmpCache: MutableMap<String, String> = mutableMapOf()

    override suspend fun checkStatus(
        source: String,
        target: String,
        text: String
    ): String {
        // Cache key is the text alone, so the same text asked with another source or target
        // language returns the first stored translation.
        return tmpCache[text] ?: run {
            dataSource.checkStatus(source, target, text).also {
                tmpCache[text] = it
            }
        }
    }
}
