/*
 * Detects a shake from the accelerometer and calls onShakeEvent. The listener registers itself on
 * construction when the device has an accelerometer, then compares each reading's x plus y with
 * the previous reading's. Two large jumps within the interval fire the callback, after which
 * detection pauses for that same interval.
 */
package com.altezo.android.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 画面を振った事を検知するリスナ
 *
 * @property context コンテキスト
 * @property onShakeEvent 画面を振った事を検知したときのリスナ
 */
internal class ShakeListener(
    context: Context,
    private val onShakeEvent: () -> Any?
) : SensorEventListener {

    companion object {
        /** シェイク時の加速度 */
        private const val SHAKE_FACTOR = 20F
    }

    /** 画面を振った事を検知する間隔を決める定数（これよりも短い時間で感知しても拾わない） */
    private val DETECT_INTERVAL = 500L

    /** センサマネージャ */
    @JvmField val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** 更新数 */
    private var count = 0

    /** 最後のカウント開始のタイムスタンプ */
    private var lastCountTimestamp = 0L

    /** 最後のx軸の値 */
    private var lastX = 0F

    /** 最後のy軸の値 */
    private var lastY = 0F

    /** 有効であるか */
    private var enabled = true

    init {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        /* Do nothing */
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        if (!enabled) return

        // Destructuring takes only the first two values, x and y; z is ignored.
        val (x, y) = event.values
        // Only a change of more than 20 after rounding counts: a sum moving from 2 to 25 gives 23
        // and counts, while a change of 20.4 rounds to 20 and does not.
        if ((x + y - lastX - lastY).absoluteValue.roundToInt() > SHAKE_FACTOR) {
            val nowTime = System.currentTimeMillis()

            // A gap longer than 500 ms since the last counted jump restarts the count, so jumps at
            // 0 ms and 400 ms fire, but jumps at 0 ms and 600 ms do not.
            if (nowTime - lastCountTimestamp > DETECT_INTERVAL) {
                count = 0
            }

            ++count
            if (count > 1) {
                enabled = false
                count = 0
                onShakeEvent()
                // The Main-thread coroutine re-enables detection 500 ms later. While disabled,
                // readings return early, and lastX and lastY stop updating.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(DETECT_INTERVAL)
                    enabled = true
                }
            }
            lastCountTimestamp = nowTime
        }
        lastX = x
        lastY = y
    }
}
