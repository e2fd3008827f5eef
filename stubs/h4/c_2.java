// Stands in for part of Firebase Performance's wiring (not served here): the performance monitor,
// built from the seven parts it is given.
package h4;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

/** Keeps the parts it was built from; it measures nothing. */
public class c_2 {
    public final com.google.firebase.a_2 firebaseApp;
    public final y3.b_2<w4.m_2> settings;
    public final z3.e_2 session;
    public final y3.b_2<p.g_2> transport;
    public final RemoteConfigManager remoteConfigManager;
    public final j4.a_2 configResolver;
    public final GaugeManager gaugeManager;

    public c_2(com.google.firebase.a_2 firebaseApp, y3.b_2<w4.m_2> settings, z3.e_2 session,
            y3.b_2<p.g_2> transport, RemoteConfigManager remoteConfigManager,
            j4.a_2 configResolver, GaugeManager gaugeManager) {
        this.firebaseApp = firebaseApp;
        this.settings = settings;
        this.session = session;
        this.transport = transport;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.gaugeManager = gaugeManager;
    }
}
