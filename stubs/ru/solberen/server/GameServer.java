// Stand-in for the game server behind GAMES.PHPPath (an outside service that can't be had here):
// a small in-memory HTTP server on the JDK's com.sun.net.httpserver for tests and local runs.
// It keeps what it is sent and answers from it. As a licence server it always refuses: its
// freeware status is "demo", a new account has 0 DiDs and no licence marks, and only a test's
// own call (setDiDs) sets a balance.
package ru.solberen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {
	/** The price of an online licence in DiDs, and the DiDs for place 1 and places 2..10 of the accounts' list. */
	public static final int PRICE = 100, BONUS1 = 20, BONUS2 = 10;
	private static final String NONE = "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN";

	private static final class Acc {
		String pw;
		String[] info; // mail, city, country1, country2, sex, date, r01, r02, r03, r05, r06
		int dids, paid, bonus; // balance, licences paid for and not yet marked, bonus due for a world-top place
		String[] lics = {NONE, NONE};
		Map<String, String[]> games = new HashMap<String, String[]>();
	}

	private final HttpServer http;
	private final Map<String, int[]> stats = new HashMap<String, int[]>(); // launches, first launches, likes, rebuses passed, games finished
	private final Map<String, String> lastLike = new HashMap<String, String>();
	private final Map<String, List<Object[]>> top = new HashMap<String, List<Object[]>>(); // "game/list" -> {nick, score}
	private final Map<String, Acc> accs = new LinkedHashMap<String, Acc>();

	private GameServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", new HttpHandler() { public void handle(HttpExchange ex) throws IOException { serve(ex); } });
	}

	/** Starts a server on 127.0.0.1 at a free port. */
	public static GameServer start() throws IOException {
		GameServer s = new GameServer();
		s.http.start();
		return s;
	}

	/** The address to put in the saved setting "PHPPath", ending in "/". */
	public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

	public void stop() { http.stop(0); }

	/** A test's own top-up: sets the DiDs balance of an account. */
	public synchronized void setDiDs(String nick, int amount) { if (accs.containsKey(nick)) accs.get(nick).dids = amount; }

	public synchronized int getDiDs(String nick) { return accs.containsKey(nick) ? accs.get(nick).dids : -1; }

	/** The licence marks of games 1..80 of an account, or null. */
	public synchronized String getLics(String nick) { return accs.containsKey(nick) ? accs.get(nick).lics[0] : null; }

	private void serve(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		Map<String, String> q = new HashMap<String, String>();
		for (String kv : b.toString("UTF-8").split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		String path = ex.getRequestURI().getPath();
		String r = answer(path.substring(path.lastIndexOf('/') + 1), q);
		byte[] out = (r == null ? "refused" : r).getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(r == null ? 403 : 200, out.length);
		OutputStream o = ex.getResponseBody();
		o.write(out);
		o.close();
	}

	private static String s(Map<String, String> q, String k) {
		String v = q.get(k);
		return v == null ? "" : v.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
	}

	private static int n(Map<String, String> q, String k) {
		try { return Integer.parseInt(s(q, k).trim()); } catch (NumberFormatException e) { return 0; }
	}

	private Acc login(Map<String, String> q) {
		Acc c = accs.get(s(q, "nick"));
		return c != null && c.pw.equals(s(q, "pw")) ? c : null;
	}

	private static int place(List<Object[]> l, double v, int col) {
		int p = 1;
		for (Object[] e : l) if (((Number) e[col]).doubleValue() > v) p++;
		return p;
	}

	/** The answer to one request, or null to refuse it (HTTP 403). */
	private synchronized String answer(String script, Map<String, String> q) {
		String g = s(q, "g"), a = s(q, "a");
		if (script.equals("links.php")) return q.get("part") == null ? null : q.get("part").equals("wt") ? "wt.php" : q.get("part").equals("stat") ? "stat.php" : null;
		if (script.equals("info.php")) {
			if (a.equals("adv")) return "1";
			if (a.equals("pay")) return "" + PRICE;
			if (a.equals("demo")) return q.containsKey("kn") ? q.get("kn") : "demo"; // status "demo": never freeware
			return null;
		}
		if (script.equals("stat.php")) {
			int[] st = stats.get(g);
			if (st == null) stats.put(g, st = new int[5]);
			if (a.equals("write1")) { st[0] += n(q, "n1"); st[1] += n(q, "n2"); return "0"; }
			if (a.equals("write2")) { st[2] += n(q, "n"); lastLike.put(g, s(q, "name")); return "0"; }
			if (a.equals("write3")) { st[3] += n(q, "s1"); st[4] += n(q, "s2"); return "0"; }
			if (a.equals("read")) return st[0] + "\n" + st[1] + "\n" + st[2] + "\n" + (lastLike.containsKey(g) ? lastLike.get(g) : "-") + "\n" + st[3] + "\n" + st[4];
			return null;
		}
		if (script.equals("wt.php")) {
			String list = s(q, "list");
			if (!list.equals("2") && !list.equals("3")) return null;
			List<Object[]> l = top.get(g + "/" + list);
			if (l == null) top.put(g + "/" + list, l = new ArrayList<Object[]>());
			if (a.equals("write")) {
				Acc c = list.equals("3") ? login(q) : null;
				if (list.equals("3") && c == null) return null;
				int sc = n(q, "score"), p = place(l, sc, 1);
				l.add(new Object[] {s(q, "nick"), sc, s(q, "country"), s(q, "city"), s(q, "sex")});
				if (c != null && p <= 10) c.bonus = p == 1 ? BONUS1 : BONUS2;
				return "" + p;
			}
			if (a.equals("kols")) return "" + l.size();
			if (a.equals("top10")) return table(l);
			return null;
		}
		if (!script.equals("users.php")) return null;
		String nick = s(q, "nick"), id = s(q, "id");
		if (a.equals("kol")) return "" + accs.size();
		if (a.equals("create")) {
			if (nick.trim().isEmpty() || s(q, "pw").isEmpty()) return "2";
			if (accs.containsKey(nick)) return "1";
			Acc c = new Acc();
			c.pw = s(q, "pw");
			c.info = new String[] {s(q, "mail"), s(q, "city"), s(q, "c1"), s(q, "c2"), s(q, "sex"), s(q, "date"),
					s(q, "r01"), s(q, "r02"), s(q, "r03"), "" + n(q, "r05"), "" + n(q, "r06")};
			accs.put(nick, c);
			return "0";
		}
		if (a.equals("place") || a.equals("top10")) {
			List<Object[]> l = new ArrayList<Object[]>();
			for (Map.Entry<String, Acc> e : accs.entrySet())
				if (e.getValue().games.containsKey(id)) l.add(new Object[] {e.getKey(), Double.parseDouble(e.getValue().games.get(id)[6])});
			if (a.equals("top10")) return table(l);
			try { return "" + place(l, Double.parseDouble(s(q, "rating")), 1); } catch (NumberFormatException e) { return null; }
		}
		Acc c = login(q);
		if (c == null) return a.equals("read") ? "1" : null;
		if (a.equals("read")) {
			StringBuilder r = new StringBuilder("0");
			for (int i = 0; i < 9; i++) r.append('\n').append(c.info[i]);
			return r + "\n" + c.dids + "\n" + c.info[9] + "\n" + c.info[10];
		}
		if (a.equals("dids")) return "" + c.dids;
		if (a.equals("adddids")) {
			int add = n(q, "n");
			if (add < 0 && c.dids + add < 0) return null; // no debt
			if (add > 0 && add > c.bonus) return null; // credits only a bonus that is due
			if (add > 0) c.bonus = 0;
			if (-add >= PRICE) c.paid++;
			c.dids += add;
			return "" + c.dids;
		}
		int block = s(q, "block").equals("2") ? 1 : 0;
		if (a.equals("lics")) return c.lics[block];
		if (a.equals("savelics")) {
			String l = s(q, "l");
			if (!l.matches("[YN]{80}")) return null;
			int newY = 0;
			for (int i = 0; i < 80; i++) if (l.charAt(i) == 'Y' && c.lics[block].charAt(i) != 'Y') newY++;
			if (newY > c.paid) return null; // a mark only for a licence paid for
			c.paid -= newY;
			c.lics[block] = l;
			return "0";
		}
		if (a.equals("game")) {
			String[] f = c.games.get(id);
			if (f == null) return "0\t0\t0\t0\t0\t0\t0.0\t0\t0";
			StringBuilder r = new StringBuilder(f[0]);
			for (int i = 1; i < f.length; i++) r.append('\t').append(f[i]);
			return r.toString();
		}
		if (a.equals("savegame")) {
			String[] f = q.containsKey("game") ? q.get("game").split("\t") : new String[0];
			if (f.length != 9 || id.isEmpty()) return null;
			try {
				for (int i = 0; i < 9; i++) if (i == 6) Double.parseDouble(f[i]); else Integer.parseInt(f[i]);
			} catch (NumberFormatException e) { return null; }
			c.games.put(id, f);
			return "0";
		}
		return null;
	}

	/** Up to ten rows "place TAB nick TAB value", best value first (column 1 of each entry). */
	private static String table(List<Object[]> l) {
		List<Object[]> t = new ArrayList<Object[]>(l);
		Collections.sort(t, new Comparator<Object[]>() {
			public int compare(Object[] x, Object[] y) { return Double.compare(((Number) y[1]).doubleValue(), ((Number) x[1]).doubleValue()); }
		});
		StringBuilder r = new StringBuilder();
		for (int i = 0; i < Math.min(10, t.size()); i++)
			r.append(place(l, ((Number) t.get(i)[1]).doubleValue(), 1)).append('\t').append(t.get(i)[0]).append('\t').append(t.get(i)[1]).append('\n');
		return r.toString();
	}
}
