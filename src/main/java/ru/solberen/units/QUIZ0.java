package ru.solberen.units;

/** The quiz games' part of the library: an account's game of this quiz, kept on the game server. */
public class QUIZ0 {
	public static class TDiDGame {
		public int Best, Kon, KonL, Place, R1, R2, Score, Sessions;
		public double Rating;
	}
	public static TDiDGame AcGame = new TDiDGame();
	/** DiDs for place 1 and places 2..10 of the accounts' world top ten. */
	public static final int Bonus1 = 20, Bonus2 = 10;
	public static final int Index = 0;
	public static boolean WTGood = false;

	/** Reads the account's game gameID into AcGame (all zero when none is kept yet). */
	public static void UsersReadGameQUIZ(String nick, String pw, String gameID) {
		String[] f = GAMES.Post("users.php", "a", "game", "nick", nick, "pw", pw, "id", gameID).split("\t");
		WTGood = GAMES.WTGood && f.length >= 9;
		if (!WTGood) return;
		try {
			TDiDGame g = new TDiDGame();
			g.Best = Integer.parseInt(f[0]); g.Kon = Integer.parseInt(f[1]); g.KonL = Integer.parseInt(f[2]);
			g.Place = Integer.parseInt(f[3]); g.R1 = Integer.parseInt(f[4]); g.R2 = Integer.parseInt(f[5]);
			g.Rating = Double.parseDouble(f[6]); g.Score = Integer.parseInt(f[7]); g.Sessions = Integer.parseInt(f[8]);
			AcGame = g;
		} catch (NumberFormatException e) { WTGood = false; }
	}

	public static void UsersSaveGameQUIZ(String nick, String pw, String gameID, TDiDGame g) {
		GAMES.Post("users.php", "a", "savegame", "nick", nick, "pw", pw, "id", gameID, "game",
				g.Best + "\t" + g.Kon + "\t" + g.KonL + "\t" + g.Place + "\t" + g.R1 + "\t" + g.R2 + "\t"
				+ g.Rating + "\t" + g.Score + "\t" + g.Sessions);
		WTGood = GAMES.WTGood;
	}
}
