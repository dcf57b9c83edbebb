/*
 * Shows a list of SurveyData questions, one expandable card each, with number, text, required or
 * optional flag, type label, an optional numeric range and the user's answer. Data arrive through
 * addData, which appends to items and refreshes the whole list; bindQuestion then fills each
 * QuestionViewHolder from the item at its position. Image answers are shown as a tappable strip
 * that opens the image viewer at the tapped index. Expansion state lives only in the holder's
 * views, toggled by a header click, not in the data.
 */
package survey.adapter;

import app.callbacks.IndexChangeListener;

import app.di.ResourceIds2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listadapter.BaseListAdapter;

import app.fragment.BaseViewHolder;

import app.input.ViewAnimUtils;

import logging.Logger;
import app.resources2.StringIds;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.Collection;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.data.AppNavigator;
import me.obteno.io.net.data.ImageData;
import me.obteno.io.net.data.SurveyData;
import me.obteno.io.cps.R;

public class SurveyQuestionAdapter extends BaseListAdapter<SurveyData, RecyclerView.ViewHolder> {

    /**
     * Ids are the positions themselves, with -1 for any position outside items; e.g. position 3
     * with five items gives id 3.
     */
    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuestion((QuestionViewHolder) holder, position);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemSurveyQuestion, parent, false);
        return new QuestionViewHolder(view);
    }

    /**
     * items and context are fields of the base adapter; the list starts empty so getItemCount is 0
     * before any addData.
     */
    public SurveyQuestionAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    /**
     * The list is appended only when non-null and non-empty, but the refresh runs in every case;
     * the logs record whether a list came and the new size.
     */
    @Override
    public void addData(Collection<? extends SurveyData> list) {
        super.addData(list);
        Logger.i("####", "addData " + (list != null));
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            Logger.i("####", "addData " + items.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position outside items rather than throwing.
     */
    public SurveyData getSurvey(int position) {
        SurveyData survey = null;
        if (position > -1 && position < items.size()) {
            survey = items.get(position);
        }
        return survey;
    }

    /**
     * Relies on a valid position: getSurvey gives null otherwise and the fields below would then
     * be read from null.
     */
    public void bindQuestion(QuestionViewHolder holder, int position) {
        SurveyData survey = getSurvey(position);

        // Numbers are 1-based, so position 0 shows as question 1.
        holder.numberText.setText(context.getString(R.string.questionNumberFormat, String.valueOf(position + 1)));
        holder.questionText.setText(survey.QUESTION);

        StringBuilder requiredText = new StringBuilder();
        StringBuilder typeText = new StringBuilder();

        if (AppUtils.isOne(survey.IS_REQUIRED)) {
            requiredText.append(context.getString(R.string.required));
        } else {
            requiredText.append(context.getString(R.string.optional));
        }

        // Types 1, 2 and 4 only set a label and hide the range; type 3 may show a range; any other
        // value adds no type text and leaves rangeText as the previous binding set it.
        switch (survey.QUESTION_TYPE) {
            case 1:
                typeText.append(context.getString(R.string.questionTypeOneLabel));
                holder.rangeText.setVisibility(View.GONE);
                break;
            case 2:
                typeText.append(context.getString(R.string.questionTypeTwoLabel));
                holder.rangeText.setVisibility(View.GONE);
                break;
            case 3:
                typeText.append(context.getString(R.string.questionTypeTextLabel));
                if (AppUtils.isOne(survey.IS_NUMBER_ONLY)) {
                    typeText.append(context.getString(R.string.numberOnly));
                    holder.rangeText.setVisibility(View.VISIBLE);
                    // Both bounds at zero mean no limit; otherwise e.g. MIN 1 and MAX 10 show the
                    // range label, a space, then the two formatted values joined by " ~ ".
                    if (survey.MIN_NUMBER == 0.0 && survey.MAX_NUMBER == 0.0) {
                        holder.rangeText.setText(R.string.rangeUnlimited);
                    } else {
                        StringBuilder rangeText = new StringBuilder();
                        rangeText.append(context.getString(R.string.rangeLabel)).append(" ").
                                append(AppUtils.formatDoubleObj(survey.MIN_NUMBER)).
                                append(" ~ ").append(AppUtils.formatDoubleObj(survey.MAX_NUMBER));
                        holder.rangeText.setText(rangeText.toString());
                    }
                } else {
                    holder.rangeText.setVisibility(View.GONE);
                }
                break;
            case 4:
                typeText.append(context.getString(R.string.questionTypeImageLabel));
                holder.rangeText.setVisibility(View.GONE);
                break;
        }

        holder.requiredText.setText(requiredText);
        holder.typeText.setText(typeText);

        // Type 4 with no images fails this test and, since the next branch excludes type 4, falls
        // through to the no-answer text.
        if (survey.QUESTION_TYPE == 4 && survey.ANSWER_IMG_LIST != null && !survey.ANSWER_IMG_LIST.isEmpty()) {
            holder.answerTitle.setVisibility(View.GONE);
            holder.answerText.setVisibility(View.GONE);
            holder.answerImageView.setVisibility(View.VISIBLE);
            holder.answerImageView.setData(survey.ANSWER_IMG_LIST);
            holder.answerImageView.setListener(new IndexChangeListener() {
                @Override
                public void onIndexChanged(int tapIndex) {
                    Bundle extra = new Bundle();
                    extra.putInt("EXTRA_KEY_TAP_INDEX", tapIndex);
                    ArrayList<ImageData> datas = new ArrayList<>();
                    // Each tap rebuilds the full list from the paths, so the viewer can page
                    // through all images starting at tapIndex.
                    for (String path : survey.ANSWER_IMG_LIST) {
                        datas.add(new ImageData(path));
                    }
                    extra.putSerializable("EXTRA_KEY_DATA_LIST", datas);
                    AppNavigator.openImageViewPage(context, extra);
                }
            });
        } else if (survey.QUESTION_TYPE != 4 && survey.userAnswer != null && !survey.userAnswer.isEmpty()) {
            holder.answerTitle.setVisibility(View.VISIBLE);
            holder.answerText.setVisibility(View.VISIBLE);
            holder.answerImageView.setVisibility(View.GONE);
            StringBuilder text = new StringBuilder();
            // Answers are joined with a newline between them and none after the last, e.g. ["A",
            // "B"] becomes "A\nB".
            for (int i = 0; i < survey.userAnswer.size(); i++) {
                text.append(survey.userAnswer.get(i));
                if (i + 1 != survey.userAnswer.size()) {
                    text.append("\n");
                }
            }
            holder.answerText.setText(text);
        } else {
            holder.answerTitle.setVisibility(View.VISIBLE);
            holder.answerText.setVisibility(View.VISIBLE);
            holder.answerText.setText(R.string.noAnswer);
            holder.answerImageView.setVisibility(View.GONE);
        }

        // The last row hides its divider with INVISIBLE, which keeps its space so rows keep the
        // same height.
        if (position + 1 == getItemCount()) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    public static class QuestionViewHolder extends BaseViewHolder {
        public View headerView;
        public ImageView arrowIcon;
        public TextView numberText;
        public TextView questionText;
        public TextView requiredText;
        public TextView typeText;
        public TextView rangeText;
        public TextView answerText;
        public TextView answerTitle;
        public IOFrameImageView answerImageView;
        public ConstraintLayout detailLayout;
        public View divider;

        /**
         * bindViews has to run first, since the click listener below uses headerView, detailLayout
         * and arrowIcon.
         */
        public QuestionViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing is animated while expanding just shows the layout; the arrow icon
                    // follows the new state either way.
                    if (detailLayout.getVisibility() == View.VISIBLE) {
                        ViewAnimUtils.collapse(detailLayout);
                        arrowIcon.setImageResource(R.drawable.arrowCollapsed);
                    } else {
                        detailLayout.setVisibility(View.VISIBLE);
                        arrowIcon.setImageResource(R.drawable.arrowExpanded);
                    }
                }
            });
        }

        private void bindViews(View rootView) {
            headerView = rootView.findViewById(R.id.questionHeader);
            arrowIcon = rootView.findViewById(R.id.arrowIcon);
            numberText = rootView.findViewById(R.id.questionNumber);
            questionText = rootView.findViewById(R.id.questionText);
            requiredText = rootView.findViewById(R.id.requiredText);
            typeText = rootView.findViewById(R.id.typeText);
            rangeText = rootView.findViewById(R.id.rangeText);
            answerText = rootView.findViewById(R.id.answerText);
            answerTitle = rootView.findViewById(R.id.answerTitle);
            answerImageView = rootView.findViewById(R.id.answerImages);
            detailLayout = rootView.findViewById(R.id.detailLayout);
            divider = rootView.findViewById(R.id.divider);
        }

    }

}
