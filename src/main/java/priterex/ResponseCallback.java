package priterex;

import android.content.Context;

/**
 * The presenter of one survey question page, as its page and the survey screen call it.
 */
public interface ResponseCallback {
    /**
     * The page's views exist: the question is shown.
     */
    void attachContext(Context context);

    /**
     * The answer changed.
     */
    void refresh();

    /**
     * The page became the one on screen.
     */
    void onSelected();
}
