/*
 * Loads trend data for one of ten breakdown types: overall, by channel, retailer, region, option
 * or product, and brand-combined variants of these. A caller builds a TrendListRequest, whose
 * buildParams turns the type, ids, date range and extra entries into a request map; executeUseCase
 * picks the repository method for that type and passes the map on. Each repository callback wraps
 * the main list in a TrendListResponse and stores the secondary list in a slot that depends on the
 * type, then reports success, or reports an error with an empty message. Callers therefore have to
 * read the slot that matches the type they asked for.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.common.dialog.DateSelectDialog;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

import app.datetime.DateTimeUtils;

import org.joda.time.DateTime;

public class GetBelteLixSSTrendList extends
        UseCase<GetBelteLixSSTrendList.TrendListRequest, GetBelteLixSSTrendList.TrendListResponse> {
    /**
     * Repository that runs every trend query; it is fixed at construction and shared by all
     * executions.
     */
    private final CommonRepository repository;

    @Inject
    public GetBelteLixSSTrendList(@NonNull CommonRepository repository) {
        // A null repository fails here with a NullPointerException carrying this message, rather
        // than at the first query.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    /**
     * Breakdown the trend is computed for; it selects both the repository method in executeUseCase
     * and the id keys that buildParams writes.
     */
    public enum Type {
        GENERALIZATION, // 全体
        CHANNEL, // 渠道别
        CHANNEL_BY_BRAND, // 渠道别 & 品牌别
        RETAILER, // 零售商别
        RETAILER_BY_BRAND, // 零售商别 & 品牌别
        REGION, // 地区别
        REGION_BY_BRAND, // 地区别 & 品牌别
        OPTION, // 选项别
        OPTION_BY_BRAND, // 选项 & 品牌
        PRODUCT, // 上品别
    }

    @Override
    public void executeUseCase(TrendListRequest requestValues) {
        // One branch per Type value, with no default; a request with a null type throws
        // NullPointerException here. Every branch calls its own repository method with a map from
        // buildParams.
        switch (requestValues.getType()) {
            case GENERALIZATION: // 全体
                repository.getFmssTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                // For the overall type the secondary list goes into subItems, as
                                // it also does for CHANNEL, RETAILER, REGION and OPTION.
                                TrendListResponse response = new TrendListResponse(list);
                                response.setSubItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                // Failure carries an empty message in every branch, so callers can
                                // tell only that the load failed, not why.
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case CHANNEL: // 渠道别
                repository.getFmssChannelTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                response.setSubItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case CHANNEL_BY_BRAND: // 渠道别&品牌别
                repository.getFmssChannelBrandTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                // Channel-by-brand results put the secondary list into thirdItems,
                                // which leaves subItems null.
                                response.setThirdItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case RETAILER: // 零售商别
                repository.getFmssRetailerTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                response.setSubItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case RETAILER_BY_BRAND: // 零售商别&品牌别
                repository.getFmssRetailerBrandTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                // Retailer-by-brand stores the secondary list in fourthItems.
                                response.setFourthItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case REGION: // 地区别
                repository.getFmssRegionTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                response.setSubItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case REGION_BY_BRAND: // 地区别&品牌别
                repository.getFmssRegionBrandTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                // Region-by-brand stores the secondary list in extraItems rather
                                // than in a numbered slot.
                                response.setExtraItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case OPTION: // 选项别
                repository.getFmssOptionTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                response.setSubItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case OPTION_BY_BRAND: // 选项别&品牌别
                repository.getFmssOptionBrandTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                // Option-by-brand stores the secondary list in fifthItems.
                                response.setFifthItems(subList);
                                getUseCaseCallback().onSuccess(response);
                            }

                            @Override
                            public void onFailure() {
                                getUseCaseCallback().onError("");
                            }
                        });
                break;
            case PRODUCT: // 上品别
                repository.getFmssProductTrendList(requestValues.buildParams(),
                        new CommonDataSource.FMSSTrendListCallback() {
                            @Override
                            public void onLoaded(List list, List subList) {
                                TrendListResponse response = new TrendListResponse(list);
                                // Product breakdown stores the secondary list in sixthItems.
                                response.setSixthItems(subList);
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

    /**
     * Query inputs held in final fields; extraParams keeps the caller's map itself, not a copy, so
     * edits made to it before buildParams runs do change the request.
     */
    public static final class TrendListRequest implements UseCase.RequestValues {
        public final Type type;
        public final String entityId;
        public final String optionId;
        public final String categoryId;
        public final DateTime rangeStart;
        public final DateTime rangeEnd;
        public final DateSelectDialog.TYPE rangeType;
        public final HashMap extraParams;

        /**
         * @param type        趋势对象数据类型
         * @param entityId    entity 之id
         * @param optionId    option 之id
         * @param categoryId  category 之id
         * @param rangeStart  时间范围开始
         * @param rangeEnd    时间范围结束
         * @param rangeType   时间范围类型
         * @param extraParams 其他相关参数
         */
        public TrendListRequest(
                Type type,
                String entityId,
                String optionId,
                String categoryId,
                DateTime rangeStart,
                DateTime rangeEnd,
                DateSelectDialog.TYPE rangeType,
                HashMap extraParams) {
            this.type = type;
            this.entityId = entityId;
            this.optionId = optionId;
            this.categoryId = categoryId;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.rangeType = rangeType;
            this.extraParams = extraParams;
        }

        public Type getType() {
            return type;
        }

        /**
         * Builds a fresh map on every call: type-specific id keys first, then CATEGORY_ID, then
         * the range keys, and finally extraParams. Example: type RETAILER, entityId "R9",
         * categoryId "C1" and rangeType WEEK give RETAILER_ID=R9, CATEGORY_ID=C1, RANGE_TYPE=2,
         * and RANGE_START and RANGE_END printed with the week-year formatter.
         */
        public HashMap buildParams() {
            HashMap params = new HashMap();
            switch (type) {
                case CHANNEL:
                    params.put("CHANNEL_DIV_ID", entityId);
                    break;
                case OPTION_BY_BRAND:
                    params.put("OPT_ID", optionId);
                    // 继续设置 BRAND_ID
                case CHANNEL_BY_BRAND:
                case RETAILER_BY_BRAND:
                case REGION_BY_BRAND:
                    // Reached by the three brand-combined types and, through fall-through, by
                    // OPTION_BY_BRAND; in each of them entityId is the brand id, and only
                    // OPTION_BY_BRAND also carries OPT_ID.
                    params.put("BRAND_ID", entityId);
                    break;
                case RETAILER:
                    params.put("RETAILER_ID", entityId);
                    break;
                case REGION:
                    params.put("REGION_ID", entityId);
                    break;
                // OPTION sends entityId as ITEM_ID alongside OPT_ID, whereas OPTION_BY_BRAND sends
                // the entity as BRAND_ID.
                case OPTION:
                    params.put("ITEM_ID", entityId);
                    params.put("OPT_ID", optionId);
                    break;
                case PRODUCT:
                    params.put("PRODUCT_ID", entityId);
                    break;
                // GENERALIZATION adds no id key, so its map holds only the category, range and
                // extra entries.
                default: // GENERALIZATION
                    break;
            }

            // Written for every type, even when categoryId is null, since HashMap accepts null
            // values.
            params.put("CATEGORY_ID", categoryId);

            // The range code is "1" for DAY, "2" for WEEK and "3" for MONTH, and each case uses a
            // matching formatter for both ends. A null rangeType throws NullPointerException, and
            // any other TYPE value adds no range keys.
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

            // Merged last, so an extra entry whose key was already set above, such as CATEGORY_ID,
            // replaces the built value.
            if (extraParams != null) params.putAll(extraParams);

            return params;
        }
    }

    /**
     * Result holder: items is the main list, and executeUseCase fills exactly one of the other
     * lists according to the type, leaving the rest null.
     */
    public static final class TrendListResponse implements UseCase.ResponseValue {
        public final List items;
        public List subItems;
        public List thirdItems;
        public List extraItems;
        public List fourthItems;
        public List fifthItems;
        public List sixthItems;

        public TrendListResponse(List items) {
            this.items = items;
        }

        public List getItems() {
            // Returns a new empty list when the main list is null, without storing it, so each
            // such call gets a separate list; the other getters return null instead.
            return items != null ? items : new ArrayList();
        }

        public List getSubItems() {
            return subItems;
        }

        public List getThirdItems() {
            return thirdItems;
        }

        public List getExtraItems() {
            return extraItems;
        }

        public void setExtraItems(List extraItems) {
            this.extraItems = extraItems;
        }

        public List getFourthItems() {
            return fourthItems;
        }

        public List getFifthItems() {
            return fifthItems;
        }

        public void setSubItems(List subItems) {
            this.subItems = subItems;
        }

        public void setThirdItems(List thirdItems) {
            this.thirdItems = thirdItems;
        }

        public void setFourthItems(List fourthItems) {
            this.fourthItems = fourthItems;
        }

        public void setFifthItems(List fifthItems) {
            this.fifthItems = fifthItems;
        }

        public List getSixthItems() {
            return sixthItems;
        }

        public void setSixthItems(List sixthItems) {
            this.sixthItems = sixthItems;
        }
    }
}
