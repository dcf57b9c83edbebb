/*
 * Wraps a chart response whose BODY carries a list of VisitInfo entries under the
 * POSITION_VISIT_CHART_LIST key; the header comes from baseHead.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PlaceInfoVisitChart extends baseHead implements Serializable {
    private static final long serialVersionUID = 7417672014813077425L;
    @SerializedName("BODY")
    public BODY body;

    public PlaceInfoVisitChart() {
    }

    public class BODY {
        /**
         * Gson matches on the annotation value, not on the field name, so the key string is what
         * must agree with the response while the Java name LIST is free.
         */
        @SerializedName("POSITION_VISIT_CHART_LIST")
        public ArrayList<VisitInfo> LIST;

        public BODY() {
        }

        @Override
        public String toString() {
            return "BODY{" +
                    "LIST=" + LIST +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "PlaceInfoVisitChart{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
