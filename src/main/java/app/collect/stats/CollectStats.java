/*
 * Read-only view of one collect statistics row whose rate fills chart markers.
 */
package app.collect.stats;

public interface CollectStats {
    String getId();
    String getLogo();
    String getTitle();
    int getWorkplaceCount();
    int getCollectCount();
    float getCollectRate();
    float getPenetrationRate();
}
