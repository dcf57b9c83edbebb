package app.model2

/**
 * The media lists hold the entities the attachment mappers build.
 */
data class SolveEntity(
        var solveId: String,
        var contents: String,
        var imgList: List<ImageEntity>?,
        var fileList: List<FileEntity>?,
        var videoList: List<VideoEntry>?,
        var solveDt: String,
        var solver: UserInfo2
)
