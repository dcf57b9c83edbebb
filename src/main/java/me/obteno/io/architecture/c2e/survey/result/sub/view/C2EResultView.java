/*
 * Draws one option row of a survey result: the option name, its answer count in parentheses, a
 * percentage, and a horizontal bar whose width is the option's share of the full bar width. The
 * full width is taken at construction as the screen width minus two side margins. The two bind
 * methods differ only in how the option name is formatted.
 */
package me.obteno.io.architecture.c2e.survey.result.sub.view;


import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.AppUtils;

import app.resources2.DimenIds;

import me.obteno.io.net.data.SurveyOptionData;
import me.obteno.io.cps.R;

public class C2EResultView extends ConstraintLayout {
    FrameLayout pagesContainer;
    View barView;
    TextView optionNameText, answerCountText, percentText;
    /**
     * The value -1 marks the width as unset. initView always assigns it, so the bind methods fall
     * back to the container's measured width only if that computed value is negative.
     */
    private int maxBarWidth = -1;

    public C2EResultView(
            Context context,
            @Nullable AttributeSet attrs) {

        super(context, attrs);

        initView(context);
    }

    private void bindViews(View view) {

        pagesContainer =  view.findViewById(R.id.container);
        barView =  view.findViewById(R.id.optionBar);
        optionNameText = view.findViewById(R.id.optionName);
        answerCountText = view.findViewById(R.id.optionAnswerCount);
        percentText = view.findViewById(R.id.optionPercent);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout directly to this view.
        View view = inflater.inflate(R.layout.c2eResultView, this);

        bindViews(view);

        // 막대 그래프 초기화
        maxBarWidth = context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.sideMargin) * 2;
    }

    // 응답 결과 바인딩
    public void bindOption(SurveyOptionData data, int totalCount) {
        optionNameText.setText(data.OPTION_NAME);
        answerCountText.setText(String.valueOf("(" + data.ANSWER_CNT + ")"));

        // For example, 3 answers out of 12 gives a rate of 25, so with a 1000px maximum the bar
        // becomes 250px wide.
        float rate = ((float)data.ANSWER_CNT * 100) / totalCount; // 비율
        percentText.setText(AppUtils.formatPercent(totalCount, data.ANSWER_CNT)); // 비율 포맷

        // 막대 길이
        if (maxBarWidth < 0) // 최대 너비
            maxBarWidth = pagesContainer.getMeasuredWidth();
        // The 0.01 turns the percentage back into a fraction of maxBarWidth, and the cast to int
        // drops any fractional pixel.
        barView.getLayoutParams().width = (int)(maxBarWidth * rate * 0.01);
    }

    // 응답 결과 바인딩 (옵션명 변환)
    public void bindOptionWithEscape(SurveyOptionData data, int totalCount) {

        // This is the same as bindOption, except that the option name first passes through
        // AppUtils.formatNumberString.
        optionNameText.setText(AppUtils.formatNumberString(data.OPTION_NAME));
        answerCountText.setText(String.valueOf("(" + data.ANSWER_CNT + ")"));

        float rate = ((float)data.ANSWER_CNT * 100) / totalCount; // 비율
        percentText.setText(AppUtils.formatPercent(totalCount, data.ANSWER_CNT)); // 비율 포맷

        // 막대 길이
        if (maxBarWidth < 0) // 최대 너비
            maxBarWidth = pagesContainer.getMeasuredWidth();
        barView.getLayoutParams().width = (int)(maxBarWidth * rate * 0.01);
    }
}
