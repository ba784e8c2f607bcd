/*
 * Drives SubmitScore as End opens it and checks two things: what reaches ScoreServer, and what the
 * user sees. That covers the success dialog, the failure toast, no dialog after leaving, the
 * wireless settings when there is no network, and cancel. The request runs on a
 * SubmitScore.RequestThread that posts its reply to the main looper. Tests therefore wait for that
 * thread and then idle the looper. ScoreServer is started before each test and stopped after it.
 */
package com.mirivik.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.sun.net.httpserver.HttpsServer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import quizscores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitScoreTest {
	private HttpsServer server;
	private SubmitScore submit;

	@Before
	public void openFromEnd() throws Exception {
		// received is static, so a submission left over from an earlier test would otherwise
		// satisfy the poll.
		ScoreServer.received.clear();
		server = ScoreServer.start();
		End end = ScreensTest.end();
		end.findViewById(R.id.btnSubmitScore).performClick();
		// SubmitScore is built from the very intent End started, so it gets End's status and total
		// extras.
		submit = Robolectric.buildActivity(SubmitScore.class,
				shadowOf(end).getNextStartedActivity()).setup().get();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void submitPostsScoreThenOkReturnsToEnd() throws Exception {
		((EditText) submit.findViewById(R.id.txtEmail)).setText("ana@example.org");
		((EditText) submit.findViewById(R.id.txtComment)).setText("nice quiz");
		submit.findViewById(R.id.btnSubmit).performClick();

		// poll blocks for up to 20 s while the request is handled on the server's thread. It
		// returns null on timeout, which fails the test.
		JSONObject json = new JSONObject(ScoreServer.received.poll(20, TimeUnit.SECONDS));
		assertEquals("Correct answers 3", json.getString("score"));
		assertEquals("ana@example.org", json.getString("email"));
		// The comment arrives with the prefix "PSC:" added in front of the typed text.
		assertEquals("PSC:nice quiz", json.getString("comment"));

		awaitReply();
		AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Score Submission Successful", shadowOf(success).getMessage().toString());
		success.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertBackToEnd();
	}

	@Test
	public void serverDownIsNotShownAsSuccess() throws Exception {
		// With no server listening the request fails. The progress dialog must then close and the
		// failure toast show, with no success dialog.
		server.stop(0);
		submit.findViewById(R.id.btnSubmit).performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		awaitReply();
		assertFalse(progress.isShowing());
		// The latest dialog is still the progress one, so no other dialog, such as the success
		// dialog, was opened.
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Score Submission Failed", ShadowToast.getTextOfLatestToast());
		assertFalse(submit.isFinishing());
	}

	@Test
	public void leavingDuringSubmitShowsNoDialogAfterwards() throws Exception {
		submit.findViewById(R.id.btnSubmit).performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// The progress dialog is cancelled and the screen is left, so the reply arrives after the
		// user has gone.
		progress.cancel();
		submit.onBackPressed();
		awaitReply();
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void submitWithoutNetworkOpensWirelessSettings() {
		ConnectivityManager manager = (ConnectivityManager) submit
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		submit.findViewById(R.id.btnSubmit).performClick();
		assertEquals("No network Found !", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(submit).getNextStartedActivity().getAction());
	}

	@Test
	public void cancelReturnsToEnd() {
		submit.findViewById(R.id.btnCancel).performClick();
		assertBackToEnd();
	}

	/** Waits for the request thread to end, then runs the reply that it handed to the main looper. */
	private static void awaitReply() throws InterruptedException {
		// Only live threads are listed, so a request thread that has already ended needs no wait.
		// Each join waits at most 20 s.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof SubmitScore.RequestThread) {
				thread.join(20000);
			}
		}
		// The reply the thread posted runs only when the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertBackToEnd() {
		Intent end = shadowOf(submit).getNextStartedActivity();
		assertEquals(End.class.getName(), end.getComponent().getClassName());
		assertEquals("Well Done!", end.getStringExtra("status"));
		assertEquals("Correct answers 3", end.getStringExtra("total"));
		assertTrue(submit.isFinishing());
	}
}
