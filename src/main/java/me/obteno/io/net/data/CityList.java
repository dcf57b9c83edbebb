/*
 * Gson response for states and their cities: the inherited header plus a BODY whose STATE_LIST
 * holds CityStateData entries, each carrying its own city list.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityList extends baseHead implements Serializable {
    private static final long serialVersionUID = -7079944987240948866L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY implements Serializable {
        @SerializedName("STATE_LIST")
        public List<CityStateData> STATE_LIST;

        @Override
        public String toString() {
            return "BODY{" +
                    ", STATE_LIST=" + STATE_LIST +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Debug text built from the inherited header and the body; a null body prints as "null"
        // through string concatenation.
        return "CityList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
