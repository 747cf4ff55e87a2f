/*
 * Top-level holder of a route search result, wrapping its TrainDoc body.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

public class NorikaeModel implements Serializable {

    /** 経路探索結果の本体 */
    public TrainDoc trainDoc;

    public NorikaeModel(TrainDoc trainDoc) {
        this.trainDoc = trainDoc;
    }
}
