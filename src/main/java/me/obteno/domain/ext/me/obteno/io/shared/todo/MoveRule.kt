/*
 * Holds one move rule mapped from JSON: its id, three Component enum kinds, a base value kept as a
 * string, and a connection id.
 */
package me.obteno.domain.ext.me.obteno.io.shared.todo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.shared.todo.Component

data class MoveRule(
    @SerializedName("moveRuleId")
    val moveRuleId: String? = null,

    @SerializedName("ruleType")
    val ruleType: Component.RuleType? = null,

    @SerializedName("actionType")
    val actionType: Component.RuleActionType? = null,

    @SerializedName("moveRule")
    val moveRule: Component.RuleMoveRuleType? = null,

    @SerializedName("baseRuleValue")
    val baseRuleValue: String? = null,

    @SerializedName("connectionId")
    val connectionId: String? = null

) : Serializable
