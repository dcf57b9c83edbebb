/*
 * Represents one row of visit history for a user, holding identity, group, position, counts and
 * visit timestamps, all as strings from JSON. Value equality covers every field. The getFormat
 * methods turn the raw VISIT_DT and LAST_VISIT_DT strings into display forms through
 * DateTimeUtils.convertDateString, reading each one with the ISO_DATE_TIME pattern.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import app.datetime.DateTimeUtils;

public class PlaceInfoVisitHistoryData implements Serializable {
    private static final long serialVersionUID = -5444874124158662138L;
    @SerializedName("GROUP_NAME")
    public String GROUP_NAME;
    @SerializedName("USER_ID")
    public String USER_ID;
    @SerializedName("USER_NAME")
    public String USER_NAME;
    @SerializedName("POSITION_NAME")
    public String POSITION_NAME;
    @SerializedName("USER_REG_IMG")
    public String USER_REG_IMG;
    @SerializedName("IS_LEADER")
    public String IS_LEADER;
    @SerializedName("GROUP_ID")
    public String GROUP_ID;
    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;
    @SerializedName("USER_CNT")
    public String USER_CNT;
    @SerializedName("LAST_VISIT_DT")
    public String LAST_VISIT_DT;
    @SerializedName("POSITION_ID")
    public String POSITION_ID;
    @SerializedName("VISIT_DT")
    public String VISIT_DT;

    public PlaceInfoVisitHistoryData() {

    }

    /**
     * Two rows are equal only when all twelve fields match. Objects.equals treats two nulls as
     * equal, so rows missing the same keys still compare equal, and the instanceof check also
     * admits subclass instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaceInfoVisitHistoryData)) return false;
        PlaceInfoVisitHistoryData that = (PlaceInfoVisitHistoryData) o;
        return Objects.equals(GROUP_NAME, that.GROUP_NAME) &&
                Objects.equals(USER_ID, that.USER_ID) &&
                Objects.equals(USER_NAME, that.USER_NAME) &&
                Objects.equals(POSITION_NAME, that.POSITION_NAME) &&
                Objects.equals(USER_REG_IMG, that.USER_REG_IMG) &&
                Objects.equals(IS_LEADER, that.IS_LEADER) &&
                Objects.equals(GROUP_ID, that.GROUP_ID) &&
                Objects.equals(VISIT_CNT, that.VISIT_CNT) &&
                Objects.equals(USER_CNT, that.USER_CNT) &&
                Objects.equals(LAST_VISIT_DT, that.LAST_VISIT_DT) &&
                Objects.equals(POSITION_ID, that.POSITION_ID) &&
                Objects.equals(VISIT_DT, that.VISIT_DT);
    }

    /**
     * 화면단에서 보기 좋게 포매팅된 방문 날짜 문자열 반환
     *
     * @return formatted date string
     */
    public String getFormatDate() {
        // Reads VISIT_DT with the ISO_DATE_TIME pattern and rewrites it with DOT_DATE_WEEKDAY;
        // what comes back for a null or differently shaped VISIT_DT is decided by
        // convertDateString.
        return DateTimeUtils.convertDateString(VISIT_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY);
    }

    /**
     * 화면단에서 보기 좋게 포매팅된 방문 날짜 문자열 중 '월/일' 표기 반환
     *
     * @return formatted date string
     */
    public String getFormatDay() {
        // Uses the same source pattern as getFormatDate, so both views read one VISIT_DT the same
        // way and differ only in the MONTH_DAY output pattern.
        return DateTimeUtils.convertDateString(VISIT_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.MONTH_DAY);
    }

    /**
     * 마지막 방문 날짜도 동일하게 포매팅 정책 적용
     *
     * @return formatted last visit date string
     */
    public String getFormatLastDate() {
        // Reads LAST_VISIT_DT instead of VISIT_DT, with the same input and output patterns as
        // getFormatDate.
        return DateTimeUtils.convertDateString(LAST_VISIT_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY);
    }

    /**
     * Extracts the YEAR form of VISIT_DT, using the same ISO_DATE_TIME input pattern as the other
     * VISIT_DT getters.
     */
    public String getFormatYear() {
        return DateTimeUtils.convertDateString(VISIT_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.YEAR);
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal rows give equal hashes. Because
     * the fields are public and mutable, changing one after a row is put in a HashSet or used as a
     * HashMap key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(GROUP_NAME, USER_ID, USER_NAME, POSITION_NAME, USER_REG_IMG, IS_LEADER, GROUP_ID, VISIT_CNT, USER_CNT, LAST_VISIT_DT, POSITION_ID, VISIT_DT);
    }

    @Override
    public String toString() {
        return "PlaceInfoVisitHistoryData{" +
                "GROUP_NAME='" + GROUP_NAME + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", POSITION_NAME='" + POSITION_NAME + '\'' +
                ", USER_REG_IMG='" + USER_REG_IMG + '\'' +
                ", IS_LEADER='" + IS_LEADER + '\'' +
                ", GROUP_ID='" + GROUP_ID + '\'' +
                ", VISIT_CNT='" + VISIT_CNT + '\'' +
                ", USER_CNT='" + USER_CNT + '\'' +
                ", LAST_VISIT_DT='" + LAST_VISIT_DT + '\'' +
                ", POSITION_ID='" + POSITION_ID + '\'' +
                ", VISIT_DT='" + VISIT_DT + '\'' +
                '}';
    }
}
