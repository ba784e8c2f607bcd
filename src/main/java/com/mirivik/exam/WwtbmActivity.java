/*
 * Runs a 25-question multiple-choice quiz on one screen and ends by opening the End activity.
 * onCreate reads all questions from the database, shuffles them, shows the first one through kbc,
 * and wires four answer buttons. Each tap checks the button text against the stored answer,
 * colours the buttons, plays a sound, raises level, and then posts a delayed step on handler. That
 * step either loads the next question through kbc or, once too many answers are wrong, opens End.
 * level, index, ok and counter are shared by all four click handlers and by kbc, so every change
 * to one must keep them in step.
 */
package com.mirivik.exam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class WwtbmActivity extends Activity {
	TextView txtcopy;
	TextView txtqs;
	TextView txtrupi;
	ArrayList<Question> qss;
	Button btnOptionA, btnOptionB, btnOptionC, btnOptionD;
	/**
	 * Used only during onCreate: createDataBase and openDataBase run before the adapter reads, and
	 * the helper is closed once the list is in memory.
	 */
	DatabaseOpenHelper dbHelper;
	DatabaseAdapter dbAdapter;
	ArrayList<Question> questions;
	/**
	 * Number of questions answered so far, right or wrong, from 0 to 25. kbc uses it both as the
	 * position to load and as the shown progress count.
	 */
	Integer level = 0;
	/** Counts right answers. The 4th wrong answer sends it to End as "Correct answers n". */
	Integer ok = 0;
	/**
	 * Kept equal to level: kbc adds one for every level from 1 to 24. The click handlers read the
	 * expected answer at this position, so it must move in step with level.
	 */
	Integer index = 0;
	/**
	 * Wrong answers after which the quiz went on. The handlers allow a wrong answer to continue
	 * only while this is at most 2, so it ends at 3 when the game stops.
	 */
	Integer counter = 0;
	/**
	 * Created in onCreate on the main thread. Every delayed step is posted here, which is what
	 * lets onBackPressed drop them all with one call.
	 */
	Handler handler;
	/**
	 * Only read at level 25, where it becomes the "total" extra sent to End.
	 */
	String rs;
	TextView txtTime;
	TextView txtTimeup;
	Boolean answer;
	/**
	 * Set to "Correct answers n", where n is level when the question loads, so it counts answered
	 * questions rather than right ones. End gets ok, the right answers, instead.
	 */
	String min;
	String status;
	/**
	 * Static, so every instance of this activity shares them; each onCreate replaces them with new
	 * players.
	 */
	public static MediaPlayer mpright = null;
	public static MediaPlayer mpwrong = null;
	public static MediaPlayer mpnewqs = null;
    
 	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Must come before any findViewById call below, or those lookups find no views.
		setContentView(R.layout.main);

  	
 		   // Any exception during setup lands in the empty catch at the end, so the activity stays
 		   // open with whatever was set up before the failure.
 		   try{
		         AdView mAdView = (AdView) findViewById(R.id.adView);
		    	    AdRequest adRequest = new AdRequest.Builder().build();
		    	        mAdView.loadAd(adRequest);

 			 
			dbHelper = new DatabaseOpenHelper(this);
			// The database is created before it is opened; openDataBase relies on it being in
			// place.
			dbHelper.createDataBase();
			dbHelper.openDataBase();
			dbAdapter = new DatabaseAdapter(this); 
			txtcopy = (TextView) findViewById(R.id.txtcopy);
			// All Buttons
			btnOptionA = (Button) findViewById(R.id.btnOptionA);
			btnOptionB = (Button) findViewById(R.id.btnOptionB);
			btnOptionC = (Button) findViewById(R.id.btnOptionC);
			btnOptionD = (Button) findViewById(R.id.btnOptionD);

			// All TextViews
			txtqs = (TextView) findViewById(R.id.txtqs);
			txtrupi = (TextView) findViewById(R.id.txtrupi);

			// This local list, not the field of the same name, is captured by all four click
			// handlers and their delayed callbacks.
			final ArrayList<Question> questions;

			dbAdapter.open();

			// The field gets a new empty list; the quiz itself reads only the local list filled on
			// the next line.
			this.questions = new ArrayList<Question>();
			questions = dbAdapter.getQuestion();
			dbAdapter.close();
			// Both handles are closed here because the whole question set is now in memory;
			// nothing later reads the database.
			dbHelper.close();
			// Shuffling gives a new order each time the quiz starts. After this, list position n
			// is the question shown at level n, so the list needs at least 25 entries for
			// positions 0 to 24.
			Collections.shuffle(questions);
			// Shows the first question while level is still 0.
			kbc(questions, level);
			handler = new Handler();

			// Created after the first question is shown; the players are used only once a button
			// is tapped.
			mpright = MediaPlayer.create(this, R.raw.right);
			mpwrong = MediaPlayer.create(this, R.raw.wrong); 

			// Button Option A Code Is Here .......
			btnOptionA.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// All four options, the tapped one too, are locked while the result shows, so
					// a second answer cannot be given during the delay.
					btnOptionA.setEnabled(false);
					btnOptionB.setEnabled(false);
					btnOptionC.setEnabled(false);
					btnOptionD.setEnabled(false);

					// The button's own text is the answer given, because the stored answer holds
					// option text, not a letter.
					String btn = btnOptionA.getText().toString();

					// index was set by the last kbc call, so it still points at the question on
					// screen. The comparison ignores case.
					if (questions.get(index).getAns()
							.equalsIgnoreCase(btn)) {
						// level is raised before the delayed kbc call, so the 5 second callback
						// loads the next position.
						level++;
						// ok counts only right answers and is the number End receives when the
						// game is lost.
						ok++;

						// Only the tapped button changes colour on a right answer, so only it
						// needs resetting later.
						btnOptionA
								.setBackgroundResource(R.drawable.btn_currect);
						btnOptionA.setTextColor(Color.BLACK);
						mpright.start();

						// The next question appears 5 seconds after a right answer; the buttons
						// stay disabled until then.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								btnOptionA.setEnabled(true);
								btnOptionB.setEnabled(true);
								btnOptionC.setEnabled(true);
								btnOptionD.setEnabled(true);
								btnOptionA.setBackgroundResource(R.drawable.btna);
								btnOptionA.setTextColor(Color.BLACK);
								// Loads the question at the new level; at level 25 this ends the
								// game as a win instead.
								kbc(questions, level);
							}
						}, 5 * 1000);

					}

					else {
						// The tapped button turns to the wrong style, and the loop below finds the
						// right one among the other three.
						btnOptionA.setBackgroundResource(R.drawable.btn_wrong);
						btnOptionA.setTextColor(Color.BLACK);
						// A wrong answer also moves level on, so the same question is never asked
						// twice.
						level++;
						mpwrong.start();

						// B, C and D are checked in that order and the first match turns green. If
						// none of them matches, no button is marked right.
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionB.getText().toString())) {

							btnOptionB
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionB.setTextColor(Color.BLACK);
						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionC.getText().toString())) {
							btnOptionC
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionC.setTextColor(Color.BLACK);
						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionD.getText().toString())) {
							btnOptionD
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionD.setTextColor(Color.BLACK);
						}
						
						// Example: counter 0 on the first wrong answer, 0 <= 2, so it becomes 1
						// and play goes on. The fourth wrong answer finds counter 3, fails the
						// check, and takes the else branch that ends the game.
						if(counter<=2 ){
							
							   counter++;
							   // The wait is 5 seconds, the same as after a right answer.
							   handler.postDelayed(new Runnable() {
									public void run() {
										btnOptionA.setEnabled(true);
										btnOptionB.setEnabled(true);
										btnOptionC.setEnabled(true);
										btnOptionD.setEnabled(true);
										
										// Every button is reset here because a wrong answer may
										// have recoloured two of them.
										btnOptionA.setBackgroundResource(R.drawable.btna);
										btnOptionA.setTextColor(Color.BLACK);

										btnOptionB.setBackgroundResource(R.drawable.btnb);
										btnOptionB.setTextColor(Color.BLACK);

										btnOptionC.setBackgroundResource(R.drawable.btnc);
										btnOptionC.setTextColor(Color.BLACK);

										btnOptionD.setBackgroundResource(R.drawable.btnd);
										btnOptionD.setTextColor(Color.BLACK);
										
										// level was raised on the wrong answer, so this shows the
										// next question. If that answer was the 25th, level is 25
										// and kbc ends the game as a win.
										kbc(questions, level);

									}
								}, 5 * 1000);
						}
						else{
						
						// The buttons stay disabled on this path, since the activity closes and no
						// further question loads.
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionB.getText().toString())) {

							btnOptionB
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionB.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionC.getText().toString())) {
							btnOptionC
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionC.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionD.getText().toString())) {
							btnOptionD
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionD.setTextColor(Color.BLACK);
						}

						mpwrong.start(); 
						// After 2 seconds the quiz closes and End opens with the count of right
						// answers and the fixed status "Well Done!".
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								Intent intent = new Intent();
								// The score is ok, the right answers, and not the number of
								// questions answered.
								intent.putExtra("total", "Correct answers " + ok);
								intent.putExtra("status", "Well Done!");
								// finish runs before startActivity, so End opens while this
								// activity is closing and the quiz is not on the back stack.
								finish();
								startActivity(intent.setClass(
										WwtbmActivity.this, End.class));

							}
						}, 2 * 1000);
						}
					}
				}
			});

			// Button Option B Code Here
			btnOptionB.setOnClickListener(new View.OnClickListener() {
 
				@Override
				public void onClick(View v) { 
					// Same flow as the Option A handler, with B as the tapped button and A, C and
					// D searched for the right answer.
					btnOptionA.setEnabled(false);
					btnOptionB.setEnabled(false);
					btnOptionC.setEnabled(false);
					btnOptionD.setEnabled(false);

					String btn = btnOptionB.getText().toString();

					// index still points at the question on screen, because kbc moves it only when
					// the delayed step runs.
					if (questions.get(index).getAns()
							.equalsIgnoreCase(btn)) {
						level++;
						ok++;

						btnOptionB
								.setBackgroundResource(R.drawable.btn_currect);
						btnOptionB.setTextColor(Color.BLACK);
						mpright.start();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								btnOptionA.setEnabled(true);
								btnOptionB.setEnabled(true);
								btnOptionC.setEnabled(true);
								btnOptionD.setEnabled(true);
								// Only B was recoloured on a right answer, so only its own default
								// look is restored.
								btnOptionB.setBackgroundResource(R.drawable.btnb);
								btnOptionB.setTextColor(Color.BLACK);
								kbc(questions, level);
 							}
						}, 5 * 1000);

					}

					else {
						btnOptionB.setBackgroundResource(R.drawable.btn_wrong);
						btnOptionB.setTextColor(Color.BLACK);
						level++;
						mpwrong.start();

						// A, C and D are tried in that order; the first match turns green and the
						// rest are skipped.
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionA.getText().toString())) {

							btnOptionA
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionA.setTextColor(Color.BLACK);
						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionC.getText().toString())) {
							btnOptionC
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionC.setTextColor(Color.BLACK);
						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionD.getText().toString())) {
							btnOptionD
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionD.setTextColor(Color.BLACK);
						}
						// Same limit as in the other handlers, because counter is shared: wrong
						// answers given on any button count together.
						if(counter<=2 ){
							   counter++;
							   handler.postDelayed(new Runnable() {
									public void run() {
										btnOptionA.setEnabled(true);
										btnOptionB.setEnabled(true);
										btnOptionC.setEnabled(true);
										btnOptionD.setEnabled(true);
										
										btnOptionA.setBackgroundResource(R.drawable.btna);
										btnOptionA.setTextColor(Color.BLACK);

										btnOptionB.setBackgroundResource(R.drawable.btnb);
										btnOptionB.setTextColor(Color.BLACK);

										btnOptionC.setBackgroundResource(R.drawable.btnc);
										btnOptionC.setTextColor(Color.BLACK);

										btnOptionD.setBackgroundResource(R.drawable.btnd);
										btnOptionD.setTextColor(Color.BLACK);
										
										// Loads the next position, or ends the game as a win when
										// level has reached 25.
										kbc(questions, level);

									}
								}, 5 * 1000);
						}
						
 						else{
						
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionA.getText().toString())) {

							btnOptionA
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionA.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionC.getText().toString())) {
							btnOptionC
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionC.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionD.getText().toString())) {
							btnOptionD
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionD.setTextColor(Color.BLACK);
						}

						mpwrong.start(); 
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								// The score sent is ok, the right answers counted across all
								// buttons.
								intent.putExtra("total", "Correct answers " + ok);
								intent.putExtra("status", "Well Done!");
								finish();
								startActivity(intent.setClass(WwtbmActivity.this,
										End.class));

							}
						}, 2 * 1000);
					}
				}}
			});

			// Button Option C Code Here
			btnOptionC.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Same flow as the Option A handler, with C as the tapped button and A, B and
					// D searched for the right answer.
					btnOptionA.setEnabled(false);
					btnOptionB.setEnabled(false);
					btnOptionC.setEnabled(false);
					btnOptionD.setEnabled(false);

					String btn = btnOptionC.getText().toString();

					// The expected answer is read at index, which stays put until the next kbc
					// call.
					if (questions.get(index).getAns()
							.equalsIgnoreCase(btn)) {
						level++;
						ok++;

						btnOptionC
								.setBackgroundResource(R.drawable.btn_currect);
						btnOptionC.setTextColor(Color.BLACK);
						mpright.start();

						handler.postDelayed(new Runnable() {
							public void run() {
								btnOptionA.setEnabled(true);
								btnOptionB.setEnabled(true);
								btnOptionC.setEnabled(true);
								btnOptionD.setEnabled(true);
								
								// Restores only C's look, since no other button changed on a right
								// answer.
								btnOptionC.setBackgroundResource(R.drawable.btnc);
								btnOptionC.setTextColor(Color.BLACK);
								
 								kbc(questions, level);

							}
						}, 5 * 1000);

					}

					else {
						btnOptionC.setBackgroundResource(R.drawable.btn_wrong);
						btnOptionC.setTextColor(Color.BLACK);
						level++;
						mpwrong.start();

						// A, B and D are tried in that order; if none matches, no button is marked
						// right.
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionA.getText().toString())) {

							btnOptionA
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionA.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionB.getText().toString())) {
							btnOptionB
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionB.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionD.getText().toString())) {
							btnOptionD
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionD.setTextColor(Color.BLACK);
						}
						
						// counter is shared with the other handlers, so the fourth wrong answer
						// overall ends the game whichever button it came from.
						if(counter<=2 ){
							   counter++;
							   handler.postDelayed(new Runnable() {
									public void run() {
										btnOptionA.setEnabled(true);
										btnOptionB.setEnabled(true);
										btnOptionC.setEnabled(true);
										btnOptionD.setEnabled(true);
										
										btnOptionA.setBackgroundResource(R.drawable.btna);
										btnOptionA.setTextColor(Color.BLACK);

										btnOptionB.setBackgroundResource(R.drawable.btnb);
										btnOptionB.setTextColor(Color.BLACK);

										btnOptionC.setBackgroundResource(R.drawable.btnc);
										btnOptionC.setTextColor(Color.BLACK);

										btnOptionD.setBackgroundResource(R.drawable.btnd);
										btnOptionD.setTextColor(Color.BLACK);
										
										kbc(questions, level);

									}
								}, 5 * 1000);
						}
 						else{
						
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionA.getText().toString())) {

							btnOptionA
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionA.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionB.getText().toString())) {
							btnOptionB
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionB.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionD.getText().toString())) {
							btnOptionD
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionD.setTextColor(Color.BLACK);
						}

						mpwrong.start();

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								// Sends ok, the right answers, as the score.
								intent.putExtra("total", "Correct answers " + ok);
								intent.putExtra("status", "Well Done!");
								finish();
								startActivity(intent.setClass(WwtbmActivity.this,
										End.class));

							}
						}, 2 * 1000);
					} 
			}}});

			// Button Option D Code Start Here
			btnOptionD.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Same flow as the Option A handler, with D as the tapped button and A, B and
					// C searched for the right answer.
					btnOptionA.setEnabled(false);
					btnOptionB.setEnabled(false);
					btnOptionC.setEnabled(false);
					btnOptionD.setEnabled(false);

					String btn = btnOptionD.getText().toString();

					// index still points at the question on screen, because kbc moves it only when
					// the delayed step runs.
					if (questions.get(index).getAns()
							.equalsIgnoreCase(btn)) {
						level++;
						ok++;
						btnOptionD
								.setBackgroundResource(R.drawable.btn_currect);
						btnOptionD.setTextColor(Color.BLACK);
						mpright.start();

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								btnOptionA.setEnabled(true);
								btnOptionB.setEnabled(true);
								btnOptionC.setEnabled(true);
								btnOptionD.setEnabled(true);

								// Only D was recoloured on a right answer, so only its own default
								// look is restored.
								btnOptionD.setBackgroundResource(R.drawable.btnd);
								btnOptionD.setTextColor(Color.BLACK);

 								kbc(questions, level);

							}
						}, 5 * 1000);

					}

					else {
						btnOptionD.setBackgroundResource(R.drawable.btn_wrong);
						btnOptionD.setTextColor(Color.BLACK);
						level++;
						mpwrong.start();

						// A, B and C are tried in that order, and the first match is marked right.
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionA.getText().toString())) {

							btnOptionA
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionA.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionB.getText().toString())) {
							btnOptionB
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionB.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionC.getText().toString())) {
							btnOptionC
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionC.setTextColor(Color.BLACK);

						}
						// Same limit as in the other handlers, because counter is shared: wrong
						// answers given on any button count together.
						if(counter<=2 ){
							   counter++;
							   handler.postDelayed(new Runnable() {
									public void run() {
										btnOptionA.setEnabled(true);
										btnOptionB.setEnabled(true);
										btnOptionC.setEnabled(true);
										btnOptionD.setEnabled(true);
										
										btnOptionA.setBackgroundResource(R.drawable.btna);
										btnOptionA.setTextColor(Color.BLACK);

										btnOptionB.setBackgroundResource(R.drawable.btnb);
										btnOptionB.setTextColor(Color.BLACK);

										btnOptionC.setBackgroundResource(R.drawable.btnc);
										btnOptionC.setTextColor(Color.BLACK);

										btnOptionD.setBackgroundResource(R.drawable.btnd);
										btnOptionD.setTextColor(Color.BLACK);
										
										// Shows the next question, or ends the game as a win when
										// level has reached 25.
										kbc(questions, level);

									}
								}, 5 * 1000);
						}
 						else{
						
						if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionA.getText().toString())) {

							btnOptionA
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionA.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionB.getText().toString())) {
							btnOptionB
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionB.setTextColor(Color.BLACK);

						}

						else if (questions
								.get(index)
								.getAns()
								.equalsIgnoreCase(
										btnOptionC.getText().toString())) {
							btnOptionC
									.setBackgroundResource(R.drawable.btn_currect);
							btnOptionC.setTextColor(Color.BLACK);

						}

						mpwrong.start(); 
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent();
								// Sends ok, the right answers counted across all buttons, as the
								// score.
								intent.putExtra("total", "Correct answers " + ok);
								intent.putExtra("status", "Well Done!");
								finish();

								startActivity(intent.setClass(WwtbmActivity.this,
										End.class));

							}
						}, 2 * 1000);
					}
				}}
			});

		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {
		// Callbacks posted on handler are not tied to the lifecycle, so a pending question load or
		// End launch still runs while the activity is paused.
		super.onPause();

	}
 
	@Override
	public void onBackPressed() {
 		// Going back ends the quiz at once and opens End with no "total" or "status" extras, so
 		// End gets neither value from this path. Pending answer callbacks are dropped, so they
 		// cannot open End or load a question after this.
 		if (handler != null) {
 			handler.removeCallbacksAndMessages(null);
 		}
 		finish();
		Intent intent = new Intent();
		

		startActivity(intent.setClass(WwtbmActivity.this,
				End.class));

		  

	}

	/**
	 * Copies the question text and four options at position qNo onto the screen. questions.get
	 * throws IndexOutOfBoundsException when the list has qNo or fewer entries.
	 */
	public void loadQuestion(ArrayList<Question> questions, int qNo) {
		
		txtqs.setText(questions.get(qNo).getQs());
		btnOptionA.setText(questions.get(qNo).getOptiona());
		btnOptionB.setText(questions.get(qNo).getOptionb());
		btnOptionC.setText(questions.get(qNo).getOptionc());
		btnOptionD.setText(questions.get(qNo).getOptiond());
  		// The adapter is closed on every load, though it was already closed in onCreate after the
  		// list was read.
  		dbAdapter.close();

	}

	/**
	 * Moves the screen to the given level. For 0 to 24 it sets the progress text and loads the
	 * question at the same position. At 25 it ends the game as a win. Values above 25 do nothing.
	 */
	public void kbc(ArrayList<Question> questions, int level) {

		// Level 0 does not move index, so index starts at 0 alongside level. Example: the first
		// answer makes level 1, kbc adds one to index, and both point at position 1.
		if (level == 0) {
			// rs and min are both set at each level; only rs is read later, at level 25.
			rs = "Correct answers 0";
			min = "Correct answers 0";
			// The progress text shows level as the number answered out of 25.
			txtrupi.setText("0/25 Questions attempted");
 			loadQuestion(questions, 0);
 			
		}

		// The checks are separate ifs, not else-ifs, but the level parameter hides the field and
		// never changes here, so exactly one branch runs for 0 to 25.
		if (level == 1) { 
			// index rises by one per level, so after level n it equals n. This holds only if kbc
			// is called once per level in rising order, which the handlers ensure by raising level
			// by one before each call.
			index++;
			rs = "Correct answers 1";
			min = "Correct answers 1";

			txtrupi.setText("1/25 Questions attempted");
 			
			loadQuestion(questions, 1);
			
		}
		if (level == 2) { 
			index++;
			rs = "Correct answers 2";
			min = "Correct answers 2";
			 
			txtrupi.setText("2/25 Questions attempted");
 			loadQuestion(questions, 2);
 		}

		if (level == 3) {
			index++;
			// The text here differs from the other levels, but rs is overwritten at every later
			// level, so it is never what End receives.
			rs = "Won $300";
			

			min = "Correct answers 3";
			txtrupi.setText("3/25 Questions attempted");
 			loadQuestion(questions, 3);

		}
		if (level == 4) { 
			index++;
			rs = "Correct answers 4";
			min = "Correct answers 4";
			txtrupi.setText("4/25 Questions attempted");
 			loadQuestion(questions, 4);
 		}
		if (level == 5) { 
			index++;
			rs = "Correct answers 5";
			min = "Correct answers 5";
			txtrupi.setText("5/25 Questions attempted");
 			loadQuestion(questions, 5);
		}
		if (level == 6) { 
			index++;
			rs = "Correct answers 6";
			 
			min = "Correct answers 6";
			txtrupi.setText("6/25 Questions attempted");
 			loadQuestion(questions, 6);
		}
		if (level == 7) { 
			index++;
			rs = "Correct answers 7";
			min = "Correct answers 7";
			txtrupi.setText("7/25 Questions attempted");
 			loadQuestion(questions, 7);
 		}
		if (level == 8) { 
			index++;
			rs = "Correct answers 8";
			min = "Correct answers 8"; 
 			txtrupi.setText("8/25 Questions attempted");
 			loadQuestion(questions, 8);
		}
		if (level == 9) { 
			index++;
 			rs = "Correct answers 9";
			min = "Correct answers 9";
			txtrupi.setText("9/25 Questions attempted");
 			loadQuestion(questions, 9);
 		}
		if (level == 10) { 
			index++;
 			rs = "Correct answers 10";

			min = "Correct answers 10";

 			txtrupi.setText("10/25 Questions attempted");
 			loadQuestion(questions, 10);
  		}
		if (level == 11) { 
			index++;
 			rs = "Correct answers 11";
			min = "Correct answers 11";
			txtrupi.setText("11/25 Questions attempted");
 			
 			loadQuestion(questions, 11);
 		}
		if (level == 12) { 
			index++;
 			rs = "Correct answers 12";
			min = "Correct answers 12";
 			txtrupi.setText("12/25 Questions attempted");
  			loadQuestion(questions, 12);
 		}
		if (level == 13) { 
			index++;
 			rs = "Correct answers 13";
 			min = "Correct answers 13";
 			txtrupi.setText("13/25 Questions attempted");
 			loadQuestion(questions, 13);
 		}
		if (level == 14) { 
			index++;
 			rs = "Correct answers 14";
			min = "Correct answers 14";
 			txtrupi.setText("14/25 Questions attempted");
 			loadQuestion(questions, 14);
 		}
		if (level == 15) { 
			index++;
			rs = "Correct answers 15";
			min = "Correct answers 15";
 			txtrupi.setText("15/25 Questions attempted");
 			loadQuestion(questions, 15);
 		}
		if (level == 16) { 
			index++;
			rs = "Correct answers 16";
			min = "Correct answers 16";

			txtrupi.setText("16/25 Questions attempted");
 			loadQuestion(questions, 16);
 		}

		if (level == 17) { 
			index++;
			rs = "Correct answers 17";
			min = "Correct answers 17";
  			txtrupi.setText("17/25 Questions attempted");
  			loadQuestion(questions, 17);
 		}

		if (level == 18) { 
			index++;
 			rs = "Correct answers 18";
			min = "Correct answers 18";
			txtrupi.setText("18/25 Questions attempted");
 			loadQuestion(questions, 18);
 		}
		if (level == 19) { 
			index++;
			rs = "Correct answers 19";
			min = "Correct answers 19";
			txtrupi.setText("19/25 Questions attempted");
 			loadQuestion(questions, 19);
 		}
		if (level == 20) { 
			index++;
			rs = "Correct answers 20";

			min = "Correct answers 20";
			txtrupi.setText("20/25 Questions attempted");
 			loadQuestion(questions, 20);
 		}
		if (level == 21) { 
			index++;
			rs = "Correct answers 21";
			min = "Correct answers 21";

			txtrupi.setText("21/25 Questions attempted");
 			loadQuestion(questions, 21);
 		}
		if (level == 22) { 
			index++;
			rs = "Correct answers 22";
			min = "Correct answers 22";

			txtrupi.setText("22/25 Questions attempted");
 			loadQuestion(questions, 22);
 		}

		if (level == 23) { 
			index++;
			rs = "Correct answers 23";
			min = "Correct answers 23";

			txtrupi.setText("23/25 Questions attempted");
 			loadQuestion(questions, 23);
 		}

		if (level == 24) { 
			index++;
			rs = "Correct answers 24";
			min = "Correct answers 24";

			txtrupi.setText("24/25 Questions attempted");
 			loadQuestion(questions, 24);
 		}

		if (level == 25) { 
			// Level 25 is reached after any 25th answer, right or wrong, as long as the
			// wrong-answer limit was not hit. index is not moved because no question is loaded.
			rs = "U WILL CLEAR ISEET";

 			Intent intent = new Intent();
			// Here the score sent to End is the fixed rs text, not ok.
			intent.putExtra("total", rs);
			intent.putExtra("status", "You WIN");
			// Same order as the game-over path: this activity finishes and End opens in its place.
			finish();
			startActivity(intent.setClass(WwtbmActivity.this, End.class));
 		}
	}
}
