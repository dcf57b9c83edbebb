/*
 * Survey-result presenter contract: a ContextListener that adds no methods of its own.
 */
package survey.result.view;

import app.injection.ContextListener;

public interface SurveyResultPresenter extends ContextListener {


}
