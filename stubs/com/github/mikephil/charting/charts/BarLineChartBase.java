/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves.
 * Only what the app calls; the charts draw their data plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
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
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A chart of x/y data, drawn across the view's full width with each value in view, the x axis
 * labels and a legend. A touch reports the gesture to the gesture listener, a drag moves the
 * visible range, and a tap selects the entry of the first data set nearest the tapped x within
 * the visible range.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    private T data;
    /**
     * Stored but never drawn in this stub, unlike the library, which draws the description text on
     * the chart.
     */
    private Description description;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean touchEnabled = true;
    /**
     * Never read here, since this stub has no pinch zoom at all, unlike the library, where this
     * allows scaling the y axis by pinching.
     */
    private boolean scaleYEnabled = true;
    /**
     * The minimum is stored but never read here, while the library uses it to limit how far the
     * chart can be zoomed in.
     */
    private float visibleXRangeMaximum, visibleXRangeMinimum;
    private float centerX;
    private Highlight highlight;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener valueSelectedListener;
    private float downX, lastX;
    /** The data's x span, its y span with zero and the axis's space, and the visible x range. */
    private float xMin, xMax, yMin, yMax, lowX, rangeX;
    protected final RectF plot = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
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

    /**
     * yValue and axis are ignored in this stub, which moves only along x, while the library
     * centres the view on both the x and the y value.
     */
    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        centerX = xValue;
        invalidate();
    }

    /**
     * Marks a value without calling the value-selected listener.
     */
    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        invalidate();
    }

    protected Highlight getHighlight() {
        return highlight;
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
                lastX = downX;
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, ChartGesture.NONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (measure()) {
                    float half = rangeX / 2;
                    centerX = Math.max(xMin + half, Math.min(xMax - half, centerX + (lastX - event.getX()) * rangeX / getWidth()));
                    invalidate();
                }
                lastX = event.getX();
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
        if (!measure()) {
            return;
        }
        // Only the first data set is searched here, while the library's highlighter looks for the
        // nearest entry across all data sets.
        List<? extends Entry> entries = data.getDataSets().get(0).getEntries();
        float x = lowX + rangeX * touchX / getWidth();
        Entry nearest = null;
        for (Entry e : entries) {
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = e;
            }
        }
        if (nearest == null) {
            return;
        }
        highlightValue(new Highlight(nearest.getX(), 0, -1));
        if (valueSelectedListener != null) {
            valueSelectedListener.onValueSelected(nearest, highlight);
        }
    }

    /**
     * Measures the data and the visible x range: setVisibleXRangeMaximum wide and centred on
     * centerX or, where that was never set, all of the data with half a unit to spare each side.
     * False while there is nothing to show.
     */
    private boolean measure() {
        if (data == null || data.getDataSets().isEmpty() || getWidth() == 0) {
            return false;
        }
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = 0;
        yMax = 0;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float spanY = Math.max(yMax - yMin, 1);
        yMax += spanY * axisLeft.getSpaceTop() / 100;
        yMin -= spanY * axisLeft.getSpaceBottom() / 100;
        rangeX = visibleXRangeMaximum > 0 ? visibleXRangeMaximum : xMax - xMin + 1;
        lowX = visibleXRangeMaximum > 0 ? centerX - rangeX / 2 : xMin - 0.5f;
        return true;
    }

    protected float pixelX(float x) {
        return (x - lowX) / rangeX * getWidth();
    }

    protected float pixelY(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Draws the data sets into the plot.
     */
    protected abstract void drawData(Canvas canvas, Paint paint);

    /**
     * No y axis labels, axis lines, grid lines or description are drawn in this stub, unlike the
     * library, which draws them by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!measure()) {
            return;
        }
        float row = dp(16);
        boolean xLabels = xAxis.isEnabled() && xAxis.getValueFormatter() != null;
        plot.set(0, row, getWidth(), getHeight() - (xLabels ? 2 : 1) * row);
        drawData(canvas, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            for (Entry e : set.getEntries()) {
                if (e.getX() >= lowX && e.getX() <= lowX + rangeX) {
                    float y = pixelY(e.getY());
                    canvas.drawText(String.format("%.1f", e.getY()), pixelX(e.getX()), e.getY() < 0 ? y + paint.getTextSize() : y - dp(4), paint);
                }
            }
        }

        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(10));
        if (xLabels) {
            float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
            for (float x = (float) Math.ceil(lowX / step) * step; x <= lowX + rangeX; x += step) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), pixelX(x), plot.bottom + row * 0.75f, paint);
            }
        }

        paint.setTextAlign(Paint.Align.LEFT);
        float left = dp(8), baseline = getHeight() - dp(4);
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(left, baseline - dp(8), left + dp(8), baseline, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), left + dp(12), baseline, paint);
            left += dp(24) + paint.measureText(set.getLabel());
        }
    }
}
