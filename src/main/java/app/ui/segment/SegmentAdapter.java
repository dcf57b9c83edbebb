/*
 * Paged list adapter that shows SegmentData rows, followed by a loading footer while the page
 * field says more may come. addData appends each page and notifies only the inserted range, except
 * for the first page. The role string picks the footer layout and recolors holder views.
 * showAchievement switches to the achievement layout and binds rank, rate and progress circle,
 * while showPercent changes target formatting and hides the last-rank group. Target and
 * achievement values appear only when FuncSet.tamValueViewPermit allows.
 */
package app.ui.segment;


import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseViewHolder;

import app.maternity.holder.LoadingViewHolder;

import app.text.AppUtils;

import listadapter.BaseListAdapter;

import logging.Logger;
import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.common.view.IOProgressCircle;
import me.obteno.io.net.data.SegmentData;
import me.obteno.io.util.FuncSet;
import me.obteno.io.cps.R;

public class SegmentAdapter extends BaseListAdapter {
    /**
     * Compared with "1", "2" and "3": roles 2 and 3 get the alternate loading layout, and every
     * role but 1 gets the weight icon and color.
     */
    public final String role;
    /**
     * Swapped to the achievement layout in the constructor when showAchievement is set; the
     * showAchievement field itself stays false otherwise.
     */
    public int itemLayoutId = R.layout.item_segment;
    public boolean showAchievement = false;
    public boolean showPercent = false;


    public SegmentAdapter( Context context,  String role,boolean showAchievement,boolean showPercent ) {
        this.context = context;
        this.items = new ArrayList<>();
        this.role = role;

        if(showAchievement) {
            itemLayoutId = R.layout.item_segment_achievement;
            this.showAchievement = true;
        }
        this.showPercent = showPercent;
    }

    @Override
    public int getItemCount() {
        // Example: page 0 with 4 rows gives footerIndex 4 and a count of 5; page -1 or no rows
        // gives just the row count.
        int c = footerIndex();
        // one extra row for the footer when it is shown
        return c < 0? items.size(): items.size() + 1;
    }

    /**
     * The loading footer's position while another page may come (page not -1 and rows shown), or
     * -1.
     */
    public int footerIndex() {
        return page < 0 || items.isEmpty() ? -1 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The footer position, equal to items.size(), maps to NO_POSITION like any out-of-range
        // value, which makes getSegment return null there.
        return position < 0 || position >= items.size()? RecyclerView.NO_POSITION : position;
    }

    /**
     * Any position getSegment cannot map, including the footer slot, takes the loading view type.
     */
    @Override
    public int getItemViewType(int position) {
        // 626690: loading footer, 626833: segment row
        return getSegment(position) == null ? 626690 : 626833;


    }


