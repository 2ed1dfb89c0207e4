package august.mendeleev.quiz;

import app.provider.RepositoryProvider;
import app.provider.Singletons;

import java.lang.reflect.Field;

import kotlin.UNINITIALIZED_VALUE;

/**
 * Singletons keeps the repository of the first App in this JVM, while Robolectric makes a new App
 * (with new preferences) for each test: tests that go through Singletons call this first.
 */
final class FreshRepository {
    static void reset() throws ReflectiveOperationException {
        for (String name : new String[]{"initializer", "_value"}) {
            Field field = Singletons.repository.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(Singletons.repository, name.equals("_value") ? UNINITIALIZED_VALUE.INSTANCE : RepositoryProvider.instance);
        }
    }
}
