/*
 * Holds one form component: its definition (type, numeric bounds, choice, check and dropbox
 * options, move rules, guide attachments) and the user's answers, mapped by Gson and
 * Java-serializable. Top-level extension functions work on these fields. isValid combines hasValue
 * and isValueValid depending on whether isRequired is "1". findMoveRule picks a rule from
 * moveRuleList based on the current answer, and hasEndMoveRule checks whether that rule's action
 * is END. isValueValid hands numeric checks to isNumberInRange and per-item checks to
 * isCheckListValid; both skip range checks through hasAnyBound when no bound is set.
 */
package me.obteno.io.shared.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxFilterItem
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import me.obteno.domain.ext.me.obteno.io.shared.todo.MoveRule
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.shared.common.file.Attach

/**
 * 공통 컴포넌트 정보
 **/
class TodoComponent : Serializable {
    @SerializedName("cpntId")
    @Expose @JvmField var cpntId: String? = null // CPNT_ID

    @SerializedName("cpntIdx")
    @JvmField var cpntIdx: Int? = null // CPNT_IDX

    @SerializedName("cpntType")
    @Expose @JvmField var cpntType: Component.Type? = null // CPNT_TYPE

    @SerializedName("maxValue")
    @Expose @JvmField var maxValue: Double? = null // MAX_VALUE

    @SerializedName("minValue")
    @Expose @JvmField var minValue: Double? = null // MIN_VALUE

    @SerializedName("picCameraOnly")
    @JvmField var picCameraOnly: String? = null // PIC_CAMERA_ONLY

    // 보기항목
    @SerializedName("choiceList")
    @JvmField var choiceList: List<ChoiceItem>? = null // CHOICE_LIST

    /**
     * Selected choices. findMoveRule uses the first element's choiceId, and isValueValid checks
     * the first selected item whose isEtc is "1" for an etcMemo.
     */
    @SerializedName("choiceValueList")
    @Expose @JvmField var choiceValueList: List<ChoiceItem>? = null

    // 체크박스 항목
    @SerializedName("checkList")
    @Expose @JvmField var checkList: List<CheckItem>? = null // CHECK_LIST

    /**
     * Checked items. When the component is required, hasValue counts it as answered only when this
     * list has the same size as checkList.
     */
    @SerializedName("checkValueList")
    @Expose @JvmField var checkValueList: List<CheckItem>? = null

    // 간편체크 항목
    @SerializedName("simpleCheckList")
    @Expose @JvmField var simpleCheckList: List<CheckItem>? = null // SIMPLE_CHECK_LIST

    /**
     * hasValue counts a simple checklist as answered only when some item here has value "1".
     */
    @SerializedName("simpleCheckValueList")
    @Expose @JvmField var simpleCheckValueList: List<CheckItem>? = null

    // 사전정의(DROPBOX) 항목
    @SerializedName("dropboxList")
    @Expose @JvmField var dropboxList: List<DropboxItem>? = null // DROP_BOX_LIST

    @SerializedName("dropboxFilterList")
    @Expose @JvmField var dropboxFilterList: List<DropboxFilterItem>? = null // DROP_BOX_FILTER_LIST

    /**
     * Selected dropbox items. For a single-select DROPBOX, findMoveRule matches the first item's
     * dropboxId against baseRuleValue.
     */
    @SerializedName("dropboxValueList")
    @Expose @JvmField var dropboxValueList: List<DropboxItem>? = null

    // 이동규칙
    @SerializedName("moveRuleList")
    @Expose @JvmField var moveRuleList: List<MoveRule>? = null

    /**
     * Gate for routing: when false, findMoveRule returns null and hasEndMoveRule returns false
     * before any answer is read.
     */
    @SerializedName("isMoveRuleUse")
    @Expose @JvmField var isMoveRuleUse = false

    @SerializedName("cpntDesc")
    @Expose @JvmField var cpntDesc: String? = null

    /**
     * Read only for the plain DROPBOX type in findMoveRule, where true switches from matching the
     * selected item to choosing by ANSWER/SKIP rule type.
     */
    @SerializedName("isMultipleSelectionUse")
    @Expose @JvmField var isMultipleSelectionUse = false

    var answerMoveRuleComponentId: String? = null

    var answerMoveRuleComponentIndex: Int? = null

    var answerMoveRuleComponentName: String? = null

    var answerMoveRuleActionType: Component.RuleActionType? = null

    var skipMoveRuleComponentId: String? = null

