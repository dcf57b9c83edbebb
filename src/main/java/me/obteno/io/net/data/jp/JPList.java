package me.obteno.io.net.data.jp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.net.data.baseHead;
import me.obteno.io.shared.journeyplan.JPData;

/**
 * Response model for the journey plan schedule list, holding the shared header plus a BODY.
 */
public class JPList extends baseHead implements Serializable {
    private static final long serialVersionUID = 6438167284933875652L;

    @SerializedName("BODY")
    public BODY body;

    /**
     * Non-static inner class, so each BODY instance belongs to an enclosing JPList.
     */
    public class BODY {
        @SerializedName("JP_SCH_LIST")
        public ArrayList<JPData> list;
        /**
         * The counts and rate arrive as strings and are kept unparsed; null when the key is
         * missing.
         */
        @SerializedName("VISIT_RATE")           public String VISIT_RATE;
        @SerializedName("SCHEDULED")            public String SCHEDULED;
        @SerializedName("VISITED")              public String VISITED;
        @SerializedName("UNVISITED")            public String UNVISITED;
        @SerializedName("UNSCHEDULED")          public String UNSCHEDULED;
        @SerializedName("JP_SCH_CNT")           public String JP_SCH_CNT;


        /**
         * JP_SCH_CNT is not included in this output.
         */
        @Override
        public String toString() {
            return "BODY{" +
                    "JP_SCH_LIST=" + list +
                    ", VISIT_RATE=" + VISIT_RATE +
                    ", SCHEDULED=" + SCHEDULED +
                    ", VISITED=" + VISITED +
                    ", UNVISITED=" + UNVISITED +
                    ", UNSCHEDULED=" + UNSCHEDULED +
                    '}';
        }
    }

    /**
     * No separator goes between HEADER and BODY, so the two run together in the text.
     */
    @Override
    public String toString() {
        return "JPList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

}
