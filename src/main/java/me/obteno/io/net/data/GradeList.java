/*
 * Gson response model for a grade list: a baseHead header plus a BODY holding GradeData entries.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GradeList extends baseHead implements Serializable {

    private static final long serialVersionUID = -6749589085212723960L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        /**
         * Stays null when the response has no LIST key, because Gson sets only the fields present
         * in the JSON.
         */
        @SerializedName("LIST")
        public List<GradeData> LIST;

        @NonNull
        @Override
        public String toString() {
            return "BODY{" +
                    ", LIST=" + LIST +
                    '}';
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "GradeList{" +
                "HEADER=" + header + "BODY=" + body +
                '}';
    }
}
