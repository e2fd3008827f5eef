// Stands in for part of Firebase Performance's wiring (not served here):
// the Firebase app. Nothing calls a member of it; it is only handed through the graph.
package com.google.firebase;

public class a_2 {
}
