/*
 * Loads a page of C2E items from the repository and reports it through the use-case callback. A
 * Request carries search and filter values; buildQueryParams turns them into string parameters,
 * and its searchMode flag picks reloadC2Es or loadC2Es. Either repository callback wraps the list,
 * the more-pages flag and the total in a Response2, and a failure reaches the caller as an error
 * with an empty message.
 */
package me.obteno.io.architecture.c2e.main.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;

public class GetC2Es extends UseCase<GetC2Es.Request, GetC2Es.Response2> {

	private final DaggerC2ERepository repository;

	@Inject
	public GetC2Es(@NonNull DaggerC2ERepository repository) {
		this.repository = Preconditions.checkNotNull(repository, "DaggerC2ERepository cannot be null");
	}

	@Override
	public void executeUseCase(final Request requestValues) {
		// Both branches pass the same parameter map and report back the same way; only the
		// repository method differs.
		if (Request.isSearchMode(requestValues)) {
			this.repository.reloadC2Es(requestValues.buildQueryParams(), new DaggerC2EDataSource.LoadC2EsCallback() {

				@Override
				public void onSuccess(final List c2eList, final boolean isEndOfList, final int totalCount) {
					GetC2Es.Response2 responseValue = new GetC2Es.Response2(c2eList, isEndOfList, totalCount);
					getUseCaseCallback().onSuccess(responseValue);
				}

				@Override
				public void onError() {
					// The repository's onError gives no detail, so an empty message is forwarded.
					getUseCaseCallback().onError("");
				}
			});
		} else {
			this.repository.loadC2Es(requestValues.buildQueryParams(), new DaggerC2EDataSource.LoadC2EsCallback() {

				@Override
				public void onSuccess(final List items, final boolean hasMore, final int total) {
					GetC2Es.Response2 responseValue = new GetC2Es.Response2(items, hasMore, total);
					getUseCaseCallback().onSuccess(responseValue);
				}

				@Override
				public void onError() {
					getUseCaseCallback().onError("");
				}
			});
		}

	}

	public static final class Request implements RequestValues {

		public final boolean searchMode;

		public final int searchType;

		public final String searchName;

		public final String c2eType;

		public final String status;

		public final int page;

		public final HashMap extraParams;

		/**
		 * Type and status arrive as ints and are stored as decimal strings, so 0 becomes "0",
		 * which buildQueryParams treats as no value.
		 */
		public Request(boolean searchMode, int page, int searchType, String searchName, int c2eType, int status,
				HashMap extraParams) {
			this.searchMode = searchMode;
			this.searchType = searchType;
			this.searchName = searchName;
			this.c2eType = String.valueOf(c2eType);
			this.status = String.valueOf(status);
			this.page = page;
			this.extraParams = extraParams;
		}

		public static boolean isSearchMode(Request requestValues) {
			return requestValues.searchMode;
		}

		/**
		 * Example: page 3, searchType 1, searchName "abc", type 2, status 5 gives SEARCH_TYPE=1,
		 * SEARCH_NAME=abc, C2E_TYPE=2, STATUS=5, PAGE=3; with type 0 both C2E_TYPE and STATUS are
		 * dropped. Extra params are merged last, so they overwrite any key of the same name, PAGE
		 * included.
		 */
		public HashMap buildQueryParams() {
			HashMap<String, String> queryParams = new HashMap<>();
			if (!TextUtils.isEmpty(searchName)) {
				queryParams.put("SEARCH_TYPE", String.valueOf(searchType));
				queryParams.put("SEARCH_NAME", searchName);
			}

			if (!TextUtils.isEmpty(c2eType) && !"0".equals(c2eType)) {
				queryParams.put("C2E_TYPE", c2eType);
			}

			// STATUS is sent only when the type is 2; with any other type the status value is
			// ignored.
			if (!TextUtils.isEmpty(status) && !"0".equals(status) && c2eType.equals(String.valueOf(2))) {
				queryParams.put("STATUS", status);
			}

			queryParams.put("PAGE", String.valueOf(page));

			if (extraParams != null) {
				queryParams.putAll(extraParams);
			}

			return queryParams;
		}
	}

	public static final class Response2 implements ResponseValue {

		public final List items;

		public final boolean hasMore;

		public final int total;

		public Response2(List items, boolean hasMore, int total) {
			this.items = items;
			this.hasMore = hasMore;
			this.total = total;
		}

		public List getItems() {
			return items;
		}

		public int getTotal() {
			return total;
		}

		public boolean getHasMore() {
			return hasMore;
		}
	}

}
