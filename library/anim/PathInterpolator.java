/*
 * Turns a Path into an easing curve. The constructor walks the path by arc length and stores
 * evenly spaced x and y samples. getInterpolation binary-searches the x samples for the pair
 * around the input and interpolates y linearly between them. The search expects x to grow along
 * the path.
 */
package anim;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public final class PathInterpolator implements Interpolator {

    public final float[] xValues;
    public final float[] yValues;

    // how much distance between points for calculation
    static final float PRECISION = 0.002f;

    public PathInterpolator(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();
        // how many points for calculation
        int numPoints = (int) (pathLength / PRECISION) + 1;
        xValues = new float[numPoints];
        yValues = new float[numPoints];
        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Spreads the samples evenly over the length: i = 0 gives distance 0 and the last i
            // gives the full pathLength.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    @Override
    public final float getInterpolation(float input) {
        if (input <= 0) {
            return 0;
        }
        if (input >= 1) {
            return 1;
        }
        // binary search for closest x value
        int startIndex = 0;
        int endIndex = xValues.length - 1;
        // The loop keeps startIndex at or below the input's x position and endIndex above it, and
        // stops once the two are adjacent.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (input < xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }
        // compute the fraction for y value
        float xRange = xValues[endIndex] - xValues[startIndex];
        // Two samples with equal x would divide by zero, so the start y is returned instead.
        if (xRange == 0) {
            return yValues[startIndex];
        }
        float tInRange = input - xValues[startIndex];
        float fraction = tInRange / xRange;
        float startY = yValues[startIndex];
        float endY = yValues[endIndex];
        // For example, with x from 0.4 to 0.5, y from 0.2 to 0.6 and input 0.45, fraction is 0.5
        // and the result is 0.4.
        return startY + (fraction * (endY - startY));
    }
}
