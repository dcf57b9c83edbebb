/*
 * Fetches one page of workplaces with their display collect values for a product, plus an optional
 * summary. RequestValues turns the caller's filters into a JSON request body, and invoke sends it
 * through the repository. invoke then maps the page response into ResponseValue with
 * FmDisplayMapper. The caller moves through pages by changing the page number, and isLast tells it
 * when to stop.
 */
package me.obteno.domain.usecase.telnolor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fmmapper.FmDisplayMapper
import app.bradelix.FMWorkplaceCollectSummary
import app.bradelix.WorkplaceCollect
import java.io.Serializable
import javax.inject.Inject
import me.obteno.data.network.model.fm.FmDisplayLeaderSummaryWorkplaceResponse
import me.obteno.data.network.repository.ProductRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCaseV2
import okhttp3.RequestBody

class GetDisplayProductWorkplaceList @Inject constructor(
    private val repository: ProductRemoteDelegate
) : UseCaseV2<GetDisplayProductWorkplaceList.RequestValues,
        GetDisplayProductWorkplaceList.ResponseValue>() {

    /**
     * summary is null when the response has no additionalInfo; totalCount and isLast are never
     * null because invoke gives them defaults.
     */
    data class ResponseValue(
        val summary: FMWorkplaceCollectSummary?,
        val workplaces: List<WorkplaceCollect>,
        val totalCount: Int,
        val isLast: Boolean
    )

    override suspend fun invoke(params: RequestValues): ResponseValue {
        /**
         * Only the PageResponse shape is read, so any other response type throws
         * ClassCastException here.
         */
        val responseData = repository.getDisplayProductWorkplaceList(params.buildRequest())
            as FmDisplayLeaderSummaryWorkplaceResponse.PageResponse
        return ResponseValue(
            responseData.additionalInfo?.let {
                FmDisplayMapper.toSummary(it)
            },
            responseData.content.map {
                WorkplaceCollect(
                    FmDisplayMapper.toWorkplace(it.workplace),
                    it.collectValue
                )
            },
            responseData.totalElements ?: 0,
            // a missing flag counts as the last page
            responseData.last ?: true
        )
    }

    data class RequestValues(
        val rangeType: String,
        val rangeData: String,
        val categoryId: String,
        val productId: String,
        val subParams: Map<String, String>,
        val direction: String,
        val searchName: String?,
        val page: Int
    ) : UseCaseV2.RequestValues {

        /**
         * A null searchName is sent as an empty string. Each list filter comes from a
         * comma-separated subParams entry: "a,b" under REGION_LIST becomes ["a","b"], and a
         * missing key gives null. An empty string value gives [""], not null.
         */
        fun buildRequest(): RequestBody {
            val reqParam = RequestParam(
                rangeType,
                rangeData,
                categoryId,
                productId,
                searchName ?: "",
                RequestParam.PageRequest(
                    page,
                    direction,
                    "DISPLAY_QUANTITY"
                ),
                subParams["RETAILER_LIST"]?.split(","),
                subParams["REGION_LIST"]?.split(","),
                subParams["STATE_LIST"]?.split(","),
                subParams["CITY_LIST"]?.split(","),
                subParams["WORKPLACE_LIST"]?.split(",")
            )
            return CoreNet.createJsonBody(CoreNet.toJson2(reqParam))
        }

        /**
         * The SerializedName keys set the wire names, so searchName is sent as
         * "workplaceSearchName" even though its field has another name.
         */
        data class RequestParam(
            @Expose @SerializedName("rangeType") @JvmField val rangeType: String,
            @Expose @SerializedName("rangeData") @JvmField val rangeData: String,
            @Expose @SerializedName("categoryId") @JvmField val categoryId: String,
            @Expose @SerializedName("productId") @JvmField val productId: String,
            @Expose @SerializedName("workplaceSearchName") @JvmField val workplaceSearchName: String,
            @Expose @SerializedName("pageRequest") @JvmField val pageRequest: PageRequest,
            @Expose @SerializedName("retailerList") @JvmField val retailerList: List<String>?,
            @Expose @SerializedName("regionList") @JvmField val regionList: List<String>?,
            @Expose @SerializedName("stateList") @JvmField val stateList: List<String>?,
            @Expose @SerializedName("cityList") @JvmField val cityList: List<String>?,
            @Expose @SerializedName("workplaceList") @JvmField val workplaceList: List<String>?
        ) : Serializable {

            /**
             * records is never passed by buildRequest, so each request asks for 20 rows per page.
             */
            data class PageRequest(
                @Expose @SerializedName("page") @JvmField val page: Int,
                @Expose @SerializedName("direction") @JvmField val direction: String,
                @Expose @SerializedName("sortType") @JvmField val sortType: String?,
                @Expose @SerializedName("records") @JvmField val records: Int = 20
            ) : Serializable
        }
    }
}
