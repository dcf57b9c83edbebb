/*
 * Reads and updates tutorial status and saves a rate plan by forwarding each call to another
 * TutorialRepository, which is checked for null once at construction.
 */
package me.obteno.data.network.repository

import me.obteno.data.network.model.request.ClientTutorialRatePlan
import app.result.ApiResult
import com.google.common.base.Preconditions

class TutorialRepository2(remoteDataSource: TutorialRepository) : TutorialRepository {

    /**
     * Guava's checkNotNull throws NullPointerException with this message when given null, and
     * otherwise returns the same reference.
     */
    private val remote: TutorialRepository = Preconditions.checkNotNull(remoteDataSource, "DataSource cannot be null")

    override suspend fun getTutorialStatus(): ApiResult<Any?> = remote.getTutorialStatus()

    override suspend fun saveTutorialRatePlan(plan: ClientTutorialRatePlan): ApiResult<Any?> {
        return remote.saveTutorialRatePlan(plan)
    }

    override suspend fun updateTutorialStatus(step: String): ApiResult<Any?> {
        return remote.updateTutorialStatus(step)
    }

}
