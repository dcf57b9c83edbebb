package me.obteno.io.architecture.data.source

/**
 * Every call reports back through its callback instead of returning a value.
 */
interface ExpenseDataSource {

    fun load(param: HashMap<*,*>, callback: LoadCallback)

    fun loadDiv(param: HashMap<*,*>, callback: LoadDivCallback)

    fun check(param: HashMap<*, *>, callback: CheckCallback)

    fun upload(param: HashMap<*,*>, callback: UploadCallback)

    fun loadStatistics(param: HashMap<*,*>, callback: LoadStatisticsCallback)

    fun uploadMultiParts(param: HashMap<*,*>, multiParts: List<*>, callback: UploadCallback)

    /**
     * total is a Boolean and items an Int; these names are matched by position.
     */
    interface LoadCallback { fun onLoaded(list: MutableList<*>, total: Boolean, items: Int); fun onFailure() }

    interface LoadDivCallback { fun onLoaded(list: MutableList<*>); fun onFailure() }

    interface CheckCallback { fun onChecked(list: MutableList<*>); fun onFailure() }

    /**
     * Upload failures carry a message, unlike the load callbacks, whose onFailure takes none.
     */
    interface UploadCallback { fun onSuccess(); fun onError(message: String); }

    interface LoadStatisticsCallback { fun onLoaded(list: List<*>, month: String); fun onFailure() }

}
