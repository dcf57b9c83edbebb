/*
 * Gson response with the inherited header and a BODY whose DUPLICATE_LIST holds ExpenseCheckLegacy
 * entries. The list is null rather than empty when the key is missing, so check it before
 * iterating.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy;

public class ExpenseCheckList extends baseHead implements Serializable {
    private static final long serialVersionUID = 1625682854208868293L;

    @SerializedName("BODY")
    public BODY body;

    public class BODY {
        @SerializedName("DUPLICATE_LIST")
        public List<ExpenseCheckLegacy> DUPLICATE_LIST;

        @Override
        public String toString() {
            return "BODY{" +
                    ", DUPLICATE_LIST=" + DUPLICATE_LIST +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ExpenseCheckList{" +
                "HEADER=" + header +
                "BODY=" + body +
                '}';
    }
}
