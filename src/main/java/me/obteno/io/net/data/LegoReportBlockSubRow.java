/*
 * Holds one row of a table block: its id, name and entered text, all three compared in equals and
 * hashed.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * DESC : 리포트 객체의 다양한 아이템들중의 ROW중에 하나
 */
public class LegoReportBlockSubRow implements Serializable {
    private static final long serialVersionUID = 2265446330676445134L;

    @SerializedName("ROW_ID")
    public String ROW_ID;

    @SerializedName("ROW_NAME")
    public String ROW_NAME;

    public String valueString;

    /**
     * Sets id and name only; valueString stays null until assigned.
     */
    public LegoReportBlockSubRow(String ROW_ID, String ROW_NAME) {
        this.ROW_ID = ROW_ID;
        this.ROW_NAME = ROW_NAME;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check returns false for null and lets a subclass instance with equal
        // values count as equal.
        if (!(o instanceof LegoReportBlockSubRow)) return false;
        LegoReportBlockSubRow that = (LegoReportBlockSubRow) o;
        return Objects.equals(ROW_ID, that.ROW_ID) &&
                Objects.equals(ROW_NAME, that.ROW_NAME) &&
                Objects.equals(valueString, that.valueString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ROW_ID, ROW_NAME, valueString);
    }
}
