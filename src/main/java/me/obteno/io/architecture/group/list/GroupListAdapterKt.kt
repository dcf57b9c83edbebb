/*
 * Turns a group's subtree into flat rows and removes those rows again, so that toggleGroup can
 * expand or collapse a group.
 */
package me.obteno.io.architecture.group.list

import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel
import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.GroupUiModel
import me.obteno.io.shared.GroupNode

fun MutableList<UiModel>.addDescendants(node: GroupNode) = this.appendDescendants(node)

fun MutableList<UiModel>.removeDescendants(node: GroupNode) = this.removeChildEntries(node)

/**
 * Adds children depth first, each followed by its own subtree, and recurses into every non-leaf
 * child whatever its expanded state. Each row's node comes from copyNode(isManaged = true).
 */
private fun MutableList<UiModel>.appendDescendants(node: GroupNode) {
    for (child in node.children) {
        add(
            GroupUiModel(
                child.copyNode(isManaged = true)
            )
        )
        if (child.isLeaf.not()) {
            appendDescendants(child)
        }
    }
}

/**
 * Drops rows whose id matches a direct child, then repeats for each child, so rows at every level
 * below the node are removed.
 */
private fun MutableList<UiModel>.removeChildEntries(node: GroupNode) {
    removeAll { it is GroupUiModel && node.children.map { childNode -> it.getId() == childNode.group.groupId }.contains(true) }
    node.children.forEach {
        removeChildEntries(it)
    }
}
