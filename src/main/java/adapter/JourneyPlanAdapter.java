package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.cps.R;
import me.obteno.io.jp.JourneyPlanActivity;
import me.obteno.io.jp.adapter.viewholder.JPViewHolderV2;
import me.obteno.io.shared.journeyplan.JPData;

/**
 * The day's visits of the journey plan, one JPViewHolderV2 row each. Rows are editable (address,
 * code, reason button) only while the screen shows its base day (the activity's write mode); the
 * mode is the row's view type, so a holder is never reused across the two modes. Row taps go to
 * the activity, which opens the reason sheet for a skipped visit.
 */
public class JourneyPlanAdapter extends RecyclerView.Adapter<JPViewHolderV2> {

    private static final int TYPE_WRITE = 0;
    private static final int TYPE_READ_ONLY = 1;

    private final Context context;
    private final JourneyPlanActivity activity;
    private final List<JPData> items = new ArrayList<>();

    public JourneyPlanAdapter(Context context, JourneyPlanActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** Replaces the rows; the first and last visits get the row's end marks. */
    public void setItems(List list) {
        items.clear();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof JPData) items.add((JPData) o);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setFirst(i == 0);
            items.get(i).setLast(i == items.size() - 1);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public JPData getItem(int position) {
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    /** The position of the row that holds the clicked view, or -1. */
    public int findPosition(RecyclerView recyclerView, View view) {
        View row = recyclerView.findContainingItemView(view);
        if (row == null) return -1;
        return recyclerView.getChildAdapterPosition(row);
    }

    @Override
    public int getItemViewType(int position) {
        return activity.isWriteMode ? TYPE_WRITE : TYPE_READ_ONLY;
    }

    @NonNull
    @Override
    public JPViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zz_journey_plan_item, parent, false);
        return new JPViewHolderV2(view, activity, viewType == TYPE_READ_ONLY);
    }

    @Override
    public void onBindViewHolder(@NonNull JPViewHolderV2 holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
