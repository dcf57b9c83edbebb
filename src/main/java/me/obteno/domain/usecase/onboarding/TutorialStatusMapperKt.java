/*
 * Builds the shared TutorialStatus model from a network status by copying its tutorial id, client
 * tutorial type, step and completion flag. toTutorialStatus simply forwards to
 * mapToTutorialStatus.
 */
package me.obteno.domain.usecase.onboarding;

import me.obteno.data.network.model.onboarding.TutorialStatusResponse;
import me.obteno.io.shared.onboarding.TutorialStatus;

import org.jetbrains.annotations.NotNull;

public abstract class TutorialStatusMapperKt {
    @NotNull
    public static final TutorialStatus toTutorialStatus(@NotNull TutorialStatusResponse.Status status) {
        return mapToTutorialStatus(status);
    }

    @NotNull
    public static final TutorialStatus mapToTutorialStatus(@NotNull TutorialStatusResponse.Status status) {
        return new TutorialStatus(status.getTutorialId(), status.getClientTutorialType(), status.getStep(), status.isComplete());
    }
}
