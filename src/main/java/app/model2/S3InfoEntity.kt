package app.model2

/**
 * Pairs an upload URL with the id it was issued for.
 */
data class S3InfoEntity(
        val uploadUrl: String,
        val id: String
)
