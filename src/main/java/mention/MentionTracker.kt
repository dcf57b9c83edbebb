package mention

/** The '@' mention tracker and its mentions, under the package name the board screens import. */
typealias MentionTracker = mentions.MentionTracker

typealias MentionItem = mentions.MentionItem
