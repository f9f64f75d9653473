package ru.solberen.rebus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class MainActivity extends Activity {

    /********Константы и глобальные переменные**********/
    byte Mode = 6;//Режим работы, 0 - маленький экран

    public class GraphicsView extends View {

        Bitmap BMDraw;
        Bitmap BMYes, BMNo, BMYesBg, BMNoBg, BMFirma, BMSound, BMMusic, BMIcon;
        Bitmap BMRamka1, BMRamka2, BMRamka1R, BMBGGame;
        Bitmap BMLink1, BMLink2, BMLink3, BMLink4, BMLink5;
        Bitmap BMButtonRL, BMButtonRR, BMButtonRT, BMButtonYL, BMButtonYR, BMButtonYT;
        Bitmap BMRoses, BMRosaL, BMRosaR, BMHelp;
        Bitmap BMArrowL, BMArrowR;
        Bitmap BMCaption, BMSvitok, BMWTEarth, BMClock;
        Bitmap BMIndi, BMIndiSm, BMStat, BMKeyL;

        int Wi, Hi;//Размеры канвы
        boolean Slow = true;

        //Координаты для пунктов меню
        int aStat=430, bStat=60, cStat=aStat+40, dStat=bStat+40;
        int aKeyL=10, bKeyL=10, cKeyL=aKeyL+40, dKeyL=bKeyL+40;
        int aSvit=20, bSvit=20, cSvit=460, dSvit=620;
        int aNum=215, bNum=5, cNum=265, dNum=55;//Позиция окошечка с цифирками
        int aRamka1=10,bRamka1=60, cRamka1=470, dRamka1=382;//Верхняя рамка игрового поля
        int aRamka2=10,bRamka2=390, cRamka2=470, dRamka2=535;//Нижняя рамка игрового поля
        int aBackSp=120, bBackSp=540, cBackSp=360, dBackSp=578;//Кнопка BackSpace
        /**
         * Eight 38 px wide columns, starting every 60 px.
         */
        int[] aBu={11,71,131,191,251,311,371,431};//Координаты по Х верхнего левого угла кнопок с буквами
        int[] cBu={49,109,169,229,289,349,409,469};//Координаты по Х нижнего правого угла кнопок с буквами
        /**
         * Four 38 px tall rows, starting every 41 px.
         */
        int[] bBu={581,622,663,704};//Координаты по Y верхнего левого угла кнопок с буквами
        int[] dBu={619,660,701,742};//Координаты по Y нижнего правого угла кнопок с буквами
        int aRamkaX=10,bRamkaX=30, cRamkaX=470, dRamkaX=687;//Рамка, окружающая все меню

        float KK=1f, KKG=1f, KKV=1f;//Коэффициенты X и Y

        /**************************************ЗАГРУЗКА БИТОВЫХ КАРТ******************************************************/
        public void LoadMenu(){
          Paint paint = new Paint();
          paint.setAntiAlias(true);//Включаем AntiAlias
          paint.setDither(true);//Включаем Dither
          paint.setFilterBitmap(true);//Включаем FilterBitmap

          // When Slow is true, BMSvitok, BMRamka1R and the roses are never loaded and stay null.
          // FreeMenu tests the same flag, so Slow must not change between LoadMenu and FreeMenu.
          if(!Slow){
            BMSvitok = Bitmap.createBitmap(cSvit-aSvit, dSvit-bSvit, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMSvitok);
            Bitmap BM=BitmapFactory.decodeResource(getResources(), R.drawable.ic_svitok);
            // A null source rectangle stretches the whole decoded image into the target size. The
            // paint's bitmap filtering smooths this stretch.
            c.drawBitmap(BM,null, new Rect(0,0,cSvit-aSvit, dSvit-bSvit),paint);

            BMRamka1R = Bitmap.createBitmap(cRamkaX-aRamkaX, dRamkaX-bRamkaX, Bitmap.Config.ARGB_8888);
            Canvas c1 = new Canvas(BMRamka1R);
            BM=BitmapFactory.decodeResource(getResources(), R.drawable.ramka1r);
            c1.drawBitmap(BM,null, new Rect(0,0,cRamkaX-aRamkaX, dRamkaX-bRamkaX),paint);
          }

          BMCaption = BitmapFactory.decodeResource(getResources(), R.drawable.caption);

          BMFirma = BitmapFactory.decodeResource(getResources(), R.drawable.ic_firma);
          BMLink1 = BitmapFactory.decodeResource(getResources(), R.drawable.link1);
          BMLink2 = BitmapFactory.decodeResource(getResources(), R.drawable.link2);
          BMLink3 = BitmapFactory.decodeResource(getResources(), R.drawable.link3);
          BMLink4 = BitmapFactory.decodeResource(getResources(), R.drawable.link4);
          BMLink5 = BitmapFactory.decodeResource(getResources(), R.drawable.link5);
          BMIndi = BitmapFactory.decodeResource(getResources(), R.drawable.indi);
          if(!Slow) {
            BMRoses = BitmapFactory.decodeResource(getResources(), R.drawable.roses);
            BMRosaL = BitmapFactory.decodeResource(getResources(), R.drawable.rosal);
            BMRosaR = BitmapFactory.decodeResource(getResources(), R.drawable.rosar);
          }
          BMIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);
          BMHelp = BitmapFactory.decodeResource(getResources(), R.drawable.help);

          BMStat = Bitmap.createBitmap(cStat-aStat, dStat-bStat, Bitmap.Config.ARGB_8888);
          Canvas c3 = new Canvas(BMStat);
          Bitmap BM=BitmapFactory.decodeResource(getResources(), R.drawable.stats);
          c3.drawBitmap(BM,null, new Rect(0,0,cStat-aStat, dStat-bStat),paint);

          BMKeyL = Bitmap.createBitmap(cKeyL-aKeyL, dKeyL-bKeyL, Bitmap.Config.ARGB_8888);
          Canvas c4 = new Canvas(BMKeyL);
          BM=BitmapFactory.decodeResource(getResources(), R.drawable.keylic);
          c4.drawBitmap(BM,null, new Rect(0,0,cKeyL-aKeyL, dKeyL-bKeyL),paint);
        }

        public void LoadGame(){
          Paint paint = new Paint();
          paint.setAntiAlias(true);//Включаем AntiAlias
          paint.setDither(true);//Включаем Dither
          paint.setFilterBitmap(true);//Включаем FilterBitmap

          BMRamka1 = Bitmap.createBitmap(cRamka1-aRamka1, dRamka1-bRamka1, Bitmap.Config.ARGB_8888);
          Canvas c = new Canvas(BMRamka1);
          Bitmap BM=BitmapFactory.decodeResource(getResources(), R.drawable.ramka1);
          c.drawBitmap(BM,null, new Rect(0,0,cRamka1-aRamka1, dRamka1-bRamka1),paint);

          BMRamka2 = Bitmap.createBitmap(cRamka2-aRamka2, dRamka2-bRamka2, Bitmap.Config.ARGB_8888);
          Canvas c1 = new Canvas(BMRamka2);
          BM=BitmapFactory.decodeResource(getResources(), R.drawable.ramka2);
          c1.drawBitmap(BM,null, new Rect(0,0,cRamka2-aRamka2, dRamka2-bRamka2),paint);

          BMIndiSm = Bitmap.createBitmap(cNum-aNum, dNum-bNum, Bitmap.Config.ARGB_8888);
          Canvas c2 = new Canvas(BMIndiSm);
          // Decoded again rather than reusing BMIndi, which FreeMenu recycles.
          BM=BitmapFactory.decodeResource(getResources(), R.drawable.indi);
          c2.drawBitmap(BM,null, new Rect(0,0,cNum-aNum, dNum-bNum),paint);

          // The full-screen game background: board frames, counter window and every keyboard
          // button are baked into this one bitmap.
          BMBGGame = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
          Canvas c3 = new Canvas(BMBGGame);
          BM=BitmapFactory.decodeResource(getResources(), R.drawable.bg);
          c3.drawBitmap(BM,null, new Rect(0,0,Wi, Hi),paint);
          c3.drawBitmap(BMIndiSm,null, new Rect(aNum,bNum,cNum, dNum),paint);

          // Frames are already sized, so they are drawn at their offsets without scaling.
          c3.drawBitmap(BMRamka1,aRamka1,bRamka1,null);
          c3.drawBitmap(BMRamka2,aRamka2,bRamka2,null);

          //Рисуем кнопку BackSpace
          BMBGGame=DrawButton(BMBGGame, aBackSp, bBackSp, cBackSp, dBackSp, "BackSpace", "", "", "red", 0, true);

          //Рисуем алфавитную решетку
          int uj, uw, uh;
          // Bounds must match the lengths of bBu/dBu (4) and aBu/cBu (8). The 32 cells hold the
          // alphabet below in row order.
          for (int j=0;j<=3;j++){
            for (int i=0;i<=7;i++){

              BMBGGame=DrawButton(BMBGGame, aBu[i], bBu[j], cBu[i], dBu[j], "", "", "", "red", 0, true);

              //Верх и низ буквы с учетом отступов кнопки
              uj=(int)(bBu[j]-0.1*(cBu[i]-aBu[i]-P(5)-P(5)));
              uh=(int)(uj+1.4*(cBu[i]-aBu[i]-P(5)-P(5)));
              // uw is a right-edge coordinate, not a width.
              uw=(cBu[i]-P(5));
              if(j==0 & i==0)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "А");
              if(j==0 & i==1)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Б");
              if(j==0 & i==2)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "В");
              if(j==0 & i==3)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Г");
              if(j==0 & i==4)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Д");
              if(j==0 & i==5)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Е");
              if(j==0 & i==6)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ж");
              if(j==0 & i==7)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "З");

              if(j==1 & i==0)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "И");
              if(j==1 & i==1)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Й");
              if(j==1 & i==2)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "К");
              if(j==1 & i==3)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Л");
              if(j==1 & i==4)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "М");
              if(j==1 & i==5)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Н");
              if(j==1 & i==6)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "О");
              if(j==1 & i==7)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "П");

              if(j==2 & i==0)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Р");
              if(j==2 & i==1)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "С");
              if(j==2 & i==2)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Т");
              if(j==2 & i==3)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "У");
              if(j==2 & i==4)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ф");
              if(j==2 & i==5)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Х");
              if(j==2 & i==6)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ц");
              if(j==2 & i==7)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ч");

              if(j==3 & i==0)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ш");
              if(j==3 & i==1)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Щ");
              if(j==3 & i==2)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ъ");
              if(j==3 & i==3)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ы");
              if(j==3 & i==4)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ь");
              if(j==3 & i==5)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Э");
              if(j==3 & i==6)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Ю");
              if(j==3 & i==7)DrawBukva(BMBGGame, aBu[i]+P(5), uj, uw, uh, "Я");
            }
          }
          // These were only needed to compose BMBGGame. After recycle they must not be drawn until
          // LoadGame runs again.
          BMRamka1.recycle();
          BMRamka2.recycle();
          BMIndiSm.recycle();
        }
        /**************************************РАБОТА С БИТОВЫМИ КАРТАМИ*****************************************************/
        //Очистка меню
        public void FreeMenu(){
          BMCaption.recycle();
          // Guarded by Slow because these bitmaps exist only when LoadMenu ran with Slow false.
          if(!Slow) BMSvitok.recycle();
          BMFirma.recycle();
          BMLink1.recycle();
          BMLink2.recycle();
          BMLink3.recycle();
          BMLink4.recycle();
          BMLink5.recycle();
          BMIndi.recycle();
          if(!Slow) BMRoses.recycle();
          if(!Slow) BMRosaL.recycle();
          if(!Slow) BMRosaR.recycle();
          if(!Slow) BMRamka1R.recycle();
          BMIcon.recycle();
          BMHelp.recycle();
          BMStat.recycle();
          BMKeyL.recycle();
        }

        //Очистка игры
        public void FreeGame(){
          BMBGGame.recycle();
        }

        //Загрузка всех Bitmap
        public void LoadBitmaps(){
          // Before the view is measured these are 0, and createBitmap here and in LoadGame throws
          // on a zero width or height.
          Wi=getMeasuredWidth(); //Получаем размеры канвы
          Hi=getMeasuredHeight();
          BMDraw=Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);

          KKG=Wi/480f;//Коэффициенты для персчета Bitmap под все экраны
          KKV=Hi/760f;
          // KK is the smaller factor so scaled elements keep their 480x760 proportions and fit
          // both axes.
          if (KKG>KKV) KK=KKV; else KK=KKG;//Выбираем меньший
          RecountXY();

          BitmapFactory.Options ops = new BitmapFactory.Options();
          ops.inScaled=false;

          LoadBG();
          LoadMenu();

          BMNo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xno40);
          BMYes = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xyes40);
          BMNoBg =  BitmapFactory.decodeResource(getResources(), R.drawable.ic_xnobg);
          BMYesBg = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xyesbg);
          BMSound = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xsound);
          BMMusic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xmusic);
          BMArrowL = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_l);
          BMArrowR = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_r);
          BMButtonRL = BitmapFactory.decodeResource(getResources(), R.drawable.button_rl);
          BMButtonRR = BitmapFactory.decodeResource(getResources(), R.drawable.button_rr);
          BMButtonRT = BitmapFactory.decodeResource(getResources(), R.drawable.button_rt);
          BMButtonYL = BitmapFactory.decodeResource(getResources(), R.drawable.button_yl);
          BMButtonYR = BitmapFactory.decodeResource(getResources(), R.drawable.button_yr);
          BMButtonYT = BitmapFactory.decodeResource(getResources(), R.drawable.button_yt);
          BMWTEarth = BitmapFactory.decodeResource(getResources(), R.drawable.earth128);
          BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);

          // Mode becomes 0 when either side is below the base size. Nothing here sets it back.
          if((Wi<480) | (Hi<760))Mode=0;//Экран меньше базового размера
        }


        /****************************************ВЫЧИСЛЕНИЕ КООРДИНАТ************************************************************/
        //Пересчет координаты левой точки при маштабировании
        public int KKLeft(int LLeft, int LWidth){
          // Scales the left edge by the width factor KKG, but the element itself is sized by KK,
          // the smaller factor, so half the unused width goes on each side. For example, with
          // Wi=720 and Hi=1280, KKG=1.5 and KK=1.5, so LLeft=10 gives 15.
          return (int)(LLeft*KKG+LWidth*(KKG-KK)/2);
        }

        //Пересчет координаты верхней точки при маштабировании
        public int KKTops(int LTop, int LHeight){
          // Same centring on the vertical axis. For example, with KKV≈1.684, KK=1.5, LTop=60 and
          // LHeight=322: 101.05+29.66 truncates to 130.
          return (int)(LTop*KKV+LHeight*(KKV-KK)/2);
        }

        public int P(int x){
          // Rounds to nearest. For example, P(5) with KK=1.5 gives 8.
          return Math.round(x*KK);//Масштабирование размера на коэффициент KK
        }
      }
      }
