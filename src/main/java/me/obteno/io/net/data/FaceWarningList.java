/*
 * Gson response with the inherited header and a BODY carrying one FaceWarningLegacy object under
 * INFO, not an array; INFO is null when the key is absent.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaceWarningList extends baseHead implements Serializable {
    private static final long serialVersionUID = 5854514480309503275L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("INFO")
        public FaceWarningLegacy INFO;

        @Override
        public String toString() {
            return "BODY{" +
                    ", INFO=" + INFO +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "FaceWarningList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
