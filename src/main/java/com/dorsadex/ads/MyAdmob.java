/*
 * Loads Google Mobile Ads for a screen, reusing one AdRequest, built in the constructor, for every
 * interstitial and banner load. createAdmobInterstitial must run before showAdmobInterstitial,
 * which reads the interstitial field it sets. A closed interstitial requests its next ad through
 * its listener.
 */
package com.dorsadex.ads;

import android.app.Activity;
import android.content.Context;

import com.dorsadex.interiorwallphotoframes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdmob 
{
	private Context context;
	private AdRequest adRequest;
	private InterstitialAd interstitial;
	public MyAdmob(Context context) 
	{
		this.context = context;
		adRequest = new AdRequest.Builder().build();
	}
	
	public void createAdmobInterstitial()
	{
		// The context given to the constructor must be an Activity, or this cast throws
		// ClassCastException.
		interstitial = new InterstitialAd((Activity) context);
		interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Preload the next interstitial once the current one is dismissed
				interstitial.loadAd(adRequest);
			}
		});
		interstitial.setAdUnitId(context.getString(R.string.ADMOB_ID_INTER));
		interstitial.loadAd(adRequest);
	}
	public void showAdmobInterstitial()
	{
			if(interstitial.isLoaded())
			{
				interstitial.show();
				interstitial.loadAd(adRequest);
			}
	}
	public void createAdmobBanner(Activity activity)
	{
		AdView adView = activity.findViewById(R.id.adView);
		adView.loadAd(adRequest);
	}
}
