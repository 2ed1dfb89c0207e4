/*
 * Hands out the analytics object App already holds, as a no-argument function that a lazy wrapper
 * can call.
 */
package app.provider;

import august.mendeleev.quiz.App;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsProvider extends Lambda implements Function0 {
   public static final AnalyticsProvider instance = new AnalyticsProvider();

   public AnalyticsProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      FirebaseAnalytics firebaseAnalytics = App.getFirebaseAnalytics();
      // Throws if App has not set it yet, so invoke must run only after that.
      Intrinsics.checkNotNull(firebaseAnalytics);
      return firebaseAnalytics;
   }
}
