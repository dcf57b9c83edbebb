/*
 * Forwards each expense operation, with its params and callback unchanged, to the data source it
 * wraps, and keeps one instance in its companion for callers that use getOrCreate.
 */
package me.obteno.io.architecture.data.source

import com.google.common.base.Preconditions

class ExpenseRepository constructor(remoteDataSource: ExpenseDataSource?) : ExpenseDataSource {

    /**
     * A null argument fails at the !! with a NullPointerException before Preconditions is reached.
     */
    private val remoteDataSource: ExpenseDataSource = Preconditions.checkNotNull(remoteDataSource!!)

    init {
        // Every new repository replaces the shared instance
        INSTANCE = this
    }

    override fun load(param: HashMap<*,*>, callback: ExpenseDataSource.LoadCallback)
            = remoteDataSource.load(param, callback)

    override fun loadDiv(param: HashMap<*,*>, callback: ExpenseDataSource.LoadDivCallback)
            = remoteDataSource.loadDiv(param, callback)

    override fun check(param: HashMap<*, *>, callback: ExpenseDataSource.CheckCallback)
            = remoteDataSource.check(param, callback)

    override fun upload(param: HashMap<*,*>, callback: ExpenseDataSource.UploadCallback)
            = remoteDataSource.upload(param, callback)

    override fun loadStatistics(param: HashMap<*,*>, callback: ExpenseDataSource.LoadStatisticsCallback)
            = remoteDataSource.loadStatistics(param, callback)

    override fun uploadMultiParts(param: HashMap<*,*>, multiParts: List<*>, callback: ExpenseDataSource.UploadCallback)
            = remoteDataSource.uploadMultiParts(param, multiParts, callback)

    companion object {

        private var INSTANCE: ExpenseRepository? = null

        // Builds a repository only when none is held, so a later call passing another data source
        // still gets the held one, unless a direct constructor call has since replaced it.
        fun getOrCreate(remoteDataSource: ExpenseDataSource?): ExpenseRepository? {
            if (INSTANCE == null) { INSTANCE = ExpenseRepository(remoteDataSource) }
            return INSTANCE
        }
    }
}
