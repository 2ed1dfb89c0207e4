package app.provider;

import com.google.firebase.analytics.FirebaseAnalytics;

import data.Repository;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Lazily created app-wide instances. */
public final class Singletons {
   public static final Lazy repository;
   public static final Lazy analytics;

   static {
      // Each wrapper is paired with the provider whose invoke() returns the type its getter casts to,
      // so keep these pairs matched.
      repository = LazyKt.lazy(RepositoryProvider.instance);
      analytics = LazyKt.lazy(AnalyticsProvider.instance);
   }

   public static final FirebaseAnalytics getAnalytics() {
      return (FirebaseAnalytics)analytics.getValue();
   }

   public static final Repository getRepository() {
      return (Repository)repository.getValue();
   }
}
