package me.obteno.data.network.model.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.data.network.model.file.AttachInfoDto
import me.obteno.data.network.model.group.GroupInfoDto
import me.obteno.data.network.model.position.PositionInfoDto
import me.obteno.data.network.model.user.UserInfoDto

abstract class Todo() : Serializable {

    companion object {
        private const val serialVersionUID = -7128L
    }

    @SerializedName(alternate = ["TITLE"], value = "title")
    @JvmField
    var title: String? = null

    @SerializedName("contents")
    @JvmField
    var contents: String? = null

    @SerializedName(alternate = ["START_DT"], value = "startDt")
    @JvmField
    var startDt: String? = null

    @SerializedName(alternate = ["END_DT"], value = "endDt")
    @JvmField
    var endDt: String? = null

    @SerializedName("regUserInfo")
    @JvmField
    var regUserInfo: UserInfoDto.Info? = null

    @SerializedName("regDt")
    @JvmField
    var regDt: String? = null

    @SerializedName("modUserInfo")
    @JvmField
    var modUserInfo: UserInfoDto.Info? = null

    @SerializedName("modDt")
    @JvmField
    var modDt: String? = null

    @SerializedName("cpntList")
    @JvmField
    var cpntList: List<TodoComponent>? = null

    @SerializedName(alternate = ["CATEGORY_INFO"], value = "categoryInfo")
    @JvmField
    var categoryInfo: TdCategoryDto.Info? = null//업무 카테고리

    @SerializedName("isTempSave")
    @JvmField
    var isTempSave: String? = null

    @SerializedName(alternate = ["IS_CONFIRM"], value = "isConfirm")
    @JvmField
    var isConfirm: String? = null

    @SerializedName("confirmerList")
    @JvmField
    var confirmerList: List<UserInfoDto.Info>? = null

    @SerializedName("attachImgList")
    @JvmField
    var attachImgList: List<AttachInfoDto>? = null //업무데이터 첨부파일(이미지)

    @SerializedName("attachFileList")
    @JvmField
    var attachFileList: List<AttachInfoDto>? = null //업무데이터 첨부파일

    @SerializedName(alternate = ["TARGET_TYPE"], value = "targetType")
    @JvmField
    var targetType: String? = null

    /**
     * Reversed mapping: written as WORKPLACE_WRITER_TYPE, while camelCase workplaceWriterType is
     * only accepted on read.
     */
    @SerializedName(alternate = ["workplaceWriterType"], value = "WORKPLACE_WRITER_TYPE")
    @JvmField
    var workplaceWriterType: String? = null

    @SerializedName(alternate = ["IS_MULTI_WRITE"], value = "isMultiWrite")
    @JvmField
    var isMultiWrite: String? = null// 다자간 작성 가능

    @SerializedName(alternate = ["REPEAT_TYPE"], value = "repeatType")
    @JvmField
    var repeatType: String? = null //반복작업 유형

    /**
     * Boxed Int, so a missing key stays null instead of becoming 0, unlike commentCnt in
     * TdWorkUserTaskDto.Info.
     */
    @SerializedName(alternate = ["REPEAT_INTERVAL"], value = "repeatInterval")
    @JvmField
    var repeatInterval: Int?  = null//반복작업 간격

    @SerializedName(alternate = ["REPEAT_END_DATE"], value = "repeatEndDate")
    @JvmField
    var repeatEndDate: String? = null

    @SerializedName(alternate = ["REPEAT_DATA"], value = "repeatData")
    @JvmField
    var repeatData: String? = null

    @SerializedName("workplaceWriterInfo")
    @JvmField
    var workplaceWriterInfo: WorkplaceWorkerInfo? = null

    /**
     * Lists who may write in a workplace, split into group entries and position entries that share
     * one element type.
     */
    class WorkplaceWorkerInfo: Serializable {
        /**
         * Carries both groupInfo and positionInfo, so the same class serves entries of groupList
         * and positionList.
         */
        class WorkplaceWorkerInfoList : Serializable {
            @SerializedName("writerId")
            @JvmField
            var writerId: String? = null

            @SerializedName("targetIdType")
            @JvmField
            var targetIdType: String? = null

            @SerializedName("regDt")
            @JvmField
            var regDt: String? = null

            @SerializedName("isAll")
            @JvmField
            var isAll: String? = null

            /**
             * The Kotlin name differs from the JSON key groupInfo, so code must use
             * groupInfoDtoInfo.
             */
            @SerializedName("groupInfo")
            @JvmField
            var groupInfoDtoInfo: GroupInfoDto.Simple? = null
            @SerializedName("positionInfo")
            @JvmField
            var positionInfo: PositionInfoDto.Simple? = null
        }
        @SerializedName("groupList")
        @JvmField
        var groupList: List<WorkplaceWorkerInfoList>? = null

        @SerializedName("positionList")
        @JvmField
        var positionList: List<WorkplaceWorkerInfoList>? = null
    }

}
