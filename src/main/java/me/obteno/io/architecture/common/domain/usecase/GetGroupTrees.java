/*
 * Loads a flat list of groups from the common repository, sets the child flag on groups that have
 * a child, and returns the same list in a list response. A child is a later entry with a greater
 * DEPTH whose PARNET_GROUP_ID equals the group's GROUP_ID. Only entries after a group are
 * searched, so a child listed before its parent is not found. A load failure becomes an error with
 * an empty message.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.GroupData;

import logging.Logger;

/**
 * Get group trees
 */
public class GetGroupTrees extends UseCase<C2ECategoryUseCases.QueryRequestValues, C2ECategoryUseCases.ListResponseValues> {
    private final CommonRepository repository;

    public GetGroupTrees(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(final C2ECategoryUseCases.QueryRequestValues requestValues) {
        repository.getGroupTrees(requestValues.toParamMap(), new CommonDataSource.LoadGroupTreesCallback() {
            @Override
            public void onLoaded(List workspaces) {
                // Mark each group that has a deeper child pointing to it further down the list
                if(workspaces != null) {
                    // For each group the scan runs forward until a match is found or the list
                    // ends, so in the worst case the work grows with the square of the list size.
                    // Example [A depth 0 id 1, B depth 1 parent 1, C depth 0 id 2]: A finds B and
                    // is marked, while B and C find no deeper match and keep their flags.
                    for(int pos = 0; pos < workspaces.size(); pos ++) {
                        GroupData group = (GroupData) workspaces.get(pos);
                        int nextPos = pos + 1;
                        while (nextPos < workspaces.size()) {
                            GroupData item = (GroupData) workspaces.get(nextPos);
                            Logger.i("####2","["+pos+"]["+nextPos+"]"+item.GROUP_NAME + " / " + item.DEPTH + " / " + item.GROUP_ID + " / " + item.PARNET_GROUP_ID);
                            // Entries at the same or a lower depth are skipped but do not end the
                            // scan.
                            if(item.DEPTH > group.DEPTH) {
                                if(item.PARNET_GROUP_ID.equals(group.GROUP_ID)) {
                                    // The flag is only ever set to true here; a group with no
                                    // match keeps whatever value it already had.
                                    group.setHasChild(true);
                                    break;
                                }
                            }
                            nextPos ++;
                        }
                        Logger.i("####2","E["+pos+"]"+group.GROUP_NAME + " / " + group.DEPTH + " / " + group.GROUP_ID + " / " + group.PARNET_GROUP_ID + " / " + group.hasChild());
                    }
                }
                C2ECategoryUseCases.ListResponseValues responseValues = new C2ECategoryUseCases.ListResponseValues(workspaces);
                getUseCaseCallback().onSuccess(responseValues);
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }
}
