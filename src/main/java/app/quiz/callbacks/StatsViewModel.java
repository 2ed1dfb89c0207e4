package app.quiz.callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.game.model.GameEndModel;

/**
 * Opens a Realm on stats.realm when created, keeps it for the ViewModel's lifetime and closes it
 * in onCleared. statsLiveData and statsData refer to the same LiveData.
 */
public final class StatsViewModel extends ViewModel {
    public final MutableLiveData<GameEndModel> statsLiveData = new MutableLiveData<>();
    public final MutableLiveData<GameEndModel> statsData = statsLiveData;
    public final Realm realm;

    public StatsViewModel() {
        // With schema version 1 and deleteRealmIfMigrationNeeded, a schema change deletes the
        // stored stats instead of migrating them.
        this.realm = Realm.getInstance(new RealmConfiguration.Builder().name("stats.realm").schemaVersion(1).deleteRealmIfMigrationNeeded().build());
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // The instance opened in the constructor is released here, so it must not be used after
        // onCleared.
        this.realm.close();
    }
}
