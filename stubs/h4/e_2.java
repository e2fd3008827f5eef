// Stands in for part of Firebase Performance's wiring (not served here): the performance monitor's
// factory.
package h4;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import javax.inject.Provider;

/** Builds a new monitor from the seven providers on each get(); wrap it to share one. */
public final class e_2 implements Provider<c_2> {
    private final Provider<com.google.firebase.a_2> firebaseApp;
    private final Provider<y3.b_2<w4.m_2>> settings;
    private final Provider<z3.e_2> session;
    private final Provider<y3.b_2<p.g_2>> transport;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<j4.a_2> configResolver;
    private final Provider<GaugeManager> gaugeManager;

    private e_2(Provider<com.google.firebase.a_2> firebaseApp,
            Provider<y3.b_2<w4.m_2>> settings, Provider<z3.e_2> session,
            Provider<y3.b_2<p.g_2>> transport, Provider<RemoteConfigManager> remoteConfigManager,
            Provider<j4.a_2> configResolver, Provider<GaugeManager> gaugeManager) {
        this.firebaseApp = firebaseApp;
        this.settings = settings;
        this.session = session;
        this.transport = transport;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.gaugeManager = gaugeManager;
    }

    @Override
    public c_2 get() {
        return new c_2(firebaseApp.get(), settings.get(), session.get(), transport.get(),
                remoteConfigManager.get(), configResolver.get(), gaugeManager.get());
    }

    public static e_2 a(Provider<com.google.firebase.a_2> firebaseApp,
            Provider<y3.b_2<w4.m_2>> settings, Provider<z3.e_2> session,
            Provider<y3.b_2<p.g_2>> transport, Provider<RemoteConfigManager> remoteConfigManager,
            Provider<j4.a_2> configResolver, Provider<GaugeManager> gaugeManager) {
        return new e_2(firebaseApp, settings, session, transport, remoteConfigManager,
                configResolver, gaugeManager);
    }
}
