/*
 * Gson model of a paged list of SurveyOptionData: the baseHead header plus a BODY with the total
 * count, the rows and an IS_LAST flag.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyOptionList extends baseHead implements Serializable {

    private static final long serialVersionUID = 5692568153075878795L;

    @SerializedName("BODY") public BODY body;
    @Override
    public String toString() {
        return "SurveyOptionList{" +
                "HEADER=" + header   +
                "BODY=" + body +
                '}';
    }

    public class BODY{

        @SerializedName("TOTAL_CNT") public int TOTAL_CNT;
        @SerializedName("LIST") public ArrayList<SurveyOptionData> list;
        /**
         * An int flag that stays 0 when the response has no IS_LAST key.
         */
        @SerializedName("IS_LAST") public int IS_LAST = 0;

        @Override
        public String toString() {
            return "BODY{" +
                    "list=" + list +
                    '}';
        }

    }
}
