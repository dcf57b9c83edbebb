package me.obteno.io.architecture.tam.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.SegmentData;
import me.obteno.io.net.data.TargetData;
import me.obteno.io.net.data.TargetInfoList;
import me.obteno.io.net.data.TargetRankLegacy;
import me.obteno.io.net.data.TargetWorkplaceRank;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

/**
 * Loads one target's result for a ranked row: type 2 reads the row's workplace, type 1 its user
 * and any other type its group.
 */
public class GetTargetInfoList extends UseCase<GetTargetInfoList.Params, GetTargetInfoList.Result> {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_WORKPLACE = 2;

    private final CommonRepository repository;

    public GetTargetInfoList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Params requestValues) {
        HashMap map = requestValues.toMap();
        if (requestValues.type == TYPE_WORKPLACE) {
            repository.getTargetWorkplaceInfo(map, new CommonDataSource.LoadTargetWorkplaceInfoCallback() {
                @Override
                public void onLoaded(TargetInfoList.BODY info) {
                    getUseCaseCallback().onSuccess(new Result(info));
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        } else if (requestValues.type == TYPE_USER) {
            repository.getTargetUserInfo(map, new CommonDataSource.LoadTargetUserInfoCallback() {
                @Override
                public void onLoaded(TargetInfoList.BODY info) {
                    getUseCaseCallback().onSuccess(new Result(info));
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        } else {
            repository.getTargetGroupInfo(map, new CommonDataSource.LoadTargetGroupInfoCallback() {
                @Override
                public void onLoaded(TargetInfoList.BODY info) {
                    getUseCaseCallback().onSuccess(new Result(info));
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public static final class Params implements UseCase.RequestValues {
        public final TargetRankLegacy targetRank;
        public final int type;

        public Params(TargetRankLegacy targetRank, int type) {
            this.targetRank = targetRank;
            this.type = type;
        }

        /**
         * TAM_ID always, with the workplace, user or group id the type reads.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("TAM_ID", targetRank.TAM_ID);
            if (type == TYPE_WORKPLACE) {
                map.put("WORKPLACE_ID", targetRank.TAM_WORKPLACE_ID);
            } else if (type == TYPE_USER) {
                map.put("USER_ID", targetRank.UserId);
            } else {
                map.put("GROUP_ID", targetRank.GroupID);
            }
            return map;
        }
    }

    public static final class Result implements UseCase.ResponseValue {
        public final TargetData target;
        public final WorkplaceLegacy workplace;
        public final GroupData group;
        public final UserLegacy user;
        public final List<SegmentData> targets;
        public final List<TargetWorkplaceRank> workplaceTargets;
        public final List<TargetWorkplaceRank> workplaceRanks;

        public Result(TargetInfoList.BODY info) {
            this.target = info != null ? info.TAM_INFO : null;
            this.workplace = info != null ? info.WORKPLACE_INFO : null;
            this.group = info != null ? info.GROUP_INFO : null;
            this.user = info != null ? info.USER_INFO : null;
            this.targets = info != null ? info.SEGMENT_LIST : null;
            this.workplaceTargets = info != null ? info.WORKPLACE_LIST : null;
            this.workplaceRanks = info != null ? info.WORKPLACE_LIST : null;
        }
    }
}
