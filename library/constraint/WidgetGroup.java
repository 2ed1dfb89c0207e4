/*
 * Holds a tree of widgets. Each group lists its children and each child points back through
 * mParent, so moving, resetting and solver resets walk the tree.
 */
package constraint;

import java.util.ArrayList;

import solver.Metrics;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * A widget that already has a parent is removed from that parent, which must be a WidgetGroup,
     * and reset before it points to this group.
     */
    public final void add(ConstraintWidget widget) {
        children.add(widget);
        if (widget.mParent != null) {
            WidgetGroup parent = (WidgetGroup) widget.mParent;
            parent.children.remove(widget);
            widget.reset();
        }
        widget.mParent = this;
    }

    public final void removeAllChildren() {
        children.clear();
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    public void updateHierarchy() {
        if (children == null) {
            return;
        } else {
            final int count = this.children.size();

            for (int i = 0; i < count; i++) {
                ConstraintWidget widget = (ConstraintWidget) this.children.get(i);
                if (widget instanceof WidgetGroup) {
                    ((WidgetGroup) widget).updateHierarchy();
                }
            }
        }
    }

    /**
     * Each child gets the same reset, so nested groups clear their whole subtree.
     */
    @Override
    public final void resetSolverVariables(Metrics metrics) {
        super.resetSolverVariables(metrics);
        int size = children.size();

        for (int i = 0; i < size; i++) {
            ((ConstraintWidget) children.get(i)).resetSolverVariables(metrics);
        }

    }
}
