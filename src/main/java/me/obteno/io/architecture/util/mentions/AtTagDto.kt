/*
 * Serializable holder for one parsed mention tag: the matched text, its display contents, and a
 * primary and optional secondary id, each with its kind.
 */
package me.obteno.io.architecture.util.mentions

import java.io.Serializable

class AtTagDto : Serializable {
    var atTagType: AtTagUtils.AtTagType? = null

    var id: String? = null
    var subId: String? = null
    var atTagIdType: AtTagUtils.AtTagIdType? = null
    var subAtTagIdType: AtTagUtils.AtTagIdType? = null

    var match: String = ""
    var subMatch: String? = null
    var contents: String = ""
}
