/*
 * Robolectric tests drive the account form and the account pages through clicks and taps against
 * the test server that GameTestBase starts before each test. They check the shared static state of
 * GAMES and QUIZ0, the stored preferences and the server's own records. Most tests build on one
 * chain: create or log in an account, buy the online licence with buyLicence, then play the
 * account game. Helpers fill the form, create the account, and read the saved game straight from
 * the server with QUIZ0 under the fixed credentials the tests use.
 */
package ru.solberen.rebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.server.GameServer;
import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

/** The account form (layout macc), the account pages (Modes 22-24) and the account game. */
public class AccountTest extends GameTestBase {
	/**
	 * Looks up the string resource named name plus "_1" in the activity's package, so assertions
	 * compare against the text the app shows.
	 */
	private String str(String name) {
		return activity.getString(activity.getResources().getIdentifier(name + "_1", "string", activity.getPackageName()));
	}

	/**
	 * The five EditTexts in order are nick, password, mail, city and country.
	 */
	private void fill(String nick, String pw, String mail, String city, String country) {
		type(R.id.EditTextA1, nick); type(R.id.EditTextA2, pw); type(R.id.EditTextA3, mail);
		type(R.id.EditTextA4, city); type(R.id.EditTextA5, country);
	}

	/**
	 * The fixed mail, city and country all pass the form's checks, so only nick and password
	 * decide the outcome.
	 */
	private void create(String nick, String pw) {
		fill(nick, pw, "ivan@mail.ru", "Moscow", "Russia");
		click(R.id.buttoncreate);
	}

	/**
	 * Reads the game over the network, bypassing the activity; this overwrites QUIZ0.AcGame and
	 * QUIZ0.WTGood.
	 */
	private QUIZ0.TDiDGame serverGame() {
		QUIZ0.UsersReadGameQUIZ("Ivan", "secret", GAMES.AcGameID);
		return QUIZ0.AcGame;
	}

	@Test
	public void createLogOutLogInKeepAndForgetTheLogin() {
		toMenu(false);
		openForm();
		assertEquals(21, activity.Mode);
		// The member count is read from the server when the form opens (Mode 21).
		assertEquals("Members: 0", text(R.id.TextViewA1));
		create("Ivan", "secret");
		assertEquals(str("L_AcCreateY"), text(R.id.TextViewMes));
		assertEquals("Members: 1", text(R.id.TextViewA1));
		assertEquals(2, GAMES.AcOpen);
		click(R.id.buttonexit);
		assertEquals(1, GAMES.AcOpen);
		assertEquals("Log In", text(R.id.buttonexit));
		// The mail field is cleared before logging in, so the later check proves the mail came
		// back from the server.
		type(R.id.EditTextA3, "");
		logIn("Ivan", "secret");
		assertEquals(2, GAMES.AcOpen);
		assertEquals("read from the server", "ivan@mail.ru", text(R.id.EditTextA3));
		click(R.id.buttonsave);
		assertEquals("Ivan", prefs("Account").getString("Nick", ""));
		assertEquals("secret", prefs("Account").getString("Pw", ""));
		click(R.id.buttonA1);
		draw();
		assertEquals(6, activity.Mode);

		// Resetting AcUser makes the next launch log in only from the nick and password saved in
		// the "Account" preferences.
		GAMES.AcUser = new GAMES.TDiDUser(); // as a new process
		restart();
		assertEquals("the kept login logs in", 2, GAMES.AcOpen);
		assertEquals("ivan@mail.ru", GAMES.AcUser.EMail);
		// Tap at (240, 280) is "Full Version", the same spot toMenu(false) uses.
		tap(240, 280);
		draw();
		openForm();
		click(R.id.buttondelete);
		assertEquals("", prefs("Account").getString("Nick", "x"));
		restart();
		assertEquals("a forgotten login stays out", 1, GAMES.AcOpen);
	}

