/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves.
 * Only what the app calls; it keeps what it is given and draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A chart of x/y data. A touch reports the gesture to the gesture listener, and a tap selects the
 * entry of the first data set nearest the tapped x within the visible range.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    private T data;
    private Description description;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean touchEnabled = true;
    private boolean scaleYEnabled = true;
    private float visibleXRangeMaximum, visibleXRangeMinimum;
    private float centerX;
    private Highlight highlight;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener valueSelectedListener;
    private float downX;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
    }

    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        centerX = xValue;
    }

    /**
     * Marks a value without calling the value-selected listener.
     */
    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, ChartGesture.NONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (tap) {
                    selectValueAt(event.getX());
                }
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, tap ? ChartGesture.SINGLE_TAP : ChartGesture.DRAG);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, ChartGesture.NONE);
                }
                break;
        }
        return true;
    }

    private void selectValueAt(float touchX) {
        if (data == null || data.getDataSets().isEmpty() || getWidth() == 0) {
            return;
        }
        List<? extends Entry> entries = data.getDataSets().get(0).getEntries();
        float range = visibleXRangeMaximum;
        if (range <= 0) {
            range = entries.get(entries.size() - 1).getX() - entries.get(0).getX();
        }
        float x = centerX - range / 2 + range * touchX / getWidth();
        Entry nearest = null;
        for (Entry e : entries) {
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = e;
            }
        }
        if (nearest == null) {
            return;
        }
        highlight = new Highlight(nearest.getX(), 0, -1);
        if (valueSelectedListener != null) {
            valueSelectedListener.onValueSelected(nearest, highlight);
        }
    }
}
