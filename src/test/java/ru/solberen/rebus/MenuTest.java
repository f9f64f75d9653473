/*
 * Exercises the main menu (Mode 6) by tapping the rectangles of its drawn buttons. It covers the
 * sound and music switches and how they persist over a restart, the About, links and help pages
 * and the web addresses they start, and the tester reset made by caption taps. It also covers
 * adverts on leaving a game and the exit and back keys. TextSpy records the drawn texts so a
 * page's content can be read, and field() reaches the activity's MediaPlayer and SoundPool to
 * check what played.
 */
package ru.solberen.rebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ru.solberen.units.GAMES;

/** The menu's switches, pages and links, the tester reset, adverts and leaving the game. */
@Config(shadows = TextSpy.class)
public class MenuTest extends GameTestBase {
	/**
	 * isPlaying on this player tells whether the menu music runs.
	 */
	private MediaPlayer music() throws Exception { return (MediaPlayer) field("mediaPlayer"); }

	private SoundPool sounds() throws Exception { return (SoundPool) field("Sounds"); }

	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so each check sees the
	 * address started by the tap just made.
	 */
	private String opened() { return shadowOf(activity).getNextStartedActivity().getData().toString(); }

	/**
	 * Per the tests below, twenty caption taps in a row switch the game to tester mode.
	 */
	private void tapCaption(int times) {
		for (int i = 0; i < times; i++) tap(view.aCaption, view.bCaption, view.cCaption, view.dCaption);
	}

	@Test
	public void soundAndMusicSwitchedOffStayOffAfterRestart() throws Exception {
		toMenu(false);
		assertTrue(music().isPlaying());
		// Each tap toggles its switch; turning music off stops the player at once.
		tap(view.aSound, view.bSound, view.cSound, view.dSound);
		tap(view.aMusic, view.bMusic, view.cMusic, view.dMusic);
		assertFalse(music().isPlaying());
		restartToMenu();
		assertFalse(view.O_SoundW);
		assertFalse(view.O_MusicM);
		assertFalse(music().isPlaying());
		shadowOf(sounds()).clearPlayed();
		// With sound off, opening the top five (Mode 2) must play no click.
		tap(view.aBtnTop, view.bBtnTop, view.cBtnTop, view.dBtnTop);
		assertEquals(2, activity.Mode);
		assertFalse(shadowOf(sounds()).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void switchesTurnedBackOnPlayAndAreKept() throws Exception {
		// The switches are saved as strings, "0" meaning off, so this launch starts silent.
		prefs("Champions").edit().putString("OptSound", "0").putString("OptMusic", "0").commit();
		toMenu(false);
		assertFalse(music().isPlaying());
		tap(view.aSound, view.bSound, view.cSound, view.dSound);
		assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.click));
		tap(view.aMusic, view.bMusic, view.cMusic, view.dMusic);
		assertTrue(music().isPlaying());
		restartToMenu();
		assertTrue(view.O_SoundW && view.O_MusicM);
		assertTrue(music().isPlaying());
	}

	@Test
	public void aboutLinksAndHelpOpenTheirAddresses() {
		toMenu(false);
		TextSpy.TEXT.clear();
		tap(view.aBtnAbout, view.bBtnAbout, view.cBtnAbout, view.dBtnAbout);
		assertEquals(3, activity.Mode);
		// While unlicensed, the About page shows the version followed by " Demo".
		assertTrue(TextSpy.TEXT.contains(view.Version_G + " Demo"));
		String shown = null;
		for (String t : TextSpy.TEXT) if (t.contains("/")) shown = t;
		tap(view.aAbLink3, view.bAbLink3, view.cAbLink3, view.dAbLink3);
		assertEquals("http://" + shown, opened());
		tap(view.aBtnTh, view.bBtnTh, view.cBtnTh, view.dBtnTh);
		assertEquals(GAMES.LinkYandex, opened());
		tap(view.aMenuDown, view.bMenuDown, view.cMenuDown, view.dMenuDown);
		tap(view.aBtnLinks, view.bBtnLinks, view.cBtnLinks, view.dBtnLinks);
		assertEquals(7, activity.Mode);
		// Each row holds one link button's left, top, right and bottom; row i must open links[i].
		int[][] b = {{view.aLinkB1, view.bLinkB1, view.cLinkB1, view.dLinkB1}, {view.aLinkB2, view.bLinkB2, view.cLinkB2, view.dLinkB2},
				{view.aLinkB3, view.bLinkB3, view.cLinkB3, view.dLinkB3}, {view.aLinkB4, view.bLinkB4, view.cLinkB4, view.dLinkB4},
				{view.aLinkB5, view.bLinkB5, view.cLinkB5, view.dLinkB5}};
		String[] links = {view.Link1L, view.Link2L, view.Link3L, view.Link4L, view.Link5L};
		for (int i = 0; i < 5; i++) {
			tap(b[i][0], b[i][1], b[i][2], b[i][3]);
			assertEquals(links[i], opened());
		}
		// The five addresses must all differ, so two swapped buttons would be caught.
		assertEquals(5, new java.util.HashSet<String>(java.util.Arrays.asList(links)).size());
		tap(view.aMenuDown, view.bMenuDown, view.cMenuDown, view.dMenuDown);
		assertEquals(6, activity.Mode);
		tap(view.aHelp, view.bHelp, view.cHelp, view.dHelp);
		assertEquals(view.LinkHelp, opened());
	}

