/*
 * Parses the server reply to a report registration: the header inherited from baseHead plus a BODY
 * carrying one id.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * DESC : REport 등록시 결과값
 */
public class LegoReportAdd extends baseHead implements Serializable {
    private static final long serialVersionUID = 3073061563882901439L;

    @SerializedName("BODY")
    public BODY body;

    /**
     * Gson fills the Java field ID from the JSON key CPNT_ID.
     */
    public class BODY implements Serializable {
        @SerializedName("CPNT_ID")
        public String ID;

        @Override
        public String toString() {
            return "BODY{" +
                    "ID=" + ID +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "LegoReportAdd{" +
                "HEADER=" + header + "" +
                "BODY=" + body +
                '}';
    }
}
