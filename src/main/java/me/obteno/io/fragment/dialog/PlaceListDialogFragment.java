/*
 * A dialog that lists WifiData places in a vertical RecyclerView and reports which index the user
 * chose. onCreate reads the auth mode, the list and the list mode from the arguments, and rejects
 * a missing list. onSetLayout binds the views, builds the adapter and picks the subtitle. Tapping
 * an item_body view stores its tagged index and dismisses; the back key and the toolbar back
 * button store -1 first. dismiss delivers selectedIndex both to the optional listener and to
 * parent.onActivityResult, so every close path reports a value.
 */
package me.obteno.io.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import logging.Logger;
import me.obteno.io.IOApp;
import me.obteno.io.adapter.PlaceIListRecyclerViewAdapter;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.G;
import me.obteno.io.shared.workplace.WifiData;

import me.obteno.io.base.BaseDialogFragment;

public class PlaceListDialogFragment extends BaseDialogFragment implements View.OnClickListener  {

    /**
     * Receives the tapped item's index, or -1 when the dialog was closed by back or the toolbar.
     */
    public interface PlaceSelectListener {
        void onPlaceSelected(int selectedIndex);
    }

    @BindView(R.id.sub_toolbar) IOSubToolBarV2View mToolBar;
    @BindView(R.id.title_desc) TextView mTitleDesc;
    @BindView(R.id.title_desc_sub) TextView mTitleDescSub;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    public PlaceIListRecyclerViewAdapter adapter;

    /**
     * -1 means nothing was chosen. Only OnClick sets a real index.
     */
    public int selectedIndex = -1;
    public ArrayList<WifiData> wifiList;
    public G.AUTH_MODE authMode = G.AUTH_MODE.AUTH_WIFI;
    /**
     * The value 1 enables the mode-specific subtitle. With any other value the subtitle keeps its
     * layout text, unless authMode is AUTH_WIFI_PLACE.
     */
    public int listMode = 1;
    public PlaceSelectListener listener = null;

    /**
     * With a null bundle no arguments are set, so onCreate finds no list and throws.
     */
    public static PlaceListDialogFragment newInstance(Bundle bundle)
    {
        PlaceListDialogFragment fragment = new PlaceListDialogFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getFragmentId() {
        return R.layout.dialog_fragment_place_list;
    }

    @Override
    public void onBeforeLayout() {
    }

    @Override
    public void onSetLayout() {
        Logger.log("####", logTag + "/setLayout");

        // Binding has to come first, because mRecyclerView and the other view fields are null
        // until this returns.
        unbinder = ButterKnife.bind(this, rootView);
        // The dialog itself is passed to the adapter as its second argument. OnClick below expects
        // item_body views to carry an Integer tag.
        adapter = new PlaceIListRecyclerViewAdapter(context, this, wifiList);
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // AUTH_WIFI_PLACE wins over listMode. For example, listMode 1 with AUTH_WIFI_PLACE shows
        // the survey notice, not a punch text.
        if (authMode == G.AUTH_MODE.AUTH_WIFI_PLACE) {
            mTitleDescSub.setText(R.string.notice_survey_select_place);
        } else if (listMode == 1) {
            int titleStringId;
            switch (authMode) {
                case PUNCHIN: titleStringId = R.string.place_select_desc_punchin; break;
                case PUNCHOUT: titleStringId = R.string.place_select_desc_punchout; break;
                // The default branch also covers the initial AUTH_WIFI mode and any other mode,
                // all of which get the return text.
                default: titleStringId = R.string.place_select_desc_return; break;
            }
            mTitleDescSub.setText(titleStringId);
        }
        mToolBar.setBackClickListener((view) -> onToolbarBack(view));

    }

    @Override
    public void onAfterLayout() {

    }

    private void onToolbarBack(View view) {
        // Toolbar back counts as a cancel, so the index is reset before dismiss reports it.
        selectedIndex = -1;
        dismiss();
    }

    @Override
    public void onClick(View view)
    {
        OnClick(view);
    }

    public void OnClick(View view)
    {
        int id = view.getId();
        if (id == R.id.item_body) {
            // The tag must be an Integer. A null or differently typed tag throws here, before
            // dismiss runs.
            selectedIndex = ((Integer) view.getTag()).intValue();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so app is already set while the base class performs its
        // creation work.
        app = IOApp.instance;
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EXTRA_KEY_AUTH_MODE")) {
                authMode = (G.AUTH_MODE) bundle.getSerializable("EXTRA_KEY_AUTH_MODE");
            }
            if (bundle.containsKey("EXTRA_KEY_WIFI_LIST")) {
                // An unchecked cast: the serialized value must be an ArrayList of WifiData, or
                // element access fails later.
                wifiList = (ArrayList<WifiData>) bundle.getSerializable("EXTRA_KEY_WIFI_LIST");
            }
            // A missing key keeps the current value, which is 1 unless something set it earlier.
            listMode = bundle.getInt("EXTRA_KEY_LIST_MODE", listMode);
        }
        // Also reached when there are no arguments at all, because wifiList then stays null.
        if (wifiList == null) {
            throw new IllegalArgumentException("PlaceListDialogFragment must have WifiData...");
        }
    }

    public void setListener(PlaceSelectListener listener) { this.listener = listener; }
    @Override
    public void dismiss() {
        Logger.log("####", "dismiss : " + getTargetRequestCode() + " / " + selectedIndex);
        if (listener != null) {
            // The listener is notified before the parent, with the same value.
            listener.onPlaceSelected(selectedIndex);
        }
        // The index travels in the resultCode slot, with null data. parent has to be set by this
        // point, or this call fails.
        parent.onActivityResult(getTargetRequestCode(), selectedIndex, null);
        super.dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // Resetting here means back always reports -1, even though an item tap would have closed
        // the dialog with its own index.
        selectedIndex = -1;
        dismiss();
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.log("####", "onCreateView "+ logTag + " " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
