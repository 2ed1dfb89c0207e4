/*
 * Keeps a copy of a view in a host's overlay for the length of a transition. Pausing takes the
 * copy out of the overlay and resuming puts it back. When the transition ends, the copy is
 * removed, the original view's save_overlay_view tag is cleared, and this listener unregisters
 * itself.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import august.mendeleev.quiz.R;

public final class OverlayTransition extends TransitionListenerBase {
    public final TransitionCallback transition;
    public final ViewGroup overlayHost;
    public final View overlayView, originalView;

    @Override
	public final void onTransitionEnd(TransitionEndListener listener) {
        // Clears the tag stored on the original view under R.id.save_overlay_view.
        originalView.setTag(R.id.save_overlay_view, null);
        overlayHost.getOverlay().remove(overlayView);
        // Unregistering after the overlay is removed means no later pause or resume call can add
        // the copy back.
        listener.removeListener(this);
    }

    @Override
	public final void onTransitionPause() {
        overlayHost.getOverlay().remove(overlayView);
    }

    @Override
	public final void onTransitionResume() {
        // A copy with no parent was taken out by onTransitionPause and can be re-added. A copy
        // that is attached somewhere else is not re-added, and the whole transition is cancelled.
        if (overlayView.getParent() == null)
            overlayHost.getOverlay().add(overlayView);
        else
            transition.cancel();
    }

    public OverlayTransition(TransitionCallback transition, ViewGroup overlayHost, View overlayView, View originalView) {
        this.transition = transition;
        this.overlayHost = overlayHost;
        this.overlayView = overlayView;
        this.originalView = originalView;
    }
}
