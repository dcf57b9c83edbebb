/*
 * Retailer-level collection statistics that Gson deserializes on top of RetailerData. They are
 * exposed through CollectStats just as the region variant is, so both can be shown by the same
 * code. The title comes from RETAILER_NAME. The workplace count is parsed from inherited text each
 * time it is requested, and the other getters return stored fields.
 */
package me.obteno.io.net.data.fm;

import app.collect.stats.CollectStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.RetailerData;

import org.jetbrains.annotations.NotNull;

public class RetailerSummary extends RetailerData implements Serializable, CollectStats {

	private static final long serialVersionUID = -3415743360862534759L;

	@SerializedName("COLLECT_RATE")
	public float COLLECT_RATE;
	@SerializedName("COLLECT_CNT")
	public int COLLECT_CNT;
	@SerializedName("PENT_RATE")
	public float PENT_RATE;

	public RetailerSummary(String regionId, String leaveTypeId, String retailerType) {
		super(regionId, leaveTypeId, retailerType);
	}

	@Override
	public String toString() {
		return "BrandSummary{" + ", COLLECT_RATE=" + COLLECT_RATE + ", WORKPLACE_CNT=" + WORKPLACE_CNT + ", PENT_RATE=" + PENT_RATE + '}';
	}

	@Override
	public int getCollectCount() {
		return COLLECT_CNT;
	}

	@Override
	public float getCollectRate() {
		return COLLECT_RATE;
	}

	@Override
	public float getPenetrationRate() {
		return PENT_RATE;
	}

	@NotNull
	@Override
	public String getTitle() {
		return RETAILER_NAME;
	}

	@Override
	public int getWorkplaceCount() {
		// A null count reads as 0. A value such as "3.0" parses to 3.0f and truncates to 3. Text
		// that is not a number throws NumberFormatException, and callers must expect that.
		String temp = WORKPLACE_CNT;
		if (temp == null)
			temp = "0";

		return (int) Float.parseFloat(temp);
	}
}
