package me.obteno.io.architecture.document.select.group

import me.obteno.io.shared.document.DocumentGroup

/**
 * Comparator for [DocumentGroup]::order
 */
class OtherOrderComparator : Comparator<DocumentGroup> {
    override fun compare(a: DocumentGroup, b: DocumentGroup): Int {
        return compareValues(a.order, b.order)
    }
}
