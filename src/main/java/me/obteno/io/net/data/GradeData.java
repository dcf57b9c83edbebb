/*
 * Models one user grade with an ID, a name and an icon, read from JSON by Gson. It also serves as
 * a FilterOption by mapping the option's id, name and logo onto those fields. Equality and hashing
 * use only USER_GRADE_ID. Two grades with the same ID but different names or icons are therefore
 * equal and collapse to one entry in hash sets or maps.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import me.obteno.io.architecture.common.filter.data.FilterOption;

public class GradeData extends FilterOption implements Serializable {

    private static final long serialVersionUID = 3550525299697554913L;

    @SerializedName("USER_GRADE_ID")
    public String USER_GRADE_ID;
    @SerializedName("USER_GRADE_NAME")
    public String USER_GRADE_NAME;
    @SerializedName("USER_GRADE_ICON")
    public String USER_GRADE_ICON;

    @Override
    public String getName() {
        return USER_GRADE_NAME;
    }

    /**
     * Sets all three fields directly, with no null checks; a null ID makes this grade equal to any
     * other grade with a null ID.
     */
    public GradeData(String id, String name, String icon) {
        this.USER_GRADE_ID = id;
        this.USER_GRADE_NAME = name;
        this.USER_GRADE_ICON = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GradeData)) return false;
        GradeData that = (GradeData) o;
        return Objects.equals(USER_GRADE_ID, that.USER_GRADE_ID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(USER_GRADE_ID);
    }


    @Override
    public String getId() {
        return USER_GRADE_ID;
    }

    /**
     * Grades are flat, so there is no parent; this accessor and getParentName both return null.
     */
    public String getParentId() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    @Override
    public String getLogo() {
        return USER_GRADE_ICON;
    }
}
