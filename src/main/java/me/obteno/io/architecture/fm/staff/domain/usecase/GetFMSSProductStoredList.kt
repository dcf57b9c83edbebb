/*
 * Loads a recent-product list from FMRepository for one workplace and category, and hands the
 * result to the use case's useCaseCallback. A success wraps the repository's list and message in a
 * Response, and an error passes the status string through unchanged.
 */
package me.obteno.io.architecture.fm.staff.domain.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.FMDataSource
import me.obteno.io.architecture.data.source.FMRepository
import me.obteno.io.net.IORestClient

class GetFMSSProductStoredList @Inject constructor(repo: FMRepository) :
    UseCase<GetFMSSProductStoredList.Request, GetFMSSProductStoredList.Response>() {
    private val repository: FMRepository
    /**
     * Rebuilt on every executeUseCase call, and it reads useCaseCallback only when the repository
     * answers, so it forwards to whatever callback is set at that moment.
     */
    private lateinit var callback: FMDataSource.ProductRecentListCallback

    init {
        this.repository = Preconditions.checkNotNull(repo, "repository cannot be null")
    }

    override fun executeUseCase(request: Request?) {
        callback = object : FMDataSource.ProductRecentListCallback {
            override fun onSuccess(objects: List<*>?, message: String?) {
                val response = Response(objects, message)
                useCaseCallback.onSuccess(response)
            }

            override fun onError(status: String) {
                useCaseCallback.onError(status)
            }
        }
        // Only the request type "4" is served by this use case.
        if (request?.type == "4") {
            // A null request, or any type other than "4", returns without calling the repository,
            // so useCaseCallback is never invoked for it.
            repository.loadRecentProducts(request.toQueryMap(), callback)
        }
    }

    class Request(val type: String, val workplaceId: String, val categoryId: String) :
        UseCase.RequestValues {
        fun toQueryMap(): HashMap<String, String> {
            // The !! throws NullPointerException if baseParams returns null. The two ids are put
            // on top of the base parameters and replace any keys with the same names.
            val queryMap = IORestClient.baseParams()!!
            queryMap.put("WORKPLACE_ID", workplaceId)
            queryMap.put("CATEGORY_ID", categoryId)
            return queryMap
        }

    }

    /**
     * products is passed on exactly as the repository gave it and may be null.
     */
    class Response(val products: List<*>?, val message: String?) : UseCase.ResponseValue
}
