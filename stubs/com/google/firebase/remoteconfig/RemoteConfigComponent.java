// Stands in for part of Firebase Remote Config (not served here) that Firebase Performance's wiring
// is handed: the remote config component. Nothing calls a member of it; it is only handed through
// the graph.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
