/*
 * Sorts DropboxItem values by ascending dropboxIdx, with compareValues giving the negative, zero
 * or positive result.
 */
package me.obteno.io.architecture.todo

import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem

class DropboxIndexComparator : Comparator<DropboxItem> {
    override fun compare(obj1: DropboxItem, obj2: DropboxItem): Int {
        return compareValues(obj1.dropboxIdx,
            obj2.dropboxIdx
        )
    }
}
