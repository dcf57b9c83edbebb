/*
 * Describes the JSON body of a workplace task-card listing as Gson-mapped Kotlin data classes,
 * with no logic of its own. The top-level response holds a count and a list of Card, and each Card
 * reaches the rest through nesting: WorkInfo for the task definition with its Components, UserInfo
 * for people, WorkplaceInfo for locations and ReRequiredInfo for a re-request. Several types are
 * shared across branches, so UserInfo, WorkplaceInfo, Attachment, GroupInfo and PositionInfo each
 * appear under more than one parent. Every property is nullable, so a key that is absent from the
 * JSON or sent as null leaves that property null, and every reader must null-check.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string is the wire key and the Kotlin name is only local, so a property can
 * be renamed freely but editing an annotation string breaks the mapping for that field. count
 * comes from its own key, and nothing here ties it to the size of cards.
 */
data class WorkplaceTdResponse(
    @SerializedName("cnt") val count: Int?,
    @SerializedName("cardList") val cards: List<Card>?
) {

    /**
     * One entry of cardList. userInfo and confirmUserInfo are both UserInfo but are separate
     * objects, and the date fields are raw strings with no parsing or format check at this layer.
     * state, confirmType and isManaged keep whatever text the server sends, so comparisons must
     * use the server's exact values.
     */
    data class Card(
        @SerializedName("taskId") val taskId: String?,
        @SerializedName("tdWorkInfo") val workInfo: WorkInfo?,
        @SerializedName("userInfo") val userInfo: UserInfo?,
        @SerializedName("workplaceInfo") val workplaceInfo: WorkplaceInfo?,
        @SerializedName("state") val state: String?,
        @SerializedName("confirmType") val confirmType: String?,
        @SerializedName("confirmUserInfo") val confirmUserInfo: UserInfo?,
        @SerializedName("confirmDt") val confirmDate: String?,
        @SerializedName("regDt") val registrationDate: String?,
        @SerializedName("modDt") val modificationDate: String?,
        @SerializedName("lastSubmitDt") val lastSubmitDate: String?,
        @SerializedName("reRequiredInfo") val reRequiredInfo: ReRequiredInfo?,
        @SerializedName("isManaged") val isManaged: String?,
        @SerializedName("commentCnt") val commentCount: Int?
    )

    /**
     * The three allowed flags are strings, not Booleans, so they are not converted to true or
     * false during parsing.
     */
    data class AllowedScheduleInfo(
        @SerializedName("allowedWork") val allowedWork: String?,
        @SerializedName("allowedTraining") val allowedTraining: String?,
        @SerializedName("allowedEtc") val allowedEtc: String?
    )

    /**
     * Serves both image lists and file lists, with the image fields and the file fields side by
     * side. Every field is nullable, so a reader must check the group it needs.
     */
    data class Attachment(
        @SerializedName("imgId") val imageId: Int?,
        @SerializedName("attachImg") val attachedImage: String?,
        @SerializedName("attachImgName") val attachedImageName: String?,
        @SerializedName("attachImgSize") val attachedImageSize: Int?,
        @SerializedName("match") val match: String?,
        @SerializedName("fileId") val fileId: Int?,
        @SerializedName("attachFile") val attachedFile: String?,
        @SerializedName("attachFileName") val attachedFileName: String?,
        @SerializedName("attachFileSize") val attachedFileSize: Int?,
        @SerializedName("action") val action: String?
    )

    /**
     * categoryIndex is a plain Int value, and nothing in this file orders anything by it.
     */
    data class CategoryInfo(
        @SerializedName("categoryId") val categoryId: String?,
        @SerializedName("categoryName") val categoryName: String?,
        @SerializedName("categoryIdx") val categoryIndex: Int?
    )

    /**
     * Nested only under RetailerInfo in this file.
     */
    data class ChannelDivisionInfo(
        @SerializedName("channelDivId") val channelDivisionId: String?,
        @SerializedName("channelDivName") val channelDivisionName: String?
    )

    /**
     * Carries the four keys of SimpleCheck plus four code strings. The two are unrelated classes,
     * so code written for one does not accept the other.
     */
    data class Check(
        @SerializedName("cpntId") val componentId: String?,
        @SerializedName("cklIdx") val checksIndex: Int?,
        @SerializedName("cklId") val checksId: String?,
        @SerializedName("cklName") val checksName: String?,
        @SerializedName("pictureCode") val pictureCode: String?,
        @SerializedName("descriptionCode") val descriptionCode: String?,
        @SerializedName("cameraOnlyCode") val cameraOnlyCode: String?,
        @SerializedName("numberOnlyCode") val numberOnlyCode: String?
    )

    /**
     * isEtc is a string flag, and choices stay in JSON array order regardless of choiceIndex.
     */
    data class Choice(
        @SerializedName("choiceIdx") val choiceIndex: Int?,
        @SerializedName("choiceId") val choiceId: String?,
        @SerializedName("choiceName") val choiceName: String?,
        @SerializedName("isEtc") val isEtc: String?
    )

    /**
     * Links to StateInfo, so a city carries its state as a nested object.
     */
    data class CityInfo(
        @SerializedName("cityId") val cityId: String?,
        @SerializedName("cityName") val cityName: String?,
        @SerializedName("stateInfo") val stateInfo: StateInfo?
    )

    /**
     * Mixes flag types: isNumberOnly is a Boolean while pictureCameraOnly and isRequired are
     * strings, so each must be read in its declared type. guideImage holds a single Attachment
     * alongside the guideImages list, and either can be present or null independently.
     * simpleChecks and checks are separate lists of different types.
     */
    data class Component(
        @SerializedName("cpntIdx") val componentIndex: Int?,
        @SerializedName("cpntId") val componentId: String?,
        @SerializedName("cpntType") val componentType: String?,
        @SerializedName("cpntDesc") val componentDescription: String?,
        @SerializedName("isNumberOnly") val isNumberOnly: Boolean?,
        @SerializedName("picCameraOnly") val pictureCameraOnly: String?,
        @SerializedName("isRequired") val isRequired: String?,
        @SerializedName("guideImg") val guideImage: Attachment?,
        @SerializedName("guideImgList") val guideImages: List<Attachment>?,
        @SerializedName("guideFileList") val guideFiles: List<Attachment>?,
        @SerializedName("simpleCheckList") val simpleChecks: List<SimpleCheck>?,
        @SerializedName("checkList") val checks: List<Check>?,
        @SerializedName("choiceList") val choices: List<Choice>?
    )

    /**
     * groupDepth is typed String, so any numeric use needs an explicit conversion.
     */
    data class GroupInfo(
        @SerializedName("groupId") val groupId: String?,
        @SerializedName("groupName") val groupName: String?,
        @SerializedName("groupDepth") val groupDepth: String?,
        @SerializedName("groupFullName") val groupFullName: String?
    )

    /**
     * Shared by UserInfo and WriterInfo.
     */
    data class PositionInfo(
        @SerializedName("positionIdx") val positionIndex: Int?,
        @SerializedName("positionId") val positionId: String?,
        @SerializedName("positionName") val positionName: String?
    )

    /**
     * Holds its own UserInfo and registrationDate, distinct from the Card's, plus images as
     * Attachment entries.
     */
    data class ReRequiredInfo(
        @SerializedName("reReqId") val reRequestId: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("regUserInfo") val registeredUserInfo: UserInfo?,
        @SerializedName("regDt") val registrationDate: String?,
        @SerializedName("attachImgList") val attachedImages: List<Attachment>?
    )

    data class RegionInfo(
        @SerializedName("regionId") val regionId: String?,
        @SerializedName("regionName") val regionName: String?
    )

    /**
     * The logo and its thumbnail are kept as plain strings, and nothing here validates or loads
     * them.
     */
    data class RetailerInfo(
        @SerializedName("retailerId") val retailerId: String?,
        @SerializedName("retailerName") val retailerName: String?,
        @SerializedName("retailerLogo") val retailerLogo: String?,
        @SerializedName("retailerLogoThumbnail") val retailerLogoThumbnail: String?,
        @SerializedName("channelDivInfo") val channelDivisionInfo: ChannelDivisionInfo?
    )

    /**
     * Same first four keys as Check, without the code fields.
     */
    data class SimpleCheck(
        @SerializedName("cpntId") val componentId: String?,
        @SerializedName("cklIdx") val checksIndex: Int?,
        @SerializedName("cklId") val checksId: String?,
        @SerializedName("cklName") val checksName: String?
    )

    /**
     * Used by both CityInfo and WorkplaceInfo.
     */
    data class StateInfo(
        @SerializedName("stateId") val stateId: String?,
        @SerializedName("stateName") val stateName: String?
    )

    /**
     * The icon is held as a plain string.
     */
    data class UserGradeInfo(
        @SerializedName("userGradeId") val userGradeId: String?,
        @SerializedName("userGradeName") val userGradeName: String?,
        @SerializedName("userGradeIcon") val userGradeIcon: String?
    )

    /**
     * The widest shared type, appearing on Card, ReRequiredInfo and WorkInfo and in the confirmers
     * list. It nests WorkplaceInfo both singly and as managingWorkplaces. Its flags are split
     * between Boolean (isAuth, isPermitApproval, isAccountDelete) and String (isLeader, isResign),
     * so each must be read in its declared type. A user sent with only a few keys leaves all the
     * rest null.
     */
    data class UserInfo(
        @SerializedName("userId") val userId: String?,
        @SerializedName("userName") val userName: String?,
        @SerializedName("userRegImg") val userRegisteredImage: String?,
        @SerializedName("empId") val employeeId: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("groupInfo") val groupInfo: GroupInfo?,
        @SerializedName("isAuth") val isAuth: Boolean?,
        @SerializedName("isLeader") val isLeader: String?,
        @SerializedName("userRoleType") val userRoleType: String?,
        @SerializedName("isPermitApproval") val isPermitApproval: Boolean?,
        @SerializedName("loginId") val loginId: String?,
        @SerializedName("reportEmail") val reportEmail: String?,
        @SerializedName("loginEmail") val loginEmail: String?,
        @SerializedName("positionInfo") val positionInfo: PositionInfo?,
        @SerializedName("userGradeInfo") val userGradeInfo: UserGradeInfo?,
        @SerializedName("workplaceInfo") val workplaceInfo: WorkplaceInfo?,
        @SerializedName("managingWorkplaceList") val managingWorkplaces: List<WorkplaceInfo>?,
        @SerializedName("isResign") val isResign: String?,
        @SerializedName("isAccountDelete") val isAccountDelete: Boolean?,
        @SerializedName("hireDate") val hireDate: String?,
        @SerializedName("resignDate") val resignDate: String?,
        @SerializedName("accountDelDt") val accountDeletionDate: String?,
        @SerializedName("userInvitationStatus") val userInvitationStatus: UserInvitationStatus?
    )

    /**
     * Wraps a single string status in its own object, matching the nested JSON shape.
     */
    data class UserInvitationStatus(
        @SerializedName("invitationStatus") val invitationStatus: String?
    )

    /**
     * The task definition behind a card. repeatInterval is an Int, while repeatType and repeatData
     * are strings, and the start, end and repeat-end dates are unparsed strings. The is-prefixed
     * flags here are all strings. components holds the Component form structure, confirmers is a
     * list of UserInfo, and both attachment lists reuse Attachment for images and files.
     */
    data class WorkInfo(
        @SerializedName("categoryInfo") val categoryInfo: CategoryInfo?,
        @SerializedName("tmplId") val templateId: String?,
        @SerializedName("workId") val workId: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("contents") val contents: String?,
        @SerializedName("targetType") val targetType: String?,
        @SerializedName("workplaceWriterType") val workplaceWriterType: String?,
        @SerializedName("workplaceWriterInfo") val workplaceWriterInfo: WorkplaceWriterInfo?,
        @SerializedName("progressType") val progressType: String?,
        @SerializedName("startDt") val startDate: String?,
        @SerializedName("endDt") val endDate: String?,
        @SerializedName("repeatEndDate") val repeatEndDate: String?,
        @SerializedName("repeatType") val repeatType: String?,
        @SerializedName("repeatInterval") val repeatInterval: Int?,
        @SerializedName("repeatData") val repeatData: String?,
        @SerializedName("isConfirm") val isConfirm: String?,
        @SerializedName("isMultiWrite") val isMultiWrite: String?,
        @SerializedName("isScheduleUse") val isScheduleUse: String?,
        @SerializedName("allowedScheduleInfo") val allowedScheduleInfo: AllowedScheduleInfo?,
        @SerializedName("isWorkEndPushUse") val isWorkEndPushUse: String?,
        @SerializedName("isManaged") val isManaged: String?,
        @SerializedName("isSendPush") val isSendPush: String?,
        @SerializedName("isNeedConfirm") val isNeedConfirm: String?,
        @SerializedName("tdWorkStatisticsDto") val workStatistics: WorkStatisticsDto?,
        @SerializedName("regUserInfo") val registeredUserInfo: UserInfo?,
        @SerializedName("modUserInfo") val modifiedUserInfo: UserInfo?,
        @SerializedName("cpntList") val components: List<Component>?,
        @SerializedName("confirmerList") val confirmers: List<UserInfo>?,
        @SerializedName("attachImgList") val attachedImages: List<Attachment>?,
        @SerializedName("attachFileList") val attachedFiles: List<Attachment>?
    )

    /**
     * All counts and rates are Int, so the JSON must send whole numbers here, and a fractional
     * value makes Gson fail the whole response. Nothing here checks that the complete and
     * incomplete counts sum to taskTotalCount.
     */
    data class WorkStatisticsDto(
        @SerializedName("taskTotalCnt") val taskTotalCount: Int?,
        @SerializedName("workCompleteCnt") val workCompleteCount: Int?,
        @SerializedName("workIncompleteCnt") val workIncompleteCount: Int?,
        @SerializedName("workCompleteRate") val workCompleteRate: Int?,
        @SerializedName("workIncompleteRate") val workIncompleteRate: Int?,
        @SerializedName("confirmCompleteCnt") val confirmCompleteCount: Int?,
        @SerializedName("confirmIncompleteCnt") val confirmIncompleteCount: Int?,
        @SerializedName("confirmReRequiredCnt") val confirmReRequiredCount: Int?,
        @SerializedName("confirmCompleteRate") val confirmCompleteRate: Int?,
        @SerializedName("confirmIncompleteRate") val confirmIncompleteRate: Int?,
        @SerializedName("confirmReRequiredRate") val confirmReRequiredRate: Int?
    )

    /**
     * Carries the state both flat (stateId, stateName) and nested (stateInfo). Each form is filled
     * independently from its own keys, so the two may differ or one may be null. The nested
     * cityInfo has its own stateInfo as well.
     */
    data class WorkplaceInfo(
        @SerializedName("workplaceId") val workplaceId: String?,
        @SerializedName("workplaceName") val workplaceName: String?,
        @SerializedName("workplaceCode") val workplaceCode: String?,
        @SerializedName("workplaceAddr") val workplaceAddress: String?,
        @SerializedName("workplaceAddrDetail") val workplaceAddressDetail: String?,
        @SerializedName("isDelete") val isDelete: String?,
        @SerializedName("qrImgPath") val qrImagePath: String?,
        @SerializedName("stateId") val stateId: String?,
        @SerializedName("stateName") val stateName: String?,
        @SerializedName("retailerInfo") val retailerInfo: RetailerInfo?,
        @SerializedName("stateInfo") val stateInfo: StateInfo?,
        @SerializedName("cityInfo") val cityInfo: CityInfo?,
        @SerializedName("regionInfo") val regionInfo: RegionInfo?,
        @SerializedName("userCnt") val userCount: Int?
    )

    /**
     * groups and positions are separate lists of the same WriterInfo type.
     */
    data class WorkplaceWriterInfo(
        @SerializedName("groupList") val groups: List<WriterInfo>?,
        @SerializedName("positionList") val positions: List<WriterInfo>?
    )

    /**
     * Each entry has slots for both groupInfo and positionInfo, whether it sits in groups or in
     * positions. targetIdType and isAll are kept as strings, and writerId is an Int, unlike the
     * string ids elsewhere in this file.
     */
    data class WriterInfo(
        @SerializedName("writerId") val writerId: Int?,
        @SerializedName("targetIdType") val targetIdType: String?,
        @SerializedName("isAll") val isAll: String?,
        @SerializedName("regDt") val registrationDate: String?,
        @SerializedName("groupInfo") val groupInfo: GroupInfo?,
        @SerializedName("positionInfo") val positionInfo: PositionInfo?
    )
}
