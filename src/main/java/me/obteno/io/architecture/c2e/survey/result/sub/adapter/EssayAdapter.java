/*
 * Lists written survey answers, one row per SurveyOptionData. Each row shows the answer text, the
 * author's name, a formatted employee id and a profile image. Items are appended through addData.
 * Each row's body carries the shared click listener and is tagged with its position when bound.
 * The divider under a row is hidden only for the last row, so the list ends without a trailing
 * line.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

import util.WorkplaceUtils;
import logging.Logger;
import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.scheduleV2.view.IProfileView;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class EssayAdapter extends BaseListAdapter<SurveyOptionData, EssayAdapter.ListItemViewHolder> {

    public View.OnClickListener clickListener;

    public EssayAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<SurveyOptionData>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, and -1 marks a position outside the list.
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    @Override
    public void addData(Collection<? extends SurveyOptionData> collection) {
        super.addData(collection);
        Logger.log("####", "addData " + (collection != null));
        // Null or empty input appends nothing, yet notifyDataSetChanged still redraws every row.
        if(collection != null && !collection.isEmpty()) {
            items.addAll(collection);
            Logger.log("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    public SurveyOptionData getItem(int position) {
        SurveyOptionData dto = null;

        if(position > -1 && position < items.size()){
            dto = items.get(position);
        }

        return dto;
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        // The tag is set before the null check, so even an empty row reports its position to the
        // body's click listener.
        holder.body.setTag(position);

        SurveyOptionData data = getItem(position);

        if(data != null) {
            holder.translatableContent.setContent(data.OPTION_NAME, false);
            holder.name.setText(data.USER_NAME);
            // An empty or null employee id blanks the field. Without this, the text from the row
            // this holder last showed would remain.
            if(TextUtils.isEmpty(data.EMP_ID)) {
                holder.id.setText("");
            } else {
                holder.id.setText(WorkplaceUtils.formatCode(data.EMP_ID));
            }
            // The second argument is the literal "0"; PhotoAdapter passes the item's IS_LEADER
            // value in the same place.
            holder.profileView.setProfile(data.USER_REG_IMG, "0");

            // With three items, positions 0 and 1 show the divider and position 2 hides it.
            // Because addData redraws every row, the old last row gets its line back when more
            // items arrive.
            if(position == getItemCount() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_c2e_essay,
                        parent, false), clickListener);
    }

    public static class ListItemViewHolder extends BaseViewHolder {
        @BindView(R.id.item_body)
        ConstraintLayout body;
        @BindView(R.id.translatable_content)
        IOTranslatableView translatableContent;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.id)
        TextView id;
        @BindView(R.id.profile)
        IProfileView profileView;
        @BindView(R.id.under_line)
        View line;

        public ListItemViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached to the body container rather than the whole item view, and
            // only if binding found that view.
            if(body != null) {
                body.setOnClickListener(clickListener);
            }
        }
    }
}
