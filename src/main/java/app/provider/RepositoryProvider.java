package app.provider;

import august.mendeleev.quiz.App;

import data.Repository;

import e7.f_2;

import app.playcore.splitinstall.l_2;

public final class RepositoryProvider extends f_2 implements d7.a_2 {
   public static final RepositoryProvider instance = new RepositoryProvider();

   public RepositoryProvider() {
      super(0);
   }

   @Override
   public final Object b() {
      App.Companion companion = App.Companion;
      // Returns the appComponent that App already holds as the Repository, and never builds one of
      // its own.
      Repository appComponent = App.appComponent;
      l_2.f(appComponent);
      return appComponent;
   }
}
