package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.cps.R;
import me.obteno.io.shared.workplace.ApData;

/**
 * The Wi-Fi access points of a workplace approval request, one row each (SSID and MAC). Each
 * access point added starts selected; in the pending mode (0) the row's button (tagged with its
 * access point, handled by the click listener) selects or unselects it. getApList is the live
 * list of the selected ones.
 */
public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.WifiHolder> {

    private final Context context;
    private final View.OnClickListener clickListener;
    private final int mode;
    private final List<ApData> rows = new ArrayList<>();
    private final List<ApData> selected = new ArrayList<>();

    public WifiAdapter(Context context, View.OnClickListener clickListener, int mode) {
        this.context = context;
        this.clickListener = clickListener;
        this.mode = mode;
    }

    /**
     * Adds the access points not listed yet; a null list adds nothing.
     */
    public void addApList(List<ApData> apList) {
        if (apList == null)
            return;
        for (ApData ap : apList) {
            if (!rows.contains(ap)) {
                rows.add(ap);
                selected.add(ap);
            }
        }
    }

    public List<ApData> getApList() {
        return selected;
    }

    public void selectAp(ApData ap) {
        if (!selected.remove(ap))
            selected.add(ap);
        notifyItemChanged(rows.indexOf(ap));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public WifiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WifiHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_place_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WifiHolder holder, int position) {
        ApData ap = rows.get(position);
        holder.ssidText.setText(ap.SSID);
        holder.macText.setText(ap.MAC);
        holder.connectButton.setTag(ap);
        holder.connectButton.setActivated(selected.contains(ap));
        holder.connectButton.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        holder.connectButton.setOnClickListener(clickListener);
    }

    public static class WifiHolder extends RecyclerView.ViewHolder {
        public final TextView ssidText;
        public final TextView macText;
        public final ImageButton connectButton;

        public WifiHolder(View view) {
            super(view);
            ssidText = view.findViewById(R.id.wifi_ssid);
            macText = view.findViewById(R.id.wifi_mac);
            connectButton = view.findViewById(R.id.imageButton_wifi_connect);
        }
    }
}
