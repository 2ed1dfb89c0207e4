/*
 * Centers the first widget of the helper inside the helper. After the base class adds the helper
 * itself, that widget loses its old anchors, and each of its four sides is tied to the helper's
 * matching side with both biases at 0.5.
 */
package constraint;

import solver.LinearSystem;

public final class CenterHelper extends WidgetHelper {
    @Override
    public final void addToSystem(LinearSystem system, boolean onlyChildren) {
        super.addToSystem(system, onlyChildren);
        if (widgetCount > 0) {
            ConstraintWidget target = widgets[0];
            // Resetting first drops any earlier connections, so only these four remain.
            target.resetAnchors();
            target.horizontalBias = 0.5f;
            target.verticalBias = 0.5f;
            target.connect(ConstraintAnchor.Type.LEFT, this, ConstraintAnchor.Type.LEFT);
            target.connect(ConstraintAnchor.Type.RIGHT, this, ConstraintAnchor.Type.RIGHT);
            target.connect(ConstraintAnchor.Type.TOP, this, ConstraintAnchor.Type.TOP);
            target.connect(ConstraintAnchor.Type.BOTTOM, this, ConstraintAnchor.Type.BOTTOM);

        }
    }
}
