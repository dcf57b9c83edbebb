/*
 * Product row that extends ProductData with a workplace count, a penetration rate and a collect
 * count read by Gson. Unlike the region and retailer summaries, WORKPLACE_CNT is a JSON number
 * here, so a missing key leaves it at 0.
 */
package me.obteno.io.net.data.fm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.obteno.io.shared.telnolor.ProductData;

public class SSProductSummary extends ProductData implements Serializable{
	private static final long serialVersionUID = 5293954033777850155L;
	@SerializedName("WORKPLACE_CNT")
	public int WORKPLACE_CNT;

	@SerializedName("PENT_RATE")
	public float PENT_RATE;
	@SerializedName("COLLECT_CNT")
	public int COLLECT_CNT;
		
	
	@Override
	public String toString() {
		return "SSProductSummary{" +
				
				"PENT_RATE=" + PENT_RATE +
				", COLLECT_CNT=" + COLLECT_CNT +
				", WORKPLACE_CNT=" + WORKPLACE_CNT +
				'}';
	}
}
