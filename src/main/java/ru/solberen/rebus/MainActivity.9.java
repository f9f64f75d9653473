package ru.solberen.rebus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

public class MainActivity extends Activity {

    byte W_L = 1; // Language: 1=Rus

    /**
     * Shadows the outer W_L, so everything drawn here reads this field. It indexes L_Game
     * directly, so it must be 0 or 1 or L_Game[W_L] throws.
     */
    public class GraphicsView extends View {

        String L_Game[]={"Rebuses", "Ребусы"};

        int aBtnAc=0; // Buttons: Ok - Ok
        int bBtnAc=0;
        int cBtnAc=0;
        int dBtnAc=0;

        int aBtnPr=20; // Buttons: arrow left
        int bBtnPr=90;
        /**
         * The left arrow spans (20,90) to (85,125), a 65 by 35 box. These are raw numbers, not
         * passed through P.
         */
        int cBtnPr=aBtnPr+65;
        int dBtnPr=bBtnPr+35;
        int aBtnNe=0; // Arrow Right
        int bBtnNe=0;
        int cBtnNe=0;
        int dBtnNe=0;
        int aAcDiDs1=0; // Buttons - Popolnit'
        int bAcDiDs1=0;
        int cAcDiDs1=0;
        int dAcDiDs1=0;
        int aAcDiDs2=0; // Buttons - Buy Lisc
        int bAcDiDs2=0;
        int cAcDiDs2=0;
        int dAcDiDs2=0;
        byte W_L; // Language: 0=Eng, 1=Rus
        int Wi; // - Actual Bitmap Width
        int Hi; // - Actual Bitmap Height

