/*
 * Gson-mapped row for one survey choice that can also carry workplace, user and answer-image
 * fields. A response fills only the keys it sends and the rest stay null, with ANSWER_CNT at 0 and
 * isChecked false.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyOptionData implements Serializable {

    private static final long serialVersionUID = 5243473737270859736L;
    @SerializedName("OPTION_ID") public String OPTION_ID;
    /**
     * Read from either OPTION_NAME or ESSAY, so essay rows land in this same field; Gson always
     * writes it back under OPTION_NAME.
     */
    @SerializedName(value = "OPTION_NAME", alternate = "ESSAY") public String OPTION_NAME;
    /**
     * The index is kept as a string, not a number.
     */
    @SerializedName("OPTION_IDX") public String OPTION_IDX;

    @SerializedName("ANSWER_CNT") public int ANSWER_CNT = 0;
    /**
     * It has no annotation, but Gson still reads and writes it under the key isChecked.
     */
    public boolean isChecked = false;

    @SerializedName("WORKPLACE_NAME") public String WORKPLACE_NAME;
    @SerializedName("WORKPLACE_CODE") public String WORKPLACE_CODE;
    @SerializedName("WORKPLACE_ID") public String WORKPLACE_ID;

    @SerializedName("USER_ID") public String USER_ID;
    @SerializedName("USER_REG_IMG") public String USER_REG_IMG;
    @SerializedName("USER_NAME") public String USER_NAME;
    @SerializedName("GROUP_NAME") public String GROUP_NAME;
    @SerializedName("POSITION_NAME") public String POSITION_NAME;
    @SerializedName("IS_LEADER") public String IS_LEADER;
    @SerializedName("IS_RESIGN") public String IS_RESIGN;
    @SerializedName("EMP_ID") public String EMP_ID;

    @SerializedName("ANSWER_IMG_LIST") public ArrayList<String> ANSWER_IMG_LIST;

    /**
     * Leaves out WORKPLACE_CODE, GROUP_NAME, POSITION_NAME, IS_LEADER, IS_RESIGN and EMP_ID.
     */
    @Override
    public String toString() {
        return "SurveyOptionData{" +
                "OPTION_ID='" + OPTION_ID + '\'' +
                ", OPTION_NAME='" + OPTION_NAME + '\'' +
                ", OPTION_IDX='" + OPTION_IDX + '\'' +
                ", ANSWER_CNT=" + ANSWER_CNT +
                ", isChecked=" + isChecked +
                ", WORKPLACE_NAME='" + WORKPLACE_NAME + '\'' +
                ", WORKPLACE_ID='" + WORKPLACE_ID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", USER_REG_IMG='" + USER_REG_IMG + '\'' +
                ", ANSWER_IMG_LIST=" + ANSWER_IMG_LIST +
                '}';
    }
}
