/*
 * Pairs a product with its workplace count and collected total.
 */
package app.bradelix

data class FMWorkplaceCollectSummary(
        val product : BradeLix,
        val workplaceCnt : Int,
        val collectValue : Long
)
