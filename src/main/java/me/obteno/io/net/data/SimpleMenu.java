package me.obteno.io.net.data;

import java.io.Serializable;

/**
 * One count tile of the leader's target page (TAMLeaderDetailViewModel): its label, its kind (0
 * groups, 1 users, 2 workplaces; the rank page's list), the count shown and whether the target's
 * results were uploaded (IS_UPLOAD_ACHIEVE). Passed to TAMLeaderRankFragment as EXTRA_KEY_MENU.
 * Written from its callers.
 */
public class SimpleMenu implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final int type;
    private final String count;
    private final String isUploadedAchieve;

    public SimpleMenu(String title, int type, String count, String isUploadedAchieve) {
        this.title = title;
        this.type = type;
        this.count = count;
        this.isUploadedAchieve = isUploadedAchieve;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getIsUploadedAchieve() {
        return isUploadedAchieve;
    }
}
