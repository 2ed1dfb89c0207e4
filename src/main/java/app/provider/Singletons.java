package app.provider;

import com.google.firebase.analytics.FirebaseAnalytics;

import data.Repository;

import v6.f_2;

/** Lazily created app-wide instances. */
public final class Singletons {
   public static final f_2 repository;
   public static final f_2 analytics;

   static {
      // Each wrapper is paired with the provider whose b() returns the type its getter casts to,
      // so keep these pairs matched.
      RepositoryProvider repositoryProvider = RepositoryProvider.instance;
      repository = new f_2(repositoryProvider);
      AnalyticsProvider analyticsProvider = AnalyticsProvider.instance;
      analytics = new f_2(analyticsProvider);
   }

   public static final FirebaseAnalytics getAnalytics() {
      return (FirebaseAnalytics)analytics.a();
   }

   public static final Repository getRepository() {
      return (Repository)repository.a();
   }
}
