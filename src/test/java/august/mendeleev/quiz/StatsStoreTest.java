package august.mendeleev.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.entities.GameResultEntity;
import app.quiz.callbacks.StatsViewModel;
import app.stats.AnswerStat;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsStoreTest {

    @Test
    public void statsViewModelStoresGamesInStatsRealmAndAnswersQueries() {
        StatsViewModel viewModel = new StatsViewModel();
        viewModel.realm.executeTransaction(realm -> {
            GameResultEntity game = realm.createObject(GameResultEntity.class, 1000L);
            game.setCategory(2);
            game.setUserWin(true);
            for (int time : new int[]{700, 300}) {
                AnswerStat answer = realm.createObject(AnswerStat.class);
                answer.setTime(time);
                game.getAnswers().add(answer);
            }
            game.setTotalTime(game.getAnswers().where().sum("time").intValue());
        });
        App app = ApplicationProvider.getApplicationContext();
        assertTrue(new File(app.getFilesDir(), "stats.realm").isFile());

        StatsViewModel other = new StatsViewModel();
        GameResultEntity found = other.realm.where(GameResultEntity.class)
                .equalTo("timeStamp", 1000L).equalTo("isWin", true).findFirst();
        assertEquals(1000, found.getTotalTime());
        assertEquals(300, found.getAnswers().where().min("time").intValue());
        assertEquals(1000.0, other.realm.where(GameResultEntity.class).average("gameDuration"), 0.0);
        assertNull(other.realm.where(GameResultEntity.class).equalTo("category", 3).findFirst());
    }
}
