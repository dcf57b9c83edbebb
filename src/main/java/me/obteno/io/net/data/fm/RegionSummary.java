/*
 * Region-level collection statistics that Gson deserializes on top of RegionData. The CollectStats
 * interface exposes them, so callers can read counts, rates and a title without knowing the
 * concrete type. Most getters return the parsed fields directly. The workplace count is different,
 * because it is parsed from the inherited WORKPLACE_CNT text each time it is requested.
 */
package me.obteno.io.net.data.fm;

import app.collect.stats.CollectStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.net.data.RegionData;

import org.jetbrains.annotations.NotNull;

public class RegionSummary extends RegionData implements Serializable, CollectStats {

	private static final long serialVersionUID = -1684269293495256542L;

	@SerializedName("COLLECT_RATE")
	public float COLLECT_RATE;
	@SerializedName("COLLECT_CNT")
	public int COLLECT_CNT;
	@SerializedName("PENT_RATE")
	public float PENT_RATE;

	public RegionSummary(String regionId, String leaveTypeId) {
		super(regionId, leaveTypeId);
	}

	@Override
	public String toString() {
		return "RegionSummary{" + "COLLECT_RATE=" + COLLECT_RATE + ", COLLECT_CNT=" + COLLECT_CNT + ", WORKPLACE_CNT="
				+ WORKPLACE_CNT + ", PENT_RATE=" + PENT_RATE + '}';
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
		return REGION_NAME;
	}

	@Override
	public int getWorkplaceCount() {
		// WORKPLACE_CNT arrives as text, and null is treated as "0". Parsing as a float and then
		// truncating turns "12.7" into 12. A non-numeric value makes parseFloat throw
		// NumberFormatException.
		String temp = WORKPLACE_CNT;
		if (temp == null)
			temp = "0";

		return (int) Float.parseFloat(temp);
	}
}
