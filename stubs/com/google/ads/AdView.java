/*
 * Stand-in for AdMob's AdView (an ad service, not rebuilt here). It can be inflated from a layout and
 * loadAd does no network work, so the results screen runs without ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here, while AdMob's AdView requests an ad and shows it.
	 */
	public void loadAd(AdRequest request) {
	}
}
