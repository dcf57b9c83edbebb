/*
 * Searches workplaces page by page through the common repository and returns the places with
 * paging information. RequestValues holds the search text, coordinates, page, a user-workplace
 * flag and optional filter lists parsed from comma-separated sub-parameters. executeUseCase builds
 * a WorkplaceSearchRequest from these values and also sends the flat map from toParams. The
 * repository callback then yields either an empty-message error or a ResponseValue with the
 * places, a last-page flag and a total count.
 */
package me.obteno.io.architecture.data.place.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.WorkplaceSearchRequest;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class GetPlacesV2 extends UseCase<GetPlacesV2.RequestValues, GetPlacesV2.ResponseValue> {
    private final CommonRepository repository;

    public GetPlacesV2(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The flag travels as the string "1" when set and "0" otherwise; it stays false unless
        // setUserWorkplace(true) was called before execution.
        String isUserWorkplace = "0";
        if (requestValues.isUserWorkplace()) {
            isUserWorkplace = "1";
        }
        // A coordinate of 0 means "no location" and is sent as null
        WorkplaceSearchRequest request = new WorkplaceSearchRequest(
                requestValues.getLat() == 0 ? null : requestValues.getLat(),
                requestValues.getLng() == 0 ? null : requestValues.getLng(),
                requestValues.getSearch(),
                RequestValues.getWorkplaceList(requestValues),
                RequestValues.getRetailerList(requestValues),
                RequestValues.getRegionList(requestValues),
                RequestValues.getStateList(requestValues),
                RequestValues.getCityList(requestValues),
                isUserWorkplace,
                requestValues.getPage(),
                20);
        // The search goes out in two shapes that differ on coordinates. The typed request asks for
        // 20 results per page and nulls each zero coordinate on its own. The toParams map drops
        // both coordinates when either is zero. With lat 37.5 and lng 0, the request carries 37.5
        // and null, while the map has no USER_LAT or USER_LNG.
        repository.searchPlaces(request, requestValues.toParams(), new CommonDataSource.LoadPlaceCallbackV2() {
            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List places, boolean last, int totalCount) {
                // The places list, last flag and totalCount are passed through exactly as the
                // repository gave them.
                ResponseValue responseValue = new ResponseValue(places, last, totalCount);
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String search;
        private final double lat;
        private final double lng;
        private final int page;
        /**
         * Not final and set by neither constructor, so it starts false and must be set before the
         * use case runs to take effect.
         */
        private boolean userWorkplace;
        private final List<String> workplaceList;
        private final List<String> retailerList;
        private final List<String> regionList;
        private final List<String> stateList;
        private final List<String> cityList;
        /**
         * Raw filter strings that toParams also copies as they are. A key such as WORKPLACE_LIST
         * therefore reaches the repository twice: parsed in the request and unparsed in the map.
         */
        private final HashMap<String, String> subParams;

        /**
         * subParams must not be null here, because each list is read from it at once; a missing or
         * empty key leaves that list null.
         */
        public RequestValues(String search, double lat, double lng, int page, HashMap subParams) {
            this.search = search;
            this.lat = lat;
            this.lng = lng;
            this.page = page;
            this.subParams = subParams;
            this.workplaceList = parseList(this.subParams.get("WORKPLACE_LIST"));
            this.retailerList = parseList(this.subParams.get("RETAILER_LIST"));
            this.regionList = parseList(this.subParams.get("REGION_LIST"));
            this.stateList = parseList(this.subParams.get("STATE_LIST"));
            this.cityList = parseList(this.subParams.get("CITY_LIST"));
        }

        /**
         * Without sub-parameters, every filter list and subParams stay null, so toParams adds
         * nothing beyond search, coordinates and page.
         */
        public RequestValues(String search, double lat, double lng, int page) {
            this.search = search;
            this.lat = lat;
            this.lng = lng;
            this.page = page;
            this.workplaceList = null;
            this.retailerList = null;
            this.regionList = null;
            this.stateList = null;
            this.cityList = null;
            this.subParams = null;
        }

        // Splits a comma-separated value into trimmed, non-empty entries
        public static List parseList(String param) {
            // Null or empty input gives null rather than an empty list. Input of only commas and
            // spaces, such as " , ", gives an empty list instead.
            if (param == null || param.isEmpty()) return null;
            try {
                return Arrays.stream(param.split(","))
                        .map(String::trim)
                        .filter(input -> !input.isEmpty())
                        .collect(Collectors.toList());
            } catch (Exception e) {
                return null;
            }
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getPage() {
            return page;
        }

        /**
         * Adds WORKPLACE_NAME only for a non-empty search, both coordinates only when neither is
         * zero, and PAGE always. Sub-parameters are added last, so any of their keys that match
         * one set here overwrite its value.
         */
        public HashMap toParams() {
            HashMap requestMap = new HashMap();
            if (!TextUtils.isEmpty(search)) {
                requestMap.put("WORKPLACE_NAME", search);
            }
            if (lat != 0 && lng != 0) {
                requestMap.put("USER_LAT", String.valueOf(lat));
                requestMap.put("USER_LNG", String.valueOf(lng));
            }
            requestMap.put("PAGE", String.valueOf(page));
            if (subParams != null && !subParams.isEmpty())
                requestMap.putAll(subParams);
            return requestMap;
        }

        public String getSearch() {
            return search;
        }

        public boolean isUserWorkplace() {
            return this.userWorkplace;
        }

        public void setUserWorkplace(boolean userWorkplace) {
            this.userWorkplace = userWorkplace;
        }

        public static List getWorkplaceList(RequestValues requestValues) {
            return requestValues.workplaceList;
        }

        public static List getRetailerList(RequestValues requestValues) {
            return requestValues.retailerList;
        }

        public static List getRegionList(RequestValues requestValues) {
            return requestValues.regionList;
        }

        public static List getStateList(RequestValues requestValues) {
            return requestValues.stateList;
        }

        public static List getCityList(RequestValues requestValues) {
            return requestValues.cityList;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final List<WorkplaceLegacy> places;
        private final int totalCount;
        private final boolean last;

        public ResponseValue(List places, boolean last, int totalCount) {
            this.places = places;
            this.last = last;
            this.totalCount = totalCount;
        }

        public List getPlaces() {
            return places;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isLast() {
            return last;
        }
    }
}
