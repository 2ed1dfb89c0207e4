package app.provider;

import august.mendeleev.quiz.App;

import data.Repository;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryProvider extends Lambda implements Function0 {
   public static final RepositoryProvider instance = new RepositoryProvider();

   public RepositoryProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // Returns the repository that App already holds, and never builds one of
      // its own.
      Repository repository = App.repository;
      Intrinsics.checkNotNull(repository);
      return repository;
   }
}
