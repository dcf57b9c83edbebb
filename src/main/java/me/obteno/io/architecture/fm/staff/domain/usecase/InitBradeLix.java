/*
 * Starts a product entry through the injected FMRepository, choosing the repository call from a
 * type code. executeUseCase builds one request map from InitProductParams and passes it to the
 * chosen method, with a single callback made in the constructor. Every endpoint reports to that
 * callback, which turns success into an empty InitProductResult and forwards errors with their
 * message. Results arrive only through the use case callback.
 */
package me.obteno.io.architecture.fm.staff.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.architecture.data.source.FMRepository;
import me.obteno.io.net.IORestClient;

/**
 * Initializes a product entry, by type.
 */

public class InitBradeLix extends UseCase<InitBradeLix.InitProductParams, InitBradeLix.InitProductResult> {

    private final FMRepository repository;
    /**
     * Shared by all types and executions, and built once so every branch reports the same way.
     */
    private final FMDataSource.RequestCallback callback;

    @Override
    public void executeUseCase(final InitProductParams requestValues) {

        // "2" maps to submitRequest, "1" to saveRequest, "3" to verifyRequest and "4" to
        // checkRequest. Any other type, or null, makes no repository call, so the caller's
        // callback is never invoked.
        if ("2".equals(InitProductParams.getType(requestValues))) {

            repository.submitRequest(requestValues.toRequestMap(), callback);
        }

        else if ("1".equals(InitProductParams.getType(requestValues))) {

            repository.saveRequest(requestValues.toRequestMap(), callback);
        }

        else if ("3".equals(InitProductParams.getType(requestValues))) {

            repository.verifyRequest(requestValues.toRequestMap(), callback);
        }

        else if ("4".equals(InitProductParams.getType(requestValues))) {

            repository.checkRequest(requestValues.toRequestMap(), callback);
        }


    }

    @Inject
    public InitBradeLix(@NonNull FMRepository paymentsRepository) {

        this.repository = Preconditions.checkNotNull(paymentsRepository, "repository cannot be null");

        // The callback cannot tell which endpoint answered, so results from different types look
        // identical to the caller.
        this.callback = new FMDataSource.RequestCallback() {

            @Override
            public void onSuccess() {

                InitProductResult responseValue = new InitProductResult();

                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {

                getUseCaseCallback().onError(message);
            }
        };

    }

    public static final class InitProductParams implements UseCase.RequestValues {

        public final String type;
        public final String collectDate;
        public final String workplaceId;
        public final String categoryId;
        public final String productId;

        /**
         * The argument order is type, date, workplace, category, product.
         */
        public InitProductParams(String type, String collectDate, String workplaceId, String categoryId, String productId) {

            this.type = type;

            this.collectDate = collectDate;
            this.workplaceId = workplaceId;
            this.categoryId = categoryId;
            this.productId = productId;
        }

        public static String getType(InitProductParams requestValues) {
            return requestValues.type;
        }

        /**
         * The same four keys go out for every type, and the type itself is not sent. For example
         * ("1", "d", "w", "c", "p") gives COLLECT_DATE=d, WORKPLACE_ID=w, CATEGORY_ID=c,
         * PRODUCT_ID=p.
         */
        public HashMap toRequestMap() {

            HashMap map = IORestClient.newRequestMap();

            map.put("COLLECT_DATE", collectDate);
            map.put("WORKPLACE_ID", workplaceId);
            map.put("CATEGORY_ID", categoryId);
            map.put("PRODUCT_ID", productId);

            return map;
        }
    }

    public static final class InitProductResult implements UseCase.ResponseValue {

        public InitProductResult() {}
    }
}
