package app.template

import me.obteno.io.net.data.SCHTempletFailData

/**
 * A refused template save: [status] is the server's status code ("53002" or "53003"), [items] the
 * schedules the template clashes with, [isLeader] whether it was a group (leader) template and
 * [schType] the template's schedule type.
 */
class TemplateDuplicate(
    val status: String?,
    val items: List<SCHTempletFailData>,
    val isLeader: Boolean,
    val schType: String?
)
