/*
 * Shows on a map where the user was when the approval request was made, next to a reference point,
 * and forwards the host lifecycle to the map view. newInstance stores the request, the mode and
 * the workplace. initContent requires all three and finishes the activity otherwise. refreshUi
 * binds the views and links the map to its scroll parent. onHide, guarded by needsRefresh, picks
 * the content by mode. Pending mode shows the user's address and workplace and user markers. Other
 * modes show a no location status with markers for the request's before point and user point.
 */
package me.obteno.io.architecture.approval.place;

import kotlin.Unit;


import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import dagger.hilt.android.AndroidEntryPoint;

import app.text.AppUtils;

import approval.place.ApprovalPlaceBaseFragment;

import app.resources2.StringIds;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;
import me.obteno.io.cps.R;

@AndroidEntryPoint(ApprovalPlaceBaseFragment.class)
public class ApprovalPlaceLocationFragment extends Hilt_ApprovalPlaceLocationFragment {

    public NestedScrollView scrollView;
    public IOMapViewV2 mapView;
    public TextView addressText;
    public TextView statusText;

    public WorkplaceLegacy workplace;

    public static ApprovalPlaceLocationFragment newInstance(WorkplaceLegacy place, ApprovalLegacy data, int approvalMode) {
        ApprovalPlaceLocationFragment fragment = new ApprovalPlaceLocationFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_KEY_DATA", data);
        args.putInt("EXTRA_KEY_MODE", approvalMode);
        args.putSerializable("EXTRA_KEY_PLACE_DATA", place);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
        bindViews(rootView);
        // Handing the map its parent scroll view lets the map take touch gestures inside the
        // scrolling page.
        mapView.setParentScrollView(scrollView);
    }

    private void bindViews(View view) {
        scrollView = view.findViewById(R.id.location_scroll);
        mapView = view.findViewById(R.id.map_view);
        addressText = view.findViewById(R.id.location_address);
        statusText = view.findViewById(R.id.location_status);
    }

    @Override
    public void initContent() {
        Bundle b = getArguments();
        if(b != null){
            // Unlike the other place pages, this one also requires the workplace, because pending
            // mode places a marker at it.
            if(b.getSerializable("EXTRA_KEY_DATA") != null && b.getSerializable("EXTRA_KEY_MODE") != null && b.getSerializable("EXTRA_KEY_PLACE_DATA") != null){
                approvalData = (ApprovalLegacy) b.getSerializable("EXTRA_KEY_DATA");
                mode = b.getInt("EXTRA_KEY_MODE");
                workplace = (WorkplaceLegacy) b.getSerializable("EXTRA_KEY_PLACE_DATA");
            }
            else
                requireActivity().finish();
        }
        else
            requireActivity().finish();
    }

    @Override
    public void onHide() {
        if(needsRefresh) {
            if (mode == 0) {
                showUserAddress();
                showUserLocation();
            } else {
                showNoLocation();
                showBothLocations();
            }
            // Cleared after either branch, so the markers and texts are set only once per refresh
            // request.
            needsRefresh = false;
        }
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.APPROVAL_PLACE_LOCATION;
    }

    /**
     * Hides the address line and shows the no location status text instead.
     */
    public final void showNoLocation() {
        addressText.setVisibility(View.GONE);
        statusText.setText(R.string.approval_location_none);
    }

    public final void showBothLocations() {
        // The before point is wrapped as a WorkplaceLegacy so that setMarker can take it like a
        // workplace, drawn with the workplace marker icon.
        final WorkplaceLegacy before = new WorkplaceLegacy(
                approvalData.BEFORE_LAT,
                approvalData.BEFORE_LNG,
                R.drawable.ic_marker_workplace
        );

        final WorkplaceLegacy user = new WorkplaceLegacy(
                approvalData.USER_LOC_LAT,
                approvalData.USER_LOC_LNG,
                R.drawable.ic_marker_user
        );

        // The markers are not placed here. mapView is given a callback that places them when it
        // runs.
        mapView.setMapReady(() -> addBothMarkers(before, user));
    }

    public final void showUserAddress() {
        // The local variable shadows the field, so the TextView is reached through this. The
        // detail is appended through wrapParentheses after the main address.
        String addressText = approvalData.USER_ADDR + AppUtils.wrapParentheses(approvalData.USER_ADDR_DETAIL);
        this.addressText.setText(addressText);
        statusText.setText(R.string.approval_location_user);
    }

    public final void showUserLocation() {
        // Sets the marker icon on the workplace object held in this fragment's field before the
        // ready callback draws it.
        workplace.markerId = R.drawable.ic_marker_workplace;
        final WorkplaceLegacy user = new WorkplaceLegacy(
                approvalData.USER_LOC_LAT,
                approvalData.USER_LOC_LNG,
                R.drawable.ic_marker_user
        );
        mapView.setMapReady(() -> addUserMarker(user));
    }

    /**
     * Returns Unit because the map ready callback is a Kotlin () -> Unit and no result is needed.
     */
    public final Unit addBothMarkers(WorkplaceLegacy before, WorkplaceLegacy user) {
        mapView.setMarker(before, user);
        return Unit.INSTANCE;
    }

    /**
     * Draws the workplace, with the icon set in showUserLocation, together with the user point.
     */
    public final Unit addUserMarker(WorkplaceLegacy user) {
        mapView.setMarker(workplace, user);
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        // mapView stays null until refreshUi binds it, so every lifecycle forward checks it first.
        // The map is destroyed before the fragment's own teardown.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // Each of these forwards calls the fragment's super method first and then the matching map
        // view method.
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }
}
