/*
 * Shows a dialog with one workplace's name, address and map position, and closes when the toolbar
 * close icon is tapped. The workplace arrives serialized in the arguments and is read in onCreate,
 * which throws if it is absent. initViews then fills the text views and asks the map to draw the
 * workplace marker once it reports ready. Tapping the location row recenters the map on the
 * workplace's coordinates, but only after the map is ready.
 */
package me.obteno.io.placeinfo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.cps.R;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import app.fragment.BaseDialogFragment;

import kotlin.Unit;

public class PlaceLocationDialogFragment extends BaseDialogFragment implements View.OnClickListener {

        /**
         * Set in onCreate and then dereferenced without null checks in initViews and the map
         * callbacks, so those all depend on onCreate having succeeded.
         */
        public WorkplaceLegacy workplace = null;

        TextView         toolbarTitle;
        LinearLayout     layerLocation;
        TextView         workplaceName;
        TextView         workplaceAddress;
        IOMapViewV2 mapView;

        /**
         * A null bundle leaves the fragment without arguments, which makes onCreate throw.
         */
        public static PlaceLocationDialogFragment newInstance(final Bundle args) {
            final PlaceLocationDialogFragment fragment = new PlaceLocationDialogFragment();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.toolbar_close_img) {
                dismiss();
            }
        }

        @Override
        public void onCreate(final @Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            final Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("EXTRA_KEY_PLACE_DATA")) {
                workplace = (WorkplaceLegacy)arguments.getSerializable("EXTRA_KEY_PLACE_DATA");
            }

            if (workplace == null) {
                // Default Parameters are necessary.
                throw new IllegalArgumentException("PlaceLocationDialogFragment must have PlaceData...");
            }

            // The marker icon id is set before any view exists, so it is already on the workplace
            // when showWorkplaceMarker hands it to the map.
            workplace.markerId = R.drawable.ic_b_workplace_point;
        }

        @Override
        public void initData() {
        }

        @Override
        public void initViews() {
            toolbarTitle = rootView.findViewById(R.id.toolbar_title);
            layerLocation = rootView.findViewById(R.id.layer_location);
            workplaceName = rootView.findViewById(R.id.workplace_name);
            workplaceAddress = rootView.findViewById(R.id.workplace_address);
            mapView = rootView.findViewById(R.id.mapview);

            toolbarTitle.setText(workplace.WORKPLACE_NAME);
            workplaceName.setText(workplace.WORKPLACE_NAME);
            workplaceAddress.setText(workplace.WORKPLACE_ADDR);

            // Marker drawing waits for the map's ready callback instead of running here.
            mapView.setMapReady(this::showWorkplaceMarker);


            layerLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps made before the map is ready are ignored, not queued.
                        if (mapView.isReady()) {
                            mapView.moveCameraPosition(workplace.WORKPLACE_LAT, workplace.WORKPLACE_LNG);
                        }
                    }
                });
        }

        @Override
        public void initListeners() {
            rootView.findViewById(R.id.toolbar_close_img).setOnClickListener(this);
        }

        @Override
        public int getFragmentId() {
            return R.layout.dialog_fragment_place_location;
        }

    /**
     * Passed to setMapReady as a Kotlin function, hence the Unit return type; it returns null as
     * that value.
     */
    private Unit showWorkplaceMarker() {
        mapView.setMarker(workplace);
        mapView.refreshMap();
        return null;
    }
}