	@Test
	public void createChecksEachFieldAndRefusesATakenNick() {
		toMenu(false);
		openForm();
		// Each row breaks one field, and each field has its own message; the last row breaks all
		// of them and expects the nick's message, so the nick is checked first.
		String[][] bad = { // nick, password, mail, city, country: the message
				{"Ivan", "secret", "ivan@mail.ru", "Moscow", "Rus sia", "L_AcWr1"},
				{"Ivan", "secret", "ivan@mail.ru", "Mos cow", "Russia", "L_AcWr2"},
				{"Ivan", "secret", "ivan.mail.ru", "Moscow", "Russia", "L_AcWr3"},
				{"Ivan", "sec", "ivan@mail.ru", "Moscow", "Russia", "L_AcWr4"},
				{"Иван", "secret", "ivan@mail.ru", "Moscow", "Russia", "L_AcWr5"},
				{"I", "x", "x", "x", "x", "L_AcWr5"}}; // all wrong: the nick's message
		for (String[] b : bad) {
			fill(b[0], b[1], b[2], b[3], b[4]);
			click(R.id.buttoncreate);
			assertEquals(b[5], str(b[5]), text(R.id.TextViewMes));
			assertEquals(1, GAMES.AcOpen);
		}
		// A count of "0" shows that none of the refused forms reached the server.
		assertEquals("nothing sent", "0", GAMES.UsersReadKolAc());
		fill("Ivan", "secret", "ivan@mail.ru", "Москва", "Россия");
		click(R.id.buttoncreate);
		assertEquals(str("L_AcCreateY"), text(R.id.TextViewMes));
		// CountryToN maps the Cyrillic country name to "1-007".
		assertEquals("1-007", GAMES.AcUser.Country2);
		click(R.id.buttonexit);
		// Creating the same nick again after logging out must be refused as taken, and the user
		// must stay logged out.
		click(R.id.buttoncreate);
		assertEquals(str("L_AcEstNick"), text(R.id.TextViewMes));
		assertEquals(1, GAMES.AcOpen);
		assertEquals("00.00.0000", GAMES.AcUser.DateR);
	}

	@Test
	public void checkSaRulesPerKind() {
		launch();
		// 21 characters is one over MaxNick and MaxPw (20); 31 is one over MaxCity and MaxCountry
		// (30).
		String long21 = "abcdefghijklmnopqrstu", long31 = long21 + "abcdefghij";
		// The expected codes are 1 for refused, 2 for accepted text containing Cyrillic and 3 for
		// accepted Latin-only text; nick, password and mail refuse Cyrillic.
		Object[][] cases = { // text, kind (1 nick, 2 city, 3 password, 4 mail, 5 country), result
				{"Ivan_99", 1, 3}, {"Иван", 1, 1}, {"I", 1, 1}, {"", 1, 1}, {"Iv an", 1, 1}, {long21, 1, 1},
				{"Москва", 2, 2}, {"Moscow", 2, 3}, {"Санкт-Peterburg", 2, 2}, {long31, 2, 1},
				{"abcd", 3, 3}, {"abc", 3, 1}, {"пароль", 3, 1}, {long21, 3, 1},
				{"a@b.ru", 4, 3}, {"ab.ru", 4, 1}, {"@b.ru", 4, 1}, {"abc@", 4, 1}, {"я@b.ru", 4, 1},
				{"Россия", 5, 2}, {"Russia", 5, 3}, {long31, 5, 1}};
		for (Object[] c : cases)
			assertEquals(c[0] + " as " + c[1], (int) (Integer) c[2], activity.CheckSA((String) c[0], (Integer) c[1]));
		// GoodSymbol2 classes single characters: 2 Cyrillic, 1 Latin letter, 3 "@", 0 space.
		assertEquals(2, activity.GoodSymbol2("Ё"));
		assertEquals(1, activity.GoodSymbol2("z"));
		assertEquals(3, activity.GoodSymbol2("@"));
		assertEquals(0, activity.GoodSymbol2(" "));
	}

	@Test
	public void failedLoginKeepsThePreviousAccount() {
		toMenu(false);
		openForm();
		create("Ivan", "secret");
		click(R.id.buttonexit);
		// An unknown login must show the error and leave every AcUser field from the previous
		// account unchanged.
		logIn("Petr", "secret1");
		assertEquals(str("L_AcEnterErr"), text(R.id.TextViewMes));
		assertEquals(1, GAMES.AcOpen);
		assertEquals("Ivan", GAMES.AcUser.Nick);
		assertEquals("secret", GAMES.AcUser.Pw);
		assertEquals("ivan@mail.ru", GAMES.AcUser.EMail);
		// "abc" is one character under MinPw (4), so the form refuses it before any request is
		// sent.
		logIn("Ivan", "abc");
		assertEquals("a malformed login is not sent", str("L_AcWr6"), text(R.id.TextViewMes));
	}

