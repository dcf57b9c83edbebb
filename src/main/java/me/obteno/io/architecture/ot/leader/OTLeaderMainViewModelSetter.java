package me.obteno.io.architecture.ot.leader;

import me.obteno.io.architecture.ot.domain.usecase.GetOtwStatusList;
import me.obteno.io.architecture.ot.domain.usecase.GetOtwStatusTrend;

public abstract class OTLeaderMainViewModelSetter {

    /**
     * Used to inject the OtwStatusList use case into the view model.
     */
    public static void setStatusList(OTLeaderMainViewModel factory, GetOtwStatusList useCase) {
        // Writes the field directly, so the view model must expose it to this package; null is
        // stored as given.
        factory.otwStatusListUseCase = useCase;
    }


    /**
     * Used to inject the OtwStatusTrend use case into the view model.
     */
    public static void setStatusTrend(OTLeaderMainViewModel factory, GetOtwStatusTrend useCase) {
        // Same as setStatusList; no check on the use case.
        factory.otwStatusTrendUseCase = useCase;
    }

}
