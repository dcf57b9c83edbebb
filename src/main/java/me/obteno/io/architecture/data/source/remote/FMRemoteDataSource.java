/*
 * Implements FMDataSource by forwarding each call to a matching endpoint on the IOService returned
 * by IORestClient.getApi() and turning the RxJava result into callback calls. Each request method
 * sends the caller's map, or a body and parts, and calls onSuccess when IORestClient.isSuccess
 * accepts the response; otherwise it calls onError with the header's STATUS_CODE or the thrown
 * error's text. Three list loaders group the returned products by brand in doOnNext on an IO
 * scheduler, write the brand summaries and groups back into the response body, and then hand them
 * to the callback on the Android main thread. Most callbacks run on the main thread, but
 * uploadFiles, removeRequest and loadProductFeed observe on Schedulers.io() instead. One shared
 * instance is created lazily through getInstance, and the class holds no other state.
 */
package me.obteno.io.architecture.data.source.remote;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.IOService;
import me.obteno.io.net.data.FMResult;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.net.data.fm.CategoryList;
import me.obteno.io.net.data.fm.ProductGroupData;
import me.obteno.io.net.data.fm.ProductList;
import me.obteno.io.net.data.fm.ProductListV2;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.fm.BrandData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Singleton
public class FMRemoteDataSource implements FMDataSource {
    /**
     * Holds the object that getInstance returns; it stays null until the first call.
     */
    private static FMRemoteDataSource INSTANCE;

