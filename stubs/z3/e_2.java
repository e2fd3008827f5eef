// Stands in for part of Firebase Performance's wiring (not served here):
// the sessions part. Nothing calls a member of it; it is only handed through the graph.
package z3;

public class e_2 {
}
