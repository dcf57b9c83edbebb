/*
 * Models one organization group read from JSON by Gson and acts as a TreeFilterItem, exposing its
 * depth, ID, name, managed flag and depth string to tree filter code. It also carries a local
 * isSelected flag. Constructors build an empty group with blank strings and zero counts, a partial
 * group from an ID and name, a field-by-field copy, or a group from a shared Group. Equality and
 * hashing combine GROUP_ID with isSelected.
 */
package me.obteno.io.net.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import me.obteno.io.architecture.common.filter.data.TreeFilterItem;
import me.obteno.io.shared.group.Group;

public class GroupData extends TreeFilterItem implements Serializable {
    private static final long serialVersionUID = 9156514789854032654L;

    @SerializedName("GROUP_NAME")
    public String GROUP_NAME;
    @SerializedName("GROUP_ID")
    public String GROUP_ID;
    /**
     * The annotation value must match the server key exactly as spelled; changing either one alone
     * leaves this field null after parsing.
     */
    @SerializedName("PARNET_GROUP_ID")
    public String PARNET_GROUP_ID;
    @SerializedName("GROUP_DEPTH")
    public String GROUP_DEPTH;
    /**
     * getDepth returns this integer depth, while getGroupDepth returns the separate string
     * GROUP_DEPTH.
     */
    @SerializedName("DEPTH")
    public int DEPTH;
    @SerializedName("USER_CNT")
    public int USER_CNT;
    @SerializedName("GROUP_USER_CNT")
    public int GROUP_USER_CNT;
    @SerializedName("IS_MANAGED")
    public int IS_MANAGED;
    @SerializedName("IS_LEADER")
    public int IS_LEADER;
    @SerializedName("IS_PERMIT_APPROVAL")
    public int IS_PERMIT_APPROVAL;

    /**
     * Client-side selection state that is part of equals and hashCode, so toggling it changes the
     * hash of the instance.
     */
    public boolean isSelected = false;

    public GroupData() {
        this.GROUP_NAME = "";
        this.GROUP_ID = "";
        this.GROUP_DEPTH = "";
        this.PARNET_GROUP_ID = "";
        this.DEPTH = 0;
        this.USER_CNT = 0;
        this.GROUP_USER_CNT = 0;
        this.IS_MANAGED = 0;
        this.IS_LEADER = 0;
        this.IS_PERMIT_APPROVAL = 0;
    }

    /**
     * Sets only the ID and name, which leaves PARNET_GROUP_ID and GROUP_DEPTH null instead of the
     * empty strings the no-argument constructor uses.
     */
    public GroupData(String id, String name) {
        this.GROUP_NAME = name;
        this.GROUP_ID = id;
    }

    /**
     * Copies every field, including isSelected, so the copy equals its master until either one is
     * changed.
     */
    public GroupData(GroupData master) {
        this.GROUP_NAME = master.GROUP_NAME;
        this.GROUP_ID = master.GROUP_ID;
        this.PARNET_GROUP_ID = master.PARNET_GROUP_ID;
        this.DEPTH = master.DEPTH;
        this.GROUP_DEPTH = master.GROUP_DEPTH;
        this.USER_CNT = master.USER_CNT;
        this.GROUP_USER_CNT = master.GROUP_USER_CNT;
        this.IS_MANAGED = master.IS_MANAGED;
        this.IS_LEADER = master.IS_LEADER;
        this.IS_PERMIT_APPROVAL = master.IS_PERMIT_APPROVAL;
        this.isSelected = master.isSelected;
    }

    /**
     * Takes only the name and ID from the Group; the counts and flags stay zero and the other
     * strings stay null.
     */
    public GroupData(Group master) {
        this.GROUP_NAME = master.getGroupName();
        this.GROUP_ID = master.getGroupId();
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupData{" +
                "GROUP_NAME='" + GROUP_NAME + '\'' +
                ", GROUP_ID='" + GROUP_ID + '\'' +
                ", PARNET_GROUP_ID='" + PARNET_GROUP_ID + '\'' +
                ", GROUP_DEPTH='" + GROUP_DEPTH + '\'' +
                ", DEPTH=" + DEPTH +
                ", USER_CNT=" + USER_CNT +
                ", GROUP_USER_CNT=" + GROUP_USER_CNT +
                ", IS_MANAGED=" + IS_MANAGED +
                ", IS_LEADER=" + IS_LEADER +
                ", IS_PERMIT_APPROVAL=" + IS_PERMIT_APPROVAL +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupData)) return false;
        GroupData groupData = (GroupData) o;
        // For example, two instances with GROUP_ID "A", one selected and one not, compare unequal.
        return Objects.equals(GROUP_ID, groupData.GROUP_ID) && isSelected == groupData.isSelected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(GROUP_ID, isSelected);
    }

    @Override
    public int getDepth() {
        return DEPTH;
    }


    @Override
    public String getId() {
        return GROUP_ID;
    }


    public String getParentId() {
        return null;
    }

    @Override
    public String getParentName() {
        return null;
    }

    @Override
    public String getName() {
        return GROUP_NAME;
    }

    @Override
    public String getLogo() {
        // Groups have no logo here, so tree filter code receives null.
        return null;
    }

    @Override
    public int getIsManaged() {
        return IS_MANAGED;
    }

    @Override
    public String getGroupDepth() {
        return GROUP_DEPTH;
    }

    @Override
    public String getGroupId() {
        return GROUP_ID;
    }
}
