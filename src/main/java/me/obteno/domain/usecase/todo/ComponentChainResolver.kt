package me.obteno.domain.usecase.todo

import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.clearValues

class ComponentChainResolver(
    private val nextResolver: NextComponentResolver
) {
    fun resolveNext(
        remainComponents: List<TodoComponent>,
        component: TodoComponent?
    ): TodoComponent? {
        return nextResolver.resolveNext(remainComponents, component)
    }

    /**
     * 분기 규칙에 의해 도달 불가능한 컴포넌트를 찾아 값을 정리한다.
     *
     * 이 함수는 side-effect가 있습니다 — 도달 불가능한 컴포넌트들의 값을 정리합니다.
     *
     * @return 전달한 리스트 객체 자체. null이면 빈 리스트.
     */
    fun pruneUnreachable(components: List<TodoComponent>?): List<TodoComponent> {
        val allComponents = components ?: return emptyList()

        val reachable = mutableListOf<TodoComponent>()
        // 처음부터 resolveNext를 반복 호출해 도달 가능한 컴포넌트를 모은다.
        var cursor: List<TodoComponent> = components
        var current: TodoComponent? = null

        while (true) {
            // Starting from a null current returns the first component, then follows rules or
            // validity until nothing resolves.
            current = resolveNext(cursor, current) ?: break
            reachable.add(current)
            // Narrowing to the items after the match keeps each step moving forward, so the loop
            // ends even if rules point backward.
            cursor = cursor.subList(cursor.indexOf(current) + 1, cursor.size)
        }

        // Membership uses equality, so an item equal to a reachable one is never cleared.
        allComponents.filter { it !in reachable }.forEach { it.clearValues() }

        // 전달받은 리스트를 그대로 반환한다.
        return components
    }
}
