package me.obteno.domain.usecase.todo

import javax.inject.Inject
import me.obteno.io.shared.todo.Component.RuleActionType
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.findMoveRule
import me.obteno.io.shared.todo.hasEndMoveRule
import me.obteno.io.shared.todo.isValid
import logging.Logger

class TodoActionEvaluator @Inject constructor(
    private val nextComponentResolver: NextComponentResolver
) {

    data class Response(
        val willRemoveNextButton: Boolean,
        val willAppendNextComponents: Boolean,
        val willChangeEnableNextButton: Boolean,
        val willRemoveAfterComponent: Boolean
    )

    fun evaluate(
        currentComponent: TodoComponent,
        components: List<TodoComponent>?,
        screenComponents: List<TodoComponent>?
    ): Response {

        val isValidComponentResult = currentComponent.isValid()

        /**
         * False when screenComponents is null or empty.
         */
        val isCurrentLast = (screenComponents?.lastOrNull() == currentComponent)

        /**
         * Empty when resolveNext finds no successor for currentComponent.
         */
        val nextCandidates = nextComponentResolver.collectNext(components, currentComponent)
        val isLast = nextCandidates.isEmpty()

        val isEndState = currentComponent.hasEndMoveRule()

        /**
         * If currentComponent is not in the screen list, indexOf gives -1, so itemAfterCurrent
         * becomes the first on-screen item.
         */
        val currentIndex = screenComponents?.indexOf(currentComponent) ?: -1
        val itemAfterCurrent = screenComponents?.getOrNull(currentIndex + 1)

        // END가 아닌 이동 규칙이 하나라도 있는지 여부
        val hasNoEndMoveRule = currentComponent.moveRuleList
            ?.any { it.actionType != RuleActionType.END } == true

        // 전체 컴포넌트 중 마지막 컴포넌트와 ID를 비교한다.
        val lastComponentId = components?.lastOrNull()?.cpntId
        /**
         * Compares by cpntId, not by equality as isCurrentLast does.
         */
        val currentIsLastChainComponent = (lastComponentId == currentComponent.cpntId)

        val hasNextRule = currentComponent.findMoveRule()?.actionType == RuleActionType.NEXT

        // 1. next 버튼 처리 (제거 필요 조건)
        // - 다음 컴포넌트가 없고
        // - END 외의 이동 규칙이 없거나, 끝 상태이거나,
        //   현재가 체인 마지막 컴포넌트이면서 NEXT 규칙이 있는 경우
        val willRemoveNextButton = if (isLast) {
            // With a non-END rule and no END state, the button is removed only when a NEXT rule
            // sits on the last component of the whole list.
            if (hasNoEndMoveRule && !isEndState) {
                // NEXT 규칙이 있고 현재가 체인 마지막 컴포넌트일 때만 버튼 제거
                hasNextRule && currentIsLastChainComponent
            } else {
                // 끝 상태이거나 END 외의 이동 규칙이 없는 경우 → 버튼 제거
                true
            }
        } else {
            false
        }

        val willAppendNextComponents = when {
            isLast -> false
            // Appending needs a successor, the component at the screen's end, and a valid value.
            isCurrentLast -> isValidComponentResult
            else -> false
        }

        val willChangeEnableNextButton = isCurrentLast

        /**
         * True when the component is neither valid nor last on screen, is in an END state, or the
         * item shown after it differs by cpntId from the first candidate, e.g. candidate B while C
         * is displayed.
         */
        val willRemoveAfterComponent = !((isValidComponentResult || isCurrentLast) && !isEndState) ||
                (itemAfterCurrent != null && nextCandidates.firstOrNull()?.cpntId != itemAfterCurrent.cpntId)

        Logger.e("status -> valid : $isValidComponentResult, isCurrentLast : $isCurrentLast, isLast : $isLast, isEndState : $isEndState")
        Logger.e("action -> willRemoveNextButton : $willRemoveNextButton, willAppendNextComponents : $willAppendNextComponents, willChangeEnableNextButton : $isCurrentLast, willRemoveAfterComponent : $willRemoveAfterComponent")

        return Response(
            willRemoveNextButton = willRemoveNextButton,
            willAppendNextComponents = willAppendNextComponents,
            willChangeEnableNextButton = willChangeEnableNextButton,
            willRemoveAfterComponent = willRemoveAfterComponent
        )
    }
}
