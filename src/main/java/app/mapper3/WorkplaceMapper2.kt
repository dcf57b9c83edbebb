/*
 * Converts workplace data from several network responses into the shared workplace models:
 * Workplace, its ZallaLin subtype, WorkplaceDetail, attribute models, images and an update
 * request. Most functions create an empty target and fill it inside also, so any property a
 * function does not set keeps the target's default. Attribute conversion is layered: text and
 * option entries convert their attribute with toWorkplaceAttrSimple, which converts its options
 * with toWorkplaceAttrOptionData, which converts its own attribute with toWorkplaceAttr.
 * toWorkplaceList calls toWorkplaceFromAttList once per assigned workplace and tags each result
 * with its assignment kind. Server enum names are resolved either with a GPS fallback or with
 * valueOf, which throws on an unknown name.
 */
package app.mapper3

import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.data.network.model.ZallaLinConfirm
import me.obteno.data.network.model.WorkplaceConfirm
import me.obteno.data.network.model.attendance.AttWorkplaceListResponse
import me.obteno.data.network.model.attendance.WorkplaceDto
import me.obteno.data.network.model.workplace.WorkplaceAttrDto
import me.obteno.data.network.model.workplace.WorkplaceAttrImgListDto
import me.obteno.data.network.model.workplace.WorkplaceAttrOptionListDto
import me.obteno.data.network.model.workplace.WorkplaceAttrOptionResponse
import me.obteno.data.network.model.workplace.WorkplaceAttrTextResponse
import me.obteno.data.network.model.workplace.WorkplaceInfoDto
import me.obteno.data.network.model.workplace.WorkplaceResponse
import me.obteno.domain.ext.me.obteno.io.shared.workplace.AssignType
import me.obteno.io.shared.workplace.ZallaLin
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceAttr
import me.obteno.io.shared.workplace.WorkplaceAttrDataType
import me.obteno.io.shared.workplace.WorkplaceAttrEditType
import me.obteno.io.shared.workplace.WorkplaceAttrOption
import me.obteno.io.shared.workplace.WorkplaceAttrOptionData
import me.obteno.io.shared.workplace.WorkplaceAttrText
import me.obteno.io.shared.workplace.WorkplaceAttrViewType
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.shared.workplace.WorkplaceInfoRequest
import me.obteno.io.shared.workplace.WorkplaceRepImg
import util2.parseBoolean

