/*
 * Holds one choice of a question for Gson mapping, plus fields naming another component and a
 * Component.RuleActionType.
 */
package me.obteno.io.shared.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChoiceItem(
    @SerializedName(value = "choiceIdx")
    var choiceIdx: Int? = null,
    @SerializedName(value = "choiceId")
    @Expose
    var choiceId: String? = null,
    @SerializedName(value = "choiceName")
    var choiceName: String? = null,
    @SerializedName(value = "isEtc")
    @Expose
    var isEtc: String? = null,
    @SerializedName(value = "etcMemo")
    @Expose
    var etcMemo: String? = null
) : Serializable {

    var moveComponentId: String? = null
    var actionType: Component.RuleActionType? = null
    var moveComponentIndex: Int? = null
    var moveComponentName: String? = null

    companion object {
        private const val serialVersionUID = -175014843540L
    }
}
