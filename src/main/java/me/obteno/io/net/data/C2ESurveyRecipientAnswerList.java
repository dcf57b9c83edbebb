package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.user.UserLegacy;

/**
 * One recipient's answers to a notice survey: the survey and answer counts, the answered questions
 * and the recipient (with IS_ANSWER, the workplace and the answer date).
 */
public class C2ESurveyRecipientAnswerList extends baseHead implements Serializable {

    private static final long serialVersionUID = 3208716254170389447L;

    @SerializedName("BODY") public BODY body;

    @Override
    public String toString() {
        return "C2ESurveyRecipientAnswerList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY implements Serializable {

        @SerializedName("SURVEY_CNT") public int SURVEY_CNT;

        @SerializedName("ANSWER_CNT") public int ANSWER_CNT;

        @SerializedName("ANSWER_LIST") public ArrayList<SurveyData> ANSWER_LIST;

        @SerializedName("RECIPIENT_INFO") public UserLegacy RECIPIENT_INFO;

        @Override
        public String toString() {
            return "BODY{" +
                    "SURVEY_CNT=" + SURVEY_CNT +
                    ", ANSWER_CNT=" + ANSWER_CNT +
                    ", ANSWER_LIST=" + ANSWER_LIST +
                    ", RECIPIENT_INFO=" + RECIPIENT_INFO +
                    '}';
        }
    }
}
