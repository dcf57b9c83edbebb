/*
 * Loads sales channels and their groups from the common repository and flattens them into one list
 * where each parent sits right before its children. Every channel is followed by the groups whose
 * parent id equals its id. Then a made-up default channel with id "0" is followed by the groups
 * that have no parent id, and after them a default group. Channels and groups are marked expanded
 * and linked to their parents in place before the list goes to the use-case callback.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.ChannelData;
import me.obteno.io.net.data.RetailerDataTree;
import me.obteno.io.cps.R;

//获取销售渠道
public class GetNewChannels extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;
    /**
     * Used only to read the two localized default labels in onLoaded, so it must still be usable
     * whenever the repository answers.
     */
    private Context context;

    public GetNewChannels(@NonNull CommonRepository repository, Context context) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
        this.context = context;
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getNewChannels(requestValues.toParams(), new CommonDataSource.LoadNewChannelsCallback() {
            @Override
            public void onLoaded(List channelList, List groupList) {
                List allList = new ArrayList<>();
                // If either list is null, the whole build is skipped and an empty list is still
                // reported as a success.
                if (channelList != null && groupList != null) {
                    for (ChannelData channelData : (List<ChannelData>) channelList) {
                        channelData.setExpanded(true);
                        allList.add(channelData);
                        // Every group is scanned for each channel, in groupList order. Example:
                        // channel "7" with g1 (parent "7") and g2 (parent "") adds 7 then g1 here,
                        // and g2 is placed below under the default channel.
                        for (RetailerDataTree rdt : (List<RetailerDataTree>) groupList) {
                            if (channelData.getId().equals(rdt.getParentId())) {
                                rdt.setExpanded(true);
                                rdt.setParent(channelData);
                                allList.add(rdt);
                                channelData.addChild(rdt);
                            }
                        }
                        // hasChild records whether the scan above attached any group to this
                        // channel.
                        if (channelData.getChild() != null && channelData.getChild().size() > 0) {
                            channelData.setHasChild(true);
                        } else {
                            channelData.setHasChild(false);
                        }
                    }

                    // 处理没有上级渠道的分组
                    ChannelData defaultChannelData = new ChannelData("0", context.getString(R.string.defaultChannelLabel));
                    defaultChannelData.setHasChild(true);
                    defaultChannelData.setExpanded(true);
                    allList.add(defaultChannelData);
                    // Groups whose parent id is null or empty go under the default channel with
                    // depth "0". A group whose non-empty parent id matches no channel is added
                    // nowhere.
                    for (RetailerDataTree rdt : (List<RetailerDataTree>) groupList) {
                        if (TextUtils.isEmpty(rdt.getParentId())) {
                            rdt.setExpanded(true);
                            rdt.setGroupDepth("0");
                            rdt.setParent(defaultChannelData);
                            defaultChannelData.addChild(rdt);
                            allList.add(rdt);
                        }
                    }
                    RetailerDataTree defaultGroup = new RetailerDataTree("0", "0", context.getString(R.string.defaultGroupLabel));
                    defaultGroup.setExpanded(true);
                    defaultGroup.setParent(defaultChannelData);
                    allList.add(defaultGroup);
                }
                C2ECategoryUseCases.ListResponseValues responseValue = new C2ECategoryUseCases.ListResponseValues(allList);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }
}
