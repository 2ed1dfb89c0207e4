package app.provider;

import august.mendeleev.quiz.App;

import com.google.firebase.analytics.FirebaseAnalytics;

import e7.f_2;

import app.playcore.splitinstall.l_2;

public final class AnalyticsProvider extends f_2 implements d7.a_2 {
   public static final AnalyticsProvider instance = new AnalyticsProvider();

   public AnalyticsProvider() {
      super(0);
   }

   @Override
   public final Object b() {
      App.Companion companion = App.Companion;
      // Hands back the instance App holds at the time of the call, so nothing is created here.
      FirebaseAnalytics firebaseAnalytics = App.getFirebaseAnalytics();
      l_2.f(firebaseAnalytics);
      return firebaseAnalytics;
   }
}
