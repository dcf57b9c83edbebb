/*
 * Parses a reply carrying a single report: the baseHead header and a BODY holding one LegoReport.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * DESC : Report 딱 1개
 */
public class LegoReportInfo extends baseHead implements Serializable {
    private static final long serialVersionUID = 188894564136572242L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY implements Serializable {
        /**
         * When reading, Gson accepts either key and uses the last one seen if both appear; when
         * writing, it always uses INFO.
         */
        @SerializedName(value = "INFO", alternate = "REPORT_INFO")   //INFO, REPORT_INFO 키 모두 파싱
        public LegoReport INFO;

        @Override
        public String toString() {
            return "BODY{" +
                    "INFO=" + INFO +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "LegoReportInfo{" +
                "HEADER=" + header +""+
                "BODY=" + body +
                '}';
    }
}
