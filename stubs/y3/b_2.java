// Stands in for part of Firebase Performance's wiring (not served here):
// a holder that hands out a value on demand.
package y3;

/** A provider-like holder of one value. */
public interface b_2<T> {
    T get();
}
