/*
 * Tests the world top ten and world statistics pages against the test server held in server.
 * Results are written straight through GAMES server calls to set the scene, then the pages are
 * opened by taps. Each page first draws a clock and talks to the server only on the next frame, so
 * tests draw once before checking. TextSpy's record of drawn texts shows what each page printed,
 * and stopping the server exercises the No Connect paths.
 */
package ru.solberen.rebus;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.server.GameServer;
import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

/** World Top Ten entry and reading, and world statistics. */
@Config(shadows = TextSpy.class)
public class WorldTest extends GameTestBase {
	/** A licensed game in slot 1 resumed at rebus 100 with the score given, finished with "Дальше": the top five. */
	private void finishLicensedGame(int score) {
		// Round 99 in slot 1 with WTName as the world name; Next at rebus 100 then finishes into
		// the top five (Mode 2).
		prefs("Champions").edit().putString("Play1_Name", "Ivan").putString("Play1_Score", "" + score)
				.putString("Play1_Kon", "99").putString("WTName", "Ivan").commit();
		toMenu(false);
		buyLicence("Ivan", "secret");
		tap(view.aBtnPlay1, view.bBtnPlay1, view.cBtnPlay1, view.dBtnPlay1);
		tap(view.aNextUp, view.bNextUp, view.cNextUp, view.dNextUp);
		assertEquals(2, activity.Mode);
	}

	private void tapMenuDown() { tap(view.aMenuDown, view.bMenuDown, view.cMenuDown, view.dMenuDown); }

	@Test
	public void topFiveButtonSendsResultOf90AndShowsPlace() {
		finishLicensedGame(90);
		// A stored 99 above the coming 90 means the sent result must rank second.
		GAMES.ServerWriteRes("Anna", "Russia", "Moscow", "W", 99, "#", "#"); // a better result already there
		tapMenuDown();
		assertEquals(9, activity.Mode);
		// WTPlaceX stays -1 until the next frame sends the result.
		assertEquals("-1", GAMES.WTPlaceX); // the clock first, nothing sent yet
		TextSpy.TEXT.clear();
		draw();
		assertEquals("2", GAMES.WTPlaceX);
		assertTrue(TextSpy.TEXT.contains("Место") && TextSpy.TEXT.contains("2"));
		// Reading the top ten back, index 2 holds the sent name and score.
		GAMES.ServerReadTop10((byte) 2);
		assertEquals("Ivan", GAMES.WTNick[2]);
		assertEquals("90", GAMES.WTScore[2]);
		tapMenuDown();
		assertEquals(6, activity.Mode);
	}

	@Test
	public void scoreBelow90ReturnsToMenuAndSendsNothing() {
		// 89 is one short of the 90 the top-ten page needs: leaving goes straight to the menu, and
		// ServerReadKols reports "0".
		finishLicensedGame(89);
		tapMenuDown();
		assertEquals(6, activity.Mode);
		assertEquals("0", GAMES.ServerReadKols((byte) 2));
	}

	@Test
	public void entryWithoutServerSaysNoConnect() {
		finishLicensedGame(95);
		// With the server stopped the page still opens; the place becomes No Connect, which is
		// also drawn.
		server.stop();
		tapMenuDown();
		TextSpy.TEXT.clear();
		draw();
		assertEquals(9, activity.Mode);
		assertEquals("No Connect", GAMES.WTPlaceX);
		assertTrue(TextSpy.TEXT.contains("No Connect"));
		tapMenuDown();
		assertEquals(6, activity.Mode);
	}

