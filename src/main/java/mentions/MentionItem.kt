package mentions

/**
 * A user mentioned in a text field: who (userId), the text shown for them (displayName), where
 * that text sits in the field (start, length) and the tag it is sent as.
 */
interface MentionItem {
    var userId: String?
    var start: Int
    var length: Int
    var displayName: String?
    var tag: String
}
