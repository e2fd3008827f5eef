// Stands in for part of Firebase Performance's wiring (not served here):
// the config resolver. Nothing calls a member of it; it is only handed through the graph.
package j4;

public class a_2 {
}