	@Test
	public void accountGameOf90PlacedFirstEarnsBonusDiDs() {
		toMenu(false);
		buyLicence("Vera", "pass1");
		QUIZ0.TDiDGame g = new QUIZ0.TDiDGame();
		// An account game at round 99 with score 92, saved on the server for this account.
		g.Kon = 1; g.KonL = 99; g.Score = 92;
		QUIZ0.UsersSaveGameQUIZ("Vera", "pass1", "quire", g);
		prefs("Account").edit().putString("Nick", "Vera").putString("Pw", "pass1").commit();
		// After the restart with the saved login AcOpen is 3, and the Play 3 button plays the
		// account's game.
		restartToMenu(); // the kept login of a licensed account ticks its game
		assertEquals(3, GAMES.AcOpen);
		tap(view.aBtnPlay3, view.bBtnPlay3, view.cBtnPlay3, view.dBtnPlay3); // the account's game, at rebus 100
		tap(view.aNextUp, view.bNextUp, view.cNextUp, view.dNextUp);
		assertEquals(9, activity.Mode);
		draw();
		// First place on an empty table pays BONUS1 DiDs on the server and in AcUser, announced by
		// a toast.
		assertEquals("1", GAMES.WTPlaceX);
		assertEquals(GameServer.BONUS1, server.getDiDs("Vera"));
		assertEquals(GameServer.BONUS1, GAMES.AcUser.R04);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(GameServer.BONUS1 + " DiDs"));
	}

	@Test
	public void earthShowsCountAndTenBestOfDevicesOrAccounts() {
		toMenu(false);
		GAMES.ServerWriteRes("Anna", "Russia", "Moscow", "W", 95, "#", "#");
		GAMES.ServerWriteRes("Boris", "Russia", "Moscow", "M", 91, "#", "#");
		account("Vera", "pass1");
		// The password is set so the account result can be written, then AcUser is replaced by an
		// empty user so the menu is not logged in.
		GAMES.AcUser.Pw = "pass1";
		GAMES.ServerWriteResAc("Vera", "Russia", "Moscow", "W", 97, "#", "#");
		GAMES.AcUser = new GAMES.TDiDUser();
		TextSpy.TEXT.clear();
		tap(view.aEarth, view.bEarth, view.cEarth, view.dEarth);
		assertEquals(8, activity.Mode);
		// Opening the page (Mode 8) draws only the clock; the count and names come on the next
		// draw.
		assertFalse(TextSpy.TEXT.toString().contains("Всего результатов")); // the clock first
		TextSpy.TEXT.clear();
		draw();
		assertTrue(TextSpy.TEXT.contains("Всего результатов: 2"));
		assertTrue(TextSpy.TEXT.contains("Anna ") && TextSpy.TEXT.contains("95 ") && TextSpy.TEXT.contains("Boris "));
		assertFalse(TextSpy.TEXT.contains("Vera "));
		TextSpy.TEXT.clear();
		// The account button switches to the account table (ShowWindows 3, one result), and the
		// other button goes back to devices (ShowWindows 2).
		tap(view.aReadWTAc, view.bReadWTAc, view.cReadWTAc, view.dReadWTAc);
		assertEquals(3, GAMES.ShowWindows);
		assertTrue(TextSpy.TEXT.contains("Всего результатов: 1"));
		assertTrue(TextSpy.TEXT.contains("Vera ") && TextSpy.TEXT.contains("97 "));
		assertFalse(TextSpy.TEXT.contains("Anna "));
		TextSpy.TEXT.clear();
		tap(view.aReadWTAn, view.bReadWTAn, view.cReadWTAn, view.dReadWTAn);
		assertEquals(2, GAMES.ShowWindows);
		assertTrue(TextSpy.TEXT.contains("Anna "));
		tapMenuDown();
		assertEquals(6, activity.Mode);
	}

	@Test
	public void withoutServerWorldTopAndStatisticsSayNoConnect() {
		toMenu(false);
		server.stop();
		tap(view.aEarth, view.bEarth, view.cEarth, view.dEarth);
		TextSpy.TEXT.clear();
		draw();
		assertTrue(TextSpy.TEXT.contains("No Connect"));
		// Without the server neither page shows counts, and WTNick[1] reads "#".
		assertFalse(TextSpy.TEXT.toString().contains("Всего результатов"));
		assertEquals("#", GAMES.WTNick[1]);
		tapMenuDown();
		tap(view.aStat, view.bStat, view.cStat, view.dStat);
		assertEquals(10, activity.Mode);
		TextSpy.TEXT.clear();
		draw();
		assertTrue(TextSpy.TEXT.contains("No Connect"));
		assertFalse(TextSpy.TEXT.contains("Нравится"));
		// On the statistics page any tap off the Like button returns to the menu.
		tap(240, 600); // any tap off the Like button returns
		assertEquals(6, activity.Mode);
	}

	private void tapLike() { tap(view.aBtnLike, view.bBtnLike, view.cBtnLike, view.dBtnLike); }

	@Test
	public void statisticsShowSixFiguresAndLikeSendsCleanedNameOnce() {
		prefs("Champions").edit().putString("WTName", "Иван Ivan-1").commit();
		toMenu(false); // the launch itself is counted: 1 launch, 1 first launch
		// Indices 1 and 2 come back as Stat[1] (rebuses passed) and Stat[2] (games finished).
		GAMES.ServerWriteStat3(new int[] {0, 7, 2});
		TextSpy.TEXT.clear();
		tap(view.aStat, view.bStat, view.cStat, view.dStat);
		assertEquals(10, activity.Mode);
		assertFalse(TextSpy.TEXT.contains("Запусков игры:")); // the clock first, read on the next pass
		TextSpy.TEXT.clear();
		draw();
		assertEquals(1, GAMES.Stat1);
		assertEquals(1, GAMES.Stat2);
		assertEquals(0, GAMES.Stat3);
		assertEquals("-", GAMES.Stat4);
		assertEquals(7, GAMES.Stat[1]);
		assertEquals(2, GAMES.Stat[2]);
		assertTrue(TextSpy.TEXT.contains("Пройдено ребусов:") && TextSpy.TEXT.contains("7") && TextSpy.TEXT.contains("Нравится"));
		// Two Like taps count one like: Stat3 becomes 1 and OWasLike is saved as "1".
		tapLike();
		tapLike();
		assertEquals(10, activity.Mode);
		assertEquals(1, GAMES.Stat3);
		assertEquals("_____Ivan-1", GAMES.Stat4); // Cyrillic letters and the space cleaned
		assertEquals("1", prefs("Champions").getString("OWasLike", ""));
	}

	@Test
	public void failedLikeKeepsButtonActive() throws Exception {
		prefs("Champions").edit().putString("WTName", "Петя").commit();
		toMenu(false);
		tap(view.aStat, view.bStat, view.cStat, view.dStat);
		draw();
		server.stop();
		// A Like while the server is down leaves OWasLike "0", so the button still works once the
		// server is back and PHPPath points at it.
		tapLike();
		assertEquals("0", prefs("Champions").getString("OWasLike", ""));
		server = GameServer.start();
		GAMES.PHPPath = server.url();
		tapLike();
		assertEquals(1, GAMES.Stat3);
		assertEquals("Новичок", GAMES.Stat4); // a name with no allowed letter is sent as Новичок
	}
}
