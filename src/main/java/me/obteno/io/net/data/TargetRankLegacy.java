/*
 * Display model for one row of a target-versus-achievement ranking, filled from JSON by Gson and
 * then turned into ready-to-show text, colours and icons. Callers must invoke setup() once before
 * reading any getter, because the derived fields stay null or at their defaults until then.
 * setup() reads the raw serialized fields, together with the UserId, Name, EMP_ID and Group fields
 * inherited from UserLegacy, and sorts the row into exactly one of three kinds: user, workplace or
 * group. equals and hashCode look only at the raw ranking fields, so the derived display state
 * never affects comparisons.
 */
package me.obteno.io.net.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import text.AttendanceFormatter;

import java.io.Serializable;
import java.util.Objects;

import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.cps.R;

public class TargetRankLegacy extends UserLegacy implements Serializable {
	private static final long serialVersionUID = -4022860844214116363L;

	@SerializedName("TAM_ID")
	public String TAM_ID;

	@SerializedName("TAM_WORKPLACE_ID")
	public String TAM_WORKPLACE_ID;

	@SerializedName("TAM_WORKPLACE_NAME")
	public String TAM_WORKPLACE_NAME;

	@SerializedName("TAM_WORKPLACE_CODE")
	public String TAM_WORKPLACE_CODE;

	@SerializedName("RETAILER_ID")
	public String RETAILER_ID;

	@SerializedName("RETAILER_NAME")
	public String RETAILER_NAME;

	@SerializedName("RETAILER_LOGO")
	public String RETAILER_LOGO;

	@SerializedName("TARGET")
	public float TARGET;

	@SerializedName("ACHIEVE")
	public float ACHIEVE;

	@SerializedName("ACHIEVE_RATE")
	public float ACHIEVE_RATE;

	@SerializedName("RANK")
	public int RANK;

	@SerializedName("LAST_RANK")
	public int LAST_RANK;

	@SerializedName("ASSIGNED_WORKPLACE_CNT")
	public int ASSIGNED_WORKPLACE_CNT;

	@SerializedName("USER_CNT")
	public int USER_CNT;

	@SerializedName("IS_UPLOAD_ACHIEVE")
	public String IS_UPLOAD_ACHIEVE;

	public boolean isUploadedAchieve = false;

	private String rank;

	private String rate;

	private String name;

	private String desc;

	private String descMore;

	/**
	 * Resource ids start at the ordinary-row styling; setup() swaps in the top-rank variants only
	 * for an uploaded row ranked 1.
	 */
	private int colorBg = R.color.rankBackground;

	private int colorText = R.color.rankText;

	private int descDrawable = R.drawable.userIcon;

	private int bgDrawable = R.drawable.rankItemBackground;

	private boolean isUserRank = false;

	private boolean isWorkPlaceRank = false;

	private boolean isGroupRank = false;

	/**
	 * Guards setup() so it runs once; later edits to the raw fields are not reflected unless a new
	 * instance is set up.
	 */
	private boolean isSetup = false;

	/**
	 * True only for the rank-1 row that has a positive achievement, so a rank of 1 with zero
	 * achieved does not count as first.
	 */
	public boolean isFirst() {
		return ((ACHIEVE > 0) && (RANK == 1));
	}

