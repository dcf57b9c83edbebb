/*
 * Gson model of a survey list response: the baseHead header plus a BODY with counts and the
 * SurveyData rows under LIST.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyList extends baseHead implements Serializable {
    private static final long serialVersionUID = 4827655056092741129L;
    @SerializedName("BODY") public BODY body;

    @Override
    public String toString() {
        return "SurveyList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY{
        @SerializedName("SURVEY_CNT") public int SURVEY_CNT;
        @SerializedName("TOTAL_CNT") public int TOTAL_CNT;
        @SerializedName("LIST") public ArrayList<SurveyData> list;
        /**
         * When the response lacks ANSWER_CNT or RECIPIENT_CNT, that count stays 0.
         */
        @SerializedName("ANSWER_CNT") public int ANSWER_CNT = 0;
        @SerializedName("RECIPIENT_CNT") public int RECIPIENT_CNT = 0;

        /**
         * Prints only the row list and leaves out all the counts.
         */
        @Override
        public String toString() {
            return "BODY{" +
                    "list=" + list +
                    '}';
        }
    }
}
