/*
 * Built through its Builder, which needs both an AppComponent and an ActivityModule before
 * build(). inject then takes per-activity objects from the module and shared services from the app
 * component.
 */
package di;

import com.pelvolio.colorbook.activities.BaseActivity;

import dagger.internal.Preconditions;

/**
 * Sets the activity's handler, connectivity receiver and lifecycle tracker.
 */
public final class ActivityComponent {
  public final AppComponent appComponent;
  public final ActivityModule activityModule;

  public ActivityComponent(AppComponent appComponent, ActivityModule activityModule) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The handler and the receiver are new objects from the module on each call, while the tracker
   * is the app component's shared one. The receiver gets the app-wide network manager and event
   * dispatcher.
   */
  public void inject(BaseActivity activity) {
    activity.handler = activityModule.provideHandler();
    activity.connectivityReceiver = activityModule.provideConnectivityReceiver(
        appComponent.networkManager(), appComponent.eventDispatcher());
    activity.lifecycleTracker = appComponent.getLifecycleTracker();
  }

  public static final class Builder {
    public AppComponent appComponent;
    public ActivityModule activityModule;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws if either part was never set, and the setters already refuse
     * null, so a built component always holds both.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ActivityComponent(appComponent, activityModule);
    }
  }
}
