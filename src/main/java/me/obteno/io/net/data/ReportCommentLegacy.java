/*
 * Represents one report comment. Gson fills the comment fields here and the author fields in
 * UserLegacy, and the class exposes both through the CommentData interface. Most getters return
 * raw fields, while getCommentDate reformats COMMENT_DT and getAtList copies AT_LIST into a fresh
 * list. A private isVisibleMore flag holds per-item display state, which starts false and changes
 * only through setVisibleMore.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.datetime.DateTimeUtils;

import me.obteno.io.shared.comment.CommentAtData;
import me.obteno.io.shared.user.UserLegacy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReportCommentLegacy extends UserLegacy implements Serializable, me.obteno.io.shared.comment.CommentData {
    private static final long serialVersionUID = 5626782008660657003L;
    @SerializedName("COMMENT_ID")
    public String COMMENT_ID;
    @SerializedName("COMMENT")
    public String COMMENT;
    @SerializedName("IS_AT")
    public String IS_AT;
    @SerializedName("COMMENT_DT")
    public String COMMENT_DT;
    @SerializedName("AT_LIST")
    public ArrayList<FieldReportAtData> AT_LIST;
    @SerializedName("IMG_PATH")
    public String IMG_PATH;

    private boolean isVisibleMore = false;

    public ReportCommentLegacy() {
    }

    @Override
    @NotNull
    public String getCommentId() {
        return COMMENT_ID;
    }

    @NotNull
    @Override
    public String getComment() {
        return COMMENT;
    }

    @Override
    public String getCommentDate() {
        // Reads COMMENT_DT with the DATE_MINUTE pattern and rewrites it as
        // DOT_DATE_WEEKDAY_MINUTE; the result for a null or mismatched string is decided by
        // convertDateString.
        return DateTimeUtils.convertDateString(COMMENT_DT, DateTimeUtils.DATE_MINUTE, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE);
    }
    @NotNull
    @Override
    public List<CommentAtData> getAtList() {
        // Returns a new list on each call. It is never null, it is empty when AT_LIST is null, and
        // adding to it leaves AT_LIST unchanged. The addAll compiles because FieldReportAtData is
        // a CommentAtData.
        List<CommentAtData> atList = new ArrayList<>();
        if (AT_LIST != null)
            atList.addAll(AT_LIST);
        return atList;
    }

    @Override
    @Nullable
    public String getImagePath() {
        return IMG_PATH;
    }


    @Override
    public boolean isVisibleMore() {
        return this.isVisibleMore;
    }

    @Override
    public void setVisibleMore(boolean visible) {
        isVisibleMore = visible;
    }

    @Override
    public String toString() {
        return "ReportCommentData{" +
                "COMMENT_ID='" + COMMENT_ID + '\'' +
                ", COMMENT='" + COMMENT + '\'' +
                ", IS_AT='" + IS_AT + '\'' +
                ", COMMENT_DT='" + COMMENT_DT + '\'' +
                ", AT_LIST=" + AT_LIST +
                ", isVisibleMore=" + isVisibleMore +
                '}';
    }

    /**
     * This getter and the three after it return fields inherited from UserLegacy, which Gson fills
     * from the same JSON object as the comment fields.
     */
    @NotNull
    @Override
    public String isLeader() {
        return IS_LEADER;
    }
    @NotNull
    @Override
    public String getUserId() {
        return UserId;
    }
    @NotNull
    @Override
    public String getUserName() {
        return Name;
    }
    @NotNull
    @Override
    public String getProfileImage() {
        return ProfileImage;
    }
}
