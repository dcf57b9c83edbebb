/*
 * Shows a list of survey option entries in a RecyclerView. Each row shows a respondent's profile
 * image with badge, name, workplace and answer images. addData appends entries and refreshes the
 * list, onCreateViewHolder inflates a row and attaches the shared click listener to its name view,
 * and onBindViewHolder fills the row through bindItem using the bounds-checked getOption. Within a
 * row, tapping an answer image opens an image viewer, and tapping the profile image opens a
 * profile dialog in the hosting fragment. The name view is tagged with its row position, so the
 * shared listener receives a view that carries that position.
 */
package app.survey.adapter;

import app.callbacks.IndexChangeListener;

import app.fragment.BaseFragment;


import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseViewHolder;

import app.text.AppUtils;

import app.resources2.StringIds;

import listadapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

import logging.Logger;
import me.obteno.io.cps.R;
public class SurveyOptionAdapter extends BaseListAdapter {
    /**
     * Shared by every row and read only when a holder is created, so replacing it later affects
     * only rows inflated afterwards.
     */
    public View.OnClickListener clickListener;
    /**
     * Hosts profile dialogs; while null, profile taps do nothing.
     */
    public BaseFragment fragment;

    public SurveyOptionAdapter(Context context, BaseFragment fragment, View.OnClickListener clickListener) {
        this.context = context;
        this.fragment = fragment;
        this.clickListener = clickListener;
        // Starts empty, so the list shows no rows until addData is called.
        items = new ArrayList<SurveyOptionData>();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        return new OptionViewHolder(LayoutInflater.
                from(viewGroup.getContext()).inflate(R.layout.itemSurveyOption, viewGroup, false), clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, or -1 out of range; with 3 items, ids are 0 to 2 and
        // getItemId(3) returns -1.
        if (i < 0 || i >= items.size()) {
            return -1;
        }
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates OptionViewHolder instances.
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        bindItem(holder, i);
    }

    @Override
    public void addData(Collection list) {
        super.addData(list);
        Logger.i("####", "addData " + (list != null));
        // A null or empty list adds nothing, but the whole list is still refreshed below;
        // otherwise entries go to the end, so 2 existing plus 3 new gives 5 rows.
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            Logger.i("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    //////////////////////////   Survey Option List   ////////////////////////////
    public SurveyOptionData getOption(int position) {
        // Returns null rather than throwing for a position outside 0 to size-1, so callers must
        // check the result.
        if (position > -1 && position < items.size()) {
            return (SurveyOptionData) items.get(position);
        }
        return null;
    }

    public void bindItem(OptionViewHolder holder, int position) {
        // The tag is set before the null check, so the name view carries its position even when no
        // entry exists there.
        holder.nameView.setTag(position);
        // Declared final because the anonymous listeners below capture it and read it when tapped.
        final SurveyOptionData info = getOption(position);
        if (info != null) {
            holder.profileView.setImageWithBadge(info.USER_REG_IMG, info.IS_LEADER);
            holder.nameView.setText(info.USER_NAME);
            if (!TextUtils.isEmpty(info.WORKPLACE_NAME)) {
                // The workplace code, as formatted by AppUtils.wrapParentheses, is appended
                // directly after the name.
                String workPlaceName = info.WORKPLACE_NAME + AppUtils.wrapParentheses(info.WORKPLACE_CODE);
                holder.workplaceView.setText(workPlaceName);
            } else {
                // With no workplace name, the code is ignored and a placeholder string resource is
                // shown.
                holder.workplaceView.setText(R.string.UNASSIGNED_WORKPLACE);
            }

            holder.answerImageView.setData(info.ANSWER_IMG_LIST);
            // The listener is replaced on every bind, so a recycled holder always refers to the
            // entry it currently shows.
            holder.answerImageView.setListener(new IndexChangeListener() {
                @Override
                public void onIndexChanged(int newIndex) {
                    Bundle srcBundle = new Bundle();
                    // The viewer gets the tapped index and every image of this entry, each wrapped
                    // in ImageData.
                    srcBundle.putInt("EXTRA_KEY_TAP_INDEX", newIndex);
                    ArrayList<ImageData> picList = new ArrayList<ImageData>();
                    for (String picStr : info.ANSWER_IMG_LIST) {
                        picList.add(new ImageData(picStr));
                    }
                    srcBundle.putSerializable("EXTRA_KEY_DATA_LIST", picList);
                    AppNavigator.openImageViewPage(context, srcBundle);
                }
            });

            holder.profileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment != null) {
                        ProfileDialogFragment dialogFragment = ProfileDialogFragment.
                                newInstance(new UserLegacy(info.USER_ID, info.USER_NAME, info.USER_REG_IMG));
                        AppUtils.showFragmentIfAbsent(fragment.getChildFragmentManager(), dialogFragment);
                    }
                }
            });

            // Both branches set visibility because holders are recycled; with 4 items, only
            // position 3 hides its divider.
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class OptionViewHolder extends BaseViewHolder {

        public IProfileView profileView;
        public TextView nameView, workplaceView;
        public IOFrameImageView answerImageView;
        public View divider;

        public OptionViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            bindViews(itemView);

            // Only the name view gets the shared listener, while the profile view gets a per-row
            // listener in bindItem.
            nameView.setOnClickListener(clickListener);
        }

        private void bindViews(View itemView) {
            profileView = itemView.findViewById(R.id.profileImage);
            nameView = itemView.findViewById(R.id.userName);
            workplaceView = itemView.findViewById(R.id.userWorkplace);
            answerImageView = itemView.findViewById(R.id.answerImages);
            divider = itemView.findViewById(R.id.optionDivider);
        }

    }
}
