/*
 * Presenter for the survey result screen, receiving a context and handling the info click.
 */
package app.survey.single;

import app.injection.ContextListener;

public interface SurveyResultPresenter extends ContextListener {

    void onInfoClick();

}
