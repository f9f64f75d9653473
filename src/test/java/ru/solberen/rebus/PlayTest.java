/*
 * Plays the game through its drawn screens: naming a new player, typing answers on the 32-letter
 * keyboard, skipping, leaving and resuming a slot, and finishing at rebus 100 into the local top
 * five. It also checks how coordinates scale with the screen size. Player slots are seeded in the
 * Champions preferences as strings, and results are checked both on the view's fields and in those
 * saved preferences. Answers come from the string resources Answer1..Answer100 by name, so the
 * tests follow the resources rather than fixed words.
 */
package ru.solberen.rebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.units.GAMES;

/** New player, solving rebuses, leaving and resuming, finishing, the top five; screen scaling. */
public class PlayTest extends GameTestBase {
	/**
	 * The keys in screen order, eight per row; the letter at index i sits at column i % 8 and row
	 * i / 8.
	 */
	private static final String KEYS = "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";

	/** Saves a player slot as a finished game would have left it. */
	private static void slot(int n, String name, int score, int kon) {
		// Score and round (Kon) are saved as decimal strings, the form the game reads back.
		prefs("Champions").edit().putString("Play" + n + "_Name", name)
				.putString("Play" + n + "_Score", "" + score).putString("Play" + n + "_Kon", "" + kon).commit();
	}

	private String answer(int n) {
		// Looks up string resource Answer<n> by name, throwing if it is absent.
		return activity.getString(activity.getResources().getIdentifier("Answer" + n, "string", activity.getPackageName()));
	}

	/** Taps the letter keys (8 columns, 4 rows: А..Я without Ё). */
	private void type(String word) {
		for (char ch : word.toCharArray()) {
			// Only letters from KEYS may be passed: any other gives -1, and the array lookup below
			// then throws.
			int i = KEYS.indexOf(ch);
			// Example: Ы has index 27, so column 3, row 3.
			tap(view.aBu[i % 8], view.bBu[i / 8], view.cBu[i % 8], view.dBu[i / 8]);
		}
	}

	private void play(int n) {
		if (n == 1) tap(view.aBtnPlay1, view.bBtnPlay1, view.cBtnPlay1, view.dBtnPlay1);
		if (n == 2) tap(view.aBtnPlay2, view.bBtnPlay2, view.cBtnPlay2, view.dBtnPlay2);
		if (n == 3) tap(view.aBtnPlay3, view.bBtnPlay3, view.cBtnPlay3, view.dBtnPlay3);
	}

	private void next() { tap(view.aNextUp, view.bNextUp, view.cNextUp, view.dNextUp); }

	private void menu() { tap(view.aMenuUp, view.bMenuUp, view.cMenuUp, view.dMenuUp); }

	/** On the name layout: first press shows the field, the second takes the name typed. */
	private void name(String typed) {
		// The first press shows the hidden field, the text is set between the presses, and draw()
		// lets the game move on from Mode 5.
		activity.findViewById(R.id.button1).performClick();
		((EditText) activity.findViewById(R.id.EditText)).setText(typed);
		activity.findViewById(R.id.button1).performClick();
		draw();
	}

	@Test
	public void newPlayerNamesSlotAndStartsAtRebusOne() {
		toMenu(false);
		play(1);
		assertEquals(4, activity.Mode);
		EditText edit = activity.findViewById(R.id.EditText);
		// The field stays hidden until the first press, then shows the default name.
		assertEquals(View.INVISIBLE, edit.getVisibility());
		activity.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals("Новичок", edit.getText().toString());
		edit.setText("Ива#н");
		activity.findViewById(R.id.button1).performClick();
		assertEquals(View.INVISIBLE, edit.getVisibility());
		assertEquals(5, activity.Mode);
		draw();
		// Mode 5 lasts until the next frame, which starts rebus 1 with score 0.
		assertEquals(1, activity.Mode);
		assertEquals("Ива_н", view.Players[1][1]);
		assertEquals(1, view.NN);
		assertEquals(0, view.Geld);
	}

	@Test
	public void nameCleaning() {
		toMenu(false);
		play(1);
		// An empty name and a one-letter name both leave the default, and a slot with the default
		// name opens the name layout again.
		name("");
		assertEquals("Новичок", view.Players[1][1]);
		menu();
		play(1); // still the default name: the layout again
		assertEquals(4, activity.Mode);
		name("Я");
		assertEquals("Новичок", view.Players[1][1]);
		menu();
		play(1);
		// Latin letters, digits, -, Ё and ! are kept while the space becomes _; the non-Cyrillic
		// letter ü and # become _ as well.
		name("Ab 1-Ёж!");
		assertEquals("Ab_1-Ёж!", view.Players[1][1]);
		menu();
		play(2);
		name("ü#");
		assertEquals("__", view.Players[2][1]);
	}

