/*
 * Loads the group tree from the common repository, filters it and marks which groups have children
 * before passing it on. executeUseCase hands the request's empty parameter map to the repository.
 * On load, groups are kept according to the request's isManaged flag. A nested scan over the kept
 * list then sets hasChild on each group that has a deeper group later in the list naming it as
 * parent. The kept list and its size go to onSuccess, and a repository failure goes to onError.
 */
package me.obteno.io.architecture.data.group.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.GroupData;

import logging.Logger;

public class GetGroupV2 extends UseCase<GetGroupV2.RequestValues, GetGroupV2.ResponseValue> {

    private final CommonRepository repository;

    public GetGroupV2(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }
    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getGroupTrees(requestValues.toParams(), new CommonDataSource.LoadGroupTreesCallback() {
            @Override
            public void onLoaded(List<GroupData> groups) {
                // Stays 0 when the repository hands back null, so a null result is reported as a
                // successful empty list rather than as an error.
                int originSize = 0;
                List<GroupData> groupList = new ArrayList<>();
                if (groups != null) {
                    for (GroupData gd : groups) {
                        // A group is kept when it is managed, or always when isManaged is "0".
                        if (AppUtils.isOne(gd.IS_MANAGED) || AppUtils.isStringZero(requestValues.isManaged)) {
                            groupList.add(gd);
                        }
                    }
                    // The count is taken after filtering, so it is the number of kept groups, not
                    // the number the repository returned.
                    originSize = groupList.size();
                    // a group has children when a deeper group after it names it as parent
                    for (int i = 0; i < groupList.size(); i++) {
                        GroupData groupData0 = groupList.get(i);
                        // Only groups after index i are scanned, so the result relies on each
                        // parent being listed before its children. For example, with A (depth 0,
                        // ID 10), B (depth 1, parent 10) and C (depth 1, parent 20), A gets
                        // hasChild from B at j=1, while B finds no deeper later group and stays
                        // unmarked.
                        for (int j = i + 1; j < groupList.size(); j++) {
                            GroupData groupData1 = groupList.get(j);
                            // Logs every compared pair, so a list of n groups can produce up to
                            // n(n-1)/2 log lines per load, for example 45 lines for 10 groups.
                            Logger.info("####2", "["+i+"]["+j+"]"+groupData1.GROUP_NAME + " / " + groupData1.DEPTH + " / " + groupData1.GROUP_ID + " / " + groupData1.PARNET_GROUP_ID);
                            if (groupData1.DEPTH > groupData0.DEPTH && groupData1.PARNET_GROUP_ID.equals(groupData0.GROUP_ID)) {
                                groupData0.setHasChild(true);
                                // The first match is enough to set the flag, so the remaining
                                // later groups are skipped. Groups with no match are never set to
                                // false here and keep whatever value they arrived with.
                                break;
                            }
                        }
                        Logger.info("####2","E["+i+"]"+groupData0.GROUP_NAME + " / " + groupData0.DEPTH + " / " + groupData0.GROUP_ID + " / " + groupData0.PARNET_GROUP_ID + " / " + groupData0.hasChild());
                    }
                }

                ResponseValue responseValue = new ResponseValue(groupList, true, originSize);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        /**
         * Read only inside executeUseCase to filter the loaded groups; toParams does not send it
         * to the repository.
         */
        String isManaged;

        public RequestValues() {
            this.isManaged = "1";
        }

        public RequestValues(String isManaged) {
            this.isManaged = isManaged;
        }

        public HashMap toParams() {
            // Returns a new empty map, so the group tree is requested with no parameters whatever
            // isManaged holds.
            HashMap params = new HashMap();
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<GroupData> groups;
        private final int totalCount;
        private final boolean last;

        public ResponseValue(List<GroupData> groups, boolean last, int totalCount) {
            this.groups = groups;
            this.last = last;
            this.totalCount = totalCount;
        }

        public List<GroupData> getGroups() {
            return groups;
        }
    }
}
