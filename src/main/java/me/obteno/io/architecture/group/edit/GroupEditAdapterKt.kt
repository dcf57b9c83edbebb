/*
 * Expands and collapses a flat list of group rows by walking a GroupNode's children recursively
 * and depth-first.
 */
package me.obteno.io.architecture.group.edit

import me.obteno.io.shared.GroupNode

fun addChildren(list: MutableList<GroupEditAdapter.UiModel>, node: GroupNode) {
    for (child in node.children) {
        // Each added descendant is marked expanded, matching its shown subtree.
        list.add(GroupEditAdapter.UiModel.GroupUiModel(child.copyNode(isExpand = true)))
        if (!child.isLeaf) {
            addChildren(list, child)
        }
    }
}

fun removeChildren(list: MutableList<GroupEditAdapter.UiModel>, parent: GroupNode) {
    // Matches by group id anywhere in the list, not only below the parent.
    list.removeAll { item ->
        item is GroupEditAdapter.UiModel.GroupUiModel &&
                parent.children.any { item.groupId == it.group.groupId }
    }

    for (child in parent.children) {
        removeChildren(list, child)
    }
}
