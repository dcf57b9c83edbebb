/*
 * Wraps a WorkplaceLegacy so the map clustering library can place it as a marker that has no
 * title, snippet or z-index.
 */
package me.obteno.io.shared.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import me.obteno.core.config.user.UserConfig;
import me.obteno.io.shared.workplace.Workplace;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class WorkplaceMapLegacy extends WorkplaceLegacy implements ClusterItem {
	private static final long serialVersionUID = -5257939048481441238L;
	/**
	 * Built once from WORKPLACE_LAT and WORKPLACE_LNG on the first getPosition call, so later
	 * changes to those coordinates don't move it.
	 */
	private LatLng position;
	public String userProfile;

	public WorkplaceMapLegacy() {
		super();
	}

	/**
	 * Only this constructor fills userProfile, from the current user config; the other two
	 * constructors leave it null.
	 */
	public WorkplaceMapLegacy(double lat, double lng, int pass) {
		super(lat, lng, pass);
		userProfile = UserConfig.INSTANCE.getUserRegImg();
	}

	public WorkplaceMapLegacy(Workplace wp) {
		super(wp);
	}

	@Override
	public LatLng getPosition() {
		if (position == null) {
			position = new LatLng(WORKPLACE_LAT, WORKPLACE_LNG);
		}
		return position;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getSnippet() {
		return null;
	}

	/**
	 * No z-index of its own: the marker is drawn at the map's default level.
	 */
	@Override
	public Float getZIndex() {
		return null;
	}
}
