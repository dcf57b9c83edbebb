/*
 * Adds an expense date, division name and category name to the inherited UserLegacy data; Gson
 * fills them from upper-case JSON keys.
 */
package me.obteno.io.architecture.data.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.shared.user.UserLegacy

class ExpenseCheckLegacy: UserLegacy(), Serializable {
    @SerializedName("EXPENSE_DATE")
    var expense_date: String? = null

    @SerializedName("DIV_NAME")
    var div_name: String? = null

    @SerializedName("CATEGORY_NAME")
    var category_name: String? = null

    override fun toString(): String {
        // The label says ExpenseCheckData, values have no separator, and inherited fields are left
        // out.
        return "ExpenseCheckData{" +
                "EXPENSE_DATE='" + this.expense_date + '\'' +
                "DIV_NAME='" + this.div_name + '\'' +
                "CATEGORY_NAME='" + this.category_name + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID = 6634238334975360756L
    }
}
