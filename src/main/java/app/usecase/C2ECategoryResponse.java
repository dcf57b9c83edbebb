/*
 * Response holding the item list given at construction and a hasMore flag, which stays false until
 * setHasMore is called.
 */
package app.usecase;

import java.util.List;

import me.obteno.io.architecture.UseCase;

public class C2ECategoryResponse implements UseCase.ResponseValue {
    public boolean hasMore;
    public final List items;

    public C2ECategoryResponse(List items) {
        this.items = items;
    }

    public List getItems() {
        return this.items;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }
}
