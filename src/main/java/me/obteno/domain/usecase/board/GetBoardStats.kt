/*
 * Fetches summary statistics for a board, using the same filters as the post list but with no
 * paging or step filters. In BoardStatsParams every field except _frgId defaults to null, so
 * callers pass only the filters they need. buildRequest folds those filters into a RequestParam
 * and serializes it through CoreNet into a JSON body. invoke posts that body through
 * BoardRemoteDelegate.getBoardStats, casts a success payload to FrContentsResponse.Stats and maps
 * it to a BoardStatsDto with StatsMapper; a failure becomes ApiResult.Error.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardStatsDto
import app.mapper2.StatsMapper
import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.FrContentsResponse
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody
import java.io.Serializable
import javax.inject.Inject

class GetBoardStats @Inject constructor(
    private val repository: BoardRemoteDelegate,
) : UseCase<GetBoardStats.BoardStatsParams, BoardStatsDto>() {

    /**
     * Input for one stats request. workplaceId is a single id copied as it is, separate from the
     * comma-joined WORKPLACE_LIST filter read from params.
     */
    class BoardStatsParams(
        val _frgId: String,
        val params: HashMap<String, Any?>? = null,
        val workplaceId: String? = null,
        val writerId: String? = null,
        val isBookmark: String? = null,
        val divId: String? = null,
        val categoryList: List<String>? = null,
        val searchType: String? = null,
        val searchName: String? = null,
        val solveStatus: String? = null,
        val sortType: String? = null,
    ) : RequestValues {

        /**
         * Builds a new RequestParam on every call. Lookups in params are cast to String?, so a
         * null map or a missing key yields null, and a non-String value throws ClassCastException.
         */
        fun buildRequest(): RequestBody {
            val jsonReq = RequestParam().apply {
                frgId = this@BoardStatsParams._frgId
                // Both dates fall back to "" when absent, so in this request, unlike the post list
                // request, startDate and endDate are never null.
                startDate = (params?.get("START_DATE") as String?) ?: ""
                endDate = (params?.get("END_DATE") as String?) ?: ""
                // Comma-joined values become lists, so "G1,G2" gives [G1, G2]; an absent key
                // leaves the list null.
                groupList = (params?.get("GROUP_LIST") as String?)?.split(",")

                positionList = (params?.get("POSITION_LIST") as String?)?.split(",")
                userGradeList = (params?.get("USER_GRADE_LIST") as String?)?.split(",")
                // The WRITER_LIST key fills the field named userList.
                userList = (params?.get("WRITER_LIST") as String?)?.split(",")
                retailerList = (params?.get("RETAILER_LIST") as String?)?.split(",")
                regionList = (params?.get("REGION_LIST") as String?)?.split(",")
                stateList = (params?.get("STATE_LIST") as String?)?.split(",")
                cityList = (params?.get("CITY_LIST") as String?)?.split(",")
                workplaceList = (params?.get("WORKPLACE_LIST") as String?)?.split(",")

                // These typed values overwrite the RequestParam defaults even when they are null,
                // which leaves the field null.
                this.workplaceId = this@BoardStatsParams.workplaceId
                this.writerId = this@BoardStatsParams.writerId
                this.isBookmark = this@BoardStatsParams.isBookmark
                this.divId = this@BoardStatsParams.divId
                this.categoryList = this@BoardStatsParams.categoryList
                this.searchType = this@BoardStatsParams.searchType
                this.searchName = this@BoardStatsParams.searchName
                this.solveStatus = this@BoardStatsParams.solveStatus
                this.sortType = this@BoardStatsParams.sortType
            }

            // Serialization uses each field's @SerializedName as its JSON key.
            val jsonData = CoreNet.toJson2(jsonReq)
            return CoreNet.createJsonBody(jsonData)
        }
    }

    /**
     * Turns the repository result into this use case's result. Only the Success branch reads a
     * payload, and the Error branch drops the repository's error detail.
     */
    override suspend fun invoke(params: BoardStatsParams): ApiResult<BoardStatsDto> {
        return when (val response = repository.getBoardStats(params.buildRequest())) {
            is ApiResult.Success -> {
                // This unchecked cast assumes a Stats payload; any other type throws
                // ClassCastException rather than returning an error.
                val displayData = response.data as FrContentsResponse.Stats
                return ApiResult.Success(StatsMapper().map(displayData))
            }

            is ApiResult.Error -> {
                ApiResult.Error("")
            }
        }
    }


    /**
     * A separate copy of the list request model that carries the same keys except stepList, so
     * changes to one class do not reach the other.
     */
    class RequestParam : Serializable {
        @Expose
        @SerializedName("writerId")
        @JvmField
        var writerId: String? = null

        @Expose
        @SerializedName("frgId")
        @JvmField
        var frgId: String = ""

        @Expose
        @SerializedName("startDate")
        @JvmField
        var startDate: String? = ""

        @Expose
        @SerializedName("endDate")
        @JvmField
        var endDate: String? = ""

        @Expose
        @SerializedName("groupList")
        @JvmField
        var groupList: List<String>? = null

        @Expose
        @SerializedName("categoryList")
        @JvmField
        var categoryList: List<String>? = null

        @Expose
        @SerializedName("positionList")
        @JvmField
        var positionList: List<String>? = null

        @Expose
        @SerializedName("userGradeList")
        @JvmField
        var userGradeList: List<String>? = null

        @Expose
        @SerializedName("userList")
        @JvmField
        var userList: List<String>? = null

        @Expose
        @SerializedName("retailerList")
        @JvmField
        var retailerList: List<String>? = null

        @Expose
        @SerializedName("regionList")
        @JvmField
        var regionList: List<String>? = null

        @Expose
        @SerializedName("stateList")
        @JvmField
        var stateList: List<String>? = null

        @Expose
        @SerializedName("cityList")
        @JvmField
        var cityList: List<String>? = null

        @Expose
        @SerializedName("workplaceList")
        @JvmField
        var workplaceList: List<String>? = null

        @Expose
        @SerializedName("workplaceId")
        @JvmField
        var workplaceId: String? = null

        @Expose
        @SerializedName("isBookmark")
        @JvmField
        var isBookmark: String? = null

        /**
         * buildRequest never assigns records or page, so every stats request carries their
         * defaults of 12 and 0.
         */
        @Expose
        @SerializedName("records")
        @JvmField
        var records: Int? = 12

        @Expose
        @SerializedName("page")
        @JvmField
        var page: Int? = 0

        @Expose
        @SerializedName("searchType")
        @JvmField
        var searchType: String? = null

        @Expose
        @SerializedName("searchName")
        @JvmField
        var searchName: String? = null

        @Expose
        @SerializedName("divId")
        @JvmField
        var divId: String? = null

        @Expose
        @SerializedName("solveStatus")
        @JvmField
        var solveStatus: String? = null

        @Expose
        @SerializedName("sortType")
        @JvmField
        var sortType: String? = null
    }
}