	/**
	 * Fills the display fields from the raw ones and returns this, so the call can be chained
	 * right after deserialization.
	 */
	public TargetRankLegacy setup() {
		if (isSetup) return this;

		// Without an uploaded achievement the rank and rate show as dashes instead of the stored
		// numbers.
		if (AttendanceFormatter.isStringOne(IS_UPLOAD_ACHIEVE)) {
			if (RANK == 1) {
				colorBg = R.color.topRankBackground;
				colorText = R.color.topRankText;
				bgDrawable = R.drawable.topRankItemBackground;
			}
			rank = String.valueOf(RANK);
			// For example, ACHIEVE_RATE 87.5f becomes the string "87.5", which is passed through
			// formatNumericString and then given a trailing "%".
			rate = AttendanceFormatter.formatNumericString(String.valueOf(ACHIEVE_RATE)) + "%";

		} else {
			rank = "-";
			rate = "-%";
		}

		// Checked in this order, so a row with both a user id and a workplace id counts as a user
		// rank; a row with neither falls through to a group rank.
		if (!TextUtils.isEmpty(UserId)) {
			isUserRank = true;
		} else if (!TextUtils.isEmpty(TAM_WORKPLACE_ID)) {
			isWorkPlaceRank = true;
		} else {
			isGroupRank = true;
		}

		if (isUserRank) {
			descDrawable = R.drawable.userIcon;
			// Joins the inherited Name with EMP_ID as formatted by wrapParentheses.
			name = Name + AttendanceFormatter.wrapParentheses(EMP_ID);
			desc = TAM_WORKPLACE_NAME;
			// Counts the extra workplaces beyond the one named in desc: a count of 3 gives "+2",
			// while 0 or 1 leaves descMore null.
			if (ASSIGNED_WORKPLACE_CNT > 1) {
				descMore = "+" + (ASSIGNED_WORKPLACE_CNT - 1);
			}
		} else if (isGroupRank) {
			descDrawable = R.drawable.groupIcon;
			name = Group;
			// For group rows the description is the formatted member count rather than a place.
			desc = AttendanceFormatter.formatInt(USER_CNT);
		} else {
			descDrawable = R.drawable.workplaceIcon;
			name = TAM_WORKPLACE_NAME;
			desc = TAM_WORKPLACE_CODE;
		}
		isSetup = true;
		return this;
	}

	public String getRank() {
		return rank;
	}

	public String getRate() {
		return rate;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getDescMore() {
		return descMore;
	}

	public int getColorBg() {
		return colorBg;
	}

	public int getColorText() {
		return colorText;
	}

	public int getDescDrawable() {
		return descDrawable;
	}

	public int getBgDrawable() {
		return bgDrawable;
	}

	public boolean isUserRank() {
		return isUserRank;
	}

	public boolean isWorkPlaceRank() {
		return isWorkPlaceRank;
	}

	public boolean isGroupRank() {
		return isGroupRank;
	}

	@Override
	public String toString() {
		return "TargetRankData{" +
				"TAM_ID='" + TAM_ID + '\'' +
				", TAM_WORKPLACE_ID='" + TAM_WORKPLACE_ID + '\'' +
				", TAM_WORKPLACE_NAME='" + TAM_WORKPLACE_NAME + '\'' +
				", TARGET=" + TARGET +
				", ACHIEVE=" + ACHIEVE +
				", ACHIEVE_RATE=" + ACHIEVE_RATE +
				", RANK=" + RANK +
				", LAST_RANK=" + LAST_RANK +
				'}';
	}

	/**
	 * Compares TARGET, ACHIEVE, ACHIEVE_RATE, RANK, LAST_RANK, TAM_ID, TAM_WORKPLACE_ID and
	 * TAM_WORKPLACE_NAME; the floats use Float.compare, so NaN matches NaN but 0.0 and -0.0
	 * differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TargetRankLegacy)) return false;
		TargetRankLegacy that = (TargetRankLegacy) o;
		return Float.compare(that.TARGET, TARGET) == 0
				&& Float.compare(that.ACHIEVE, ACHIEVE) == 0
				&& Float.compare(that.ACHIEVE_RATE, ACHIEVE_RATE) == 0
				&& RANK == that.RANK && LAST_RANK == that.LAST_RANK
				&& Objects.equals(TAM_ID, that.TAM_ID)
				&& Objects.equals(TAM_WORKPLACE_ID, that.TAM_WORKPLACE_ID)
				&& Objects.equals(TAM_WORKPLACE_NAME, that.TAM_WORKPLACE_NAME);
	}

	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares; the boxed Float hash agrees with
		// Float.compare equality, so equal objects hash alike.
		return Objects.hash(TAM_ID, TAM_WORKPLACE_ID, TAM_WORKPLACE_NAME, TARGET, ACHIEVE, ACHIEVE_RATE, RANK, LAST_RANK);
	}
}