    var skipMoveRuleComponentIndex: Int? = null

    var skipMoveRuleComponentName: String? = null

    var skipMoveRuleActionType: Component.RuleActionType? = null

    // 수치입력 컴포넌트 사용

    /**
     * 수치만 입력
     */
    @SerializedName("isNumberOnly")
    @Expose @JvmField var isNumberOnly = false

    /**
     * Text answer. It is used by hasValue for TEXT and SIGNATURE, and by the numeric range check
     * for TEXT.
     */
    @SerializedName("value")
    @Expose @JvmField var value: String? = null

    /**
     * Barcode answers. One non-empty entry is enough for hasValue, so ["", "x"] counts as
     * answered.
     */
    @SerializedName("valueList")
    @Expose @JvmField var valueList: MutableList<String>? = null

    // 공통
    @SerializedName("attachImgList")
    @Expose @JvmField var attachImgList: List<AttachImage>? = null // ATTACH_IMG_LIST

    @SerializedName("guideImgList")
    @Expose @JvmField var guideImgList: List<AttachImage>? = null

    @SerializedName("guideFileList")
    @Expose @JvmField var guideFileList: List<AttachFile>? = null

    // 기타
    @SerializedName("isRequired")
    @JvmField var isRequired: String? = null // IS_REQUIRED - true, false

    @SerializedName("isAI")
    @JvmField var isAI: String? = null // IS_AI - true, false

    /**
     * AI 추출 이미지
     */
    @SerializedName("guideImg")
    @JvmField var guideImg: AttachImage? = null

    companion object {
        private const val serialVersionUID = -108L
    }
}

/**
 * 컴포넌트 값 초기화
 */
fun TodoComponent.clearValues() {
    value = null
    valueList = null
    // Images with a null imgId are dropped, while those with an id are kept and flagged DELETE on
    // the same objects. If nothing remains, the list becomes null, not empty. Example: [imgId "a",
    // imgId null] becomes [imgId "a" flagged DELETE], which hasValue then treats as no image.
    attachImgList = attachImgList
        ?.mapNotNull { img -> if (img.imgId == null) null else img.also { it.action = Attach.Action.DELETE } }
        ?.takeUnless { it.isEmpty() }
    // Only answer lists are reset; the option definitions (choiceList, checkList, dropboxList) and
    // moveRuleList are kept.
    choiceValueList = null
    checkValueList = null
    simpleCheckValueList = null
    dropboxValueList = null
}

/**
 * 컴포넌트 유효성 검사
 * @return 유효성 판별
 */
fun TodoComponent.isValid(): Boolean {
    // Any isRequired other than exactly "1", including null, is treated as optional, so an empty
    // optional answer passes as long as isValueValid accepts it.
    return if(isRequired == "1") hasValue() && isValueValid() else isValueValid()
}

/**
 * 입력 값에 따라 적용할 이동 규칙 조회
 * @return 점프할 이동 규칙
 */
fun TodoComponent.findMoveRule(): MoveRule? {
    if(!isMoveRuleUse) return null

    return when(cpntType) {
        // When answered, picks the first rule whose baseRuleValue equals the first selected
        // choiceId, or null if none matches. When unanswered, the first SKIP rule is used only if
        // isRequired is exactly "0"; "1" or null gives null.
        Component.Type.CHOICE_SINGLE -> {
            if(hasValue()) {
                choiceValueList?.firstOrNull()?.let { choice ->
                    moveRuleList?.firstOrNull { it.baseRuleValue == choice.choiceId }
                } ?: return null
            } else {
                if(isRequired == "0") {
                    moveRuleList?.firstOrNull { it.ruleType == Component.RuleType.SKIP } ?: return null
                } else {
                    return null
                }
            }
        }
        // Only the plain DROPBOX type comes here; the product and brand dropbox types take the
        // generic branch below.
        Component.Type.DROPBOX -> {
            // With multiple selection, the chosen items are ignored: any answer selects the first
            // ANSWER rule and no answer the first SKIP rule.
            if(isMultipleSelectionUse) { // 다중 선택
                if(hasValue()) moveRuleList?.firstOrNull { it.ruleType == Component.RuleType.ANSWER }
                else moveRuleList?.firstOrNull { it.ruleType == Component.RuleType.SKIP }
            } else { // 단일 선택
                if(hasValue()) {
                    dropboxValueList?.firstOrNull()?.let { dropbox ->
                        moveRuleList?.firstOrNull { it.baseRuleValue == dropbox.dropboxId }
                    } ?: return null
                } else {
                    // Same rule as the single-choice branch: the SKIP rule applies only when
                    // isRequired is exactly "0".
                    if(isRequired == "0") {
                        moveRuleList?.firstOrNull { it.ruleType == Component.RuleType.SKIP } ?: return null
                    } else {
                        return null
                    }
                }
            }
        }
        else -> {
            // isRequired is not consulted here. Types that hasValue handles in its fallback always
            // report a value, so they always take the ANSWER rule.
            if(hasValue()) moveRuleList?.firstOrNull { it.ruleType == Component.RuleType.ANSWER }
            else moveRuleList?.firstOrNull { it.ruleType == Component.RuleType.SKIP }
        }
    }
}

