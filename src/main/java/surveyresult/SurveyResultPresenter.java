package surveyresult;

import android.content.Context;

import me.obteno.io.net.data.NoticeDetailData;
import me.obteno.io.net.data.SurveyData;

/**
 * Presenter of the survey result screen, as the screen calls it.
 */
public interface SurveyResultPresenter {
    void setNoticeDetail(NoticeDetailData noticeDetail);

    NoticeDetailData getNoticeDetail();

    void attachView(SurveyResultView view);

    void detachView();

    void start(Context context);

    SurveyData getSurvey(int position);
}
