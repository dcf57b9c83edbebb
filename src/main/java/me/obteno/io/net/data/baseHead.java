/*
 * Holds the HEADER block that the response classes in this package extend and pair with their own
 * BODY. The nested HEADER carries a status code and a message, and both toString methods print
 * them for logging.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server: 모든 Rest API의 output에서 공통으로 쓰이는 값
 */

public class baseHead implements Serializable{

    private static final long serialVersionUID = 524919739570706004L;

    /**
     * Gson reads this block from either "HEADER" or "header" and writes it back as "HEADER"; the
     * same holds for each field inside.
     */
    @SerializedName(value = "HEADER", alternate = "header") public HEADER header;
    public class HEADER implements Serializable {
        @SerializedName(value = "STATUS_CODE", alternate = "statusCode")  public String STATUS_CODE;

        @SerializedName(value = "MSG", alternate = "msg")
        public String MSG;

        @Override
        public String toString() {
            return "HEADER{" +
                    "MSG='" + MSG + '\'' +
                    ", STATUS_CODE='" + STATUS_CODE + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "baseHead{" +
                "header=" + header +
                '}';
    }
}
