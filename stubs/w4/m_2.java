// Stands in for part of Firebase Performance's wiring (not served here):
// the performance settings. Nothing calls a member of it; it is only handed through the graph.
package w4;

public class m_2 {
}
