/*
 * Gives a plain Activity a lifecycle that AndroidX observers can watch, and routes key events
 * through AndroidX's key dispatcher. onCreate injects ReportFragment, which drives the public
 * lifecycleRegistry that getLifecycle returns. onSaveInstanceState updates that registry before
 * the framework saves state. Key events go first to listeners registered on the decor view, and
 * only when none consumes them do they take the normal Activity path through
 * superDispatchKeyEvent.
 */
package app.permissions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        lifecycleRegistry.d("markState");
        lifecycleRegistry.j();
        super.onSaveInstanceState(outState);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            return true;
        }
        // KeyEventDispatcher calls back into superDispatchKeyEvent for the default handling, so
        // that method must call super rather than this override, or dispatch would recurse.
        return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportFragment.injectIfNeededIn(this);
    }
}
