/*
 * Shows survey option entries as result rows, each drawn by one C2EResultView. addData appends
 * entries and refreshes the list, and onBindViewHolder passes each row to bindOption. That method
 * calls bindOptionWithEscape when compact is set and bindOption otherwise, passing layoutMode to
 * either one. Both settings come from the constructor and apply to every row alike.
 */
package app.survey.adapter;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.architecture.c2e.survey.result.sub.view.C2EResultView;
import me.obteno.io.net.data.SurveyOptionData;

import logging.Logger;
import me.obteno.io.cps.R;
public class SurveyResultAdapter extends BaseListAdapter {
    /**
     * When true, every row is bound through bindOptionWithEscape instead of bindOption.
     */
    public boolean compact;
    public View.OnClickListener clickListener;
    /**
     * Passed unchanged to the result view for every row.
     */
    public int layoutMode;

    public SurveyResultAdapter(Context context, View.OnClickListener clickListener, int layoutMode, boolean compact) {
        this.context = context;
        this.clickListener = clickListener;
        this.layoutMode = layoutMode;
        this.compact = compact;
        items = new ArrayList<SurveyOptionData>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, and -1 is returned outside 0 to size-1.
        if (i < 0 || i >= items.size()) {
            return -1;
        }
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        bindOption(holder, i);
    }

    @Override
    public void addData(Collection list) {
        super.addData(list);
        Logger.i("####", "addData " + (list != null));
        // Null or empty input still triggers a full refresh, while non-empty input is appended
        // after existing entries.
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            Logger.i("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    //////////////////////////   Survey Option List   ////////////////////////////
    public SurveyOptionData getOption(int position) {
        if (position > -1 && position < items.size()) {
            return (SurveyOptionData) items.get(position);
        }
        return null;
    }

    public void bindOption(ResultViewHolder holder, int position) {
        // The tag is set even when no entry exists, so the shared click listener can read the
        // position from the clicked view.
        holder.resultView.setTag(position);
        SurveyOptionData info = getOption(position);
        if (info != null) {
            if (compact) {
                holder.resultView.bindOptionWithEscape(info, layoutMode);
            } else {
                holder.resultView.bindOption(info, layoutMode);
            }
        }
    }

    public static class ResultViewHolder extends BaseViewHolder {
        public C2EResultView resultView;

        public ResultViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            bindViews(itemView);
            // A layout without resultView leaves the holder without any click handling instead of
            // failing.
            if (resultView != null) {
                resultView.setOnClickListener(clickListener);
            }
        }

        private void bindViews(View itemView) {
            resultView = itemView.findViewById(R.id.resultView);
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        return new ResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.itemSurveyResult, viewGroup, false), clickListener);
    }
}
