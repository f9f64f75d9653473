/*
 * Game-side client for a game server, plus licence-code and bitmap text helpers. Every server call
 * goes through Post, which sends a form POST under PHPPath on a worker thread, waits a bounded
 * time, and leaves the outcome in the shared WTGood and ResultPOST fields for the caller to read
 * straight after. Line- and tab-separated answers are parsed into static fields: statistics,
 * world-top arrays, AcUser, AcTop10. Statistics and world-top calls use whatever script names
 * ReadLinkStat and ReadLinkWT last stored. Calls built by Acc send AcUser's nick and password, so
 * AcUser must already hold a login.
 */
package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * The games' own library: the game server (statistics, world top, accounts, DiDs, licences),
 * the licence code and text drawing. Every server call is an HTTP POST to PHPPath, made on a
 * worker thread that the caller waits for; it sets WTGood and ResultPOST (never null).
 */
public class GAMES {
	// Identity handed in by the game
	public static byte N_G = 0, V_G = 0, X_G = 0;
	public static int L_G = 0, Index = 0;
	/**
	 * Values used by the info.php calls: ReadDemo compares the answer against LicKeyY and LicKeyN,
	 * ReadPay sends KeyNews and ReadShowAdv sends ShowAdvKey.
	 */
	public static String VGT = "", KeyNews = "", ShowAdvKey = "", LicKeyY = "", LicKeyN = "", AcGameID = "";
	public static String LinkYandex = "http://money.solberen.example/donate.html";
	public static String LinkPay = "http://www.solberen.example/progr/pay.html";

	// Server
	public static String PHPPath = "http://games.solberen.example/php/";
	/**
	 * Script names relative to PHPPath; ReadLinkWT and ReadLinkStat replace them only with a
	 * non-empty answer, and Post also takes a full http URL here unchanged.
	 */
	private static String LinkWT = "wt.php", LinkStat = "stat.php";
	/**
	 * Both are overwritten by every Post; UsersCreateAc and UsersReadAc then rewrite ResultPOST
	 * into their own status codes.
	 */
	public static String ResultPOST = "";
	public static boolean WTGood = false;

	// Statistics
	public static int[] Stat = new int[3];
	public static int Stat1, Stat2, Stat3;
	public static String Stat4 = "";

	// World top
	public static byte WTState = 0, ShowWindows = 2;
	public static boolean WTAccount = false;
	public static String WTPlaceX = "-1";
	/**
	 * Eleven slots so places can be indexed 1..10; "#" marks a place with no entry.
	 */
	public static String[] WTPlace = new String[11], WTNick = new String[11], WTScore = new String[11];

	// Accounts
	public static final int MaxNick = 20, MaxPw = 20, MinPw = 4, MaxMail = 50, MaxCity = 30, MaxCountry = 30;
	public static class TDiDUser {
		/**
		 * Country2 defaults to "1-000", the same form CountryToN returns for an unknown country.
		 */
		public String Nick = "", Pw = "", EMail = "", City = "", Country1 = "", Country2 = "1-000", Sex = "M",
				DateR = "00.00.0000", R01 = "", R02 = "", R03 = "";
		public int R04, R05, R06;
	}
	public static class TDiDTop10 {
		public String Nick = "";
		public double Rating;
	}
	public static TDiDUser AcUser = new TDiDUser();
	public static TDiDTop10[] AcTop10 = new TDiDTop10[11];
	/**
	 * The tests expect 1 when logged out, 2 when logged in and 3 with the account-game box ticked.
	 */
	public static byte AcOpen = 1;
	public static boolean AcIsOnDisk = false, AcGameOn = false;

	// Licence and adverts
	public static String imei = "", DiDKey = "";
	public static byte LicStat = 2;
	public static boolean LicOnLine = false, Demo = true, ShowAdv = false;
	public static int Price = 0;

	static {
		// Every slot is filled before any server call, so readers never meet a null entry in
		// AcTop10 or the WT arrays.
		for (int i = 0; i <= 10; i++) { AcTop10[i] = new TDiDTop10(); WTPlace[i] = WTNick[i] = WTScore[i] = "#"; }
	}