/**
 * 적용할 이동규칙이 종료 규칙인지 확인
 * @return 이동규칙 종료 유무
 */
fun TodoComponent.hasEndMoveRule(): Boolean {
    // False when routing is off, when no rule applies, or when the chosen rule's actionType is
    // anything but END.
    return if(!isMoveRuleUse) false else findMoveRule()?.let { it.actionType == Component.RuleActionType.END } ?: false
}

/**
 * 값이 있는지 확인
 * @return 값 존재 여부
 */
fun TodoComponent.hasValue(): Boolean {
    return when(cpntType) {
        // A null valueList returns false from the whole function; the other branches use the same
        // ?: return false pattern for null lists.
        Component.Type.BARCODE -> valueList?.any { !it.isNullOrEmpty() } ?: return false
        Component.Type.CHOICE_SINGLE, Component.Type.CHOICE_MULTI -> choiceValueList?.isNotEmpty() ?: return false
        Component.Type.CHECKLIST -> {
            // Elvis binds tighter than ==, so a null checkValueList returns false and a null
            // checkList compares null with a number, giving false. Example: 3 options with 3
            // checked gives true, with 2 checked false; two empty lists give true.
            if(isRequired == "1") checkList?.size == checkValueList?.size ?: return false
            else checkValueList?.isNotEmpty() ?: return false
        }
        Component.Type.DROPBOX, Component.Type.DROPBOX_PRODUCT, Component.Type.DROPBOX_PRODUCT_FILTERED, Component.Type.DROPBOX_PRODUCT_ALL, Component.Type.DROPBOX_BRAND, Component.Type.DROPBOX_BRAND_FILTERED, Component.Type.DROPBOX_BRAND_ALL -> {
            dropboxValueList?.isNotEmpty() ?: return false
        }
        Component.Type.IMAGE, Component.Type.IMAGE_GUIDE, Component.Type.IMAGE_GUIDE_NORMAL -> {
            // Images flagged DELETE, for example after clearValues, do not count as a value.
            attachImgList?.filter { it.action != Attach.Action.DELETE }?.isNotEmpty() ?: return false
        }
        // Entries whose value is anything other than "1", such as "0", do not count, so a list of
        // all "0" answers is unanswered.
        Component.Type.SIMPLE_CHECKLIST -> (simpleCheckValueList?.any { it.value == "1" }) ?: return false
        Component.Type.TEXT, Component.Type.SIGNATURE -> !value.isNullOrEmpty()
        else -> true
    }
}

/**
 * 값의 유효성 여부 확인
 * @return 유효성 여부
 */
fun TodoComponent.isValueValid(): Boolean {
    return when(cpntType) {
        Component.Type.TEXT -> { // 숫자 전용 입력이고 범위가 지정된 경우 입력 값이 범위 안에 있는지 판단
            // The range check runs only for a non-empty, number-only value with at least one
            // bound. Example: min 1, max 10, value "12" fails, while "12" with no bounds passes.
            if(value?.isNotEmpty() == true && isNumberOnly && hasAnyBound(minValue, maxValue))
                isNumberInRange(minValue, maxValue, value ?: "")
            else true
        }
        Component.Type.CHOICE_SINGLE, Component.Type.CHOICE_MULTI -> { // 객관식 또는 다중 선택 유형에서 기타 항목을 선택한 경우 기타 입력 여부에 따른 유효성 판단
            // Only the first selected item with isEtc "1" is checked; it is valid only with a
            // non-empty etcMemo, and having no such item is valid.
            choiceValueList?.find { it.isEtc == "1" }?.let { !it.etcMemo.isNullOrEmpty() } ?: true
        }
        Component.Type.CHECKLIST -> {
            // A null checkValueList makes the whole check return true.
            isCheckListValid(isRequired == "1", checkValueList ?: return true)
        }
        else -> true
    }
}

