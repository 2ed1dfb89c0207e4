/*
 * Gets the shared BillingRepository from its factory when constructed; logEvent writes the
 * prefixed event name to the debug log.
 */
package app.billing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.logging.DebugLog;

public final class BaseViewModel extends AndroidViewModel {


    public final BillingRepository repository;

    public BaseViewModel(final Application application) {
        super(application);
        repository = BillingRepository.factory.getInstance(application);
    }

    public final void logEvent(final String eventName, final Object value) {
        DebugLog.log("IN_APP_BASE_VM " + eventName);
    }
}
