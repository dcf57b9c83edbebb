/*
 * Adapts a position entry from JSON to the FilterOption contract. getName and getId return
 * POSITION_NAME and POSITION_ID, while the logo and parent getters return null because this class
 * holds no such data.
 */
package me.obteno.io.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import me.obteno.io.architecture.common.filter.data.FilterOption;

public class PositionData extends FilterOption implements Serializable {
    private static final long serialVersionUID = 6102993249939621726L;
    @SerializedName("POSITION_ID")
    public String POSITION_ID;
    @SerializedName("POSITION_NAME")
    public String POSITION_NAME;
    /**
     * Counts arrive as strings and are not parsed here.
     */
    @SerializedName("VISIT_CNT")
    public String VISIT_CNT;
    @SerializedName("USER_CNT")
    public String USER_CNT;

    public PositionData() {

    }

    @Override
    public String getName() {
        return POSITION_NAME;
    }

    @Override
    public String getId() {
        return POSITION_ID;
    }

    @Override
    public String getLogo() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    public String getParentId() {
        return null;
    }


    /**
     * Identity is POSITION_ID alone, so two entries with the same id but different names or counts
     * are equal, and a Set keeps only one of them. hashCode uses the same single field to stay
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PositionData)) return false;
        PositionData that = (PositionData) o;
        return Objects.equals(POSITION_ID, that.POSITION_ID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(POSITION_ID);
    }

    @Override
    public String toString() {
        return "RetailerData{" +
                "POSITION_ID='" + POSITION_ID + '\'' +
                ", POSITION_NAME='" + POSITION_NAME + '\'' +
                ", VISIT_CNT='" + VISIT_CNT + '\'' +
                ", USER_CNT='" + USER_CNT + '\'' +
                '}';
    }

}
