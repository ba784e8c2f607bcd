/*
 * Splash screen that shows the welcome layout, then uses a countdown timer to open the quiz
 * activity and close itself.
 */
package com.mirivik.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class Welcome extends Activity {
	protected boolean _active = true;
	protected int _splashTime = 6000;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		// Counts 3000 ms in 1000 ms ticks; onTick does nothing, so the only effect is launching
		// the quiz about three seconds after creation.
		IntentToQuiz mIntentToQuiz = new IntentToQuiz(3000, 1000);
		mIntentToQuiz.start();

	}

	private class IntentToQuiz extends CountDownTimer {
		public IntentToQuiz(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			startActivity(new Intent(Welcome.this, WwtbmActivity.class));
			// Finishing removes the splash from the back stack, so Back from the quiz does not
			// return here.
			Welcome.this.finish();

		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

}
