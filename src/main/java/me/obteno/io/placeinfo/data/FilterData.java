/*
 * Holds one row of a filter list, either a group header or a selectable entry built from retailer,
 * region, position or another FilterData, and tracks whether the row is checked and expanded.
 * Identity rests on id alone: equals and hashCode both read only id. Rows with the same id
 * therefore count as duplicates in hash-based collections, whatever their name, category or check
 * state.
 */
package me.obteno.io.placeinfo.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

import me.obteno.io.net.data.PositionData;
import me.obteno.io.net.data.RegionData;
import me.obteno.io.net.data.RetailerData;
import me.obteno.io.shared.position.Position;

import filter.BaseFilterData;

public class FilterData extends BaseFilterData implements Serializable {

    private int category;
    private String logo;
    private String id;
    /**
     * Rows start unchecked and expanded; only the first two constructors can make a header.
     */
    private boolean header = false;
    private boolean checked = false;
    private boolean expanded = true;

    /**
     * Builds a header row for the given category with id left null, so any two headers made here
     * are equal, since TextUtils.equals treats two nulls as equal.
     */
    public FilterData(final int category) {
        super("");

        this.header = true;
        this.category = category;
        this.logo = null;
    }

    public FilterData(final int category, final String name, final boolean header, final String id) {
        super(name);

        this.header = header;
        this.category = category;
        this.logo = null;
        this.id = id;
    }

    public FilterData(final RetailerData retailerData) {
        super(retailerData);

        this.header = false;
        this.category = 0;
        this.logo = retailerData.RETAILER_LOGO;
        this.id = retailerData.RETAILER_ID;
    }

    public FilterData(final RegionData regionData) {
        super(regionData);

        this.header = false;
        this.category = 1;
        this.logo = null;
        this.id = regionData.REGION_ID;
    }

    public FilterData(final PositionData positionData) {
        super(positionData);

        this.header = false;
        this.category = 6;
        this.logo = null;
        this.id = positionData.POSITION_ID;
    }

    /**
     * Category is not assigned here, so it keeps the int default of 0 until setCategory is called.
     */
    public FilterData(final Position position) {
        super(position.getPositionName());

        this.header = false;
        this.logo = null;
        this.id = position.getPositionId();
    }

    /**
     * Copies every field this class declares, including checked and expanded, so toggling the copy
     * leaves the original's flags unchanged.
     */
    public FilterData(final FilterData filterData) {
        super(filterData);

        this.header = filterData.header;
        this.checked = filterData.checked;
        this.expanded = filterData.expanded;
        this.category = filterData.category;
        this.logo = filterData.logo;
        this.id = filterData.id;
    }

    /**
     * Requires an exact class match, so an instance of a subclass never equals a FilterData even
     * when the ids match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final FilterData that = (FilterData)o;
        return TextUtils.equals(this.id, that.id);
    }

    public int getCategory() {
        return this.category;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getLogo() {
        return this.logo;
    }

    /**
     * Hashes only id, matching equals, so equal rows share a hash; a null id still yields a fixed
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isHeader() {
        return this.header;
    }

    public void setCategory(final int category) {
        this.category = category;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }
}
