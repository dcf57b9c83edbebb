/*
 * Holds one option of a choice block, keyed by template, component and choice id. The selection is
 * kept in isChoice and typed text in valueString. Equality and hashing cover all eight fields, so
 * toggling isChoice or editing the text changes both.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * DESC : 리포트 객체의 다양한 아이템들중의 선택지중에 하나
 */
public class LegoReportBlockSubChoice implements Serializable {
    private static final long serialVersionUID = -45523154543808013L;

    @SerializedName("TMPL_ID")
    public String TMPL_ID;

    @SerializedName("CPNT_ID")
    public String CPNT_ID;

    @SerializedName("CHOICE_IDX")
    public int CHOICE_IDX;

    @SerializedName("CHOICE_ID")
    public String CHOICE_ID;

    @SerializedName("CHOICE_NAME")
    public String CHOICE_NAME;

    @SerializedName("IS_ETC")
    public String IS_ETC;

    /**
     * Not annotated, so Gson uses the key isChoice; it starts false when Gson builds the object
     * through the implicit no-arg constructor.
     */
    public boolean isChoice = false;

    /**
     * Takes part in equality and hashing, but toString leaves it out.
     */
    public String valueString;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LegoReportBlockSubChoice)) return false;
        LegoReportBlockSubChoice that = (LegoReportBlockSubChoice) o;
        return CHOICE_IDX == that.CHOICE_IDX && isChoice == that.isChoice && Objects.equals(TMPL_ID, that.TMPL_ID) && Objects.equals(CPNT_ID, that.CPNT_ID) && Objects.equals(CHOICE_ID, that.CHOICE_ID) && Objects.equals(CHOICE_NAME, that.CHOICE_NAME) && Objects.equals(IS_ETC, that.IS_ETC) && Objects.equals(valueString, that.valueString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(TMPL_ID, CPNT_ID, CHOICE_IDX, CHOICE_ID, CHOICE_NAME, IS_ETC, isChoice, valueString);
    }

    @Override
    public String toString() {
        return "LegoReportBlockSubChoice{" +
                "TMPL_ID='" + TMPL_ID + '\'' +
                ", CPNT_ID='" + CPNT_ID + '\'' +
                ", CHOICE_IDX=" + CHOICE_IDX +
                ", CHOICE_ID='" + CHOICE_ID + '\'' +
                ", CHOICE_NAME='" + CHOICE_NAME + '\'' +
                ", IS_ETC='" + IS_ETC + '\'' +
                ", isChoice=" + isChoice +
                '}';
    }
}
