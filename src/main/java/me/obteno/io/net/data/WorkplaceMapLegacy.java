/*
 * Makes a WorkplaceLegacy record usable as a map-clustering item. It supplies a position built
 * from the inherited coordinates, and it returns null for both title and snippet. Only the
 * coordinate constructor fills userProfile, using the logged-in user's profile image.
 */
package me.obteno.io.net.data;

import me.obteno.io.data.Account;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import me.obteno.io.shared.workplace.Workplace;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class WorkplaceMapLegacy extends WorkplaceLegacy implements ClusterItem {
    private static final long serialVersionUID = -5257939048481441238L;

    private LatLng position;

    public  String userProfile;

    public WorkplaceMapLegacy() {}

    @Override
    public LatLng getPosition() {
        // Built lazily from WORKPLACE_LAT and WORKPLACE_LNG on first call and then cached, so
        // later calls return the same LatLng.
        if(position == null ) {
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

    public WorkplaceMapLegacy(Workplace workplace)
    {
        super(workplace);
    }

    public WorkplaceMapLegacy(double lat, double lng, int id)
    {
        super(lat, lng, id);
        // userProfile is declared here without an initializer, so the other two constructors leave
        // it null.
        userProfile = Account.getLoginUser().ProfileImage;
    }

}
