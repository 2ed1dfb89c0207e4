/*
 * Resolves MATCH_PARENT widgets directly, without leaving them to the solver. For each axis where
 * the layout does not wrap its content and the widget matches its parent, it pins both edges to
 * fixed solver values, marks that axis resolved, and writes the position and size into the widget.
 * Positions come from the margins and the layout's width or height, measured from the layout's own
 * origin.
 */
package constraint;

import solver.LinearSystem;

public final class MatchConstraints {

    public static boolean[] flags = new boolean[3];

    public static void applyMatchConstraints(ConstraintLayout2 layout, LinearSystem system, ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour widthWidget = layout.mDimensionBehaviors[0];
        ConstraintWidget.DimensionBehaviour heightWidget = layout.mDimensionBehaviors[1];
        // -1 marks an axis as unresolved; 2 is set only when that axis is pinned below.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        if (widthWidget != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            if (widget.mDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                int min = widget.left.margin;
                // Example: a layout width of 400 with margins 16 and 24 gives left 16, right 376
                // and width 360.
                int max = layout.getWidth() - widget.right.margin;
                widget.left.solverVariable = system.createObjectVariable(widget.left);
                widget.right.solverVariable = system.createObjectVariable(widget.right);
                system.addEquals(widget.left.solverVariable, min);
                system.addEquals(widget.right.solverVariable, max);
                widget.horizontalResolution = 2;
                widget.x = min;
                int width = max - min;
                widget.width = width;
                int minG = widget.minWidth;
                // Only the stored size is raised; the right edge variable keeps max. So width 360
                // with minWidth 400 stores width 400 while right stays at 376.
                if (width < minG) {
                    widget.width = minG;
                }
            }
        }

        if (heightWidget != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            if (widget.mDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                int min = widget.top.margin;
                int max = layout.getHeight() - widget.bottom.margin;
                widget.top.solverVariable = system.createObjectVariable(widget.top);
                widget.bottom.solverVariable = system.createObjectVariable(widget.bottom);
                system.addEquals(widget.top.solverVariable, min);
                system.addEquals(widget.bottom.solverVariable, max);
                // A widget with a baseline offset, or with visibility 8, also gets its baseline
                // fixed at top plus that offset.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    widget.baseline.solverVariable = system.createObjectVariable(widget.baseline);
                    system.addEquals(widget.baseline.solverVariable, min + widget.baselineDistance);
                }
                widget.verticalResolution = 2;
                widget.y = min;
                int height = max - min;
                widget.height = height;
                int minG = widget.minHeight;
                if (height < minG) {
                    widget.height = minG;
                }
            }
        }
    }


    /**
     * True when every bit of flag is set in flags: 6 and 2 give true, 6 and 3 give false, and a
     * flag of 0 is always true.
     */
    public static final boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }


}
