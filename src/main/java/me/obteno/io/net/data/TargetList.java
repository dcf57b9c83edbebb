/*
 * Gson model of a paged target list: the baseHead header plus a BODY with the total count as a
 * string, an IS_LAST flag and the TargetData rows.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TargetList extends baseHead implements Serializable {

    private static final long serialVersionUID = 3955459412048737216L;
    @SerializedName("BODY") public BODY body;

    @Override
    public String toString() {
        return "TargetList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }

    public class BODY{
        @SerializedName("TOTAL_CNT") public String TOTAL_CNT;
        @SerializedName("IS_LAST") public int IS_LAST = 0;
        @SerializedName("LIST") public List<TargetData> LIST;

        @Override
        public String toString() {
            // Prints only LIST, after a leading comma; each row's toString shows its raw fields,
            // not the values from setup.
            return "BODY{" +
                    ", LIST=" + LIST +
                    '}';
        }
    }

}
