// Stand-in for the ad service's banner view (no ad network is reachable here): the game only
// names the type, and its banner path always answers no view.
package com.google.android.gms.ads;

/**
 * Not a View, unlike the library's.
 */
public final class AdView {
}
