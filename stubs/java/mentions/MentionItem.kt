/*
 * Replaces the mentions library's MentionItem, which no registry serves: one @mention inserted in a
 * text field (who, where in the text, how it reads). The app's mention classes implement it.
 */
package mentions

interface MentionItem {
    var userId: String?
    var start: Int
    var length: Int
    var displayName: String?
    var tag: String

    /** The mention as it reads in the text: "@" and the display name. */
    val mentionName: String
        get() = "@" + (displayName ?: "")

    /** The length of [mentionName] in the text. */
    val mentionLength: Int
        get() = mentionName.length
}