	@Test
	public void typedAnswerSolvesRebusAndNextGoesOn() {
		slot(1, "Вася", 0, 0);
		toMenu(false);
		play(1);
		assertEquals(1, activity.Mode);
		// Ы then Backspace checks that the answer buffer Answer1 grows and shrinks by one letter.
		type("Ы");
		assertEquals("Ы", view.Answer1);
		tap(view.aBackSp, view.bBackSp, view.cBackSp, view.dBackSp);
		assertEquals("", view.Answer1);
		// Typing the right answer sets Gotovo and adds one point, with no confirm key.
		type(answer(1));
		assertTrue(view.Gotovo);
		assertEquals(1, view.Geld);
		next();
		assertEquals(2, view.NN);
		assertFalse(view.Gotovo);
		// Next on an unsolved rebus moves on with a toast but adds no point.
		next(); // rebus 2 left unsolved
		assertEquals("Ребус №2 пропущен и остался неразгаданным!", ShadowToast.getTextOfLatestToast());
		assertEquals(3, view.NN);
		assertEquals(1, view.Geld);
		// Stat[1] is 2 here, one solved and one skipped rebus; Stat[2], finished games, is still
		// 0.
		GAMES.ServerReadStat(); // rebuses passed
		assertEquals(2, GAMES.Stat[1]);
		assertEquals(0, GAMES.Stat[2]);
	}

	@Test
	public void keysTypeTheAlphabetElevenLettersAtMost() {
		slot(1, "Вася", 0, 0);
		toMenu(false);
		play(1);
		// Each of the 32 keys is tapped alone and must type its own letter.
		for (int i = 0; i < 32; i++) {
			tap(view.aBu[i % 8], view.bBu[i / 8], view.cBu[i % 8], view.dBu[i / 8]);
			assertEquals(KEYS.substring(i, i + 1), view.Answer1);
			tap(view.aBackSp, view.bBackSp, view.cBackSp, view.dBackSp);
		}
		// Twelve taps give eleven letters, the same limit ResourcesTest sets on answers.
		type("ЫЫЫЫЫЫЫЫЫЫЫЫ");
		assertEquals("ЫЫЫЫЫЫЫЫЫЫЫ", view.Answer1);
	}

	@Test
	public void menuKeepsRoundAndScoreAndPlayResumes() {
		// Kon 9 with score 5 resumes at rebus 10.
		slot(1, "Вася", 5, 9);
		toMenu(false);
		play(1);
		assertEquals(10, view.NN);
		type(answer(10));
		// Leaving after solving saves Kon 10 and Score 6, so resuming starts rebus 11 with 6
		// points.
		menu();
		assertEquals(6, activity.Mode);
		assertEquals("10", prefs("Champions").getString("Play1_Kon", ""));
		assertEquals("6", prefs("Champions").getString("Play1_Score", ""));
		play(1);
		assertEquals(1, activity.Mode);
		assertEquals(11, view.NN);
		assertEquals(6, view.Geld);
	}

	@Test
	public void finishingRebus100EntersTopFiveOnlyWhenLicensed() {
		slot(1, "Вася", 77, 99);
		toMenu(false);
		play(1);
		// Unlicensed, Next at rebus 100 ends in the menu and changes neither the table nor the
		// slot.
		next(); // demo: back to the menu, table as it was
		assertEquals(6, activity.Mode);
		assertEquals("Unknown", prefs("Champions").getString("Cham01_Name", ""));
		assertEquals("99", prefs("Champions").getString("Play1_Kon", ""));
		buyLicence("Ivan", "secret");
		play(1);
		assertEquals(100, view.NN);
		// Licensed, solving rebus 100 makes 78, which takes first place from Unknown; the slot is
		// reset to the default name and round 0.
		type(answer(100));
		next();
		assertEquals(2, activity.Mode);
		assertEquals("Вася", prefs("Champions").getString("Cham01_Name", ""));
		assertEquals("78", prefs("Champions").getString("Cham01_Score", ""));
		assertEquals("Новичок", prefs("Champions").getString("Play1_Name", ""));
		assertEquals("0", prefs("Champions").getString("Play1_Kon", ""));
		GAMES.ServerReadStat(); // games finished
		assertEquals(2, GAMES.Stat[2]);
	}

