package ru.solberen.rebus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.solberen.server.GameServer;
import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

/** Starts the game as its users run it: Robolectric on a 480x800 screen, the game-server stand-in behind PHPPath. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameTestBase {
	protected GameServer server;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected MainActivity.GraphicsView view;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start();
		newProcess();
		prefs("Champions").edit().putString("PHPPath", server.url()).commit();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	/** GAMES keeps static state, as in one process: here as a new process of a fresh install finds it. */
	protected static void newProcess() {
		GAMES.LicStat = 2; GAMES.LicOnLine = false; GAMES.Demo = true; GAMES.DiDKey = "";
		GAMES.AcOpen = 1; GAMES.AcUser = new GAMES.TDiDUser(); GAMES.AcGameOn = false;
		GAMES.WTState = 0; GAMES.ShowWindows = 2; GAMES.WTAccount = false; GAMES.WTPlaceX = "-1";
		QUIZ0.AcGame = new QUIZ0.TDiDGame();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static android.content.SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Creates the activity and draws the wait screen and the start screen (Mode -1). */
	protected void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.myview2;
		draw();
		draw();
	}

	/** Launches and taps "Full Version" (slow = false) or "Slow Version": the main menu. */
	protected void toMenu(boolean slow) {
		launch();
		tap(240, slow ? 520 : 280);
		draw();
	}

	/** One pass of onDraw, as the view's invalidate() asks for. */
	protected Bitmap draw() {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	protected void tap(float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Taps the middle of rectangle a,b,c,d and draws the next frame. */
	protected Bitmap tap(int a, int b, int c, int d) {
		tap((a + c) / 2f, (b + d) / 2f);
		return draw();
	}

	/** Ends the activity and starts it again, as a new launch in the same process. */
	protected void restart() {
		controller.pause().stop().destroy();
		launch();
	}

	protected void restartToMenu() {
		controller.pause().stop().destroy();
		toMenu(false);
	}

	protected void click(int id) { activity.findViewById(id).performClick(); }

	protected void type(int id, String s) { ((EditText) activity.findViewById(id)).setText(s); }

	protected String text(int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

	/** A private field of the activity (its sound pool, its media player). */
	protected Object field(String name) throws Exception {
		java.lang.reflect.Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(activity);
	}

	/** Makes an account on the stand-in server through the game's own call. */
	protected void account(String nick, String pw) {
		GAMES.PHPPath = server.url();
		GAMES.TDiDUser u = new GAMES.TDiDUser();
		u.Nick = nick; u.Pw = pw;
		GAMES.UsersCreateAc(u);
	}

	/** Star icon, then the form's first button. */
	protected void openForm() {
		tap(view.aAcc, view.bAcc, view.cAcc, view.dAcc);
		click(R.id.buttonA1);
	}

	/** The Log In / Log Out button with these credentials. */
	protected void logIn(String nick, String pw) {
		type(R.id.EditTextA1, nick); type(R.id.EditTextA2, pw);
		click(R.id.buttonexit);
	}

	/**
	 * From the menu, a licensed game the way a player gets one: an account, the price paid into it on the
	 * server (the one payment a test makes), log in on the account form (star icon), the arrows to the DiDs
	 * page, buy the online licence there, and back through the form to the menu.
	 */
	protected void buyLicence(String nick, String pw) {
		account(nick, pw);
		server.setDiDs(nick, GameServer.PRICE);
		openForm();
		logIn(nick, pw);
		click(R.id.buttonA2);
		draw();
		for (int i = 0; i < 2; i++) tap(view.aBtnNe, view.bBtnNe, view.cBtnNe, view.dBtnNe);
		tap(view.aAcDiDs2, view.bAcDiDs2, view.cAcDiDs2, view.dAcDiDs2);
		for (int i = 0; i < 3; i++) tap(view.aBtnPr, view.bBtnPr, view.cBtnPr, view.dBtnPr);
		click(R.id.buttonA1);
		click(R.id.buttonA1);
		draw();
	}

	/** Runs what should end the program; returns "exit N" for the System.exit it reached, or null. */
	protected static String exitOf(Runnable r) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) { }
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try { r.run(); return null; }
		catch (SecurityException e) { return e.getMessage(); }
		finally { System.setSecurityManager(old); }
	}
}
