/*
 * Collects an email and comment and posts the score forwarded from End to a remote endpoint.
 * Submit first checks connectivity, then shows a progress dialog and runs the HTTP POST on a
 * worker thread. That thread sets the shared field text only on an HTTP 200 reply and then
 * messages a UI-thread handler, which dismisses the dialog and shows either a failure toast or a
 * success dialog. Cancel and the success dialog's OK both return to End with the same status and
 * total extras.
 */
package com.mirivik.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitScore extends Activity {

	ProgressDialog pd;
	TextView txtTotal, txtcopy;
	EditText txtEmail, txtComment;

	Button btnSubmit, btnCancel;
	String jsonResponse;
	String jsonResponseinfo;
	String status, total, text, email, comment;
	String copyright = "Powered by Corvin";

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_score);
		txtcopy = (TextView) findViewById(R.id.txtcopy);
		txtcopy.setText(copyright);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		txtEmail = (EditText) findViewById(R.id.txtEmail);
		txtComment = (EditText) findViewById(R.id.txtComment);

		status = getIntent().getStringExtra("status");
		total = getIntent().getStringExtra("total");

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ConnectivityManager connManager = (ConnectivityManager) SubmitScore.this
						.getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
				// getActiveNetworkInfo returns null when no network is active; isConnected also
				// rules out a network that is still connecting.
				if (networkInfo != null && networkInfo.isConnected())
				{
					// The dialog is indeterminate and cancelable, but cancelling it does not stop
					// the worker thread; the handler still tries to dismiss it later.
					pd = ProgressDialog.show(SubmitScore.this, "",
							"Submitting Score....Give 5 Star to App", false,
							true);
					new RequestThread().start();

				} else {
					Toast.makeText(getApplicationContext(),
							"No network Found !", Toast.LENGTH_LONG).show();
					// With no connection nothing is sent; the user is taken to the wireless
					// settings screen instead.
					startActivity(new Intent(
							Settings.ACTION_WIRELESS_SETTINGS));

				}

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent intent = new Intent();
				intent.putExtra("status", status);
				intent.putExtra("total", total);
				startActivity(intent.setClass(SubmitScore.this, End.class));
			}
		});

	}

	/**
	 * Created on the UI thread while the activity is built, so its messages run there and the
	 * worker thread can hand view work back safely.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// If the screen was already closed during the request, for example through Cancel, no
			// dialog or toast is shown.
			if (isFinishing()) {
				return;
			}
			pd.dismiss();
			// text stays null unless the server answered 200, so any caught exception or other
			// status code ends up here as a failure.
			if (text == null) {
				Toast.makeText(getApplicationContext(),
						"Score Submission Failed", Toast.LENGTH_LONG).show();
				return;
			}
			successDialog(btnSubmit);
		}
	};

	/**
	 * Shows a one-button dialog whose OK closes this screen and reopens End with the original
	 * extras.
	 */
	public void successDialog(View v) {
		new AlertDialog.Builder(this).setMessage("Score Submission Successful")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						finish();
						Intent intent = new Intent();
						intent.putExtra("status", status);
						 intent.putExtra("total", total);
						startActivity(intent.setClass(SubmitScore.this,
								End.class));
						return;
					}
				}).show();
	}

	class RequestThread extends Thread {
		@Override
		public void run() {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"https://quizscores.example/kbc_submitscore.php");
			// The payload is a single object holding score, email and a comment prefixed with
			// "PSC:"; it is sent as a header named json and, wrapped in a one-element array, as a
			// client parameter named jsonpost.
			JSONObject json = new JSONObject();

			try {
				json.put("score", total);
				json.put("email", txtEmail.getText().toString());
				json.put("comment", "PSC:" + txtComment.getText().toString());
				JSONArray postjson = new JSONArray();
				postjson.put(json);

				httppost.setHeader("json", json.toString());
				httppost.getParams().setParameter("jsonpost", postjson);

				System.out.print(json);
				// execute server request

				HttpResponse response = httpclient.execute(httppost);

				// Only status 200 counts as success; the response body is not read.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					text = "Score Submission Successful";

				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reached after success or any of the caught exceptions, so connections are released
			// and the handler is signalled in those cases.
			httpclient.getConnectionManager().shutdown();
			handler.sendEmptyMessage(0);
		}
	}

}
