package app.inject;

import androidx.annotation.NonNull;

import h4.c_2;

public interface PerfComponent {
    /**
     * Implementations promise a non-null monitor to callers.
     */
    @NonNull
    c_2 getPerformanceMonitor();
}
