/*
 * Wraps one C2E list item and works out the values for its row: status icon color, status text,
 * remaining-time or rate text, text color and a status resource. Each method first splits on
 * isManagement, then on whether c2eType names NOTICE.NOTI or NOTICE.SURVEY. The management
 * branches look mostly at isRecall, and the other branches look at isConfirm, isAnswer and the
 * survey deadline. The deadline is parsed from deadlineDt on every call and compared with
 * ServerTimeSync.getNow(), so results can change over time for the same instance. Types that match
 * neither name fall through to each method's default.
 */
package app.notice.model

import android.text.Spanned
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.text.StyledTextBuilder
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.C2E
import me.obteno.io.data.G
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import unnamed.ShopLogger
import me.obteno.io.cps.R

/**
 * 설문/공지사항 목록 아이템 모델
 */
data class SurveyNotice(
    val item: C2E,
    val isManagement: Boolean
) {

    /**
     * Zero fields and their suffixes are skipped, but the "- " literal always prints. For 2 days,
     * 0 hours and 5 minutes the output is "- 2" + BC + " 5" + DC. The day and hour suffixes carry
     * a trailing space and the minute suffix does not. The formatter is declared in the class
     * body, so it is not part of the data class equals, hashCode or copy.
     */
    private val periodFormatter: PeriodFormatter = PeriodFormatterBuilder()
        .printZeroNever()
        .appendLiteral("- ")
        .appendDays().appendSuffix(IOApp.getAppContext().getString(R.string.BC) + " ")
        .appendHours().appendSuffix(IOApp.getAppContext().getString(R.string.CC) + " ")
        .appendMinutes().appendSuffix(IOApp.getAppContext().getString(R.string.DC))
        .toFormatter()

    /**
     * A null deadline, whether missing or unparsable, never counts as passed, so such surveys are
     * treated as still open. The check uses strict isAfter, so a now equal to the deadline is not
     * yet passed.
     */
    fun isDeadlinePassed(deadLine: DateTime?): Boolean {
        if (deadLine == null) return false
        val now = ServerTimeSync.getNow()
        // Logs on every call, and every status method on a survey row makes at least one call.
        ShopLogger.logTaggedDebug("####", "now $now  deadLine $deadLine")
        return now.isAfter(deadLine)
    }

    val categoryName: String?
        get() = item.categoryName

    val title: String
        get() {
            return item.title
        }

    /**
     * 상태 표시용 리소스 ID 반환
     */
    fun getStatusIcon(): Int {
        // The management branch ignores c2eType: any recalled item gets M, and every other item
        // gets K.
        return if (isManagement) {
            if (AppUtils.isOne(item.isRecall)) R.color.M else R.color.K
        } else {
            // A confirmed notice gets M, and an unconfirmed notice gets K.
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) {
                if (AppUtils.isOne(item.isConfirm))
                    R.color.M
                else
                    R.color.K
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)) {
                // Both the answered branch and the unanswered branch give the same result: M once
                // the deadline has passed, K before it. For surveys, the icon therefore depends
                // only on the deadline.
                val deadLine = DateTimeUtils.parseDate(item.deadlineDt, DateTimeUtils.ISO_DATE_TIME)
                if (AppUtils.isOne(item.isAnswer)) {
                    if (isDeadlinePassed(deadLine))
                        R.color.M
                    else
                        R.color.K
                } else if (isDeadlinePassed(deadLine)) {
                    R.color.M
                } else {
                    R.color.K
                }
            } else {
                // Items that are neither notices nor surveys get K.
                R.color.K
            }
        }
    }

    /**
     * 공지사항/설문 아이템의 상태 텍스트 생성
     */
    fun buildStatusText(): Spanned? {
        // 관리자용 상태 텍스트
        if (this.isManagement) {
            // 관리자용 공지사항
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) {// 일반 공지사항
                // A recalled notice shows the nv label and the recall date together as one b0
                // segment. A notice that is not recalled shows its send date in K.
                return if (AppUtils.isOne(item.isRecall)) {
                    val recallDate = item.recallDt

                    // 상태 텍스트 생성
                    val recallStr = DateTimeUtils.convertDateString(
                        recallDate,
                        DateTimeUtils.ISO_DATE_TIME,
                        DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                    )
                    StyledTextBuilder(IOApp.getAppContext()).apply {
                        appendColored(
                            IOApp.getAppContext().getString(R.string.nv) + " $recallStr",
                            R.color.b0
                        )
                    }
                } else {
                    // 공지사항 등록일 표시
                    val dateString = DateTimeUtils.convertDateString(
                        item.sendDt,
                        DateTimeUtils.ISO_DATE_TIME,
                        DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                    )

                    // The !! means a null result from convertDateString throws here, so sendDt
                    // must convert.
                    StyledTextBuilder(IOApp.getAppContext()).apply { appendColored(dateString!!,  R.color.K) }
                }
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)) {
                // A recalled survey splits its text into two segments: the nv label in b0, then
                // the recall date in M.
                return if (AppUtils.isOne(item.isRecall)) {
                    val recallDate = item.recallDt

                    // DateTimeUtils 유틸리티를 사용하여 날짜 포맷팅
                    val recallStr = DateTimeUtils.convertDateString(
                        recallDate,
                        DateTimeUtils.ISO_DATE_TIME,
                        DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                    )

                    // 회수 상태 텍스트 생성
                    StyledTextBuilder(IOApp.getAppContext()).apply {
                        appendColored(
                            IOApp.getAppContext().getString(R.string.nv),
                            R.color.b0
                        )
                        appendColored(
                            " $recallStr",
                            R.color.M
                        )
                    }
                } else {
                    // A missing or unparsable deadline prints no date after the label.
                    val deadLine = DateTimeUtils.parseDate(item.deadlineDt, DateTimeUtils.ISO_DATE_TIME)

                    // 설문조사용 마감일 텍스트 생성
                    StyledTextBuilder(IOApp.getAppContext()).apply {
                        // The gv label is colored E, and the deadline that follows is colored K
                        // and printed with the same dot/weekday/minute pattern used for recall
                        // dates.
                        appendColored(IOApp.getAppContext().getString(R.string.gv), R.color.E)
                        appendColored(
                            if (deadLine != null) " " + DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(deadLine) else "",
                            R.color.K
                        )
                    }
                }
            }
        }
        // 직원용 상태 텍스트
        else {
            // Staff see the notice send date, colored M once confirmed and K before.
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) {// 일반 공지사항
                // 공지사항 등록일 표시
                val dateString = DateTimeUtils.convertDateString(
                    item.sendDt,
                    DateTimeUtils.ISO_DATE_TIME,
                    DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                )

                return if (AppUtils.isOne(item.isConfirm)) {
                   StyledTextBuilder(IOApp.getAppContext()).apply { appendColored(dateString!!,  R.color.M) }
                } else {
                    StyledTextBuilder(IOApp.getAppContext()).apply { appendColored(dateString!!,  R.color.K) }
                }
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)) {
                // Staff survey text depends mainly on the deadline. Once it has passed, N3 shows
                // in M whether or not the survey was answered. Before it passes, P3 shows, colored
                // A if answered and E if not.
                val deadLine: DateTime? = DateTimeUtils.parseDate(item.deadlineDt, DateTimeUtils.ISO_DATE_TIME)
                return if (AppUtils.isOne(item.isAnswer)) {
                    if (isDeadlinePassed(deadLine)) {
                        StyledTextBuilder(IOApp.getAppContext()).apply { appendColored( IOApp.getAppContext().getString(R.string.N3), R.color.M) }
                    } else {
                        StyledTextBuilder(IOApp.getAppContext()).apply { appendColored( IOApp.getAppContext().getString(R.string.P3), R.color.A) }
                    }
                } else {
                    if (isDeadlinePassed(deadLine)) {
                        StyledTextBuilder(IOApp.getAppContext()).apply { appendColored(IOApp.getAppContext().getString(R.string.N3),  R.color.M) }
                    } else {
                        StyledTextBuilder(IOApp.getAppContext()).apply { appendColored( IOApp.getAppContext().getString(R.string.P3), R.color.E) }
                    }
                }
            }
        }

        // Reached only for items of any other type, in either mode.
        return null;
    }

    /**
     * 남은 시간/접수현황 텍스트 생성
     */
    fun buildRemainingText(): Spanned? {
        // Managers get a rate built by formatPercent from recipientCnt and confirmCnt for notices,
        // or recipientCnt and answerCnt for surveys, drawn in E with style 1. Recalled items
        // return null.
        if (this.isManagement) {
            // 관리자용 남은 시간/접수현황 텍스트
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) { // 일반 공지사항
                if (!AppUtils.isOne(item.isRecall)) {
                    val hitCnt = AppUtils.formatPercent(item.recipientCnt, item.confirmCnt)
                    return StyledTextBuilder(IOApp.getAppContext()).apply {
                        appendColoredStyled(hitCnt!!, R.color.E, 1)
                    }
                }
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)){ // 설문조사
                if (!AppUtils.isOne(item.isRecall)) {
                    val rsCnt = AppUtils.formatPercent(item.recipientCnt, item.answerCnt)
                    return StyledTextBuilder(IOApp.getAppContext()).apply {
                        appendColoredStyled(rsCnt!!, R.color.E, 1)
                    }
                }
            }
        } else {
            // 직원용 남은 시간/접수현황 텍스트
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) { // 일반 공지사항
                // 공지사항은 남은 시간 표시 불필요
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)){
                // 설문조사용 마감일 텍스트 생성
                val deadLine: DateTime? = DateTimeUtils.parseDate(item.deadlineDt, DateTimeUtils.ISO_DATE_TIME)
                // Staff get remaining time only for unanswered surveys whose deadline has not
                // passed. A null deadline also reaches here, and Joda treats a null end instant as
                // now, which gives a zero-length period.
                if (!AppUtils.isOne(item.isAnswer)) {
                    if (!isDeadlinePassed(deadLine)) {
                        // 마감일까지 남은 기간 표시
                        val now = ServerTimeSync.getNow()
                        val period = Period(now, deadLine, PeriodType.dayTime())
                        return StyledTextBuilder(IOApp.getAppContext()).apply { appendColored(periodFormatter.print(period), R.color.b0) }
                    }
                }
            }
        }

        // Managers' recalled items, all staff notices, answered or expired surveys and other types
        // end here with null.
        return null;
    }

    /**
     * 아이템의 상태 텍스트 색상 반환
     */
    fun getStatusColor(): Int {
        // For managers, only recalled notices or surveys get G; everything else falls through to
        // A.
        if (this.isManagement) {
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) { // 일반 공지사항
                if (AppUtils.isOne(item.isRecall)) {
                    return R.color.G
                }
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)){ // 설문조사
                if (AppUtils.isOne(item.isRecall)) {
                    return R.color.G
                }
            }
        } else {
            // A confirmed notice gets K; an unconfirmed notice falls through to A.
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) {
                if (AppUtils.isOne(item.isConfirm)) {
                    return R.color.K
                }
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)){
                // An expired survey gets G whether or not it was answered. An answered open survey
                // gets K, and an unanswered open survey falls through to A.
                val deadLine: DateTime? = DateTimeUtils.parseDate(item.deadlineDt, DateTimeUtils.ISO_DATE_TIME)
                if (AppUtils.isOne(item.isAnswer)) {
                    if (isDeadlinePassed(deadLine)) {
                        return R.color.G
                    }
                    return R.color.K
                } else {
                    if (isDeadlinePassed(deadLine)) {
                        return R.color.G
                    }
                }
            }
        }

        return R.color.A
    }

    /**
     * 상태 텍스트 String 리소스 ID 반환
     */
    fun getStatusTextRes(): Int {
        // Managers: notices give G8 when recalled and F8 otherwise, and surveys give K8 when
        // recalled and J8 otherwise.
        if (this.isManagement) {
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) {
                return if (AppUtils.isOne(item.isRecall)) {
                    R.color.G8
                } else {
                    R.color.F8
                }
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)) {
                return if (AppUtils.isOne(item.isRecall)) {
                    R.color.K8
                } else {
                    R.color.J8
                }
            }
        } else {
            // Staff notices give E8 when confirmed and F8 otherwise.
            if (G.NOTICE.NOTI.equalsName(item.c2eType)) {
                return if (AppUtils.isOne(item.isConfirm)) {
                    R.color.E8
                } else {
                    R.color.F8
                }
            } else if (G.NOTICE.SURVEY.equalsName(item.c2eType)) {
                // Staff surveys: answered ones give I8 after the deadline and H8 before it.
                // Unanswered ones give L8 after the deadline and J8 before it. J8 is shared with
                // the managers' open survey.
                val deadLine = DateTimeUtils.parseDate(item.deadlineDt, DateTimeUtils.ISO_DATE_TIME)
                return if (AppUtils.isOne(item.isAnswer)) {
                    if (isDeadlinePassed(deadLine)) {
                        R.color.I8
                    } else {
                        R.color.H8
                    }
                } else {
                    if (isDeadlinePassed(deadLine)) {
                        R.color.L8
                    } else {
                        R.color.J8
                    }
                }
            }
        }
        // Other types share F8 with unconfirmed and unrecalled notices.
        return R.color.F8  // 기본값
    }
}
