/*
 * Builds the object graph that yields a FirebasePerformance instance from a
 * FirebasePerformanceModule. The builder takes the module, checks that it was given, and passes it
 * to the constructor, which calls initialize to wire one module-backed provider per dependency.
 * Those seven providers feed FirebasePerformance_Factory, wrapped in DoubleCheck, so
 * getPerformanceMonitor creates the monitor lazily on its first call and returns that same
 * instance afterwards. The per-dependency providers are not cached here; only the final monitor
 * provider is.
 */
package app.inject;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.FirebasePerformance_Factory;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesConfigResolverFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseAppFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesGaugeManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPerfComponent implements PerfComponent {
    /**
     * These provider fields are null until initialize runs, which the constructor does before the
     * component can be used.
     */
    public Provider<FirebaseApp> firebaseAppProvider;
    public Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigComponentProvider;
    public Provider<FirebaseInstallationsApi> firebaseInstallationsProvider;
    public Provider<com.google.firebase.inject.Provider<TransportFactory>> transportProvider;
    public Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider<ConfigResolver> configResolverProvider;
    public Provider<GaugeManager> gaugeManagerProvider;
    public Provider<FirebasePerformance> performanceMonitorProvider;


    /**
     * Entry point; a module must be supplied to the builder before build succeeds.
     */
    public static PerfComponentBuilder builder() {
        return new PerfComponentBuilder();
    }

    @Override
    public FirebasePerformance getPerformanceMonitor() {
        // DoubleCheck makes this return the same FirebasePerformance on every call for this
        // component instance.
        return performanceMonitorProvider.get();
    }

    /**
     * The seven module providers must be assigned before the last step, because
     * FirebasePerformance_Factory.create receives the provider objects themselves and would
     * otherwise capture nulls.
     */
    public final void initialize(final FirebasePerformanceModule firebasePerformanceModuleParam) {
        firebaseAppProvider = FirebasePerformanceModule_ProvidesFirebaseAppFactory.create(firebasePerformanceModuleParam);
        remoteConfigComponentProvider = FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory.create(firebasePerformanceModuleParam);
        firebaseInstallationsProvider = FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory.create(firebasePerformanceModuleParam);

        transportProvider = FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory.create(firebasePerformanceModuleParam);
        remoteConfigManagerProvider = FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory.create(firebasePerformanceModuleParam);
        configResolverProvider = FirebasePerformanceModule_ProvidesConfigResolverFactory.create(firebasePerformanceModuleParam);
        gaugeManagerProvider = FirebasePerformanceModule_ProvidesGaugeManagerFactory.create(firebasePerformanceModuleParam);

        // Argument order must match the factory's create parameters; DoubleCheck.provider turns
        // the factory into a lazily created single instance.
        performanceMonitorProvider = DoubleCheck.provider(FirebasePerformance_Factory.create(firebaseAppProvider, remoteConfigComponentProvider, firebaseInstallationsProvider, transportProvider, remoteConfigManagerProvider, configResolverProvider, gaugeManagerProvider));
    }

    public DaggerPerfComponent(FirebasePerformanceModule firebasePerformanceModuleParam) {
        initialize(firebasePerformanceModuleParam);
    }


    /**
     * Collects the required module before a component is built.
     */
    public static final class PerfComponentBuilder {
        public FirebasePerformanceModule module;

        public PerfComponentBuilder() {
        }


        /**
         * module stays null unless firebasePerformanceModule was called, and it is handed to
         * checkBuilderRequirement before the component is built.
         */
        public PerfComponent build() {
            // Fails here if no module was set, instead of failing later inside a provider.
            Preconditions.checkBuilderRequirement(module, FirebasePerformanceModule.class);

            return new DaggerPerfComponent(module);
        }

        public PerfComponentBuilder firebasePerformanceModule(FirebasePerformanceModule module) {
            // A null module is rejected at once, so module can only be null if this method was
            // never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
