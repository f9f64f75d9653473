package ru.solberen.rebus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;

import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

public class MainActivity extends Activity {
    private int S_Click, S_DemoLi, S_GoodE;
    private MediaPlayer mediaPlayer;
    byte Mode = 6;
    String NewName="";
    String[] Opt = new String[3];
    String NAME0 = "Новичок";

    public class GraphicsView extends View {
        Bitmap BMDraw, BMBG, BMClock;
        int Geld;
        byte NN;
        boolean Nachalo1, Nachalo2;
        private Paint paint;
        byte N_G = 48;
        byte V_G = 10;
        int L_G = 100;
        String VGT = "5.9S";
        String KeyNews = "NewsRebus4.1";
        String LicKeyYYY = "LicQuiz5.9SYes";
        String LicKeyNNN = "LicQuiz5.9SDemo";
        String ShowAdvKeyL = "ShowAdvQuiz5.9S";
        boolean PleaseWait = true;
        String[][] Players;
        int NPlayer;
        boolean First, FirstInMenu, OWasRun;

        @Override
        protected void onDraw(Canvas canvas) {
            // The first pass only paints the wait screen, sets Mode to -1 and asks for a redraw.
            // The blocking loads and server calls then run in the next pass, after the wait screen
            // is already on screen.
            if (PleaseWait) {
                Mode =-1;
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                String S = "Please Wait...";
                Paint p = new Paint();
                p.setAntiAlias(true);                   // Параметры отрисовки
                p.setDither(true);
                p.setFilterBitmap(true);
                p.setColor(Color.argb(255, 200, 255, 200));
                canvas.drawRect(0, 0, W,H, p);
                p.setColor(Color.RED);
                p.setTextSize(30);
                Rect bounds = new Rect(0, 0, 0, 0);
                p.getTextBounds(S, 0, S.length(), bounds);
                BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);
                canvas.drawBitmap(BMClock, W/2-24, H/2-50, null);
                canvas.drawText(S, W/2-bounds.width()/2,H/2-bounds.height()/2+50, p);
                // PleaseWait is cleared before invalidate(), so the wait screen is painted only
                // once.
                PleaseWait=false;
                invalidate();
            }else if (Mode==-1) {
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                Paint p = new Paint();
                p.setAntiAlias(true);                   // Параметры отрисовки
                p.setDither(true);
                p.setFilterBitmap(true);
                p.setColor(Color.argb(255, 200, 255, 200));
                canvas.drawRect(0, 0, W,H, p);
                p.setColor(Color.argb(255, 255, 100, 100));
                // The buttons span 20%–80% of the width, and 30%–40% and 60%–70% of the height.
                // Their labels are centred at 35% and 65%. With W=500 the text size is 36.
                canvas.drawRect(2 * W / 10, 3 * H / 10, 8 * W / 10, 4 * H / 10, p);
                canvas.drawRect(2 * W / 10, 6 * H / 10, 8 * W / 10, 7 * H / 10, p);
                String S1="Full Version";
                String S2="Slow Version";
                p.setColor(Color.WHITE);
                p.setTextSize(W*36/500);
                Rect bounds1 = new Rect(0, 0, 0, 0);
                Rect bounds2 = new Rect(0, 0, 0, 0);
                p.getTextBounds(S1, 0, S1.length(), bounds1);
                p.getTextBounds(S2, 0, S2.length(), bounds2);
                canvas.drawText(S1, W/2-bounds1.width()/2,35*H/100+bounds1.height()/2, p);
                canvas.drawText(S2, W/2-bounds2.width()/2,65*H/100+bounds2.height()/2, p);
                GAMES.imei = GAMES.getDeviceName(); GAMES.LicKeyY=LicKeyYYY; GAMES.LicKeyN=LicKeyNNN;
                if (First) {
                    GAMES.N_G=N_G;
                    GAMES.V_G=V_G;
                    GAMES.L_G=L_G;
                    GAMES.VGT=VGT;
                    GAMES.X_G=48;
                }
                if (First){
                    LoadChampions();
                    GAMES.ReadLinkWT();
                    GAMES.ReadLinkStat();
                }
                // No statistics are written when the name is "Tester-Alpha". The second argument
                // is 1 only while OWasRun was still false.
                if (First && !NewName.equals("Tester-Alpha")) {
                    boolean OsFirst = OWasRun;
                    if (!OsFirst)
                        GAMES.ServerWriteStat1(1, 1);
                    else GAMES.ServerWriteStat1(1, 0);
                }
                // OWasRun is set before SaveChampions(), so the save call already sees it as true.
                OWasRun=true;
                SaveChampions();
                if (First) {
                    GAMES.AcOpen = 1;
                    GAMES.AcIsOnDisk = false;
                    GAMES.AcGameID = "quire";
                    GAMES.Index = QUIZ0.Index;
                    GAMES.AcGameOn = false;
                    GAMES.ShowAdvKey = ShowAdvKeyL;
                    GAMES.ReadShowAdv();
                    if (LoadAcc()) {
                        GAMES.AcIsOnDisk=true;
                        GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
                        if (GAMES.ResultPOST.equals("0")) GAMES.AcOpen = 2;
                        if (GAMES.ResultPOST.equals("0")) {
                            // The character at 1-based position N_G is taken, so for N_G=48 this
                            // is substring(47, 48). The length check of at least 80 keeps that
                            // index in range for any N_G up to 80.
                            String L = GAMES.UsersReadLics(N_G <= 80);
                            boolean Go2= GAMES.WTGood;
                            if ((L.length() >= 80)&(Go2)) GAMES.LicOnLine = (L.substring(N_G - 1, N_G).equals("Y"));
                        }
                    }
                    // Only indices 1 to 10 are filled here, so AcTop10 needs a length of at least
                    // 11.
                    for (int q = 1; q <= 10; q++) GAMES.AcTop10[q] = new GAMES.TDiDTop10();
                    GAMES.KeyNews=KeyNews;
                    GAMES.ReadPay();
                }
                // Demo starts as true. Only LicStat 0, LicStat 1 or LicOnLine clears it.
                GAMES.Demo=true;
                String cod1 = GAMES.IMEIToCode1(GAMES.imei);
                String cod2 = GAMES.Cod1ToCode2(cod1);
                // A matching DiDKey sets LicStat to 0 first, which skips ReadDemo().
                if (cod2.equals(GAMES.DiDKey)) GAMES.LicStat=0;
                if (GAMES.LicStat!=0) GAMES.ReadDemo();
                if (GAMES.LicStat==0) GAMES.Demo=false;
                if (GAMES.LicStat==1) GAMES.Demo=false;
                if (GAMES.LicOnLine) GAMES.Demo=false;
                // This block and the one at 152 have complementary conditions, so only one of them
                // ever draws.
                if ((GAMES.LicStat<=1)|GAMES.LicOnLine) {
                    String S3="";
                    // AcOpen moves from 2 to 3, so the game read runs only once.
                    if (GAMES.AcOpen==2) {GAMES.AcOpen=3; QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);}
                    if ((GAMES.LicStat==0)&(GAMES.LicOnLine)) S3="License: Online+Full";
                    if ((GAMES.LicStat==1)&(GAMES.LicOnLine)) S3="License: Online+FreeWare";
                    if ((GAMES.LicStat>=2)&(GAMES.LicOnLine)) S3="License: Online";
                    if ((GAMES.LicStat==0)&(!GAMES.LicOnLine)) S3="License: Full";
                    if ((GAMES.LicStat==1)&(!GAMES.LicOnLine)) S3="License: FreeWare";
                    p.setColor(Color.RED);
                    p.setTextSize(W*36/500);
                    p.getTextBounds(S3, 0, S3.length(), bounds1);
                    canvas.drawText(S3, W/2-bounds1.width()/2,12*H/100+bounds1.height()/2, p);
                }
                if ((GAMES.LicStat>=2)&(!GAMES.LicOnLine)) {
                    Zv_Sound(S_DemoLi);
                    String S3="";
                    String S4="";
                    // For LicStat values other than 2 and 3, both lines stay empty and only the
                    // red banner is drawn.
                    if (GAMES.LicStat==2)  {
                        S3="Не могу лицензировать игру!"; S4="Нет интернета? Кликните сюда!";
                    }
                    if (GAMES.LicStat==3) {
                        S3="Игра больше не является freeware!"; S4="Кликните сюда!";
                    }
                    p.setColor(Color.argb(255, 255, 100, 100));
                    canvas.drawRect(10,8*H/100, W-10, 22*H/100, p);
                    p.setColor(Color.WHITE);
                    p.setTextSize(W*25/500);
                    p.getTextBounds(S3, 0, S3.length(), bounds1);
                    p.getTextBounds(S4, 0, S4.length(), bounds2);
                    canvas.drawText(S3, W/2-bounds1.width()/2,12*H/100+bounds1.height()/2, p);
                    canvas.drawText(S4, W/2-bounds2.width()/2,17*H/100+bounds2.height()/2, p);
                }
            }else {
                // Bitmaps load only once. Mode 0 is kept so the error page still shows; any other
                // Mode becomes the menu (6).
                if (First) {
                    LoadBitmaps();
                    First=false;
                    FirstInMenu=true;
                    mediaPlayer.setLooping(true);
                    if (Mode!=0) Mode=6;
                }
                if (Mode==10) {
                    BMDraw = DrawStat(BMDraw, GAMES.WTState);
                    // The state-1 frame is drawn first, then a redraw shows state 2.
                    if (GAMES.WTState==1) {GAMES.WTState=2; invalidate();}
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                }
                // Checks the entered key against the code of this device
                if (Mode==12) {
                    // The sound plays only when this match changes the licence. On a mismatch the
                    // entered key is discarded.
                    if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
                        if (GAMES.LicStat!=0) Zv_Sound(S_GoodE);
                        GAMES.LicStat=0;
                        GAMES.Demo=false;
                    } else {
                        GAMES.DiDKey="";
                        if (GAMES.LicStat>=2) Zv_Sound(S_DemoLi);
                    }
                    SaveChampions();
                    Mode=6;
                    invalidate();
                }
                if ((Mode>=22)&(Mode<=26)) {
                    BMDraw = DrawAccount(BMDraw, Mode);
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                }
                if ((Mode==1)|(Mode==2)|(Mode==3)|(Mode==6)|(Mode==7)) {
                    BMDraw = DrawPage(BMDraw, Mode);
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                    // Music starts only on the first menu draw. Opt[2] must be set by then,
                    // because Opt's elements start as null.
                    if (FirstInMenu) {
                        FirstInMenu=false;
                        if ((Mode==6)&(Opt[2].equals("1"))) mediaPlayer.start();
                    }
                }
                if (Mode==8) {
                    BMDraw = DrawReadWT(BMDraw, GAMES.WTState);
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                    if (GAMES.WTState==1) {GAMES.WTState=2; invalidate();}
                }
                if (Mode==9) {
                    BMDraw = DrawSend(BMDraw);
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                }
                // Start of a game for the selected player
                if (Mode==5) {
                    // Mode is switched to 1 first, so DrawPage renders the game page.
                    Mode=1;
                    if (NewName.equals("")) NewName=NAME0;
                    if (NPlayer==1) Players[1][1]=NewName;
                    if (NPlayer==2) Players[2][1]=NewName;
                    if (NPlayer==3) Players[3][1]=NewName;
                    // Players[NPlayer] holds the name in column 1, the money in column 2 and the
                    // count in column 3, all as numeric strings. A stored count of "0" becomes
                    // NN=1, which sets Nachalo1.
                    NN = Byte.parseByte(Players[NPlayer][3]);
                    NN++;
                    Nachalo1 = (NN==1);
                    Nachalo2 = true;
                    Geld = Integer.parseInt(Players[NPlayer][2]);
                    Canvas c = new Canvas(BMDraw);
                    // The background is copied into BMDraw to wipe the previous page. This needs
                    // BMDraw to be mutable.
                    c.drawBitmap(BMBG, 0, 0, null);
                    BMDraw = DrawPage(BMDraw, Mode);
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                    Zv_Sound(S_Click);
                    if (Opt[2].equals("1")) mediaPlayer.pause();
                }
                if (Mode==0) {
                    BMDraw = DrawError(BMDraw);
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                }
            }
        }
    }
}
