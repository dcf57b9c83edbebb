/*
 * Supplies the rows of a paged RecyclerView list of TargetData entries and appends a loading row
 * while more pages may come. getItemId and getItem map adapter positions onto the items list, and
 * any position past the data yields null. getItemViewType turns that null into the progress view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the regular
 * rows. addData appends fetched batches, and a tap on a row body goes to the constructor's
 * listener, which can read the row position from the body's tag.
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
import util.WorkplaceUtils;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.view.IOProgressLine;
import me.obteno.io.architecture.common.view.viewholder.ListProgressViewHolder;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.TargetData;

import org.joda.time.DateTime;

import dates.DateFormats;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class TAMStaffMainAdapter extends BaseListAdapter<TargetData, BaseViewHolder> {

    /**
     * Passed to every regular row holder and attached to its body.
     */
    public View.OnClickListener onItemClickListener;

    public TAMStaffMainAdapter(Context context, View.OnClickListener onItemClickListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A negative page adds no extra row. Otherwise one trailing slot is counted past the data:
        // 20 items with page 0 give 21 rows. getItem returns null for the last one, so it renders
        // as the progress row.
        return this.getPage() < 0 ? items.size() : items.size() + 1;
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the index into items. Anything outside 0..size-1, such as the
        // trailing progress slot, maps to -1.
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // 626690: progress row, 626833: regular item
        return getItem(position) == null ? 626690 : 626833;
    }

    @Override
    public void addData(Collection<? extends TargetData> datas) {
        // The base class's handling runs first. A null or empty batch appends nothing to items
        // here.
        super.addData(datas);

        Logger.debug("####", "addData " + (datas != null));

        if (datas != null && !datas.isEmpty()) {
            // The size before the append marks where the new rows start. For example, 20 existing
            // items plus a batch of 10 start the change at position 20.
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

            if (item == null) return;

            // Storing the position on the clickable body lets the single shared click listener
            // tell which row was tapped.
            viewHolder.body.setTag(position);
            viewHolder.category.setText(item.CATEGORY_NAME);
            viewHolder.title.setText(item.TAM_TITLE);

            DateTime startDate = DateFormats.parse(item.START_DATE, DateFormats.DATE_FORMAT);
            DateTime endDate = DateFormats.parse(item.END_DATE, DateFormats.DATE_FORMAT);

            // Both dates must parse to build the formatted range. Otherwise the raw START_DATE and
            // END_DATE strings are joined with a tilde.
            if (startDate != null && endDate != null) {
                // Builds "PERIOD_TITLE (start~end)". The end date uses the shorter
                // RANGE_END_FORMAT when the year matches the start date's year, and DAY_FORMAT
                // when the range crosses years.
                StringBuilder dateString = new StringBuilder(item.PERIOD_TITLE);
                dateString.append(" (");
                dateString.append(startDate.toString(DateFormats.DAY_FORMAT));
                dateString.append("~");
                if (startDate.getYear() == endDate.getYear()) {
                    // start and end in the same year
                    dateString.append(endDate.toString(DateFormats.RANGE_END_FORMAT));
                } else {
                    dateString.append(endDate.toString(DateFormats.DAY_FORMAT));
                }
                dateString.append(")");

                viewHolder.date.setText(dateString);
            } else {
                String date = item.START_DATE + "~" + item.END_DATE;
                viewHolder.date.setText(date);
            }

            // PERIOD_TYPE "1" puts the monthly icon at the start of the date text. Any other
            // value, null included, gets the weekly icon.
            if ("1".equals(item.PERIOD_TYPE)) {
                viewHolder.date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_monthly, 0, 0, 0);
            } else {
                viewHolder.date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weekly, 0, 0, 0);
            }

            // "0" gives a grey reserved card with disabled text and no rate bar, "1" an
            // in-progress card, and any other value an ended card. A null TAM_STATE throws
            // NullPointerException, as switching on a null String does.
            switch(item.TAM_STATE) {
                case "0":
                    viewHolder.body.setBackgroundResource(R.color.color_eaeaea);
                    viewHolder.status.setText(R.string.reservation);
                    viewHolder.category.setTextColor(IOApp.colorDisabled);
                    viewHolder.status.setTextColor(IOApp.colorDisabled);
                    viewHolder.title.setTextColor(IOApp.colorDisabled);
                    viewHolder.date.setTextColor(IOApp.colorDisabled);
                    viewHolder.rate.setVisibility(View.GONE);
                    break;
                case "1":
                    viewHolder.body.setBackgroundResource(R.color.app_color_1);
                    viewHolder.status.setText(R.string.in_progress);
                    viewHolder.category.setTextColor(IOApp.defaultTextColor);
                    viewHolder.status.setTextColor(IOApp.defaultTextColor);
                    viewHolder.title.setTextColor(IOApp.defaultTextColor);
                    viewHolder.date.setTextColor(IOApp.defaultTextColor);

                    // The rate bar shows only when the upload-achieve flag passes, and
                    // ACHIEVE_RATE is then unboxed, so it must be non-null. Each branch sets
                    // visibility explicitly because a recycled holder keeps what the previous row
                    // set.
                    if (WorkplaceUtils.isUploadAchieve(item.IS_UPLOAD_ACHIEVE)) {
                        viewHolder.rate.setVisibility(View.VISIBLE);
                        viewHolder.rate.updatePercent(item.ACHIEVE_RATE.floatValue(), false);
                    } else {
                        viewHolder.rate.setVisibility(View.GONE);
                    }
                    break;
                default:
                    viewHolder.body.setBackgroundResource(R.color.color_406588);
                    viewHolder.status.setText(R.string.ended);
                    viewHolder.category.setTextColor(IOApp.defaultTextColor);
                    viewHolder.status.setTextColor(IOApp.defaultTextColor);
                    viewHolder.title.setTextColor(IOApp.defaultTextColor);
                    viewHolder.date.setTextColor(IOApp.defaultTextColor);

                    if (WorkplaceUtils.isUploadAchieve(item.IS_UPLOAD_ACHIEVE)) {
                        viewHolder.rate.setVisibility(View.VISIBLE);
                        viewHolder.rate.updatePercent(item.ACHIEVE_RATE.floatValue(), false);
                    } else {
                        viewHolder.rate.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Matches the progress type from getItemViewType. Every other type gets the regular row
        // layout.
        if (viewType == 626690) {
            return new ListProgressViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_progress, parent, false));
        }

        return new TAMStaffMainAdapter.ListItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tam_staff_main, parent, false), onItemClickListener);
    }

    /**
     * Static, so it holds no reference to the adapter. ButterKnife fills its fields.
     */
    public static class ListItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_body)
        ConstraintLayout body;

        @BindView(R.id.category)
        TextView category;

        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.rate)
        IOProgressLine rate;

        public ListItemViewHolder(View view, View.OnClickListener onItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            body.setOnClickListener(onItemClickListener);
        }
    }
}
