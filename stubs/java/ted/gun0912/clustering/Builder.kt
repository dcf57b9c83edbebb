// Replaces TedNaverMapClustering's BaseBuilder (ted.gun0912.clustering), named a_2 as the app calls
// it (the Maven registry does not serve the library): collects the items and the callbacks of a
// clustering. x sets the cluster animation, u adds items, a is the cluster click listener, w the
// item click listener, c makes an item's marker, b makes a cluster's view, v() builds the
// clustering and p(item) is the marker of an item.
package ted.gun0912.clustering

import android.view.View
import ted.gun0912.clustering.clustering.Cluster
import ted.gun0912.clustering.clustering.TedClusterItem

abstract class a_2<C, T : TedClusterItem, RM, M, Map, ID> {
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

    fun x(animate: Boolean) = apply { clusterAnimation = animate }

    fun u(items: Collection<T>) = apply { this.items.addAll(items) }

    fun a(listener: (Cluster<T>) -> Unit) = apply { clusterClickListener = listener }

    fun w(listener: (T) -> Unit) = apply { markerClickListener = listener }

    fun c(marker: (T) -> RM) = apply { customMarker = marker }

    fun b(view: (Cluster<T>) -> View) = apply { customCluster = view }

    fun minClusterSize(size: Int) = apply { minClusterSize = size }

    abstract fun v(): C

    abstract fun p(item: T): M
}
