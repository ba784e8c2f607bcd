/*
 * Shows the game's closing status, taken from the launching Intent, and offers three ways out:
 * restart the quiz, go to score submission with the status and total extras carried forward, or
 * quit. Each button handler finishes this screen before or while moving on. Back is ignored, so
 * one of the buttons must be used.
 */
package com.mirivik.exam;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class End extends Activity {
	TextView txtStatus,txtcopy;
	String status, total;
	Button btnPlayAgain, btnSubmitScore, btnQuit;
	Handler handler = null;
	MediaPlayer mp;
	Button more;
	TextView txtTotal;
	String copyright="Powered by Corvin";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end);
		  txtcopy=(TextView)findViewById(R.id.txtcopy);
		  txtcopy.setText(copyright);
		btnPlayAgain = (Button) findViewById(R.id.btnPlayAgain);
		btnSubmitScore = (Button) findViewById(R.id.btnSubmitScore);
		btnQuit = (Button) findViewById(R.id.btnQuit);

		txtStatus = (TextView) findViewById(R.id.txtStatus);

		// Either extra is null if the launcher did not supply it; total is never shown here and is
		// only forwarded to SubmitScore.
		status = getIntent().getStringExtra("status");
		total = getIntent().getStringExtra("total");

		txtStatus.setText(status);

		btnPlayAgain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					// finish() only schedules the close once this handler returns, so the
					// startActivity below still runs from this context.
					End.this.finish();

					Intent intent = new Intent();
					startActivity(intent.setClass(End.this, WwtbmActivity.class));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btnSubmitScore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					End.this.finish();
					Intent intent = new Intent();
					intent.putExtra("status", status);
					intent.putExtra("total", total);
					startActivity(intent.setClass(End.this, SubmitScore.class));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btnQuit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					// Stops the static player held by WwtbmActivity; if it is null or in a state
					// where stop() throws, the exception is caught and the finish() below still
					// closes the screen.
					WwtbmActivity.mpwrong.stop();
					End.this.finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
				End.this.finish();

			}
		});

	}

	@Override
	public void onBackPressed() {
		// Empty override swallows Back, so the screen can only be left through the three buttons.
		return;

	}

}
