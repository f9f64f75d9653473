/*
 * Covers the launch: the wait and start screens drawn on the first two frames, the settings,
 * server state and statistics loaded at start, and the Full and Slow choices. It also covers the
 * error page on a too small screen and the payment banner. The view is drawn onto fresh bitmaps,
 * and the texts are read back from Robolectric's canvas shadow, so only text drawn straight on
 * that canvas is seen.
 */
package ru.solberen.rebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import ru.solberen.server.GameServer;
import ru.solberen.units.GAMES;

/** The start, Full or Slow version, the licence banner. */
public class StartTest extends GameTestBase {

	/** One onDraw pass; the texts it drew straight on the screen. */
	private List<String> drawTexts() {
		// A bitmap the size of the view gets one draw pass; ShadowCanvas keeps the history of
		// texts drawn on it.
		Canvas c = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(c);
		ShadowCanvas s = shadowOf(c);
		List<String> t = new ArrayList<>();
		for (int i = 0; i < s.getTextHistoryCount(); i++) t.add(s.getDrawnTextEvent(i).text);
		return t;
	}

	/** As launch(), returning the texts of the wait screen and of the start screen. */
	private List<List<String>> start() {
		// Built here rather than through launch() so the texts of each of the first two frames can
		// be captured.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.myview2;
		// The first frame is the wait screen and the second the start screen; List.of keeps that
		// order.
		return List.of(drawTexts(), drawTexts());
	}

	@Test
	public void startShowsWaitThenStartScreenAndLoadsEverything() {
		account("ivan", "pass1");
		server.setDiDs("ivan", 7);
		prefs("Account").edit().putString("Nick", "ivan").putString("Pw", "pass1").commit();
		prefs("Champions").edit().putString("Play1_Name", "Вася").putString("Play1_Kon", "4").putString("Play1_Score", "3").commit();

		List<List<String>> t = start();
		assertEquals(List.of("Please Wait..."), t.get(0));
		assertEquals(List.of("Full Version", "Slow Version", "Игра больше не является freeware!", "Кликните сюда!"), t.get(1));
		// Mode -1 is the start screen, before Full or Slow is chosen.
		assertEquals(-1, activity.Mode);
		assertEquals("Вася", view.Players[1][1]);      // saved settings
		assertEquals(4, view.Kon[1]);
		assertEquals("1", prefs("Champions").getString("OWasRun", ""));
		assertTrue(GAMES.ShowAdv);                        // advert switch, price, demo status
		assertEquals(GameServer.PRICE, GAMES.Price);
		assertEquals(3, GAMES.LicStat);
		assertTrue(GAMES.Demo);
		// The login saved in the Account preferences is opened at start: AcOpen 2, on disk, with
		// the 7 DiDs set on the server.
		assertEquals(2, GAMES.AcOpen);                    // the saved account logged in
		assertTrue(GAMES.AcIsOnDisk);
		assertEquals(7, GAMES.AcUser.R04);
		assertFalse(GAMES.LicOnLine);
		GAMES.ServerReadStat();                           // one launch, a first one
		assertEquals(1, GAMES.Stat1);
		assertEquals(1, GAMES.Stat2);
	}

	@Test
	public void launchStatisticCountsFirstLaunchOnceAndSkipsTester() {
		launch();
		// A second launch adds to Stat1 but not to Stat2, and a launch under the tester name adds
		// nothing.
		restart();
		GAMES.ServerReadStat();
		assertEquals(2, GAMES.Stat1);
		assertEquals(1, GAMES.Stat2);
		controller.pause().stop().destroy();
		prefs("Champions").edit().putString("WTName", "Tester-QA").commit();
		launch();
		GAMES.ServerReadStat();
		assertEquals(2, GAMES.Stat1);
	}

	@Test
	public void fullAndSlowOpenTheMenuSlowWithoutPictures() {
		toMenu(false);
		assertEquals(6, activity.Mode);
		assertFalse(view.Slow);
		assertNotNull(view.BMRoses);
		assertNotNull(view.BMSvitok);
		controller.pause().stop().destroy();
		// Slow Version loads none of the decorative bitmaps, which stay null.
		toMenu(true);
		assertEquals(6, activity.Mode);
		assertTrue(view.Slow);
		assertNull(view.BMRoses);
		assertNull(view.BMRosaL);
		assertNull(view.BMSvitok);
		assertNull(view.BMRamka1R);
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void smallScreenShowsErrorPageWhoseOkExits() {
		launch();
		// On 320x480 the Full Version tap leads to Mode 0, whose OK button exits with status 0.
		tap(160, 168); // Full Version
		draw();
		assertEquals(0, activity.Mode);
		assertEquals("exit 0", exitOf(() -> tap(view.xBtnEr, view.yBtnEr, view.xBtnEr + 190, view.yBtnEr + 29)));
	}

	@Test
	public void bannerOpensPaymentLinkOnlyWhenUnlicensed() {
		launch();
		// While unlicensed, the banner starts the payment address; the tap at 240,280 and the draw
		// then enter the menu.
		tap(240, 120); // the red banner: 8..22% of the height
		assertEquals(GAMES.LinkPay, shadowOf(activity).getNextStartedActivity().getData().toString());
		tap(240, 280);
		draw();
		buyLicence("Ivan", "secret");
		prefs("Account").edit().putString("Nick", "Ivan").putString("Pw", "secret").commit();
		controller.pause().stop().destroy();
		// In a new process with the licensed login saved, the start screen shows License: Online,
		// and the banner starts nothing and stays on Mode -1.
		newProcess();
		assertTrue(start().get(1).contains("License: Online"));
		tap(240, 120);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(-1, activity.Mode);
	}
}
