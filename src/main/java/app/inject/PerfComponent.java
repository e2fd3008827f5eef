/*
 * Exposes the performance monitor that a component implementation builds and supplies.
 */
package app.inject;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;

public interface PerfComponent {
    @NonNull
    FirebasePerformance getPerformanceMonitor();
}
