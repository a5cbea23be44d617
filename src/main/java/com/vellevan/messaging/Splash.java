/*
 * Builds a launch screen entirely in code: one centred TextView is the whole layout, and a Handler
 * created on the main thread posts the switch to MainActivity.
 */
package com.vellevan.messaging;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		name.setText(R.string.app_name);
		name.setTextSize(28);
		name.setGravity(Gravity.CENTER);
		setContentView(name);
		// Shows the app's name for a short moment, then hands over to MainActivity.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Splash.this, MainActivity.class));
				// Finishing takes the splash off the back stack, so pressing back in MainActivity
				// never returns here.
				finish();
			}
		}, 2000);
	}
}
