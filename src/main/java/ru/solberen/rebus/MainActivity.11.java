package ru.solberen.rebus;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

// Touch handling of the game view: maps screen taps to menu actions, links,
// answer letters and game state changes.
public class MainActivity extends Activity {
    private int S_Bads0;
    private int S_BadsE;
    private int S_Click;
    private int S_DemoLi;
    private int S_Good0;
    private int S_GoodE;
    private MediaPlayer mediaPlayer;
    byte Mode = 6;
    byte ModeAcc = 21;
    String NewName = "";
    byte MyStop = 0;
    /**
     * Opt[2] must be set before a music toggle or a return to the menu, because equals is called
     * on it.
     */
    String[] Opt = new String[3];
    String NewCity = "";
    String NewCountry = "";
    String NewSex = "M";
    byte Ok12 = 1;
    /**
     * NAME0 marks an empty player slot and is also the fallback name for Like.
     */
    String NAME0 = "Новичок";
    byte W_L = 1;
    
    /**
     * All callbacks are empty, so an ad finishing or failing never changes game state.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
        }
        
        @Override
        public void onUnityAdsStart(String placementId) {
        }
        
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        }
        
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
    
    /**
     * The a/b/c/d fields are left, top, right and bottom in view pixels. They are compared with
     * raw touch coordinates without scaling, and the bounds are exclusive, so a tap exactly on an
     * edge misses.
     */
    public class GraphicsView extends View {
        boolean Gotovo;
        int Geld;
        byte NN;
        boolean Nachalo1;
        boolean Nachalo2;
        String Answer1;
        byte N_G = 48;
        
        String L_Link11 = "http://www.author-home.example/progr/quiz.html";
        String L_Link21 = "http://www.studio-home.example/progr/quiz.php";
        byte N_Link = 1;
        int MaxKons = 100;
        int ScoreToWT = 90;
        
        boolean Slow = true;
        String LinkHelp = "http://www.studio-home.example/progr/quiz.php#Label_Rebus";
        String LinkYandex = GAMES.LinkYandex;
        String Link1L = "http://www.author-home.example/progr/android.html";
        String Link2L = "http://www.studio-home.example/progr/android.php#Label_Erudite";
        String Link3L = "http://www.studio-home.example/progr/android.php#Label_Meloman";
        String Link4L = "http://www.studio-home.example/progr/android.php#Label_Linguist";
        String Link5L = "http://www.studio-home.example/progr/android.php#Label_Shifroman";
        int Res;
        int aCaption = 10;
        int bCaption = 10;
        int cCaption = 470;
        int dCaption = 80;
        int aHelp = 430;
        int bHelp = 10;
        int cHelp = 470;
        int dHelp = 50;
        int aBtnPlay1 = 10;
        int bBtnPlay1 = 320;
        int cBtnPlay1 = 470;
        int dBtnPlay1 = 360;
        int aBtnPlay2 = 10;
        int bBtnPlay2 = 370;
        int cBtnPlay2 = 470;
        int dBtnPlay2 = 410;
        int aBtnPlay3 = 10;
        int bBtnPlay3 = 420;
        int cBtnPlay3 = 470;
        int dBtnPlay3 = 460;
        int aBtnAbout = 10;
        int bBtnAbout = 470;
        int cBtnAbout = 230;
        int dBtnAbout = 510;
        int aBtnLinks = 250;
        int bBtnLinks = 470;
        int cBtnLinks = 470;
        int dBtnLinks = 510;
        int aBtnTop = 10;
        int bBtnTop = 520;
        int cBtnTop = 470;
        int dBtnTop = 560;
        int aBtnExit = 10;
        int bBtnExit = 570;
        int cBtnExit = 470;
        int dBtnExit = 610;
        int aSound = 150;
        int bSound = 640;
        int cSound = 230;
        int dSound = 720;
        int aMusic = 250;
        int bMusic = 640;
        int cMusic = 330;
        int dMusic = 720;
        
