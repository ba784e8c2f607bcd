/*
 * Checks the screens around the quiz. Welcome must open WwtbmActivity after three seconds and
 * finish. End must show the status passed to it and ignore back. Its three buttons must lead to
 * the quiz, to SubmitScore with the same extras, or close it. End is built from an intent carrying
 * the extras the quiz sends.
 */
package com.mirivik.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void welcomeOpensQuizAfterThreeSeconds() {
		Welcome welcome = Robolectric.setupActivity(Welcome.class);
		// Idling 2900 ms and then 100 ms places the start of the quiz at exactly 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(WwtbmActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void endShowsStatusAndPlayAgainOpensQuiz() {
		End end = end();
		assertEquals("Well Done!", ((TextView) end.findViewById(R.id.txtStatus)).getText().toString());
		assertEquals("Powered by Corvin", ((TextView) end.findViewById(R.id.txtcopy)).getText().toString());
		// Back is ignored on End, so the activity keeps running.
		end.onBackPressed();
		assertFalse(end.isFinishing());
		end.findViewById(R.id.btnPlayAgain).performClick();
		assertEquals(WwtbmActivity.class.getName(),
				shadowOf(end).getNextStartedActivity().getComponent().getClassName());
		assertTrue(end.isFinishing());
	}

	@Test
	public void endSubmitScoreHandsOnStatusAndTotal() {
		End end = end();
		end.findViewById(R.id.btnSubmitScore).performClick();
		Intent next = shadowOf(end).getNextStartedActivity();
		assertEquals(SubmitScore.class.getName(), next.getComponent().getClassName());
		assertEquals("Well Done!", next.getStringExtra("status"));
		assertEquals("Correct answers 3", next.getStringExtra("total"));
	}

	@Test
	public void endQuitStopsWrongSoundAndCloses() {
		// A 5000 ms sound length keeps mpwrong playing until Quit, so the assertion shows that
		// Quit stopped it rather than the sound running out.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		// Setting up the quiz creates the static mpwrong player that the next line starts.
		Robolectric.setupActivity(WwtbmActivity.class);
		WwtbmActivity.mpwrong.start();
		End end = end();
		end.findViewById(R.id.btnQuit).performClick();
		assertFalse(WwtbmActivity.mpwrong.isPlaying());
		assertTrue(end.isFinishing());
	}

	/** End as the quiz opens it after the 4th wrong answer. */
	static End end() {
		// The extras use the keys "total" and "status", which End hands on unchanged to
		// SubmitScore.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), End.class)
				.putExtra("total", "Correct answers 3").putExtra("status", "Well Done!");
		return Robolectric.buildActivity(End.class, intent).setup().get();
	}
}
