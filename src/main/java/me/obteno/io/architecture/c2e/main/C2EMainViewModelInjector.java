/*
 * Sets the GetC2Es use case on a view model by writing its c2eUseCase field directly.
 */
package me.obteno.io.architecture.c2e.main;

import me.obteno.io.architecture.c2e.main.domain.usecase.GetC2Es;

public abstract class C2EMainViewModelInjector {

    public static void injectGetC2Es(C2EMainViewModel c2EMainViewModel, GetC2Es useCase) {
        c2EMainViewModel.c2eUseCase = useCase;
    }
}
