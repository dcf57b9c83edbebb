package me.obteno.io.shared

import me.obteno.io.shared.group.Group
import java.io.Serializable

/**
 * A group in the organisation tree: its parent's id, whether the viewer manages it, whether it
 * is picked, and its child nodes. A node without a parent is the root.
 */
class GroupNode(
    var group: Group,
    var isSelected: Boolean = false
) : Serializable {

    var isManaged: Boolean = false

    var parentId: String? = null

    /**
     * Whether the node's children are shown under it in a tree list; a list starts with every
     * node open.
     */
    var isExpand: Boolean = true

    val children: MutableList<GroupNode> = mutableListOf()

    val isRoot: Boolean
        get() = parentId.isNullOrEmpty()

    val isLeaf: Boolean
        get() = children.isEmpty()

    /**
     * A child already there (same group id) is replaced, so refreshing a subtree does not
     * duplicate it.
     */
    fun addChild(node: GroupNode) {
        val index = children.indexOfFirst { it.group.groupId == node.group.groupId }
        if (index >= 0) {
            children[index] = node
        } else {
            children.add(node)
        }
        node.parentId = group.groupId
    }

    fun removeChild(node: GroupNode) {
        children.removeAll { it.group.groupId == node.group.groupId }
    }

    /**
     * Children in name order.
     */
    fun sortChildren() {
        children.sortBy { it.group.groupName.orEmpty() }
    }

    /**
     * The levels under the node counted on from [depth]: [depth] for a node with no children, one
     * more for each level below it.
     */
    fun getHeight(depth: Int): Int =
        children.maxOfOrNull { it.getHeight(depth + 1) } ?: depth

    /**
     * Opens a closed node, closes an open one.
     */
    fun toggle() {
        isExpand = !isExpand
    }

    /**
     * A copy with the same parent and children, and the given group, selection, managed flag and
     * open state.
     */
    fun copyNode(
        group: Group = this.group,
        isSelected: Boolean = this.isSelected,
        isManaged: Boolean = this.isManaged,
        isExpand: Boolean = this.isExpand
    ): GroupNode {
        val copy = GroupNode(group, isSelected)
        copy.isManaged = isManaged
        copy.isExpand = isExpand
        copy.parentId = parentId
        copy.children.addAll(children)
        return copy
    }
}
