package ru.solberen.rebus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;

import ru.solberen.units.GAMES;

/**
 * Main activity of the rebus game; GraphicsView draws each game page on a bitmap.
 */
public class MainActivity extends Activity 
{
	public class GraphicsView extends View 
	{		
		/**
		 * Draws page NPage onto BMIn and returns the same bitmap. Page 1 is the rebus, 3 the about
		 * page, 6 the menu, 7 the other-games list and 2 is drawn by DrawCh. Any other value draws
		 * only the background.
		 */
		public Bitmap DrawPage(Bitmap BMIn, byte NPage) 
		{
			// This copies the reference only, so the caller's bitmap is drawn on in place.
			Bitmap BMOut = BMIn;
			Canvas canvasM = new Canvas(BMOut);
			Paint paintM = new Paint();
			paintM.setAntiAlias(true);  
			paintM.setDither(true);  
			paintM.setFilterBitmap(true);
			
			// Page 1 skips this background because it paints BMBGGame over the whole bitmap
			// anyway.
			if (NPage!=1) canvasM.drawBitmap(BMBG, 0, 0, null);
			
			if (NPage==6) { BMOut = DrawMenu(BMOut);NN=0;}
				
						
			if (NPage==2) {
				BMOut = DrawCh(BMOut);
			}
				
			
			if (NPage==1)
			{
				if (Opt[2].equals("1")) mediaPlayer.pause();
				
				// Runs once per rebus. It clears the typed answer and loads the expected one from
				// the string resource named "Answer"+NN, so NN=5 reads "Answer5".
				if (Nachalo2) 
				{ 
					Answer1="";
					Answer2=getString (getResources().getIdentifier("Answer"+NN, "string", getPackageName()));
					LoadRebus(NN);
					PressBu=false;
					Nachalo2=false;
					Gotovo=false;
				}
				
				
				canvasM.drawBitmap(BMBGGame, 0, 0, null);
				BMOut = DrawButton(BMOut, aMenuUp, bMenuUp, cMenuUp, dMenuUp, "Меню", "", "", "red",0,NN!=MaxKons);
				BMOut = DrawButton(BMOut, aNextUp, bNextUp, cNextUp, dNextUp, "Дальше", "", "", "red",0,true);
				
				
				if (Gotovo) canvasM.drawBitmap(BMYesBg, null, new Rect(aMenuUp+P(15),bMenuUp+P(5),aMenuUp+P(45),dMenuUp-P(5)), paintM);
					else canvasM.drawBitmap(BMNoBg, null, new Rect(aMenuUp+P(15),bMenuUp+P(5),aMenuUp+P(45),dMenuUp-P(5)), paintM);
				if (Gotovo) canvasM.drawBitmap(BMArrowR, null, new Rect(aNextUp+P(15),bNextUp+P(5),aNextUp+P(15)+P(25),dNextUp-P(5)), paintM);
					
				BMOut = GAMES.MyWrite3D(BMOut, ""+NN, (int)(22*KK), Color.RED, aNum, cNum, bNum+P(16), (byte)1);
				
				
				canvasM.drawBitmap(BMRebus, aRamka1+P(20), bRamka1+P(20), null);
				
				
				BMOut = GAMES.MyWrite3D(BMOut, "Счёт: "+Geld, P(22), Color.RED, aRamka2, cRamka2, bRamka2+P(42), (byte)4);
				
				// Gotovo makes the score rise only once per solved rebus, even though every redraw
				// repeats this check.
				if (!Gotovo&Answer1.equals(Answer2))
				{
					Gotovo=true;
					Zv_Sound(S_Good0);
					Geld++;
					invalidate();
				}
				else
				{
					// The click sound plays only when a press did not just solve the rebus, so the
					// two sounds never overlap.
					if (PressBu) Zv_Sound(S_Click);
				}
				// The flag is cleared after each draw, so one press gives at most one sound.
				PressBu=false;
				
				if (Answer1.equals(Answer2))
					{
					canvasM.drawBitmap(BMYesBg, null, new Rect(aRamka2+P(30),bRamka2+P(48),aRamka2+P(30)+P(50),bRamka2+P(48)+P(50)), paintM);
					}
				else
					{
					canvasM.drawBitmap(BMNoBg, null, new Rect(aRamka2+P(30),bRamka2+P(48),aRamka2+P(30)+P(50),bRamka2+P(48)+P(50)), paintM);
					}
				
				byte i;
				i=1;
				int x,y,W,H;
				x=aRamka2+P(5)+P(80);
				W=P(32);
				y=bRamka2+P(5)+P(43);
				H=P(45);
				// An empty answer draws no letters.
				if(!Answer1.equals(""))
				while(i<=Answer1.length())
				{
					// Letter i fills the cell from x+(i-1)*W to x+i*W, so the third letter starts
					// two cell widths right of x.
					DrawBukva(BMOut, x+(i-1)*W, y, x+(i)*W, y+H, Answer1.substring(i-1, i));
					i++;
				}
			}
			
			
			if (NPage==3)
			{
				// N_Link set to 2 picks the second link. Any other value keeps the first.
				String S4 = L_Link12;
				if (N_Link==2) S4 = L_Link22;
				String Ver=Version_G;
				if(GAMES.Demo) Ver+=" Demo";
				int clr1=Color.RED,clr2=Color.BLUE;
				if(Slow) {clr1=Color.YELLOW;clr2=Color.CYAN;}
				if(!Slow) canvasM.drawBitmap(BMRamka1R, null, new Rect(aRamkaX,bRamkaX,cRamkaX,dRamkaX), paintM);
				// The caption height keeps a 460:70 ratio to its width, so a width of 460 gives a
				// height of 70.
				canvasM.drawBitmap(BMCaption, null, new Rect(P(10),bRamkaX+P(50),Wi-P(10),bRamkaX+P(50)+(Wi-P(20))*70/460), paintM);
				BMOut = GAMES.MyWrite3D(BMOut, Ver, (int)(30*KK), clr1, 0, Wi, bAbVer, (byte)1);
				BMOut = GAMES.MyWrite3D(BMOut, L_Date[1], (int)(30*KK), clr2, 0, Wi, bAbDate, (byte)1);
				BMOut = GAMES.MyWrite3D(BMOut, L_Me[1], (int)(30*KK), clr1, 0, Wi, bAbMe, (byte)1);
				BMOut = GAMES.MyWriteUL(BMOut, S4, (int)(16*KK), clr2, 0, Wi, bAbLink1, (byte)1);
				BMOut = DrawButton(BMOut, aBtnTh, bBtnTh, cBtnTh, dBtnTh, "Поблагодарить", "", "", "red",0,true);
				
				canvasM.drawBitmap(BMFirma, null, new Rect(aAbFirma,bAbFirma,cAbFirma,dAbFirma), paintM);
				canvasM.drawBitmap(BMIcon, null, new Rect(aAbIcon,bAbIcon,cAbIcon,dAbIcon), paintM);
				
				BMOut = DrawButton(BMOut, aMenuDown, bMenuDown, cMenuDown, dMenuDown, "Меню", "", "","red",0,true);
			}
			
			if (NPage==7)
			{
				BMOut = GAMES.MyWrite3D(BMOut,"Другие игры", (int)(36*KK), Color.YELLOW,0,Wi,bCaption,(byte)1);
				canvasM.drawBitmap(BMLink1, null, new Rect(aLinkA1,bLinkA1,cLinkA1,dLinkA1), paintM);
				canvasM.drawBitmap(BMLink2, null, new Rect(aLinkA2,bLinkA2,cLinkA2,dLinkA2), paintM);
				canvasM.drawBitmap(BMLink3, null, new Rect(aLinkA3,bLinkA3,cLinkA3,dLinkA3), paintM);
				canvasM.drawBitmap(BMLink4, null, new Rect(aLinkA4,bLinkA4,cLinkA4,dLinkA4), paintM);
				canvasM.drawBitmap(BMLink5, null, new Rect(aLinkA5,bLinkA5,cLinkA5,dLinkA5), paintM);
				
				
				BMOut = DrawButton(BMOut, aLinkB1, bLinkB1, cLinkB1, dLinkB1, Link1N, "", "","yellow",0,true);
				BMOut = DrawButton(BMOut, aLinkB2, bLinkB2, cLinkB2, dLinkB2, Link2N, "", "","yellow",0,true);
				BMOut = DrawButton(BMOut, aLinkB3, bLinkB3, cLinkB3, dLinkB3, Link3N, "", "","yellow",0,true);
				BMOut = DrawButton(BMOut, aLinkB4, bLinkB4, cLinkB4, dLinkB4, Link4N, "", "","yellow",0,true);
				BMOut = DrawButton(BMOut, aLinkB5, bLinkB5, cLinkB5, dLinkB5, Link5N, "", "","yellow",0,true);
				BMOut = DrawButton(BMOut, aMenuDown, bMenuDown, cMenuDown, dMenuDown, "Меню", "", "","red",0,true);
			}
			
			return (BMOut);
		}
		