        int aEarth = 210;
        int bEarth = 245;
        int cEarth = aEarth + 60;
        int dEarth = bEarth + 60;
        int aStat = 430;
        int bStat = 60;
        int cStat = aStat + 40;
        int dStat = bStat + 40;
        int aKeyL = 10;
        int bKeyL = 10;
        int cKeyL = aKeyL + 40;
        int dKeyL = bKeyL + 40;
        int aAcc = 10;
        int bAcc = 60;
        int cAcc = aAcc + 40;
        int dAcc = bAcc + 40;
        int aBtnLike = 80;
        int bBtnLike = 685;
        int cBtnLike = 400;
        int dBtnLike = 725;
        int aMenuDown = 100;
        int bMenuDown = 705;
        int cMenuDown = 380;
        int dMenuDown = 735;
        int aMenuUp = 10;
        int bMenuUp = 10;
        int cMenuUp = 210;
        int dMenuUp = 50;
        int aNextUp = 270;
        int bNextUp = 10;
        int cNextUp = 470;
        int dNextUp = 50;
        int aBackSp = 120;
        int bBackSp = 540;
        int cBackSp = 360;
        int dBackSp = 578;
        int aBu[] = {11,71,131,191,251,311,371,431};
        int cBu[] = {49,109,169,229,289,349,409,469};
        int bBu[] = {581,622,663,704};
        int dBu[] = {619,660,701,742};
        int aAbLink3 = 90;
        int bAbLink3 = 420;
        int cAbLink3 = 390;
        int dAbLink3 = 441;
        int aBtnTh = 0;
        int bBtnTh = 0;
        int cBtnTh = 0;
        int dBtnTh = 0;
        int aLinkB1 = 50;
        int bLinkB1 = 160;
        int cLinkB1 = 430;
        int dLinkB1 = 200;
        int aLinkB2 = 50;
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN is handled, but every event is consumed by the final return true.
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                touchX=event.getX();
                touchY=event.getY();
                // DoIt stays true until one handler claims the tap. Every later test includes it,
                // so one tap triggers at most one action, even after an earlier handler has
                // changed Mode. The handlers' order therefore decides which one wins where
                // rectangles overlap.
                boolean DoIt=true;
                MyStop=0;
                int W=getMeasuredWidth();
                int H=getMeasuredHeight();
                boolean hitTopStart = DoIt & Mode == -1
                        & touchX > W * 2 / 10 & touchX < W * 8 / 10
                        & touchY > H * 3 / 10;
                // These tests use fractions of the measured view size, unlike the fixed
                // rectangles. On a 480×800 view, Start takes x 96..384 and y 240..320, and the
                // Stop row takes y 480..560.
                if ((touchY < H * 4 / 10) & hitTopStart) {
                    DoIt = false;
                    Slow = false;
                    Zv_Sound(S_Click);
                    Mode = 6;
                }
                boolean hitTopStop = DoIt & Mode == -1
                        & touchX > W * 2 / 10 & touchX < W * 8 / 10
                        & touchY > H * 6 / 10;
                if ((touchY < H * 7 / 10) & hitTopStop) {
                    DoIt = false;
                    Slow = true;
                    Zv_Sound(S_Click);
                    Mode = 6;
                }
                // The payment link is offered only while LicStat >= 2 and no license is online. On
                // an 800-high view its band is y 64..176.
                boolean hitLicense = DoIt & Mode == -1
                        & touchX > 10f & touchX < W - 10
                        & touchY > H * 8 / 100 & touchY < H * 22 / 100
                        & GAMES.LicStat >= 2;
                if ((!GAMES.LicOnLine) & hitLicense) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    String url = GAMES.LinkPay;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitAcc = DoIt & Mode == 6
                        & touchX > aAcc & touchX < cAcc
                        & touchY > bAcc;
                if ((touchY < dAcc) & hitAcc) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    // ModeAcc remembers the last account page (21–24). The layout is swapped only
                    // for page 21, and the others are drawn by this view.
                    Mode = ModeAcc;
                    if(ModeAcc == 21){
                        Ok12 = 1;
                        MainActivity.this.setContentView(R.layout.macc);
                    };
                }
                byte k=0;
                boolean hitStat = DoIt & Mode == 6
                        & touchX > aStat & touchX < cStat
                        & touchY > bStat;
                if ((touchY < dStat) & hitStat) {
                    DoIt = false;
                    Mode = 10;
                    GAMES.WTState = 1;
                    Zv_Sound(S_Click);
                }
                // Any tap in Mode 10 outside the Like rectangle returns to the menu. The tap that
                // opened Mode 10 cannot trigger this, because it already cleared DoIt.
                boolean HitStat1=DoIt & Mode == 10;
                boolean HitStat2=!((touchX > aBtnLike)
                                        & (touchX < cBtnLike)
                                        & (touchY > bBtnLike)
                                        & (touchY < dBtnLike));
                if(HitStat1 & HitStat2){
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitLike = DoIt  & Mode == 10
                        & touchX > aBtnLike & touchX < cBtnLike
                        & touchY > bBtnLike & touchY < dBtnLike;
                if (!OWasLike & hitLike) {
                    DoIt = false;
                    String T1 = "";
                    boolean B = true;
                    // k is a byte. These loops count up to NewName.length(), so they rely on names
                    // of at most 127 characters.
                    for (k = 1; k <= NewName.length(); k++) {
                        T1 = T1 + " ";
                    }
                    StringBuffer S1 = new StringBuffer(T1);
                    if (NewName.length() <= 1) {
                        NewName = NAME0;
                    } else {
                        // Each character for which GoodSymbol2 returns 0 or 2 becomes '_'. B stays
                        // true only if every character was replaced, and then the whole name falls
                        // back to NAME0.
                        for (k = 1; k <= NewName.length(); k++) {
                            if (GoodSymbol2(NewName.substring(k - 1, k)) == 0
                                    | GoodSymbol2(NewName.substring(k - 1, k)) == 2) {
                                S1.setCharAt(k - 1, '_');
                            } else {
                                S1.setCharAt(k - 1, NewName.charAt(k - 1));
                                B = false;
                            }
                        }
                    }
                    // For names of length 0 or 1, NAME0 was just assigned, but this line
                    // overwrites it with the blank buffer. Only the B check below restores NAME0.
                    // Keep both.
                    NewName = S1.substring(0, S1.length());
                    if (B) {
                        NewName = NAME0;
                    }
                    GAMES.ServerWriteStat2(1,NewName);
                    // OWasLike is set only when the server write succeeded, so the Like button
                    // stays active for another try after a failure.
                    if (GAMES.WTGood) {
                        OWasLike = true;
                        SaveChampions();
                        Zv_Sound(S_Good0);
                        invalidate();
                    } else {
                        Zv_Sound(S_Bads0);
                    }
                }
                boolean hitKey = DoIt & Mode == 6
                        & touchX > aKeyL & touchX < cKeyL
                        & touchY > bKeyL;
                if ((touchY < dKeyL) & hitKey) {
                    DoIt = false;
                    Mode = 11;
                    Ok12 = 1;
                    MainActivity.this.setContentView(R.layout.mkey);
                    Zv_Sound(S_Click);
                }
                boolean hitCaption = DoIt & Mode == 6
                        & touchX > aCaption & touchX < cCaption
                        & touchY > bCaption;
                // This counter does not clear DoIt. A tap where the caption overlaps the Help
                // rectangle both counts here and opens Help below. Taps on KeyL or Acc are claimed
                // earlier and never count.
                if ((touchY < dCaption) & hitCaption) {
                    DeleteKey++;
                    // Twenty caption taps in a row, with no other main-menu tap between them,
                    // switch on demo mode under the "Tester-QA" name. The ad checks skip that
                    // name.
                    if(DeleteKey == 20){
                        GAMES.LicStat = 3;
                        GAMES.Demo = true;
                        DeleteKey = 0;
                        Zv_Sound(S_DemoLi);
                        GAMES.DiDKey = "";
                        NewName = "Tester-QA";
                        SaveChampions();
                    }
                }
                // The `== false` binds to the parenthesised rectangle test before the `&` is
                // applied. So any main-menu tap outside the caption resets the counter, and the
                // run must start again.
                boolean HitAll=(DoIt & Mode == 6)
                        & ((touchX > aCaption)
                        & (touchX < cCaption)
                        & (touchY > bCaption)
                        & (touchY < dCaption)) == false;
                if(HitAll){
                    DeleteKey = 0;
                }
                boolean hitHelp = DoIt & Mode == 6
                        & touchX > aHelp & touchX < cHelp
                        & touchY > bHelp;
                if ((touchY < dHelp) & hitHelp) {
                    DoIt = false;
                    String url = LinkHelp;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    Zv_Sound(S_Click);
                }
                boolean hitExit = DoIt & Mode == 6
                        & touchX > aBtnExit & touchX < cBtnExit
                        & touchY > bBtnExit;
                if ((touchY < dBtnExit) & hitExit) {
                    DoIt = false;
                    System.exit(Res);
                }
                boolean hitSoundWTDown = DoIt  & Mode == 6
                        & touchX > aSound & touchX < cSound
                        & touchY > bSound;
                if ((touchY < dSound) & hitSoundWTDown) {
                    DoIt = false;
                    if(O_SoundW) O_SoundW = false; else O_SoundW = true;
                    SaveChampions();
                    Zv_Sound(S_Click);
                }
                boolean hitMusicM = DoIt  & Mode == 6
                        & touchX > aMusic & touchX < cMusic
                        & touchY > bMusic;
                if ((touchY < dMusic) & hitMusicM) {
                    DoIt = false;
                    // Opt[2] holds the music setting as "1" or "0". Playback and O_MusicM are kept
                    // in step with it, and the setting is saved.
                    if(Opt[2].equals("1")){
                        Opt[2] = "0";
                        mediaPlayer.pause();
                        O_MusicM = false;
                    } else {
                        Opt[2] = "1";
                        mediaPlayer.start();
                        O_MusicM = true;
                    }
                    SaveChampions();
                }
                boolean hitTop = DoIt & Mode == 6
                        & touchX > aBtnTop & touchX < cBtnTop
                        & touchY > bBtnTop;
                if ((touchY < dBtnTop) & hitTop) {
                    DoIt = false;
                    Mode = 2;
                    Zv_Sound(S_Click);
                }
                boolean hitPlay1 = DoIt & Mode == 6
                        & touchX > aBtnPlay1 & touchX < cBtnPlay1
                        & touchY > bBtnPlay1;
                if (touchY < dBtnPlay1 & hitPlay1) {
                    DoIt = false;
                    NPlayer = 1;
                    Zv_Sound(S_Click);
                    FreeMenu();
                    LoadGame();
                    // A slot still named NAME0 is empty, so the name-entry layout is shown (Mode
                    // 4) instead of starting play.
                    if (Players[1][1].equals(NAME0)) {
                        MainActivity.this.setContentView(R.layout.main);
                        Mode = 4;
                    } else {
                        FlagBeginGame = true;
                        Mode = 1;
                        // Players[n][3] holds the last finished round, so play resumes one round
                        // later. For example, "7" gives NN 8, and Nachalo1 is true only when
                        // starting from round 1. Byte.parseByte throws outside -128..127.
                        NN = Byte.parseByte(Players[1][3]);
                        NN++;
                        Nachalo1 = NN == 1;
                        Nachalo2 = true;
                        Geld = Integer.parseInt(Players[1][2]);
                    }
                }
                boolean hitPlay2 = DoIt & Mode == 6
                        & touchX > aBtnPlay2 & touchX < cBtnPlay2
                        & touchY > bBtnPlay2;
                if (touchY < dBtnPlay2 & hitPlay2) {
                    DoIt = false;
                    NPlayer = 2;
                    Zv_Sound(S_Click);
                    FreeMenu();
                    LoadGame();
                    if (Players[2][1].equals(NAME0)) {
                        MainActivity.this.setContentView(R.layout.main);
                        Mode = 4;
                    } else {
                        FlagBeginGame = true;
                        Mode = 1;
                        NN = Byte.parseByte(Players[2][3]);
                        NN++;
                        Nachalo1 = NN == 1;
                        Nachalo2 = true;
                        Geld = Integer.parseInt(Players[2][2]);
                    }
                }
                // The two Play3 tests share one rectangle. AcOpen picks which applies: up to 2
                // uses local slot 3, and 3 uses the account game.
                boolean hitPlay3 = DoIt & Mode == 6
                        & touchX > aBtnPlay3 & touchX < cBtnPlay3
                        & touchY > bBtnPlay3 & touchY < dBtnPlay3;
                if (GAMES.AcOpen <= 2 & hitPlay3) {
                    DoIt = false;
                    NPlayer = 3;
                    Zv_Sound(S_Click);
                    FreeMenu();
                    LoadGame();
                    if (Players[3][1].equals(NAME0)) {
                        MainActivity.this.setContentView(R.layout.main);
                        Mode = 4;
                    } else {
                        FlagBeginGame = true;
                        Mode = 1;
                        NN = Byte.parseByte(Players[3][3]);
                        NN++;
                        Nachalo1 = NN == 1;
                        Nachalo2 = true;
                        Geld = Integer.parseInt(Players[3][2]);
                    }
                }
                boolean hitPlay3Acc = DoIt & Mode == 6
                        & touchX > aBtnPlay3 & touchX < cBtnPlay3
                        & touchY > bBtnPlay3 & touchY < dBtnPlay3;
                if (GAMES.AcOpen == 3 & hitPlay3Acc) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick,
                                            GAMES.AcUser.Pw,GAMES.AcGameID);
                    Boolean InfoGGood=false;
                    if(QUIZ0.WTGood) InfoGGood=true;
                    boolean Bo = false;
                    if(InfoGGood){
                        // Kon, Rating, KonL and Score are saved before the server copy is changed.
                        // Kon and Rating come back only if the save fails.
                        int SaveK=QUIZ0.AcGame.Kon;
                        double SaveR=QUIZ0.AcGame.Rating;
                        int SaveKonL=QUIZ0.AcGame.KonL;
                        int SaveScore=QUIZ0.AcGame.Score;
                        // For games 21 and 75, every start counts as a new game and lowers the
                        // rating. For 48, 50 and 73, that happens only when no round is in
                        // progress (KonL 0). N_G is 48 here, so the second rule applies.
                        if(N_G == 21 | N_G == 75) {
                            QUIZ0.AcGame.Kon = QUIZ0.AcGame.Kon + 1;
                            QUIZ0.AcGame.Rating = GAMES.AcRatingDown(QUIZ0.AcGame.Rating,
                                                   QUIZ0.AcGame.Kon, 1.0, 0.0, MaxKons);
                            QUIZ0.AcGame.KonL=0;
                            QUIZ0.AcGame.Score=0;
                        }
                        if (N_G == 48 | N_G == 50 | N_G == 73) {
                            if (QUIZ0.AcGame.KonL == 0) {
                                QUIZ0.AcGame.Kon = QUIZ0.AcGame.Kon + 1;
                                QUIZ0.AcGame.Rating = GAMES.AcRatingDown(QUIZ0.AcGame.Rating,
                                                       QUIZ0.AcGame.Kon, 1.0, 0.0, 1.0);
                                QUIZ0.AcGame.KonL=0;
                                QUIZ0.AcGame.Score=0;
                            } else {
                                QUIZ0.AcGame.KonL=0;
                                QUIZ0.AcGame.Score=0;
                            }
                        }
                        // The server receives KonL and Score as 0.
                        QUIZ0.UsersSaveGameQUIZ(GAMES.AcUser.Nick,
                            GAMES.AcUser.Pw,GAMES.AcGameID,QUIZ0.AcGame);
                        Bo=QUIZ0.WTGood;
                        if(!Bo){
                            QUIZ0.AcGame.Kon = SaveK;
                            QUIZ0.AcGame.Rating = SaveR;
                        }
                        // KonL and Score are always restored locally after the save, because the
                        // resume below reads them. For example, KonL 12 and Score 340 are stored
                        // as 0/0 on the server, but play resumes at round 13 with 340 points.
                        QUIZ0.AcGame.KonL=SaveKonL;
                        QUIZ0.AcGame.Score=SaveScore;
                    }
                    GAMES.AcGameOn = Bo;
                    if(Bo) {
                        Mode = 1;
                        FlagBeginGame = true;
                        Toast.makeText(getApplicationContext(),
                            GetStr("L_AcMes3_",W_L),Toast.LENGTH_LONG).
                         show();
                        NPlayer = 3;
                        FreeMenu();
                        LoadGame();
                        // KonL is cast to byte, so it must stay within byte range. MaxKons is 100.
                        NN = (byte)QUIZ0.AcGame.KonL;
                        NN++;
                        Nachalo1 = NN == 1;
                        Nachalo2 = true;
                        Geld = QUIZ0.AcGame.Score;
                    }
                    if(!Bo) {
                        Toast.makeText(getApplicationContext(),"No Connect!",Toast.LENGTH_LONG).
                                show();
                    }
                }
                boolean hitEarth = DoIt & Mode == 6
                        & touchX > aEarth & touchX < cEarth
                        & touchY > bEarth;
                if ((touchY < dEarth) & hitEarth) {
                    DoIt = false;
                    Mode = 8;
                    GAMES.WTState = 1;
                    Zv_Sound(S_Click);
                }
                boolean hitReadAn = DoIt & Mode == 8
                        & touchX > aReadWTAn & touchX < cReadWTAn
                        & touchY > bReadWTAn & touchY < dReadWTAn;
                if (GAMES.ShowWindows == 3 & hitReadAn) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    GAMES.ShowWindows = 2;
                }
                boolean hitReadAc = DoIt & Mode == 8
                        & touchX > aReadWTAc & touchX < cReadWTAc
                        & touchY > bReadWTAc & touchY < dReadWTAc;
                if (GAMES.ShowWindows == 2 & hitReadAc) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    GAMES.ShowWindows = 3;
                }
                boolean hitMenuDown8 = DoIt & Mode == 8
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown;
                if ((touchY < dMenuDown) & hitMenuDown8) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitAbout = DoIt & Mode == 6
                        & touchX > aBtnAbout & touchX < cBtnAbout
                        & touchY > bBtnAbout;
                if ((touchY < dBtnAbout) & hitAbout) {
                    DoIt = false;
                    Mode = 3;
                    // Math.random() lies in [0,1), so N_Link becomes 1 or 2 with about equal odds.
                    // The About link at 1077 uses it.
                    N_Link=(byte) (1+2*Math.random());
                    Zv_Sound(S_Click);
                }
                boolean hitLinks = DoIt & Mode == 6
                        & touchX > aBtnLinks & touchX < cBtnLinks
                        & touchY > bBtnLinks;
                if ((touchY < dBtnLinks) & hitLinks) {
                    DoIt = false;
                    Mode = 7;
                    Zv_Sound(S_Click);
                }
                // With FlagAfterGame false this tap returns to the menu. With it true, the next
                // test claims the same rectangle and opens Mode 9.
                boolean hitAfterMenu = DoIt & Mode == 2
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown & touchY < dMenuDown;
                if (!FlagAfterGame & hitAfterMenu) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitAfterGame = DoIt & Mode == 2
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown;
                if ((touchY < dMenuDown) & hitAfterGame & FlagAfterGame) {
                    DoIt = false;
                    GAMES.WTState = 1;
                    Mode = 9;
                    FlagAfterGame = false;
                    Zv_Sound(S_GoodE);
                    FirstInMenu = true;
                }
                boolean hitMenu9 = DoIt & Mode == 9
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown;
                if ((touchY < dMenuDown) & hitMenu9) {
                    DoIt = false;
                    Mode = 6;
                    FirstInMenu = true;
                    boolean AddPlay = UnityAds.isReady() &
                                      !NewName.equals("Tester-QA");
                    // An ad is shown only when it is ready, the name is not "Tester-QA", ads are
                    // enabled, LicStat >= 1 and no license is online. The same test appears at
                    // every exit to the menu.
                    if(GAMES.ShowAdv & AddPlay &
                                       GAMES.LicStat >= 1 & !GAMES.LicOnLine){
                        UnityAds.show(MainActivity.this);
                    }
                }
                // Both menu-up handlers in play require NN != MaxKons, so on the last round only
                // Next can leave the game.
                boolean hitMenu1Down = DoIt & Mode == 1
                        & touchX > aMenuUp & touchX < cMenuUp
                        & touchY > bMenuUp & touchY < dMenuUp
                        & NN != MaxKons;
                if (!GAMES.AcGameOn & hitMenu1Down) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                    if (Gotovo){
                        GAMES.NullStat();GAMES.Stat[1] = 1;GAMES.ServerWriteStat3(GAMES.Stat);
                    }
                    // The toast reads "Rebus No. N was skipped and left unsolved". It is shown
                    // only when leaving an unsolved round before the last one.
                    if (NN < MaxKons & !Gotovo) {
                        Toast.makeText(getApplicationContext(),
                                "Ребус №" + NN + " пропущен и остался нераз"
                                        + "гаданным!",Toast.LENGTH_LONG).
                                show();
                    }
                    FreeGame();
                    LoadMenu();
                    // The interrupted game's round and score are written into the player's slot,
                    // so Play resumes it later.
                    Sco[NPlayer] = Geld;
                    Kon[NPlayer] = NN;
                    Players[NPlayer][2] = "" + Sco[NPlayer];
                    Players[NPlayer][3] = "" + Kon[NPlayer];
                    SaveChampions();
                    boolean AddPlay = UnityAds.isReady() &
                                      !NewName.equals("Tester-QA");
                    if(GAMES.ShowAdv & AddPlay &
                                       GAMES.LicStat >= 1 & !GAMES.LicOnLine){
                        UnityAds.show(MainActivity.this);
                    }
                    if(Opt[2].equals("1")) mediaPlayer.start();
                }
                boolean hitMenu1Up = DoIt & Mode == 1
                        & touchX > aMenuUp & touchX < cMenuUp
                        & touchY > bMenuUp & touchY < dMenuUp;
                if (NN != MaxKons && hitMenu1Up
                        & GAMES.AcGameOn) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                    if (Gotovo){
                        GAMES.NullStat();GAMES.Stat[1] = 1;GAMES.ServerWriteStat3(GAMES.Stat);
                    }
                    if (NN < MaxKons & !Gotovo) {
                        Toast.makeText(getApplicationContext(),
                            "Ребус №" + NN + " пропущен и остался неразгада"
                                    + "нным!",Toast.LENGTH_LONG).
                                show();
                    }
                    FreeGame();
                    LoadMenu();
                    int RES = Geld;
                    int NewRes = RES;
                    int NewKonL = NN;
                    QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick,
                            GAMES.AcUser.Pw,GAMES.AcGameID);
                    Boolean InfoGGood=false;
                    if(QUIZ0.WTGood) InfoGGood=true;
                    boolean Bo = false;
                    if(InfoGGood){
                        // Every field is snapshotted so that a failed save leaves the local
                        // account game exactly as it was read.
                        QUIZ0.TDiDGame SaveAll=new QUIZ0.TDiDGame();
                        SaveAll.Best=QUIZ0.AcGame.Best;
                        SaveAll.Kon=QUIZ0.AcGame.Kon;
                        SaveAll.KonL=QUIZ0.AcGame.KonL;
                        SaveAll.R1=QUIZ0.AcGame.R1;
                        SaveAll.R2=QUIZ0.AcGame.R2;
                        SaveAll.Rating=QUIZ0.AcGame.Rating;
                        SaveAll.Score=QUIZ0.AcGame.Score;
                        SaveAll.Sessions=QUIZ0.AcGame.Sessions;
                        if (NewKonL >= MaxKons & NewRes > QUIZ0.AcGame.Best) {
                            QUIZ0.AcGame.Best=NewRes;
                        }
                        if (NewKonL >= MaxKons)
                            QUIZ0.AcGame.Sessions++;
                        // For 21 and 75 the rating moves on every save, using the current score.
                        // For 48, 50 and 73 it moves only once MaxKons rounds are done.
                        if((N_G == 21 | N_G == 75)){
                            QUIZ0.AcGame.Rating=GAMES.AcRatingUp(QUIZ0.AcGame.Rating,
                             QUIZ0.AcGame.Kon,RES,0.0,MaxKons);
                            if(NewKonL < MaxKons){
                                QUIZ0.AcGame.KonL = NewKonL;
                                QUIZ0.AcGame.Score = NewRes;
                            } else {
                                QUIZ0.AcGame.KonL = 0;
                                QUIZ0.AcGame.Score = 0;
                            }
                        }
                        if(N_G == 48 | N_G == 50 | N_G == 73){
                            if(NewKonL < MaxKons){
                                QUIZ0.AcGame.KonL = NewKonL;
                                QUIZ0.AcGame.Score = NewRes;
                            } else {
                                QUIZ0.AcGame.Rating=GAMES.AcRatingUp(QUIZ0.AcGame.Rating,
                                 QUIZ0.AcGame.Kon,NewRes,0.0,1.0);
                                QUIZ0.AcGame.KonL = 0;
                                QUIZ0.AcGame.Score = 0;
                            }
                        }
                        QUIZ0.UsersSaveGameQUIZ(GAMES.AcUser.Nick,
                            GAMES.AcUser.Pw,GAMES.AcGameID,QUIZ0.AcGame);
                        Bo=QUIZ0.WTGood;
                        if(!Bo){
                            QUIZ0.AcGame.Best=SaveAll.Best;
                            QUIZ0.AcGame.Kon=SaveAll.Kon;
                            QUIZ0.AcGame.KonL=SaveAll.KonL;
                            QUIZ0.AcGame.R1=SaveAll.R1;
                            QUIZ0.AcGame.R2=SaveAll.R2;
                            QUIZ0.AcGame.Rating=SaveAll.Rating;
                            QUIZ0.AcGame.Score=SaveAll.Score;
                            QUIZ0.AcGame.Sessions=SaveAll.Sessions;
                        }
                    }
                    if(!Bo) {
                        Toast.makeText(getApplicationContext(),
                           GetStr("L_AcMes1_",W_L),Toast.LENGTH_LONG).
                         show();
                        // After a failed save AcOpen becomes 1, so the third Play button takes the
                        // local-slot branch (AcOpen <= 2) from then on.
                        GAMES.AcOpen = 1;
                    }
                    GAMES.AcGameOn = false;
                    Mode = 6;
                    // A finished account game scoring at least ScoreToWT (90) goes straight to
                    // world-top entry (Mode 9), using the account's name, country, city and sex.
                    if(NewKonL >= MaxKons & NewRes >= ScoreToWT){
                        NewName = GAMES.AcUser.Nick;
                        NewCountry = GAMES.AcUser.Country1;
                        NewCity = GAMES.AcUser.City;
                        NewSex = GAMES.AcUser.Sex;
                        GAMES.WTAccount = true;
                        GAMES.WTState = 1;
                        Mode = 9;
                        FlagAfterGame = false;
                        FirstInMenu = true;
                        Geld = NewRes;
                    }
                    if(NewKonL >= MaxKons & NewRes < ScoreToWT){
                        Toast.makeText(getApplicationContext(),
                                "Недостаточный счёт для попадания в World Top Ten!",
                                Toast.LENGTH_LONG).
                                show();
                        Mode = 6;
                    }
                    boolean AddPlay = UnityAds.isReady() &
                                      !NewName.equals("Tester-QA");
                    if(GAMES.ShowAdv & AddPlay &
                                       GAMES.LicStat >= 1 & !GAMES.LicOnLine){
                        UnityAds.show(MainActivity.this);
                    }
                    if(Opt[2].equals("1")) mediaPlayer.start();
                }
                boolean hitNextA = DoIt & Mode == 1
                        & touchX > aNextUp & touchX < cNextUp
                        & touchY > bNextUp & touchY < dNextUp;
                if ((!GAMES.AcGameOn) & hitNextA) {
                    DoIt = false;
                    if (NN < MaxKons) {
                        // Every Next sends Stat[1]. Stat[2] is added when the last round is
                        // passed.
                        GAMES.NullStat();
                        GAMES.Stat[1]=1;
                        GAMES.ServerWriteStat3(GAMES.Stat);
                    }
                    if (NN >= MaxKons) {
                        GAMES.NullStat();
                        GAMES.Stat[1] = 1;
                        GAMES.Stat[2] = 1;
                        GAMES.ServerWriteStat3(GAMES.Stat);
                    }
                    if (NN < MaxKons & !Gotovo) {
                        Toast.makeText(getApplicationContext(),
                                "Ребус №" + NN + " пропущен и остался нераз"
                                        + "гаданным!",Toast.LENGTH_LONG).
                                show();
                    }
                    // NN is incremented only below MaxKons, so it never exceeds MaxKons through
                    // this path.
                    if (NN < MaxKons) {
                        NN++;
                        // PressBu and Nachalo2 are reset so that the new round starts with fresh
                        // input state.
                        PressBu = false;
                        Nachalo2 = true;
                        if (Gotovo) {
                            Zv_Sound(S_Click);
                        } else {
                            Zv_Sound(S_Bads0);
                        }
                    } else if (NN >= MaxKons) {
                        FirstInMenu = true;
                        Zv_Sound(S_Click);
                        FreeGame();
                        LoadMenu();
                        // In demo mode a finished game goes back to the menu and may show an ad.
                        // The local top table is left unchanged.
                        if(GAMES.Demo) {
                            SaveChampions();
                            Mode = 6;
                            Zv_Sound(S_Click);
                        }
                        if(GAMES.Demo) {
                            boolean AddPlay = UnityAds.isReady() &
                                              !NewName.equals("Tester-QA");
                            if(GAMES.ShowAdv & AddPlay &
                                               GAMES.LicStat >= 1 & !GAMES.LicOnLine){
                                UnityAds.show(MainActivity.this);
                            }
                        }
                        if (!GAMES.Demo) {
                            Sco[NPlayer] = Geld;
                            int newScore = Sco[NPlayer];
                            NewMesto = 0;
                            // Scores[1..5] hold the local table from the best down. NewMesto == 0
                            // in each test makes the first matching place win, and >= puts a tied
                            // score above the existing entry.
                            if (newScore >= Scores[1] & NewMesto == 0) {
                                NewMesto = 1;
                            }
                            if (newScore >= Scores[2] & k < Scores[1] &
                                    NewMesto == 0) {
                                NewMesto = 2;
                            }
                            if (newScore >= Scores[3] & k < Scores[2] &
                                    NewMesto == 0) {
                                NewMesto = 3;
                            }
                            if (newScore >= Scores[4] & k < Scores[3] &
                                    NewMesto == 0) {
                                NewMesto = 4;
                            }
                            if (newScore >= Scores[5] & k < Scores[4] &
                                    NewMesto == 0) {
                                NewMesto = 5;
                            }
                            if (NewMesto == 0) Zv_Sound(S_BadsE);
                            if (NewMesto != 0) Zv_Sound(S_GoodE);
                            // Entries from the new place downward move down one slot. The old
                            // fifth entry is dropped, and index 0 is never touched.
                            if (NewMesto == 1) {
                                Cham[5][1] = Cham[4][1];
                                Cham[5][2] = Cham[4][2];
                                Scores[5] = Scores[4];
                                Cham[4][1] = Cham[3][1];
                                Cham[4][2] = Cham[3][2];
                                Scores[4] = Scores[3];
                                Cham[3][1] = Cham[2][1];
                                Cham[3][2] = Cham[2][2];
                                Scores[3] = Scores[2];
                                Cham[2][1] = Cham[1][1];
                                Cham[2][2] = Cham[1][2];
                                Scores[2] = Scores[1];
                                Cham[1][1] = Players[NPlayer][1];
                                Cham[1][2] = "" + newScore;
                                Scores[1] = newScore;
                            }
                            if (NewMesto == 2) {
                                Cham[5][1] = Cham[4][1];
                                Cham[5][2] = Cham[4][2];
                                Scores[5] = Scores[4];
                                Cham[4][1] = Cham[3][1];
                                Cham[4][2] = Cham[3][2];
                                Scores[4] = Scores[3];
                                Cham[3][1] = Cham[2][1];
                                Cham[3][2] = Cham[2][2];
                                Scores[3] = Scores[2];
                                Cham[2][1] = Players[NPlayer][1];
                                Cham[2][2] = "" + newScore;
                                Scores[2] = newScore;
                            }
                            if (NewMesto == 3) {
                                Cham[5][1] = Cham[4][1];
                                Cham[5][2] = Cham[4][2];
                                Scores[5] = Scores[4];
                                Cham[4][1] = Cham[3][1];
                                Cham[4][2] = Cham[3][2];
                                Scores[4] = Scores[3];
                                Cham[3][1] = Players[NPlayer][1];
                                Cham[3][2] = "" + newScore;
                                Scores[3] = newScore;
                            }
                            if (NewMesto == 4) {
                                Cham[5][1] = Cham[4][1];
                                Cham[5][2] = Cham[4][2];
                                Scores[5] = Scores[4];
                                Cham[4][1] = Players[NPlayer][1];
                                Cham[4][2] = "" + newScore;
                                Scores[4] = newScore;
                            }
                            if (NewMesto == 5) {
                                Cham[5][1] = Players[NPlayer][1];
                                Cham[5][2] = "" + newScore;
                                Scores[5] = newScore;
                            }
                            // The slot is reset to NAME0, so the next Play on it asks for a new
                            // name (see the NAME0 check on Play).
                            Players[NPlayer][1] = NAME0;
                            Players[NPlayer][2] = "0";
                            Players[NPlayer][3] = "0";
                            Sco[NPlayer] = 0;
                            Kon[NPlayer] = 0;
                            SaveChampions();
                            Mode = 2;
                            NewMesto = 0;
                            // A score of at least ScoreToWT leaves FlagAfterGame set. The Mode 2
                            // menu button then leads to world-top entry instead of the main menu.
                            FlagAfterGame = newScore >= ScoreToWT;
                            GAMES.WTAccount = false;
                            if (!FlagAfterGame ) FirstInMenu = true;
                        }
                    }
                }
                boolean hitNextB = DoIt & Mode == 1
                        & touchX > aNextUp & touchX < cNextUp
                        & touchY > bNextUp;
                // This is the account-game twin of the local Next. At the end it writes to the
                // account instead of the local table, and it shows no ad.
                if ((touchY < dNextUp) & hitNextB & GAMES.AcGameOn) {
                    DoIt = false;
                    if (NN < MaxKons) {
                        GAMES.NullStat();
                        GAMES.Stat[1]=1;
                        GAMES.ServerWriteStat3(GAMES.Stat);
                    }
                    if (NN >= MaxKons) {
                        GAMES.NullStat();
                        GAMES.Stat[1]=1;
                        GAMES.Stat[2]=1;
                        GAMES.ServerWriteStat3(GAMES.Stat);
                    }
                    if (NN < MaxKons & !Gotovo) {
                        Toast.makeText(getApplicationContext(),
                                "Ребус №" + NN + " пропущен и остался нераз"
                                        + "гаданным!",Toast.LENGTH_LONG).
                                show();
                    }
                    if (NN < MaxKons) {
                        NN++;
                        PressBu = false;
                        Nachalo2 = true;
                        if (Gotovo) {
                            Zv_Sound(S_Click);
                        } else {
                            Zv_Sound(S_Bads0);
                        }
                    } else if (NN >= MaxKons) {
                        FirstInMenu = true;
                        Zv_Sound(S_Click);
                        FreeGame();
                        LoadMenu();
                        int RES = Geld;
                        int NewRes = RES;
                        int NewKonL = NN;
                        QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick,
                                GAMES.AcUser.Pw, GAMES.AcGameID);
                        Boolean InfoGGood = false;
                        if (QUIZ0.WTGood) InfoGGood = true;
                        boolean Bo = false;
                        if (InfoGGood) {
                            QUIZ0.TDiDGame SaveAll = new QUIZ0.TDiDGame();
                            SaveAll.Best = QUIZ0.AcGame.Best;
                            SaveAll.Kon = QUIZ0.AcGame.Kon;
                            SaveAll.KonL = QUIZ0.AcGame.KonL;
                            SaveAll.R1 = QUIZ0.AcGame.R1;
                            SaveAll.R2 = QUIZ0.AcGame.R2;
                            SaveAll.Rating = QUIZ0.AcGame.Rating;
                            SaveAll.Score = QUIZ0.AcGame.Score;
                            SaveAll.Sessions = QUIZ0.AcGame.Sessions;
                            if (NewKonL >= MaxKons & NewRes > QUIZ0.AcGame.Best) {
                                QUIZ0.AcGame.Best = NewRes;
                            }
                            if (NewKonL >= MaxKons)
                                QUIZ0.AcGame.Sessions++;
                            if (N_G == 21 | N_G == 75) {
                                QUIZ0.AcGame.Rating = GAMES.AcRatingUp(QUIZ0.AcGame.Rating,
                                        QUIZ0.AcGame.Kon, RES, 0.0, MaxKons);
                                if (NewKonL < MaxKons) {
                                    QUIZ0.AcGame.KonL = NewKonL;
                                    QUIZ0.AcGame.Score = NewRes;
                                } else {
                                    QUIZ0.AcGame.KonL = 0;
                                    QUIZ0.AcGame.Score = 0;
                                }
                            }
                            if (N_G == 48 | N_G == 50 | N_G == 73) {
                                if (NewKonL < MaxKons) {
                                    QUIZ0.AcGame.KonL = NewKonL;
                                    QUIZ0.AcGame.Score = NewRes;
                                } else {
                                    QUIZ0.AcGame.Rating = GAMES.AcRatingUp(QUIZ0.AcGame.Rating,
                                            QUIZ0.AcGame.Kon, NewRes, 0.0, 1.0);
                                    QUIZ0.AcGame.KonL = 0;
                                    QUIZ0.AcGame.Score = 0;
                                }
                            }
                            QUIZ0.UsersSaveGameQUIZ(GAMES.AcUser.Nick,
                                    GAMES.AcUser.Pw, GAMES.AcGameID, QUIZ0.AcGame);
                            Bo = QUIZ0.WTGood;
                            if (!Bo) {
                                QUIZ0.AcGame.Best = SaveAll.Best;
                                QUIZ0.AcGame.Kon = SaveAll.Kon;
                                QUIZ0.AcGame.KonL = SaveAll.KonL;
                                QUIZ0.AcGame.R1 = SaveAll.R1;
                                QUIZ0.AcGame.R2 = SaveAll.R2;
                                QUIZ0.AcGame.Rating = SaveAll.Rating;
                                QUIZ0.AcGame.Score = SaveAll.Score;
                                QUIZ0.AcGame.Sessions = SaveAll.Sessions;
                            }
                        }
                        if (!Bo) {
                            Toast.makeText(getApplicationContext(),
                                    GetStr("L_AcMes1_", W_L), Toast.LENGTH_LONG).
                                    show();
                            GAMES.AcOpen = 1;
                        }
                        GAMES.AcGameOn = false;
                        Mode = 6;
                        if (NewKonL >= MaxKons & NewRes >= ScoreToWT) {
                            NewName = GAMES.AcUser.Nick;
                            NewCountry = GAMES.AcUser.Country1;
                            NewCity = GAMES.AcUser.City;
                            NewSex = GAMES.AcUser.Sex;
                            GAMES.WTAccount = true;
                            GAMES.WTState = 1;
                            Mode = 9;
                            FlagAfterGame = false;
                            Geld = NewRes;
                        }
                        if (NewKonL >= MaxKons & NewRes < ScoreToWT) {
                            Toast.makeText(getApplicationContext(),
                                    "Недостаточный счёт для попадания в World Top Ten!",
                                    Toast.LENGTH_LONG).
                                    show();
                            Mode = 6;
                        }
                    }
                }
                boolean hitBackSp = DoIt  & Mode == 1
                        & touchX > aBackSp & touchX < cBackSp
                        & touchY > bBackSp & touchY < dBackSp;
                // Here `&` binds tighter than `&&`, so Answer1 is read only when the round is
                // unsolved and the Backspace rectangle was hit.
                if (!Gotovo & hitBackSp && !Answer1.equals("")) {
                    DoIt = false;
                    if (Answer1.length() == 1)
                        Answer1 = "";
                    if (Answer1.length() >= 2)
                        Answer1 = Answer1.substring(0, Answer1.length() - 1);
                    PressBu = true;
                }
                // The keyboard has 8 columns (aBu/cBu) and 4 rows (bBu/dBu) of the 32 letters from
                // А to Я, without Ё. Taps in the gaps between keys hit nothing.
                boolean HitKeyBoard=(DoIt & Mode == 1)
                        & (touchY > bBu[0]) & (touchY < dBu[3]);
                if ((!Gotovo) & HitKeyBoard) {
                    for (k = 0; k <= 7; k++) {
                        for (byte ku = 0; ku <= 3; ku++) {
                            boolean HitBu = (touchX > aBu[k])
                                        & (touchX < cBu[k])
                                        & (touchY > bBu[ku])
                                        & (touchY < dBu[ku])
                                        & (Answer1.length() <= 10);
                            if (HitBu) {
                                DoIt = false;
                                if (ku == 0 & k == 0) Answer1 = Answer1 + "А";
                                if (ku == 0 & k == 1) Answer1 = Answer1 + "Б";
                                if (ku == 0 & k == 2) Answer1 = Answer1 + "В";
                                if (ku == 0 & k == 3) Answer1 = Answer1 + "Г";
                                if (ku == 0 & k == 4) Answer1 = Answer1 + "Д";
                                if (ku == 0 & k == 5) Answer1 = Answer1 + "Е";
                                if (ku == 0 & k == 6) Answer1 = Answer1 + "Ж";
                                if (ku == 0 & k == 7) Answer1 = Answer1 + "З";
                                if (ku == 1 & k == 0) Answer1 = Answer1 + "И";
                                if (ku == 1 & k == 1) Answer1 = Answer1 + "Й";
                                if (ku == 1 & k == 2) Answer1 = Answer1 + "К";
                                if (ku == 1 & k == 3) Answer1 = Answer1 + "Л";
                                if (ku == 1 & k == 4) Answer1 = Answer1 + "М";
                                if (ku == 1 & k == 5) Answer1 = Answer1 + "Н";
                                if (ku == 1 & k == 6) Answer1 = Answer1 + "О";
                                if (ku == 1 & k == 7) Answer1 = Answer1 + "П";
                                if (ku == 2 & k == 0) Answer1 = Answer1 + "Р";
                                if (ku == 2 & k == 1) Answer1 = Answer1 + "С";
                                if (ku == 2 & k == 2) Answer1 = Answer1 + "Т";
                                if (ku == 2 & k == 3) Answer1 = Answer1 + "У";
                                if (ku == 2 & k == 4) Answer1 = Answer1 + "Ф";
                                if (ku == 2 & k == 5) Answer1 = Answer1 + "Х";
                                if (ku == 2 & k == 6) Answer1 = Answer1 + "Ц";
                                if (ku == 2 & k == 7) Answer1 = Answer1 + "Ч";
                                if (ku == 3 & k == 0) Answer1 = Answer1 + "Ш";
                                if (ku == 3 & k == 1) Answer1 = Answer1 + "Щ";
                                if (ku == 3 & k == 2) Answer1 = Answer1 + "Ъ";
                                if (ku == 3 & k == 3) Answer1 = Answer1 + "Ы";
                                if (ku == 3 & k == 4) Answer1 = Answer1 + "Ь";
                                if (ku == 3 & k == 5) Answer1 = Answer1 + "Э";
                                if (ku == 3 & k == 6) Answer1 = Answer1 + "Ю";
                                if (ku == 3 & k == 7) Answer1 = Answer1 + "Я";
                                PressBu = true;
                            }
                        }
                    }
                }
                boolean hitYandexBtn = DoIt & Mode == 3
                        & touchX > aBtnTh & touchX < cBtnTh
                        & touchY > bBtnTh;
                if ((touchY < dBtnTh) & hitYandexBtn) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    String url = LinkYandex;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLink1Page = DoIt & Mode == 3
                        & touchX > aAbLink3 & touchX < cAbLink3
                        & touchY > bAbLink3;
                if ((touchY < dAbLink3) & hitLink1Page) {
                    DoIt = false;
                    String url = L_Link11;
                    if (N_Link == 2) url = L_Link21;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitMenu3Down = DoIt & Mode == 3
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown;
                if ((touchY < dMenuDown) & hitMenu3Down) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitLinkB1 = DoIt & Mode == 7
                        & touchX > aLinkB1 & touchX < cLinkB1
                        & touchY > bLinkB1;
                if ((touchY < dLinkB1) & hitLinkB1) {
                    DoIt = false;
                    String url = Link1L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB2 = DoIt & Mode == 7
                        & touchX > aLinkB2 & touchX < cLinkB2
                        & touchY > bLinkB2;
                if ((touchY < dLinkB2) & hitLinkB2) {
                    DoIt = false;
                    String url = Link2L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB3 = DoIt & Mode == 7
                        & touchX > aLinkB3 & touchX < cLinkB3
                        & touchY > bLinkB3;
                if ((touchY < dLinkB3) & hitLinkB3) {
                    DoIt = false;
                    String url = Link3L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB4 = DoIt & Mode == 7
                        & touchX > aLinkB4 & touchX < cLinkB4
                        & touchY > bLinkB4;
                if ((touchY < dLinkB4) & hitLinkB4) {
                    DoIt = false;
                    String url = Link4L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB5 = DoIt & Mode == 7
                        & touchX > aLinkB5 & touchX < cLinkB5
                        & touchY > bLinkB5;
                if ((touchY < dLinkB5) & hitLinkB5) {
                    DoIt = false;
                    String url = Link5L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitMenu7Down = DoIt & Mode == 7
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown;
                if ((touchY < dMenuDown) & hitMenu7Down) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnPr22 = DoIt & Mode == 22
                        & touchX > aBtnPr & touchX < cBtnPr
                        & touchY > bBtnPr;
                // Pr steps back one account page and Ne forward one page. ModeAcc follows, so
                // reopening the account resumes on the same page. From page 22, Pr goes back to
                // the macc layout.
                if ((touchY < dBtnPr) & hitBtnPr22) {
                    DoIt = false;
                    Mode = 21;
                    ModeAcc = 21;
                    Ok12 = 1;
                    Zv_Sound(S_Click);
                    MainActivity.this.setContentView(R.layout.macc);
                }
                boolean hitBtnPr23 = DoIt & Mode == 23
                        & touchX > aBtnPr & touchX < cBtnPr
                        & touchY > bBtnPr;
                if ((touchY < dBtnPr) & hitBtnPr23) {
                    DoIt = false;
                    Mode = 22;
                    ModeAcc = 22;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnPr24 = DoIt & Mode == 24
                        & touchX > aBtnPr & touchX < cBtnPr
                        & touchY > bBtnPr;
                if ((touchY < dBtnPr) & hitBtnPr24) {
                    DoIt = false;
                    Mode = 23;
                    ModeAcc = 23;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnNe22 = DoIt & Mode == 22
                        & touchX > aBtnNe & touchX < cBtnNe
                        & touchY > bBtnNe;
                if ((touchY < dBtnNe) & hitBtnNe22) {
                    DoIt = false;
                    Mode = 23;
                    ModeAcc = 23;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnNe23 = DoIt & Mode == 23
                        & touchX > aBtnNe & touchX < cBtnNe
                        & touchY > bBtnNe;
                if ((touchY < dBtnNe) & hitBtnNe23) {
                    DoIt = false;
                    Mode = 24;
                    ModeAcc = 24;
                    Zv_Sound(S_Click);
                }
                boolean hitAcDiDs1 = DoIt & Mode == 24
                        & touchX > aAcDiDs1 & touchX < cAcDiDs1
                        & touchY > bAcDiDs1 & touchY < dAcDiDs1;
                if (GAMES.AcOpen >=2 & hitAcDiDs1) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    Toast.makeText(getApplicationContext(),
                           GetStr("L_AcClip_",W_L),Toast.LENGTH_LONG).
                         show();
                    // The nick, "#" and a localized suffix are copied to the clipboard before the
                    // link is opened.
                    ClipboardManager clipboard = (ClipboardManager)
                                    getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(GAMES.AcUser.Nick+"#"+
                                    GetStr("L_AcDiDsAdd_",W_L));
                    String url = GAMES.LinkYandex;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitAcDiDs2 = DoIt & Mode == 24
                        & touchX > aAcDiDs2 & touchX < cAcDiDs2
                        & touchY > bAcDiDs2;
                // The purchase needs a nonzero Price, a cached balance R04 that covers it, AcOpen
                // >= 2, and no license online yet. The balance is then read again from the server
                // before anything is charged.
                if ((touchY < dAcDiDs2) & hitAcDiDs2 & (GAMES.AcUser.R04>=GAMES.Price) &
                     (GAMES.Price != 0) & GAMES.AcOpen >=2 & !GAMES.LicOnLine
                    ){
                    DoIt = false;
                    Zv_Sound(S_Click);
                    GAMES.UsersReadDiDs();
                    boolean Good1=GAMES.WTGood;
                    int R0=0;
                    // Integer.parseInt throws if ResultPOST is not a decimal number.
                    if(Good1)R0= Integer.parseInt(GAMES.ResultPOST);
                    String L=GAMES.UsersReadLics(N_G <= 80);
                    boolean Good2=GAMES.WTGood;
                    boolean Good3=false;
                    // L must be at least 80 characters long. Its character at 1-based position N_G
                    // is checked for "Y", and when it is already "Y" the charge is skipped.
                    if(L.length()>=80&Good2)
                       Good3=L.substring(N_G-1,N_G).equals("Y");
                    if(Good1) GAMES.AcUser.R04=R0;
                    if((GAMES.AcUser.R04>=GAMES.Price)&Good1&Good2&!Good3){
                        GAMES.UsersSaveDiDs(-GAMES.Price);
                        boolean Good4=GAMES.WTGood;
                        // "Y" goes into position N_G. First, last (80) and inner positions are
                        // separate cases because substring bounds differ. With N_G 48, the "Y"
                        // goes at index 47, between L[0..47) and L[48..).
                        if(N_G==1) L="Y"+L.substring(1,L.length());
                        if((N_G==80)&(L.length()==80))
                           L=L.substring(0,79)+"Y";
                        if((N_G==80)&(L.length()>80))
                           L=L.substring(0,79)+"Y"+L.substring(80,L.length());
                        if((N_G>1)&(N_G<80))
                           L=L.substring(0,N_G-1)+"Y"+
                             L.substring(N_G,L.length());
                        GAMES.UsersSaveLics(L,N_G <= 80);
                        boolean Good5=GAMES.WTGood;
                        // LicOnLine is set only when both the charge and the license write
                        // succeeded.
                        if(Good4&Good5){
                            GAMES.LicOnLine=true;
                        }
                        boolean Good6=false;
                        // The balance is re-read only after a successful charge. R04 keeps its old
                        // value if that read fails.
                        if(Good4){
                            GAMES.UsersReadDiDs();
                            if(GAMES.WTGood){
                                R0= Integer.parseInt(GAMES.ResultPOST);
                                Good6=GAMES.WTGood;
                            }
                        }
                        if(Good6)GAMES.AcUser.R04=R0;
                    }
                    if(!Good2|!Good1)
                        Toast.makeText(getApplicationContext(),"No Connect!",
                                       Toast.LENGTH_LONG).show();
                    // An online license switches demo mode off, even when this tap bought nothing.
                    if(GAMES.LicOnLine) GAMES.Demo=false;
                }
                boolean hitBtnAc = DoIt & (Mode >= 22 & Mode <= 24)
                        & touchX > aBtnAc & touchX < cBtnAc
                        & touchY > bBtnAc;
                if ((touchY < dBtnAc) & hitBtnAc) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                // The error-screen button is a fixed 190×29 rectangle anchored at xBtnEr, yBtnEr.
                boolean hitBtnEr = DoIt & Mode == 0
                        & touchX > xBtnEr & touchX < (xBtnEr + 190)
                        & touchY > yBtnEr;
                if ((touchY < (yBtnEr + 29)) & hitBtnEr) {
                    DoIt = false;
                    System.exit(Res);
                }
                // The view is redrawn only when a handler claimed the tap. Caption taps alone
                // cause no redraw.
                if (!DoIt){
                    invalidate();
                }
            }
            return true;
        }
    }
}
