/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves.
 * Only what the app calls; the charts draw their data plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The highlighted x as a vertical line across the plot, the zero line, then each data set as
     * a line through its entries.
     */
    @Override
    protected void drawData(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        Highlight highlight = getHighlight();
        if (highlight != null) {
            ILineDataSet set = getData().getDataSets().get(highlight.getDataSetIndex());
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            canvas.drawLine(pixelX(highlight.getX()), plot.top, pixelX(highlight.getX()), plot.bottom, paint);
        }
        YAxis left = getAxisLeft();
        if (left.isDrawZeroLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(left.getZeroLineWidth()));
            canvas.drawLine(plot.left, pixelY(0), plot.right, pixelY(0), paint);
        }
        for (ILineDataSet set : getData().getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getEntries()) {
                if (path.isEmpty()) {
                    path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                } else {
                    path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
    }
}
