/*
 * Supplies the rows of a RecyclerView list of upcoming TargetData entries, showing the category,
 * title, date range and period icon for each. Unlike the main list it has a single view type and
 * no trailing progress row, so every counted position maps to an item. getItemId and getItem turn
 * positions into indexes of items, addData appends new batches, and onBindViewHolder formats each
 * row. A tap on a row body goes to the listener given to the constructor.
 */
package me.obteno.io.architecture.tam.staff.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.TargetData;

import org.joda.time.DateTime;

import dates.DateFormats;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class TAMStaffUpcomingAdapter extends BaseListAdapter<TargetData, BaseViewHolder> {

    public View.OnClickListener onItemClickListener;

    public TAMStaffUpcomingAdapter(Context context, View.OnClickListener onItemClickListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Exactly the data size, since this list has no loading slot.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    @Override
    public void addData(Collection<? extends TargetData> datas) {
        super.addData(datas);

        Logger.debug("####", "addData " + (datas != null));

        if (datas != null && !datas.isEmpty()) {
            int previousDataSize = items.size();
            items.addAll(datas);
            notifyItemRangeChanged(previousDataSize, items.size());
            Logger.debug("####", "addData " + items.size());
        }
    }

    public TargetData getItem(int position) {
        int index = (int) getItemId(position); // fetch item id
        if (index == -1) {
            return null;
        }

        return items.get(index);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ListItemViewHolder) {
            final ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
            final TargetData item = getItem(position);

            // A position with no backing item leaves the row unbound.
            if (item == null) return;

            // The position tag on the clickable body lets the shared listener identify the tapped
            // row.
            viewHolder.body.setTag(position);
            viewHolder.category.setText(item.CATEGORY_NAME);
            viewHolder.title.setText(item.TAM_TITLE);

            DateTime startDate = DateFormats.parse(item.START_DATE, DateFormats.DATE_FORMAT);
            DateTime endDate = DateFormats.parse(item.END_DATE, DateFormats.DATE_FORMAT);

            // Builds "start~end" with no period title or brackets. Same-year ranges end in
            // RANGE_END_FORMAT and others in DAY_FORMAT. If either date fails to parse, the raw
            // strings are joined with a tilde instead.
            if (startDate != null && endDate != null) {
                StringBuilder dateString = new StringBuilder();
                dateString.append(startDate.toString(DateFormats.DAY_FORMAT));
                dateString.append("~");
                if (startDate.getYear() == endDate.getYear()) {
                    // start and end in the same year
                    dateString.append(endDate.toString(DateFormats.RANGE_END_FORMAT));
                } else {
                    dateString.append(endDate.toString(DateFormats.DAY_FORMAT));
                }

                viewHolder.date.setText(dateString);
            } else {
                String date = item.START_DATE + "~" + item.END_DATE;
                viewHolder.date.setText(date);
            }

            // "1" gives the monthly icon. Any other value, null included, gives the weekly icon.
            if ("1".equals(item.PERIOD_TYPE)) {
                viewHolder.date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_monthly, 0, 0, 0);
            } else {
                viewHolder.date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weekly, 0, 0, 0);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one kind of row.
        return new ListItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tam_staff_upcoming, parent, false), onItemClickListener);
    }

    /**
     * Non-static, so each holder keeps a reference to its enclosing adapter. ButterKnife fills its
     * fields, and only the body gets the click listener.
     */
    public class ListItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body_upcoming)
        ConstraintLayout body;

        @BindView(R.id.category)
        TextView category;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.date)
        TextView date;

        public ListItemViewHolder(View view, View.OnClickListener onItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            body.setOnClickListener(onItemClickListener);
        }
    }
}
