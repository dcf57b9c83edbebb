/*
 * Fetches one page of selectable items for a report component, optionally filtered by a search
 * name. The request's page, component type and search text become a string parameter map for
 * CommonRepository.getListG. ResponseValue stores the repository's untyped list, paging flag and
 * message. Its getters re-read that list as brands, workplaces, retailers or staff by serialising
 * it with Gson and parsing it back under the chosen element type.
 */
package me.obteno.io.architecture.legoreport.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.RetailerData;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.shared.fm.BrandData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class GetLegoReportDropList extends UseCase<GetLegoReportDropList.GetLegoReportDropListRequest,
        GetLegoReportDropList.ResponseValue> {
    private final CommonRepository repository;

    public GetLegoReportDropList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final GetLegoReportDropListRequest requestValues) {
        // onLoaded passes the list, the hasMore flag and the message through untouched; onFailure
        // has no message parameter, so the error is reported with a fixed literal instead.
        repository.getListG(requestValues.toParams(), new CommonDataSource.LoadListCallback() {
            @Override
            public void onLoaded(List list, boolean hasMore, String message) {
                ResponseValue brandResponse = new ResponseValue(list, hasMore, message);
                getUseCaseCallback().onSuccess(brandResponse);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });

    }

    public static final class GetLegoReportDropListRequest implements UseCase.RequestValues {
        public final int page;

        public final String cpntType;

        public final String searchName;

        public GetLegoReportDropListRequest(int page, String cpntType, String searchName) {
            this.page = page;
            this.cpntType = cpntType;
            this.searchName = searchName;
        }

        /**
         * Every value is a string: page 2, type "A" and a null search become PAGE "2", CPNT_TYPE
         * "A" and SEARCH_NAME "". The SEARCH_NAME key is therefore always present, whether or not
         * a search was entered.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("PAGE", String.valueOf(page));
            params.put("CPNT_TYPE", cpntType);
            if (!TextUtils.isEmpty(searchName)) {
                params.put("SEARCH_NAME", searchName);
            }else {
                params.put("SEARCH_NAME", "");
            }
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List items;
        public final boolean hasMore;
        public final String message;
        /**
         * One Gson instance is created per response and reused by all four getters.
         */
        public Gson gson;

        public ResponseValue(List items, boolean hasMore, String message) {
            this.items = items;
            this.hasMore = hasMore;
            this.message = message;
            this.gson = new Gson();
        }

        /**
         * brand’s list
         */
        public List<Object> getBrands() {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, which
            // Gson needs to build BrandData objects rather than generic maps.
            Type type = new TypeToken<List<BrandData>>() {
            }.getType();
            // Round-tripping through JSON converts whatever element objects the repository
            // produced into the target class. Each call builds a new list, so edits to one result
            // do not touch items.
            String brandJson = this.gson.toJson(this.items);
            return this.gson.fromJson(brandJson, type);
        }

        /**
         * Same JSON round trip as getBrands, with WorkplaceLegacy as the element type.
         */
        public List<Object> getWorkplaces() {
            Type type = new TypeToken<List<WorkplaceLegacy>>() {
            }.getType();
            String workplaceJson = this.gson.toJson(this.items);
            return this.gson.fromJson(workplaceJson, type);
        }

        public List<Object> getRetailers() {
            Type type = new TypeToken<List<RetailerData>>() {
            }.getType();
            String retailerJson = this.gson.toJson(this.items);
            return this.gson.fromJson(retailerJson, type);
        }

        public List<Object> getStaff() {
            Type type = new TypeToken<List<StaffLegacy>>() {
            }.getType();
            String staffJson = this.gson.toJson(this.items);
            return this.gson.fromJson(staffJson, type);
        }

        /**
         * has more
         */
        public boolean getHasMore() {
            return hasMore;
        }

        /**
         * Return response message
         */
        public String getMessage() {
            return message;
        }
    }
}
