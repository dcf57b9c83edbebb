/*
 * Fetches one page of work policy summaries from the repository and converts it into a
 * SummaryPage. getSummaries casts the repository's answer to PageWorkPolicyResponse, maps its
 * content to WorkPolicy objects, and fills in defaults when the total or the last-page flag is
 * missing. SummaryPage has value equality over its three fields.
 */
package me.obteno.domain.usecase.work_policy

import app.schedule.workpolicy.mapping.toWorkPolicy
import javax.inject.Inject
import me.obteno.data.network.model.schedule.work_policy.PageWorkPolicyResponse
import me.obteno.data.network.repository.NotificationRemoteRepository
import me.obteno.io.shared.schedule.work_policy.WorkPolicy

class GetWorkPolicySummaries @Inject constructor(
  val repository: NotificationRemoteRepository) {

  /**
   * One page (zero-based pageNo) of the client's work policy summaries, read through the
   * repository's page lookup.
   */
  suspend fun getSummaries(pageNo: Int): SummaryPage {
    // The cast throws if the answer is not a PageWorkPolicyResponse.
    val response = repository.getNotificationCount(pageNo) as PageWorkPolicyResponse
    // Any entry for which toWorkPolicy() yields null is dropped, so the list can be shorter than
    // the page content.
    val workPolicies = response.content.mapNotNull {
      it.toWorkPolicy()
    }

    val totalElements = when(val it = response.totalElements){
      // A missing total becomes -1.
      null -> -1
      else -> it
    }

    val last = when(val it = response.last){
      // A missing last flag counts as the last page, so a caller paging until last is true stops
      // instead of asking for more.
      null -> true
      else -> it
    }

    return SummaryPage(
      workPolicies = workPolicies,
      totalElements = totalElements,
      last = last
    )
  }

  class SummaryPage(
    val workPolicies: List<WorkPolicy>,
    val totalElements: Int,
    val last: Boolean
  ) {
    /**
     * Compares the policy list element by element, then the total, then the last flag.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SummaryPage) return false

      if (workPolicies != other.workPolicies) return false
      if (totalElements != other.totalElements) return false
      if (last != other.last) return false

      return true
    }

    override fun hashCode(): Int {
      var result = workPolicies.hashCode()
      result = 31 * result + totalElements.hashCode()
      result = 31 * result + last.hashCode()
      return result
    }

    override fun toString(): String {
      return "Response(workPolicies=$workPolicies, totalElements=$totalElements, last=$last)"
    }
  }

}
