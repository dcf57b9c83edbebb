package me.obteno.io.architecture.common.domain.usecase;

import java.util.HashMap;
import java.util.List;

/**
 * Request and response of the use cases that load a filter's options (positions, grades, groups,
 * cities, users ...). A filter's createSearchParams() gives the request; the use case answers
 * with the option list, which the filter screens read as an app.usecase.C2ECategoryResponse.
 */
public final class C2ECategoryUseCases {

    private C2ECategoryUseCases() {
    }

    /**
     * A search key/value and page (see app.usecase.C2ECategoryRequest) plus extra query entries.
     */
    public static class QueryRequestValues extends app.usecase.C2ECategoryRequest {

        /**
         * Extra entries sent with the request; null until set.
         */
        public HashMap<String, String> queries;

        public HashMap<String, String> getQueries() {
            return queries;
        }

        public void setQueries(HashMap<String, String> queries) {
            this.queries = queries;
        }

        /**
         * toParams() with the extra queries added.
         */
        public HashMap toParamMap() {
            HashMap params = toParams();
            if (queries != null) {
                params.putAll(queries);
            }
            return params;
        }

        public HashMap getParams() {
            return toParamMap();
        }
    }

    /**
     * The request a filter builds: the name of the parameter its search goes under, and a value.
     */
    public static class C2ECategoryRequest extends QueryRequestValues {

        public void setKey(String key) {
            setParamKey(key);
        }

        public void setValue(String value) {
            setParamValue(value);
        }
    }

    public static class ListResponseValues extends app.usecase.C2ECategoryResponse {

        public ListResponseValues(List items) {
            super(items);
        }
    }

    public static class C2ECategoryResponse extends ListResponseValues {

        public C2ECategoryResponse(List items) {
            super(items);
        }
    }
}
