/*
 * Builds a StaffDetailPresenterImpl around the given executor; a null executor fails in its
 * constructor.
 */
package hc;

import f5.d_2;

import me.obteno.io.architecture.UseCaseExecutor;

public abstract class StaffDetailPresenterFactory implements d_2 {

    public static StaffDetailPresenterImpl createPresenter(UseCaseExecutor useCaseExecutor) {
        return new StaffDetailPresenterImpl(useCaseExecutor);
    }
}
