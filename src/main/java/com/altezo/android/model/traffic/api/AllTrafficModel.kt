/*
 * Wraps a single mutable TrainDoc so it can be passed as one object.
 */
package com.altezo.android.model.traffic.api

class AllTrafficModel(var trainDoc: TrainDoc)