    /**
     * Builds the instance on the first call and returns that same object on every later call, so
     * all callers share one data source.
     */
    public static FMRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FMRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Sets the pattern that most request methods below repeat. The map goes unchanged to
     * rxFmInventoryInit, the result is observed on the Android main thread, and each emitted
     * response produces exactly one onSuccess or onError call.
     */
    @Override
    public void verifyRequest(HashMap map, final RequestCallback callback) {
        IORestClient.getApi().rxFmInventoryInit(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                // A rejected response does not raise an exception, so it reaches onError with the
                // server's STATUS_CODE instead of an exception message.
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Network and parsing failures arrive here. The callback gets the throwable's
                // toString(), which is the class name plus the message, in the same onError string
                // a status code would use, so a caller cannot tell the two apart by type.
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same success and error mapping as verifyRequest, sent to rxFmShelfShareNoCollect.
     */
    @Override
    public void confirmRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxFmShelfShareNoCollect(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxFmShelfShareInit.
     */
    @Override
    public void checkRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxFmShelfShareInit(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxFmPriceInit.
     */
    @Override
    public void submitRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxFmPriceInit(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Sends a request body plus at most one multipart file to rxFmPriceUpload. Results are
     * observed on Schedulers.io(), so onSuccess and onError run on a background thread, and any UI
     * work in the callback must switch threads itself.
     */
    @Override
    public void uploadFiles(RequestBody body, List parts, final FMDataSource.RequestCallback callback) {
        IOService fmService = IORestClient.getApi();
        // An empty list sends null as the part argument. A null list throws NullPointerException
        // here before any request is made.
        if (parts.size() == 0) {
            fmService.rxFmPriceUpload(body, null).observeOn(Schedulers.io()).subscribe(new Consumer<FMResult>() {
                @Override
                public void accept(FMResult result) {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    callback.onError(throwable.toString());
                }
            });
        } else {
            // Only parts.get(0) is sent, after a cast to MultipartBody.Part. An element of another
            // type throws ClassCastException on the caller's thread, and elements after the first
            // are not sent.
            fmService.rxFmPriceUpload(body, (MultipartBody.Part) parts.get(0)).observeOn(Schedulers.io()).subscribe(new Consumer<FMResult>() {
                @Override
                public void accept(FMResult result) {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    callback.onError(throwable.toString());
                }
            });
        }
    }

    /**
     * Calls rxQuaveTraUploadV3 without a part and reads the response as FMResult; submitMultipart
     * calls the overload of the same endpoint that adds a MultipartBody.Part.
     */
    @Override
    public void syncRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraUploadV3(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FMResult>() {
            @Override
            public void accept(FMResult result) {
                if (IORestClient.isSuccess(result)) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Calls the map-only rxQuaveTraUploadV2 overload and reads its response as baseHead;
     * submitListRequest uses the overload that also takes an item list and answers with FMResult.
     */
    @Override
    public void postRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraUploadV2(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxQuaveTraNoSold.
     */
    @Override
    public void fetchRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraNoSold(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Calls the map-only overload of rxFmPriceUpload. Like uploadFiles, it observes on
     * Schedulers.io(), so its callback runs off the main thread.
     */
    @Override
    public void removeRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxFmPriceUpload(map).observeOn(Schedulers.io()).subscribe(new Consumer<FMResult>() {
            @Override
            public void accept(FMResult result) {
                if (IORestClient.isSuccess(result)) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxBradeLixUpload.
     */
    @Override
    public void refreshRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxBradeLixUpload(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxQuaveTraInit.
     */
    @Override
    public void saveRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraInit(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxFmInventoryNoCollect.
     */
    @Override
    public void updateRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxFmInventoryNoCollect(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxFmPriceNoCollect.
     */
    @Override
    public void deleteRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxFmPriceNoCollect(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Calls the map-only rxQuaveTraUpdateV2 overload; uploadMultipartForm calls the overload of
     * the same endpoint that also carries a file part.
     */
    @Override
    public void cancelRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraUpdateV2(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Takes a single string parameter instead of a map. On success it passes the body's list
     * unchanged to onSuccess30 on the main thread.
     */
    @Override
    public void loadCategoryList(String param, final CategoryListCallback callback) {
        // When IORestClient.o does not accept the response, onError is called.
        // Both a rejected response and a thrown error reach onError with the same fixed message.
        IORestClient.getApi().rxFmGetCategoryCollectList(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CategoryList>() {
            @Override
            public void accept(CategoryList list) {
                if (IORestClient.isSuccess(list)) {
                    callback.onSuccess30(list.body.list);
                } else {
                    callback.onError("data not available");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError("data not available");
            }
        });
    }

    /**
     * Follows the same flow as loadCategoryList but calls rxFmGetCategoryList; both deliver
     * through the same onSuccess30 and onError pair.
     */
    @Override
    public void loadSubCategoryList(String param, final CategoryListCallback callback) {
        // Same rule as loadCategoryList: a response that is not accepted reaches onError.
        IORestClient.getApi().rxFmGetCategoryList(param).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CategoryList>() {
            @Override
            public void accept(CategoryList list) {
                if (IORestClient.isSuccess(list)) {
                    callback.onSuccess30(list.body.list);
                } else {
                    callback.onError("data not available");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError("data not available");
            }
        });
    }

    /**
     * Fetches the inventory products and groups them by brand before delivery. The grouping runs
     * in doOnNext after observeOn(Schedulers.io()), so the loops stay off the main thread, and
     * only afterwards does the second observeOn move to the main thread for the callback. Any
     * exception thrown inside doOnNext goes to the error consumer and ends in onError17("").
     */
    @Override
    public void loadProductList(HashMap map, final FMDataSource.ProductListCallback callback) {
        IORestClient.getApi().rxFmInventoryList(map).observeOn(Schedulers.io()).doOnNext(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                // Rejected responses skip the grouping. The subscriber below repeats the same
                // isSuccess check and takes its error branch, so the unset summary and groups are
                // not read on that path.
                if (IORestClient.isSuccess(list)) {
                    // Group products by brand and build a summary and a group per brand
                    LinkedHashMap<String, List<ProductData>> brandMap = new LinkedHashMap<>();
                    ArrayList<BrandData> summary = new ArrayList<BrandData>();
                    ArrayList<ProductGroupData> groups = new ArrayList<ProductGroupData>();
                    // LinkedHashMap keeps brands in the order they first appear, so summary and
                    // groups follow the server's order. For brands A, B, A this gives A with two
                    // products, then B with one. Products share a bucket only on an exact
                    // BRAND_NAME match, and a null name forms its own bucket. A null body list
                    // throws here and ends in onError17("").
                    for (ProductData data : list.body.list) {
                        if (brandMap.containsKey(data.BRAND_NAME)) {
                            brandMap.get(data.BRAND_NAME).add(data);
                        } else {
                            ArrayList<ProductData> brandProducts = new ArrayList<ProductData>();
                            brandProducts.add(data);
                            brandMap.put(data.BRAND_NAME, brandProducts);
                        }
                    }

                    // Walks a copy of the key set in insertion order. Brand and group are built
                    // together, so summary.get(i) and groups.get(i) always describe the same
                    // brand.
                    for (String brandName : new ArrayList<>(brandMap.keySet())) {
                        BrandData brand = new BrandData();
                        ProductGroupData group = new ProductGroupData();
                        List<ProductData> products = brandMap.get(brandName);

                        if (!products.isEmpty()) {
                            // Brand fields come from the first product only. If later products
                            // with the same BRAND_NAME carry a different BRAND_ID, logo or type,
                            // those values are ignored.
                            ProductData first = products.get(0);
                            brand.setBRAND_ID(first.BRAND_ID);
                            brand.setBRAND_NAME(first.BRAND_NAME);
                            brand.setBRAND_LOGO(first.BRAND_LOGO);
                            brand.setBRAND_TYPE(first.BRAND_TYPE);

                            group.BRAND_ID = first.BRAND_ID;
                            group.BRAND_NAME = first.BRAND_NAME;
                            group.BRAND_LOGO = first.BRAND_LOGO;
                            group.BRAND_TYPE = first.BRAND_TYPE;
                            // The group keeps the same list object that is stored in brandMap, not
                            // a copy.
                            group.PRODUCT_LIST = products;
                            group.CNT_TOTAL = products.size();

                            // TextUtils.isEmpty treats null and "" alike, so a product counts as
                            // collected only when COLLECT_VAL has at least one character. For
                            // values "7", null and "", CNT_TOTAL is 3, and both CNT_COLLECTED and
                            // the brand's COLLECT_CNT rise by 1.
                            for (ProductData product : products) {
                                if (!TextUtils.isEmpty(product.COLLECT_VAL)) {
                                    group.CNT_COLLECTED++;
                                    brand.setCOLLECT_CNT(brand.getCOLLECT_CNT() + 1);
                                }
                            }

                            summary.add(brand);
                            groups.add(group);
                        }
                    }

                    // Writes the results into the response body itself, the same object the
                    // subscriber receives next. This mutation is how the grouped data moves from
                    // the IO thread to the main thread.
                    ProductList.BODY body = list.body;
                    body.summary = summary;
                    body.groups = groups;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                if (IORestClient.isSuccess(list)) {
                    // The body's STATUS and NO_SOLD_BRAND_LIST are passed through unchanged
                    // alongside the two computed lists.
                    callback.onPagedSuccess(list.body.summary, list.body.groups, list.body.STATUS, list.body.NO_SOLD_BRAND_LIST);
                } else {
                    // A rejected response yields the header message with the status code in
                    // parentheses; for example, MSG "Busy" with STATUS_CODE "X" gives "Busy(X)".
                    callback.onError17(list.header.MSG + "(" + list.header.STATUS_CODE + ")");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Every thrown error, including one raised during the grouping in doOnNext,
                // reaches the callback as an empty message.
                callback.onError17("");
            }
        });
    }

    /**
     * Runs the same pipeline as loadProductList, sent to rxQuaveTraList, and reports through the
     * same callbacks and message formats.
     */
    @Override
    public void loadProductSummary(HashMap map, final FMDataSource.ProductListCallback callback) {
        IORestClient.getApi().rxQuaveTraList(map).observeOn(Schedulers.io()).doOnNext(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                if (IORestClient.isSuccess(list)) {
                    // Group products by brand; the brand count sums the collected values
                    LinkedHashMap<String, List<ProductData>> brandMap = new LinkedHashMap<>();
                    ArrayList<BrandData> summary = new ArrayList<BrandData>();
                    ArrayList<ProductGroupData> groups = new ArrayList<ProductGroupData>();
                    // Buckets are formed exactly as in loadProductList: brands keep their
                    // first-appearance order, and names are matched exactly.
                    for (ProductData data : list.body.list) {
                        if (brandMap.containsKey(data.BRAND_NAME)) {
                            brandMap.get(data.BRAND_NAME).add(data);
                        } else {
                            ArrayList<ProductData> brandProducts = new ArrayList<ProductData>();
                            brandProducts.add(data);
                            brandMap.put(data.BRAND_NAME, brandProducts);
                        }
                    }

                    for (String brandName : new ArrayList<>(brandMap.keySet())) {
                        BrandData brand = new BrandData();
                        ProductGroupData group = new ProductGroupData();
                        List<ProductData> products = brandMap.get(brandName);

                        if (!products.isEmpty()) {
                            ProductData first = products.get(0);
                            brand.setBRAND_ID(first.BRAND_ID);
                            brand.setBRAND_NAME(first.BRAND_NAME);
                            brand.setBRAND_LOGO(first.BRAND_LOGO);
                            brand.setBRAND_TYPE(first.BRAND_TYPE);

                            group.BRAND_ID = first.BRAND_ID;
                            group.BRAND_NAME = first.BRAND_NAME;
                            group.BRAND_LOGO = first.BRAND_LOGO;
                            group.BRAND_TYPE = first.BRAND_TYPE;
                            group.PRODUCT_LIST = products;
                            group.CNT_TOTAL = products.size();

                            for (ProductData product : products) {
                                if (!TextUtils.isEmpty(product.COLLECT_VAL)) {
                                    group.CNT_COLLECTED++;
                                    // Unlike the other two list loaders, the brand count here adds
                                    // up the numeric COLLECT_VAL values rather than counting
                                    // products. For example, values "3", "" and "5" give
                                    // CNT_COLLECTED 2 but COLLECT_CNT 8. A non-numeric value makes
                                    // Integer.parseInt throw inside doOnNext, so the whole load
                                    // ends in onError17("").
                                    brand.setCOLLECT_CNT(brand.getCOLLECT_CNT() + Integer.parseInt(product.COLLECT_VAL));
                                }
                            }

                            summary.add(brand);
                            groups.add(group);
                        }
                    }

                    ProductList.BODY body = list.body;
                    body.summary = summary;
                    body.groups = groups;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                if (IORestClient.isSuccess(list)) {
                    // Delivers the same four values as loadProductList, so the caller cannot tell
                    // from the call alone which COLLECT_CNT rule produced the summary.
                    callback.onPagedSuccess(list.body.summary, list.body.groups, list.body.STATUS, list.body.NO_SOLD_BRAND_LIST);
                } else {
                    callback.onError17(list.header.MSG + "(" + list.header.STATUS_CODE + ")");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError17("");
            }
        });
    }

    /**
     * Uses the same grouping and counting as loadProductList, sent to rxFmPriceList, so the
     * brand's COLLECT_CNT counts collected products instead of summing their values.
     */
    @Override
    public void loadProductPage(HashMap map, final FMDataSource.ProductListCallback callback) {
        IORestClient.getApi().rxFmPriceList(map).observeOn(Schedulers.io()).doOnNext(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                if (IORestClient.isSuccess(list)) {
                    // Group products by brand and build a summary and a group per brand
                    LinkedHashMap<String, List<ProductData>> brandMap = new LinkedHashMap<>();
                    ArrayList<BrandData> summary = new ArrayList<BrandData>();
                    ArrayList<ProductGroupData> groups = new ArrayList<ProductGroupData>();
                    for (ProductData data : list.body.list) {
                        if (brandMap.containsKey(data.BRAND_NAME)) {
                            brandMap.get(data.BRAND_NAME).add(data);
                        } else {
                            ArrayList<ProductData> brandProducts = new ArrayList<ProductData>();
                            brandProducts.add(data);
                            brandMap.put(data.BRAND_NAME, brandProducts);
                        }
                    }

                    for (String brandName : new ArrayList<>(brandMap.keySet())) {
                        BrandData brand = new BrandData();
                        ProductGroupData group = new ProductGroupData();
                        List<ProductData> products = brandMap.get(brandName);

                        if (!products.isEmpty()) {
                            ProductData first = products.get(0);
                            brand.setBRAND_ID(first.BRAND_ID);
                            brand.setBRAND_NAME(first.BRAND_NAME);
                            brand.setBRAND_LOGO(first.BRAND_LOGO);
                            brand.setBRAND_TYPE(first.BRAND_TYPE);

                            group.BRAND_ID = first.BRAND_ID;
                            group.BRAND_NAME = first.BRAND_NAME;
                            group.BRAND_LOGO = first.BRAND_LOGO;
                            group.BRAND_TYPE = first.BRAND_TYPE;
                            group.PRODUCT_LIST = products;
                            group.CNT_TOTAL = products.size();

                            for (ProductData product : products) {
                                if (!TextUtils.isEmpty(product.COLLECT_VAL)) {
                                    group.CNT_COLLECTED++;
                                    brand.setCOLLECT_CNT(brand.getCOLLECT_CNT() + 1);
                                }
                            }

                            summary.add(brand);
                            groups.add(group);
                        }
                    }

                    ProductList.BODY body = list.body;
                    body.summary = summary;
                    body.groups = groups;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                if (IORestClient.isSuccess(list)) {
                    // The summary and groups read here are the lists written into the body by the
                    // doOnNext step above.
                    callback.onPagedSuccess(list.body.summary, list.body.groups, list.body.STATUS, list.body.NO_SOLD_BRAND_LIST);
                } else {
                    callback.onError17(list.header.MSG + "(" + list.header.STATUS_CODE + ")");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError17("");
            }
        });
    }

    /**
     * Reads a ProductListV2 and passes its list and collectDate straight to the callback without
     * grouping. Rejected responses become "MSG(STATUS_CODE)" and thrown errors an empty string,
     * delivered through ProductRecentListCallback.onError.
     */
    @Override
    public void loadRecentProducts(HashMap map, final FMDataSource.ProductRecentListCallback callback) {
        IORestClient.getApi().rxFmRecentProductList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductListV2>() {
            @Override
            public void accept(ProductListV2 list) {
                if (IORestClient.isSuccess(list)) {
                    callback.onSuccess(list.body.list, list.body.collectDate);
                } else {
                    callback.onError(list.header.MSG + "(" + list.header.STATUS_CODE + ")");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError("");
            }
        });
    }

    /**
     * Returns the raw product list through onSuccess31 without brand grouping. It observes on
     * Schedulers.io(), so both callbacks run on a background thread, and the third argument is a
     * completion Action that does nothing.
     */
    @Override
    public void loadProductFeed(HashMap map, final FMDataSource.ProductListCallback callback) {
        IORestClient.getApi().rxFmCategoryProductList(map).observeOn(Schedulers.io()).subscribe(new Consumer<ProductList>() {
            @Override
            public void accept(ProductList list) {
                if (IORestClient.isSuccess(list)) {
                    callback.onSuccess31(list.body.list);
                } else {
                    callback.onError17(list.header.MSG + "(" + list.header.STATUS_CODE + ")");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError17("");
            }
        }, new Action() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The ProductListV2 body already carries summary and list, so nothing is grouped here.
     * body.list is passed in the position where the other loaders pass their computed groups.
     */
    @Override
    public void loadProductSearch(HashMap map, final FMDataSource.ProductListCallback callback) {
        IORestClient.getApi().rxFmShelfShareList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProductListV2>() {
            @Override
            public void accept(ProductListV2 list) {
                if (IORestClient.isSuccess(list)) {
                    callback.onPagedSuccess(list.body.summary, list.body.list, list.body.STATUS, list.body.NO_SOLD_BRAND_LIST);
                } else {
                    callback.onError17(list.header.MSG + "(" + list.header.STATUS_CODE + ")");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError17("");
            }
        });
    }

    /**
     * Sends the map together with the items list through the rxQuaveTraUploadV2 overload that
     * takes both, and reads the response as FMResult rather than baseHead.
     */
    @Override
    public void submitListRequest(HashMap map, List items, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraUploadV2(map, items).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FMResult>() {
            @Override
            public void accept(FMResult result) {
                if (IORestClient.isSuccess(result)) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Sends the map and one file part through rxQuaveTraUploadV3; syncRequest calls the map-only
     * overload of the same endpoint.
     */
    @Override
    public void submitMultipart(HashMap map, MultipartBody.Part part, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraUploadV3(map, part).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FMResult>() {
            @Override
            public void accept(FMResult result) {
                if (IORestClient.isSuccess(result)) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Sends the map and one file part through rxQuaveTraUpdateV2 and reads the response as
     * baseHead; cancelRequest calls the map-only overload.
     */
    @Override
    public void uploadMultipartForm(HashMap map, MultipartBody.Part part, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxQuaveTraUpdateV2(map, part).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }

    /**
     * Same mapping as verifyRequest, sent to rxFmInventoryUpload. Only the success or failure of
     * the header check reaches the callback, and no body data is passed on.
     */
    @Override
    public void loadDetailRequest(HashMap map, final FMDataSource.RequestCallback callback) {
        IORestClient.getApi().rxFmInventoryUpload(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<baseHead>() {
            @Override
            public void accept(baseHead head) {
                if (IORestClient.isSuccess(head)) {
                    callback.onSuccess();
                } else {
                    callback.onError(head.header.STATUS_CODE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.toString());
            }
        });
    }
}
