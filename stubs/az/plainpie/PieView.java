/*
 * Stand-in for the pie widget (az.plainpie), which no registry here serves. Only what the app
 * calls: a ring whose arc shows a percentage, with a text in the middle.
 */
package az.plainpie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;
    private float sweepAngle;
    private String innerText = "";

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPercentageBackgroundColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        setSweepAngle(360 * percentage / 100);
    }

    public float getPercentage() {
        return percentage;
    }

    /**
     * The arc drawn, in degrees; PieAngleAnimation moves it towards the percentage.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(oval, -90, sweepAngle, true, arcPaint);
        canvas.drawText(innerText, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
