/*
 * Shows a survey's questions as a list of collapsible rows, one per SurveyData item. Each row
 * shows the question number and text, required and type labels, and the answer as text, as a photo
 * grid, or as a not-answered notice. addData appends items and refreshes the whole list.
 * onCreateViewHolder inflates a row, and its holder binds the views and wires the header toggle;
 * onBindViewHolder then fills the row from getItem. Tapping a photo opens an image viewer with all
 * of that answer's images.
 */
package me.obteno.io.architecture.c2e.survey.result.single.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import navigation.WorkplaceNavigator;

import listener.ImageTapListener;

import java.util.ArrayList;
import java.util.Collection;

import animation.ViewAnimator;

import util.WorkplaceUtils;
import logging.Logger;
import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.cps.R;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.SurveyData;

import listadapter.BaseListAdapter;
import app.fragment.BaseViewHolder;

public class C2ESurveyResultSingleAdapter extends BaseListAdapter<SurveyData, C2ESurveyResultSingleAdapter.ListItemViewHolder> {

    public C2ESurveyResultSingleAdapter(Context context) {
        // context and items are inherited fields; the list starts empty, so counts and lookups
        // work before any addData call.
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; any position outside 0..size-1 gives -1.
        return position < 0 || position >= items.size() ? -1 : position;
    }

