/*
 * Fetches one page of board posts. AddPostParams collects the caller's filters, buildRequest packs
 * them into a fresh RequestParam and turns it into a JSON RequestBody through CoreNet, and invoke
 * sends that body through BoardRemoteDelegate.addBoardStep. A successful reply is cast to
 * FrContentsResponse.PagingList and converted to a BoardPostListEntity by ContentsPageMapper. A
 * failed reply becomes ApiResult.Error. Nothing is shared between calls, because each request
 * builds its own RequestParam.
 */
package me.obteno.domain.usecase.board

import app.board2.BoardPostListEntity
import app.mapper2.ContentsPageMapper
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

/**
 * 게시판 리스트를 가져오는 usecase
 */
class GetBoardPostList @Inject constructor(
    private val repository: BoardRemoteDelegate,
) : UseCase<GetBoardPostList.AddPostParams, BoardPostListEntity>() {

    /**
     * Input for one list request. Filters arrive in two forms: comma-joined strings inside params
     * under fixed keys, and typed fields such as writerId, categoryList and page, which
     * buildRequest copies unchanged.
     */
    class AddPostParams(
        val _frgId: String,
        val params: HashMap<String, Any?>?,
        val writerId: String?,
        val isBookmark: String?,
        val divId: String?,
        val categoryList: List<String>?,
        val searchType: String?,
        val searchName: String?,
        val sortType: String?,
        val solveStatus: String?,
        val page: Int,
    ) : RequestValues {

        /**
         * Each params lookup is cast to String?, so a null map or a missing key gives null, while
         * a present value of any other type throws ClassCastException.
         */
        fun buildRequest(): RequestBody {
            val jsonReq = RequestParam().apply {
                frgId = this@AddPostParams._frgId
                // Unlike GetBoardStats, there is no fallback here: an absent START_DATE or
                // END_DATE sets the field to null and replaces its "" default.
                startDate = params?.get("START_DATE") as String?
                endDate = params?.get("END_DATE") as String?
                groupList = (params?.get("GROUP_LIST") as String?)?.split(",")

                // Each list filter is split on commas, so "A,B,C" becomes [A, B, C] and an absent
                // key leaves the list null; an empty string becomes a one-element list, not an
                // empty list.
                positionList = (params?.get("POSITION_LIST") as String?)?.split(",")
                userGradeList = (params?.get("USER_GRADE_LIST") as String?)?.split(",")
                // The WRITER_LIST key feeds the field named userList.
                userList = (params?.get("WRITER_LIST") as String?)?.split(",")
                retailerList = (params?.get("RETAILER_LIST") as String?)?.split(",")
                regionList = (params?.get("REGION_LIST") as String?)?.split(",")
                stateList = (params?.get("STATE_LIST") as String?)?.split(",")
                cityList = (params?.get("CITY_LIST") as String?)?.split(",")
                workplaceList = (params?.get("WORKPLACE_LIST") as String?)?.split(",")
                // Reads the only key not written in upper case, and only this use case fills
                // stepList.
                stepList = (params?.get("boardStepList") as String?)?.split(",")

                this.writerId = this@AddPostParams.writerId
                this.isBookmark = this@AddPostParams.isBookmark
                this.divId = this@AddPostParams.divId
                this.categoryList = this@AddPostParams.categoryList
                this.searchType = this@AddPostParams.searchType
                this.searchName = this@AddPostParams.searchName
                this.solveStatus = this@AddPostParams.solveStatus
                this.sortType = this@AddPostParams.sortType
                // Page is the only paging value set here; records keeps its default of 12.
                this.page = this@AddPostParams.page
            }

            // The JSON keys come from each field's @SerializedName, not from the Kotlin property
            // names.
            val jsonData = CoreNet.toJson2(jsonReq)
            return CoreNet.createJsonBody(jsonData)
        }
    }

    /**
     * Maps the repository result to this use case's result type. The Error branch discards
     * whatever detail the repository returned.
     */
    override suspend fun invoke(params: AddPostParams): ApiResult<BoardPostListEntity> {
        return when (val response = repository.addBoardStep(params.buildRequest())) {
            is ApiResult.Success -> {
                // This unchecked cast assumes the success payload is a PagingList; any other type
                // throws ClassCastException here instead of producing an error result.
                val displayData = response.data as FrContentsResponse.PagingList
                if (displayData.content.isEmpty()) {
                    ApiResult.Error("")
                }
                
                // The mapper receives response.data itself, which is the same object that
                // displayData refers to.
                return ApiResult.Success(ContentsPageMapper().toContentsPageModel(response.data))
            }

            is ApiResult.Error -> {
                ApiResult.Error("")
            }
        }
    }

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
         * buildRequest never assigns this, so every list request carries a page size of 12.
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
        @SerializedName("stepList")
        @JvmField
        var stepList: List<String>? = null

        @Expose
        @SerializedName("sortType")
        @JvmField
        var sortType: String? = null
    }
}
