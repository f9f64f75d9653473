package ru.solberen.rebus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

public class MainActivity extends Activity {

	private int S_BadsE;
	private int S_GoodE;
	String NewName = "";
	String NewCity = "";
	String NewCountry = "";
	String NewSex = "M";

	byte W_L = 1;
	String NOCONNECT0 = "No Connect";

	//Графическая поверхность вывода
	public class GraphicsView extends View {
		boolean Slow = true;
		Bitmap BMRoses,BMIndi,BMSound,BMMusic,BMYes,BMNo,BMClock,BMHelp,BMBukva,BMStat;
		Bitmap BMRosaL,BMRosaR,BMKeyL,BMCaption,BMBG,BMSvitok,BMWTEarth;
		int Hi,Wi,Geld;
		//Отрисовка Вводной
		int aCaption=10;
		int bCaption=10;
		int cCaption=470;
		int dCaption=80;
		int aHelp=430;
		int bHelp=10;
		int cHelp=470;
		int dHelp=50;
		int aRoses1=10;
		int bRoses1=100;
		int cRoses1=208;
		int dRoses1=300;
		int aRoses2=272;
		int bRoses2=100;
		int cRoses2=470;
		int dRoses2=300;
		int aIndi=180;
		int bIndi=110;
		int cIndi=300;
		int dIndi=230;
		int aBtnPlay1=10;
		int bBtnPlay1=320;
		int cBtnPlay1=470;
		int dBtnPlay1=360;
		int aBtnPlay2=10;
		int bBtnPlay2=370;
		int cBtnPlay2=470;
		int dBtnPlay2=410;
		int aBtnPlay3=10;
		int bBtnPlay3=420;
		int cBtnPlay3=470;
		int dBtnPlay3=460;
		int aBtnAbout=10;
		int bBtnAbout=470;
		int cBtnAbout=230;
		int dBtnAbout=510;
		int aBtnLinks=250;
		int bBtnLinks=470;
		int cBtnLinks=470;
		int dBtnLinks=510;
		int aBtnTop=10;
		int bBtnTop=520;
		int cBtnTop=470;
		int dBtnTop=560;
		int aBtnExit=10;
		int bBtnExit=570;
		int cBtnExit=470;
		int dBtnExit=610;
		int aRoses3=10;
		int bRoses3=630;
		int cRoses3=130;
		int dRoses3=750;
		int aRoses4=350;
		int bRoses4=630;
		int cRoses4=470;
		int dRoses4=750;
		int aSound=150;
		int bSound=640;
		int cSound=230;
		int dSound=720;
		int aYes1=150;
		int bYes1=680;
		int cYes1=190;
		int dYes1=720;
		int aMusic=250;
		int bMusic=640;
		int cMusic=330;
		int dMusic=720;
		int aYes2=250;
		int bYes2=680;
		int cYes2=290;
		int dYes2=720;
		int aEarth=210;
		int bEarth=245;
		/**
		 * These initialisers depend on aEarth and bEarth being declared above them, and they give
		 * a 60x60 square at 210,245.
		 */
		int cEarth=aEarth+60;
		int dEarth=bEarth+60;
		int aStat=430;
		int bStat=60;
		int aKeyL=10;
		int bKeyL=10;
		int aBtnLike=80;
		int bBtnLike=685;
		int cBtnLike=400;
		int dBtnLike=725;
		int aSvit=20;
		int bSvit=20;
		int cSvit=460;
		int dSvit=620;
		int aMenuDown=100;
		int bMenuDown=705;
		int cMenuDown=380;
		int dMenuDown=735;
		boolean FirstLinks;
		/**
		 * Inside GraphicsView, W_L means this field, not MainActivity.W_L.
		 */
		byte W_L; //World languages

		String[][] Cham;
		String[][] Players;

		int xBtnEr, yBtnEr;

		boolean O_SoundW;
		boolean O_MusicM;

		boolean FlagAfterGame;
		int ColorMain1;
		int ColorMain2;

		boolean OWasLike;

