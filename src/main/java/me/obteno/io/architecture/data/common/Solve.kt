/*
 * Holds one judgement result with its text, optional image, file and video lists, and judge, and
 * turns the stored judgement date string into display text.
 */
package me.obteno.io.architecture.data.common

import app.datetime.DateTimeUtils
import java.io.Serializable
import me.obteno.io.architecture.ext.formatWeekOfDay
import me.obteno.io.shared.user.User
import org.joda.time.format.DateTimeFormatter

/**
 * 판정 결과
 */
data class Solve(
    var solveId: String, // 식별자
    var contents: String, // 내용
    var imgList: List<Image>? = null, // 이미지 리스트
    var fileList: List<File>? = null, // 파일 리스트
    var videoList: List<Video>? = null, // 비디오 리스트
    var solveDt: String, // 판정일자
    var solver: User, // 판정자
) : Serializable {
    /** 판정일시 */
    val date: String
        get() {
            val formatter: DateTimeFormatter = DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
            // Recomputed on every read from the mutable solveDt, so reassigning solveDt changes
            // the returned text; how a badly formed solveDt is handled depends on formatWeekOfDay.
            return solveDt.formatWeekOfDay(formatter)
        }
}
