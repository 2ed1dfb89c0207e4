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
      // Each wrapper is paired with the provider whose b() returns the type its getter casts to,
      // so keep these pairs matched.
      RepositoryProvider repositoryProvider = RepositoryProvider.instance;
      repository = LazyKt.lazy(repositoryProvider);
      AnalyticsProvider analyticsProvider = AnalyticsProvider.instance;
      analytics = LazyKt.lazy(analyticsProvider);
   }

   public static final FirebaseAnalytics getAnalytics() {
      return (FirebaseAnalytics)analytics.getValue();
   }

   public static final Repository getRepository() {
      return (Repository)repository.getValue();
   }
}
