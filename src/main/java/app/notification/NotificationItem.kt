/*
 * Wraps a notification record for display, deriving a colored message, a reformatted date and
 * simple flags on each access. The message getter rewrites mention markers for certain cases. It
 * then highlights each bracketed segment of unread messages, or hands read messages to a coloring
 * helper.
 */
package app.notification

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.datetime.DateTimeUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.notification.NOTIFICATION
import app.text.AppUtils
import unnamed.ShopLogger

/**
 * ui. 용 아이템
 */
data class NotificationItem(val item:NOTIFICATION) {

    /**
     * Recomputed on every read; returns null when the record has no message.
     */
    val highlightedMessage:CharSequence?
        get() {

        var message = item.MESSAGE
        if(message!=null) {

            if(item.NOTIFICATION_CASE==13
                    || item.NOTIFICATION_CASE==21
                    || item.NOTIFICATION_CASE==33
            ) {
                // Turns markers like @[[name]] into [@name] so the bracket highlighter below
                // covers them.
                message = message.replace("@[[", "[@").replace("]]", "]")
            }

            if (!item.isRead) {
                if (TextUtils.isEmpty(message)) {
                    // An empty unread message comes back as the plain string, without spans.
                    return message
                }

                val spannableString = SpannableString(message)
                var loopCount = 0
                var tagEndIndex = 0
                // 최대 문자열 길이만큼 반복하며 [ ] 구간을 강조
                while (loopCount <= message.length) {

                    // Each search resumes at the previous closing bracket. For "[A] and [B]", the
                    // passes span 0 to 3 and 8 to 11, then the third pass finds no opening bracket
                    // and stops.
                    val tagStartIndex = message.indexOf("[", tagEndIndex)
                    val startIndex = tagEndIndex
                    if (tagStartIndex != -1) {
                        // With no closing bracket, tagEndIndex becomes -1 and no span is set; the
                        // passes are capped at the message length plus one.
                        tagEndIndex = message.indexOf("]", tagStartIndex)
                        if (tagEndIndex != -1) {
                            spannableString.setSpan(
                                    ForegroundColorSpan(IOApp.themeColor01),
                                    tagStartIndex,
                                    tagEndIndex + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    ShopLogger.logTaggedInfo("####", "bindView $tagStartIndex / $tagEndIndex / $startIndex")

                    loopCount++
                    if (tagStartIndex == -1) {
                        break
                    }
                }

                return spannableString
            }

            // Read messages pass the whole message as both text and target, with the twelfth theme
            // color.
            return AppUtils.colorSubstring(message, message, IOApp.themeColor12)
        }
        return null
    }

    /**
     * 날짜 및 시간 문자열
     */
    val regDate:String
        get() = DateTimeUtils.convertDateString(item.REG_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)


    /**
     * 원본 알림
     */
    val notification:NOTIFICATION
        get() = item


    /**
     * 특수 케이스
     */
    val isSpecialCase:Boolean
        get() = item.NOTIFICATION_CASE == 17


    /**
     * 미읽음
     */
    val isUnread:Boolean
        get() = !item.isRead
}
