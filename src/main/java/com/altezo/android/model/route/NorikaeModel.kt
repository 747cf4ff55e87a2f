/*
 * Wraps a TrainDoc; the transient constructor property is skipped on serialization, while trainDoc
 * is kept.
 */
package com.altezo.android.model.route

import com.altezo.android.model.TrainDoc

import java.io.Serializable

class NorikaeModel(@Transient val mTrainDoc: TrainDoc) : Serializable {
    var trainDoc: TrainDoc

    init {
        this.trainDoc = mTrainDoc
    }
}
