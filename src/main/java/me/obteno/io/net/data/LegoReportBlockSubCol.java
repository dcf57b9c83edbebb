/*
 * Holds one cell of a table block, identified by row id and column id, with the column name and
 * the entered text in valueString.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * DESC : 리포트 객체의 다양한 아이템들중의 컬럼중에 하나
 */
public class LegoReportBlockSubCol implements Serializable {
    private static final long serialVersionUID = 5464904898376540180L;

    @SerializedName("ROW_ID")
    public String ROW_ID;

    @SerializedName("COL_ID")
    public String COL_ID;

    @SerializedName("COL_NAME")
    public String COL_NAME;

    public String valueString;

    /**
     * Sets the identifying fields only; valueString stays null until assigned.
     */
    public LegoReportBlockSubCol(String ROW_ID, String COL_ID, String COL_NAME) {
        this.ROW_ID = ROW_ID;
        this.COL_ID = COL_ID;
        this.COL_NAME = COL_NAME;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so an instance of a subclass never equals a plain column even with equal
        // values, and null returns false.
        if (o == null || getClass() != o.getClass()) return false;
        LegoReportBlockSubCol that = (LegoReportBlockSubCol) o;
        return Objects.equals(ROW_ID, that.ROW_ID) &&
                Objects.equals(COL_ID, that.COL_ID) &&
                Objects.equals(COL_NAME, that.COL_NAME) &&
                Objects.equals(valueString, that.valueString);

    }

    @Override
    public int hashCode() {
        return Objects.hash(ROW_ID, COL_ID, COL_NAME, valueString);
    }
}