	@Test
	public void aboutOpensTheAddressItShowsForEitherLinkAndNoDemoWhenLicensed() {
		toMenu(false);
		buyLicence("Ivan", "secret");
		tap(view.aBtnAbout, view.bBtnAbout, view.cBtnAbout, view.dBtnAbout);
		// N_Link chooses which address the About page shows; values 1 and 2 are each checked after
		// a fresh draw.
		for (byte n = 1; n <= 2; n++) {
			view.N_Link = n;
			TextSpy.TEXT.clear();
			draw();
			assertTrue(TextSpy.TEXT.contains(view.Version_G));
			// Once licensed, no drawn text may contain Demo.
			for (String t : TextSpy.TEXT) assertFalse(t, t.contains("Demo"));
			String shown = null;
			for (String t : TextSpy.TEXT) if (t.contains("/")) shown = t;
			tap(view.aAbLink3, view.bAbLink3, view.cAbLink3, view.dAbLink3);
			assertEquals("http://" + shown, opened());
		}
	}

	@Test
	public void twentyCaptionTapsMakeTesterWhoseStartIsNotCounted() {
		// A saved key is planted so the reset can be seen to clear it.
		prefs("Champions").edit().putString("DiDKey", "ENTERED-KEY").commit();
		toMenu(false);
		buyLicence("Ivan", "secret");
		// Twenty taps reset even a licensed game to tester: LicStat 3, demo on, the key emptied
		// and the player name set to Tester-QA.
		tapCaption(20);
		assertEquals(3, GAMES.LicStat);
		assertTrue(GAMES.Demo);
		assertEquals("", prefs("Champions").getString("DiDKey", "?"));
		assertEquals("Tester-QA", prefs("Champions").getString("WTName", ""));
		// The launch counted one start; after the restart Stat1 is still 1.
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat1);
		restartToMenu();
		GAMES.ServerReadStat();
		assertEquals(1, GAMES.Stat1); // the tester's start writes no launch statistic
	}

	@Test
	public void tapElsewhereRestartsTheCaptionCount() {
		toMenu(false);
		buyLicence("Ivan", "secret");
		tapCaption(19);
		// A tap outside the caption restarts the count, so 19 + 19 taps stay licensed and one more
		// tap reaches 20.
		tap(100, 200); // the roses: no button
		tapCaption(19);
		assertFalse(GAMES.Demo);
		tapCaption(1);
		assertTrue(GAMES.Demo);
	}

	/** Counts the adverts the advert service starts. */
	static class Ads implements IUnityAdsListener {
		/**
		 * Number of adverts started since this listener was registered; only onUnityAdsStart
		 * raises it.
		 */
		int shown;
		public void onUnityAdsReady(String id) { }
		public void onUnityAdsStart(String id) { shown++; }
		public void onUnityAdsFinish(String id, UnityAds.FinishState s) { }
		public void onUnityAdsError(UnityAds.UnityAdsError e, String m) { }
	}

	/** Launches to the menu with slot 1 named and the player's name given. */
	private void menuWithSlot(String name) {
		// A named slot at round 0 makes Play 1 go straight into the game (Mode 1) without the name
		// page; WTName decides tester status.
		prefs("Champions").edit().putString("Play1_Name", "Ivan").putString("Play1_Score", "0")
				.putString("Play1_Kon", "0").putString("WTName", name).commit();
		toMenu(false);
	}

	/** Plays slot 1 and leaves with "Меню": the adverts started. */
	private int advertsOnLeaving() {
		Ads ads = new Ads();
		// The counting listener is registered before the game is played, so only adverts from
		// leaving are counted.
		UnityAds.initialize(activity, "x", ads);
		tap(view.aBtnPlay1, view.bBtnPlay1, view.cBtnPlay1, view.dBtnPlay1);
		assertEquals(1, activity.Mode);
		// Leaving with the upper menu button returns to Mode 6, the moment an advert may start.
		tap(view.aMenuUp, view.bMenuUp, view.cMenuUp, view.dMenuUp);
		assertEquals(6, activity.Mode);
		return ads.shown;
	}

	@Test
	public void leavingUnlicensedGameShowsAdvert() {
		menuWithSlot("Ivan");
		assertEquals(1, advertsOnLeaving());
	}

	@Test
	public void noAdvertForTesterOrLicensedGame() {
		// No advert under the tester name, then none in a fresh licensed activity.
		menuWithSlot("Tester-QA");
		assertEquals(0, advertsOnLeaving());
		// Ends the first activity before menuWithSlot launches the next one.
		controller.pause().stop().destroy();
		menuWithSlot("Ivan");
		buyLicence("Ivan", "secret");
		assertEquals(0, advertsOnLeaving());
	}

	@Test
	public void exitButtonEndsProgram() {
		toMenu(false);
		// exitOf runs the tap and reports the exit the program asked for; the tap hits the centre
		// of the exit button.
		assertEquals("exit 0", exitOf(() -> tap((view.aBtnExit + view.cBtnExit) / 2f, (view.bBtnExit + view.dBtnExit) / 2f)));
	}

	@Test
	public void backKeyIgnoredAndMusicPausesWhenStopped() throws Exception {
		toMenu(false);
		// onKeyDown reports the back key as handled, and dispatching down and up must not finish
		// the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertTrue(music().isPlaying());
		// Pausing and stopping the activity must stop the music.
		controller.pause().stop();
		assertFalse(music().isPlaying());
		// stopped and closed before its first frame, when the settings are not loaded yet
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
	}
}
