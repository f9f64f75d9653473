package ru.solberen.rebus;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
    SharedPreferences sPref;
    String              NewName="";
    /**
     * Only indexes 1 (sound) and 2 (music) are used.
     */
    String[] Opt=new String[3];
    String NewCity="";
    String NewCountry="";
    String NewSex="M";
    String NAME0="Новичок";
    String COUNTRY0="Russia";
    String CITY0="Moscow";
    String NOCONNECT0="No Connect";
    public class GraphicsView extends View {
        Bitmap  BMSvitok;
        int Wi,Hi;
       boolean Slow=true;


        int aSvit=20;
        int bSvit=20;
        int cSvit=460;
        int dSvit=620;
       int aMenuDown=100;
        int bMenuDown=705;
        int cMenuDown=380;
        int dMenuDown=735;
        Bitmap BMBG;

        int aReadWTAn=0; int bReadWTAn=0; int cReadWTAn=0; int dReadWTAn=0;
        int aReadWTAc=0; int bReadWTAc=0; int cReadWTAc=0; int dReadWTAc=0;
        float KK=1.0f;
        // Looks up the string resource named SRes followed by the number WL
        public String GetStr(String SRes, byte WL)
        {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws. For
            // example SRes "L_WTAll_" with WL 1 looks up "L_WTAll_1".
            return getString(getResources().getIdentifier(SRes+WL,"string",getPackageName()));
        }
        public Bitmap DrawButton(Bitmap BMIn,int x,int y,int W1,int H1,String S1,String S2,String S3, String Col, int Flag, boolean Enabled)
        {
            int W=W1-x;
            int H=H1-y;
           Canvas c = new Canvas(BMIn);
       Bitmap BMLL=BMButtonRL;
        Bitmap BMRR=BMButtonRR;
        Bitmap BMTT=BMButtonRT;
                // Any colour other than "yellow" uses the red pieces. "aqua" and "navy" change
                // only the text colour in Flag 2.
                if (Col.equals("red")) { BMLL=BMButtonRL; BMRR=BMButtonRR; BMTT=BMButtonRT; }
                if (Col.equals("yellow")) { BMLL=BMButtonYL; BMRR=BMButtonYR; BMTT=BMButtonYT; }

           Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // End caps are j wide, about two thirds of the height rounded up to even. For example
            // H=35 gives 23, then 24. The middle piece stretches between the caps, so a button
            // narrower than 2*j gets an inverted middle rectangle.
            int j=(int)(H/1.5);
            if (j % 2== 1) j++;


            c.drawBitmap(BMLL, null, new Rect(x, y, (x + j), (y + H)), paint);
            c.drawBitmap(BMRR, null, new Rect((x + W - j*1), y, (x + W), (y + H)), paint);
            c.drawBitmap(BMTT, null, new Rect((x + j), y, (x + W - j*1), (y + H)), paint);



            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            float F=20*KK;
            paint.setTextSize(F);
            // F is reused as 0.6 of the text size to centre the baseline. For example KK=1 gives
            // size 20 and F=12, so with H=30 the baseline sits at y+21.
            F=6*F/10;
            if (Enabled==true) paint.setColor(Color.YELLOW);
            else paint.setColor(Color.LTGRAY);
           // Yellow buttons always get white text, whatever Enabled says.
           if (Col.equals("yellow")) paint.setColor(Color.WHITE);

         Rect bounds=new Rect(0,0,0,0);
            if (Flag==0)
            {
                paint.getTextBounds(S1, 0, S1.length(), bounds);

                c.drawText(S1, (W-bounds.width())/2+x, y+(H-F)/2f+F, paint);
            }
            if (Flag==1)
            {
                // Flag 1 always draws white text: S1 left-aligned and S2 right-aligned, each inset
                // 40*KK.
                paint.setColor(Color.WHITE);
                paint.getTextBounds(S2, 0, S2.length(), bounds);
                c.drawText(S1, x+40*KK, y+(H-F)/2f+F, paint);
                c.drawText(S2, x+W-40*KK-bounds.width(), y+(H-F)/2f+F, paint);
            }
            if (Flag==2)
            {
                if (Col.equals("aqua")) paint.setColor(Color.WHITE);
                if (Col.equals("navy")) paint.setColor(Color.CYAN);
                paint.getTextBounds(S2, 0, S2.length(), bounds);
                c.drawText(S1, x+30*KK, y+(H-F)/2f+F, paint);
                // S2 ends 90*KK from the right edge so that S3 fits in the last 60*KK before its
                // own 30*KK inset.
                c.drawText(S2, x+W-90*KK-bounds.width(), y+(H-F)/2f+F, paint);
                paint.getTextBounds(S3, 0, S3.length(), bounds);
                c.drawText(S3, x+W-30*KK-bounds.width(), y+(H-F)/2f+F, paint);

            }

            return BMIn;
        }

        /**
         * These arrays are indexed from 1; slot 0 is never touched. Cham and Scores use 1..5,
         * while Players, Sco and Kon use 1..3 with columns 1..3.
         */
        String[][] Cham;
       int[] Scores;
String[][] Players;
        int[] Sco;
        int[] Kon;
        boolean O_SoundW;
        boolean O_MusicM;
        int ColorMain1;
        int ColorMain2;
        boolean OWasRun;
        boolean OWasLike;

        void LoadChampions() {
        sPref = getSharedPreferences("Champions", MODE_PRIVATE);
        Cham[1][1] = sPref.getString("Cham01_Name", "");
        Cham[1][2] = sPref.getString("Cham01_Score", "");
        Cham[2][1] = sPref.getString("Cham02_Name", "");
        Cham[2][2] = sPref.getString("Cham02_Score", "");
        Cham[3][1] = sPref.getString("Cham03_Name", "");
        Cham[3][2] = sPref.getString("Cham03_Score", "");
        Cham[4][1] = sPref.getString("Cham04_Name", "");
        Cham[4][2] = sPref.getString("Cham04_Score", "");
        Cham[5][1] = sPref.getString("Cham05_Name", "");
        Cham[5][2] = sPref.getString("Cham05_Score", "");

        Players[1][1] = sPref.getString("Play1_Name", "");
        Players[1][2] = sPref.getString("Play1_Score", "");

        Players[1][3] = sPref.getString("Play1_Kon", "");
        Players[2][1] = sPref.getString("Play2_Name", "");
        Players[2][2] = sPref.getString("Play2_Score", "");
        Players[2][3] = sPref.getString("Play2_Kon", "");
        Players[3][1] = sPref.getString("Play3_Name", "");
        Players[3][2] = sPref.getString("Play3_Score", "");
        Players[3][3] = sPref.getString("Play3_Kon", "");



        Opt[1] = sPref.getString("OptSound", "");
        Opt[2] = sPref.getString("OptMusic", "");


                    // Sound and music stay on unless the stored value is exactly "0". An empty
                    // value, meaning never saved, counts as on, which matches the "1" default set
                    // further down.
                    if (Opt[1].equals("0")) O_SoundW = false; else O_SoundW =true;
                    if (Opt[2].equals("0")) O_MusicM = false; else O_MusicM =true;



        if (Cham[1][1].equals("")) {
        Cham[1][1] = "Unknown";
        Cham[1][2] = "0";
        }
        if (Cham[2][1].equals("")) {
        Cham[2][1] = "Unknown";
        Cham[2][2] = "0";
        }
        if (Cham[3][1].equals("")) {
        Cham[3][1] = "Unknown";
        Cham[3][2] = "0";
        }
        if (Cham[4][1].equals("")) {
        Cham[4][1] = "Unknown";
        Cham[4][2] = "0";
        }
        if (Cham[5][1].equals("")) {
        Cham[5][1] = "Unknown";
        Cham[5][2] = "0";
        }

        if (Players[1][1].equals("")) {
        Players[1][1] = NAME0;
        Players[1][2] = "0";
        Players[1][3] = "0";
        }
        if (Players[2][1].equals("")) {
        Players[2][1] = NAME0;
        Players[2][2] = "0";
        Players[2][3] = "0";
        }
        if (Players[3][1].equals("")) {
        Players[3][1] = NAME0;
        Players[3][2] = "0";
        Players[3][3] = "0";
        }


        if (Opt[1].equals("")) {
        Opt[1] = "1";
        }
        if (Opt[2].equals("")) {
        Opt[2] = "1";
        }
        // Default scores are filled in only when the name is empty. parseInt throws
        // NumberFormatException if a stored score is empty or not a number.
        Scores[1] = Integer.parseInt(Cham[1][2]);
        Scores[2] = Integer.parseInt(Cham[2][2]);
        Scores[3] = Integer.parseInt(Cham[3][2]);
        Scores[4] = Integer.parseInt(Cham[4][2]);
        Scores[5] = Integer.parseInt(Cham[5][2]);

        Sco[1] = Integer.parseInt(Players[1][2]);
        Kon[1] = Integer.parseInt(Players[1][3]);
        Sco[2] = Integer.parseInt(Players[2][2]);
        Kon[2] = Integer.parseInt(Players[2][3]);
        Sco[3] = Integer.parseInt(Players[3][2]);
        Kon[3] = Integer.parseInt(Players[3][3]);

            //WORLDTOP
            String Opti;
            // GAMES.PHPPath is overridden only by a non-empty stored value. SaveChampions always
            // writes it back, so the current value persists.
            Opti = sPref.getString("PHPPath", "");
            if (!Opti.equals("")) GAMES.PHPPath=Opti;
            // Only "1" sets the flag; "0" or an empty value clears it. Any other stored text
            // leaves the field unchanged.
            Opti = sPref.getString("OWasRun", "");
            if (Opti.equals("1")) OWasRun = true;
            if (Opti.equals("0")) OWasRun = false;
            if (Opti.equals("")) OWasRun = false;
            Opti = sPref.getString("OWasLike", "");
            if (Opti.equals("1")) OWasLike = true;
            if (Opti.equals("0")) OWasLike = false;
            if (Opti.equals("")) OWasLike = false;
            Opti = sPref.getString("DiDKey", "");
            GAMES.DiDKey = Opti;


            NewName = sPref.getString("WTName", "");
            NewCountry = sPref.getString("WTCountry", "");
            NewCity = sPref.getString("WTCity", "");
            NewSex = sPref.getString("WTSex", "");
            if (NewName.equals("")) {
                NewName = NAME0;
            }
            if (NewCountry.equals("")) {
                NewCountry = COUNTRY0;
            }
            if (NewCity.equals("")) {
                NewCity = CITY0;
            }
            if (NewSex.equals("")) {
                NewSex = "M";
            }
            // NewSex is limited to "M" or "W"; anything else falls back to "M".
            if (!(NewSex.equals("M")) & !(NewSex.equals("W"))) {
                NewSex = "M";
            }
    }

        /**
         * The keys must match those read in LoadChampions. commit() writes synchronously before
         * returning.
         */
        void SaveChampions() {
        sPref = getSharedPreferences("Champions", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("Cham01_Name", Cham[1][1]);
        ed.putString("Cham01_Score", Cham[1][2]);
        ed.putString("Cham02_Name", Cham[2][1]);
        ed.putString("Cham02_Score", Cham[2][2]);
        ed.putString("Cham03_Name", Cham[3][1]);
        ed.putString("Cham03_Score", Cham[3][2]);
        ed.putString("Cham04_Name", Cham[4][1]);
        ed.putString("Cham04_Score", Cham[4][2]);
        ed.putString("Cham05_Name", Cham[5][1]);
        ed.putString("Cham05_Score", Cham[5][2]);

        ed.putString("Play1_Name", Players[1][1]);
        ed.putString("Play1_Score", Players[1][2]);
        ed.putString("Play1_Kon", Players[1][3]);
        ed.putString("Play2_Name", Players[2][1]);
        ed.putString("Play2_Score", Players[2][2]);
        ed.putString("Play2_Kon", Players[2][3]);
        ed.putString("Play3_Name", Players[3][1]);
        ed.putString("Play3_Score", Players[3][2]);
        ed.putString("Play3_Kon", Players[3][3]);

        ed.putString("OptSound", Opt[1]);
        ed.putString("OptMusic", Opt[2]);

        ed.putString("WTName", NewName);
        ed.putString("WTCity", NewCity);
        ed.putString("WTCountry", NewCountry);
        ed.putString("WTSex", NewSex);

            //WORLDTOP
            ed.putString("PHPPath", GAMES.PHPPath);
            String S;
            if (OWasRun) S="1"; else S="0";
            ed.putString("OWasRun", S);
            if (OWasLike) S="1"; else S="0";
            ed.putString("OWasLike", S);
            S=GAMES.DiDKey;
            ed.putString("DiDKey", S);
        ed.commit();
    }

        /**
         * Returns true only when a non-empty nick is stored. The password is copied as stored,
         * even if empty.
         */
        public boolean LoadAcc()
        {
            sPref = getSharedPreferences("Account", MODE_PRIVATE);
            String LNick = sPref.getString("Nick", "");
            String LPw = sPref.getString("Pw", "");
            boolean res=false;
            if (!(LNick.equals("")))
            {
                GAMES.AcUser.Nick=LNick;
                GAMES.AcUser.Pw=LPw;
                res=true;
            }
            return res;
        }
       Bitmap BMButtonRL;
        Bitmap BMButtonRR;
        Bitmap BMButtonRT;
        Bitmap BMButtonYL;
        Bitmap BMButtonYR;
        Bitmap BMButtonYT;
        Bitmap BMWTEarth;
        Bitmap BMClock;
    /**
     * State 1 draws the waiting clock; State 2 draws the tab icons, menu button and list. Each
     * call first repaints the background over the whole Wi by Hi area.
     */
    public Bitmap DrawReadWT(Bitmap BMIn, byte State)
    {

        Canvas c = new Canvas(BMIn);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
         c.drawBitmap(BMBG, null, new Rect(0, 0, Wi, Hi), paint);

        // The scroll is drawn only when Slow is false.
        if (!Slow) c.drawBitmap(BMSvitok, null, new Rect(aSvit, bSvit, cSvit, dSvit), paint);


        BMIn=GAMES.MyWrite3D(BMIn,"WORLD TOP TEN",P(40),ColorMain1,0,Wi,bSvit+P(110),(byte)4);

        c.drawBitmap(BMWTEarth, null, new Rect(Wi / 2 - P(30), bSvit + P(130), Wi / 2 + P(30), bSvit + P(130) + P(60)), paint);
        if (State==1) c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),P(380),Wi/2+P(15),P(380)+P(30)),paint);
        if (State==2)
        {
            // ShowWindows is forced to 2 or 3. It picks which icon gets the red outline and is
            // passed to both server reads.
            if ((GAMES.ShowWindows!=2)&(GAMES.ShowWindows!=3)) GAMES.ShowWindows =2;
            // The icon rectangles are kept in fields rather than locals. They stay zero until
            // State 2 has been drawn once.
            aReadWTAn=Wi/2-P(70)-P(40); bReadWTAn=bSvit+P(140); cReadWTAn=Wi/2-P(70); dReadWTAn=bSvit+P(140)+P(40);
            aReadWTAc=Wi/2+P(70); bReadWTAc=bSvit+P(140); cReadWTAc=Wi/2+P(70)+P(40); dReadWTAc=bSvit+P(140)+P(40);
            // Icons are decoded on every draw and recycled right after use, so no icon bitmap
            // outlives the call.
            Bitmap BM=BitmapFactory.decodeResource(getResources(), R.drawable.and128);
            c.drawBitmap(BM,null,new Rect(aReadWTAn,bReadWTAn,cReadWTAn,dReadWTAn),paint);
            BM.recycle();
            BM=BitmapFactory.decodeResource(getResources(),R.drawable.starac128);
            c.drawBitmap(BM,null,new Rect(aReadWTAc,bReadWTAc,cReadWTAc, dReadWTAc),paint);
            BM.recycle();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(P(2));
            if (GAMES.ShowWindows ==2) c.drawRoundRect(new RectF(aReadWTAn-P(3),bReadWTAn-P(3),cReadWTAn+P(3),dReadWTAn+P(3)),P(5),P(5),paint);
            if (GAMES.ShowWindows ==3) c.drawRoundRect(new RectF(aReadWTAc-P(3),bReadWTAc-P(3),cReadWTAc+P(3), dReadWTAc+P(3)),P(5),P(5),paint);

            BMIn=DrawButton(BMIn, aMenuDown,bMenuDown, cMenuDown,dMenuDown,"Меню","","","red",0,true);
            String K=GAMES.ServerReadKols(GAMES.ShowWindows);

            if (GAMES.WTGood) BMIn=GAMES.MyWrite3D(BMIn,GetStr("L_WTAll_",(byte)(1))+" "+K,P(20),ColorMain1,0,Wi,bSvit+P(530),(byte)4);
            if (!GAMES.WTGood) BMIn=GAMES.MyWrite3D(BMIn, NOCONNECT0,P(20),ColorMain1,0,Wi,bSvit+P(530),(byte)4);
            // WTGood is tested again after this call, so the list and the lower no-connect text
            // follow whatever it holds then.
            GAMES.ServerReadTop10(GAMES.ShowWindows);



            // A nick of "#" marks an empty slot and is skipped. Row i sits at bSvit+P(i*30+195),
            // for example 225 for the first and 495 for the tenth, above the count line at 530.
            if (GAMES.WTGood) for (int i=1; i<=10;i++)
            if (!(GAMES.WTNick[i].equals("#")))
            {
                BMIn=GAMES.MyWrite3D(BMIn,""+GAMES.WTPlace[i]+".",P(20),ColorMain2,aSvit+P(60),cSvit,bSvit+P(i*30+195),(byte)5);
                BMIn=GAMES.MyWrite3D(BMIn,GAMES.WTNick[i]+" ",P(20),ColorMain2,aSvit+P(100),cSvit,bSvit+P(i*30+195),(byte)5);
                BMIn=GAMES.MyWrite3D(BMIn,GAMES.WTScore[i]+" ",P(20),ColorMain2,aSvit+P(0),cSvit-P(60),bSvit+P(i*30+195),(byte)6);
            }
            if ((!GAMES.WTGood)) BMIn =GAMES.MyWrite(BMIn,NOCONNECT0,P(20),ColorMain1,0,Wi,P(400),(byte)4);
        }
        return BMIn;
    }

    }

}