/**
 * 숫자 범위 여부 확인
 * @return 숫자 범위 여부
 */
fun isNumberInRange(minNum: Double?, maxNum: Double?, value: String): Boolean {
    // An empty string counts as in range, which is what lets optional empty descriptions pass the
    // callers' range checks.
    if(value.isEmpty()) return true
    val etVal: Double = if(value.contains(',')) {
        try {
            ClientConfig.decimalFormat.parse(value)?.toDouble() ?: return false
        } catch(e: Exception) {
            e.printStackTrace()
            return false
        }
    } else value.toDoubleOrNull() ?: return false

    // Both bounds are inclusive and a null bound leaves that side open. Example: min 0, max 5
    // accepts "5" and rejects "5.1" and "-1".
    if(minNum != null && etVal < minNum) return false
    return maxNum == null || !(etVal > maxNum)
}

/**
 * 체크리스트 유효성 검사(체크리스트 전용)
 * @return 유효성 결과
 */
fun isCheckListValid(isRequired: Boolean, list: List<CheckItem>): Boolean {
    // Stops at the first failing item; an empty list is valid.
    for(item in list) {
        if(isRequired && item.value.isNullOrEmpty()) return false
        // With value "1" and a yes-required picture code, or "0" and a no-required one, the item
        // needs at least one image not flagged DELETE. A null attachImgList makes the chain yield
        // null, and null != false counts as missing.
        val pictureCode = item.pictureCode
        if(pictureCode != null) {
            if((item.value == "1" && pictureCode.isYesRequired() && (item.attachImgList?.filter { it.action != Attach.Action.DELETE }?.isNullOrEmpty() != false))
                || (item.value == "0" && pictureCode.isNoRequired() && (item.attachImgList?.filter { it.action != Attach.Action.DELETE }?.isNullOrEmpty() != false))) return false
        }
        // Items without a descriptionCode skip both the description and the numeric checks below.
        val descriptionCode = item.descriptionCode ?: continue
        if((item.value == "1" && descriptionCode.isYesRequired() && item.description.isNullOrEmpty())
            || (item.value == "0" && descriptionCode.isNoRequired() && item.description.isNullOrEmpty())) return false
        else {
            // 예 응답은 코드 앞부분, 아니오 응답은 코드 뒷부분으로 숫자 입력 규칙을 판단
            val isInRange = if(item.value == "1" && item.numberOnlyCode?.startsWith("YR") == true) {
                // For codes starting with "YR": no bounds passes, a description is range-checked,
                // and an empty description passes only when the yes answer does not require one.
                // Example: "YRNO" with ymin 0, ymax 100 and description "150" fails.
                if(!hasAnyBound(item.yminValue, item.ymaxValue)) true
                else if(!item.description.isNullOrEmpty()) isNumberInRange(item.yminValue, item.ymaxValue, item.description ?: "")
                else !descriptionCode.isYesRequired()
            } else if(item.value == "1" && item.numberOnlyCode?.startsWith("YO") == true) {
                // For codes starting with "YO", the description is range-checked only when a bound
                // exists, and an empty description passes because isNumberInRange accepts empty
                // strings.
                if(hasAnyBound(item.yminValue, item.ymaxValue)) isNumberInRange(item.yminValue, item.ymaxValue, item.description ?: "")
                else true
            } else if(item.value == "0" && item.numberOnlyCode?.endsWith("NR") == true) {
                // Mirrors the "YR" case for "0" answers, using the code's trailing "NR" and the
                // n-prefixed bounds.
                if(!hasAnyBound(item.nminValue, item.nmaxValue)) true
                else if(!item.description.isNullOrEmpty()) isNumberInRange(item.nminValue, item.nmaxValue, item.description ?: "")
                else !descriptionCode.isNoRequired()
            } else if(item.value == "0" && item.numberOnlyCode?.endsWith("NO") == true && hasAnyBound(item.nminValue, item.nmaxValue)) {
                // For a trailing "NO" with at least one bound, the description is range-checked;
                // empty passes.
                isNumberInRange(item.nminValue, item.nmaxValue, item.description ?: "")
            } else true

            if(!isInRange) return false
        }
    }

    return true
}

/**
 * Lets callers skip range checks entirely when neither bound is configured.
 */
fun hasAnyBound(minNum: Double?, maxNum: Double?) = minNum != null || maxNum != null
