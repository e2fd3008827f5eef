/*
 * Pairs the shared app component with a per-fragment module. inject copies the app's event
 * dispatcher into the fragment and asks the module for a main-thread handler and a rate-app
 * helper. The Builder needs both parts before build().
 */
package di;

import com.pelvolio.colorbook.fragment.BaseFragment;

import dagger.internal.Preconditions;

/**
 * The fragment injector that BaseFragment builds in onViewCreated.
 */
public final class FragmentComponent implements FragmentInjector {
  public final AppComponent appComponent;
  public final FragmentModule fragmentModule;

  public FragmentComponent(AppComponent appComponent, FragmentModule fragmentModule) {
    this.appComponent = appComponent;
    this.fragmentModule = fragmentModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a fresh handler and helper, so injecting the same fragment twice replaces
   * them. The event bus stays the app-wide one.
   */
  @Override public void inject(BaseFragment fragment) {
    fragment.eventBus = appComponent.eventDispatcher();
    fragment.handler = fragmentModule.provideHandler();
    fragment.ratingHelper = fragmentModule.provideRateAppHelper();
  }

  public static final class Builder {
    public AppComponent appComponent;
    public FragmentModule fragmentModule;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * build() throws if either setter was skipped.
     */
    public FragmentInjector build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new FragmentComponent(appComponent, fragmentModule);
    }
  }
}
