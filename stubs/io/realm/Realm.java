// Stand-in for Realm, which cannot load on the JVM: the statistics store keeps its objects in the
// app's files folder, in one Java-serialized file under the configured name, and answers the
// queries the app makes from them.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public final class Realm {
    static Context applicationContext;
    private static final Map<String, Realm> OPEN = new HashMap<>();

    private final File file;
    private LinkedHashMap<String, ArrayList<RealmObject>> tables = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** One store per file: every caller of the same configuration sees the same objects. */
    @SuppressWarnings("unchecked")
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        File file = new File(applicationContext.getFilesDir(), configuration.name);
        Realm realm = OPEN.get(file.getAbsolutePath());
        if (realm == null) {
            realm = new Realm(file);
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    realm.tables = (LinkedHashMap<String, ArrayList<RealmObject>>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    // A file of another schema is dropped, as deleteRealmIfMigrationNeeded asks.
                    if (!configuration.deleteIfMigrationNeeded) throw new IllegalStateException(e);
                    file.delete();
                }
            }
            OPEN.put(file.getAbsolutePath(), realm);
        }
        return realm;
    }

    private Realm(File file) {
        this.file = file;
    }

    /** Runs the transaction and writes the store to its file. */
    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            object.realm = this;
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Creates an object whose @PrimaryKey field holds the given value, which must be new. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                if (where(clazz).equalTo(field.getName(), primaryKeyValue).findFirst() != null) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
                E object = createObject(clazz);
                try {
                    field.setAccessible(true);
                    field.set(object, primaryKeyValue);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
                return object;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    public void close() {
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<E> clazz) {
        ArrayList<RealmObject> table = tables.get(clazz.getName());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz.getName(), table);
        }
        return (List<E>) table;
    }
}