        // Draws the account screens: 22 - player info, 23 - top 10, 24 - DiDs
        public Bitmap DrawAccount (Bitmap BMIn, int screen) {

            int row; // Line Number

            Canvas canvas = new Canvas(BMIn); // link to Canvas for drawing Bitmap

            Paint brush = new Paint();
            brush.setAntiAlias(true);
            brush.setDither(true);
            brush.setFilterBitmap(true);

            int p[]=new int[10]; // Column edges
            int p0; // Top of the table
            int p1=P(90); // Row height
            int p2=P(55);
            int p3=P(38); // Text baseline offset in a row
            int p4=P(55); // Text side margin

            // Background
            Bitmap BMMultik = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
            Bitmap Multik = BitmapFactory.decodeResource(getResources(), R.drawable.bga); // loading Bitmap
            canvas.drawBitmap(Multik, null, new Rect(0,0,Wi, Hi), brush);
            // Drawing "Account"
            BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcClub1_",W_L), P(30),Color.YELLOW, 0, Wi,P(30), (byte)4);

            // Button arrow left
            if (screen>=22)
            {
                // The left arrow is drawn on screens 22..24 and the right arrow only on 22..23, so
                // screen 24 has no right arrow.
                BMMultik = Bitmap.createBitmap(cBtnPr-aBtnPr, dBtnPr-bBtnPr, Bitmap.Config.ARGB_8888);
                Multik = BitmapFactory.decodeResource(getResources(), R.drawable.accl); // loading Bitmap
                canvas.drawBitmap(Multik, null, new Rect(aBtnPr,bBtnPr,cBtnPr,dBtnPr), brush);
            }

            // Arrow Right
            if (screen<=23)
            {
                // Bitmap.createBitmap throws for a non-positive width or height. The Ne box must
                // therefore have real extent before screens 22 and 23 are drawn.
                BMMultik = Bitmap.createBitmap(cBtnNe-aBtnNe, dBtnNe-bBtnNe, Bitmap.Config.ARGB_8888);
                Multik = BitmapFactory.decodeResource(getResources(), R.drawable.accr); // loading Bitmap
                canvas.drawBitmap(Multik, null, new Rect(aBtnNe,bBtnNe,cBtnNe,dBtnNe), brush);
            }

            ///////////////////////////////// Account Information
            if (screen==22)
            {
                boolean InfoGGood=false;

                // the Width of the columns
                p[0]=P(10);
                // The left half holds the labels and the right half holds the values.
                p[1]=Wi/2;
                p[2]=Wi-P(10);

                // There are nine rows of height P(50) starting at P(150). Row r spans p0+p1*r to
                // p0+p1*(r+1), so row 3 covers P(300)..P(350) with its text at P(332).
                p0=P(150); // the Height of the columns
                p1=P(50);
                p3=P(32);
                p4=P(10);

                QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                if (QUIZ0.WTGood) InfoGGood = true;

                // Player
                boolean bt=false;

                String Place="-";
                if (InfoGGood)
                {
                    // Player's place by the rating in this game
                    Place=GAMES.UsersReadPlace(QUIZ0.AcGame.Rating, GAMES.AcGameID);
                    // bt becomes true only when both the game read and the place read succeed. In
                    // that case Place must be decimal integer text, or parseInt throws
                    // NumberFormatException.
                    if (GAMES.WTGood)
                    {
                        bt=true;
                        QUIZ0.AcGame.Place=Integer.parseInt(Place);
                    }
                }

                BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcInfoG_",W_L), P(25),Color.YELLOW,0,Wi,P(70),(byte)4);

                for (row = 0; row <= 8; row++) // Table rows
                {
                    // Odd and even rows use different start colours to give alternating bands.
                    if (row%2 == 1) GAMES.Gradient(BMIn, 255,100,100, 255,255,255,p[0], p0+p1*(row), p[2], p0+p1*(row+1));
                    if (row%2 == 0) GAMES.Gradient(BMIn, 255,255,100, 255,255,255,p[0], p0+p1*(row), p[2], p0+p1*(row+1));
                    brush.setColor(Color.argb(255, 128, 0, 0));
                    brush.setStyle(Paint.Style.STROKE);
                    // The +1 on the right and bottom makes each outline reach the edge where the
                    // next row begins.
                    canvas.drawRect(p[0], p1*row+p0, p[2]+1, p1*(row+1)+p0+1, brush);
                    brush.setStyle(Paint.Style.FILL);
                    // Drawing the table
                    if (row==0) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcGame_",W_L)+":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==0) BMIn=GAMES.MyWrite3D(BMIn, L_Game[W_L], P(25),Color.RED, p[1],p[2]-p4, p1*(row)+p0+p3,(byte)6);
                    if (row==1) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcPlayer_",W_L) +":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==2) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcRating_",W_L) +":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==3) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcPlace_",W_L)  +":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==4) BMIn=GAMES.MyWrite3D(BMIn, "Играемый цикл:",                   P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==5) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcBest_",W_L)   +":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==6) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcZikls_",W_L)  +":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==7) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcCurrKon_",W_L)+":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);
                    if (row==8) BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcCurrSco_",W_L)+":",P(25),Color.RED, p[0]+p4,p[1],p1*(row)+p0+p3,(byte)5);

                    // The information
                    if (
                            (GAMES.AcOpen>=2)
                                    & InfoGGood
                                    & !GAMES.AcUser.Nick.equals("") // User - logged
                            )
                    {
                        // Values appear only when AcOpen >= 2, the game read succeeded and the
                        // nick is non-empty. The non-short-circuit & evaluates every operand, so
                        // AcUser.Nick must not be null even when AcOpen < 2.
                        if (row==1) BMIn=GAMES.MyWrite3D(BMIn, GAMES.AcUser.Nick,                                P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                        if (row==2) BMIn=GAMES.MyWrite3D(BMIn, GAMES.PlusZero2(QUIZ0.AcGame.Rating),             P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                        if (row==3) BMIn=GAMES.MyWrite3D(BMIn, Place,                                            P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                        if (row==4) BMIn=GAMES.MyWrite3D(BMIn, QUIZ0.AcGame.Kon+"",                              P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                        if (row==5) BMIn=GAMES.MyWrite3D(BMIn, QUIZ0.AcGame.Best+"",                             P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                        if (row==6) BMIn=GAMES.MyWrite3D(BMIn, QUIZ0.AcGame.Sessions+"",                         P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                        if (row==7) BMIn=GAMES.MyWrite3D(BMIn, QUIZ0.AcGame.KonL+"",                             P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                        if (row==8) BMIn=GAMES.MyWrite3D(BMIn, QUIZ0.AcGame.Score+"",                            P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                    }

                    // bt is false if either read failed, and "No Connect" then fills the value
                    // column of rows 1..8.
                    if (
                            (row>0)
                                    & (!bt)
                            )
                    {
                        BMIn=GAMES.MyWrite3D(BMIn, "No Connect",  P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                    }
                }

            }

            ///////////////////////////////// View Top10
            if (screen==23)
            {
                // The columns
                p[0]=P(10);
                // p[3]..p[6] share one x. The j = 3..5 rectangles in the loop below collapse onto
                // the right edge, leaving three real columns: number, nick and rating.
                p[1]=P(50);
                p[2]=P(260);
                p[3]=Wi-P(10);
                p[4]=Wi-P(10);
                p[5]=Wi-P(10);
                p[6]=Wi-P(10);

                // Row height
                p0=P(150);
                p1=P(50);
                p3=P(32);
                p4=P(10);

                boolean InfoGGood =false;

                // Download Top10
                GAMES.UsersReadTop10(GAMES.AcGameID);
                if (GAMES.WTGood) InfoGGood =true;

                BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcTop10R_",W_L), P(24),Color.YELLOW,0,Wi,P(70),(byte)4);

                // Row 0 is the header, and rows 1..10 index AcTop10 directly by row number.
                for (row = 0; row <= 10; row++) // Table rows: header and 10 players
                {
                    if (row==0)       GAMES.Gradient(BMIn, 255,100,100, 255,255,255, p[0], p0+p1*(row), p[6], p0+p1*(row+1));
                    if ((row>0) & (row%2 == 1)) GAMES.Gradient(BMIn, 100,255,100, 255,255,255, p[0], p0+p1*(row), p[6], p0+p1*(row+1));
                    if ((row>0) & (row%2 == 0)) GAMES.Gradient(BMIn, 255,255,100, 255,255,255, p[0], p0+p1*(row), p[6], p0+p1*(row+1));
                    brush.setColor(Color.argb(255, 128, 0, 0));
                    brush.setStyle(Paint.Style.STROKE);

                    // The loop reads p[j+1] up to p[6], so p needs at least 7 entries.
                    for (int j = 0; j <= 5; j++) canvas.drawRect(p[j], p1*row+p0, p[j+1]+1, p1*(row+1)+p0+1, brush);

                    brush.setStyle(Paint.Style.FILL);
                    if (row==0) BMIn=GAMES.MyWrite(BMIn, "№",                                 P(22),Color.argb(255, 128, 0, 0), p[0],p[1],p1*(row)+p0+p3,(byte)4);
                    if (row==0) BMIn=GAMES.MyWrite(BMIn, GetStr("L_Ac1Nick_",W_L),      P(22),Color.argb(255, 128, 0, 0), p[1],p[2],p1*(row)+p0+p3,(byte)4);
                    if (row==0) BMIn=GAMES.MyWrite(BMIn, GetStr("L_AcRating_",W_L),     P(22),Color.argb(255, 128, 0, 0), p[2],p[3],p1*(row)+p0+p3,(byte)4);

                    // For rows 1..10 the nick check runs even when the download failed. AcTop10
                    // therefore needs indices up to 10 with non-null entries and nicks. Entries
                    // with an empty nick are left blank.
                    if ((row>=1) && (!GAMES.AcTop10[row].Nick.equals("") & InfoGGood))
                    {
                        BMIn=GAMES.MyWrite(BMIn, row+".",                                    P(22),Color.RED, p[0],p[1],p1*(row)+p0+p3,(byte)4);
                        BMIn=GAMES.MyWrite(BMIn,  GAMES.AcTop10[row].Nick,                    P(22),Color.RED, p[1]+p4,p[2],p1*(row)+p0+p3,(byte)5);
                        BMIn=GAMES.MyWrite(BMIn,  GAMES.PlusZero2(GAMES.AcTop10[row].Rating), P(22),Color.RED, p[2],p[3]-P(10),p1*(row)+p0+p3,(byte)6);
                    }

                    if ((row>=1)
                            & !InfoGGood)
                    {
                        BMIn=GAMES.MyWrite(BMIn, "No Connect",  P(22),Color.RED, p[1],p[2],p1*(row)+p0+p3,(byte)6);
                    }
                }
            }

            // DiDs
            if (screen==24) {

                BMIn=GAMES.MyWrite3D(BMIn, "Диды", P(24),Color.YELLOW, 0, Wi,P(70), (byte)4);

                Bitmap BMMultik1 = Bitmap.createBitmap(P(64), P(64), Bitmap.Config.ARGB_8888);
                Bitmap Multik1 = BitmapFactory.decodeResource(getResources(), R.drawable.dids1); // loading Bitmap
                canvas.drawBitmap(Multik1, null, new Rect(P(30),P(150),P(30)+P(64),P(150)+P(64)), brush);

                Bitmap BMMultik2 = Bitmap.createBitmap(P(160), P(160), Bitmap.Config.ARGB_8888);
                Bitmap Multik2 = BitmapFactory.decodeResource(getResources(), R.drawable.dids2); // loading Bitmap
                // This is a P(160) square centred on the screen: Wi/2 - P(80) to Wi/2 + P(80).
                canvas.drawBitmap(Multik2, null, new Rect(Wi/2-P(80),P(150),Wi/2+P(80),P(150)+P(160)), brush);

                BMIn=GAMES.MyWrite3D(BMIn, ""+GAMES.AcUser.R04+"", P(44),Color.YELLOW, 0, Wi,P(235), (byte)4);
                // Top-up button
                BMIn=DrawButton(BMIn,aAcDiDs1,bAcDiDs1,cAcDiDs1,dAcDiDs1,GetStr("L_AcPopol_",W_L),"","","red",0, GAMES.AcOpen >= 2);

                // Buy licence button
                BMIn=DrawButton(BMIn,aAcDiDs2,bAcDiDs2,cAcDiDs2,dAcDiDs2,GetStr("L_AcBuyLic_",W_L),"","","red",0, !GAMES.LicOnLine & (GAMES.Price != 0) & (GAMES.AcUser.R04>=GAMES.Price) & (GAMES.AcOpen >= 2));

                // At most one status line is written at P(600): one for an owned licence, one for
                // a positive price and one for a zero price. With no licence and a negative price,
                // nothing is written.
                if(GAMES.LicOnLine)
                    BMIn=GAMES.MyWrite(BMIn, GetStr("L_AcDiDsBuyLic2_",W_L), P(18),Color.YELLOW, 0, Wi,P(600), (byte)4);

                if(!GAMES.LicOnLine & (GAMES.Price > 0))
                    BMIn=GAMES.MyWrite(BMIn, GetStr("L_AcDiDsLicSt_",W_L)+" "+ GAMES.Price + " " +"DiDs", P(18),Color.YELLOW, 0, Wi,P(600), (byte)4);

                if(!GAMES.LicOnLine & (GAMES.Price == 0))
                    BMIn=GAMES.MyWrite(BMIn, GetStr("L_AcDiDsLicRd_",W_L), P(18),Color.YELLOW, 0, Wi,P(600), (byte)4);
            }

            // Ok button
            BMIn=DrawButton(BMIn, aBtnAc, bBtnAc, cBtnAc, dBtnAc,"Ok","","","red", 0, true);

            return BMIn;
        }
    }
}
