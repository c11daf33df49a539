/*
 * Stand-in for the ad SDK's AdView, which no registry serves. It shows no ad and reaches no network:
 * an empty layout that takes no room, so the list and the picture keep the screen.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
