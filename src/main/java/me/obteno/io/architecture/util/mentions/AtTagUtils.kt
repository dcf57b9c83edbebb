/*
 * Builds, finds and renders mention tags embedded in text. buildTag writes the new form,
 * @[[contents||~key:id]]. findTags parses the old or new form into AtTagDto records, using the
 * Pattern chosen by patternFor, and containsTag runs that same pattern as a yes/no check.
 * buildMentionText combines them to turn tags into clickable spans.
 */
package me.obteno.io.architecture.util.mentions

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import callbacks.UserClickCallback
import app.input.Dimens
import me.obteno.io.IOApp
import me.obteno.io.shared.user.UserLegacy
import app.resources2.StringIds
import app.text.AppUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import me.obteno.io.cps.R

object AtTagUtils {

    /**
     * Old form @[[contents]]; group 1 captures the contents and there are no further groups.
     */
    var oldTagPattern = "@\\[\\[([^]|]+)]]"

    /**
     * New form: group 1 is the contents, and groups 2 and 3 hold the first key and id. Groups 4 to
     * 6 hold the last optional ~key:value repeat, so @[[Ann||~userId:42~groupId:7]] gives Ann,
     * userId, 42, ~groupId:7, groupId and 7. Keys and ids must be word characters.
     */
    var newTagPattern = "@\\[\\[([^|\\]]+)[|]{2}~(\\w+):(\\w+)(~(\\w+):(\\w+)){0,}]]"

    /**
     * buildTag joins these pieces, so its output matches newTagPattern only while they keep their
     * current values.
     */
    var tagOpen = "@[["

    var tagClose = "]]"

    var idSeparator = "||"

    var fieldSeparator = "~"

    var keyValueSeparator = ":"


    /**
     * For example, buildTag("Ann", USER, "42") gives @[[Ann||~userId:42]]; contents and id are
     * inserted as they are.
     */
    fun buildTag(contents: String, atTagIdType: AtTagIdType, id: String): String {
        return tagOpen + contents + idSeparator + fieldSeparator + atTagIdType.value +
            keyValueSeparator + id + tagClose
    }

    /**
     * Collects one AtTagDto per non-overlapping match, left to right; input with no match gives an
     * empty list.
     */
    fun findTags(rawInputString: String, tagType: AtTagType): List<AtTagDto> {
        val pattern = patternFor(tagType)
        val matcher = pattern.matcher(rawInputString)
        val atTags = ArrayList<AtTagDto>()
        while (matcher.find()) {
            //GROUP 0 is whole match, 1 is contents of @[[]] bracket
            if (matcher.group() != null) {
                val atTag = AtTagDto()

                atTag.atTagType = tagType

                atTag.match = matcher.group(0)

                if (matcher.group(1) != null) {
                    atTag.contents = matcher.group(1)
                }

                // The old pattern has only group 1, so these checks skip groups 2 to 6 for it;
                // optional groups that did not match return null and leave the field at its
                // default.
                if (matcher.groupCount() >= 2) {
                    if (matcher.group(2) != null) {
                        // A key that names no AtTagIdType leaves this null.
                        atTag.atTagIdType = AtTagIdType.fromValue(matcher.group(2))
                    }
                }

                if (matcher.groupCount() >= 3) {
                    if (matcher.group(3) != null) {
                        atTag.id = matcher.group(3)
                    }
                }

                if (matcher.groupCount() >= 4) {
                    if (matcher.group(4) != null) {
                        // subMatch keeps the leading '~', as in ~groupId:7.
                        atTag.subMatch = matcher.group(4)
                    }
                }

                if (matcher.groupCount() >= 5) {
                    if (matcher.group(5) != null) {
                        atTag.subAtTagIdType = AtTagIdType.fromValue(matcher.group(5))
                    }
                }

                if (matcher.groupCount() >= 6) {
                    if (matcher.group(6) != null) {
                        atTag.subId = matcher.group(6)
                    }
                }

                atTags.add(atTag)
            }
        }
        return atTags
    }

    /**
     * OLD and null both select the old pattern; each call compiles the current var value afresh.
     */
    fun patternFor(tagType: AtTagType?): Pattern {
        return if (tagType === AtTagType.NEW) {
            Pattern.compile(
                newTagPattern
            )
        } else {
            Pattern.compile(
                oldTagPattern
            )
        }
    }

    enum class AtTagIdType {

        USER("userId"),
        WORKPLACE("workplaceId"),
        GROUP("groupId");

        val value: String

        constructor(value: String) {
            this.value = value
        }

        companion object {
            /**
             * Exact, case-sensitive scan over the constants; returns null when nothing matches.
             */
            fun fromValue(value: String): AtTagIdType? {
                for (e in values()) {
                    if (e.value == value) {
                        return e
                    }
                }
                return null
            }
        }
    }

    enum class AtTagType {
        OLD, NEW
    }

    fun buildMentionText(
        str: String,
        isUnreadSpecificImage: Boolean = false,
        callback: UserClickCallback,
    ): SpannableStringBuilder {
        val unreadMessageIndicator =
            AppUtils.wrapParentheses(IOApp.getLocalizedContext().getString(R.string.unread))
        val spannableStringBuilder = if (isUnreadSpecificImage) {
            SpannableStringBuilder("$str $unreadMessageIndicator")
        } else {
            SpannableStringBuilder(str)
        }

        // Computed on every call but only used when the marker was appended.
        val unreadMessageStartIndex = spannableStringBuilder.indexOf(unreadMessageIndicator)
        val unreadMessageEndIndex = unreadMessageStartIndex + unreadMessageIndicator.length
        if (isUnreadSpecificImage) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(IOApp.themeColor12),
                unreadMessageStartIndex,
                unreadMessageEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(Dimens.tagTextSize()),
                unreadMessageStartIndex,
                unreadMessageEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (containsTag(str, AtTagType.NEW)) {
            val mentionTags = findTags(str, AtTagType.NEW)
            // Each replacement changes the text length, so every tag is located again in the
            // current text; indexOf takes the first remaining occurrence, so identical tags are
            // replaced one after another.
            for (atTagDto in mentionTags) {
                val ss = SpannableString("@${atTagDto.contents}")
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // A tag without an id ignores clicks.
                        atTagDto.id?.let {
                            callback.onMentionClick(UserLegacy(it))
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = IOApp.themeColor33
                        ds.isUnderlineText = false
                    }
                }
                ss.setSpan(clickableSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.replace(
                    spannableStringBuilder.toString().indexOf(atTagDto.match),
                    spannableStringBuilder.toString().indexOf(atTagDto.match) + atTagDto.match.length,
                    ss
                )
            }
        }
        return spannableStringBuilder
    }

    /**
     * True when the pattern matches anywhere in contents; a null tagType checks the old form.
     */
    fun containsTag(contents: String, tagType: AtTagType?): Boolean {
        val pattern: Pattern = patternFor(tagType)
        val matcher: Matcher = pattern.matcher(contents)
        return matcher.find()
    }
}
