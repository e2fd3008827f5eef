// Stands in for part of Firebase Performance's wiring (not served here):
// the transport (event sender). Nothing calls a member of it; it is only handed through the graph.
package p;

public class g_2 {
}
