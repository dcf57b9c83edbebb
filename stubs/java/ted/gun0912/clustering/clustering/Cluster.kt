// Replaces TedNaverMapClustering's Cluster and TedClusterItem (ted.gun0912.clustering.clustering),
// which the Maven registry does not serve: the items grouped at one position. The app also names
// the cluster a_2.
package ted.gun0912.clustering.clustering

import xp.ClusterLatLng

interface TedClusterItem {
    fun getTedLatLng(): ClusterLatLng
}

class Cluster<T : TedClusterItem>(val position: ClusterLatLng, val items: Collection<T>) {
    val size: Int
        get() = items.size
}

typealias a_2<T> = Cluster<T>
