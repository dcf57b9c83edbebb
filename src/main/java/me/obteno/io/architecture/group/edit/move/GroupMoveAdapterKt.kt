/*
 * Adds or removes the rows for a group's descendants. Adding flattens the subtree depth-first,
 * each parent ahead of its children. Removing deletes the rows of every child at any depth,
 * matched by group id.
 */
package me.obteno.io.architecture.group.edit.move

import me.obteno.io.shared.GroupNode

fun addChildren(list: MutableList<GroupMoveAdapter.UiModel>, item: GroupNode, targetGroupNode: GroupNode) {
    addChildrenRecursive(
        list,
        item,
        targetGroupNode
    )
}

// 하위 그룹 전체를 펼친 상태로 재귀적으로 목록에 추가합니다.
fun addChildrenRecursive(list: MutableList<GroupMoveAdapter.UiModel>, parent: GroupNode, targetGroupNode: GroupNode) {
    for (child in parent.children) {
        // Every descendant row is added expanded, so the whole subtree shows at once.
        list.add(GroupMoveAdapter.UiModel.GroupUiModel(child.copyNode(isExpand = true), targetGroupNode))
        if(child.isLeaf.not())
            addChildrenRecursive(list, child, targetGroupNode)
    }
}

fun MutableList<GroupMoveAdapter.UiModel>.removeChildren(parent: GroupNode) {
    removeAll {
        it is GroupMoveAdapter.UiModel.GroupUiModel && parent.children.any { child -> it.getGroupId3() == child.group.groupId }
    }
    for (child in parent.children) {
        removeChildren(child)
    }
}
