/*
 * Gson response for a page of expenses: the inherited header plus a BODY with ExpenseData items in
 * LIST, an IS_LAST flag and TOTAL_CNT, both kept as strings.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.architecture.data.expense.ExpenseData;

public class ExpenseList extends baseHead implements Serializable {
    private static final long serialVersionUID = 4670993283868745085L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("LIST")
        public List<ExpenseData> LIST;

        @SerializedName("IS_LAST")
        public String IS_LAST;

        @SerializedName("TOTAL_CNT")
        public String TOTAL_CNT;

        /**
         * Prints only LIST, so IS_LAST and TOTAL_CNT do not appear in the log text.
         */
        @Override
        public String toString() {
            return "BODY{" +
                    ", LIST=" + LIST +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ExpenseList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
