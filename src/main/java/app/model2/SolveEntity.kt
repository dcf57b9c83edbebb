package app.model2

/**
 * The media lists are untyped, so callers must check element types.
 */
data class SolveEntity(
        var solveId: String,
        var contents: String,
        var imgList: List<*>?,
        var fileList: List<*>?,
        var videoList: List<*>?,
        var solveDt: String,
        var solver: UserInfo2
)
