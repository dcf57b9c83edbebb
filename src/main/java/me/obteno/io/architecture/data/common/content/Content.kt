package me.obteno.io.architecture.data.common.content

import java.io.Serializable

import app.datetime.DateTimeUtils

import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video

/**
 * The count fields are separate from the lists and nothing here keeps them equal, so a count can
 * differ from its list's size, or be set while the list is null.
 */
data class Content(
    /**
     * [제목]
     */
    var title: String? = null,

    /**
     * [내용]
     */
    var contents: String? = null,

    /**
     * [이미지 갯수]
     */
    var imgCnt: Int,

    /**
     * [파일 갯수]
     */
    var fileCnt: Int,

    /**
     * [비디오 갯수]
     */
    var videoCnt: Int,

    /**
     * [이미지 리스트]
     */
    var imgList: List<Image>? = null,

    /**
     * [파일 리스트]
     */
    var fileList: List<File>? = null,

    /**
     * [비디오 리스트]
     */
    var videoList: List<Video>? = null,

    /**
     * [등록 날짜]
     */
    var regDt: String? = null,

    /**
     * [수정 날짜]
     */
    var modDt: String? = null

) : Serializable {
    /**
     * Computed on each read, not stored, so it always follows the current regDt. It expects regDt
     * in the ISO_DATE_TIME pattern; how null or badly formed input comes out is decided by
     * DateTimeUtils.convertDateString.
     */
    val formattedRegDt: String get() = DateTimeUtils.convertDateString(
        regDt,
        DateTimeUtils.ISO_DATE_TIME,
        DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
    )
}
