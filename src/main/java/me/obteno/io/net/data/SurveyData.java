package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One survey question with its options, the user's answers, and aggregate statistics.
 */
public class SurveyData implements Serializable {

    private static final long serialVersionUID = 4350938979931804519L;
    @SerializedName("SURVEY_ID") public String SURVEY_ID;     // 설문지 고유번호
    @SerializedName("QUESTION_IDX") public int QUESTION_IDX;     // 항목 인덱스
    @SerializedName("QUESTION") public String QUESTION; // 항목
    @SerializedName("QUESTION_TYPE") public int QUESTION_TYPE;  // 항목타입

    /**
     * The 0/1 flags below are ints sent by the server. Each defaults to 0 when the key is missing.
     */
    @SerializedName("IS_ATTACH_IMG") public int IS_ATTACH_IMG = 0;  // 첨부 이미지 0:없음 , 1:있음

    @SerializedName("IS_REQUIRED") public int IS_REQUIRED = 0;  // 필수항목 여부 0:선택 , 1:필수
    @SerializedName("IS_NUMBER_ONLY") public int IS_NUMBER_ONLY = 0; // 숫자만 받을 옵션 여부 0: 미사용 1:사용
    /**
     * The MIN/MAX range only matters together with IS_NUMBER_ONLY. With both defaults at 0, a
     * missing range reads as 0 to 0.
     */
    @SerializedName("MIN_NUMBER") public double MIN_NUMBER = 0; // 입력받을 숫자 최소범위
    @SerializedName("MAX_NUMBER") public double MAX_NUMBER = 0; // 입력받을 숫자 최대범위

    @SerializedName("IS_CAMERA_ONLY") public int IS_CAMERA_ONLY = 0;    // 그림만 첨부하는 옵션 여부 0: 미사용 , 1: 사용
    /**
     * Filled from "OPTION_LIST", or from "ANSWER_LIST" when the response uses that name.
     */
    @SerializedName(value = "OPTION_LIST", alternate = "ANSWER_LIST") public ArrayList<SurveyOptionData> options; // 답변 선택지 (싱글, 멀티)
    @SerializedName("USER_ANSWER") public ArrayList<String> userAnswer;
    @SerializedName("ANSWER_IMG_LIST") public ArrayList<String> ANSWER_IMG_LIST;   // 주관식(텍스트) 항목에 대한 답변 이미지 리스트
    @SerializedName("ATTACH_IMG_LIST") public ArrayList<String> ATTACH_IMG_LIST;   // 설문 문항 첨부 이미지

    public boolean isChecked = false;
    public boolean isRequired = false;

    /**
     * The aggregates arrive as strings and may be null. Parse them before doing any arithmetic.
     */
    @SerializedName("ANSWER_SUM") public String ANSWER_SUM;
    @SerializedName("ANSWER_MAX") public String ANSWER_MAX;
    @SerializedName("ANSWER_MIN") public String ANSWER_MIN;
    @SerializedName("ANSWER_AVG") public String ANSWER_AVG;

    @SerializedName("TOTAL_ANSWER_CNT") public int TOTAL_ANSWER_CNT;    // 설문지 총 응답 수
    @SerializedName("QUESTION_ANSWER_CNT") public int QUESTION_ANSWER_CNT; // 설문 항목 응답 수
    @SerializedName("QUESTION_SKIP_CNT") public int QUESTION_SKIP_CNT;  // 설문 항목 에 건너뜀으로 응답한 수
    @SerializedName("ANSWER_CNT") public int ANSWER_CNT = 0;

    /**
     * Used to build a question locally by type. All other fields keep their defaults.
     */
    public SurveyData(int questionType){
        this.QUESTION_TYPE = questionType;
    }

    public SurveyData(){}

    /**
     * Checking or unchecking always clears isRequired, whatever the new value.
     */
    public void setChecked(boolean checked){
        isChecked = checked;
        isRequired = false;
    }

    @Override
    public String toString() {
        return "SurveyData{" +
                "SURVEY_ID='" + SURVEY_ID + '\'' +
                ", QUESTION_IDX=" + QUESTION_IDX +
                ", QUESTION_TYPE=" + QUESTION_TYPE +
                ", QUESTION='" + QUESTION + '\'' +
                ", IS_REQUIRED=" + IS_REQUIRED +
                ", IS_NUMBER_ONLY=" + IS_NUMBER_ONLY +
                ", IS_CAMERA_ONLY=" + IS_CAMERA_ONLY +
                ", options=" + options +
                ", userAnswer=" + userAnswer +
                ", ANSWER_IMG_LIST=" + ANSWER_IMG_LIST +
                ", isChecked=" + isChecked +
                ", isRequired=" + isRequired +
                ", ANSWER_SUM=" + ANSWER_SUM +
                ", ANSWER_MAX=" + ANSWER_MAX +
                ", ANSWER_MIN=" + ANSWER_MIN +
                ", ANSWER_AVG=" + ANSWER_AVG +
                ", ANSWER_CNT=" + ANSWER_CNT +
                '}';
    }

}
