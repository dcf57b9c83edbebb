package me.obteno.domain.usecase.todo

import me.obteno.io.shared.todo.Component.RuleActionType
import me.obteno.io.shared.todo.Component.RuleType
import me.obteno.io.shared.todo.Component.Type
import me.obteno.io.shared.todo.TodoComponent

/**
 * Holds no state; each call reads and writes only the components passed in.
 */
class MoveRuleResolver {

    /**
     * Returns the same list instance it was given. Rule targets are looked up only inside this
     * list, so a connectionId with no matching cpntId leaves the target fields null. Components
     * whose isMoveRuleUse is false are left untouched.
     */
    fun resolveMoveRules(components: List<TodoComponent>): List<TodoComponent> {
        components.forEach { component ->
            if (component.isMoveRuleUse) {
                when (component.cpntType) {
                    Type.CHOICE_SINGLE -> {
                        // A null choiceList skips the per-choice rules. For each choice, only the
                        // first rule whose baseRuleValue equals its choiceId is used.
                        component.choiceList?.forEach { choice ->
                            val rule = component.moveRuleList?.find {
                                it.baseRuleValue == choice.choiceId
                            }
                            if (rule != null) {
                                val cpnt = components.find {
                                    it.cpntId == rule.connectionId
                                }
                                // The action type is copied even when no target is found. The move
                                // fields are set for every action type, so non-linked rules still
                                // get the target's values or nulls. Example: a rule with a
                                // connectionId equal to component X's cpntId gives the choice X's
                                // id, cpntDesc and cpntIdx.
                                choice.actionType = rule.actionType
                                choice.moveComponentId = cpnt?.cpntId
                                choice.moveComponentName = cpnt?.cpntDesc
                                choice.moveComponentIndex = cpnt?.cpntIdx
                            }
                        }
                        // The skip rule is resolved only when isRequired is exactly "0". Any other
                        // value leaves the skip fields as they were.
                        if (component.isRequired == "0") {
                            val skipRule  = component.moveRuleList?.find {
                                it.ruleType == RuleType.SKIP
                            }
                            if (skipRule != null) {
                                val cpnt = components.find {
                                    it.cpntId == skipRule.connectionId
                                }
                                // The skip action type is always recorded, but the skip target
                                // fields are written only for LINKED. For other action types, any
                                // earlier target values remain.
                                component.skipMoveRuleActionType = skipRule.actionType
                                if (skipRule.actionType == RuleActionType.LINKED) {
                                    component.skipMoveRuleComponentId = cpnt?.cpntId
                                    component.skipMoveRuleComponentIndex = cpnt?.cpntIdx
                                    component.skipMoveRuleComponentName = cpnt?.cpntDesc
                                }
                            }
                        }
                    }
                    Type.DROPBOX -> {
                        // Single selection works like CHOICE_SINGLE, except that options are
                        // matched by dropboxId instead of choiceId.
                        if (!component.isMultipleSelectionUse) {
                            component.dropboxList?.forEach { dropbox ->
                                val rule = component.moveRuleList?.find {
                                    it.baseRuleValue == dropbox.dropboxId
                                }
                                if (rule != null) {
                                    val cpnt = components.find {
                                        it.cpntId == rule.connectionId
                                    }
                                    dropbox.actionType = rule.actionType
                                    dropbox.moveComponentId = cpnt?.cpntId
                                    dropbox.moveComponentName = cpnt?.cpntDesc
                                    dropbox.moveComponentIndex = cpnt?.cpntIdx
                                }
                            }
                            // As in CHOICE_SINGLE, only components whose isRequired is exactly "0"
                            // get a skip rule.
                            if (component.isRequired == "0") {
                                val skipRule  = component.moveRuleList?.find {
                                    it.ruleType == RuleType.SKIP
                                }
                                if (skipRule != null) {
                                    val cpnt = components.find {
                                        it.cpntId == skipRule.connectionId
                                    }
                                    component.skipMoveRuleActionType = skipRule.actionType
                                    if (skipRule.actionType == RuleActionType.LINKED) {
                                        component.skipMoveRuleComponentId = cpnt?.cpntId
                                        component.skipMoveRuleComponentIndex = cpnt?.cpntIdx
                                        component.skipMoveRuleComponentName = cpnt?.cpntDesc
                                    }
                                }
                            }
                        } else {
                            //resolve global answer and skip rule
                            val answerRule = component.moveRuleList?.find {
                                it.ruleType == RuleType.ANSWER
                            }
                            // With multiple selection, per-option rules are not read; only the
                            // first ANSWER rule applies to every answer. The target is looked up
                            // only when the action is LINKED.
                            if (answerRule != null) {
                                component.answerMoveRuleActionType = answerRule.actionType
                                if (answerRule.actionType == RuleActionType.LINKED) {
                                    val cpnt = components.find {
                                        it.cpntId == answerRule.connectionId
                                    }
                                    component.answerMoveRuleComponentId = cpnt?.cpntId
                                    component.answerMoveRuleComponentIndex = cpnt?.cpntIdx
                                    component.answerMoveRuleComponentName = cpnt?.cpntDesc
                                }
                            }
                            val skipRule  = component.moveRuleList?.find {
                                it.ruleType == RuleType.SKIP
                            }
                            // Unlike the single-selection and single-choice branches, this skip
                            // rule is resolved whatever isRequired holds.
                            if (skipRule != null) {
                                val cpnt = components.find {
                                    it.cpntId == skipRule.connectionId
                                }
                                component.skipMoveRuleActionType = skipRule.actionType
                                if (skipRule.actionType == RuleActionType.LINKED) {
                                    component.skipMoveRuleComponentId = cpnt?.cpntId
                                    component.skipMoveRuleComponentIndex = cpnt?.cpntIdx
                                    component.skipMoveRuleComponentName = cpnt?.cpntDesc
                                }
                            }
                        }
                    }
                    else -> {
                        //resolve global answer and skip rule
                        val answerRule = component.moveRuleList?.find {
                            it.ruleType == RuleType.ANSWER
                        }
                        // Every type other than CHOICE_SINGLE and DROPBOX goes through here and is
                        // treated the same as a multiple-selection dropbox.
                        if (answerRule != null) {
                            component.answerMoveRuleActionType = answerRule.actionType
                            if (answerRule.actionType == RuleActionType.LINKED) {
                                val cpnt = components.find {
                                    it.cpntId == answerRule.connectionId
                                }
                                component.answerMoveRuleComponentId = cpnt?.cpntId
                                component.answerMoveRuleComponentIndex = cpnt?.cpntIdx
                                component.answerMoveRuleComponentName = cpnt?.cpntDesc
                            }
                        }
                        val skipRule  = component.moveRuleList?.find {
                            it.ruleType == RuleType.SKIP
                        }
                        // A component may have both an answer target and a skip target. Each is
                        // set separately, from the first rule of its type.
                        if (skipRule != null) {
                            val cpnt = components.find {
                                it.cpntId == skipRule.connectionId
                            }
                            component.skipMoveRuleActionType = skipRule.actionType
                            if (skipRule.actionType == RuleActionType.LINKED) {
                                component.skipMoveRuleComponentId = cpnt?.cpntId
                                component.skipMoveRuleComponentIndex = cpnt?.cpntIdx
                                component.skipMoveRuleComponentName = cpnt?.cpntDesc
                            }
                        }
                    }
                }
            }
        }
        // Callers receive the same mutated list, so holding the input reference also gives them
        // the resolved values.
        return components
    }
}