	private String table() {
		StringBuilder b = new StringBuilder();
		// Joins name and score for places 1 to 5, e.g. "A50 S40 B40 C30 D20".
		for (int i = 1; i <= 5; i++) b.append(view.Cham[i][1]).append(view.Scores[i]).append(' ');
		return b.toString().trim();
	}

	@Test
	public void topFiveInsertion() {
		// A full table from 50 down to 10, saved as strings under Cham01..Cham05.
		String[][] t = {{"A", "50"}, {"B", "40"}, {"C", "30"}, {"D", "20"}, {"E", "10"}};
		for (int i = 0; i < 5; i++)
			prefs("Champions").edit().putString("Cham0" + (i + 1) + "_Name", t[i][0]).putString("Cham0" + (i + 1) + "_Score", t[i][1]).commit();
		// All three slots stand at round 99: S ties B at 40, L's 5 is below the fifth's 10, and T
		// ties D at 20.
		slot(1, "S", 40, 99);
		slot(2, "L", 5, 99);
		slot(3, "T", 20, 99);
		toMenu(false);
		buyLicence("Ivan", "secret");
		play(1);
		// S40 goes above B40, the places below move down one and E10 drops out.
		next(); // a tie goes above, the ones below move down, the fifth drops out
		assertEquals("A50 S40 B40 C30 D20", table());
		tap(view.aMenuDown, view.bMenuDown, view.cMenuDown, view.dMenuDown);
		play(2);
		next(); // below all: no place
		assertEquals(2, activity.Mode);
		assertEquals("A50 S40 B40 C30 D20", table());
		// A slot that earns no place is still reset to the default name.
		assertEquals("Новичок", view.Players[2][1]);
		tap(view.aMenuDown, view.bMenuDown, view.cMenuDown, view.dMenuDown);
		play(3);
		// T20 goes above D20 and D drops out, so a tie at the bottom also enters.
		next(); // equal to the fifth
		assertEquals("A50 S40 B40 C30 T20", table());
		assertEquals("T", prefs("Champions").getString("Cham05_Name", ""));
	}

	@Test
	public void topFiveFromMenuAndBack() {
		toMenu(false);
		tap(view.aBtnTop, view.bBtnTop, view.cBtnTop, view.dBtnTop);
		assertEquals(2, activity.Mode);
		tap(view.aMenuDown, view.bMenuDown, view.cMenuDown, view.dMenuDown);
		assertEquals(6, activity.Mode);
	}

	@Test
	public void scalingOn480x800() {
		toMenu(false);
		// On 480x800 KK is 1, so P and KKLeft return their input unchanged.
		assertEquals(1f, view.KK, 0f);
		assertEquals(5, view.P(5));
		assertEquals(10, view.KKLeft(10, 460));
		// Worked: 336.84 + 1.05 = 337.89, truncated to 337.
		assertEquals(337, view.KKTops(320, 40)); // 320*800/760 + 40*(800/760-1)/2
		assertEquals(10, view.aBtnPlay1);
		// Play 1's rectangle is left 10, top 337, right 470, bottom 377: 40 high at KK 1.
		assertEquals(337, view.bBtnPlay1);
		assertEquals(470, view.cBtnPlay1);
		assertEquals(377, view.dBtnPlay1);
		assertEquals(612, view.bBu[0]);
		assertEquals(780, view.dBu[3]);
		assertEquals(469, view.cBu[7]);
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp-mdpi")
	public void scalingOnLargerScreen() {
		// y 448 is 35% of 1280, inside the Full Version band.
		launch();
		tap(360, 448); // Full Version: 30..40% of the height
		draw();
		assertEquals(6, activity.Mode);
		// KK is 720/480 = 1.5; P(5) = 7.5 comes out as 8, and KKLeft(10, 460) = 15.
		assertEquals(1.5f, view.KK, 0f);
		assertEquals(8, view.P(5));
		assertEquals(15, view.KKLeft(10, 460));
		assertEquals(130, view.KKTops(60, 322));
		assertEquals(15, view.aBtnPlay1);
		assertEquals(542, view.bBtnPlay1);
		assertEquals(705, view.cBtnPlay1);
		assertEquals(602, view.dBtnPlay1);
		assertEquals(646, view.aBu[7]);
		assertEquals(703, view.cBu[7]);
		assertEquals(1246, view.dBu[3]);
	}
}
