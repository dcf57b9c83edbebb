package me.obteno.io.shared.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxFilterItem
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import me.obteno.domain.ext.me.obteno.io.shared.todo.MoveRule
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage

/**
 * 공통 컴포넌트 정보
 **/
class TodoComponent : Serializable {
    /**
     * Only fields marked with Expose are written when Gson is built to exclude fields without
     * Expose, so cpntIdx, picCameraOnly, choiceList, isRequired, isAI and guideImg are left out of
     * that output.
     */
    @SerializedName("cpntId")
    @Expose @JvmField var cpntId: String? = null // CPNT_ID

    @SerializedName("cpntIdx")
    @JvmField var cpntIdx: Int? = null // CPNT_IDX

    /**
     * Deserialization leaves this null when the incoming name matches no Component.Type constant,
     * so callers must handle null even for known components.
     */
    @SerializedName("cpntType")
    @Expose @JvmField var cpntType: Component.Type? = null // CPNT_TYPE

    /**
     * Kept as Double so fractional limits survive parsing, while the entered answer itself is held
     * as text in value.
     */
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
     * The ValueList fields hold the chosen answers, apart from the option lists they are picked
     * from.
     */
    @SerializedName("choiceValueList")
    @Expose @JvmField var choiceValueList: List<ChoiceItem>? = null

    // 체크박스 항목
    @SerializedName("checkList")
    @Expose @JvmField var checkList: List<CheckItem>? = null // CHECK_LIST

    @SerializedName("checkValueList")
    @Expose @JvmField var checkValueList: List<CheckItem>? = null

    // 간편체크 항목
    @SerializedName("simpleCheckList")
    @Expose @JvmField var simpleCheckList: List<CheckItem>? = null // SIMPLE_CHECK_LIST

    @SerializedName("simpleCheckValueList")
    @Expose @JvmField var simpleCheckValueList: List<CheckItem>? = null

    // 사전정의(DROPBOX) 항목
    @SerializedName("dropboxList")
    @Expose @JvmField var dropboxList: List<DropboxItem>? = null // DROP_BOX_LIST

    @SerializedName("dropboxFilterList")
    @Expose @JvmField var dropboxFilterList: List<DropboxFilterItem>? = null // DROP_BOX_FILTER_LIST

    @SerializedName("dropboxValueList")
    @Expose @JvmField var dropboxValueList: List<DropboxItem>? = null

    // 이동규칙
    @SerializedName("moveRuleList")
    @Expose @JvmField var moveRuleList: List<MoveRule>? = null

    /**
     * A missing key leaves the default false in place when Gson builds the object through a
     * no-argument constructor.
     */
    @SerializedName("isMoveRuleUse")
    @Expose @JvmField var isMoveRuleUse = false

    @SerializedName("cpntDesc")
    @Expose @JvmField var cpntDesc: String? = null

    @SerializedName("isMultipleSelectionUse")
    @Expose @JvmField var isMultipleSelectionUse = false

    /**
     * These move rule fields carry no SerializedName or JvmField and are not Expose, so they are
     * excluded from Expose-only JSON and exist as getters and setters to Java.
     */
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

    @SerializedName("value")
    @Expose @JvmField var value: String? = null

    /**
     * Mutable so answers can be added in place, unlike the read-only option lists above.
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
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = -108L
    }
}
