/*
 * Loads TAM ranking, target, segment and leader data through IORestClient endpoints and hands each
 * result to a TAMDataSource callback. Every method observes on an RxJava io thread, so callbacks
 * run off the main thread. Any failure, whether a rejected response or an error, ends in onEmpty
 * with no reason. The paged loads convert IS_LAST with AppUtils.isOne and pass TOTAL_CNT
 * unchanged, while loadSegments builds its own last-page flag and count.
 */
package me.obteno.io.architecture.data.source.remote;

import androidx.annotation.NonNull;

import app.text.AppUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.source.TAMDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.SegmentData;
import me.obteno.io.net.data.SegmentList;
import me.obteno.io.net.data.TargetInfo;
import me.obteno.io.net.data.TargetList;
import me.obteno.io.net.data.TargetRankList;

public class TAMRemoteDataSource implements TAMDataSource {

    public TAMRemoteDataSource() {

    }

    /**
     * Loads group ranking from rxTamLeaderGroupRank. The body is not null-checked, so a success
     * without a body throws, and RxJava routes that to the error consumer, which calls onEmpty.
     */
    @Override
    public void loadTargetRank(HashMap jsonData,
                               @NonNull final LoadTargetRankCallback callback) {

        IORestClient.api().rxTamLeaderGroupRank(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<TargetRankList>() {
                    @Override
                    public void accept(TargetRankList value) throws Exception {

                        if(IORestClient.isSuccess(value)){
                            // IS_LAST goes through AppUtils.isOne here, not the isStringOne used
                            // by other data sources.
                            callback.onLoaded(value.body.LIST,
                                    AppUtils.isOne(value.body.IS_LAST),
                                    value.body.TOTAL_CNT);
                        }else {
                            callback.onEmpty();

                        }
                    }
                }, new Consumer<Throwable>() {
                    // A transport or parsing error is reported as onEmpty, the same as a rejected
                    // response.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onEmpty();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Shares the callback type with loadTargetRank, so a LoadTargetRankCallback receives no sign
     * of which endpoint answered.
     */
    @Override
    public void loadTargetRankList(HashMap jsonData,
                              @NonNull final LoadTargetRankCallback callback) {

        // Rank request per workplace; the paging values are handled as in loadTargetRank.
        IORestClient.api().rxTamLeaderWokrplaceRank(jsonData)
            .observeOn(Schedulers.io())
            .subscribe(new Consumer<TargetRankList>() {
                @Override
                public void accept(TargetRankList value) throws Exception {
                    if(IORestClient.isSuccess(value)){
                        callback.onLoaded(value.body.LIST,
                                AppUtils.isOne(value.body.IS_LAST),
                                value.body.TOTAL_CNT);
                    }else {
                        callback.onEmpty();

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onEmpty();
                }
            }, new Action() {
                @Override
                public void run() throws Exception {

                }
            });
    }

    /**
     * Loads the target list from rxTamLeaderTargetList into its own LoadTargetsCallback, with the
     * same paging values as the rank loads.
     */
    @Override
    public void loadTargets(HashMap jsonData,
                                      @NonNull final LoadTargetsCallback callback) {

        IORestClient.api().rxTamLeaderTargetList(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<TargetList>() {
                    @Override
                    public void accept(TargetList value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onLoaded(value.body.LIST,
                                    AppUtils.isOne(value.body.IS_LAST),
                                    value.body.TOTAL_CNT);
                        }else {
                            callback.onEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onEmpty();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Loads user ranking from rxTamLeaderUserRank and reports it through the same
     * LoadTargetRankCallback and paging values as the other rank loads.
     */
    @Override
    public void loadTargetRankSummary(HashMap jsonData,
                              @NonNull final LoadTargetRankCallback callback) {

        IORestClient.api().rxTamLeaderUserRank(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<TargetRankList>() {
                    @Override
                    public void accept(TargetRankList value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onLoaded(value.body.LIST,
                                    AppUtils.isOne(value.body.IS_LAST),
                                    value.body.TOTAL_CNT);
                        }else {
                            callback.onEmpty();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onEmpty();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * Loads one target. On success the callback gets body.INFO and body.WORKPLACE_LIST together in
     * one call.
     */
    @Override
    public void loadTarget(HashMap jsonData,
                                       @NonNull final LoadTargetCallback callback) {
        IORestClient.api().rxTamTargetInfo(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<TargetInfo>() {
                    @Override
                    public void accept(TargetInfo value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onLoaded(value.body.INFO, value.body.WORKPLACE_LIST);
                        }else {
                            callback.onEmpty();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onEmpty();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Loads the segment list from rxTamSegmentList, whose result is handed on without server
     * paging values.
     */
    @Override
    public void loadSegments(HashMap jsonData, LoadSegmentsCallback callback) {

        IORestClient.api().rxTamSegmentList(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<SegmentList>() {
                    @Override
                    public void accept(SegmentList value) throws Exception {

                        if(IORestClient.isSuccess(value)){

                            List<SegmentData> list = value.body.LIST;

                            // The count is computed from the list size, with 0 for a null list,
                            // and passed as a string to match the TOTAL_CNT strings of the paged
                            // loads. For a list of 3 segments it is "3".
                            int count = list != null ? list.size() : 0;
                            // true is passed as the last-page flag, so the list is reported as a
                            // single, final page.
                            callback.onLoaded(value.body.LIST,
                                    true,
                                    String.valueOf(count));
                        }else {
                            callback.onEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onEmpty();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }

    /**
     * Uses the same TargetInfo response type as loadTarget, but the callback receives SEGMENT_LIST
     * instead of WORKPLACE_LIST.
     */
    @Override
    public void loadLeaderTarget(HashMap jsonData, final LoadLeaderTargetCallback callback) {
        IORestClient.api().rxTamLeaderTargetInfo(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<TargetInfo>() {
                    @Override
                    public void accept(TargetInfo value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onLoaded(value.body.INFO, value.body.SEGMENT_LIST);
                        }else {
                            callback.onEmpty();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onEmpty();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }
}
