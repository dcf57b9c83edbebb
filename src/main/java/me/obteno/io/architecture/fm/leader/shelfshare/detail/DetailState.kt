/*
 * Describes the detail screen as either loading or showing a loaded summary with its total count
 * and direction.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import app.bradelix.FMWorkplaceCollectSummary

sealed interface DetailState {
  data object Loading : DetailState

  data class Success(
    val summary: FMWorkplaceCollectSummary?,
    val totalCount: Int,
    val direction: String
  ) : DetailState {
    /**
     * Without a summary or product, label and text become empty, key and note null, and both
     * counts zero.
     */
    val label = summary?.product?.brandName ?: ""
    val key = summary?.product?.brandLogo
    val text = summary?.product?.productName ?: ""
    val note = summary?.product?.productModel
    val itemCount = summary?.workplaceCnt ?: 0
    val summaryTotal = summary?.collectValue?.toInt() ?: 0
  }
}
