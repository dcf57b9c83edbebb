package result

/**
 * The outcome of a local or remote read: its data, or the name of the error that stopped it
 * (LocationConst.Error, FaceConfig.Error ...).
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Error(val message: String? = null) : DataResult<Nothing>()
}
