/*
 * Loads one page of attendance users. AttendanceUsersRequest turns a page number, session token,
 * company code and filter map into a RestGroupAttendanceListRequest. The repository fetches that
 * page, and its callback values are packed into AttendanceUsersResult for the UseCase success
 * callback. The repository is injected and checked for null once, at construction.
 */
package me.obteno.io.architecture.attendance.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.AttendanceDataSource;
import me.obteno.io.architecture.data.source.AttendanceRepository;
import me.obteno.io.net.data.RestGroupAttendanceListRequest;

public class GetAttendanceUsers extends UseCase<GetAttendanceUsers.AttendanceUsersRequest, GetAttendanceUsers.AttendanceUsersResult> {
    private final AttendanceRepository repository;

    @Inject
    public GetAttendanceUsers(@NonNull AttendanceRepository repository) {
        // Guava's checkNotNull throws NullPointerException here, so a missing repository fails at
        // construction rather than at the first execute.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }


    @Override
    public void executeUseCase(AttendanceUsersRequest requestValues) {
        // The request is built synchronously before the repository call, so a malformed filter map
        // throws here. Results arrive only through the anonymous callback.
        repository.loadAttendanceUsers(requestValues.buildRequest(), new AttendanceDataSource.LoadAttendanceUsersCallback() {
            @Override
            public void onComplete() {
                // A completion without data is sent to the error callback; only onSuccess delivers
                // an AttendanceUsersResult.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onSuccess(List users, boolean hasNext, String nextToken) {
                AttendanceUsersResult result = new AttendanceUsersResult(users,hasNext,nextToken);
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class AttendanceUsersRequest implements UseCase.RequestValues{
        public final int pageNumber;
        public final String sessionToken;
        public final String companyCode;
        /**
         * Raw map read by fixed keys in buildRequest. Every value read must be a String or be
         * absent.
         */
        public final HashMap filters;

        public AttendanceUsersRequest(int pageNumber, String sessionToken, String companyCode, HashMap filters) {
            this.pageNumber = pageNumber;
            this.sessionToken = sessionToken;
            this.companyCode = companyCode;
            this.filters = filters;
        }

        /**
         * Fills the REST request from the fields and filters. For example, companyCode "51" gives
         * designationList "31", and any other code gives null. A missing filter key yields null, a
         * null filters map throws NullPointerException, and a non-String value throws
         * ClassCastException.
         */
        public RestGroupAttendanceListRequest buildRequest(){
            String designationList=null;

            // Calling equals on the literal keeps a null companyCode from throwing.
            if("51".equals(companyCode)){
                designationList="31";
            }

            String groupList=(String) filters.getOrDefault("GROUP_LIST",null);
            String positionList=(String) filters.getOrDefault("POSITION_LIST",null);
            String userGradeList=(String) filters.getOrDefault("USER_GRADE_LIST",null);
            String retailerList=(String) filters.getOrDefault("RETAILER_LIST",null);
            String regionList=(String) filters.getOrDefault("REGION_LIST",null);
            String stateList=(String) filters.getOrDefault("STATE_LIST",null);
            String cityList=(String) filters.getOrDefault("CITY_LIST",null);
            String workplaceList=(String) filters.getOrDefault("WORKPLACE_LIST",null);
            String searchName=(String) filters.getOrDefault("SEARCH_NAME",null);

            // Arguments are positional, so their order here is the order the constructor receives
            // them. Swapping two String lists would compile but send each under the other's
            // parameter.
            return new RestGroupAttendanceListRequest(
                    sessionToken,companyCode,designationList,groupList,positionList,userGradeList,
                    retailerList,regionList,stateList,cityList,workplaceList,searchName,pageNumber
            );
        }
    }

    /**
     * One page's outcome: the repository's user list, whether more pages follow, and the string
     * from the callback's third argument.
     */
    public static final class AttendanceUsersResult implements UseCase.ResponseValue{
        public final List users;
        public final boolean hasMore;
        public final String nextToken;

        public AttendanceUsersResult(List users, boolean hasMore, String nextToken) {
            this.users = users;
            this.hasMore = hasMore;
            this.nextToken = nextToken;
        }

        public String getNextToken() {
            return nextToken;
        }

        public List getUsers() {
            return users;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        /**
         * The remote source passes the server's TOTAL_USER_CNT in the third callback slot, so that
         * slot's value is the total number of matching users.
         */
        public String getTotalCount() {
            // Returns the same field as getNextToken; there is no separate count field.
            return nextToken;
        }
    }
}
