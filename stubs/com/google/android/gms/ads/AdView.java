// Stand-in for the Google Mobile Ads SDK (no registry here serves it): a banner showing "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the text at once; the SDK fetches an ad asynchronously.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}
}
