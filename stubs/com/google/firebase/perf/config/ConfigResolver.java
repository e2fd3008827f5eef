// Stands in for part of Firebase Performance's wiring (not served here):
// the config resolver. Nothing calls a member of it; it is only handed through the graph.
package com.google.firebase.perf.config;

public class ConfigResolver {
}
