/*
 * Implements every ViewUtilsBase operation by handing it directly to the View method of the same
 * name, with no work of its own.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

public final class ViewUtilsImpl extends ViewUtilsBase {
    @Override
	public final void transformMatrixToGlobal(View view, Matrix m) {
        // Changes m in place so that it maps view-local coordinates to on-screen coordinates; the
        // method returns nothing.
        view.transformMatrixToGlobal(m);
    }

    @Override
	public final void transformMatrixToLocal(View view, Matrix m) {
        view.transformMatrixToLocal(m);
    }

    @Override
	public final void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
	public final void setLeftTopRightBottom(View view, int l, int t, int r, int b) {
        // Sets all four bounds in one call instead of four separate setters.
        view.setLeftTopRightBottom(l, t, r, b);
    }

    @Override
	public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
	public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
