/*
 * Exposes the shared BillingRepository's isPremium as loading and its statusMessage as errors;
 * both are the repository's own LiveData objects.
 */
package app.billing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class StateViewModel extends AndroidViewModel {


    public final MutableLiveData loading;
    public final BillingRepository repository;
    public final MutableLiveData errors;

    public StateViewModel(final Application application) {
        super(application);
        final BillingRepository.Companion companion = BillingRepository.factory;
        final Application application1 = getApplication();
        repository = companion.getInstance(application1);
        loading = repository.isPremium;
        errors = repository.statusMessage;
    }


    /**
     * Unboxes the current loading value, so it throws while that value is still null.
     */
    public final boolean isEnabled() {
        Object value = loading.getValue();
        return (boolean) value;
    }


}
