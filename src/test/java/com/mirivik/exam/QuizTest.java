/*
 * Drives WwtbmActivity under Robolectric and checks the quiz flow: how options are marked, which
 * sound plays, the five-second step to the next question, the attempt counter, game over and the
 * win. Each test looks up the question on screen in a map built from the same database. That lets
 * it pick a right or wrong option by its text and move the main looper's clock forward by exact
 * amounts.
 */
package com.mirivik.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	private static final int[] OPTIONS = { R.id.btnOptionA, R.id.btnOptionB, R.id.btnOptionC,
			R.id.btnOptionD };
	/**
	 * These are the backgrounds each option shows while it waits for a tap, in the same order as
	 * OPTIONS.
	 */
	private static final int[] RESTING = { R.drawable.btna, R.drawable.btnb, R.drawable.btnc,
			R.drawable.btnd };
	private WwtbmActivity quiz;
	/**
	 * Questions are keyed by their text, so the text shown in txtqs leads to its answer. If two
	 * rows share a text, only the last one is kept.
	 */
	private final Map<String, Question> byText = new HashMap<>();

	@Before
	public void startQuiz() {
		// Stands in for the device's decoder, which tells MediaPlayer how long each sound is.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Context app = RuntimeEnvironment.getApplication();
		quiz = Robolectric.buildActivity(WwtbmActivity.class,
				new Intent(app, WwtbmActivity.class)).setup().get();
		DatabaseAdapter adapter = new DatabaseAdapter(app).open();
		for (Question q : adapter.getQuestion()) {
			byText.put(q.getQs(), q);
		}
		adapter.close();
	}

	@Test
	public void showsFirstQuestionFromDatabase() {
		// The counter runs to 25, so at least 25 distinct question texts must load.
		assertTrue(byText.size() >= 25);
		assertEquals("0/25 Questions attempted", text(R.id.txtrupi));
		Question q = byText.get(text(R.id.txtqs));
		assertEquals(Arrays.asList(q.getOptiona(), q.getOptionb(), q.getOptionc(), q.getOptiond()),
				Arrays.asList(text(OPTIONS[0]), text(OPTIONS[1]), text(OPTIONS[2]), text(OPTIONS[3])));
	}

	@Test
	public void rightAnswerMarksItAndMovesOnAfterFiveSeconds() {
		String first = text(R.id.txtqs);
		Button tapped = option(true);
		tapped.performClick();
		assertEquals(R.drawable.btn_currect, background(tapped));
		// The 500 ms sound length set in startQuiz keeps the player playing when it is checked
		// right after the tap.
		assertTrue(WwtbmActivity.mpright.isPlaying());
		// All four are locked, the tapped one too, so a second tap cannot count twice.
		for (int id : OPTIONS) {
			assertFalse(quiz.findViewById(id).isEnabled());
		}
		// Idling 4900 ms and then 100 ms pins the change of question to exactly 5000 ms after the
		// tap.
		idle(4900);
		assertEquals(first, text(R.id.txtqs));
		idle(100);
		assertEquals("1/25 Questions attempted", text(R.id.txtrupi));
		assertNotEquals(first, text(R.id.txtqs));
		assertResting();
	}

	@Test
	public void wrongAnswerMarksTheRightOptionAndResetsAllFour() {
		Button right = option(true);
		Button tapped = option(false);
		tapped.performClick();
		assertEquals(R.drawable.btn_wrong, background(tapped));
		assertEquals(R.drawable.btn_currect, background(right));
		assertTrue(WwtbmActivity.mpwrong.isPlaying());
		assertFalse(tapped.isEnabled());
		idle(5000);
		assertEquals("1/25 Questions attempted", text(R.id.txtrupi));
		assertResting();
	}

	@Test
	public void fourthWrongAnswerEndsTheGameWithRightAnswersCounted() {
		// One right answer and three wrong ones make four attempts. The next wrong answer is the
		// fourth wrong one and ends the game.
		option(true).performClick();
		idle(5000);
		for (int i = 0; i < 3; i++) {
			option(false).performClick();
			idle(5000);
		}
		assertEquals("4/25 Questions attempted", text(R.id.txtrupi));
		option(false).performClick();
		// End has not started 1900 ms after the final wrong tap and has started by 2000 ms.
		idle(1900);
		assertNull(shadowOf(quiz).getNextStartedActivity());
		idle(100);
		assertEnd("Well Done!", "Correct answers 1");
	}

	@Test
	public void twentyFifthAnswerWinsWithThreeWrongOnTheWay() {
		for (int i = 0; i < 25; i++) {
			// i % 8 == 7 picks wrong answers at zero-based rounds 7, 15 and 23, giving three wrong
			// and 22 right. Three wrong answers therefore do not end the game.
			option(i % 8 != 7).performClick();
			idle(5000);
		}
		assertEnd("You WIN", "U WILL CLEAR ISEET");
	}

	@Test
	public void backOpensEnd() {
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());
		assertEquals(End.class.getName(),
				shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
	}

	private void assertEnd(String status, String total) {
		Intent end = shadowOf(quiz).getNextStartedActivity();
		assertEquals(End.class.getName(), end.getComponent().getClassName());
		assertEquals(status, end.getStringExtra("status"));
		assertEquals(total, end.getStringExtra("total"));
		assertTrue(quiz.isFinishing());
	}

	private void assertResting() {
		for (int i = 0; i < 4; i++) {
			Button b = quiz.findViewById(OPTIONS[i]);
			assertEquals(RESTING[i], background(b));
			assertTrue(b.isEnabled());
		}
	}

	/** An option whose text is, or is not, the answer of the question on screen. */
	private Button option(boolean right) {
		// When right is true, this returns the first option in OPTIONS order whose text equals the
		// answer, ignoring case; when false, the first whose text differs. It throws if no option
		// qualifies, for example when all four options match the answer.
		String ans = byText.get(text(R.id.txtqs)).getAns();
		for (int id : OPTIONS) {
			if (text(id).equalsIgnoreCase(ans) == right) {
				return quiz.findViewById(id);
			}
		}
		throw new AssertionError("no such option");
	}

	private String text(int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private static int background(Button b) {
		// This is the resource id the background drawable was inflated from, which the tests
		// compare with R.drawable ids.
		return shadowOf(b.getBackground()).getCreatedFromResId();
	}

	private static void idle(long millis) {
		// Advances the main looper's clock by millis and runs every message due by then, which
		// fires the activity's delayed steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
