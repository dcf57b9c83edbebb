/*
 * Holds one report as exchanged with the server through Gson: template, schedule, writer,
 * workplace, status and component-block fields. It also fills the FilterOption role by exposing
 * the template id, title and icon through its getters. Instances come from Gson parsing, from a
 * bare report id, or from a task detail record. update copies another report's values into an
 * existing instance, so references held elsewhere see the new data. Equality and hashing compare
 * field values rather than identity.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.obteno.io.architecture.common.filter.data.FilterOption;
import me.obteno.io.architecture.data.Label;
import me.obteno.io.shared.task.LGRTaskDetailData;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import logging.Logger;

/**
 * DESC : Report 양식의 공통 틀
 */
public class LegoReport extends FilterOption implements Serializable {
    /**
     * Fixed stream id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -1912958534624182969L;

    @SerializedName("CLIENT_ID")
    public String CLIENT_ID;

    @SerializedName("LGRG_ID")
    public String LGRG_ID;

    @SerializedName("TMPL_ID")
    public String TMPL_ID;

    @SerializedName("TMPL_TITLE")
    public String TMPL_TITLE;

    @SerializedName("TMPL_CONTENTS")
    public String TMPL_CONTENTS;

    @SerializedName("TMPL_COLOR")
    public String TMPL_COLOR;

    @SerializedName("TMPL_ICON")
    public String TMPL_ICON;

    @SerializedName("IS_BOOKMARK")
    public String IS_BOOKMARK;

    @SerializedName("IS_MANAGED")
    public String IS_MANAGED;

    @SerializedName("START_DATE")
    public String START_DATE;

    @SerializedName("END_DATE")
    public String END_DATE;

    @SerializedName("REPORT_WRITE_TYPE")
    public String REPORT_WRITE_TYPE;


    @SerializedName("WRITE_WORKPLACE_INFO")
    public WorkplaceLegacy WRITE_WORKPLACE_INFO;

    @SerializedName("REPORT_WRITE_WORKPLACE_LIST")
    public List<WorkplaceLegacy> REPORT_WRITE_WORKPLACE_LIST;

    @SerializedName("MOD_USER_INFO")
    public UserLegacy MOD_USER_INFO;

    @SerializedName("REPORT_ID")
    public String REPORT_ID;

    @SerializedName("WRITER_INFO")
    public UserLegacy WRITER_INFO;

    @SerializedName("WRITE_DT")
    public String WRITE_DT;

    @SerializedName("COMMENT_CNT")
    public int COMMENT_CNT;

    @SerializedName("RECENT_REPORT_TITLE")
    public String RECENT_REPORT_TITLE;

    /**
     * Component blocks of the report; the list takes part in equality, hashing and toString, so
     * the block type's own equals and toString are used for each element.
     */
    @SerializedName("CPNT_LIST")
    public List<LegoReportBlock> CPNT_LIST;

    @SerializedName("REPORT_STATUS_INFO")
    public Label REPORT_STATUS_INFO;


    @SerializedName("TMPL_STATUS_LIST")
    public ArrayList<Label> TMPL_STATUS_LIST;


    @SerializedName("PLACE_TO_SUBMIT")
    public String placeToSubmit;

    @SerializedName("REPORT_TITLE_HINT")
    public String REPORT_TITLE_HINT;

    @SerializedName("REPORT_TITLE")
    public String REPORT_TITLE;

    @SerializedName("UPDATE_DT")
    public String UPDATE_DT;

    @SerializedName("IS_REQUIRED_TITLE")
    public String isRequiredTitle;  //제목 필수 입력 값

    @SerializedName("IS_DISABLE")
    public String isDisable;  //수정불가능 여부
    @SerializedName("IS_PERMIT_WRITE")
    public String isPermitWrite;  //등록가능 여부

    /**
     * Not annotated, so Gson reads and writes it under the key isRemoved; it is compared in
     * equals, hashed, and copied by update.
     */
    public boolean isRemoved = false;


    /**
     * Sets only REPORT_ID and leaves every other field null, zero or false. Such an instance
     * equals another only when that one has the same id and is equally empty in all compared
     * fields.
     */
    public LegoReport(String mongoId) {
        REPORT_ID = mongoId;
    }

