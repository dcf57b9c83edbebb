/*
 * Gson model of an attached image. Alternate keys let one class read several response shapes into
 * the same fields. The file-path constructor builds an entry for a local file, and equals and
 * hashCode cover every field, including the nested workplace and user objects.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

/**
 * 첨부한 이미지 데이터
 */

public class AttachImageData implements Serializable {
    private static final long serialVersionUID = 2814098513328704643L;

    /**
     * Any one of TYPE_ID, TMPL_ID or ATTR_ID fills this field.
     */
    @SerializedName(value = "TYPE_ID", alternate = {"TMPL_ID", "ATTR_ID"})
    public String TYPE_ID;

    @SerializedName(value = "TYPE_NAME", alternate = "ATTR_NAME")
    public String TYPE_NAME;

    /**
     * The CPNT_ID key is read into SUB_ID.
     */
    @SerializedName("CPNT_ID")
    public String SUB_ID;

    /**
     * Int field, so it is 0 when the key is missing.
     */
    @SerializedName("ATTACH_IDX")
    public int ATTACH_IDX;

    @SerializedName("IMG_ID")
    public String IMG_ID;

    /**
     * Either ATTACH_IMG or IMG_PATH fills this; the constructor stores the local path here.
     */
    @SerializedName(value = "ATTACH_IMG", alternate = "IMG_PATH")
    public String ATTACH_IMG;

    @SerializedName(value = "ATTACH_IMG_NAME", alternate = "IMG_NAME")
    public String ATTACH_IMG_NAME;

    @SerializedName(value = "ATTACH_IMG_SIZE", alternate = "IMG_SIZE")
    public String ATTACH_IMG_SIZE;

    @SerializedName("ACTION")
    public String ACTION;

    @SerializedName("IS_MANAGED")
    public String IS_MANAGED;

    @SerializedName("REG_DT")
    public String REG_DT;

    @SerializedName("WORKPLACE_INFO")
    public WorkplaceLegacy WORKPLACE_INFO;

    @SerializedName("USER_INFO")
    public UserLegacy USER_INFO;

    /**
     * Builds a local entry from a path. For example, an existing "/tmp/a.jpg" gives ATTACH_IMG
     * "/tmp/a.jpg", ATTACH_IMG_NAME "a.jpg" and ACTION "1".
     */
    public AttachImageData(String fileName) {
        this.ATTACH_IMG = fileName;

        File file = new File(fileName);
        // The name is set only when the file exists on disk at construction time; otherwise it
        // stays null.
        if (file.exists()) {
            this.ATTACH_IMG_NAME = file.getName();
        }

        this.ACTION = "1";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachImageData)) return false;
        AttachImageData that = (AttachImageData) o;
        // Compares all thirteen fields; the nested WORKPLACE_INFO and USER_INFO use their own
        // equals.
        return ATTACH_IDX == that.ATTACH_IDX &&
                Objects.equals(TYPE_ID, that.TYPE_ID) &&
                Objects.equals(TYPE_NAME, that.TYPE_NAME) &&
                Objects.equals(SUB_ID, that.SUB_ID) &&
                Objects.equals(IMG_ID, that.IMG_ID) &&
                Objects.equals(ATTACH_IMG, that.ATTACH_IMG) &&
                Objects.equals(ATTACH_IMG_NAME, that.ATTACH_IMG_NAME) &&
                Objects.equals(ATTACH_IMG_SIZE, that.ATTACH_IMG_SIZE) &&
                Objects.equals(ACTION, that.ACTION) &&
                Objects.equals(IS_MANAGED, that.IS_MANAGED) &&
                Objects.equals(REG_DT, that.REG_DT) &&
                Objects.equals(WORKPLACE_INFO, that.WORKPLACE_INFO) &&
                Objects.equals(USER_INFO, that.USER_INFO);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals so that equal objects hash equally; keep the two lists
        // in step when adding fields.
        return Objects.hash(TYPE_ID, TYPE_NAME, SUB_ID, ATTACH_IDX, IMG_ID, ATTACH_IMG, ATTACH_IMG_NAME, ATTACH_IMG_SIZE, ACTION, IS_MANAGED, REG_DT, WORKPLACE_INFO, USER_INFO);
    }
}
