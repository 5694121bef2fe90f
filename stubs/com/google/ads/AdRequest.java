/*
 * Stand-in for AdMob's AdRequest (an ad service, not rebuilt here): an empty request for AdView.loadAd.
 */
package com.google.ads;

/**
 * Empty here, while AdMob's AdRequest carries options such as keywords and test devices.
 */
public class AdRequest {
}
