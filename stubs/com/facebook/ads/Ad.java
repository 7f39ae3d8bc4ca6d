// Stand-in for the ad network's SDK (com.facebook.ads): what a listener is told about.
package com.facebook.ads;

public interface Ad {
}