		String Answer1,Answer2,Version_G="V 5.9S",L_Me[]={"J. Sample","И.И. Образцов"},L_Date[]={"9 December, 2022","9 Декабря, 2022"},
				L_Link12="www.author.example/progr/quiz.html",L_Link22="www.company.example/progr/quiz.php";
		boolean Nachalo2,PressBu,Gotovo;
		byte N_Link=1;
		Bitmap BMRebus,BMIcon,BMFirma,BMCaption,BMBG,BMBGGame,BMArrowR,BMRamka1R,BMNoBg,BMYesBg,
		BMLink1,BMLink2,BMLink3,BMLink4,BMLink5;
		byte NN;
		int Geld,MaxKons=100,Wi;
		boolean Slow=true;
		String Link1N="Разные игры",Link2N="Эрудит",Link3N="Меломан",Link4N="Лингвист",Link5N="Шифроман";
		
		
		/**
		 * Each a, b, c, d group is left, top, right and bottom, in the order Rect takes them.
		 */
		int aRamkaX=10,bRamkaX=30,cRamkaX=470,dRamkaX=687,
			bAbVer=210,bAbDate=280,bAbMe=350,bAbLink1=420,
			aNum=215,bNum=5,cNum=265,
			aMenuDown=100,bMenuDown=705,cMenuDown=380,dMenuDown=735,
			aMenuUp=10,bMenuUp=10,cMenuUp=210,dMenuUp=50,
			bCaption=10,
			aNextUp=270,bNextUp=10,cNextUp=470,dNextUp=50,
			aRamka1=10,bRamka1=60,
			aRamka2=10,bRamka2=390,cRamka2=470,
			aBtnTh=0,bBtnTh=0,cBtnTh=0,dBtnTh=0,
			aAbFirma=150,bAbFirma=560,cAbFirma=210,dAbFirma=620,
			aAbIcon=270,bAbIcon=560,cAbIcon=330,dAbIcon=620,
			aLinkA1=210,bLinkA1=100,cLinkA1=270,dLinkA1=160,
			aLinkB1=50,bLinkB1=160,cLinkB1=430,dLinkB1=200,
			aLinkA2=210,bLinkA2=220,cLinkA2=270,dLinkA2=280,
			aLinkB2=50,bLinkB2=280,cLinkB2=430,dLinkB2=320,
			aLinkA3=210,bLinkA3=340,cLinkA3=270,dLinkA3=400,
			aLinkB3=50,bLinkB3=400,cLinkB3=430,dLinkB3=440,
			aLinkA4=210,bLinkA4=460,cLinkA4=270,dLinkA4=520,
			aLinkB4=50,bLinkB4=520,cLinkB4=430,dLinkB4=560,
			aLinkA5=210,bLinkA5=580,cLinkA5=270,dLinkA5=640,
			aLinkB5=50,bLinkB5=640,cLinkB5=430,dLinkB5=680;
		float KK=1f;
		
	}
	String[] Opt = new String[3];
	private MediaPlayer mediaPlayer;
	private int S_Click;
	private int S_Good0;
	
}
