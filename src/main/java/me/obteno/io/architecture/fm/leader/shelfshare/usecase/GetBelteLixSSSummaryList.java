/*
 * Fetches one of eight shelf-share summary lists for a category, an optional option id and a date
 * range. The request's Type picks which CommonRepository query runs, and the same buildParams
 * query map is sent to every query. On success, executeUseCase stores the raw result list in one
 * field of a new ResponseValue and passes it to onSuccess. The typed getters turn that raw list
 * into SSLeaderSummary objects through a Gson round trip. Every failure reaches onError with an
 * empty message.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.datetime.DateTimeUtils;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.common.dialog.DateSelectDialog;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.fm.BrandSummary;
import me.obteno.io.net.data.fm.ChannelSummary;
import me.obteno.io.net.data.fm.OptionSummary;
import me.obteno.io.net.data.fm.RegionSummary;
import me.obteno.io.net.data.fm.RetailerSummary;
import me.obteno.io.net.data.fm.SSLeaderSummary;

import org.joda.time.DateTime;

public class GetBelteLixSSSummaryList extends UseCase<GetBelteLixSSSummaryList.SummaryListRequest, GetBelteLixSSSummaryList.ResponseValue> {

    private final CommonRepository repository;

    /**
     * Selects both the repository method that executeUseCase calls and the ResponseValue field
     * that receives the result.
     */
    public enum Type {
        CHANNEL,
        CHANNEL_BY_BRAND,
        RETAILER,
        RETAILER_BY_BRAND,
        REGION,
        REGION_BY_BRAND,
        OPTION,
        OPTION_BY_BRAND
    }

    public static final class SummaryListRequest implements RequestValues {

        public final Type type;

        public final String categoryId;

        public final String optionId;

        public final DateTime date;

        public final DateSelectDialog.TYPE rangeType;

        public final HashMap params;

        public SummaryListRequest(
                Type type,
                String categoryId,
                String optionId,
                DateTime date,
                DateSelectDialog.TYPE rangeType,
                HashMap params) {
            this.type = type;
            this.categoryId = categoryId;
            this.optionId = optionId;
            this.date = date;
            this.rangeType = rangeType;
            this.params = params;
        }

        public Type getType() {
            return type;
        }
        public HashMap buildParams() {
            HashMap<String, String> query = new HashMap<>();
            query.put("CATEGORY_ID", categoryId);
            // OPT_ID is sent only when optionId is neither null nor empty, so an absent option
            // leaves the key out instead of sending a blank value.
            if (!TextUtils.isEmpty(optionId)) {
                query.put("OPT_ID", optionId);
            }
            // Uses the same range encoding as the other summary requests: DAY, WEEK and MONTH
            // become RANGE_TYPE "1", "2" and "3". A null rangeType makes this switch throw
            // NullPointerException.
            switch (rangeType) {
                case DAY:
                    query.put("RANGE_TYPE", "1");
                    query.put("RANGE_DATA", DateTimeUtils.ISO_DATE.print(date));
                    break;
                case WEEK:
                    query.put("RANGE_TYPE", "2");
                    query.put("RANGE_DATA", DateTimeUtils.WEEK_YEAR.print(date));
                    break;
                case MONTH:
                    query.put("RANGE_TYPE", "3");
                    query.put("RANGE_DATA", DateTimeUtils.YEAR_MONTH.print(date));
                    break;
            }
            // Caller params are merged last, so they override any computed key they repeat,
            // including CATEGORY_ID and OPT_ID.
            if (params != null) {
                query.putAll(params);
            }
            return query;
        }
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to the enclosing use
     * case. executeUseCase sets exactly one of the five raw lists per response, chosen by the
     * request Type, and leaves the other four null.
     */
    public final class ResponseValue implements UseCase.ResponseValue {
        public List brands;
        public List channels;
        public List retailers;
        public List regions;
        public List options;

        /**
         * Gets typed objects by serializing the raw list to JSON with Gson and parsing it back
         * with a TypeToken that carries the generic target type. A null field comes back as null.
         * Each call builds a new list, so edits to the result never reach the stored field. The
         * CHANNEL, RETAILER, REGION and OPTION types fill this field.
         */
        public List<SSLeaderSummary<BrandSummary>> getBrands() {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<SSLeaderSummary<BrandSummary>>>() {}.getType();
            String json = gson.toJson(brands);
            return gson.fromJson(json, type);
        }

        public void setBrands(List brands) {
            this.brands = brands;
        }

        /**
         * Uses the same JSON round trip as getBrands, typed for ChannelSummary; only
         * CHANNEL_BY_BRAND fills this field.
         */
        public List<SSLeaderSummary<ChannelSummary>> getChannels() {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<SSLeaderSummary<ChannelSummary>>>() {}.getType();
            String json = gson.toJson(channels);
            return gson.fromJson(json, type);
        }

        public void setChannels(List channels) {
            this.channels = channels;
        }

        /**
         * Uses the same JSON round trip as getBrands, typed for RetailerSummary; only
         * RETAILER_BY_BRAND fills this field.
         */
        public List<SSLeaderSummary<RetailerSummary>> getRetailers() {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<SSLeaderSummary<RetailerSummary>>>() {}.getType();
            String json = gson.toJson(retailers);
            return gson.fromJson(json, type);
        }

        public void setRetailers(List retailers) {
            this.retailers = retailers;
        }

        /**
         * Uses the same JSON round trip as getBrands, typed for RegionSummary; only
         * REGION_BY_BRAND fills this field.
         */
        public List<SSLeaderSummary<RegionSummary>> getRegions() {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<SSLeaderSummary<RegionSummary>>>() {}.getType();
            String json = gson.toJson(regions);
            return gson.fromJson(json, type);
        }

        public void setRegions(List regions) {
            this.regions = regions;
        }

        /**
         * Uses the same JSON round trip as getBrands, typed for OptionSummary; only
         * OPTION_BY_BRAND fills this field.
         */
        public List<SSLeaderSummary<OptionSummary>> getOptions() {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<SSLeaderSummary<OptionSummary>>>() {}.getType();
            String json = gson.toJson(options);
            return gson.fromJson(json, type);
        }

        public void setOptions(List options) {
            this.options = options;
        }
    }

    @Inject
    public GetBelteLixSSSummaryList(@NonNull CommonRepository repository) {
        // Throws NullPointerException with the given message when no repository is supplied, so
        // executeUseCase can use the field without a null check.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(SummaryListRequest requestValues) {
        // Every constant of Type has its own case, and a null type throws NullPointerException.
        // The types without _BY_BRAND store their results through setBrands, while each _BY_BRAND
        // type uses its own setter. A consumer must therefore call the getter that matches the
        // requested Type; for example, a REGION result is read with getBrands, not getRegions.
        switch (requestValues.getType()) {
            case CHANNEL:
                repository.getFmssChannelSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setBrands(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        // The repository callback gives no cause, so the caller only learns that
                        // the load failed.
                        getUseCaseCallback().onError("");
                    }
                });
                break;
            case CHANNEL_BY_BRAND:
                repository.getFmssChannelByBrandSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setChannels(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        getUseCaseCallback().onError("");
                    }
                });
                break;
            case RETAILER:
                repository.getFmssRetailerSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setBrands(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        getUseCaseCallback().onError("");
                    }
                });
                break;
            case RETAILER_BY_BRAND:
                repository.getFmssRetailerByBrandSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setRetailers(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        getUseCaseCallback().onError("");
                    }
                });
                break;
            case REGION:
                repository.getFmssRegionSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setBrands(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        getUseCaseCallback().onError("");
                    }
                });
                break;
            case REGION_BY_BRAND:
                repository.getFmssRegionByBrandSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setRegions(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        getUseCaseCallback().onError("");
                    }
                });
                break;
            case OPTION:
                repository.getFmssOptionSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setBrands(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        getUseCaseCallback().onError("");
                    }
                });
                break;
            case OPTION_BY_BRAND:
                // This is the only case whose result getOptions returns; an OPTION request lands
                // in brands instead.
                repository.getFmssOptionByBrandSummary(requestValues.buildParams(), new CommonDataSource.FMSSSummaryListCallback() {
                    @Override
                    public void onLoaded(List results) {
                        ResponseValue response = new ResponseValue();
                        response.setOptions(results);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        getUseCaseCallback().onError("");
                    }
                });
                break;
        }
    }
}
