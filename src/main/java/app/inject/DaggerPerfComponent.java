package app.inject;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the provider graph once in the constructor. getPerformanceMonitor only reads from that
 * graph.
 */
public final class DaggerPerfComponent implements PerfComponent {
    public Provider<com.google.firebase.a_2> firebaseAppProvider;
    public Provider<y3.b_2<w4.m_2>> settingsProvider;
    public Provider<z3.e_2> sessionProvider;
    public Provider<y3.b_2<p.g_2>> transportProvider;
    public Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider<j4.a_2> configResolverProvider;
    public Provider<GaugeManager> gaugeManagerProvider;
    public Provider<h4.c_2> performanceMonitorProvider;


    public static PerfComponentBuilder builder() {
        return new PerfComponentBuilder();
    }

    @Override
    public h4.c_2 getPerformanceMonitor() {
        return performanceMonitorProvider.get();
    }

    /**
     * The seven providers must be assigned before the last step, which receives them as arguments.
     * Until assigned, the fields are null.
     */
    public final void initialize(final l4.a_2 appModuleParam) {
        firebaseAppProvider = l4.c_2.a(appModuleParam);
        settingsProvider = l4.f.a(appModuleParam);
        sessionProvider = l4.d_2.a(appModuleParam);

        transportProvider = l4.h_2.a(appModuleParam);
        remoteConfigManagerProvider = l4.g_2.a(appModuleParam);
        configResolverProvider = l4.b_2.a(appModuleParam);
        gaugeManagerProvider = l4.e_2.a(appModuleParam);

        performanceMonitorProvider = DoubleCheck.provider(h4.e_2.a(firebaseAppProvider, settingsProvider, sessionProvider, transportProvider, remoteConfigManagerProvider, configResolverProvider, gaugeManagerProvider));
    }

    public DaggerPerfComponent(l4.a_2 appModuleParam) {
        initialize(appModuleParam);
    }


    public static final class PerfComponentBuilder {
        public l4.a_2 module;

        public PerfComponentBuilder() {
        }


        /**
         * module stays null unless appModule was called, and it is handed to checkBuilderRequirement before the
         * component is built.
         */
        public PerfComponent build() {
            Preconditions.checkBuilderRequirement(module, l4.a_2.class);

            return new DaggerPerfComponent(module);
        }

        /**
         * Returns the builder so calls can be chained.
         */
        public PerfComponentBuilder appModule(l4.a_2 module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
