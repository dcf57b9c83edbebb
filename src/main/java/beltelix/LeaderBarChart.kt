/*
 * Holds one bar chart's id, title, logo and list of CollectStats as read-only values, with
 * equality over all four fields. Fields that are both null count as equal. The lists are compared
 * with List.equals, so element order matters.
 */
package beltelix

import app.collect.stats.CollectStats

class LeaderBarChart {

    public val id: String?

    public val title: String?

    public val logo: String?

    public val list: List<CollectStats>?

    constructor(id: String?, title: String?, logo: String?, list: List<CollectStats>?) {
        this.id = id
        this.title = title
        this.logo = logo
        this.list = list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is LeaderBarChart) {
            if (this.id != other.id) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            if (this.logo != other.logo) {
                return false
            }
            if (this.list != other.list) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the four field hashes with the factor 31, with null fields counting as 0, so
        // equal charts always produce the same hash.
        return ((((this.id?.hashCode() ?: 0) * 31 + (this.title?.hashCode() ?: 0)) * 31 + (this.logo?.hashCode() ?: 0)) * 31 + (this.list?.hashCode() ?: 0))
    }

    public override fun toString(): String {
        return "BelteLixSSBarChart(id=${this.id}, title=${this.title}, logo=${this.logo}, list=${this.list})"
    }

}
