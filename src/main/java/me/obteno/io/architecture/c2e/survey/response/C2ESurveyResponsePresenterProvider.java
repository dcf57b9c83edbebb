/*
 * Factory that builds the presenter from a UseCaseExecutor; the constructor rejects null with
 * Preconditions.checkNotNull.
 */
package me.obteno.io.architecture.c2e.survey.response;

import di.InstanceFactory;

import me.obteno.io.architecture.UseCaseExecutor;

public abstract class C2ESurveyResponsePresenterProvider implements InstanceFactory {
    public static C2ESurveyResponsePresenter createPresenter(UseCaseExecutor useCaseHandler) {
      return new C2ESurveyResponsePresenter(useCaseHandler);
    }
}
