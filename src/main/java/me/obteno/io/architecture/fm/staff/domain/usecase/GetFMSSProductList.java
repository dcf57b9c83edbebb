/*
 * Fetches product lists for a category through the injected FMRepository, choosing the endpoint
 * from a type code. executeUseCase builds the same request map for every type and passes it,
 * together with one callback built in the constructor, to the chosen load method. Only
 * onPagedSuccess produces a result: its four values are packed into an SSProductListResult for
 * onSuccess. Errors are forwarded with their message.
 */
package me.obteno.io.architecture.fm.staff.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.architecture.data.source.FMRepository;
import me.obteno.io.net.IORestClient;

/**
 * Loads the product lists of a category, by type.
 */

public class GetFMSSProductList extends UseCase<GetFMSSProductList.SSProductListParams, GetFMSSProductList.SSProductListResult> {

    private final FMRepository repository;
    /**
     * Created once in the constructor and shared by every execution and every type. It reads
     * getUseCaseCallback() only when the repository calls it.
     */
    private final FMDataSource.ProductListCallback callback;

    @Override
    public void executeUseCase(final SSProductListParams requestValues) {

        // "2" maps to loadProductPage, "1" to loadProductSummary, "3" to loadProductList and "4"
        // to loadProductSearch. Any other value, including null, matches no branch, so no request
        // is made and no callback fires.
        if ("2".equals(SSProductListParams.getType(requestValues))) {

            repository.loadProductPage(requestValues.toRequestMap(), callback);
        }

        else if ("1".equals(SSProductListParams.getType(requestValues))) {

            repository.loadProductSummary(requestValues.toRequestMap(), callback);
        }

        else if ("3".equals(SSProductListParams.getType(requestValues))) {

            repository.loadProductList(requestValues.toRequestMap(), callback);
        }

        else if ("4".equals(SSProductListParams.getType(requestValues))) {

            repository.loadProductSearch(requestValues.toRequestMap(), callback);
        }
    }

    @Inject
    public GetFMSSProductList(@NonNull FMRepository repository) {

        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");

        this.callback = new FMDataSource.ProductListCallback() {

            @Override
            public void onSuccess31(List topSP) {
            }

            @Override
            public void onPagedSuccess(List suggest, List popular, String percent, List topSP) {

                // Positional mapping: suggest becomes firstList, popular becomes secondList,
                // percent becomes message and topSP becomes thirdList. The string sits third in
                // the constructor but is read through getMessage.
                SSProductListResult responseValue = new SSProductListResult(suggest, popular, percent, topSP);

                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError17(String message) {

                // The repository's error text is forwarded unchanged.
                getUseCaseCallback().onError(message);
            }
        };

    }

    public static final class SSProductListParams implements UseCase.RequestValues {

        public final String type;

        public final String categoryId;
        public final String workplaceId;
        public final String collectDate;

        /**
         * The argument order is type, workplace, date, category, which differs from the field
         * order.
         */
        public SSProductListParams(String type, String workplaceId, String collectDate, String categoryId) {

            this.type = type;

            this.workplaceId = workplaceId;
            this.collectDate = collectDate;
            this.categoryId = categoryId;
        }

        public static String getType(SSProductListParams requestValues) {
            return requestValues.type;
        }

        /**
         * Carries workplace, date and category only. The type picks the endpoint and is never
         * sent, and no product id exists here.
         */
        public HashMap toRequestMap() {

            HashMap map = IORestClient.newRequestMap();

            map.put("WORKPLACE_ID", workplaceId);
            map.put("COLLECT_DATE", collectDate);
            map.put("CATEGORY_ID", categoryId);

            return map;
        }
    }

    public static final class SSProductListResult implements UseCase.ResponseValue {

        public final List firstList;
        public final List secondList;
        public final String message;
        public final List thirdList;

        /**
         * The string is the third argument, between the second and third lists. Keep that order
         * when building this result by hand.
         */
        public SSProductListResult(List first, List second, String result, List third) {

            this.firstList = first;
            this.secondList = second;
            this.message = result;
            this.thirdList = third;
        }

        public List getFirstList() {

            return firstList;
        }

        public String getMessage() {
            return message;
        }

        public List getSecondList() {
            return secondList;
        }

        public List getThirdList() {
            return thirdList;
        }
    }
}
