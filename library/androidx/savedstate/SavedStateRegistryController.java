/*
 * Saves and restores a SavedStateRegistry's state inside an Android Bundle under one fixed key.
 * performRestore must run while the owner's lifecycle is still INITIALIZED, and only once per
 * registry; it keeps the nested bundle in the registry and adds lifecycle observers. performSave
 * later writes a nested bundle that merges that kept state with a fresh saveState() result from
 * each provider entry in the registry's map.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class SavedStateRegistryController {

    public final SavedStateRegistryOwner owner;

    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        registry = new SavedStateRegistry();
    }

    /**
     * Provider output is put after putAll, so a provider under key "x" replaces any kept bundle
     * also stored under "x".
     */
    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        Bundle unrestoredState = registry.b;
        if (unrestoredState != null) {
            components.putAll(unrestoredState);
        }

        m.b_2.d_2 iterator = registry.a.g();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }

        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        // The cast requires the owner's lifecycle to be a LifecycleRegistry.
        if (((LifecycleRegistry) lifecycle).c != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }

        lifecycle.addObserver(new Recreator(owner));

        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        registry.c = true;
    }
}
