package me.obteno.domain.usecase.todo

import javax.inject.Inject
import me.obteno.domain.ext.me.obteno.io.shared.todo.MoveRule
import me.obteno.io.shared.todo.Component.RuleActionType.END
import me.obteno.io.shared.todo.Component.RuleActionType.LINKED
import me.obteno.io.shared.todo.Component.RuleActionType.NEXT
import me.obteno.io.shared.todo.Component.RuleType
import me.obteno.io.shared.todo.Component.Type
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.hasValue
import me.obteno.io.shared.todo.isValid
import me.obteno.io.shared.todo.isValueValid

class NextComponentResolver @Inject constructor() {
    fun resolveNext(
        remainComponents: List<TodoComponent>,
        component: TodoComponent?
    ): TodoComponent? {

        // 1. 이동 규칙을 사용하는 경우: remain 중에서 규칙 타겟 검색
        if (component != null && component.isMoveRuleUse) {
            return resolveByRule(remainComponents, component)
        }
        // 2. 기준 컴포넌트가 없는 경우 (초기 상태): 첫 번째 컴포넌트
        if (component == null) {
            return remainComponents.firstOrNull()
        }
        // 3. 현재 컴포넌트가 유효하게 값 입력이 끝난 상태면 > 다음 것으로 넘어가 !
        if (component.isValid()) {
            return remainComponents.firstOrNull()
        }
        return null
    }

    /**
     * 규칙(MoveRule)에 따라서 적용될 컴포넌트를 가져오는 로직
     */
    fun resolveByRule(
        remainComponents: List<TodoComponent>,
        component: TodoComponent
    ): TodoComponent? {

        // 1. 선택형 컴포넌트 (Choice/Dropbox) - 값이 있으면 선택 항목 규칙, 없으면 기본 이동 처리
        if (component.cpntType == Type.CHOICE_SINGLE) {
            if (component.hasValue()) {
                // Single choice uses only the first selected value; a selection with no matching
                // rule yields null.
                val selectedItem = component.choiceValueList?.firstOrNull() ?: return null
                val rule = component.moveRuleList?.find { it.baseRuleValue == selectedItem.choiceId }
                return applyRule(remainComponents, rule ?: return null)
            }
            return resolveWithoutValue(remainComponents, component)
        }

        // Multi-select dropboxes fall through to the ANSWER/SKIP handling below.
        if (component.cpntType == Type.DROPBOX && !component.isMultipleSelectionUse) {
            if (component.hasValue()) {
                val selectedItem = component.dropboxValueList?.firstOrNull() ?: return null
                val rule = component.moveRuleList?.find { it.baseRuleValue == selectedItem.dropboxId }
                return applyRule(remainComponents, rule ?: return null)
            }
            return resolveWithoutValue(remainComponents, component)
        }

        // 2. 일반 컴포넌트: 값이 있으면 ANSWER, 없으면 SKIP 규칙
        val targetRuleType = if (component.hasValue()) RuleType.ANSWER else RuleType.SKIP
        val rule = component.moveRuleList?.find { it.ruleType == targetRuleType } ?: return null

        return applyRule(remainComponents, rule)
    }

    /**
     * 값이 없는 선택형 컴포넌트에 대한 기본 이동 처리
     */
    private fun resolveWithoutValue(
        remainComponents: List<TodoComponent>,
        component: TodoComponent
    ): TodoComponent? {
        // 선택적(0) 컴포넌트인 경우 Skip 규칙 찾기, 없으면 그냥 다음 것 가져오기
        if (component.isRequired != "0") return null

        val rule = component.moveRuleList?.find { it.ruleType == RuleType.SKIP }
        // With no SKIP rule, an optional empty choice simply moves to the next remaining item.
        return if (rule != null) applyRule(remainComponents, rule) else remainComponents.firstOrNull()
    }

    /**
     * 결정된 규칙을 실행하여 실제 대상 컴포넌트를 반환합니다.
     */
    private fun applyRule(
        remainComponents: List<TodoComponent>,
        rule: MoveRule
    ): TodoComponent? {
        return when (rule.actionType) {
            NEXT -> remainComponents.firstOrNull() // 바로 다음 남은 것
            // A LINKED target must be among the remaining items; a target earlier in the list
            // yields null.
            LINKED -> remainComponents.find { it.cpntId == rule.connectionId } // 특정 ID 연결
            END -> null // 종료
            else -> null
        }
    }

    /**
     * 연속된 컴포넌트 타겟들을 수집합니다.
     * @param components 전체 컴포넌트 리스트
     * @param currentComponent 현재 기준 컴포넌트 (null이면 처음부터)
     * @return 결정된 다음 컴포넌트들의 리스트
     */
    fun collectNext(
        components: List<TodoComponent>?,
        currentComponent: TodoComponent?
    ): List<TodoComponent> {
        val allComponents = components ?: return emptyList()
        // An absent current component gives indexOf -1, so the search starts at 0, the same as
        // null.
        val startIndex = if(currentComponent == null) 0 else allComponents.indexOf(currentComponent) + 1
        val targetComponents = mutableListOf<TodoComponent>()

        // 남은 컴포넌트 추출 (currentComponent 이후)
        var remaining = allComponents.subList(startIndex, allComponents.size)

        // resolveNext는 TodoComponent?를 반환하므로, 다음 남은 리스트로 넘어가려면 어떤 컴포넌트를 선택했는지 알아야 함
        var nextProcessor: TodoComponent? = currentComponent

        // 값이 입력된 컴포넌트가 연쇄적으로 이어지는 동안 반복
        while (true) {
            // The first target is always collected, even if incomplete; the chain stops after the
            // first one lacking a valid value.
            val next = resolveNext(remaining, nextProcessor) ?: break
            targetComponents.add(next)

            // 다음 요소로 넘어갈 준비
            val nextIndexInRemaining = remaining.indexOf(next)
            // Each step searches only the items after the chosen one, so the list is scanned
            // forward at most once.
            remaining = remaining.subList(nextIndexInRemaining + 1, remaining.size)
            nextProcessor = next

            // 현재 처리한 노드에 값이 있고 유효해야만 그 다음을 계속 찾는다
            val isProcessorComplete = nextProcessor != null && nextProcessor.hasValue() && nextProcessor.isValueValid()

            if (!isProcessorComplete) {
                break
            }
        }

        return targetComponents
    }
}
