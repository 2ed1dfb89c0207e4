// Stand-in for Realm's @PrimaryKey (Realm cannot load on the JVM): marks the field that
// Realm.createObject(Class, Object) fills and keeps unique.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