// [ZallaLinConfirm.Info -> ZallaLin]
fun ZallaLinConfirm.Info.toZallaLin(): ZallaLin {
    // The radius and reason go through the constructor, renamed from workplaceRadius and
    // workplaceReason. The id, name, coordinates and distance are assigned afterwards, as on a
    // plain Workplace.
    return ZallaLin(
        zallaLinRadius = this.workplaceRadius,
        zallaLinReason = this.workplaceReason
    ).also {
        it.workplaceId = workplaceId
        it.workplaceName = workplaceName
        it.workplaceLat = workplaceLat
        it.workplaceLng = workplaceLng
        it.distance = distance
    }
}
// [WorkplaceConfirm.Info -> Workplace]
fun WorkplaceConfirm.Info.toWorkplaceFromConfirm(): Workplace {
    // Only identity, code, coordinates, address and distance are set here. Assign type and address
    // detail are not set, so they keep the Workplace defaults.
    return Workplace().also {
        it.workplaceId = workplaceId
        it.workplaceName = workplaceName
        it.workplaceCode = workplaceCode
        it.workplaceLat = workplaceLat
        it.workplaceLng = workplaceLng
        it.workplaceAddr = workplaceAddr
        it.distance = distance

        // If findByName returns null for the server's auth name, the workplace falls back to GPS
        // instead of failing.
        it.attWorkplaceAuth = AttWorkplaceAuth.findByName(attWorkplaceAuth) ?: AttWorkplaceAuth.GPS
    }
}
// [AttWorkplaceListResponse.Workplace -> Workplace]
fun AttWorkplaceListResponse.Workplace.toWorkplaceFromAttList(assignType: AssignType): Workplace {
    return Workplace().also {
        // assignType comes from the caller, not from the response. toWorkplaceList passes FIX,
        // MANAGING, SCHEDULE or JOURNEY_PLAN depending on which part of the allocation the entry
        // came from.
        it.assignType = assignType

        it.workplaceId = this.id
        it.workplaceName = this.name
        it.workplaceCode = this.code
        it.workplaceAddr = this.address
        it.workplaceAddrDetail = this.addressDetail
        it.workplaceLat = this.latitude
        it.workplaceLng = this.longitude
        it.distance = this.distance.toInt()

        // Unlike the confirm mapping, valueOf has no fallback. An attAuthType that names no
        // AttWorkplaceAuth constant throws IllegalArgumentException, which aborts the whole
        // toWorkplaceList call that uses this function.
        it.attWorkplaceAuth = AttWorkplaceAuth.valueOf(this.attAuthType)
    }
}
// [WorkplaceDto -> Workplace]
fun WorkplaceDto.toWorkplaceFromDto(): Workplace {
    // Temporary workplaces become ZallaLin, so callers can tell them apart with an is-check. Their
    // radius and reason are not read from the DTO and are fixed at 0.0 and an empty string.
    return if(isTemp) {
        ZallaLin(zallaLinRadius = 0.0, zallaLinReason = "").also {
            it.workplaceId = id
            it.workplaceName = name
            it.workplaceCode = code
            it.workplaceLat = coordinate.latitude
            it.workplaceLng = coordinate.longitude
        }
    } else {
        Workplace().also {
            it.workplaceId = id
            it.workplaceName = name
            it.workplaceCode = code
            it.workplaceLat = coordinate.latitude
            it.workplaceLng = coordinate.longitude
        }
    }
}
// [WorkplaceInfoDto.Default -> Workplace]
fun WorkplaceInfoDto.Default.toWorkplaceFromInfoDefault(): Workplace {
    // Carries identity, address and coordinates only; radius, distance and auth are not set.
    return Workplace().also {
        it.workplaceId = this.workplaceId
        it.workplaceName = this.workplaceName
        it.workplaceCode = this.workplaceCode

        it.workplaceAddr = this.workplaceAddr
        it.workplaceAddrDetail = this.workplaceAddrDetail

        it.workplaceLat = this.workplaceLat
        it.workplaceLng = this.workplaceLng
    }
}
// [WorkplaceResponse.Info -> Workplace]
fun WorkplaceResponse.Info.toWorkplaceFromResponse(): Workplace {
    return Workplace().also {
        it.workplaceId = this.workplaceId
        it.workplaceName = this.workplaceName
        it.workplaceLat = this.workplaceLat
        it.workplaceLng = this.workplaceLng
        it.workplaceCode = this.workplaceCode
        it.workplaceAddr = this.workplaceAddr
        it.workplaceRadius = this.workplaceRadius
        it.workplaceAddrDetail = this.workplaceAddrDetail
        // isUserWorkplace is nullable: true gives 1, while false and null both give 0.
        it.isUserWorkplace = if(this.isUserWorkplace == true) 1 else 0
        // A missing user count is stored as 0.
        it.userCnt = this.userCnt ?: 0
        // isBookMark is a "1"/"0" string here, while isFixWorkplace below stores the same source
        // flag as a Boolean.
        it.isBookMark = if(this.isBookmark == true) "1" else "0"
        // A missing distance becomes 0.0, and a missing managing flag becomes false.
        it.workplaceDistance = this.distance ?: 0.0
        it.isManagingWorkplace = this.isManagingWorkplace ?: false
        // Reads isUserWorkplace again, so isFixWorkplace and isUserWorkplace always agree.
        it.isFixWorkplace = this.isUserWorkplace ?: false
    }
}
// [WorkplaceAttrDto.Info -> WorkplaceAttr]
fun WorkplaceAttrDto.Info.toWorkplaceAttr(): WorkplaceAttr {
    // Each type name is resolved only when present. A null name stays null, while a name that
    // matches no enum constant makes valueOf throw IllegalArgumentException.
    val dataType = this.dataType?.let { WorkplaceAttrDataType.valueOf(it) }
    val editType = this.editType?.let { WorkplaceAttrEditType.valueOf(it) }
    val viewType = this.viewType?.let { WorkplaceAttrViewType.valueOf(it) }

    return WorkplaceAttr(
        attrId = this.attrId,
        attrIdx = this.attrIdx,
        attrName = this.attrName,

        dataType = dataType,
        editType = editType,
        viewType = viewType
    )
}
// [WorkplaceAttrDto.Simple -> WorkplaceAttr]
fun WorkplaceAttrDto.Simple.toWorkplaceAttrSimple(): WorkplaceAttr {
    // Uses the same enum resolution as toWorkplaceAttr, but this variant also carries the
    // attribute's option list.
    val dataType = this.dataType?.let { WorkplaceAttrDataType.valueOf(it) }
    val editType = this.editType?.let { WorkplaceAttrEditType.valueOf(it) }
    val viewType = this.viewType?.let { WorkplaceAttrViewType.valueOf(it) }

    // A null option list stays null rather than becoming empty. Otherwise each option is converted
    // with toWorkplaceAttrOptionData.
    val options = this.workplaceAttrOptionList?.map { it.toWorkplaceAttrOptionData() }

    return WorkplaceAttr(
        attrId = this.attrId,
        attrIdx = this.attrIdx,
        attrName = this.attrName,

        dataType = dataType,
        editType = editType,
        viewType = viewType,

        workplaceAttrOptionDataList = options
    )
}

