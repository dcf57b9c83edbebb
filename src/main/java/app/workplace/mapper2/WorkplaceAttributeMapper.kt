/*
 * Maps the workplace attribute response into WorkplaceAttributes models, and converts attribute
 * images back into legacy AttachImageData objects. Data flows from toWorkplaceAttributes through
 * toAttrModel into the option, image and file mappers. Those mappers share toWorkplaceInfoModel
 * and toUserInfoModel for their nested owner blocks. The nested blocks may be null, so those two
 * mappers take a nullable receiver and fill every field with an empty string. The second half goes
 * the other way: it turns an Attr.Image into AttachImageData and reuses toUserLegacy and
 * toWorkplaceLegacy to fill its legacy user and workplace fields.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceAttributes
import app.attendance2.WorkplaceAttributes.Attr
import app.attendance2.WorkplaceAttributes.UserInfo
import app.attendance2.WorkplaceAttributes.WorkplaceInfo
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse.AttrResponse
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse.FileResponse
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse.ImageResponse
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse.OptionResponse
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse.UserInfoResponse
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse.WorkplaceInfoResponse
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * A null body or a null attribute list gives an empty attrs list.
 */
fun WorkplaceAttributesResponse.toWorkplaceAttributes(): WorkplaceAttributes {
    return WorkplaceAttributes(
        attrs = this.body?.attrResponses?.map { it.toAttrModel() } ?: emptyList()
    )
}

/**
 * Scalar strings default to empty, but options, images and files stay null when the response omits
 * them, and totalCnt passes through unchanged. Callers must therefore tell a missing list apart
 * from an empty one. The response's optionName and optionId become the selected option fields.
 */
fun AttrResponse.toAttrModel(): Attr {
    return Attr(
        attrId = this.attrId.orEmpty(),
        attrName = this.attrName.orEmpty(),
        dataType = this.dataType.orEmpty(),
        isEditPermit = this.isEditPermit.orEmpty(),
        selectedOptionName = this.optionName.orEmpty(),
        selectedOptionId = this.optionId.orEmpty(),
        options = this.optionList?.map { it.toOptionModel() },
        images = this.imgList?.map { it.toImageModel() },
        files = this.fileList?.map { it.toFileModel() },
        value = this.value.orEmpty(),
        totalCnt = this.totalCnt,
    )
}

fun OptionResponse.toOptionModel(): Attr.Option {
    return Attr.Option(
        optionId = this.optionId.orEmpty(),
        optionName = this.optionName.orEmpty(),
        selected = this.selected.orEmpty()
    )
}

fun ImageResponse.toImageModel(): Attr.Image {
    return Attr.Image(
        attrId = this.attrId.orEmpty(),
        attrName = this.attrName.orEmpty(),
        imgId = this.imgId.orEmpty(),
        imgPath = this.imgPath.orEmpty(),
        imgName = this.imgName.orEmpty(),
        imgSize = this.imgSize.orEmpty(),
        isManaged = this.isManaged.orEmpty(),
        regDate = this.regDate.orEmpty(),
        workplaceInfo = this.workplaceInfo.toWorkplaceInfoModel(),
        userInfo = this.userInfo.toUserInfoModel(),
    )
}

fun FileResponse.toFileModel(): Attr.File {
    // fileSize arrives as text and is parsed to Long. A null or unparsable value such as "12KB"
    // becomes 0L, while "2048" becomes 2048.
    return Attr.File(
        attrId = this.attrId.orEmpty(),
        attrName = this.attrName.orEmpty(),
        fileId = this.fileId.orEmpty(),
        filePath = this.filePath.orEmpty(),
        fileName = this.fileName.orEmpty(),
        fileSize = this.fileSize?.toLongOrNull() ?: 0L,     // to long 변환
        isManaged = this.isManaged.orEmpty(),
        regDate = this.regDate.orEmpty(),
        workplaceInfo = this.workplaceInfo.toWorkplaceInfoModel(),
        userInfo = this.userInfo.toUserInfoModel(),
    )
}


/**
 * Because the receiver is nullable, an image or file with no workplace block still gets a
 * WorkplaceInfo whose fields are all empty strings. Coordinates stay as text here and are parsed
 * only in toWorkplaceLegacy.
 */
