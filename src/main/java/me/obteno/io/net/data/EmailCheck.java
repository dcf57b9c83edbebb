/*
 * Gson response with the inherited header and a BODY of two strings, FACE_ID and CLIENT_ID, each
 * null when its key is absent. Both toString methods only format these values for logs.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailCheck extends baseHead implements Serializable {
    private static final long serialVersionUID = 7022389736344413857L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("FACE_ID")
        public String FACE_ID;

        @SerializedName("CLIENT_ID")
        public String CLIENT_ID;

        @Override
        public String toString() {
            return "BODY{" +
                    "FACE_ID='" + FACE_ID + '\'' +
                    ", CLIENT_ID='" + CLIENT_ID + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "EmailCheck{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
