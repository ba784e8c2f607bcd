// Stand-in for the ad banner view of Google's mobile ads SDK, which no registry here serves and
// which is not rebuilt: it lets main.xml inflate the banner, and loadAd only shows a grey strip
// where the ad would be. It fetches no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
	}
}
