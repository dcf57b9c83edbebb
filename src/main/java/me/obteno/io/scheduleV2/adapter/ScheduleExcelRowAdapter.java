/*
 * Renders one schedule cell per ScheduleData item in one of two layouts: a row cell whose content
 * depends on templateMode, viewType and workplaceId, or a count cell that reuses
 * ScheduleExcelTotalAdapter.ViewHolder. getItemViewType picks the layout, onCreateViewHolder
 * inflates the matching one, and onBindViewHolder fills it from the configuration fields as they
 * are at bind time. The setters only store values and do not refresh, so cells already shown keep
 * their look until they are rebound. Clicks go to clickListener with the marked index and the
 * position attached as view tags.
 */
package me.obteno.io.scheduleV2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import util.WorkplaceUtils;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.data.G;
import me.obteno.io.shared.schedule.ScheduleData;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class ScheduleExcelRowAdapter extends BaseListAdapter<ScheduleData, BaseViewHolder> {

    public View.OnClickListener clickListener;
    /**
     * This is the view type for count cells. It must differ from 626833, the row cell type, or
     * onCreateViewHolder would inflate the count layout for every row.
     */
    public int totalViewType = 100;
    /**
     * Copied into each cell's link_01 tag at bind time and again at click time.
     */
    public int markedIndex = -1;
    public boolean templateMode = false;
    public String workplaceId = null;
    public boolean hasWorkplace = false;
    public G.SCH_VIEW_TYPE viewType = G.SCH_VIEW_TYPE.TEMPLATE;

    public ScheduleExcelRowAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        ScheduleData sch = getItem(position);
        // Only in template mode does an item with an empty TMPL_COLOR become a count cell.
        // Out-of-range positions give null and fall back to the row type.
        if (sch != null && templateMode && TextUtils.isEmpty(sch.TMPL_COLOR)) {
            return totalViewType;
        }
        return 626833;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return (position >= 0 && position < items.size()) ? position : -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == totalViewType) {
            return new ScheduleExcelTotalAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_schedule_excel_count_column, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_schedule_excel_row_column, parent, false), this);
    }

    public ScheduleExcelRowAdapter setWorkplaceId(String id) {
        workplaceId = id;
        // hasWorkplace is true only for a non-null, non-empty id. That lets onBindViewHolder call
        // workplaceId.equals without a null check, as long as the id is set through this method.
        hasWorkplace = !TextUtils.isEmpty(workplaceId);
        return this;
    }

    public ScheduleExcelRowAdapter setViewType(G.SCH_VIEW_TYPE viewType) {
        this.viewType = viewType;
        return this;
    }

    public void setMarkedIndex(int markedIndex) {
        this.markedIndex = markedIndex;
    }

    public void setTemplateMode(boolean templateMode) {
        this.templateMode = templateMode;
    }

    @Override
    public void updateItems(Collection<? extends ScheduleData> v) {
        super.updateItems(v);

        // Appends the given rows to items and refreshes only when there are some; null or empty
        // input adds nothing here.
        if (v != null && !v.isEmpty()) {
            this.items.addAll(v);
            notifyDataSetChanged();
        }
    }

    public ScheduleData getItem(int position) {
        int id = (int) getItemId(position);
        return id == -1 ? null : this.items.get(id);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ScheduleData data = getItem(position);
        if (data != null) {

            if (holder instanceof ViewHolder) {
                ViewHolder rowViewHolder = (ViewHolder) holder;
                ScheduleData currentData = data;

                // link_02 keeps the position from bind time, while onClick below overwrites
                // link_01 so the listener receives markedIndex as it is at the moment of the
                // click.
                rowViewHolder.itemBody.setTag(R.string.link_01, markedIndex);
                rowViewHolder.itemBody.setTag(R.string.link_02, position);
                rowViewHolder.itemBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setTag(R.string.link_01, markedIndex);
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });

                // Template cells show only the count. Rows reaching this holder in template mode
                // have a non-empty TMPL_COLOR, because getItemViewType sent the empty ones to the
                // count layout.
                if (templateMode) {
                    rowViewHolder.isMody.setVisibility(View.GONE);
                    rowViewHolder.time.setVisibility(View.GONE);
                    if ("0".equals(currentData.TMPL_CNT)) {
                        rowViewHolder.name.setVisibility(View.GONE);
                    } else {
                        rowViewHolder.name.setVisibility(View.VISIBLE);
                        rowViewHolder.name.setTextColor(WorkplaceUtils.parseColor(currentData.TMPL_COLOR));
                        rowViewHolder.name.setText(currentData.TMPL_CNT);
                    }
                } else {
                    // A modified version replaces the original for display. The indicator dot uses
                    // the modification drawable when one exists, otherwise the overtime drawable
                    // if the original data has overtime, otherwise it is hidden.
                    currentData = data.modyData == null ? data : data.modyData;
                    if (data.modyData != null) {
                        rowViewHolder.isMody.setBackgroundResource(R.drawable.xml_circle_1_a40);
                        rowViewHolder.isMody.setVisibility(View.VISIBLE);
                    } else if (data.hasOverTime()) {
                        rowViewHolder.isMody.setBackgroundResource(R.drawable.xml_circle_333333);
                        rowViewHolder.isMody.setVisibility(View.VISIBLE);
                    } else {
                        rowViewHolder.isMody.setVisibility(View.GONE);
                    }

                    // WORKPLACE and MEMO are tested before hasTmp, so they show their text whether
                    // or not the item has a template.
                    if (viewType == G.SCH_VIEW_TYPE.WORKPLACE) {

                        rowViewHolder.name.setVisibility(View.GONE);
                        rowViewHolder.time.setVisibility(View.VISIBLE);
                        rowViewHolder.time.setTextColor(IOApp.defaultTextColor);
                        rowViewHolder.time.setText(currentData.getFormattedSchWorkplace());
                    } else if (viewType == G.SCH_VIEW_TYPE.MEMO) {

                        rowViewHolder.name.setVisibility(View.GONE);
                        rowViewHolder.time.setVisibility(View.VISIBLE);
                        rowViewHolder.time.setTextColor(IOApp.defaultTextColor);
                        rowViewHolder.time.setText(currentData.getFormattedSchMemo());
                    } else if (viewType == G.SCH_VIEW_TYPE.TIME || !currentData.hasTmp) {

                        // Reached for TIME, or for any other view type when the item has no
                        // template: viewType TEMPLATE with hasTmp false shows desc here instead of
                        // a template name.
                        rowViewHolder.name.setVisibility(View.GONE);
                        rowViewHolder.time.setVisibility(View.VISIBLE);
                        // Work entries tied to a workplace other than workplaceId get the
                        // other-workplace color. Every branch sets a color so a recycled cell does
                        // not keep an old one.
                        if (hasWorkplace && G.SCHEDULE.WORK.equalsName(currentData.SCH_TYPE) && !workplaceId.equals(currentData.SCH_WORKPLACE_ID)) {
                            rowViewHolder.time.setTextColor(IOApp.otherWorkplaceTextColor);
                        } else {
                            rowViewHolder.time.setTextColor(IOApp.defaultTextColor);
                        }
                        if (G.SCHEDULE.WORK.equalsName(currentData.SCH_TYPE)) {
                            // setLineSpacing(0, 0.65f) scales line height to 0.65 for work
                            // entries, which tightens their lines; other types go back to normal
                            // spacing.
                            rowViewHolder.time.setLineSpacing(0, 0.65f);
                        } else {
                            rowViewHolder.time.setLineSpacing(0, 1f);
                        }
                        rowViewHolder.time.setText(currentData.desc);
                    } else {

                        // The template view of an item that has a template shows TMPL_NAME in its
                        // tmpColor, unless it is work at another workplace.
                        rowViewHolder.name.setVisibility(View.VISIBLE);
                        rowViewHolder.time.setVisibility(View.GONE);
                        if (hasWorkplace && G.SCHEDULE.WORK.equalsName(currentData.SCH_TYPE) && !workplaceId.equals(currentData.SCH_WORKPLACE_ID)) {
                            rowViewHolder.name.setTextColor(IOApp.otherWorkplaceTextColor);
                        } else {
                            rowViewHolder.name.setTextColor(currentData.tmpColor);
                        }
                        rowViewHolder.name.setText(currentData.TMPL_NAME);
                    }
                }

            } else if (holder instanceof ScheduleExcelTotalAdapter.ViewHolder) {
                ScheduleExcelTotalAdapter.ViewHolder totalViewHolder = (ScheduleExcelTotalAdapter.ViewHolder) holder;
                ScheduleData currentData = data;

                // Count cells hide a count of exactly "0" and set no text color.
                if ("0".equals(currentData.TMPL_CNT)) {
                    totalViewHolder.name.setVisibility(View.GONE);
                } else {
                    totalViewHolder.name.setVisibility(View.VISIBLE);
                    totalViewHolder.name.setText(currentData.TMPL_CNT);
                }
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tx_name)
        public TextView name;
        @BindView(R.id.tx_time)
        public TextView time;
        @BindView(R.id.is_mody)
        public View isMody;
        @BindView(R.id.item_body)
        public FrameLayout itemBody;

        public ViewHolder(View view, ScheduleExcelRowAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
