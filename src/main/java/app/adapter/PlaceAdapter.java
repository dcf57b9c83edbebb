package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listadapter.BaseListAdapter;

import java.util.ArrayList;

import me.obteno.io.shared.workplace.WifiData;
import util.WorkplaceUtils;
import me.obteno.io.cps.R;

/**
 * Rows of the Wi-Fi places PlaceListDialogFragment offers: each row shows the place's name and
 * code and carries its position as its tag, which the click listener reads as the picked index.
 */
public class PlaceAdapter extends BaseListAdapter<WifiData, PlaceAdapter.PlaceViewHolder> {
    public View.OnClickListener clickListener;

    public PlaceAdapter(Context context, View.OnClickListener clickListener, ArrayList<WifiData> places) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = places;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_place, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        WifiData place = items.get(position);
        holder.place.setText(place.WORKPLACE_NAME + WorkplaceUtils.formatCode(place.WORKPLACE_CODE));
        holder.place.setTag(position);
        holder.place.setOnClickListener(clickListener);
    }

    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        public final TextView place;

        public PlaceViewHolder(View view) {
            super(view);
            place = view.findViewById(R.id.tv_place_list_item_place);
        }
    }
}
