package app.model2

/**
 * Counts are non-null Ints, while the lists are untyped and may be null independently.
 */
data class ContentsInfoEntity(
    val title: String?,
    val contents: String?,
    val imgCnt: Int,
    val fileCnt: Int,
    val videoCnt: Int,
    val imgList: List<*>?,
    val fileList: List<*>?,
    val videoList: List<*>?,
    val regDt: String?,
    val modDt: String?
)
