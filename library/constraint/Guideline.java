/*
 * Models a guideline, a zero-thickness line whose single anchor the solver places at a fixed
 * offset from the parent's near edge, at a fixed offset before its far edge, or by a ratio tied to
 * its far edge. Orientation 0 gives a horizontal line driven by the top anchor, and orientation 1
 * a vertical line driven by the left anchor. addToSystem writes the constraints and applyToSystem
 * copies the solved value back into the frame. setAnchorPosition marks the guideline dirty, so the
 * next addToSystem pins a connected anchor to an absolute margin instead.
 */
package constraint;

import java.util.HashMap;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

/**
 * Simple Guideline, that can be vertical or horizontal and is aware of its parent width
 * and height to define the position of the guideline relatively to the size of the parent
 */
public final class Guideline extends ConstraintWidget {
    /**
     * Set by setAnchorPosition and cleared only once a connected anchor has been pinned;
     * needsResolve and needsRebuild both report it.
     */
    public boolean dirty;
    public float percent = -1; // if -1, not used, otherwise represents a percentage of the parent
    public int begin = -1; // represents the absolute position in pixels
    public int end = -1; // represents the absolute position relative to the end in pixels
    public ConstraintAnchor anchor = this.top; // the anchor that this guideline controls
    /**
     * 0 means a horizontal line on the top anchor and 1 a vertical line on the left anchor; change
     * it through setOrientation so the anchor follows.
     */
    public int orientation = 0;

    public Guideline() {
        super();
        // The guideline exposes one anchor: the list holds only that anchor, and every array slot
        // points to it.
        mAnchors.clear();
        mAnchors.add(anchor);
        final int count = mAnchorArray.length;
        for (int i = 0; i < count; i++) {
            mAnchorArray[i] = anchor;
        }
    }

    @Override
    public final boolean isGuideline() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean needsResolve() {
        return dirty;
    }

    @Override
    public final boolean needsRebuild() {
        return dirty;
    }

    @Override
    public final void addToSystem(LinearSystem system, boolean onlyChildren) {
        ConstraintAnchor left;
        ConstraintAnchor right;
        // The cast requires the parent to be a ConstraintLayout2; without a parent no constraint
        // is added.
        final ConstraintWidget mParent = (ConstraintLayout2) this.mParent;
        if (mParent == null) {
            return;
        }

        left = mParent.getAnchor(ConstraintAnchor.Type.LEFT);
        right = mParent.getAnchor(ConstraintAnchor.Type.RIGHT);

        // A vertical line (orientation 1) uses the parent's left and right edges and checks
        // horizontal wrap; a horizontal line swaps in top and bottom and checks vertical wrap
        // below.
        boolean parentWrapContent = mParent != null && mParent.mDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            left = mParent.getAnchor(ConstraintAnchor.Type.TOP);
            right = mParent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            parentWrapContent = mParent != null && mParent.mDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        // This path applies only to a connected anchor: it fixes the position to the margin set by
        // setAnchorPosition, adds the wrap bounds, clears dirty and skips the begin, end and
        // percent rules. An unconnected anchor stays dirty and falls through.
        if (dirty) {
            if (this.anchor.connected) {
                SolverVariable var = system.createObjectVariable(this.anchor);
                int margin = this.anchor.getMargin();
                system.addEquals(var, margin);
                if (begin != -1) {
                    // When the parent wraps its content, its far edge must stay at or past the
                    // line, and with an end offset its near edge must stay at or before the line,
                    // so the parent grows to contain the guideline.
                    if (parentWrapContent) {
                        SolverVariable end = system.createObjectVariable(right);
                        system.addGreaterThan(end, var, 0, 5);
                    }
                } else if (end != -1) {
                    if (parentWrapContent) {
                        SolverVariable end = system.createObjectVariable(right);
                        SolverVariable begin = system.createObjectVariable(left);
                        system.addGreaterThan(var, begin, 0, 5);
                        system.addGreaterThan(end, var, 0, 5);
                    }
                }
                dirty = false;
                return;
            }
        }
        if (begin != -1) {
            SolverVariable var = system.createObjectVariable(anchor);
            SolverVariable begin = system.createObjectVariable(left);
            system.addEqualityWithOffset(var, begin, this.begin, 8);
            if (parentWrapContent) {
                SolverVariable end = system.createObjectVariable(right);
                system.addGreaterThan(end, var, 0, 5);
            }
        } else if (end != -1) {
            SolverVariable var = system.createObjectVariable(anchor);
            SolverVariable begin = system.createObjectVariable(right);
            system.addEqualityWithOffset(var, begin, -end, 8);
            if (parentWrapContent) {
                system.addGreaterThan(var, system.createObjectVariable(left), 0, 5);
                system.addGreaterThan(begin, var, 0, 5);
            }
        } else if (percent != -1) {
            SolverVariable var = system.createObjectVariable(anchor);
            SolverVariable end = system.createObjectVariable(right);
            float percent = this.percent;
            // The row weights the guideline by -1 and the far edge by percent; the near edge does
            // not appear in it.
            ArrayRow arrayRow = system.createRow();
            arrayRow.variables.put(var, -1f);
            arrayRow.variables.put(end, percent);
            system.addConstraint(arrayRow);
        }
    }

    @Override
    public final void applyToSystem(LinearSystem system, boolean onlyChildren) {
        final ConstraintWidget mParent = this.mParent;
        if (mParent == null) {
            return;
        }
        // Example: a vertical line solved at 120 becomes x 120 with width 0 and a height equal to
        // the parent's height.
        final int value = system.getAnchorValue(anchor);
        if (orientation == 1) {
            x = value;
            y = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            x = 0;
            y = value;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    /**
     * Takes effect on the next addToSystem, and only if the anchor is connected.
     */
    public final void setAnchorPosition(int value) {
        anchor.setMargin(value);
        dirty = true;
    }

    @Override
    public final void copyFrom(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copyFrom(src, map);
        // src must be a Guideline or the cast throws. Orientation goes through setOrientation so
        // the anchor and the arrays are rebound; dirty is not copied.
        Guideline guide = (Guideline) src;

        percent = guide.percent;
        begin = guide.begin;
        end = guide.end;
        setOrientation(guide.orientation);
    }

    public final void setOrientation(int orientation) {
        // The early return keeps the current anchor when nothing changes; the constructor has
        // already bound top for orientation 0.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = this.left;
        } else {
            anchor = this.top;
        }
        mAnchors.add(anchor);
        final int count = mAnchorArray.length;
        for (int i = 0; i < count; i++) {
            mAnchorArray[i] = anchor;
        }
    }
}
