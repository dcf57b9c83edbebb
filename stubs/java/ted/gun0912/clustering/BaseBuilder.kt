// Replaces TedNaverMapClustering's BaseBuilder (ted.gun0912.clustering), which the Maven registry
// does not serve: collects the items and the callbacks of a clustering. make() builds the
// clustering and getMarker(item) is the marker of an item.
package ted.gun0912.clustering

import android.view.View
import ted.gun0912.clustering.clustering.Cluster
import ted.gun0912.clustering.clustering.TedClusterItem

abstract class BaseBuilder<C, T : TedClusterItem, RM, M, Map, ID> {
    var clusterAnimation: Boolean = true
        private set
    /** Clusters of fewer items than this are shown as their items' markers. */
    var minClusterSize: Int = 2
        private set
    val items = ArrayList<T>()
    var clusterClickListener: ((Cluster<T>) -> Unit)? = null
        private set
    var markerClickListener: ((T) -> Unit)? = null
        private set
    var customMarker: ((T) -> RM)? = null
        private set
    var customCluster: ((Cluster<T>) -> View)? = null
        private set

    fun clusterAnimation(animate: Boolean) = apply { clusterAnimation = animate }

    fun items(items: Collection<T>) = apply { this.items.addAll(items) }

    fun clusterClickListener(listener: (Cluster<T>) -> Unit) = apply { clusterClickListener = listener }

    fun markerClickListener(listener: (T) -> Unit) = apply { markerClickListener = listener }

    fun customMarker(marker: (T) -> RM) = apply { customMarker = marker }

    fun customCluster(view: (Cluster<T>) -> View) = apply { customCluster = view }

    fun minClusterSize(size: Int) = apply { minClusterSize = size }

    abstract fun make(): C

    abstract fun getMarker(item: T): M
}
