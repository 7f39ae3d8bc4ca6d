// Stand-in for the ad network's SDK (com.facebook.ads): why a load failed.
package com.facebook.ads;

public class AdError {
}