fun WorkplaceAttrOptionResponse.Info.toWorkplaceAttrOption(): WorkplaceAttrOption {
    // workplaceAttrInfo is read without a null check, while the selected option is null whenever
    // workplaceAttrOptionListInfo is null.
    val attr = this.workplaceAttrInfo.toWorkplaceAttrSimple()
    val opt = this.workplaceAttrOptionListInfo?.toWorkplaceAttrOptionData()

    return WorkplaceAttrOption(
        workplaceAttrInfo = attr,
        selectedWorkplaceAttrOption = opt
    )
}

fun WorkplaceAttrOptionListDto.Info.toWorkplaceAttrOptionData(): WorkplaceAttrOptionData {
    // attrInfo is optional and converts to null when absent.
    val attr = this.attrInfo?.toWorkplaceAttr()

    return WorkplaceAttrOptionData(
        attrInfo = attr,
        optionId = this.optionId,
        optionIdx = this.optionIdx,
        optionName = this.optionName
    )
}

fun WorkplaceAttrTextResponse.Info.toWorkplaceAttrText(): WorkplaceAttrText {
    return WorkplaceAttrText().also {
        // The attribute comes from toWorkplaceAttrSimple, so a text entry also keeps the
        // attribute's option list. value is assigned as is.
        it.workplaceAttrInfo = this.workplaceAttrInfo.toWorkplaceAttrSimple()
        it.value = this.value
    }
}
// [WorkplaceInfoDto.Default -> WorkplaceDetail]
fun WorkplaceInfoDto.Default.toWorkplaceDetailFromDefault(): WorkplaceDetail {
    val this_ = this

    // isDelete is the only constructor argument. The rest of this short detail form is identity,
    // address and QR image path, with no coordinates, counts or attributes.
    return WorkplaceDetail(isDelete = this_.isDelete).also {
        it.workplaceId = this_.workplaceId
        it.workplaceName = this_.workplaceName
        it.workplaceCode = this_.workplaceCode

        it.workplaceAddr = this_.workplaceAddr
        it.workplaceAddrDetail = this_.workplaceAddrDetail

        it.qrImgPath = this_.qrImgPath
    }
}
// [WorkplaceInfoDto.Detail -> WorkplaceDetail]
fun WorkplaceInfoDto.Detail.toWorkplaceDetail(): WorkplaceDetail {
    val this_ = this

    // State, city and region each convert only when present and otherwise stay null. City uses the
    // convertCityDto function instead of an extension call.
    val state = this_.stateInfo?.toState()
    val city = this_.cityInfo?.let { convertCityDto(it) }
    val region = this_.regionInfo?.toRegionFromDto()

    val fomattedAddress = this_.formattedAddr
    val mapType = this_.mapType
    // Only the exact string "1" counts as GPS use; "0", null or any other text gives false.
    val isUseGps = this_.isUseGps == "1"
    val attrImgCount = this_.repImgTotalCnt

    val assignedFixUserCount = this_.workplaceUserCount
    val assignedManagingUserCount = this_.managingWorkplaceUserCount
    val isBookmark = this_.isBookmark

    // Both attribute lists stay null when the response has none. Otherwise each entry is converted
    // on its own, text entries with toWorkplaceAttrText and option entries with
    // toWorkplaceAttrOption.
    val attrText = this_.workplaceAttrTextList?.map {
        it.toWorkplaceAttrText()
    }
    val attrOption = this_.workplaceAttrOptionList?.map {
        it.toWorkplaceAttrOption()
    }

    // 대표 이미지 정보
    val repImg = this_.repImgInfo?.toWorkplaceAttr()
    val backImg = this_.backgroundRepImgInfo?.toWorkplaceRepImg()

    // userCnt feeds both totalUserCount and the userCnt property set below.
    val totalAssignedUser = this_.userCnt

    val isDeletable = this_.isDeletable.parseBoolean()

    // The constructor takes the derived values. Identity, address, location, counts, images and
    // auth are assigned in also afterwards.
    return WorkplaceDetail(
        isDeletable = isDeletable,

        stateInfo = state,
        cityInfo = city,
        regionInfo = region,

        formattedAddr = fomattedAddress,
        mapType = mapType,
        isUseGps = isUseGps,
        workplaceImgTotalCount = attrImgCount,

        workplaceAttrTextList = attrText,
        workplaceAttrOptionList = attrOption
    ).also {
        it.workplaceId = this.workplaceId
        it.workplaceName = this_.workplaceName
        it.workplaceCode = this_.workplaceCode

        it.workplaceAddr = this_.workplaceAddr
        it.workplaceAddrDetail = this_.workplaceAddrDetail

        // retailerInfo is converted only when present.
        it.retailerInfo = this_.retailerInfo?.toRetailerFromDto()
        it.userCnt = this_.userCnt

        // [근무지 위치 정보]
        it.workplaceLat = this_.workplaceLat
        it.workplaceLng = this_.workplaceLng
        // [근무지 대표 이미지]
        it.workplaceRepImg = this_.workplaceRepImg?.toWorkplaceRepImg()
        it.userCnt = this_.userCnt

        it.workplaceRadius = this_.workplaceRadius
        it.qrImgPath = this_.qrImgPath

        it.totalUserCount = totalAssignedUser
        it.isBookmark = isBookmark
        // The fix and managing user counts come from workplaceUserCount and
        // managingWorkplaceUserCount respectively.
        it.fixWorkplaceUserCount = assignedFixUserCount
        it.managingWorkplaceUserCount = assignedManagingUserCount
        // 배경, 대표 이미지 정보
        it.backgroundRepImgInfo = backImg
        it.repImgInfo = repImg

        // Uses the same GPS fallback as toWorkplaceFromConfirm when findByName finds no match. A
        // missing distance becomes 0.
        it.attWorkplaceAuth = AttWorkplaceAuth.findByName(this_.attWorkplaceAuth) ?: AttWorkplaceAuth.GPS
        it.distance = this_.distance?.toInt() ?: 0
    }
}
// [WorkplaceInfoRequest.Add -> WorkplaceInfoRequest.Update]
fun WorkplaceInfoRequest.Add.toWorkplaceUpdate(workplaceId: String): WorkplaceInfoRequest.Update {
    // Update takes the id in its constructor, so the caller supplies the id of the workplace being
    // updated. The remaining fields are assigned by name.
    return WorkplaceInfoRequest.Update(workplaceId).also {
        it.workplaceName = this.workplaceName
        it.workplaceAddr = this.workplaceAddr
        it.workplaceAddrDetail = this.workplaceAddrDetail

        it.workplaceLat = this.workplaceLat
        it.workplaceLng = this.workplaceLng
        it.workplaceCode = this.workplaceCode
        it.radius = this.radius

        it.cityId = this.cityId
        it.regionId = this.regionId
        it.retailerId = this.retailerId

        it.attrList = this.attrList
        it.attWorkplaceAuth = this.attWorkplaceAuth
    }
}
// [WorkplaceAttrImgListDto.Default -> WorkplaceRepImg]
fun WorkplaceAttrImgListDto.Default.toWorkplaceRepImg(): WorkplaceRepImg {
    // Copies the four image fields onto an empty WorkplaceRepImg.
    return WorkplaceRepImg().also {
        it.imgId = this.imgId
        it.imgPath = this.imgPath
        it.imgName = this.imgName
        it.regDt = this.regDt
    }
}
// [AttWorkplaceListResponse.AllocatedWorkplace -> List<Workplace>]
fun AttWorkplaceListResponse.AllocatedWorkplace.toWorkplaceList() : List<Workplace> {
    val this_ = this

    // Entries are appended in a fixed order: fix, managing, schedule, then journey plan. For
    // example, one fix workplace, two managing ones, no schedule and one journey plan give [FIX,
    // MANAGING, MANAGING, JOURNEY_PLAN].
    val result = mutableListOf<Workplace>()

    // 1.고정
    this_.fix?.let {
        // fix is nullable and contributes at most one entry.
        result.add(it.toWorkplaceFromAttList(assignType = AssignType.FIX))
    }

    // 2.관리
    if(this_.managing.isNotEmpty()) {
        // managing is read without a null check, and every one of its elements becomes a MANAGING
        // workplace.
        val managingList = this_.managing.map {
            it.toWorkplaceFromAttList(assignType = AssignType.MANAGING)
        }
        result.addAll(managingList)
    }

    // 3.스케줄
    this_.schedule?.let {
        // schedule, like fix, contributes at most one entry.
        result.add(it.toWorkplaceFromAttList(assignType = AssignType.SCHEDULE))
    }

    // 4.계획
    if(this_.journeyPlan.isNotEmpty()) {
        val journeyList = this_.journeyPlan.map {
            it.toWorkplaceFromAttList(assignType = AssignType.JOURNEY_PLAN)
        }
        result.addAll(journeyList)
    }

    // toList returns a new read-only List, so callers do not receive the mutable builder.
    return result.toList()
}
