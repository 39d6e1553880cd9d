/*
 * Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves.
 * Only what the app calls; the charts draw their data plainly.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Holds a line's style; its highlight flags and drawCircles have no getter, so they do nothing
 * here, unlike the library, where they control highlighting and a circle at each entry.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private boolean highlightEnabled, drawHorizontalHighlightIndicator = true, drawCircles = true;
    private int highLightColor;
    private float highlightLineWidth, lineWidth;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }
}
