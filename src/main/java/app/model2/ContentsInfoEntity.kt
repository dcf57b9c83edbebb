package app.model2

/**
 * Counts are non-null Ints; the attachment lists may be null independently.
 */
data class ContentsInfoEntity(
    val title: String?,
    val contents: String?,
    val imgCnt: Int,
    val fileCnt: Int,
    val videoCnt: Int,
    val imgList: List<ImageEntity>?,
    val fileList: List<FileEntity>?,
    val videoList: List<VideoEntry>?,
    val regDt: String?,
    val modDt: String?
)
