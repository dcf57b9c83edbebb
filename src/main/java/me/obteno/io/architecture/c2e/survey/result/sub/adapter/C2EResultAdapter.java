/*
 * A list adapter that shows each SurveyOptionData as one C2EResultView row. Items build up in the
 * items list through addData. onCreateViewHolder inflates a row and gives its result view the
 * shared click listener. onBindViewHolder tags that view with its position, then draws either a
 * detailed or a summary form, chosen by the detailed flag, and passes displayMode through
 * unchanged.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import logging.Logger;
import me.obteno.io.architecture.c2e.survey.result.sub.view.C2EResultView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.SurveyOptionData;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class C2EResultAdapter extends BaseListAdapter<SurveyOptionData, C2EResultAdapter.ListItemViewHolder> {

    public View.OnClickListener clickListener;
    /**
     * Passed unchanged to bindDetail or bindSummary for every row; what each value means is
     * decided by C2EResultView.
     */
    public int displayMode;
    /**
     * True selects bindDetail and false selects bindSummary. Rows that are already bound keep
     * their old form until they are bound again.
     */
    public boolean detailed;

    public C2EResultAdapter(Context context, View.OnClickListener clickListener, int mode, boolean isDetailed) {
        this.context = context;
        this.clickListener = clickListener;
        this.displayMode = mode;
        this.detailed = isDetailed;
        this.items = new ArrayList<SurveyOptionData>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself is used as the item id, so ids follow positions rather than items.
        // Positions outside the list give -1.
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    @Override
    public void addData(Collection<? extends SurveyOptionData> collection) {
        super.addData(collection);
        Logger.log("####", "addData " + (collection != null));
        // A null or empty collection adds nothing, but notifyDataSetChanged below still redraws
        // the list.
        if(collection != null && !collection.isEmpty()) {
            items.addAll(collection);
            Logger.log("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    public SurveyOptionData getItem(int position) {
        SurveyOptionData data = null;

        // A position outside the list returns null instead of throwing.
        if(position > -1 && position < items.size()){
            data = items.get(position);
        }

        return data;
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        // The tag is set before the item check, so any listener that receives this view can read
        // the row position from it.
        holder.result.setTag(position);

        SurveyOptionData data = getItem(position);
        // For a null item nothing is drawn, so a reused row keeps whatever it showed last.
        if(data != null) {
            if(detailed) {
                holder.result.bindDetail(data, displayMode);
            } else {
                holder.result.bindSummary(data, displayMode);
            }
        }
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_c2e_result,
                        parent, false), clickListener);
    }

    public static class ListItemViewHolder extends BaseViewHolder {
        @BindView(R.id.result)
        C2EResultView result;

        public ListItemViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached only if binding filled the result field.
            if(result != null) {
                result.setOnClickListener(clickListener);
            }
        }
    }
}
