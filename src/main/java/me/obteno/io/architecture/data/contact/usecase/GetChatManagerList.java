/*
 * Fetches the chat manager channel list from the common repository and hands it to the use case
 * callback. executeUseCase sends the request's parameter map to the repository along with an
 * anonymous callback. A loaded list is wrapped in a ResponseValue and passed to onSuccess, and a
 * failure goes to onError. The request carries no values of its own.
 */
package me.obteno.io.architecture.data.contact.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.contact.ChatManagerChannel;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetChatManagerList extends UseCase<GetChatManagerList.RequestValues, GetChatManagerList.ResponseValue> {

    private final CommonRepository repository;

    public GetChatManagerList(@NonNull CommonRepository repository) {
        // Throws a NullPointerException at construction when no repository is given, rather than
        // at the first execute call.
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getChatManagerChannelList(requestValues.toParams(), new CommonDataSource.LoadChatManagerChannelListCallback() {
            @Override
            public void onLoaded(List<ChatManagerChannel> channelList) {
                ResponseValue responseValue = new ResponseValue(channelList);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                // Failure reaches the caller with an empty message, since the repository callback
                // supplies no reason.
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public RequestValues() {
        }

        /**
         * Returns a new empty map on each call, so the repository request is sent with no
         * parameters.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            return params;
        }
    }
    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<ChatManagerChannel> items;

        public ResponseValue(List<ChatManagerChannel> items) {
            // The list is stored as passed, without copying.
            this.items = items;
        }

        public List<ChatManagerChannel> getItems() {
            return items;
        }
    }
}
