/*
 * Holds one notice as a Room entity keyed by its notice id. It is built either field by field,
 * which is the path Room uses to read a row back, or from a NoticeData list record or
 * NoticeDetailData detail record plus a management flag from the caller. Every field is fixed at
 * construction except the confirm and answer flags, which the two setters can change so an
 * in-memory notice can be marked confirmed or answered. Being Serializable, an instance can be
 * passed through Java serialization, for example as an Intent extra.
 */
package me.obteno.io.architecture.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import me.obteno.io.net.data.NoticeData;
import me.obteno.io.net.data.NoticeDetailData;

/**
 * No annotated field gives a column name, so Room names each column after its field; renaming a
 * field renames the column and changes the table schema.
 */
@Entity
public final class C2E implements Serializable {
    //ID	IO_C2E_S .C2E_ID	//공지사항id
    @NonNull
    @ColumnInfo
    @PrimaryKey
    private final String c2eId;
    //유형	IO_C2E_S .C2E_TYPE	//유형 : C2E001 공지
    @ColumnInfo
    private final String c2eType;
    //제목	IO_C2E_S .TITLE	
    @ColumnInfo
    private final String title;
    //회수	IO_C2E_S .IS_RECALL	Int	// 0:false 1:회수 
    @ColumnInfo
    private final int isRecall;

    //확인	IO_C2E_S .IS_CONFIRM	Int	// 0:false 1:확인
    @ColumnInfo
    private int isConfirm;
    //답변	IO_C2E_S .IS_ANSWER	Int	// 0:false 1:답변
    @ColumnInfo
    private int isAnswer;

    //발신일시	IO_C2E_S .SEND_DT	Date	
    @ColumnInfo
    private final String sendDt;
    //회수일시	IO_C2E_S .RECALL_DT	Date	
    @ColumnInfo
    private final String recallDt;
    //대상수	IO_C2E_S .RECIPIENT_CNT	Int
    @ColumnInfo
    private final int recipientCnt;
    //확인수	IO_C2E_S .CONFIRM_CNT	Int
    @ColumnInfo
    private final int confirmCnt;
    //답변수	IO_C2E_S .ANSWER_CNT	Int
    @ColumnInfo
    private final int answerCnt;
    //마감일자	IO_C2E_S .DEADLINE_DT	String	
    @ColumnInfo
    private final String deadlineDt;
    /**
     * The network records are never read for this value; it always comes from the isMgmt argument,
     * so two stored copies of the same notice can differ only in this flag.
     */
    @ColumnInfo
    private final boolean mgmt;

    /**
     * Copied from CATEGORY_ID and CATEGORY_NAME in both network constructors; the field-by-field
     * constructor takes them as its last two arguments.
     */
    @ColumnInfo
    private final String categoryId;
    @ColumnInfo
    private final String categoryName;

    /**
     * Room matches these parameters to columns by name rather than by position, so each parameter
     * must keep the name of its field.
     */
    public C2E(@NonNull String c2eId, String c2eType, String title, int isRecall, int isConfirm, int isAnswer, String sendDt, String recallDt, int recipientCnt, int confirmCnt, int answerCnt, String deadlineDt, boolean mgmt, String categoryId, String categoryName) {
        this.c2eId = c2eId;
        this.c2eType = c2eType;
        this.title = title;
        this.isRecall = isRecall;
        this.isConfirm = isConfirm;
        this.isAnswer = isAnswer;
        this.sendDt = sendDt;
        this.recallDt = recallDt;
        this.recipientCnt = recipientCnt;
        this.confirmCnt = confirmCnt;
        this.answerCnt = answerCnt;
        this.deadlineDt = deadlineDt;
        this.mgmt = mgmt;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * Copies each field of a notice list record one to one, except that mgmt comes from the caller
     * instead of the record.
     */
    public C2E(@NonNull NoticeData noticeData, boolean isMgmt) {
        this.c2eId = noticeData.C2E_ID;
        this.c2eType = noticeData.C2E_TYPE;
        this.title = noticeData.TITLE;
        this.isRecall = noticeData.IS_RECALL;
        this.isConfirm = noticeData.IS_CONFIRM;
        this.isAnswer = noticeData.IS_ANSWER;
        this.sendDt = noticeData.SEND_DT;
        this.recallDt = noticeData.RECALL_DT;
        this.recipientCnt = noticeData.RECIPIENT_CNT;
        this.confirmCnt = noticeData.CONFIRM_CNT;
        this.answerCnt = noticeData.ANSWER_CNT;
        this.deadlineDt = noticeData.DEADLINE_DT;
        this.categoryId = noticeData.CATEGORY_ID;
        this.categoryName = noticeData.CATEGORY_NAME;
        this.mgmt = isMgmt;
    }

    /**
     * The mapping is the same as for the list record, so both record types must keep the same
     * field names; a field added here must also be added to the other network constructor and to
     * the full constructor.
     */
    public C2E(@NonNull NoticeDetailData noticeData, boolean isMgmt) {
        this.c2eId = noticeData.C2E_ID;
        this.c2eType = noticeData.C2E_TYPE;
        this.title = noticeData.TITLE;
        this.isRecall = noticeData.IS_RECALL;
        this.isConfirm = noticeData.IS_CONFIRM;
        this.isAnswer = noticeData.IS_ANSWER;
        this.sendDt = noticeData.SEND_DT;
        this.recallDt = noticeData.RECALL_DT;
        this.recipientCnt = noticeData.RECIPIENT_CNT;
        this.confirmCnt = noticeData.CONFIRM_CNT;
        this.answerCnt = noticeData.ANSWER_CNT;
        this.deadlineDt = noticeData.DEADLINE_DT;
        this.categoryId = noticeData.CATEGORY_ID;
        this.categoryName = noticeData.CATEGORY_NAME;
        this.mgmt = isMgmt;
    }

    public int getAnswerCnt() {
        return answerCnt;
    }

    @NonNull
    public String getC2eId() {
        return c2eId;
    }

    public String getC2eType() {
        return c2eType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getConfirmCnt() {
        return confirmCnt;
    }

    public String getDeadlineDt() {
        return deadlineDt;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public int getIsRecall() {
        return isRecall;
    }

    public String getRecallDt() {
        return recallDt;
    }

    public int getRecipientCnt() {
        return recipientCnt;
    }

    public String getSendDt() {
        return sendDt;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMgmt() {
        return mgmt;
    }

    /**
     * Only this setter and setIsConfirm mutate the object; the change reaches the table only when
     * the entity is written back through Room.
     */
    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    @Override
    public String toString() {
        // The text includes the id, type, title, recall flag, send time, three counts and
        // deadline; the confirm and answer flags, recall time, mgmt and both category fields are
        // left out.
        return "C2E{" +
                "c2eId='" + c2eId + '\'' +
                "c2eType='" + c2eType + '\'' +
                "title='" + title + '\'' +
                "isRecall='" + isRecall + '\'' +
                "sendDt='" + sendDt + '\'' +
                "recipientCnt='" + recipientCnt + '\'' +
                "confirmCnt='" + confirmCnt + '\'' +
                "answerCnt='" + answerCnt + '\'' +
                "deadlineDt='" + deadlineDt + '\'' +
                '}';
    }
}
