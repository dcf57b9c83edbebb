package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.CheckItem
import me.obteno.io.shared.todo.Component

/**
 * Every constructor parameter except simpleCheckValueList must be passed explicitly, even when
 * null, because only that one has a default.
 */
data class TodoAnswer(@SerializedName("workTaskInfo")   val workTaskInfo: TodoTaskResult?,//todo_task_結果
                      @SerializedName("reportInfo") val reportInfo: TodoTaskReport?,//todo_task_結果
                      @SerializedName("value") val value: String?,//todo value
                      @SerializedName("valueList") val valueList: List<String>?,//todo value list
                      @SerializedName("attachImage") val attachImage: AttachImage?,//component image
                      @SerializedName("match") val match: String?,
                      @SerializedName("attachImgList") val attachImgList: List<AttachImage>?,//component image list
                      @SerializedName("checkValueList") var checkValueList: List<CheckItem>?,//todo check list
                      @SerializedName("simpleCheckValueList") var simpleCheckValueList: List<CheckItem>? = null,//todo check list
                      @SerializedName("choiceId") val choiceId : String?,
                      @SerializedName("choiceName") val choiceName : String?,
                      @SerializedName("choiceIdx") val choiceIdx : Int?,          // 제출폼 내에서 항목 인덱스
                      @SerializedName("isEtc")  val isEtc: String?,               // 기타(직접입력) 항목
                      @SerializedName("totalCount")  val totalCount: Int?,
                      @SerializedName("selectCount")  val selectCount: Int?,
                      @SerializedName("selectRate")  val selectRate: Double?,
                      @SerializedName("dropboxId")  val dropboxId: String?,
                      @SerializedName("dropboxName")  val dropboxName: String?
): Serializable {
    // These properties are declared in the body, so equals, hashCode, toString and copy leave them
    // out, and a copy starts with them back at null or false.
    var actionType : Component.RuleActionType? = null
    var moveComponentId : String? = null
    var moveComponentName : String? = null
    var moveComponentIndex : Int? = null
    var top: Boolean = false
    var bottom: Boolean = false
}
