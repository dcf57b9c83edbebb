/*
 * Gson response carrying the inherited header and a BODY with a TOTAL_EXPENSE figure, kept as the
 * server's string, and a LIST of ExpenseData.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.architecture.data.expense.ExpenseData;

public class ExpenseStatistics extends baseHead implements Serializable {
    private static final long serialVersionUID = 8572400558104648607L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        /**
         * A string, so any number formatting or parsing is left to the caller; it is null when the
         * key is absent.
         */
        @SerializedName("TOTAL_EXPENSE")
        public String TOTAL_EXPENSE;

        @SerializedName("LIST")
        public List<ExpenseData> LIST;

        @Override
        public String toString() {
            return "BODY{" +
                    ", LIST=" + LIST +
                    ", TOTAL_EXPENSE=" + TOTAL_EXPENSE +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ExpenseStatistics{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
