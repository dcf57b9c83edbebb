/*
 * One comment from a JSON response: who wrote it (id, name, group, image), the text, two
 * timestamps and flags about the writer. Gson fills the fields by their annotated keys, and
 * toString only formats them for logs.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentData implements Serializable {
    private static final long serialVersionUID = -1504411679604402024L;

    @SerializedName("GROUP_NAME")
    public String GROUP_NAME;

    @SerializedName("REG_DT")
    public String REG_DT;

    @SerializedName("USER_ID")
    public String USER_ID;

    @SerializedName("COMMENT_ID")
    public String COMMENT_ID;

    @SerializedName("USER_NAME")
    public String USER_NAME;

    @SerializedName("USER_REG_IMG")
    public String USER_REG_IMG;

    @SerializedName("COMMENT")
    public String COMMENT;

    @SerializedName("COMMENT_DT")
    public String COMMENT_DT;

    /**
     * IS_MANAGED is an int and defaults to 0 when the key is absent, while IS_LEADER stays a
     * string and is null when absent; toString quotes both alike.
     */
    @SerializedName("IS_MANAGED")
    public int IS_MANAGED;

    @SerializedName("IS_LEADER")
    public String IS_LEADER;

    @Override
    public String toString() {
        return "CommentData{" +
                "GROUP_NAME='" + GROUP_NAME + '\'' +
                ", REG_DT='" + REG_DT + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", COMMENT_ID='" + COMMENT_ID + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", USER_REG_IMG='" + USER_REG_IMG + '\'' +
                ", COMMENT='" + COMMENT + '\'' +
                ", COMMENT_DT='" + COMMENT_DT + '\'' +
                ", IS_MANAGED='" + IS_MANAGED + '\'' +
                ", IS_LEADER='" + IS_LEADER + '\'' +
                '}';
    }
}
