/*
 * Stand-in for the pie widget's animation (az.plainpie), which no registry here serves: sweeps
 * the pie's arc from nothing to its percentage over the animation's duration.
 */
package az.plainpie.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import az.plainpie.PieView;

public class PieAngleAnimation extends Animation {

    private final PieView pieView;
    private final float targetAngle;

    public PieAngleAnimation(PieView pieView) {
        this.pieView = pieView;
        this.targetAngle = 360 * pieView.getPercentage() / 100;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        pieView.setSweepAngle(targetAngle * interpolatedTime);
    }
}
