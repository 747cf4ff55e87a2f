/*
 * Adapts a function to DataSource: produce hands each request to it and returns its result.
 */
package app.data2

import app.counter.DataRequest
import app.counter.DataSource

class DataProducerAdapter(private val produceNewData: (DataRequest) -> Any?) : DataSource {
    override fun produce(request: DataRequest): Any? = produceNewData(request)
}
