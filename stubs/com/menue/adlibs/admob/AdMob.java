/*
 * Stand-in for the ad library's AdMob banner helper: this is no ad service. It serves no ads and
 * makes no network call; it only shows a plain placeholder where the banner would stand, so that
 * the app's own code runs. Only the members that MainActivity calls are here.
 */
package com.menue.adlibs.admob;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdMob {

	private final Activity activity;
	private String unitId;
	private TextView banner;
	private LinearLayout container;

	public AdMob(Activity activity) {
		this.activity = activity;
	}

	public void set(String unitId) {
		this.unitId = unitId;
	}

	public void buildAd() {
		banner = new TextView(activity);
		banner.setText("Ad " + unitId);
	}

	public void start(LinearLayout layout) {
		container = layout;
		container.addView(banner);
	}

	public void resume() {
		banner.setEnabled(true);
	}

	public void pause() {
		banner.setEnabled(false);
	}

	public void destroy() {
		if (container != null) {
			container.removeView(banner);
		}
	}
}
