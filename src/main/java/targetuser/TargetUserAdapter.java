package targetuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listadapter.BaseListAdapter;
import me.obteno.io.net.data.TargetRankLegacy;
import me.obteno.io.cps.R;

/**
 * Target users of TargetUserDialog, one row per user with rank, name, workplace and achievement
 * rate; each loaded page is added below the rows already shown.
 */
public class TargetUserAdapter extends BaseListAdapter<TargetRankLegacy, TargetUserAdapter.TargetUserViewHolder> {

    public final RecyclerView recyclerView;

    public TargetUserAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = new ArrayList<>();
    }

    /**
     * Adds one loaded page of users.
     */
    public void setItems(List users) {
        addItems(users);
    }

    /**
     * Asks listener for the next page when the list is scrolled to its end.
     */
    public void setupLoadMore(RecyclerView list, LoadMoreListener listener) {
        setLoadMoreListener(list, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TargetUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_target_user, parent, false);
        return new TargetUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TargetUserViewHolder holder, int position) {
        TargetRankLegacy user = items.get(position).setup();
        holder.rank.setText(user.getRank());
        holder.name.setText(user.getName());
        holder.desc.setText(user.getDesc());
        holder.rate.setText(user.getRate());
    }

    public static class TargetUserViewHolder extends RecyclerView.ViewHolder {
        public final TextView rank;
        public final TextView name;
        public final TextView desc;
        public final TextView rate;

        public TargetUserViewHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.targetUserRank);
            name = view.findViewById(R.id.targetUserName);
            desc = view.findViewById(R.id.targetUserDesc);
            rate = view.findViewById(R.id.targetUserRate);
        }
    }
}
