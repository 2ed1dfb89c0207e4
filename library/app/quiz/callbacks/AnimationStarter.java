// The library-only part of the R8-merged AnimationStarter (Firebase components' OptionalProvider
// hand-over), moved here verbatim from src/main/java/app/quiz/callbacks/AnimationStarter.java.
package app.quiz.callbacks;

import app.components.PendingProvider;
import app.inject.DeferredValue;
import app.inject.ValueProvider;

            default: {
                PendingProvider pending = (PendingProvider) this.target;
                ValueProvider provider = (ValueProvider) this.payload;
                // The provider may be handed over only once
                if (pending.delegate != PendingProvider.EMPTY) {
                    // Checked before the lock is taken.
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Callback callback;
                // The handler is read and cleared, and the delegate set, in one locked step. The
                // callback itself runs outside the lock.
                synchronized (pending) {
                    callback = pending.handler;
                    pending.handler = null;
                    pending.delegate = provider;
                }
                callback.onAvailable(provider);
                return;
            }
