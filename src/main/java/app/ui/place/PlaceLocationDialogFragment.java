/*
 * Dialog that shows one workplace's name, address and map marker. onCreate reads the place from
 * the arguments and throws without it. initView binds the views, fills the texts and registers
 * showPlaceOnMap to run once the map is ready. Tapping the directions area recentres the camera on
 * the place, and the close button dismisses the dialog.
 */
package app.ui.place;

import base.AppDialog;

import kotlin.Unit;


import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

public class PlaceLocationDialogFragment extends AppDialog implements View.OnClickListener {

    public TextView titleText;
    public TextView nameText;
    public TextView addressText;
    public LinearLayout directionsLayout;
    public IOMapViewV2 mapView;
    /**
     * Non-null after onCreate, which throws otherwise, so initView and the map callback read it
     * without checks.
     */
    public WorkplaceLegacy place = null;


    public ImageView closeButton;


    private void bindViews(View root) {
        titleText = root.findViewById(R.id.place_title);
        directionsLayout = root.findViewById(R.id.place_location_layout);
        nameText = root.findViewById(R.id.place_name);
        addressText = root.findViewById(R.id.place_address);
        mapView = root.findViewById(R.id.place_map);
        closeButton = root.findViewById(R.id.place_close);
        closeButton.setOnClickListener(this);
    }


    /**
     * The arguments must carry the place under EXTRA_KEY_PLACE_DATA, or onCreate throws
     * IllegalArgumentException.
     */
    public static PlaceLocationDialogFragment newInstance(Bundle args) {
        PlaceLocationDialogFragment f = new PlaceLocationDialogFragment();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }


    @Override
    public void initData() { }

    @Override
    public void initView() {
        bindViews(rootView);
        titleText.setText(place.WORKPLACE_NAME);
        nameText.setText(place.WORKPLACE_NAME);
        addressText.setText(place.WORKPLACE_ADDR);

        mapView.setMapReady(this::showPlaceOnMap);
        directionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera moves are skipped until the map reports ready, so taps that come too
                // early do nothing.
                if (mapView.isReady()) {
                    mapView.moveCameraPosition(place.WORKPLACE_LAT, place.WORKPLACE_LNG);
                }
            }
        });
    }


    @Override
    public void initListener() { }


    /**
     * Runs as the map-ready callback: it places the marker for the place and then builds the
     * overlay layout.
     */
    public final Unit showPlaceOnMap() {
        mapView.setMarker(place);
        mapView.createOverlayLayout();

        return null;
    }


    @Override
    public int getFragmentId() {
        return FragmentIds.PLACE_LOCATION;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.place_close) {
            dismiss();
        }
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null && args.containsKey("EXTRA_KEY_PLACE_DATA")) {
            place = (WorkplaceLegacy) args.getSerializable("EXTRA_KEY_PLACE_DATA");
        }

        if(place == null) {
            throw new IllegalArgumentException("PlaceLocationDialogFragment must have PlaceData...");
        }

        // Every shown place gets this drawable as its marker. It is set here, before the map-ready
        // callback passes the place to setMarker.
        place.markerId = R.drawable.place_marker ;
    }

}
