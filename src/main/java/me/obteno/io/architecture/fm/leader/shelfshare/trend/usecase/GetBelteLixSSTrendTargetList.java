/*
 * Fetches the candidate targets for a trend query: brands, channels, retailers, regions, products
 * or options. TargetListRequest.buildParams maps a target code, the category and the date range
 * into a request map, and executeUseCase sends that map to the repository. The loaded list is
 * wrapped in a ResponseValue, or an error with an empty message is reported. The response keeps
 * the raw list and converts it on demand to a typed list through a JSON round trip, so the caller
 * picks the getter that matches the target it requested.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.common.dialog.DateSelectDialog;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.ChannelData;
import me.obteno.io.net.data.RegionData;
import me.obteno.io.net.data.RetailerData;
import me.obteno.io.net.data.fm.OptionSummary;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.fm.BrandData;

import app.datetime.DateTimeUtils;

import org.joda.time.DateTime;

public class GetBelteLixSSTrendTargetList extends
        UseCase<GetBelteLixSSTrendTargetList.TargetListRequest, GetBelteLixSSTrendTargetList.ResponseValue> {
    private final CommonRepository repository;

    @Inject
    public GetBelteLixSSTrendTargetList(@NonNull CommonRepository repository) {
        // A null repository fails immediately with a NullPointerException carrying this message.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(TargetListRequest requestValues) {
        repository.getFmssTrendTargetList(requestValues.buildParams(),
                new CommonDataSource.FMSSTrendTargetListCallback() {
                    @Override
                    public void onLoaded(List items) {
                        ResponseValue response = new ResponseValue(items);
                        getUseCaseCallback().onSuccess(response);
                    }

                    @Override
                    public void onFailure() {
                        // The error carries an empty message, so only success or failure reaches
                        // the caller.
                        getUseCaseCallback().onError("");
                    }
                });
    }

    public static final class TargetListRequest implements UseCase.RequestValues {
        public final String targetType;
        public final String categoryId;
        public final DateTime rangeStart;
        public final DateTime rangeEnd;
        public final DateSelectDialog.TYPE rangeType;
        public final HashMap extraParams;

        /**
         * @param targetType  TARGET_TYPE("1"~"5": brand / channel / retailer / region / product),其他为 option 之id
         * @param categoryId  category 之id
         * @param rangeStart  时间范围开始
         * @param rangeEnd    时间范围结束
         * @param rangeType   时间范围类型
         * @param extraParams 其他相关参数
         */
        public TargetListRequest(
                String targetType,
                String categoryId,
                DateTime rangeStart,
                DateTime rangeEnd,
                DateSelectDialog.TYPE rangeType,
                HashMap extraParams) {
            this.targetType = targetType;
            this.categoryId = categoryId;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.rangeType = rangeType;
            this.extraParams = extraParams;
        }

        public HashMap buildParams() {
            HashMap params = new HashMap();
            // Codes "1" to "5" select a named target type, and any other string is taken as an
            // option id: targetType "42" gives TARGET_TYPE=option and OPT_ID=42. A null targetType
            // throws NullPointerException in this string switch.
            switch (targetType) {
                case "1":
                    params.put("TARGET_TYPE", "brand");
                    break;
                case "2":
                    params.put("TARGET_TYPE", "channel");
                    break;
                case "3":
                    params.put("TARGET_TYPE", "retailer");
                    break;
                case "4":
                    params.put("TARGET_TYPE", "region");
                    break;
                case "5":
                    params.put("TARGET_TYPE", "product");
                    break;
                default:
                    params.put("TARGET_TYPE", "option");
                    params.put("OPT_ID", targetType); // option 之id
                    break;
            }

            // The category is always sent, even when it is null.
            params.put("CATEGORY_ID", categoryId);

            // Same range mapping as the trend list: DAY is "1", WEEK "2" and MONTH "3", each with
            // a matching formatter for start and end. A null rangeType throws, and other values
            // add no range keys.
            switch (rangeType) {
                case MONTH: {
                    params.put("RANGE_TYPE", "3");
                    params.put("RANGE_START",
                            DateTimeUtils.YEAR_MONTH.print(rangeStart));
                    params.put("RANGE_END",
                            DateTimeUtils.YEAR_MONTH.print(rangeEnd));
                    break;
                }
                case WEEK: {
                    params.put("RANGE_TYPE", "2");
                    params.put("RANGE_START",
                            DateTimeUtils.WEEK_YEAR.print(rangeStart));
                    params.put("RANGE_END",
                            DateTimeUtils.WEEK_YEAR.print(rangeEnd));
                    break;
                }
                case DAY: {
                    params.put("RANGE_TYPE", "1");
                    params.put("RANGE_START",
                            DateTimeUtils.ISO_DATE.print(rangeStart));
                    params.put("RANGE_END",
                            DateTimeUtils.ISO_DATE.print(rangeEnd));
                    break;
                }
            }
            // Extras go in last and override any key they repeat, TARGET_TYPE included.
            if (extraParams != null) params.putAll(extraParams);

            return params;
        }
    }

    /**
     * Keeps the list untyped; each getter serializes items to JSON and reads it back as the
     * requested element type, so the same response can be read in any of the six shapes.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List items;

        public ResponseValue(List items) {
            this.items = items;
        }

        public List<ProductData> getProducts() {
            // Each call creates a new Gson and re-parses the whole list, so repeated calls return
            // separate lists and repeat the cost. A null items serializes to "null" and comes back
            // as null.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(items);
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds ProductData objects instead of maps.
            Type type = new com.google.gson.reflect.TypeToken<List<ProductData>>() {
            }.getType();

            return gson.fromJson(jsonStr, type);
        }

        /**
         * Same round trip as getProducts, this time producing BrandData elements.
         */
        public List<BrandData> getBrands() {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(items);
            Type type = new com.google.gson.reflect.TypeToken<List<BrandData>>() {
            }.getType();

            return gson.fromJson(jsonStr, type);
        }

        public List<ChannelData> getChannels() {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(items);
            Type type = new com.google.gson.reflect.TypeToken<List<ChannelData>>() {
            }.getType();

            return gson.fromJson(jsonStr, type);
        }

        public List<RetailerData> getRetailers() {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(items);
            Type type = new com.google.gson.reflect.TypeToken<List<RetailerData>>() {
            }.getType();

            return gson.fromJson(jsonStr, type);
        }

        public List<RegionData> getRegions() {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(items);
            Type type = new com.google.gson.reflect.TypeToken<List<RegionData>>() {
            }.getType();

            return gson.fromJson(jsonStr, type);
        }

        /**
         * This is the getter for targets requested with an option id, read through the same round
         * trip.
         */
        public List<OptionSummary> getOptions() {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(items);
            Type type = new com.google.gson.reflect.TypeToken<List<OptionSummary>>() {
            }.getType();

            return gson.fromJson(jsonStr, type);
        }
    }
}
