/*
 * Wraps a paged workplace list response. Its BODY holds WorkplaceLegacy entries plus paging and
 * count strings, and the header comes from baseHead.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class PlaceList extends baseHead implements Serializable {

    private static final long serialVersionUID = 2414078686398721440L;
    @SerializedName("BODY")
    public BODY body;

    public PlaceList() {

    }


    public class BODY {

        /**
         * Gson reads the list from WORKPLACE_LIST or LIST, so endpoints using either key fill the
         * same field; serialization writes WORKPLACE_LIST.
         */
        @SerializedName(value = "WORKPLACE_LIST", alternate = {"LIST"})
        public ArrayList<WorkplaceLegacy> PlaceList; //! 사업장 상세 정보 array

        /**
         * Kept as the raw string that was sent, so callers compare its text rather than testing a
         * boolean.
         */
        @SerializedName("IS_LAST")
        public String IS_LAST; // ! 마지막 페이지 여부

        @SerializedName("TOTAL_CNT")
        public String TOTAL_CNT; // ! 전체 개수

        /**
         * A separate count string next to TOTAL_CNT; nothing here ties the two values together.
         */
        @SerializedName("TOTAL_WORKPLACE_CNT")
        public String TOTAL_WORKPLACE_CNT;


        public BODY() {
        }

        @Override
        public String toString() {
            return "BODY{" +
                    "PlaceList=" + PlaceList +
                    "IS_LAST=" + IS_LAST +
                    "TOTAL_CNT=" + TOTAL_CNT +
                    "TOTAL_WORKPLACE_CNT=" + TOTAL_WORKPLACE_CNT +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PlaceList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