    /**
     * Builds a report from a task detail record. It copies the group, template, write type and
     * completed report id, and wraps the workplace id, name and code in a new WorkplaceLegacy.
     * CLIENT_ID, dates, writer and block list stay null, so the client check below returns false
     * without reading TMPL_ID.
     */
    public LegoReport(LGRTaskDetailData data) {
        LGRG_ID = data.getLgrgId();
        TMPL_ID = data.getTmplId();
        TMPL_TITLE = data.getTmplTitle();
        TMPL_COLOR = data.getTmplColor();
        TMPL_ICON = data.getTmplIcon();
        REPORT_WRITE_TYPE = data.getReportWriteType();
        REPORT_ID = data.getCompleteLgrReportId();
        WRITE_WORKPLACE_INFO = new WorkplaceLegacy(data.getWorkplaceId(), data.getWorkplaceName(),
                data.getWorkplaceCode());
    }


    /**
     * The filter id is the template id, so two reports of the same template give the same id here.
     */
    @Override
    public String getId() {
        return TMPL_ID;
    }

    @Override
    public String getName() {
        return TMPL_TITLE;
    }

    @Override
    public String getLogo() {
        return TMPL_ICON;
    }

    /**
     * Always null, as is getParentName, so the report offers no parent to filter code.
     */
    public String getParentId() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LegoReport)) return false;
        LegoReport legoReport = (LegoReport) o;
        return COMMENT_CNT == legoReport.COMMENT_CNT &&
                isRemoved == legoReport.isRemoved &&
                Objects.equals(CLIENT_ID, legoReport.CLIENT_ID) &&
                Objects.equals(LGRG_ID, legoReport.LGRG_ID) &&
                Objects.equals(TMPL_ID, legoReport.TMPL_ID) &&
                Objects.equals(TMPL_TITLE, legoReport.TMPL_TITLE) &&
                Objects.equals(TMPL_CONTENTS, legoReport.TMPL_CONTENTS) &&
                Objects.equals(TMPL_COLOR, legoReport.TMPL_COLOR) &&
                Objects.equals(TMPL_ICON, legoReport.TMPL_ICON) &&
                Objects.equals(IS_BOOKMARK, legoReport.IS_BOOKMARK) &&
                Objects.equals(IS_MANAGED, legoReport.IS_MANAGED) &&
                Objects.equals(START_DATE, legoReport.START_DATE) &&
                Objects.equals(END_DATE, legoReport.END_DATE) &&
                Objects.equals(REPORT_WRITE_TYPE, legoReport.REPORT_WRITE_TYPE) &&
                Objects.equals(WRITE_WORKPLACE_INFO, legoReport.WRITE_WORKPLACE_INFO) &&
                Objects.equals(REPORT_WRITE_WORKPLACE_LIST, legoReport.REPORT_WRITE_WORKPLACE_LIST) &&
                Objects.equals(MOD_USER_INFO, legoReport.MOD_USER_INFO) &&
                Objects.equals(REPORT_ID, legoReport.REPORT_ID) &&
                Objects.equals(WRITER_INFO, legoReport.WRITER_INFO) &&
                Objects.equals(WRITE_DT, legoReport.WRITE_DT) &&
                Objects.equals(CPNT_LIST, legoReport.CPNT_LIST) &&
                Objects.equals(REPORT_STATUS_INFO, legoReport.REPORT_STATUS_INFO) &&
                Objects.equals(TMPL_STATUS_LIST, legoReport.TMPL_STATUS_LIST);
    }

    @Override
    public int hashCode() {
        // Writes the full toString text to Logger on every call, including the workplace, user and
        // block lists, so each HashSet or HashMap lookup produces a log line.
        Logger.log(this.toString());
        // Hashes the equals fields except TMPL_STATUS_LIST; reports equal under equals therefore
        // still get the same hash.
        return Objects.hash(CLIENT_ID, LGRG_ID, TMPL_ID, TMPL_TITLE, TMPL_CONTENTS, TMPL_COLOR, TMPL_ICON, IS_BOOKMARK,
                IS_MANAGED, START_DATE, END_DATE, REPORT_WRITE_TYPE, WRITE_WORKPLACE_INFO, REPORT_WRITE_WORKPLACE_LIST,
                MOD_USER_INFO, REPORT_ID, WRITER_INFO, WRITE_DT, COMMENT_CNT, CPNT_LIST, REPORT_STATUS_INFO, isRemoved);
    }

    //특정 고객사의 QSC 템플릿(MT_QSC_)인지 확인
    public boolean isMomsTouchQSCReport() {
        // The literal is on the left, so a null CLIENT_ID gives false before TMPL_ID is read. Once
        // the client matches, TMPL_ID must be non-null or startsWith throws. Example: TMPL_ID
        // "MT_QSC_01" gives true, while "MT_A" gives false.
        return "SPL_ED9FE4DFF525B7B9".equals(CLIENT_ID) && TMPL_ID.startsWith("MT_QSC_");
    }

    @Override
    public String toString() {
        // Covers the template, date, write type, workplace list, user and block fields plus
        // placeToSubmit and isRequiredTitle. REPORT_ID, the titles, COMMENT_CNT, status fields and
        // flags such as IS_BOOKMARK are left out.
        return "LegoReport{" +
                "CLIENT_ID='" + CLIENT_ID + '\'' +
                ", LGRG_ID='" + LGRG_ID + '\'' +
                ", TMPL_ID='" + TMPL_ID + '\'' +
                ", TMPL_TITLE='" + TMPL_TITLE + '\'' +
                ", TMPL_CONTENTS='" + TMPL_CONTENTS + '\'' +
                ", TMPL_COLOR='" + TMPL_COLOR + '\'' +
                ", TMPL_ICON='" + TMPL_ICON + '\'' +
                ", START_DATE='" + START_DATE + '\'' +
                ", END_DATE='" + END_DATE + '\'' +
                ", REPORT_WRITE_TYPE='" + REPORT_WRITE_TYPE + '\'' +
                ", REPORT_WRITE_WORKPLACE_LIST=" + REPORT_WRITE_WORKPLACE_LIST +
                ", MOD_USER_INFO=" + MOD_USER_INFO +
                ", WRITER_INFO=" + WRITER_INFO +
                ", CPNT_LIST=" + CPNT_LIST +
                ", placeToSubmit=" + placeToSubmit +
                ", isRequiredTitle=" + isRequiredTitle +
                '}';
    }

    /**
     * Overwrites this instance in place; legoReport must be non-null. Lists and nested objects are
     * assigned by reference, so later changes to them show in both reports. REPORT_TITLE,
     * REPORT_TITLE_HINT, UPDATE_DT, isDisable and isPermitWrite are not copied and keep their
     * current values.
     */
    public void update(LegoReport legoReport) {
        this.CLIENT_ID = legoReport.CLIENT_ID;
        this.LGRG_ID = legoReport.LGRG_ID;
        this.TMPL_ID = legoReport.TMPL_ID;
        this.TMPL_TITLE = legoReport.TMPL_TITLE;
        this.TMPL_CONTENTS = legoReport.TMPL_CONTENTS;
        this.TMPL_COLOR = legoReport.TMPL_COLOR;
        this.TMPL_ICON = legoReport.TMPL_ICON;
        this.IS_BOOKMARK = legoReport.IS_BOOKMARK;
        this.IS_MANAGED = legoReport.IS_MANAGED;
        this.START_DATE = legoReport.START_DATE;
        this.END_DATE = legoReport.END_DATE;
        this.REPORT_WRITE_TYPE = legoReport.REPORT_WRITE_TYPE;
        this.WRITE_WORKPLACE_INFO = legoReport.WRITE_WORKPLACE_INFO;
        this.REPORT_WRITE_WORKPLACE_LIST = legoReport.REPORT_WRITE_WORKPLACE_LIST;
        this.MOD_USER_INFO = legoReport.MOD_USER_INFO;
        this.REPORT_ID = legoReport.REPORT_ID;
        this.WRITER_INFO = legoReport.WRITER_INFO;
        this.WRITE_DT = legoReport.WRITE_DT;
        this.COMMENT_CNT = legoReport.COMMENT_CNT;
        this.CPNT_LIST = legoReport.CPNT_LIST;
        this.REPORT_STATUS_INFO = legoReport.REPORT_STATUS_INFO;
        this.TMPL_STATUS_LIST = legoReport.TMPL_STATUS_LIST;
        this.isRemoved = legoReport.isRemoved;
        this.placeToSubmit = legoReport.placeToSubmit;
        this.isRequiredTitle = legoReport.isRequiredTitle;
    }

}
