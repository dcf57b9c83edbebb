/*
 * Lists photo survey answers, one row per SurveyOptionData, with the author's profile picture,
 * name, workplace and answer images. Each bind fills the views and attaches two new listeners that
 * capture that row's item. Tapping an image opens the image viewer with the full image list and
 * the tapped index. Tapping the profile shows a profile dialog through the host's child fragment
 * manager. The name view carries the shared click listener and the row position as its tag.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import navigation.WorkplaceNavigator;

import listener.ImageTapListener;

import java.util.ArrayList;
import java.util.Collection;

import util.WorkplaceUtils;
import logging.Logger;
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment;
import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

import base.FragmentHost;

import app.fragment.BaseViewHolder;

import listadapter.BaseListAdapter;

public class PhotoAdapter extends BaseListAdapter<SurveyOptionData, PhotoAdapter.ListItemViewHolder> {

    /**
     * May be null, in which case profile taps do nothing.
     */
    public FragmentHost fragment;
    public View.OnClickListener clickListener;

    public PhotoAdapter(Context context, FragmentHost fragment, View.OnClickListener clickListener) {
        this.context = context;
        this.fragment = fragment;
        this.clickListener = clickListener;
        this.items = new ArrayList<SurveyOptionData>();
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_c2e_photo,
                        parent, false), clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return (position < 0 || position >= items.size()) ? -1 : position;
    }

    @Override
    public void addData(Collection<? extends SurveyOptionData> collection) {
        super.addData(collection);
        Logger.log("####", "addData " + (collection != null));
        // Null or empty input appends nothing but still triggers a full redraw.
        if(collection != null && !collection.isEmpty()) {
            items.addAll(collection);
            Logger.log("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    public SurveyOptionData getItem(int position) {
        SurveyOptionData data = null;

        if(position > -1 && position < items.size()){
            data = items.get(position);
        }

        return data;
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        // The position tag goes on the name view because that is the view holding the shared click
        // listener.
        holder.name.setTag(position);

        final SurveyOptionData item = getItem(position);
        if(item != null) {
            holder.profile.setProfile(item.USER_REG_IMG, item.IS_LEADER);
            holder.name.setText(item.USER_NAME);

            // When WORKPLACE_NAME is empty, a fixed string is shown and the code is dropped too.
            // Otherwise the formatted WORKPLACE_CODE is appended directly after the name.
            if(TextUtils.isEmpty(item.WORKPLACE_NAME)) {
                holder.workplace.setText(R.string.schedule_no_place);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(item.WORKPLACE_NAME);
                sb.append(WorkplaceUtils.formatCode(item.WORKPLACE_CODE));
                holder.workplace.setText(sb);
            }

            holder.imagesView.setData(item.ANSWER_IMG_LIST);
            // A new listener is set on every bind, so taps use the item now shown in this holder,
            // not one from a position it held earlier.
            holder.imagesView.setListener(new ImageTapListener() {
                @Override
                public void onTap(int position) {
                    Bundle b = new Bundle();
                    b.putInt("EXTRA_KEY_TAP_INDEX", position);
                    ArrayList<ImageData> dataList = new ArrayList<ImageData>();
                    // Every URL in ANSWER_IMG_LIST becomes an ImageData, so the viewer gets all of
                    // the answer's images, not just the tapped one. Tapping one of three images
                    // sends that image's index and a list of three.
                    for(String imgUrl : item.ANSWER_IMG_LIST) {
                        dataList.add(new ImageData(imgUrl));
                    }
                    b.putSerializable("EXTRA_KEY_DATA_LIST", dataList);

                    WorkplaceNavigator.openImageViewer(context, b);
                }
            });

            holder.profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is checked at click time, so a fragment assigned after binding is
                    // still used.
                    if(fragment != null) {
                        ProfileDialogFragment dialog = ProfileDialogFragment.newInstance(
                                new UserLegacy(item.USER_ID, item.USER_NAME, item.USER_REG_IMG));
                        WorkplaceUtils.showDialog(fragment.getChildFragmentManager(), dialog);
                    }
                }
            });

            // Only the last row hides its divider. The full redraw in addData shows it again once
            // more rows are appended after it.
            if(position == getItemCount() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class ListItemViewHolder extends BaseViewHolder {
        @BindView(R.id.profile)
        IProfileView profile;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.workplace)
        TextView workplace;
        @BindView(R.id.image_view)
        IOFrameImageView imagesView;
        @BindView(R.id.line)
        View line;

        public ListItemViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Row clicks go through the name view only; the profile and the images get their own
            // listeners when bound.
            name.setOnClickListener(clickListener);
        }
    }
}
