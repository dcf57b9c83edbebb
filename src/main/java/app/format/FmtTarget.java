package app.format;

/**
 * One pickable target of the shelf-share trend page (a channel, retailer, region, brand, product or
 * option item, as TargetsLoadCallback builds them): its id, the name the picker shows and the
 * item itself.
 */
public class FmtTarget {
    private final String targetId;
    private final String title;
    private final Object data;

    public FmtTarget(String targetId, String title, Object data) {
        this.targetId = targetId;
        this.title = title;
        this.data = data;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public Object getData() {
        return data;
    }
}
