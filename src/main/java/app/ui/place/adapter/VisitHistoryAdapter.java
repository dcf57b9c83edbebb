package app.ui.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listadapter.BaseListAdapter;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.cps.R;

/**
 * Visit history of VisitHistoryDialogFragment as a timeline: year and day headers show only where
 * they differ from the row above. Type 1 (a position's visits) rows also show who visited; the
 * other types (one user's visits) show the date only.
 */
public class VisitHistoryAdapter extends BaseListAdapter<PlaceInfoVisitHistoryData, VisitHistoryAdapter.VisitViewHolder> {

    public final int type;

    public VisitHistoryAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public VisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.list_item_place_visit_history_position : R.layout.list_item_place_visit_history_staff;
        return new VisitViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(VisitViewHolder holder, int position) {
        PlaceInfoVisitHistoryData data = items.get(position);
        String yearText = data.getFormatYear();
        String dayText = data.getFormatDay();
        PlaceInfoVisitHistoryData prev = position > 0 ? items.get(position - 1) : null;
        holder.top.setVisibility(prev == null ? View.GONE : View.VISIBLE);
        boolean newYear = prev == null || !yearText.equals(prev.getFormatYear());
        holder.year.setVisibility(newYear ? View.VISIBLE : View.GONE);
        holder.year.setText(yearText);
        boolean newDay = prev == null || !dayText.equals(prev.getFormatDay());
        holder.day.setVisibility(newDay ? View.VISIBLE : View.GONE);
        holder.day.setText(dayText);
        // The timeline line ends at the last row.
        holder.bottom.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.date.setText(data.getFormatDate());
        if (type == 1) {
            holder.name.setText(data.USER_NAME);
            holder.group.setText(data.GROUP_NAME);
            holder.profile.setImageWithBadge(data.USER_REG_IMG, data.IS_LEADER);
        }
    }

    public static class VisitViewHolder extends RecyclerView.ViewHolder {
        public final TextView year;
        public final TextView day;
        public final TextView date;
        public final TextView name;
        public final TextView group;
        public final IProfileView profile;
        public final View top;
        public final View bottom;

        public VisitViewHolder(View view) {
            super(view);
            year = view.findViewById(R.id.year);
            day = view.findViewById(R.id.day);
            date = view.findViewById(R.id.tx_date);
            name = view.findViewById(R.id.tx_name);
            group = view.findViewById(R.id.tx_group);
            profile = view.findViewById(R.id.iv_profile);
            top = view.findViewById(R.id.line_top);
            bottom = view.findViewById(R.id.line_bottom);
        }
    }
}
