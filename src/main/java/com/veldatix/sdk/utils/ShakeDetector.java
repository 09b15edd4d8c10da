/*
 * Detects shakes from accelerometer readings. onSensorChanged marks each reading as accelerating
 * when its magnitude exceeds the threshold. It appends the reading to a ShakeWindow queue that
 * drops samples older than half a second. It calls the listener once the queue spans at least 250
 * ms with roughly three quarters of its samples accelerating. Samples form a singly linked list,
 * and removed ones go to an EventPool free list for reuse instead of a new allocation per event at
 * the fastest sensor rate. start registers for events, and stop unregisters and empties the
 * window.
 */
package com.veldatix.sdk.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public final class ShakeDetector implements SensorEventListener {

    /**
     * Thresholds are in m/s² and are compared against the full acceleration, gravity included, so
     * larger values need stronger motion.
     */
    public final static int LOW_SENSITIVITY = 11;

    public final static int MEDIUM_SENSITIVITY = 13;

    public final static int HIGH_SENSITIVITY = 15;

    public interface OnShakeListener {
        void onShake();
    }

    private static final int DEFAULT_THRESHOLD = MEDIUM_SENSITIVITY;
    private int threshold = DEFAULT_THRESHOLD;
    private final ShakeWindow window = new ShakeWindow();

    private final OnShakeListener listener;
    private Sensor accelerometer;
    private SensorManager sensorManager;

    private ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    private void stop() {
        // Acts only after a successful start, so calling stop twice, or before start, does
        // nothing.
        if (accelerometer != null) {
            window.clear();
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager = null;
            accelerometer = null;
        }
    }

    private void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    private boolean exceedsThreshold(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        double sum = x * x + y * y + z * z;
        // The squared magnitude is compared with the squared threshold, which avoids a square
        // root. At 13, a resting reading (0, 0, 9.8) gives 96.04, below 169, while (10, 8, 9.8)
        // gives 260.04 and counts as accelerating.
        return sum > threshold * threshold;
    }

    private boolean start(SensorManager sensorManager) {
        // 这里还是先判断一下 是否已经有传感器
        if (accelerometer != null) {
            return true;
        }
        // 注册 加速度感应器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            this.sensorManager = sensorManager;
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        }
        return accelerometer != null;
    }


    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // These are the same steps as ShakeWindow.add and isShaking, done inline on this
        // detector's window.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double sum = x * x + y * y + z * z;
        boolean accelerating = sum > threshold * threshold;
        // Sensor timestamps are in nanoseconds, which is the unit of ShakeWindow's constants.
        long timestamp = event.timestamp;

        ShakeWindow w = window;

        // clean old event
        long limit = timestamp - ShakeWindow.WINDOW_NANOS;
        // The age test subtracts rather than compares timestamps directly. The size guard stops
        // trimming once three samples remain, so a sparse stream keeps some older samples. For
        // example, at 1,000 ms the limit is 500 ms, and a head sample at 400 ms is dropped.
        while (w.size >= ShakeWindow.MIN_COUNT && w.head != null && limit - w.head.timestamp > 0) {
            SensorSample first = w.head;
            if (first.isShake) {
                w.shakeCount--;
            }
            w.size--;
            w.head = first.next;
            if (w.head == null) {
                w.tail = null;
            }
            w.pool.recycle(first);
        }

        EventPool pool = w.pool;
        // Reuses a pooled sample when one is free and otherwise allocates a new one; the next line
        // advances the pool head.
        SensorSample sample = pool.head == null ? new SensorSample() : pool.head;
        pool.head = pool.head == null ? null : pool.head.next;
        sample.timestamp = timestamp;
        sample.isShake = accelerating;
        sample.next = null;
        if (w.tail != null) {
            w.tail.next = sample;
        }
        w.tail = sample;
        if (w.head == null) {
            w.head = sample;
        }
        w.size++;
        if (accelerating) {
            w.shakeCount += 1;
        }

        // shaking when the samples span at least 250 ms and about three quarters of them accelerate
        boolean isShaking = w.tail != null
                && w.head != null
                && w.tail.timestamp - w.head.timestamp >= ShakeWindow.MIN_SPAN_NANOS
                && w.shakeCount >= (w.size >> 1) + (w.size >> 2);
        // E.g. 8 samples need 6 accelerating (4 + 2); 3 samples need only 1 (1 + 0). A detection
        // is reported, then the window is emptied, so the next one needs a fresh 250 ms of samples.
        if (isShaking) {
            w.clear();
            listener.onShake();
        }
    }

    static final class ShakeWindow {

        /**
         * 500 ms in nanoseconds, the unit of SensorEvent.timestamp.
         */
        private static final long WINDOW_NANOS = 500000000L; // 500ms => 500 * 10^6
        private static final long MIN_SPAN_NANOS = 250000000L;
        private static final int MIN_COUNT = 4;

        final EventPool pool = new EventPool();
        SensorSample head;
        SensorSample tail;
        int size;
        int shakeCount;

        private void trim(long limit) {
            // Drops samples older than limit from the head, keeping shakeCount in step, but never
            // trims below three samples.
            while (size >= MIN_COUNT && head != null && limit - head.timestamp > 0) {
                SensorSample first = head;
                if (first.isShake) {
                    shakeCount--;
                }
                size--;
                head = first.next;
                if (head == null) {
                    tail = null;
                }
                pool.recycle(first);
            }
        }

        private void add(long timestamp, boolean isShake) {

            // clean old event
            long limit = timestamp - WINDOW_NANOS;
            while (size >= MIN_COUNT && head != null && limit - head.timestamp > 0) {
                SensorSample first = head;
                if (first.isShake) {
                    shakeCount--;
                }
                size--;
                head = first.next;
                if (head == null) {
                    tail = null;
                }
                pool.recycle(first);
            }

            SensorSample sample = pool.obtain();
            sample.timestamp = timestamp;
            sample.isShake = isShake;
            sample.next = null;
            if (tail != null) {
                tail.next = sample;
            }
            tail = sample;
            if (head == null) {
                head = sample;
            }
            size++;
            if (isShake) {
                shakeCount++;
            }
        }

        /**
         * Returns the live pooled nodes from oldest to newest, not copies, so a later trim or
         * clear can reuse them.
         */
        private List<SensorSample> toList() {
            List<SensorSample> ret = new ArrayList<>();
            for (SensorSample e = head; e != null; e = e.next) {
                ret.add(e);
            }
            return ret;
        }

        private boolean isShaking() {
            // 5 samples need 2 + 1 = 3 accelerating, and 4 samples need 3. The span check stops a
            // burst of closely spaced samples from counting on its own.
            return tail != null
                    && head != null
                    && tail.timestamp - head.timestamp >= MIN_SPAN_NANOS
                    && shakeCount >= (size >> 1) + (size >> 2);
        }

        final void clear() {
            // Every node goes back to the pool. tail is reset separately because the loop only
            // walks from head.
            while (head != null) {
                SensorSample first = head;
                head = first.next;
                pool.recycle(first);
            }
            tail = null;
            size = 0;
            shakeCount = 0;
        }
    }

    /**
     * Sensor Event Pool
     *
     */
    static final class EventPool {
        SensorSample head;

        private SensorSample obtain() {
            // Pops the free-list head, or allocates when the list is empty. recycle pushes onto
            // the same head, so the pool is last-in first-out and never shrinks.
            SensorSample rst = head == null ? new SensorSample() : head;
            head = head == null ? null : head.next;
            return rst;
        }

        final void recycle(SensorSample event) {
            event.next = head;
            head = event;
        }
    }

    static final class SensorSample {
        long timestamp;
        boolean isShake;
        SensorSample next;
    }
}
