/*
 * Builds the session's object graph once, in the constructor. Each node is a provider wrapped by
 * CachingProvider.of and built from nodes created before it, so the order of statements follows
 * the order of dependencies. Some nodes need each other through longer chains. For these, two
 * empty delegates stand in while the graph is built and get their targets later: the secondary
 * first, then the primary. Only module, the two delegates and entryProvider are kept as fields.
 */
package app.install.session;

import app.playcore.splitinstall.CachingProvider;
import app.playcore.splitinstall.DelegatingProvider;
import app.playcore.splitinstall.Provider;

public final class ComponentGraph {
  public final ModuleProvider module;
  public final DelegatingProvider primaryDelegate;
  public final DelegatingProvider secondaryDelegate;
  public final Provider entryProvider;

  // The two delegating providers break dependency cycles; each is set exactly once after its dependents exist.
  public ComponentGraph(SessionContext sessionContext) {
    // module is used as it is, without a caching wrapper, and many factories below take it as
    // their root source.
    module = new ModuleProvider(sessionContext);
    Provider moduleSourceProvider =
        CachingProvider.of(new SingleSourceFactory(module, 2));
    Provider storeProvider =
        CachingProvider.of(new androidx.appcompat.widget.m_2(module, moduleSourceProvider, 3));
    Provider defaultProvider =
        CachingProvider.of(defaults.DefaultProviders.provider);
    Provider sharedProvider =
        CachingProvider.of(shared.SharedProviders.provider);
    Provider combinedProvider =
        CachingProvider.of(new TripleSourceFactory(storeProvider, moduleSourceProvider, sharedProvider, 1));
    Provider moduleCombinedProvider =
        CachingProvider.of(new TripleSourceFactory(module, defaultProvider, combinedProvider, 0));
    Provider moduleValueProvider =
        CachingProvider.of(new ModuleValueFactory(module, 0));
    // The primary delegate is created empty so that linkedProvider and later nodes can depend on
    // it. Its real target needs moduleSevenProvider, which does not exist yet.
    this.primaryDelegate = new DelegatingProvider();
    Provider primaryCommonProvider =
        CachingProvider.of(common.CommonProviders.primary);
    Provider linkedProvider =
        CachingProvider.of(new QuadSourceFactory(storeProvider, primaryDelegate, defaultProvider, primaryCommonProvider, 1));
    // delegateSourceProvider needs the secondary delegate now. The delegate's own target needs
    // aggregateProvider, which is only built further down.
    this.secondaryDelegate = new DelegatingProvider();
    Provider delegateSourceProvider =
        CachingProvider.of(new wiring.DelegateSourceFactory(storeProvider, primaryDelegate, secondaryDelegate, defaultProvider, combinedProvider));
    Provider storeAccessProvider =
        CachingProvider.of(new WrappingProvider(storeProvider, 1));
    Provider storeViewProvider =
        CachingProvider.of(new WrappingProvider(storeProvider, 0));
    Provider sevenSourceProvider =
        CachingProvider.of(new SevenSourceFactory(storeProvider, primaryDelegate, linkedProvider, primaryCommonProvider, defaultProvider, sharedProvider, combinedProvider));
    Provider pairSourceProvider =
        CachingProvider.of(new support.PairSourceFactory(storeProvider, primaryDelegate, 5));
    Provider fiveSourceProvider =
        CachingProvider.of(new FiveSourceFactory(storeProvider, primaryDelegate, linkedProvider, primaryCommonProvider, defaultProvider));
    Provider delegateOnlyProvider =
        CachingProvider.of(new SingleSourceFactory(primaryDelegate, 0));
    Provider linkedQuadProvider =
        CachingProvider.of(new LinkedQuadFactory(linkedProvider, storeProvider, delegateOnlyProvider, sharedProvider, 0));
    Provider aggregateProvider =
        CachingProvider.of(new NineSourceFactory(
            linkedProvider, primaryDelegate, delegateSourceProvider, storeAccessProvider, storeViewProvider,
            sevenSourceProvider, pairSourceProvider, fiveSourceProvider, linkedQuadProvider));
    Provider secondaryCommonProvider =
        CachingProvider.of(common.CommonProviders.secondary);
    Provider splitsProvider =
        CachingProvider.of(splits.SplitProviders.provider);
    Provider secondaryTarget =
        CachingProvider.of(new ModuleNineSourceFactory(
            module, linkedProvider, aggregateProvider, primaryDelegate, defaultProvider,
            secondaryCommonProvider, primaryCommonProvider, splitsProvider, combinedProvider));
    // Enforces the set-once rule. A delegate that already has a target makes construction throw
    // IllegalStateException rather than quietly rebinding it.
    if (secondaryDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    // Providers built earlier hold this delegate object, so they see this binding and not a
    // separate copy.
    secondaryDelegate.delegate = secondaryTarget;
    Provider moduleSevenProvider =
        CachingProvider.of(new ModuleSevenSourceFactory(
            moduleValueProvider, secondaryDelegate, defaultProvider, module, moduleSourceProvider,
            primaryCommonProvider, combinedProvider));
    // primaryTarget depends on moduleSevenProvider, which depends on secondaryDelegate. So the
    // primary binding must come after the secondary binding above.
    Provider primaryTarget =
        CachingProvider.of(new androidx.fragment.app.f0_2(module, moduleCombinedProvider, moduleSevenProvider));
    if (primaryDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    primaryDelegate.delegate = primaryTarget;
    Provider laterModuleValueProvider =
        CachingProvider.of(new ModuleValueFactory(module, 3));
    Provider tenSourceProvider =
        CachingProvider.of(new TenSourceFactory(
            storeProvider, primaryDelegate, secondaryDelegate, laterModuleValueProvider, linkedProvider,
            defaultProvider, secondaryCommonProvider, primaryCommonProvider, sharedProvider, combinedProvider));
    CachingProvider.of(new util.ModulePairFactory(tenSourceProvider, module, 7));
    Provider secondModuleSourceProvider =
        CachingProvider.of(new SingleSourceFactory(module, 1));
    // The public entry point. It combines module, the store, tenSourceProvider and a second
    // single-source node over module.
    entryProvider = CachingProvider.of(new QuadSourceFactory(module, storeProvider, tenSourceProvider, secondModuleSourceProvider, 0));
  }
}
