/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves.
 * Only what the app calls; the charts draw their data plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean highlightFullBarEnabled;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    /**
     * Each entry as a bar from zero to its y, most of a unit wide.
     */
    @Override
    protected void drawData(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : getData().getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                canvas.drawRect(pixelX(e.getX() - 0.4f), pixelY(Math.max(e.getY(), 0)), pixelX(e.getX() + 0.4f), pixelY(Math.min(e.getY(), 0)), paint);
            }
        }
    }
}
