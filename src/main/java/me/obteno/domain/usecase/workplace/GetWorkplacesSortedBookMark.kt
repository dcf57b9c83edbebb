/*
 * Requests one page of bookmark-sorted workplaces around the user's coordinates. RequestValues
 * packs latitude, longitude and page into a RequestParam and serializes it as a JSON body. The
 * repository sends it, and invoke converts each returned workplace through WorkplaceMapper into a
 * WorkplacePage. Repository errors are passed through unchanged.
 */
package me.obteno.domain.usecase.workplace

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import me.obteno.core.config.CoreNet
import me.obteno.data.network.repository.WorkplaceRepository
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.Workplace
import okhttp3.RequestBody
import mapper.WorkplaceMapper
import result.DataResult

class GetWorkplacesSortedBookMark @Inject constructor(
    private val repository: WorkplaceRepository
) : UseCase<GetWorkplacesSortedBookMark.RequestValues, DataResult<GetWorkplacesSortedBookMark.WorkplacePage>>() {

    /**
     * The SerializedName values are the JSON keys, so page 2 at 37.5, 127.0 is sent as
     * {"userLat":37.5,"userLng":127.0,"page":2}.
     */
    data class RequestParam(
        @Expose @SerializedName("userLat") @JvmField val userLat: Double,
        @Expose @SerializedName("userLng") @JvmField val userLng: Double,
        @Expose @SerializedName("page") @JvmField val page: Int
    )

    class RequestValues(val userLat: Double, val userLng: Double, val page: Int) : UseCase.RequestValues {

        fun buildRequestBody(): RequestBody {
            val param = RequestParam(
                userLat, userLng, page
            )
            return CoreNet.createJsonBody(CoreNet.toJson(param))
        }

    }

    override suspend fun invoke(values: RequestValues): DataResult<WorkplacePage> {
        return when (val result = repository.getWorkplacesSortedBookMark(values.buildRequestBody())) {
            is DataResult.Success -> {
                val response = result.value
                // A null workplace list still yields a Success: an empty page numbered 0 with
                // hasNext true.
                if (response.workplaces != null) {
                    // A missing pageNumber defaults to 0 and a missing hasNext to true, so a
                    // caller that pages until hasNext is false keeps requesting when the server
                    // omits it.
                    DataResult.Success(
                        WorkplacePage(
                            workplaces = response.workplaces!!.map {
                                WorkplaceMapper.toWorkplace(it)
                            },
                            pageNumber = response.pageNumber ?: 0,
                            hasNext = response.hasNext ?: true
                        )
                    )
                } else {
                    DataResult.Success(WorkplacePage(listOf(), 0, true))
                }
            }
            is DataResult.Error -> result
        }
    }

    /**
     * Holds one page of mapped workplaces, the reported page number or 0, and whether another page
     * is expected.
     */
    class WorkplacePage(
        val workplaces: List<Workplace>,
        val pageNumber: Int,
        val hasNext: Boolean
    )
}