    @Override
    public BaseViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if(viewType == 626690) {
            // Roles "3" and "2" use item_loading_alt; any other role, including null, uses
            // item_loading.
            if("3".equals(role) || "2".equals(role)) {
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_alt, parent, false));
            } else {
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            }
        }
        // Role and showAchievement go to the holder so role colors are applied once at creation
        // rather than on every bind.
        return new SegmentHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false),showAchievement,role);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindSegment((BaseViewHolder) holder, position);
    }

    @Override
    public void addData( Collection items) {
        super.addData(items);
        Logger.i("####", "addData " + (items != null));
        // A null or empty page appends nothing and sends no change notification.
        if (items == null || items.isEmpty())
            return;
        // Capture the old size before appending so the inserted range starts at the first new row,
        // e.g. 5 old plus 3 new inserts 3 at 5. The first rows bring the footer with them, so an
        // empty list is redrawn whole.
        int startIndex = this.items.size();
        this.items.addAll(items);
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, items.size());
        }
        Logger.i("####", "addData " + this.items.size());
    }


    public SegmentData getSegment(int position) {
        // NO_POSITION is -1 as a long and stays -1 after the int cast, so the comparison still
        // holds.
        int index = (int) getItemId(position);
        if (index == RecyclerView.NO_POSITION)
            return null;
        return (SegmentData) items.get(index);
    }

    public void bindSegment( BaseViewHolder baseHolder, int position) {
        // Footer holders are not SegmentHolder and carry no data, so they are left as created.
        if (!(baseHolder instanceof SegmentHolder))
            return;
        SegmentHolder holder = (SegmentHolder) baseHolder;
        SegmentData segment = getSegment(position);
        if (segment != null) {
            holder.root.setTag(position);
            holder.nameText.setText(segment.SEGMENT_NAME);
            // When tamValueViewPermit denies it, the target is blanked; otherwise percent mode
            // appends "%" to the numeric format, and the other mode uses the number format.
            if( FuncSet.tamValueViewPermit() ){
                if(showPercent)
                    holder.targetText.setText( AppUtils.formatNumericString(segment.TARGET)+"%" );
                else
                    holder.targetText.setText( AppUtils.formatNumberString(segment.TARGET) );
            } else
                holder.targetText.setText("");

            holder.weightText.setText(AppUtils.formatNumericString(String.valueOf(segment.WEIGHT))+"%");
            if(showAchievement) {
                // Achievement text needs both permission and a non-empty value; otherwise a dash
                // is shown.
                if (FuncSet.tamValueViewPermit() && !TextUtils.isEmpty(segment.ACHIEVE))
                    holder.achieveText.setText(AppUtils.formatNumberString(segment.ACHIEVE));
                else
                    holder.achieveText.setText( "-" );
                // Rate bands: below 50 gives themeColor32, 50 up to under 80 gives themeColor28,
                // and 80 or more gives themeColor01, so 65.0 picks themeColor28. Because this runs
                // on every bind, it replaces the circle color the holder set for roles 2 and 3.
                if(segment.ACHIEVE_RATE < 50.f)
                    holder.progressCircle.setColorOn(IOApp.themeColor32);
                else if(segment.ACHIEVE_RATE < 80.f)
                    holder.progressCircle.setColorOn(IOApp.themeColor28);
                else
                    holder.progressCircle.setColorOn(IOApp.themeColor01);
                holder.progressCircle.setPercent(segment.ACHIEVE_RATE);
                holder.achieveRateText.setText( AppUtils.formatNumericString(String.valueOf(segment.ACHIEVE_RATE) ) );
                holder.rankText.setText( AppUtils.formatInt(segment.RANK) );
                holder.lastRankText.setText( "/"+AppUtils.formatInt(segment.LAST_RANK) );
                // The last-rank group shows only with permission and outside percent mode.
                if( FuncSet.tamValueViewPermit() &&  !showPercent )
                    holder.lastRankGroup.setVisibility(View.VISIBLE);
                else
                    holder.lastRankGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rank, rate, achievement, progress and last-rank fields are read only when showAchievement is
     * set, both in this constructor and in bindSegment.
     */
    public static class SegmentHolder extends BaseViewHolder {
        public ConstraintLayout root;
        public TextView nameText;
        public TextView targetText;
        public TextView weightText;
        public IOProgressCircle progressCircle;
        public TextView achieveRateText;
        public TextView achieveText;
        public TextView rankText;
        public TextView lastRankText;
        public Group lastRankGroup;


        public SegmentHolder( View itemView, boolean showAchievement,  String role) {
            super(itemView);
            bindViews(itemView);

            if(showAchievement && ("2".equals(role) || "3".equals(role))) {
                rankText.setTextColor(IOApp.themeColor26);
                lastRankText.setTextColor(IOApp.themeColor26);
                progressCircle.setColorOn(IOApp.themeColor26);

            }
            // "1".equals is null-safe, so a null role also gets the weight color and the ic_weight
            // drawable on the left.
            if(!"1".equals(role)) {
                weightText.setTextColor(IOApp.themeColor12);
                weightText.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_weight,0,0,0);
            }
        }

        private void bindViews( View itemView) {
            root = itemView.findViewById(R.id.segment);
            nameText = itemView.findViewById(R.id.name);
            targetText = itemView.findViewById(R.id.target);
            weightText = itemView.findViewById(R.id.weight);
            progressCircle = itemView.findViewById(R.id.step_progress);
            achieveRateText = itemView.findViewById(R.id.achieve_rate);
            achieveText = itemView.findViewById(R.id.achieve);
            rankText = itemView.findViewById(R.id.rank);
            lastRankText = itemView.findViewById(R.id.last_rank);
            lastRankGroup = itemView.findViewById(R.id.last_rank_group);
        }
    }
}