		public Bitmap DrawStat(Bitmap BMIn,byte State) {
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG, 0, 0, null);
			// The height keeps the caption at 460:70 of the available width. A width of 460 gives
			// a height of 70. The multiplication runs before the integer division, so less
			// precision is lost.
			c.drawBitmap(BMCaption,null,new Rect(P(10),P(10+80),Wi-P(10),P(10+80)+(Wi-P(20))*70/460),paint);
			Bitmap bm1 = GAMES.MyWrite3D(BMIn, "WORLD STATS", P(30), Color.RED, 0, Wi, P(30+180), (byte) 4);
			c.drawBitmap(BMStat, null,new Rect(Wi/2-P(30),P(180+60),Wi/2+P(30),P(180+60)+P(60)), paint);
			// State 1 only shows the clock. State 2 reads the server and shows either the figures
			// or NOCONNECT0.
			if (State==1){c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),P(400),Wi/2+P(15),P(400)+P(30)),paint);}
			if (State==2){
				GAMES.ServerReadStat();
				if (GAMES.WTGood){
					bm1 = GAMES.MyWrite(bm1, GetStr("L_Stat1_",(byte)1), P(20), Color.YELLOW, P(10), Wi, P(345), (byte) 5);
					bm1 = GAMES.MyWrite(bm1, GetStr("L_Stat2_",(byte)1), P(20), Color.YELLOW, P(10), Wi, P(375), (byte) 5);
					bm1 = GAMES.MyWrite(bm1, GetStr("L_Stat3_",(byte)1), P(20), Color.GREEN, P(10), Wi, P(405), (byte) 5);
					bm1 = GAMES.MyWrite(bm1, GetStr("L_Stat4_",(byte)1), P(20), Color.GREEN, P(10), Wi, P(435), (byte) 5);
					bm1 = GAMES.MyWrite(bm1, GetStr("L_Stat5_",(byte)1), P(20), Color.CYAN, P(10), Wi, P(465), (byte) 5);
					bm1 = GAMES.MyWrite(bm1, GetStr("L_Stat6_",(byte)1), P(20), Color.CYAN, P(10), Wi, P(495), (byte) 5);
					bm1 = GAMES.MyWrite(bm1, GAMES.Stat1+"", P(20), Color.YELLOW, 0, Wi-P(10), P(345), (byte) 6);
					bm1 = GAMES.MyWrite(bm1, GAMES.Stat2+"", P(20), Color.YELLOW, 0, Wi-P(10), P(375), (byte) 6);
					bm1 = GAMES.MyWrite(bm1, GAMES.Stat3+"", P(20), Color.GREEN, 0, Wi-P(10), P(405), (byte) 6);
					bm1 = GAMES.MyWrite(bm1, GAMES.Stat4, P(20), Color.GREEN, 0, Wi-P(10), P(435), (byte) 6);
					bm1 = GAMES.MyWrite(bm1, GAMES.Stat[1]+"", P(20), Color.CYAN, 0, Wi-P(10), P(465), (byte) 6);
					bm1 = GAMES.MyWrite(bm1, GAMES.Stat[2]+"", P(20), Color.CYAN, 0, Wi-P(10), P(495), (byte) 6);
					// The Like button is drawn enabled only while OWasLike is false.
					bm1 = DrawButton(bm1,aBtnLike,bBtnLike,cBtnLike,dBtnLike,GetStr("L_Like_",(byte) 1),"","","red",0,!OWasLike);
				}
				else {bm1=GAMES.MyWrite(bm1,NOCONNECT0,P(20),Color.YELLOW,0,Wi,P(280),(byte)(1));}
		   }
		return bm1;
		}

		public Bitmap DrawSend(Bitmap BMIn) {
			int Color1=ColorMain1;
			int Color2=ColorMain2;
			// In Slow mode the labels use fixed yellow and cyan, and the scroll image is skipped.
			if(Slow){Color1=Color.YELLOW;Color2=Color.CYAN;}
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG, null,new Rect(0,0,Wi,Hi), paint);

			if (!Slow){c.drawBitmap(BMSvitok, null,new Rect(aSvit, bSvit, cSvit,dSvit), paint);}
			if (GAMES.WTAccount==true){ //Покажем AC!!!
				Bitmap BM;
				BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
				// The badge is decoded on every frame and recycled right after drawing.
				c.drawBitmap(BM, null,new Rect(cSvit-P(100)-P(50), bSvit+P(110+20), cSvit-P(100), bSvit+P(110+20)+P(50)), paint);
				BM.recycle();
			}
			Bitmap bm1 = GAMES.MyWrite3D(BMIn, "WORLD TOP TEN", P(40), ColorMain1, 0, Wi, P(130), (byte) 4);
			c.drawBitmap(BMWTEarth, null,new Rect(Wi/2-P(30),P(180-30),Wi/2+P(30),P(180-30)+P(60)), paint);
			//Имя игрока (выбранное)
			bm1 = GAMES.MyWrite3D(bm1,GetStr("L_Player_",(byte)1),P(30),Color1,0,Wi,bSvit+P(250),(byte)4);
			bm1 = GAMES.MyWrite3D(bm1, NewName, P(30), Color2, 0, Wi, bSvit+P(290), (byte) 4);
			//Статистика
			bm1 = GAMES.MyWrite3D(bm1,GetStr("L_Score_",(byte)1),P(30),Color1,0,Wi,bSvit+P(340),(byte)4);
			bm1 = GAMES.MyWrite3D(bm1, ""+Geld, P(30), Color2, 0, Wi, bSvit+P(380), (byte) 4);
			// This block runs before the WTState==1 block, so one call never both shows the clock
			// and writes. The state always ends at 0 here, which stops the redraw loop.
			if (GAMES.WTState==2){
				if (GAMES.WTAccount != true){GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName, NewCountry, NewCity, NewSex, Geld, "#", "#");}
				if (GAMES.WTAccount ==true){GAMES.WTPlaceX=GAMES.ServerWriteResAc(NewName,NewCountry,NewCity,NewSex,Geld,"#","#");}
				// On failure the place text becomes NOCONNECT0. It is not "-1", so it is still
				// printed below.
				if ((GAMES.WTGood==false)){GAMES.WTPlaceX=NOCONNECT0;}
				GAMES.WTState=0;
			}
			//Покажем часы
			if (GAMES.WTState==1){c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),bSvit+P(160+290),Wi/2+P(15),bSvit+P(160+290)+P(30)),paint);
				// Setting 2 makes the invalidate() at the end of this method request one more
				// frame, and that frame does the server write. So the clock is drawn before the
				// write runs.
				GAMES.WTState=2;
			}
			if ((!GAMES.WTPlaceX.equals("-1"))&(GAMES.WTState!=2)){
				bm1 = GAMES.MyWrite3D(bm1,GetStr("L_Place_",(byte)1),P(30),Color1,0,Wi,bSvit+P(180+250),(byte)4);
				bm1 = GAMES.MyWrite3D(bm1, GAMES.WTPlaceX, P(30), Color2, 0, Wi, bSvit+P(220+250), (byte) 4);
				bm1=DrawButton(bm1,aMenuDown,bMenuDown,cMenuDown,dMenuDown,"Меню","","","red",0,true);
				int PlaceI=0;
				// Parsing runs only when the last server call succeeded. Otherwise PlaceI stays 0
				// and no bonus is given.
				if (GAMES.WTGood){PlaceI=Integer.parseInt(GAMES.WTPlaceX);}
				boolean FlagDemo;
				FlagDemo=!GAMES.Demo;
				// The bonus needs all four: place 1 to 10, not demo, and an account. Bonus1 is for
				// first place and Bonus2 for places 2 to 10.
				if ((PlaceI >= 1) & (PlaceI <= 10) & (FlagDemo) & (GAMES.WTAccount)){
					int DiDsI=0;
					if (PlaceI==1){DiDsI= QUIZ0.Bonus1;}
					if ((PlaceI>1)&(PlaceI<=10)){DiDsI= QUIZ0.Bonus2;}
					GAMES.UsersSaveDiDs(DiDsI);
					boolean FlagGo;
					// WTGood is read again after UsersSaveDiDs, so the toast shows only if that
					// call left it true.
					FlagGo=GAMES.WTGood;
					Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcDiDsWin_",W_L)+" "+DiDsI+" DiDs!!!", Toast.LENGTH_LONG);
					if (FlagGo==true){toast.show();
						GAMES.UsersReadDiDs();
						// R04 is updated only when the read succeeded, because ResultPOST is
						// parsed as an integer.
						if (GAMES.WTGood==true){GAMES.AcUser.R04=Integer.parseInt(GAMES.ResultPOST);}
					}
					if ((PlaceI<=10)&(PlaceI>=1)){Zv_Sound(S_GoodE);}
					if (PlaceI>=11){Zv_Sound(S_BadsE);}
				}
				// After the first display WTGood is false, so later redraws leave PlaceI at 0 and
				// grant no second bonus.
				GAMES.WTGood=false;
			}
			//Цикл чтения в случае GAMES.WTState=2 сразу после включения по подсвеченным часам
			if (GAMES.WTState==2){invalidate();}
			return bm1;
		}

		public Bitmap DrawCh(Bitmap BMIn) {
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG, null,new Rect(0,0,Wi,Hi), paint);
			if (!Slow){c.drawBitmap(BMSvitok, null,new Rect(aSvit, bSvit, cSvit,dSvit), paint);}
			int WFont=P(50);
			Bitmap bm1 = GAMES.MyWrite3D(BMIn,"Чемпионы", WFont , ColorMain1, 0, Wi,bSvit+P(80), (byte) 1);
			WFont=P(28);
			// Cham is read from row 1 to 5, so it needs at least 6 rows and row 0 is never drawn.
			// Rows are P(70) apart: i=3 sits at bSvit+P(200)+P(140).
			for(int i=1;i<=5;i++){
				bm1 = GAMES.MyWrite3D(bm1,Cham[i][1], WFont, ColorMain2, aSvit+P(60), cSvit-P(60), bSvit+P(200)+P((i-1)*70), (byte) 5);
				bm1 = GAMES.MyWrite3D(bm1,Cham[i][2], WFont, ColorMain2, aSvit+P(60), cSvit-P(60), bSvit+P(200)+P((i-1)*70), (byte) 6);
			}
			bm1 = DrawButton(bm1,aMenuDown,bMenuDown,cMenuDown,dMenuDown,"Меню","","","blue",0,true);
			return bm1;
		}

		public Bitmap DrawBukva(Bitmap BMIn,int x1,int y1,int x2,int y2,String S) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			// BMBukva is reloaded for S before it is drawn. The same BMIn is returned.
			LoadBukva(S);
			Canvas c = new Canvas(BMIn);
			c.drawBitmap(BMBukva, null,new Rect(x1,y1,x2,y2), paint);
			return BMIn;
		}

		public Bitmap DrawError(Bitmap BMIn) {
		// The 190-wide Ok button is centred in raw pixels, not through P. With Wi=480, xBtnEr is
		// 145 and the button spans 145 to 335.
		xBtnEr=(Wi-190)/2;
		yBtnEr=120;
		Canvas c = new Canvas(BMIn);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		c.drawBitmap(BMBG, null,new Rect(0,0,Wi,Hi), paint);
		Bitmap bm=GAMES.MyWrite(BMIn,getString(getResources().getIdentifier("error1","string", getPackageName())),14,Color.YELLOW,0,Wi,30,(byte)1);
		bm=GAMES.MyWrite(bm,getString(getResources().getIdentifier("error2","string", getPackageName())),14,Color.YELLOW,0,Wi,55,(byte)1);
		bm=GAMES.MyWrite(bm,getString(getResources().getIdentifier("error3","string", getPackageName())),14,Color.YELLOW,0,Wi,80,(byte)1);
		bm=DrawButton(bm,xBtnEr,yBtnEr,xBtnEr+190,yBtnEr+29,"Ok","","","red",0,true);
		return bm;
	}

		public Bitmap DrawMenu(Bitmap BMIn) {
			//Рисуем фон
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG, 0, 0, null);

			c.drawBitmap(BMCaption,null,new Rect(aCaption,bCaption,cCaption,dCaption),paint);
			c.drawBitmap(BMHelp,null,new Rect(aHelp,bHelp,cHelp,dHelp),paint);
			c.drawBitmap(BMStat, aStat,bStat, null);
			c.drawBitmap(BMKeyL, aKeyL,bKeyL, null);
			Bitmap bm;
			bm=BMIn;
			bm = ShowAcc(bm,GAMES.AcOpen);
			if (!Slow){
				c.drawBitmap(BMRoses, null,new Rect(aRoses1, bRoses1, cRoses1,dRoses1), paint);
				c.drawBitmap(BMRoses, null,new Rect(aRoses2, bRoses2, cRoses2,dRoses2), paint);
			}
			c.drawBitmap(BMIndi, null,new Rect(aIndi, bIndi, cIndi,dIndi), paint);
			c.drawBitmap(BMSound, null,new Rect(aSound, bSound, cSound,dSound), paint);
			c.drawBitmap(BMMusic, null,new Rect(aMusic, bMusic, cMusic,dMusic), paint);
			// Shorter champion scores get a larger font and a lower offset
			int Si=P(30);
			int h=0;
			// Scores of any other length, including longer than 8, keep P(30) and no offset.
			if (Cham[1][2].length()==8){Si=P(18);h=P(5);}
			if (Cham[1][2].length()==7){Si=P(20);h=P(4);}
			if (Cham[1][2].length()==6){Si=P(22);h=P(3);}
			if (Cham[1][2].length()==5){Si=P(24);h=P(2);}
			bm=GAMES.MyWrite3D(bm,Cham[1][2],Si,Color.RED,aIndi,cIndi,bIndi+P(48)+h,(byte)1);
			if (O_SoundW){c.drawBitmap(BMYes, null,new Rect(aYes1, bYes1, cYes1,dYes1), paint);}
			if (!O_SoundW){c.drawBitmap(BMNo, null,new Rect(aYes1, bYes1, cYes1,dYes1), paint);}
			if (O_MusicM){c.drawBitmap(BMYes, null,new Rect(aYes2, bYes2, cYes2,dYes2), paint);}
			if (!O_MusicM){c.drawBitmap(BMNo, null,new Rect(aYes2, bYes2, cYes2,dYes2), paint);}
			bm = DrawButton(bm, aBtnPlay1,bBtnPlay1,cBtnPlay1,dBtnPlay1, Players[1][1],Players[1][3],Players[1][2], "red", 2,true);
			bm = DrawButton(bm, aBtnPlay2,bBtnPlay2,cBtnPlay2,dBtnPlay2, Players[2][1],Players[2][3],Players[2][2], "red", 2,true);
			bm= DrawButton(bm, aBtnPlay3,bBtnPlay3,cBtnPlay3,dBtnPlay3, Players[3][1],Players[3][3],Players[3][2], "red", 2,true);
			//Справка - About
			bm= DrawButton(bm, aBtnAbout,bBtnAbout,cBtnAbout,dBtnAbout,"Об игре","","","yellow",0,true);
			bm= DrawButton(bm, aBtnLinks,bBtnLinks,cBtnLinks,dBtnLinks,"Ссылки","","","yellow",0,true);
			bm= DrawButton(bm, aBtnTop,bBtnTop,cBtnTop,dBtnTop,"Топ 5","","","yellow",0,true);
			bm= DrawButton(bm, aBtnExit,bBtnExit,cBtnExit,dBtnExit,"Выход","","","yellow",0,true);
			if (GAMES.AcOpen==3) {
				// This must come after the third player button, because it draws over the same
				// rectangle with the account nick and game.
				bm= DrawButton(bm, aBtnPlay3,bBtnPlay3,cBtnPlay3,dBtnPlay3,GAMES.AcUser.Nick,QUIZ0.AcGame.KonL+"",QUIZ0.AcGame.Score+"","red",2,true);
			}
			if (!Slow){
				c.drawBitmap(BMRosaL, null,new Rect(aRoses3, bRoses3, cRoses3,dRoses3), paint);
				c.drawBitmap(BMRosaR, null,new Rect(aRoses4, bRoses4, cRoses4,dRoses4), paint);
			}
			c.drawBitmap(BMWTEarth, null,new Rect(aEarth,bEarth,cEarth,dEarth), paint);
			// Every menu draw resets FirstLinks and FlagAfterGame.
			FirstLinks=true;
			FlagAfterGame=false;
			return bm;
		}

		/**
		 * Result is p+1+K*5 cast to byte. For example p=2, K=3 gives 18. Sums over 127 wrap to
		 * negative values: p=0, K=26 gives 131, which becomes -125.
		 */
		public byte ListToN(byte p,byte K){
			int i=p+1+K*5;
			return (byte)i;}
	}

}
