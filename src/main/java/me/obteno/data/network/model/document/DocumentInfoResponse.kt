/*
 * Holds the Gson-mapped data classes for document API responses: a list row, a full document, task
 * history entries, list counts, and the attachment, viewer and component parts that the full
 * document nests. Every property takes its JSON key from @SerializedName, so renaming a Kotlin
 * property is safe but changing the string breaks the mapping. User, workplace, group and position
 * data reuse the DTOs from the sibling model packages. Nullable properties mark keys that may be
 * absent or null. Gson fills fields by reflection, so it does not reject a missing key even when
 * the Kotlin type is non-null.
 */
package me.obteno.data.network.model.document

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.group.GroupInfoDto
import me.obteno.data.network.model.position.PositionInfoDto
import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.data.network.model.workplace.WorkplaceInfoDto

/**
 * Has no state or members of its own and only scopes the nested types, which callers name as
 * DocumentInfoResponse.ReadRestDocumentInfo and so on.
 */
class DocumentInfoResponse {

    //결재 문서 리스트
    data class ReadRestDocumentInfoList(
        @SerializedName("documentGroupId") val documentGroupId: String,
        @SerializedName("documentId") val documentId: String,
        @SerializedName("documentType") val documentType: String,
        @SerializedName("title") val title: String,
        @SerializedName("documentStatus") val documentStatus: String,
        @SerializedName("reserveDt") val reserveDt: String?,
        @SerializedName("withdrawDt") val withdrawDt: String?,
        @SerializedName("regUserInfo") val regUserInfo: UserInfoDto.Info,
        @SerializedName("regDt") val regDt: String,
        @SerializedName("sendDt") val sendDt: String?,
        @SerializedName("recipientCnt") val recipientCnt: Int,
        @SerializedName("taskCnt") val taskCnt: Int,
        @SerializedName("completeCnt") val completeCnt: Int,
        @SerializedName("completeRate") val completeRate: Double
    )

    // 결재 문서 
    data class ReadRestDocumentInfo(
        @SerializedName("clientId") val clientId: String,
        @SerializedName("documentGroupId") val documentGroupId: String,
        @SerializedName("documentId") val documentId: String,
        @SerializedName("documentType") val documentType: String,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String?,
        @SerializedName("documentStatus") val documentStatus: String,
        @SerializedName("reserveDt") val reserveDt: String?,
        @SerializedName("withdrawDt") val withdrawDt: String?,
        @SerializedName("isDelete") val isDelete: Boolean,
        @SerializedName("regUserInfo") val regUserInfo: UserInfoDto.Info,
        @SerializedName("regDt") val regDt: String,
        @SerializedName("sendDt") val sendDt: String?,
        @SerializedName("viewerType") val viewerType: String,
        @SerializedName("documentViewerList") val documentViewerList: MutableList<DocumentViewerInfo>?,
        @SerializedName("documentAttachFileInfo") val documentAttachFileInfo: DocumentAttachFileInfo?,
        @SerializedName("documentThumbnailPath") val documentThumbnailPath: String?,
        @SerializedName("documentCpntInfoList") val documentCpntInfoList: MutableList<DocumentCpntInfo>?,
        @SerializedName("recipientCnt") val recipientCnt: Int,
        @SerializedName("taskCnt") val taskCnt: Int,
        @SerializedName("completeCnt") val completeCnt: Int,
        @SerializedName("completeRate") val completeRate: Double
    )

    /**
     * One history event tied to both a document and a task. Only historyTargetUserInfo is
     * nullable, so every other key is expected in each entry. historyDt stays a raw string and is
     * not parsed into a date here.
     */
    data class ResultDocumentTaskHistoryInfo(
        @SerializedName("taskHistoryId") val taskHistoryId: String,
        @SerializedName("documentId") val documentId: String,
        @SerializedName("taskId") val taskId: String,
        @SerializedName("historyTargetUserInfo") val historyTargetUserInfo: UserInfoDto.Info?,
        @SerializedName("historyType") val historyType: String,
        @SerializedName("historyIp") val historyIp: String,
        @SerializedName("historyDt") val historyDt: String
    )

    // 조회 갯수 정보
    data class CountRestDocumentInfoList(
        @SerializedName("allListCount") val allListCount: Int?,
        @SerializedName("receivedListCount") val receivedListCount: Int?,
        @SerializedName("viewedListCount") val viewedListCount: Int?,
    )

    /**
     * The single attachment a document may carry. It is null in ReadRestDocumentInfo when there is
     * none. fileSize is an Int, so the JSON value must fit in 32 bits, at most 2147483647.
     */
    data class DocumentAttachFileInfo(
        @SerializedName("documentFileId") val documentFileId: String,
        @SerializedName("filePath") val filePath: String,
        @SerializedName("fileExtends") val fileExtends: String,
        @SerializedName("fileOriginName") val fileOriginName: String,
        @SerializedName("fileSaveName") val fileSaveName: String,
        @SerializedName("fileSize") val fileSize: Int
    )

    /**
     * One entry of documentViewerList. All four parts are nullable, so an entry may name a user, a
     * workplace, a group, a position or any mix of them. Readers must null-check each one.
     */
    data class DocumentViewerInfo(
        @SerializedName("viewer") val viewer: UserInfoDto.Info?,
        @SerializedName("workplace") val workplace: WorkplaceInfoDto.Info?,
        @SerializedName("group") val group: GroupInfoDto.Simple?,
        @SerializedName("position") val position: PositionInfoDto.Simple?
    )

    /**
     * A component placed on one page of the document. Its box is given by x, y, width and height
     * as floats, and page says which page it is on. Text-like input sits in value and signature
     * input in signValue; either may be null. multiCheckSize, itemGroupId, placeholder and
     * fontSize are optional per component type.
     */
    data class DocumentCpntInfo(
        @SerializedName("documentCpntId") val documentCpntId: String,
        @SerializedName("documentId") val documentId: String,
        @SerializedName("documentCpntType") val documentCpntType: String,
        @SerializedName("isRequired") val isRequired: Boolean,
        @SerializedName("isNumberOnly") val isNumberOnly: Boolean,
        @SerializedName("multiCheckSize") val multiCheckSize: Int?,
        @SerializedName("itemGroupId") val itemGroupId: String?,
        @SerializedName("page") val page: Int,
        @SerializedName("x") val x: Float,
        @SerializedName("y") val y: Float,
        @SerializedName("width") val width: Float,
        @SerializedName("height") val height: Float,
        @SerializedName("title") val title: String,
        @SerializedName("placeholder") val placeholder: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("signValue") val signValue: String?,
        @SerializedName("fontSize") val fontSize: Int?,
        @SerializedName("regDt") val regDt: String?
    )
}
