package ru.solberen.rebus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	// Menu
	private SoundPool Sounds;

	// Common
	byte W_L=1;
	
	// Graphic
	public class GraphicsView extends View {
		/**
		 * This is an inner class, so it reads Sounds, the resources and the package name of the
		 * enclosing MainActivity and must be created from one.
		 */
		public GraphicsView(Context context) {
			super(context);
		}
		public void LoadBG() {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inScaled = false;
			Bitmap BM;

			BM=BitmapFactory.decodeResource(getResources(),R.drawable.bg); // load picture

			// Wi and Hi start at 0 and must be set to the view size before this runs, since
			// createBitmap rejects a zero width or height.
			BMBG=Bitmap.createBitmap(Wi,Hi,Bitmap.Config.ARGB_8888); // sized to the view
			Canvas c=new Canvas(BMBG); // on which to draw	
			Paint paint = new Paint();
			paint.setAntiAlias(true); // Smoothing border
			paint.setDither(true); // color gradients
			paint.setFilterBitmap(true); // bitmap filtering
			// A null source rect stretches the whole picture over the target, so its aspect ratio
			// is not kept.
			c.drawBitmap(BM, null, new Rect(0+0,0,Wi+0,Hi+0), paint);
		}
		public void LoadBukva(String S) {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inScaled = false;
			
			// S must not be null. Matching is exact on one letter, and BMBukva stays null until
			// some call matches.
			String SS=S;
			// Unknown letters leave the previous picture
			if (SS.equals("\u0410")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu01a);}
			if (SS.equals("\u0411")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu02b);}
			if (SS.equals("\u0412")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu03v);}
			if (SS.equals("\u0413")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu04g);}
			if (SS.equals("\u0414")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu05d);}
			if (SS.equals("\u0415")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu06e);}
			if (SS.equals("\u0416")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu07g);}
			if (SS.equals("\u0417")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu08z);}
			if (SS.equals("\u0418")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu09i);}
			if (SS.equals("\u0419")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu10i);}
			if (SS.equals("\u041a")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu11k);}
			if (SS.equals("\u041b")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu12l);}
			if (SS.equals("\u041c")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu13m);}
			if (SS.equals("\u041d")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu14n);}
			if (SS.equals("\u041e")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu15o);}
			if (SS.equals("\u041f")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu16p);}
			if (SS.equals("\u0420")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu17r);}
			if (SS.equals("\u0421")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu18s);}
			if (SS.equals("\u0422")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu19t);}
			if (SS.equals("\u0423")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu20u);}
			if (SS.equals("\u0424")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu21f);}
			if (SS.equals("\u0425")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu22h);}
			if (SS.equals("\u0426")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu23c);}
			if (SS.equals("\u0427")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu24c);}
			if (SS.equals("\u0428")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu25s);}
			if (SS.equals("\u0429")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu26s);}
			if (SS.equals("\u042a")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu27t);}
			if (SS.equals("\u042b")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu28i);}
			if (SS.equals("\u042c")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu29m);}
			if (SS.equals("\u042d")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu30e);}
			if (SS.equals("\u042e")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu31u);}
			if (SS.equals("\u042f")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu32y);}
		}
		
		public void LoadRebus(byte N) {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inScaled = false;
			Bitmap BM;
			
			// Resource names are rebus001 .. rebus100
			int id=0;
			// Pads N to three digits: 7 gives "rebus007" and 42 gives "rebus042". Values outside
			// 1..100 match no resource name, so id stays 0.
			if (N<=9) {
				id=getResources().getIdentifier("rebus00"+N,"drawable", MainActivity.this.getPackageName()); }
			if ((N<=99)&(N>=10)) {
				id=getResources().getIdentifier("rebus0"+N,"drawable", MainActivity.this.getPackageName()); }
			if (N==100) {
				id=getResources().getIdentifier("rebus100","drawable", MainActivity.this.getPackageName()); }
			
			BM=BitmapFactory.decodeResource(getResources(),id);	
			// Width and height are the frame's inner span less P(20) on each side. createBitmap
			// rejects a zero or negative size, so the frame must stay wider and taller than those
			// margins.
			BMRebus=Bitmap.createBitmap(cRamka1-P(20)-aRamka1-P(20),dRamka1-P(20)-bRamka1-P(20),Bitmap.Config.ARGB_8888); // fits inside the frame
			Canvas c=new Canvas(BMRebus); // on which to draw	
			Paint paint = new Paint();
			paint.setAntiAlias(true); // Smoothing border
			paint.setDither(true); // color gradients
			paint.setFilterBitmap(true); // bitmap filtering
			c.drawBitmap(BM, null, new Rect(0+0,0,cRamka1-P(20)-aRamka1-P(20),dRamka1-P(20)-bRamka1-P(20)), paint);	
		}
		
		//** Rebus
		Bitmap BMBG,BMRebus,BMBukva;
		int Hi, Wi;
		//** Links
		String LinkHelp="http://www.developer.example/progr/quiz.php#Label_Rebus";
		String LinkYandex=GAMES.LinkYandex;
		/**
		 * Each a/b/c/d group is left, top, right, bottom as passed to Rect, so width is c-a and
		 * height is d-b.
		 */
		int aCaption=10,bCaption=10,cCaption=470,dCaption=80; // 460х70
		int aHelp=430,bHelp=10,cHelp=470,dHelp=50; // 40x40 (430;10 - 470;50)
		String Link1L="http://www.homepage.example/progr/android.html", Link1N="\u0420\u0430\u0437\u043d\u044b\u0435 \u0438\u0433\u0440\u044b";
		String Link2L="http://www.developer.example/progr/android.php#Label_Erudite", Link2N="\u042d\u0440\u0443\u0434\u0438\u0442";
		String Link3L="http://www.developer.example/progr/android.php#Label_Meloman", Link3N="\u041c\u0435\u043b\u043e\u043c\u0430\u043d";
		String Link4L="http://www.developer.example/progr/android.php#Label_Linguist", Link4N="\u041b\u0438\u043d\u0433\u0432\u0438\u0441\u0442";
		String Link5L="http://www.developer.example/progr/android.php#Label_Shifroman", Link5N="\u0428\u0438\u0444\u0440\u043e\u043c\u0430\u043d";
		//** Roses
		int aRoses1=10,bRoses1=100,cRoses1=aRoses1+198,dRoses1=bRoses1+200; 
		/**
		 * The same box as Roses1 moved 262 pixels right: 272..470 across and 100..300 down.
		 */
		int aRoses2=aRoses1+262,bRoses2=bRoses1,cRoses2=cRoses1+262,dRoses2=dRoses1;
		int aIndi=180,bIndi=bRoses1+10,cIndi=aIndi+120,dIndi=dRoses1-70;
		//** Buttons Play
		int aBtnPlay1=10,bBtnPlay1=320,cBtnPlay1=470,dBtnPlay1=360; // 460х40
		int aBtnPlay2=10,bBtnPlay2=370,cBtnPlay2=470,dBtnPlay2=410; // 460х40
		int aBtnPlay3=10,bBtnPlay3=420,cBtnPlay3=470,dBtnPlay3=460; // 460х40
		//** Buttons Section 
		int aBtnAbout=10,bBtnAbout=470,cBtnAbout=230,dBtnAbout=510; // 220x40
		int aBtnLinks=250,bBtnLinks=470,cBtnLinks=470,dBtnLinks=510; // 220x40
		int aBtnTop=10,bBtnTop=520,cBtnTop=470,dBtnTop=560; // 460x40
		int aBtnExit=10,bBtnExit=570,cBtnExit=470,dBtnExit=610; // 460x40
		//** 
		int aRoses3=10,bRoses3=bRoses1+530,cRoses3=130,dRoses3=dRoses1+450;
		int aRoses4=350,bRoses4=bRoses3,cRoses4=cRoses2,dRoses4=dRoses3;
		//** Buttons sound
		int aSound=aRoses3+140,bSound=bRoses3+10,cSound=aSound+80,dSound=720;
		/**
		 * Check marks are 40 wide and sit 40 below the label top: 680..720 under a label starting
		 * at 640.
		 */
		int aYes1=aSound,bYes1=bSound+40,cYes1=aYes1+40,dYes1=dSound; // 40
		int aMusic=aSound+100,bMusic=bSound,cMusic=aMusic+80,dMusic=720;
		int aYes2=aMusic,bYes2=bYes1,cYes2=aYes2+40,dYes2=dSound; 
		//** Earth
		int aEarth=210,bEarth=245,cEarth=aEarth+60,dEarth=bEarth+60;	
		int aStat=430,bStat=60,cStat=aStat+40,dStat=bStat+40; // 40
		//**
		int aKeyL=10,bKeyL=10,cKeyL=aKeyL+40,dKeyL=bKeyL+40;
		int aAcc=10,bAcc=60,cAcc=aAcc+40,dAcc=bAcc+40;
		int aBtnLike=80,bBtnLike=685,cBtnLike=400,dBtnLike=725;
		int aSvit=20,bSvit=20,cSvit=460,dSvit=620;
		//** Buttons Game
		int aMenuDown=100,bMenuDown=705,cMenuDown=380,dMenuDown=735;
		//** Buttons Up
		int aMenuUp=10,bMenuUp=10,cMenuUp=aMenuUp+200,dMenuUp=bMenuUp+40;
		//** Next button
		int aNextUp=270,bNextUp=10,cNextUp=470,dNextUp=bNextUp+40;
		//** Num
		int aNum=215,bNum=5,cNum=aNum+50,dNum=bNum+50;
		//** Ramka
		int aRamka1=10,bRamka1=60,cRamka1=470,dRamka1=382;
		/**
		 * Starts 8 pixels below the first frame, at 390.
		 */
		int aRamka2=10,bRamka2=dRamka1+8,cRamka2=470,dRamka2=535; 
		//** BackSp
		int aBackSp=120,bBackSp=540,cBackSp=aBackSp+240,dBackSp=bBackSp+38;
		//** Keys
		int aBu[]={11, 71, 131, 191, 251, 311, 371, 431};
		int cBu[]={49, 109, 169, 229, 289, 349, 409, 469};
		int bBu[]={581, 622, 663, 704, };
		int dBu[]={619, 660, 701, 742, };
		//** Hints		
		int aRamkaX=10,bRamkaX=30,cRamkaX=470,dRamkaX=687;
		//** About
		int aAbCap=10,bAbCap=90,cAbCap=470,dAbCap=159;
		int bAbVer=210, bAbDate=280, bAbMe=350;
		int bAbLink1=420,aAbLink3=90,bAbLink3=420,cAbLink3=390,dAbLink3=441;
		//**
		int aBtnTh=0,bBtnTh=0,cBtnTh=0,dBtnTh=0;
		int aAbFirma=150,bAbFirma=560,cAbFirma=210,dAbFirma=620; // 60x60
		int aAbIcon=270,bAbIcon=560,cAbIcon=330,dAbIcon=620; // 60x60
		//** LinkJump
		int aLinkA1=210,bLinkA1=100,cLinkA1=270,dLinkA1=160; // 60x60
		int aLinkB1=50,bLinkB1=160,cLinkB1=430,dLinkB1=200; // 380x40
		int aLinkA2=210,bLinkA2=220,cLinkA2=270,dLinkA2=280;
		int aLinkB2=50,bLinkB2=280,cLinkB2=430,dLinkB2=320;
		int aLinkA3=210,bLinkA3=340,cLinkA3=270,dLinkA3=400;
		int aLinkB3=50,bLinkB3=400,cLinkB3=430,dLinkB3=440;
		int aLinkA4=210,bLinkA4=460,cLinkA4=270,dLinkA4=520;
		int aLinkB4=50,bLinkB4=520,cLinkB4=430,dLinkB4=560;
		int aLinkA5=210,bLinkA5=580,cLinkA5=270,dLinkA5=640;
		int aLinkB5=50,bLinkB5=640,cLinkB5=430,dLinkB5=680;
		//** ButtonsAsc
		int aBtnAc=0,bBtnAc=0,cBtnAc=0,dBtnAc=0;
		int aBtnPr=20,bBtnPr=90,cBtnPr=aBtnPr+65,dBtnPr=bBtnPr+35;
		int aBtnNe=0,bBtnNe=0,cBtnNe=0,dBtnNe=0;
		int aAcDiDs1=0,bAcDiDs1=0,cAcDiDs1=0,dAcDiDs1=0;
		int aAcDiDs2=0,bAcDiDs2=0,cAcDiDs2=0,dAcDiDs2=0;
		int aReadWTAn=0,bReadWTAn=0,cReadWTAn=0,dReadWTAn=0;
		int aReadWTAc=0,bReadWTAc=0,cReadWTAc=0,dReadWTAc=0;
		//** Mouse Touch
		float touchX=0,touchY=0;

		//** Game
		boolean PleaseWait=true;
		float KK=1,KKG=1,KKV=1;
		int WCard=71,HCard=96;
		
		String Cham[][]=new String[6][3];
		int Scores[]=new int[6];
		int NPlayer;
		int xBtnEr=0,yBtnEr=0;
		int NSvechi=1;
		// RunProgram
		boolean First=true, FirstInMenu=true;
		// BegunGame
		boolean FlagBeginGame=false;

		// Rebus
		int NewMesto=0;
		int ModeMenu=1;
		byte NRebus=1;

		boolean PressBu=false;
		//** Links
		boolean FirstLinks=false;
		//** Language			
		byte W_L=1;
		// Variables
		boolean O_SoundW=true,O_MusicM=true; // ON
		boolean FlagAfterGame=false;
		// Color
		int ColorMain1=Color.RED, ColorMain2=Color.YELLOW;	
		public void Zv_Sound(int SoundIn) {
			if (O_SoundW==true) {
				// Plays once at full volume on both channels, priority 1, at normal rate. SoundIn
				// must be an ID from loading into Sounds. Nothing plays while O_SoundW is false.
				Sounds.play(SoundIn, 1, 1, 1, 0, 1f);}
		}
		String Players[][]=new String[4][4];
		int Sco[]=new int[4];
		int Kon[]=new int[4];
		//** Game		
		int DeleteKey=0;
		boolean OWasRun=false, OWasLike=false;
		
		public Bitmap ShowAcc(Bitmap BMIn, byte LAcOpen) {
			Bitmap LocalBM;		
			// Draws straight onto BMIn and returns that same bitmap, so BMIn must be mutable. A
			// Canvas cannot wrap an immutable bitmap.
			Canvas LocalC=new Canvas(BMIn); // on which will be drawing
			Paint p = new Paint();
			p.setAntiAlias(true); // Smoothing border
			p.setDither(true); // gradients color
			p.setFilterBitmap(true); // bitmap filtering
			LocalBM=BitmapFactory.decodeResource(getResources(),R.drawable.starac128);	
			LocalC.drawBitmap(LocalBM, null, new Rect(aAcc,bAcc,cAcc,dAcc), p);
			//** "lampr.png" & "lampg/y.png"; other values draw the star again in the corner
			
			if (LAcOpen==1) {LocalBM=BitmapFactory.decodeResource(getResources(),R.drawable.lampr); } // Red
			if (LAcOpen==2) {LocalBM=BitmapFactory.decodeResource(getResources(),R.drawable.lampy); } // Yellow lamp
			if (LAcOpen==3) {LocalBM=BitmapFactory.decodeResource(getResources(),R.drawable.lampg); } // Green
			// The lamp fills the top-right quarter of the star box. With aAcc=10, bAcc=60, cAcc=50
			// and dAcc=100 it goes to (30,60)-(50,80).
			LocalC.drawBitmap(LocalBM, null, new Rect(aAcc+(cAcc-aAcc)/2,bAcc,cAcc,bAcc+(dAcc-bAcc)/2), p);

			return BMIn;
		}	
	}	

}
