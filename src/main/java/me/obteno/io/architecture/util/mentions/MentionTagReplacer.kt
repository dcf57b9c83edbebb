/*
 * Rewrites tracked mentions in text as new-form user tags. It first builds each mention's tag from
 * its name minus the first character and its userId, and stores the tag on the mention. Then, in
 * tracker order, it replaces each mention's first occurrence in the text with that tag.
 */
package me.obteno.io.architecture.util.mentions

import mentions.MentionTracker

class MentionTagReplacer {

    fun replaceMentionsWithTags(contents: String, mentions: MentionTracker): String {
        for (f in mentions.insertedMentions) {
            // Drops the first character, so "@Ann" becomes Ann inside the tag.
            val contents = f.mentionName.substring(1, f.mentionName.length)
            f.tag = AtTagUtils.buildTag(contents, AtTagUtils.AtTagIdType.USER, f.userId.orEmpty())
        }

        if (mentions.insertedMentions.isNotEmpty()) {
            var priorTag = ""
            var contentModified = contents
            var priorMentionName = ""
            for (f in mentions.insertedMentions) {
                // The previous mention's values are read but not used.
                priorTag.length
                priorMentionName.length
                val startIndex: Int = contentModified.indexOf(f.mentionName)
                // endIndex is inclusive: a start of 4 with mentionLength 4 gives the range 4..7.
                val endIndex: Int = startIndex + f.mentionLength - 1
                // Only replace when the text at the found position is the mention itself.
                if (contentModified.slice(startIndex..endIndex) == f.mentionName) {
                    contentModified =
                        contentModified.replaceRange((startIndex..endIndex), f.tag).toString()
                }
                priorTag = f.tag
                priorMentionName = f.mentionName
            }

            return contentModified
        }
        return contents
    }
}
