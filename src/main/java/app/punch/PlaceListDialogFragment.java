/*
 * Dialog that lists the places from the Wi-Fi list passed in its arguments and reports which row
 * was picked. onCreate reads the auth mode, Wi-Fi list and list mode from the arguments and fails
 * if no list arrived. initView builds a vertical adapter over that list and picks the message text
 * from the auth mode and list mode. A row tap stores its index in selected and dismisses; close
 * and back reset selected to -1 first. dismiss passes selected to the optional item listener and
 * then to the host's onActivityResult under the target request code.
 */
package app.punch;

import app.adapter.PlaceAdapter;
import logging.Logger;
import base.AppDialog;
import app.resources2.StringIds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.obteno.io.IOApp;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.data.G;
import me.obteno.io.ui.base.FeatureScreen;

import util.Analysis;
import me.obteno.io.cps.R;

public class PlaceListDialogFragment extends AppDialog implements View.OnClickListener {
    public G.AUTH_MODE authMode = G.AUTH_MODE.AUTH_WIFI;
    public PlaceAdapter adapter;
    public TextView btnToListPlace;
    public ConstraintLayout content;
    /**
     * Defaults to 1, the only value for which initView sets a mode-based message.
     */
    public int listMode = 1;
    public RecyclerView lvPlace;
    public NoWorkplaceListener noWorkplaceListener = null;
    /**
     * Row index of the choice; -1 means nothing was picked.
     */
    public int selected = -1;
    public IOSubToolBarV2View subToolBar;
    /**
     * Optional receiver of the selected index, called from dismiss before the host gets the same
     * value.
     */
    public ItemSelectedListener targetFragment = null;
    public TextView tvMessage;
    public TextView tvTitle;
    public ArrayList wifiList;

    public interface ItemSelectedListener {
        void onItemSelected(int i);
    }

    public interface NoWorkplaceListener {
        void onAuthModeChosen(G.AUTH_MODE authMode);
    }

    /**
     * With null args no arguments are set, so onCreate finds no Wi-Fi list and throws.
     */
    public static PlaceListDialogFragment newInstance(Bundle args) {
        PlaceListDialogFragment frag = new PlaceListDialogFragment();
        if (args != null) {
            frag.setArguments(args);
        }
        return frag;
    }

    private void bindViews(View v) {
        this.subToolBar = (IOSubToolBarV2View) v.findViewById(R.id.subToolBar);
        this.tvTitle = (TextView) v.findViewById(R.id.tv_place_select_message);
        this.tvMessage = (TextView) v.findViewById(R.id.tv_place_message);
        this.lvPlace = (RecyclerView) v.findViewById(R.id.iolv_place);
        this.btnToListPlace = (TextView) v.findViewById(R.id.tv_place_to_list);
        this.content = (ConstraintLayout) v.findViewById(R.id.cl_place_content);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.PLACE_LIST;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.themeColor = IOApp.themeColor23;
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("EXTRA_KEY_AUTH_MODE")) {
                this.authMode = (G.AUTH_MODE) extras.getSerializable("EXTRA_KEY_AUTH_MODE");
            }
            if (extras.containsKey("EXTRA_KEY_WIFI_LIST")) {
                this.wifiList = (ArrayList) extras.getSerializable("EXTRA_KEY_WIFI_LIST");
            }
            // A missing key keeps the current listMode of 1.
            this.listMode = extras.getInt("EXTRA_KEY_LIST_MODE", this.listMode);
        }
        // Creation fails whenever no Wi-Fi list came in the arguments, including when there were
        // no arguments at all.
        if (this.wifiList == null) {
            throw new IllegalArgumentException("PlaceListDialogFragment must have WifiData...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("####", "onCreateView " + this.tag + " " + (this.rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Logger.info("####", this.tag + "/setLayout");
        bindViews(this.rootView);
        // The fragment is handed to the adapter as well as the list; taps reaching onClick are
        // read as row taps by onItemClick.
        this.adapter = new PlaceAdapter(this.context, this, this.wifiList);
        this.lvPlace.setAdapter(this.adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.lvPlace.setLayoutManager(layoutManager);
        // WIFI_PLACE mode only sets its own message. Every other mode reveals the content block
        // and wires the no-workplace button.
        if (this.authMode == G.AUTH_MODE.AUTH_WIFI_PLACE) {
            this.tvMessage.setText(R.string.auth_wifi_place_message);
        } else {
            this.content.setVisibility(View.VISIBLE);
            this.btnToListPlace.setOnClickListener(v -> onNoWorkplaceClicked(v));
            // In list mode 1 the text defaults to the approval-list string and is swapped for
            // punch-in or punch-out failures. Other list modes keep the layout's own text.
            if (this.listMode == 1) {
                int title = R.string.choose_approval_work_list;
                switch (this.authMode) {
                    case PUNCHIN:
                        title = R.string.punch_in_fail;
                        break;
                    case PUNCHOUT:
                        title = R.string.punch_out_fail;
                        break;
                }
                this.tvMessage.setText(title);
            }
        }
        this.subToolBar.setRightClickListener(v2 -> onCloseClicked(v2));
    }

    @Override
    public void initListener() {
    }

    /**
     * Does nothing until a no-workplace listener is set. It then dismisses first, so the host
     * still gets the current selected value, logs the tap, and hands back the dialog's auth mode.
     */
    private void onNoWorkplaceClicked(View v) {
        if (this.noWorkplaceListener != null) {
            dismiss();
            Analysis.GpsErrorTracker.INSTANCE.log(Analysis.GPSError.SubAction.Tap_NoWorkplace);
            this.noWorkplaceListener.onAuthModeChosen(this.authMode);
        }
    }

    private void onCloseClicked(View v) {
        // Cleared so the host and item listener see -1, meaning no choice.
        this.selected = -1;
        dismiss();
    }

    public void onItemClick(View v) {
        // Only the place-name view counts, and its tag is expected to hold the row index as an
        // Integer.
        if (v.getId() == R.id.tv_place_list_item_place) {
            this.selected = ((Integer) v.getTag()).intValue();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // dismiss reports to both receivers, passing selected in the result-code position of
        // onActivityResult. It relies on baseTool having been set in onAttach.
        Logger.info("####", "dismiss : " + getTargetRequestCode() + " / " + this.selected);
        if (this.targetFragment != null) {
            this.targetFragment.onItemSelected(this.selected);
        }
        this.baseTool.onActivityResult(getTargetRequestCode(), this.selected, null);
        super.dismiss();
    }

    public void setItemListener(ItemSelectedListener listener) {
        this.targetFragment = listener;
    }

    public void setNoWorkplaceListener(NoWorkplaceListener listener) {
        this.noWorkplaceListener = listener;
    }

    @Override
    public boolean onBackPressed() {
        // selected is cleared before dismissing, while the base class's back handling still
        // decides the return value.
        this.selected = -1;
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        onItemClick(v);
    }

    /**
     * The host screen, which gets the picked index through its onActivityResult; the hosts of this
     * dialog implement FeatureScreen.
     */
    public FeatureScreen baseTool;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // dismiss calls through this reference, so it must be set before any dismiss happens.
        this.baseTool = (FeatureScreen) this.activity;
    }
}