fun WorkplaceInfoResponse?.toWorkplaceInfoModel(): WorkplaceInfo {
    return WorkplaceInfo(
        workplaceId = this?.workplaceId.orEmpty(),
        workplaceCode = this?.workplaceCode.orEmpty(),
        workplaceName = this?.workplaceName.orEmpty(),
        workplaceAddr = this?.workplaceAddr.orEmpty(),
        workplaceLat = this?.workplaceLat.orEmpty(),
        workplaceLng = this?.workplaceLng.orEmpty(),
        stateId = this?.stateId.orEmpty(),
        stateName = this?.stateName.orEmpty(),
        cityId = this?.cityId.orEmpty(),
        cityName = this?.cityName.orEmpty(),
    )
}

/**
 * Missing user blocks get the same all-empty result. loginEmail, isResign and isLeader are copied
 * here, but toUserLegacy does not carry them across.
 */
fun UserInfoResponse?.toUserInfoModel(): UserInfo {
    return UserInfo(
        userId = this?.userId.orEmpty(),
        userName = this?.userName.orEmpty(),
        loginEmail = this?.loginEmail.orEmpty(),
        userRegImg = this?.userRegImg.orEmpty(),
        workplaceId = this?.workplaceId.orEmpty(),
        workplaceName = this?.workplaceName.orEmpty(),
        groupId = this?.groupId.orEmpty(),
        groupName = this?.groupName.orEmpty(),
        phone=this?.phone.orEmpty(),
        isResign=this?.isResign.orEmpty(),
        isLeader=this?.isLeader.orEmpty(),
        roleType=this?.roleType.orEmpty()
    )
}

// with image
fun Attr.Image.toAttachImageData():AttachImageData{
    // The image path goes into the constructor and everything else is assigned in apply. Inside
    // apply, plain this is the new AttachImageData, so the labelled this@toAttachImageData is
    // needed to reach the source image. attrId lands in TYPE_ID, while attrName, imgName and
    // imgSize are not transferred.
    return AttachImageData(this.imgPath).apply {
        TYPE_ID = this@toAttachImageData.attrId
        USER_INFO = this@toAttachImageData.userInfo.toUserLegacy()
        REG_DT = this@toAttachImageData.regDate
        IMG_ID = this@toAttachImageData.imgId
        IS_MANAGED = this@toAttachImageData.isManaged
        WORKPLACE_INFO = this@toAttachImageData.workplaceInfo.toWorkplaceLegacy()
    }
}

/**
 * userRegImg becomes ProfileImage, and the user's workplace id and name become PlaceID and Place.
 */
fun UserInfo.toUserLegacy(): UserLegacy{
    return UserLegacy().apply {
        UserId = this@toUserLegacy.userId
        Name = this@toUserLegacy.userName
        Phone = this@toUserLegacy.phone
        ProfileImage = this@toUserLegacy.userRegImg
        GroupID = this@toUserLegacy.groupId
        Group = this@toUserLegacy.groupName
        PlaceID = this@toUserLegacy.workplaceId
        Place = this@toUserLegacy.workplaceName
        RoleType = this@toUserLegacy.roleType
    }
}

fun WorkplaceInfo.toWorkplaceLegacy(): WorkplaceLegacy{
    return WorkplaceLegacy().apply {
        WORKPLACE_ID = this@toWorkplaceLegacy.workplaceId
        WORKPLACE_CODE = this@toWorkplaceLegacy.workplaceCode
        WORKPLACE_NAME = this@toWorkplaceLegacy.workplaceName
        WORKPLACE_ADDR = this@toWorkplaceLegacy.workplaceAddr
        // An empty or non-numeric coordinate, such as "" from a missing workplace block or "n/a",
        // becomes 0.0, while "37.5" becomes 37.5.
        WORKPLACE_LAT = this@toWorkplaceLegacy.workplaceLat.toDoubleOrNull() ?: 0.0
        WORKPLACE_LNG = this@toWorkplaceLegacy.workplaceLng.toDoubleOrNull() ?: 0.0
        STATE_ID = this@toWorkplaceLegacy.stateId
        STATE_NAME = this@toWorkplaceLegacy.stateName
        CITY_ID = this@toWorkplaceLegacy.cityId
        CITY_NAME = this@toWorkplaceLegacy.cityName
    }
}