    @Override
    public void addData(Collection<? extends SurveyData> data) {
        super.addData(data);

        Logger.debug("####", "addData " + (data != null));
        // A null or empty collection adds nothing here, but notifyDataSetChanged still runs and
        // every visible row is rebound.
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            Logger.debug("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }


    public SurveyData getItem(int position) {
        return position > -1 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(final ListItemViewHolder holder, int position) {
        final SurveyData item = getItem(position);

        // The row number is one-based: position 0 is shown as question 1.
        holder.index.setText(context.getString(R.string.c2e_survey_question_toolbar, String.valueOf(position + 1)));
        holder.question.setText(item.QUESTION);

        StringBuilder status1 = new StringBuilder();
        StringBuilder status2 = new StringBuilder();
        // status1 carries only required versus optional; status2 carries the type label, plus the
        // number-only label for number-only essay questions.
        if (WorkplaceUtils.isFlagSet(item.IS_REQUIRED)) {
            status1.append(context.getString(R.string.c2e_status_answer_require));
        } else {
            status1.append(context.getString(R.string.c2e_status_answer_not_require));
        }
        // Types 1 to 4 each set status3's visibility; any other value leaves status2 empty and
        // leaves status3 as the last bind of this recycled row left it.
        switch (item.QUESTION_TYPE) {
            case 1:
                status2.append(context.getString(R.string.c2e_type_single_choice));
                holder.status3.setVisibility(View.GONE);
                break;
            case 2:
                status2.append(context.getString(R.string.c2e_type_multi_choice));
                holder.status3.setVisibility(View.GONE);
                break;
            case 3:
                status2.append(context.getString(R.string.c2e_type_essay));

                if (WorkplaceUtils.isFlagSet(item.IS_NUMBER_ONLY)) {
                    status2.append(context.getString(R.string.c2e_status_number_only));
                    holder.status3.setVisibility(View.VISIBLE);
                    StringBuilder rang = new StringBuilder();

                    // Only both bounds at zero count as no range; min 0 with max 50 still shows
                    // the range label followed by the formatted 0, " ~ " and the formatted 50.
                    if (item.MIN_NUMBER == 0 && item.MAX_NUMBER == 0) {
                        holder.status3.setText(R.string.no_range_number);
                    } else {
                        rang.append(context.getString(R.string.range_number) + " " + WorkplaceUtils.formatNumber(item.MIN_NUMBER) + " ~ " + WorkplaceUtils.formatNumber(item.MAX_NUMBER));
                        holder.status3.setText(rang.toString());
                    }
                } else {
                    holder.status3.setVisibility(View.GONE);
                }
                break;
            case 4:
                status2.append(context.getString(R.string.c2e_type_photo));
                holder.status3.setVisibility(View.GONE);
                break;
        }

        holder.status1.setText(status1);
        holder.status2.setText(status2);


        // A photo question with no images falls through to the not-answered branch, because the
        // middle branch excludes type 4. Every branch sets the visibility of answerTitle, answer
        // and imagesView, so a recycled row shows only the right one.
        if (item.QUESTION_TYPE == 4 && item.ANSWER_IMG_LIST != null && !item.ANSWER_IMG_LIST.isEmpty()) {
            holder.answerTitle.setVisibility(View.GONE);
            holder.answer.setVisibility(View.GONE);
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setData(item.ANSWER_IMG_LIST);
            holder.imagesView.setListener(new ImageTapListener() {
                @Override
                public void onImageTap(int index) {
                    // The ImageData list is built at tap time from the item captured by this
                    // listener, so the viewer receives every image URL of that answer together
                    // with the tapped index.
                    final Bundle param = new Bundle();
                    param.putInt("EXTRA_KEY_TAP_INDEX", index);
                    final ArrayList<ImageData> list = new ArrayList<>();
                    for (String url : item.ANSWER_IMG_LIST) {
                        list.add(new ImageData(url));
                    }
                    param.putSerializable("EXTRA_KEY_DATA_LIST", list);
                    WorkplaceNavigator.openImageViewer(context, param);
                }
            });
        } else if (item.QUESTION_TYPE != 4 && item.userAnswer != null && !item.userAnswer.isEmpty()) {
            holder.answerTitle.setVisibility(View.VISIBLE);
            holder.answer.setVisibility(View.VISIBLE);
            holder.imagesView.setVisibility(View.GONE);

            // Answers are joined one per line; for example, [A, B] becomes "A\nB".
            StringBuilder ans = new StringBuilder();

            for (int i = 0; i < item.userAnswer.size(); i++) {
                ans.append(item.userAnswer.get(i));

                // A newline follows every answer except the last one in the list.
                if (((i + 1) != item.userAnswer.size()))
                    ans.append("\n");
            }

            holder.answer.setText(ans);
        } else {
            // Reached both when there is no answer list and when the list is empty.
            holder.answerTitle.setVisibility(View.VISIBLE);
            holder.answer.setVisibility(View.VISIBLE);
            holder.answer.setText(R.string.c2e_survey_not_answer);
            holder.imagesView.setVisibility(View.GONE);
        }

        // The divider under the last row is hidden but keeps its space, since INVISIBLE views
        // still take part in layout; with 5 items, only position 4 hides it.
        if ((position + 1) == getItemCount())
            holder.line.setVisibility(View.INVISIBLE);
        else
            holder.line.setVisibility(View.VISIBLE);

    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_c2e_survey_single, parent, false);
        return new ListItemViewHolder(view);
    }


    /**
     * Holds one row's views. The expanded state lives only in expand_layer's visibility, and
     * onBindViewHolder never resets it.
     */
    public static class ListItemViewHolder extends BaseViewHolder {
        // @formatter:off
        @BindView(R.id.header) View header;
        @BindView(R.id.arrow) ImageView arrow;
        @BindView(R.id.question_title) TextView index;
        @BindView(R.id.question) TextView question;

        @BindView(R.id.status1) TextView status1;
        @BindView(R.id.status2) TextView status2;
        @BindView(R.id.status3) TextView status3;
        @BindView(R.id.answer) TextView answer;
        @BindView(R.id.answer_title) TextView answerTitle;
        @BindView(R.id.image_view) IOFrameImageView imagesView;
        @BindView(R.id.expand_layer) ConstraintLayout layerExpand;
        @BindView(R.id.under_line) View line;
        // @formatter:on


        public ListItemViewHolder(View itemView) {
            super(itemView);
            // Binding must come first: header, layerExpand and arrow stay null until ButterKnife
            // fills them.
            ButterKnife.bind(this, itemView);
            // Tapping the header collapses or expands the answer area
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing is animated through ViewAnimator, while expanding shows the layer
                    // at once; the arrow icon is swapped to match either way.
                    if (layerExpand.getVisibility() == View.VISIBLE) {
                        ViewAnimator.collapse(layerExpand);
                        arrow.setImageResource(R.drawable.svg_btn_dropdown_bk_n);
                    } else {
                        layerExpand.setVisibility(View.VISIBLE);
                        arrow.setImageResource(R.drawable.svg_btn_dropup_bk_n);
                    }
                }
            });
        }
    }
}
