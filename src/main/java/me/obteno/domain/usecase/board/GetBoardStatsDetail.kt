/*
 * Fetches detailed board statistics for one frgId through BoardRemoteDelegate and maps the
 * response to a BoardStatsDetailEntity. The caller supplies an id, a string-keyed filter map, a
 * category list and a solve status. invoke asks those request values for a JSON RequestBody, built
 * by copying them into a RequestParam that CoreNet serializes. A success goes through
 * StatsDetailMapper, and a failure comes back as a new ApiResult.Error.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardStatsDetailEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import app.mapper2.StatsDetailMapper
import me.obteno.data.network.repository.BoardRemoteDelegate
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody
import app.result.ApiResult

class GetBoardStatsDetail @Inject constructor(
    private val repository: BoardRemoteDelegate
) : UseCase<GetBoardStatsDetail.GetBoardStatsDetailRequestValues, BoardStatsDetailEntity>() {

    override suspend fun invoke(values: GetBoardStatsDetailRequestValues): ApiResult<BoardStatsDetailEntity> {
        return when (val apiResult = repository.getBoardStatsDetail(values.buildRequestBody())) {
            is ApiResult.Success -> {
                // A new StatsDetailMapper is created for each success and turns the raw response
                // data into the domain entity.
                ApiResult.Success(StatsDetailMapper().map(apiResult.data))
            }

            is ApiResult.Error -> {
                // The repository's Error is not returned as is; a new Error is created, so
                // whatever the original carried does not reach the caller.
                ApiResult.Error("")
            }
        }
    }

    class GetBoardStatsDetailRequestValues(
        _frgId: String,
        val filters: HashMap<String, String>?,
        val categoryList: MutableList<String>?,
        val solveStatus: String?
    ) : UseCase.RequestValues {
        val frgId: String = _frgId

        /**
         * Fills a fresh RequestParam inside apply, then serializes it in let. The qualified
         * this@GetBoardStatsDetailRequestValues is needed because RequestParam has fields of the
         * same name (frgId, categoryList, solveStatus) that would otherwise shadow the outer
         * properties.
         */
        fun buildRequestBody(): RequestBody = RequestParam().apply {
            this.frgId = this@GetBoardStatsDetailRequestValues.frgId
            // The dates fall back to an empty string when filters is null or the key is absent, so
            // these two fields are never null, unlike the list fields below.
            this.startDate = filters?.get("START_DATE") ?: ""
            this.endDate = filters?.get("END_DATE") ?: ""
            // Each list filter is split on commas, so "G1,G2" becomes ["G1", "G2"]. A null map or
            // a missing key leaves the list null. An empty value yields a one-element list holding
            // an empty string, not an empty list.
            this.groupList = filters?.get("GROUP_LIST")?.split(",")
            this.positionList = filters?.get("POSITION_LIST")?.split(",")
            this.userGradeList = filters?.get("USER_GRADE_LIST")?.split(",")
            // The map key WRITER_LIST feeds the userList field, so the key and the JSON name
            // differ here.
            this.userList = filters?.get("WRITER_LIST")?.split(",")
            this.retailerList = filters?.get("RETAILER_LIST")?.split(",")
            this.regionList = filters?.get("REGION_LIST")?.split(",")
            this.stateList = filters?.get("STATE_LIST")?.split(",")
            this.cityList = filters?.get("CITY_LIST")?.split(",")
            this.workplaceList = filters?.get("WORKPLACE_LIST")?.split(",")
            this.categoryList = this@GetBoardStatsDetailRequestValues.categoryList
            this.solveStatus = this@GetBoardStatsDetailRequestValues.solveStatus
        }.let {
            CoreNet.createJsonBody(CoreNet.toJson2(it))
        }
    }

    class RequestParam : Serializable {
        @SerializedName("frgId")
        @Expose
        @JvmField
        var frgId: String = ""

        @SerializedName("startDate")
        @Expose
        @JvmField
        var startDate: String? = ""

        @SerializedName("endDate")
        @Expose
        @JvmField
        var endDate: String? = ""

        @SerializedName("groupList")
        @Expose
        @JvmField
        var groupList: List<String>? = null

        @SerializedName("positionList")
        @Expose
        @JvmField
        var positionList: List<String>? = null

        @SerializedName("userGradeList")
        @Expose
        @JvmField
        var userGradeList: List<String>? = null

        @SerializedName("userList")
        @Expose
        @JvmField
        var userList: List<String>? = null

        @SerializedName("retailerList")
        @Expose
        @JvmField
        var retailerList: List<String>? = null

        @SerializedName("regionList")
        @Expose
        @JvmField
        var regionList: List<String>? = null

        @SerializedName("stateList")
        @Expose
        @JvmField
        var stateList: List<String>? = null

        @SerializedName("cityList")
        @Expose
        @JvmField
        var cityList: List<String>? = null

        @SerializedName("workplaceList")
        @Expose
        @JvmField
        var workplaceList: List<String>? = null

        @SerializedName("categoryList")
        @Expose
        @JvmField
        var categoryList: List<String>? = null

        @SerializedName("divId")
        @Expose
        @JvmField
        var divId: String? = null

        @SerializedName("searchType")
        @Expose
        @JvmField
        var searchType: String? = null

        @SerializedName("searchName")
        @Expose
        @JvmField
        var searchName: String? = null

        @SerializedName("isBookmark")
        @Expose
        @JvmField
        var isBookmark: String? = null

        @SerializedName("workplaceId")
        @Expose
        @JvmField
        var workplaceId: String? = null

        @SerializedName("writerId")
        @Expose
        @JvmField
        var writerId: String? = null

        /**
         * Never assigned by buildRequestBody, so every RequestParam built here carries page 0 and,
         * below, records 12.
         */
        @SerializedName("page")
        @Expose
        @JvmField
        var page: Int? = 0

        @SerializedName("records")
        @Expose
        @JvmField
        var records: Int? = 12

        @SerializedName("sortType")
        @Expose
        @JvmField
        var sortType: String? = null

        @SerializedName("solveStatus")
        @Expose
        @JvmField
        var solveStatus: String? = null
    }
}
