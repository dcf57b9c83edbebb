package contract;

import android.content.Context;

import me.obteno.io.architecture.data.C2E;

/**
 * Presenter of the users who gave one answer of a survey question, as the dialog calls it.
 */
public interface SurveyResultPresenterContract {
    /**
     * Loads the next page of users of the chosen answer.
     */
    void load(Context context);

    void refresh();

    void retry();

    /**
     * Switches to the answer at this position of the question's answers and reloads.
     */
    void selectAnswer(int position);

    /**
     * Offers the question's answers to choose from.
     */
    void onAnswerClick();

    /**
     * The survey whose result is shown, for opening one user's answers.
     */
    C2E getResult();
}
