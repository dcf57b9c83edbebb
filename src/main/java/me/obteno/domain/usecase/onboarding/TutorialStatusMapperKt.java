package me.obteno.domain.usecase.onboarding;

import me.obteno.data.network.model.onboarding.TutorialStatusResponse;
import me.obteno.io.shared.onboarding.TutorialStatus;

import org.jetbrains.annotations.NotNull;

public abstract class TutorialStatusMapperKt {
    @NotNull
    public static final TutorialStatus toTutorialStatus(@NotNull TutorialStatusResponse.Status $this$toTutorialStatus) {
        return mapToTutorialStatus($this$toTutorialStatus);
    }

    @NotNull
    public static final TutorialStatus mapToTutorialStatus(@NotNull TutorialStatusResponse.Status $this$mapToTutorialStatus) {
        // Field order must match the TutorialStatus constructor; step and completion flag are
        // copied unchanged.
        return new TutorialStatus($this$mapToTutorialStatus.getTutorialId(), $this$mapToTutorialStatus.getClientTutorialType(), $this$mapToTutorialStatus.getStep(), $this$mapToTutorialStatus.isComplete());
    }
}
