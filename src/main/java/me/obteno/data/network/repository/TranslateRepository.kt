package me.obteno.data.network.repository

class TranslateRepository(
    private val dataSource: StatusRepository
) : StatusRepository {

    // 以语言对和待翻译文本为键缓存结果
    private val tmpCache: MutableMap<String, String> = mutableMapOf()

    override suspend fun checkStatus(
        source: String,
        target: String,
        text: String
    ): String {
        // Cache key combines the source language, the target language and the text.
        val key = "$source:$target:$text"
        return tmpCache[key] ?: run {
            dataSource.checkStatus(source, target, text).also {
                tmpCache[key] = it
            }
        }
    }
}
