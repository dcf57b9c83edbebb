/*
 * Use case holding an OTRepository that extends the raw UseCase type. The RequestValues override
 * rejects a null argument with NullPointerException before delegating to the UserOtwListParams
 * overload.
 */
package me.obteno.io.architecture.ot.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.Objects;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.OTRepository;

public class GetUserOtwList extends UseCase {
    
    private final OTRepository repository;
    
    @Inject
    public GetUserOtwList(@NonNull OTRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }
    
    @Override
    public void executeUseCase(final UseCase.RequestValues requestValues) {
        Objects.requireNonNull(requestValues);
        executeUseCase(null);
    }
    
    public void executeUseCase(final UserOtwListParams requestValues) {
        throw null;
    }
    
    public static abstract class UserOtwListParams implements UseCase.RequestValues {
    
    }
}
