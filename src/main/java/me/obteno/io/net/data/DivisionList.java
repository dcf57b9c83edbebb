/*
 * Gson response holding the inherited header and a BODY whose LIST carries DivisionData entries,
 * each with its own category list. Both toString methods only join the parts into log text.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DivisionList extends baseHead implements Serializable {
    private static final long serialVersionUID = -6610136467077330419L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("LIST")
        public ArrayList<DivisionData> LIST;

        @Override
        public String toString() {
            return "BODY{" +
                    ", LIST=" + LIST +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DivisionList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