	@Test
	public void playForTheAccountBoxOnlyWhenLicensed() {
		toMenu(false);
		openForm();
		create("Petr", "secret");
		// Without a licence the account-play box is disabled; it is enabled only after buyLicence
		// for a second account.
		assertFalse(((CheckBox) activity.findViewById(R.id.checkBox1)).isEnabled());
		click(R.id.buttonexit);
		click(R.id.buttonA1);
		draw();
		buyLicence("Ivan", "secret");
		openForm();
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBox1)).isEnabled());
		// Ticking the box switches AcOpen to 3, and unticking it returns to 2.
		click(R.id.checkBox1);
		assertEquals(3, GAMES.AcOpen);
		click(R.id.checkBox1);
		assertEquals(2, GAMES.AcOpen);
	}

	@Test
	public void accountPagesResultsTopTenAndDiDs() {
		toMenu(false);
		openForm();
		create("Ivan", "secret");
		QUIZ0.TDiDGame g = new QUIZ0.TDiDGame();
		g.Best = 95; g.Kon = 2; g.Rating = 1.5; g.Sessions = 1;
		// A game is stored before the pages are opened, so page 22 shows its best score and page
		// 23 its rating.
		QUIZ0.UsersSaveGameQUIZ("Ivan", "secret", GAMES.AcGameID, g); // a game played before
		click(R.id.buttonexit);
		server.setDiDs("Ivan", GameServer.PRICE);
		// The first exit logged out, so this one logs in again and reads the balance the server
		// was just given.
		click(R.id.buttonexit); // logs in again: reads the balance
		click(R.id.buttonA2);
		draw();
		assertEquals(22, activity.Mode);
		assertEquals(95, QUIZ0.AcGame.Best);
		assertEquals(1, QUIZ0.AcGame.Place);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		assertEquals(23, activity.Mode);
		assertEquals("Ivan", GAMES.AcTop10[1].Nick);
		assertEquals(1.5, GAMES.AcTop10[1].Rating, 1e-9);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		assertEquals(24, activity.Mode);

		// The first DiDs button copies the nick, "#" and a text to the clipboard, then opens
		// GAMES.LinkYandex.
		tap(view.aAcDiDs1, view.bAcDiDs1, view.cAcDiDs1, view.dAcDiDs1);
		assertEquals(str("L_AcClip"), ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Ivan#" + str("L_AcDiDsAdd"), clip.getText().toString());
		assertEquals(GAMES.LinkYandex, shadowOf(activity).getNextStartedActivity().getData().toString());

		// Buying spends the whole balance on the server and locally, and sets the mark at index
		// N_G - 1 of the first licence block.
		tap(view.aAcDiDs2, view.bAcDiDs2, view.cAcDiDs2, view.dAcDiDs2);
		assertTrue(GAMES.LicOnLine);
		assertFalse(GAMES.Demo);
		assertEquals(0, server.getDiDs("Ivan"));
		assertEquals(0, GAMES.AcUser.R04);
		assertEquals('Y', server.getLics("Ivan").charAt(GAMES.N_G - 1));
		tap(view.aBtnAc, view.bBtnAc, view.cBtnAc, view.dBtnAc);
		assertEquals(6, activity.Mode);
	}

	@Test
	public void licenceRefusedWhenTheBalanceIsShort() {
		toMenu(false);
		openForm();
		create("Ivan", "secret");
		click(R.id.buttonexit);
		server.setDiDs("Ivan", GameServer.PRICE);
		click(R.id.buttonexit);
		click(R.id.buttonA2);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		// The server balance is lowered behind the app's back: the purchase must fail and R04 must
		// be refreshed to the lower value.
		server.setDiDs("Ivan", GameServer.PRICE - 1); // spent elsewhere since the login
		tap(view.aAcDiDs2, view.bAcDiDs2, view.cAcDiDs2, view.dAcDiDs2);
		assertFalse(GAMES.LicOnLine);
		assertEquals("balance read again", GameServer.PRICE - 1, GAMES.AcUser.R04);
		assertEquals(GameServer.PRICE - 1, server.getDiDs("Ivan"));
		// With the server back at the price but the app still showing the lower balance, the app
		// refuses without buying, so no mark becomes 'Y'.
		server.setDiDs("Ivan", GameServer.PRICE);
		tap(view.aAcDiDs2, view.bAcDiDs2, view.cAcDiDs2, view.dAcDiDs2);
		assertFalse("the shown balance is short", GAMES.LicOnLine);
		assertEquals(GameServer.PRICE, server.getDiDs("Ivan"));
		assertEquals(-1, server.getLics("Ivan").indexOf('Y'));
	}

	/** Licensed, logged in with the box ticked, back in the menu. */
	private void accountGameReady() {
		toMenu(false);
		buyLicence("Ivan", "secret");
		openForm();
		click(R.id.checkBox1);
		assertEquals(3, GAMES.AcOpen);
		click(R.id.buttonA1);
		draw();
	}

	private void play3() { tap(view.aBtnPlay3, view.bBtnPlay3, view.cBtnPlay3, view.dBtnPlay3); }

	private void menuUp() { tap(view.aMenuUp, view.bMenuUp, view.cMenuUp, view.dMenuUp); }

	private void finishWith(int score) {
		QUIZ0.TDiDGame g = serverGame();
		// Setting KonL to 99 on the server makes play3 resume at rebus 100, the last, with the
		// given score already in place.
		g.KonL = 99; g.Score = score;
		QUIZ0.UsersSaveGameQUIZ("Ivan", "secret", GAMES.AcGameID, g);
		play3();
		assertEquals(100, view.NN);
		tap(view.aNextUp, view.bNextUp, view.cNextUp, view.dNextUp);
	}

	@Test
	public void accountGameStartsSavesResumesAndFinishes() {
		accountGameReady();
		play3();
		assertEquals(1, activity.Mode);
		assertTrue(GAMES.AcGameOn);
		assertEquals(str("L_AcMes3"), ShadowToast.getTextOfLatestToast());
		// Letter buttons are 8 per row: alphabet index i is column i % 8, row i / 8, e.g. the
		// third letter (index 2) is column 2, row 0.
		String abc = "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
		for (char ch : view.Answer2.toCharArray()) {
			int i = abc.indexOf(ch);
			tap(view.aBu[i % 8], view.bBu[i / 8], view.cBu[i % 8], view.dBu[i / 8]);
		}
		assertEquals(1, view.Geld);
		// Leaving the game saves it to the server: one cycle, one rebus solved and score 1.
		menuUp();
		assertEquals(6, activity.Mode);
		QUIZ0.TDiDGame g = serverGame();
		assertEquals(1, g.Kon);
		assertEquals(1, g.KonL);
		assertEquals(1, g.Score);
		play3();
		assertEquals("resumes at the next rebus", 2, view.NN);
		assertEquals(1, view.Geld);
		menuUp();

		// A score of 95 leads to Mode 9 with the account nick as the name; the server must then
		// store best 95, one session, rating 95 and KonL reset to 0.
		finishWith(95);
		assertEquals(9, activity.Mode);
		assertEquals("Ivan", activity.NewName);
		g = serverGame();
		assertEquals(95, g.Best);
		assertEquals(1, g.Sessions);
		assertEquals(95.0, g.Rating, 1e-9);
		assertEquals(0, g.KonL);
		draw();
		assertEquals("1", GAMES.WTPlaceX);
		GAMES.ServerReadTop10((byte) 3);
		assertEquals("Ivan", GAMES.WTNick[1]);
		// First place in the accounts' top ten adds BONUS1 DiDs on the server.
		assertEquals(GameServer.BONUS1, server.getDiDs("Ivan"));
	}

	@Test
	public void accountGameUnder90StaysOutOfTheWorldTop() {
		accountGameReady();
		// A score of 50 stays below the top-ten limit: back to the menu with a toast, the best
		// score still saved and the accounts list still empty.
		finishWith(50);
		assertEquals(6, activity.Mode);
		assertEquals("Недостаточный счёт для попадания в World Top Ten!", ShadowToast.getTextOfLatestToast());
		assertEquals(50, serverGame().Best);
		assertEquals("0", GAMES.ServerReadKols((byte) 3));
	}

	@Test
	public void noConnectOnTheAccountPagesAndGame() {
		accountGameReady();
		// With the server stopped, the count shows "?", the pages still open with the WTGood flags
		// false, and the account game refuses to start.
		server.stop();
		openForm();
		assertEquals("Members: ?", text(R.id.TextViewA1));
		click(R.id.buttonA2);
		draw();
		assertEquals(22, activity.Mode);
		assertFalse(QUIZ0.WTGood);
		tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		assertEquals(23, activity.Mode);
		assertFalse(GAMES.WTGood);
		tap(view.aBtnAc, view.bBtnAc, view.cBtnAc, view.dBtnAc);
		play3();
		assertEquals("No Connect!", ShadowToast.getTextOfLatestToast());
		assertEquals(6, activity.Mode);
		assertFalse(GAMES.AcGameOn);
	}
}