	/** POSTs the name/value pairs (plus the game number) to script under PHPPath and waits for the answer. */
	static String Post(String script, String... kv) {
		// The game number always goes first, then the pairs, e.g. N_G 5 and ("a","pay","news","x")
		// give "g=5&a=pay&news=x"; only values are URL-encoded, and a null value is sent as empty.
		final StringBuilder body = new StringBuilder("g=" + N_G);
		try {
			// The i + 1 bound means a trailing name with no value is not sent.
			for (int i = 0; i + 1 < kv.length; i += 2)
				body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1] == null ? "" : kv[i + 1], "UTF-8"));
		} catch (Exception e) { /* UTF-8 is always there */ }
		// For example PHPPath ".../php" and "wt.php" give ".../php/wt.php"; a slash is added only
		// when PHPPath lacks one.
		final String url = script.startsWith("http") ? script : PHPPath + (PHPPath.endsWith("/") ? "" : "/") + script;
		// A one-element array lets the worker hand its answer back; the lock matters because the
		// caller may read it after a join timeout while the worker is still running.
		final String[] answer = new String[1];
		Thread t = new Thread(new Runnable() { public void run() {
			HttpURLConnection c = null;
			try {
				c = (HttpURLConnection) new URL(url).openConnection();
				// Each limit is 3 s, so connect plus read fits within the 7 s the caller waits.
				c.setConnectTimeout(3000);
				c.setReadTimeout(3000);
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream o = c.getOutputStream();
				o.write(body.toString().getBytes("UTF-8"));
				o.close();
				// Any status other than 200 leaves answer null, which the caller reports as WTGood
				// false.
				if (c.getResponseCode() != 200) return;
				InputStream in = c.getInputStream();
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
				in.close();
				// Trimming drops a trailing newline, so exact checks such as equals("1") in
				// ReadShowAdv work.
				synchronized (answer) { answer[0] = b.toString("UTF-8").trim(); }
			} catch (Exception e) { /* no answer */ } finally { if (c != null) c.disconnect(); }
		}});
		t.start();
		// If the worker is not done after 7 s, this call treats it as no answer, and a later
		// answer is ignored; the interrupt flag is restored so the caller can still see it.
		try { t.join(7000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
		// An empty 200 reply still counts as an answer (WTGood true), while a failure gives
		// ResultPOST "".
		synchronized (answer) { WTGood = answer[0] != null; ResultPOST = WTGood ? answer[0] : ""; }
		return ResultPOST;
	}

	/**
	 * Null, blank or non-numeric text gives 0, so ReadPay stores Price 0 when the server does not
	 * answer.
	 */
	private static int Int(String s) {
		try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
	}

	/**
	 * Prepends a=action, nick and pw from AcUser, e.g. Acc("adddids","n","5") sends a, nick, pw, n
	 * in that order.
	 */
	private static String Acc(String a, String... kv) {
		String[] all = new String[kv.length + 6];
		all[0] = "a"; all[1] = a; all[2] = "nick"; all[3] = AcUser.Nick; all[4] = "pw"; all[5] = AcUser.Pw;
		System.arraycopy(kv, 0, all, 6, kv.length);
		return Post("users.php", all);
	}

	// ---------- server parts, adverts, price, freeware status
	public static void ReadLinkWT() { String s = Post("links.php", "part", "wt"); if (WTGood && s.length() > 0) LinkWT = s; }
	public static void ReadLinkStat() { String s = Post("links.php", "part", "stat"); if (WTGood && s.length() > 0) LinkStat = s; }
	/**
	 * True only for an answer of exactly "1" that actually arrived.
	 */
	public static void ReadShowAdv() { ShowAdv = Post("info.php", "a", "adv", "key", ShowAdvKey).equals("1") && WTGood; }
	public static void ReadPay() { Price = Int(Post("info.php", "a", "pay", "news", KeyNews)); }
	/** LicStat: 1 when the server names the game freeware (LicKeyY), 3 when it no longer does (LicKeyN), else 2. */
	public static void ReadDemo() {
		String s = Post("info.php", "a", "demo", "v", VGT, "ky", LicKeyY, "kn", LicKeyN);
		// No answer gives 2; an answer equal to a non-empty LicKeyY gives 1; otherwise equality
		// with LicKeyN gives 3, and anything else gives 2.
		LicStat = (byte) (!WTGood ? 2 : s.equals(LicKeyY) && s.length() > 0 ? 1 : s.equals(LicKeyN) ? 3 : 2);
	}

	// ---------- statistics
	public static void NullStat() { Stat = new int[3]; }
	public static void ServerWriteStat1(int launches, int firstLaunches) {
		Post(LinkStat, "a", "write1", "n1", "" + launches, "n2", "" + firstLaunches);
	}
	public static void ServerWriteStat2(int likes, String name) { Post(LinkStat, "a", "write2", "n", "" + likes, "name", name); }
	public static void ServerWriteStat3(int[] s) { Post(LinkStat, "a", "write3", "s1", "" + s[1], "s2", "" + s[2]); }
	public static void ServerReadStat() {
		// The -1 limit keeps trailing empty lines, so an empty last field still counts toward the
		// six lines needed.
		String[] r = Post(LinkStat, "a", "read").split("\n", -1);
		// A short answer counts as a failure and leaves all earlier statistics unchanged.
		if (!WTGood || r.length < 6) { WTGood = false; return; }
		Stat1 = Int(r[0]); Stat2 = Int(r[1]); Stat3 = Int(r[2]); Stat4 = r[3]; Stat[1] = Int(r[4]); Stat[2] = Int(r[5]);
	}

	// ---------- world top ten: list 2 = devices, 3 = accounts
	public static String ServerWriteRes(String name, String country, String city, String sex, int score, String r1, String r2) {
		return WriteRes("2", name, country, city, sex, score, r1, r2);
	}
	public static String ServerWriteResAc(String name, String country, String city, String sex, int score, String r1, String r2) {
		return WriteRes("3", name, country, city, sex, score, r1, r2);
	}
	/**
	 * Only list 3 (accounts) sends AcUser's password; the result is the server answer, or "-1"
	 * when there is none.
	 */
	private static String WriteRes(String list, String name, String country, String city, String sex, int score, String r1, String r2) {
		String s = Post(LinkWT, "a", "write", "list", list, "nick", name, "pw", list.equals("3") ? AcUser.Pw : "",
				"country", country, "city", city, "sex", sex, "score", "" + score, "r1", r1, "r2", r2);
		return WTGood ? s : "-1";
	}
	public static String ServerReadKols(byte list) { return Post(LinkWT, "a", "kols", "list", "" + list); }
	public static void ServerReadTop10(byte list) {
		// Each line is place, nick and score, separated by tabs.
		String[] r = Post(LinkWT, "a", "top10", "list", "" + list).split("\n");
		for (int i = 1; i <= 10; i++) {
			// Every slot is rewritten, so a two-line answer fills places 1 and 2 and sets 3..10 to
			// "#" instead of keeping old names.
			String[] f = WTGood && i <= r.length ? r[i - 1].split("\t") : new String[0];
			boolean ok = f.length >= 3;
			WTPlace[i] = ok ? f[0] : "#"; WTNick[i] = ok ? f[1] : "#"; WTScore[i] = ok ? f[2] : "#";
		}
	}

	// ---------- accounts
	public static void UsersCreateAc(TDiDUser u) {
		Post("users.php", "a", "create", "nick", u.Nick, "pw", u.Pw, "mail", u.EMail, "city", u.City, "c1", u.Country1,
				"c2", u.Country2, "sex", u.Sex, "date", u.DateR, "r01", u.R01, "r02", u.R02, "r03", u.R03,
				"r05", "" + u.R05, "r06", "" + u.R06);
		// Any answer other than "0" or "1", or no answer, becomes "2"; R04 is not sent.
		if (!WTGood || !(ResultPOST.equals("0") || ResultPOST.equals("1"))) ResultPOST = "2";
	}
	/** ResultPOST "0" and AcUser filled when nick and password fit an account. */
	public static void UsersReadAc(String nick, String pw) {
		String[] r = Post("users.php", "a", "read", "nick", nick, "pw", pw).split("\n", -1);
		// Without an answer the split of "" yields one empty line, so ResultPOST becomes "".
		ResultPOST = r[0];
		// A "0" with fewer than 13 lines is turned into "1", and AcUser is changed only by a full
		// record, so a failed login keeps the previous account.
		if (!ResultPOST.equals("0") || r.length < 13) { if (ResultPOST.equals("0")) ResultPOST = "1"; return; }
		AcUser.Nick = nick; AcUser.Pw = pw; AcUser.EMail = r[1]; AcUser.City = r[2]; AcUser.Country1 = r[3];
		AcUser.Country2 = r[4]; AcUser.Sex = r[5]; AcUser.DateR = r[6]; AcUser.R01 = r[7]; AcUser.R02 = r[8];
		AcUser.R03 = r[9]; AcUser.R04 = Int(r[10]); AcUser.R05 = Int(r[11]); AcUser.R06 = Int(r[12]);
	}
	public static String UsersReadKolAc() { return Post("users.php", "a", "kol"); }
	/**
	 * The result is left in ResultPOST and WTGood; nothing here parses it.
	 */
	public static void UsersReadDiDs() { Acc("dids"); }
	public static void UsersSaveDiDs(int add) { Acc("adddids", "n", "" + add); }
	/** The 80 Y/N licence marks of the account, one a game number, of games 1..80 (first) or 81..160. */
	public static String UsersReadLics(boolean first) { return Acc("lics", "block", first ? "1" : "2"); }
	public static void UsersSaveLics(String marks, boolean first) { Acc("savelics", "block", first ? "1" : "2", "l", marks); }
	public static boolean IsOnLineLic(byte game, boolean first) {
		String l = UsersReadLics(first);
		// Game 85 with first false gives i = 5, so the mark is read at charAt(4).
		int i = first ? game : game - 80;
		return WTGood && i >= 1 && l.length() >= 80 && l.charAt(i - 1) == 'Y';
	}
	public static String UsersReadPlace(double rating, String gameID) {
		return Post("users.php", "a", "place", "id", gameID, "rating", "" + rating);
	}
	public static void UsersReadTop10(String gameID) {
		String[] r = Post("users.php", "a", "top10", "id", gameID).split("\n");
		for (int i = 1; i <= 10; i++) {
			String[] f = WTGood && i <= r.length ? r[i - 1].split("\t") : new String[0];
			AcTop10[i] = new TDiDTop10();
			// Each slot gets a fresh object, so a missing line leaves an empty nick and rating 0,
			// and a bad rating keeps the nick with 0.
			if (f.length >= 3) { AcTop10[i].Nick = f[1]; try { AcTop10[i].Rating = Double.parseDouble(f[2]); } catch (Exception e) { } }
		}
	}
	/** A new cycle started: the rating stays the account's result per started cycle (kon cycles now). */
	public static double AcRatingDown(double rating, int kon, double started, double base, double scale) {
		// Rating 2, kon 4, started 1, base 0, scale 1 gives (2*3 + 1*0/1)/4 = 1.5; kon of 0 or
		// less gives 0.
		return kon <= 0 ? 0 : (rating * (kon - started) + started * base / scale) / kon;
	}
	/** The current cycle scored res: its share (res-base)/scale is added to the result per cycle. */
	public static double AcRatingUp(double rating, int kon, double res, double base, double scale) {
		// Rating 1.5, kon 4, res 95, base 90, scale 10 gives 1.5 + 5/10/4 = 1.625; kon of 0 or
		// less returns the rating unchanged.
		return kon <= 0 ? rating : rating + (res - base) / scale / kon;
	}
	/**
	 * Locale.US keeps a dot as the decimal sign on any device, e.g. 1.5 gives "1.50".
	 */
	public static String PlusZero2(double d) { return String.format(Locale.US, "%.2f", d); }
	public static String CountryToN(String country) {
		String c = country == null ? "" : country.trim().toLowerCase(Locale.ROOT);
		String[][] t = {{"russia", "7"}, {"россия", "7"}, {"ukraine", "380"}, {"украина", "380"}, {"belarus", "375"},
				{"беларусь", "375"}, {"kazakhstan", "7"}, {"казахстан", "7"}, {"usa", "1"}, {"сша", "1"}, {"germany", "49"}, {"германия", "49"}};
		// The code is left-padded to three digits: "7" gives "0007".substring(1) = "007", so
		// "1-007"; "380" stays "380".
		for (String[] e : t) if (e[0].equals(c)) return "1-" + ("000" + e[1]).substring(e[1].length());
		return "1-000";
	}

	// ---------- licence code
	public static String getDeviceName() {
		String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER, d = Build.MODEL == null ? "" : Build.MODEL;
		// The manufacturer is left out when the model already starts with it, ignoring case.
		return d.toLowerCase(Locale.ROOT).startsWith(m.toLowerCase(Locale.ROOT)) ? d : m + " " + d;
	}
	/** The code this device shows: the game number and a digest of the device id. */
	public static String IMEIToCode1(String id) { return N_G + "-" + Digest("device:" + (id == null ? "" : id), 6); }
	/** The key that belongs to a code, one way. */
	public static String Cod1ToCode2(String code1) { return Digest(code1 + "/ru.solberen.units.key.v1", 8); }
	/**
	 * Hex of the first `bytes` bytes of the SHA-256 of s, in uppercase with a dash every two
	 * bytes, e.g. 6 bytes give XXXX-XXXX-XXXX.
	 */
	private static String Digest(String s, int bytes) {
		StringBuilder b = new StringBuilder();
		try {
			byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"));
			for (int i = 0; i < bytes; i++) {
				if (i > 0 && i % 2 == 0) b.append('-');
				b.append(String.format("%02X", h[i] & 0xFF));
			}
		} catch (Exception e) { /* SHA-256 is always there */ }
		return b.toString();
	}

	// ---------- drawing: text between x1 and x2; align 1..3 centre/left/right with y the top, 4..6 with y the baseline
	public static Bitmap MyWrite(Bitmap bm, String s, int size, int color, int x1, int x2, int y, byte align) {
		// Style 0 plain, 1 with a drop shadow, 2 underlined.
		return Write(bm, s, size, color, x1, x2, y, align, 0);
	}
	public static Bitmap MyWrite3D(Bitmap bm, String s, int size, int color, int x1, int x2, int y, byte align) {
		return Write(bm, s, size, color, x1, x2, y, align, 1);
	}
	public static Bitmap MyWriteUL(Bitmap bm, String s, int size, int color, int x1, int x2, int y, byte align) {
		return Write(bm, s, size, color, x1, x2, y, align, 2);
	}
	private static Bitmap Write(Bitmap bm, String s, int size, int color, int x1, int x2, int y, byte align, int style) {
		// A null bitmap or text returns bm unchanged and draws nothing.
		if (bm == null || s == null) return bm;
		// An immutable bitmap is replaced by a mutable copy, so the caller must use the returned
		// bitmap, not the one passed in.
		if (!bm.isMutable()) bm = bm.copy(Bitmap.Config.ARGB_8888, true);
		Canvas c = new Canvas(bm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(size);
		p.setUnderlineText(style == 2);
		float w = p.measureText(s);
		// Align 1 and 4 give 0 (centre), 2 and 5 give 1 (left), 3 and 6 give 2 (right); any other
		// value, including the negative remainder from align 0 or less, also centres.
		int h = (align - 1) % 3;
		// Centring x1 0, x2 480 and a width of 100 puts the text at x 190.
		float x = h == 1 ? x1 : h == 2 ? x2 - w : (x1 + x2 - w) / 2;
		// ascent() is negative, so subtracting it moves the baseline below y and y becomes the top
		// of the text.
		float by = align >= 1 && align <= 3 ? y - p.ascent() : y;
		if (style == 1) {
			// The shadow offset is size/16 but at least 1, e.g. size 32 gives 2 px; it is drawn
			// first so the coloured text covers it.
			float d = Math.max(1, size / 16f);
			p.setColor(Color.argb(170, 0, 0, 0));
			c.drawText(s, x + d, by + d, p);
		}
		p.setColor(color);
		c.drawText(s, x, by, p);
		return bm;
	}
	/** Fills x1,y1..x2,y2 with a gradient from the first colour at the top to the second at the bottom. */
	public static Bitmap Gradient(Bitmap bm, int r1, int g1, int b1, int r2, int g2, int b2, int x1, int y1, int x2, int y2) {
		if (bm == null) return null;
		if (!bm.isMutable()) bm = bm.copy(Bitmap.Config.ARGB_8888, true);
		Paint p = new Paint();
		// The gradient runs only along y from y1 to y2; CLAMP keeps the end colours outside that
		// span.
		p.setShader(new LinearGradient(0, y1, 0, y2, Color.rgb(r1, g1, b1), Color.rgb(r2, g2, b2), Shader.TileMode.CLAMP));
		new Canvas(bm).drawRect(x1, y1, x2, y2, p);
		return bm;
	}
}
