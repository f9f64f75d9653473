package ru.solberen.rebus;

import android.app.Activity;
import android.view.View;

public class MainActivity extends Activity {


    ////////////////////////////////////////////////////////////////////////////////////////////////
    public class GraphicsView extends View {
        int Hi;
        int Wi;
        /**
         * Each rectangle uses a = left x, b = top y, c = right x and d = bottom y, in design
         * units. RecountXY passes c-a and d-b as sizes, so c must not be less than a and d must
         * not be less than b.
         */
        int aCaption = 10;      //заголовок
        int bCaption = 10;
        int cCaption = 470;
        int dCaption = 80;
        int aHelp = 430;        //иконка помощи
        int bHelp = 10;
        int cHelp = 470;
        int dHelp = 50;
        int aRoses1 = 10;       //розы в левом секторе
        int bRoses1 = 100;
        int cRoses1 = 208;
        int dRoses1 = 300;
        /**
         * Roses1 spans 10..208 and Roses2 spans 272..470, leaving a 64-unit gap that holds the
         * Indi rectangle at 180..300. Indi overlaps both sectors slightly.
         */
        int aRoses2 = 272;        //розы в правом секторе
        int bRoses2 = 100;
        int cRoses2 = 470;
        int dRoses2 = 300;
        int aIndi = 180;        //индикатор
        int bIndi = 110;
        int cIndi = 300;
        int dIndi = 230;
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
        int aBtnTop = 10;       //ЛИДЕРНАЯ ТАБЛИЦА
        int bBtnTop = 520;
        int cBtnTop = 470;
        int dBtnTop = 560;
        int aBtnExit = 10;      //ВЫХОД
        int bBtnExit = 570;
        int cBtnExit = 470;
        int dBtnExit = 610;

        int aRoses3 = 10;       //нижние розы зеленые слева
        int bRoses3 = 630;
        int cRoses3 = 130;
        int dRoses3 = 750;
        int aRoses4 = 350;      //н-е зел праваые
        int bRoses4 = 630;
        int cRoses4 = 470;
        int dRoses4 = 750;

        int aSound = 150;
        int bSound = 640;
        int cSound = 230;
        int dSound = 720;
        int aYes1 = 150;
        int bYes1 = 680;
        int cYes1 = 190;
        int dYes1 = 720;
        int aMusic = 250;
        int bMusic = 640;
        int cMusic = 330;
        int dMusic = 720;
        int aYes2 = 250;
        int bYes2 = 680;
        int cYes2 = 290;
        int dYes2 = 720;

        int aEarth = 210;      //шарик
        int bEarth = 245;
        /**
         * Field initializers run in declaration order, so cEarth and dEarth are built from the
         * design aEarth and bEarth. The 60-unit size is what RecountXY scales.
         */
        int cEarth = aEarth + 60;
        int dEarth = bEarth + 60;

        int aStat = 430;      //кнопка статистики
        int bStat = 60;
        int cStat = aStat + 40;
        int dStat = bStat + 40;
        /**
         * The 40-unit sizes of KeyL, Acc and Stat are added in the initializers, so only the left
         * and top positions need editing to move them.
         */
        int aKeyL = 10;      //кнопка ключи  1-я иконка
        int bKeyL = 10;
        int cKeyL = aKeyL + 40;
        int dKeyL = bKeyL + 40;
        int aAcc = 10;      //кнопка боевые значки
        int bAcc = 60;
        int cAcc = aAcc + 40;
        int dAcc = bAcc + 40;
        int aBtnLike = 80;      //кнопка лайк-фб
        int bBtnLike = 685;
        int cBtnLike = 400;
        int dBtnLike = 725;
        int aSvit = 20;
        int bSvit = 20;
        int cSvit = 460;
        int dSvit = 620;
        int aMenuDown = 100;      //кнопка  вниз
        int bMenuDown = 705;
        int cMenuDown = 380;
        int dMenuDown = 735;
        int aMenuUp = 10;      //кнопка вврех меню
        int bMenuUp = 10;
        int cMenuUp = 210;
        int dMenuUp = 50;
        int aNextUp = 270;      //кнопка вперед
        int bNextUp = 10;
        int cNextUp = 470;
        int dNextUp = 50;
        /**
         * Num is drawn between MenuUp (ending at 210) and NextUp (starting at 270). The three
         * rectangles share a row, so moving one may require moving the others.
         */
        int aNum = 215;      //окошко с номером меню
        int bNum = 5;
        int cNum = 265;
        int dNum = 55;
        int aRamka1 = 10;
        int bRamka1 = 60;
        int cRamka1 = 470;
        int dRamka1 = 382;
        int aRamka2 = 10;
        int bRamka2 = 390;
        int cRamka2 = 470;
        int dRamka2 = 535;
        int aBackSp = 120;      //back space
        int bBackSp = 540;
        int cBackSp = 360;
        int dBackSp = 578;

        /**
         * Letter buttons form a grid. aBu/cBu hold eight column edges and bBu/dBu hold four row
         * edges, and a button is column j crossed with row i. Columns are 38 units wide and 60
         * apart (11..49, 71..109); rows are 38 units tall and 41 apart (581..619, 622..660). aBu
         * and cBu must stay the same length, and so must bBu and dBu.
         */
        int aBu[] = new int[] { 11,  71, 131, 191, 251, 311, 371, 431 }; //кнопки букв
        int cBu[] = new int[] { 49, 109, 169, 229, 289, 349, 409, 469 };
        int bBu[] = new int[] { 581, 622, 663, 704};
        int dBu[] = new int[] { 619, 660, 701, 742};

        int aRamkaX = 10;      //рамка экстра
        int bRamkaX = 30;
        int cRamkaX = 470;
        int dRamkaX = 687;

        int aAbCap = 10;    //об авторе
        int bAbCap = 90;
        int cAbCap = 470;
        int dAbCap = 159;
        int bAbVer = 210;
        int bAbDate = 280;
        int bAbMe = 350;
        int bAbLink1 = 420;
        int aAbLink3 = 90;
        int bAbLink3 = 420;
        int cAbLink3 = 390;
        int dAbLink3 = 441;
        /**
         * These zeros are only a starting value; RecountXY overwrites all four from the converted
         * Svit rectangle.
         */
        int aBtnTh = 0;    //для точки спр
        int bBtnTh = 0;
        int cBtnTh = 0;
        int dBtnTh = 0;
        int aAbFirma = 150;    //логотип фирмы
        int bAbFirma = 560;
        /**
         * Converts every rectangle from design units to screen values in place. Left and top edges
         * go through KKLeft and KKTops, and right and bottom edges become the new left or top plus
         * the design size times KK. Each block reads and overwrites the same fields, so a second
         * call would rescale values that are already converted. Run it once per set of design
         * values.
         */
        void RecountXY() {      //берет исходные данные и пересчитывает координаты и размеры
            int x1, x2;
            int y1, y2;

            // All four design values are copied out before any field is overwritten. The right and
            // bottom edges need the design width x2-x1 and height y2-y1, not the converted left
            // and top. For example, the caption is 470-10 = 460 units wide, so with KK of 2,
            // cCaption = aCaption + 920.
            x1 = aCaption;
            y1 = bCaption;
            x2 = cCaption;
            y2 = dCaption;
            aCaption = KKLeft(x1, x2-x1);
            bCaption = KKTops(y1, y2-y1);
            // If KK is fractional, the cast drops the fraction. A 38-unit width at KK 1.25 gives
            // 47.5, which becomes 47.
            cCaption = (int) (aCaption + (x2-x1) * KK);
            dCaption = (int) (bCaption + (y2-y1) * KK);

            x1 = aHelp;
            y1 = bHelp;
            x2 = cHelp;
            y2 = dHelp;
            aHelp = KKLeft(x1, x2-x1);
            bHelp = KKTops(y1, y2-y1);
            cHelp = (int) (aHelp + (x2-x1) * KK);
            dHelp = (int) (bHelp + (y2-y1) * KK);

            x1 = aRoses1;
            y1 = bRoses1;
            x2 = cRoses1;
            y2 = dRoses1;
            aRoses1 = KKLeft(x1, x2-x1);
            bRoses1 = KKTops(y1, y2-y1);
            cRoses1 = (int) (aRoses1 + (x2-x1) * KK);
            dRoses1 = (int) (bRoses1 + (y2-y1) * KK);

            x1 = aRoses2;
            y1 = bRoses2;
            x2 = cRoses2;
            y2 = dRoses2;
            aRoses2 = KKLeft(x1, x2-x1);
            bRoses2 = KKTops(y1, y2-y1);
            cRoses2 = (int) (aRoses2 + (x2-x1) * KK);
            dRoses2 = (int) (bRoses2 + (y2-y1) * KK);

            x1 = aRoses3;
            y1 = bRoses3;
            x2 = cRoses3;
            y2 = dRoses3;
            aRoses3 = KKLeft(x1, x2-x1);
            bRoses3 = KKTops(y1, y2-y1);
            cRoses3 = (int) (aRoses3 + (x2-x1) * KK);
            dRoses3 = (int) (bRoses3 + (y2-y1) * KK);

            x1 = aRoses4;
            y1 = bRoses4;
            x2 = cRoses4;
            y2 = dRoses4;
            aRoses4 = KKLeft(x1, x2-x1);
            bRoses4 = KKTops(y1, y2-y1);
            cRoses4 = (int) (aRoses4 + (x2-x1) * KK);
            dRoses4 = (int) (bRoses4 + (y2-y1) * KK);

            x1 = aIndi;
            y1 = bIndi;
            x2 = cIndi;
            y2 = dIndi;
            aIndi = KKLeft(x1, x2-x1);
            bIndi = KKTops(y1, y2-y1);
            cIndi = (int) (aIndi + (x2-x1) * KK);
            dIndi = (int) (bIndi + (y2-y1) * KK);

            x1 = aBtnPlay1;
            y1 = bBtnPlay1;
            x2 = cBtnPlay1;
            y2 = dBtnPlay1;
            aBtnPlay1 = KKLeft(x1, x2-x1);
            bBtnPlay1 = KKTops(y1, y2-y1);
            cBtnPlay1 = (int) (aBtnPlay1 + (x2-x1) * KK);
            dBtnPlay1 = (int) (bBtnPlay1 + (y2-y1) * KK);

            x1 = aBtnPlay2;
            y1 = bBtnPlay2;
            x2 = cBtnPlay2;
            y2 = dBtnPlay2;
            aBtnPlay2 = KKLeft(x1, x2-x1);
            bBtnPlay2 = KKTops(y1, y2-y1);
            cBtnPlay2 = (int) (aBtnPlay2 + (x2-x1) * KK);
            dBtnPlay2 = (int) (bBtnPlay2 + (y2-y1) * KK);

            x1 = aBtnPlay3;
            y1 = bBtnPlay3;
            x2 = cBtnPlay3;
            y2 = dBtnPlay3;
            aBtnPlay3 = KKLeft(x1, x2-x1);
            bBtnPlay3 = KKTops(y1, y2-y1);
            cBtnPlay3 = (int) (aBtnPlay3 + (x2-x1) * KK);
            dBtnPlay3 = (int) (bBtnPlay3 + (y2-y1) * KK);

            x1 = aBtnAbout;
            y1 = bBtnAbout;
            x2 = cBtnAbout;
            y2 = dBtnAbout;
            aBtnAbout = KKLeft(x1, x2-x1);
            bBtnAbout = KKTops(y1, y2-y1);
            cBtnAbout = (int) (aBtnAbout + (x2-x1) * KK);
            dBtnAbout = (int) (bBtnAbout + (y2-y1) * KK);

            x1 = aBtnLinks;
            y1 = bBtnLinks;
            x2 = cBtnLinks;
            y2 = dBtnLinks;
            aBtnLinks = KKLeft(x1, x2-x1);
            bBtnLinks = KKTops(y1, y2-y1);
            cBtnLinks = (int) (aBtnLinks + (x2-x1) * KK);
            dBtnLinks = (int) (bBtnLinks + (y2-y1) * KK);

            x1 = aBtnTop;
            y1 = bBtnTop;
            x2 = cBtnTop;
            y2 = dBtnTop;
            aBtnTop = KKLeft(x1, x2-x1);
            bBtnTop = KKTops(y1, y2-y1);
            cBtnTop = (int) (aBtnTop + (x2-x1) * KK);
            dBtnTop = (int) (bBtnTop + (y2-y1) * KK);

            x1 = aBtnExit;
            y1 = bBtnExit;
            x2 = cBtnExit;
            y2 = dBtnExit;
            aBtnExit = KKLeft(x1, x2-x1);
            bBtnExit = KKTops(y1, y2-y1);
            cBtnExit = (int) (aBtnExit + (x2-x1) * KK);
            dBtnExit = (int) (bBtnExit + (y2-y1) * KK);

            x1 = aSound;
            y1 = bSound;
            x2 = cSound;
            y2 = dSound;
            aSound = KKLeft(x1, x2-x1);
            bSound = KKTops(y1, y2-y1);
            cSound = (int) (aSound + (x2-x1) * KK);
            dSound = (int) (bSound + (y2-y1) * KK);

            x1 = aYes1;
            y1 = bYes1;
            x2 = cYes1;
            y2 = dYes1;
            aYes1 = KKLeft(x1, x2-x1);
            bYes1 = KKTops(y1, y2-y1);
            cYes1 = (int) (aYes1 + (x2-x1) * KK);
            dYes1 = (int) (bYes1 + (y2-y1) * KK);

            x1 = aMusic;
            y1 = bMusic;
            x2 = cMusic;
            y2 = dMusic;
            aMusic = KKLeft(x1, x2-x1);
            bMusic = KKTops(y1, y2-y1);
            cMusic = (int) (aMusic + (x2-x1) * KK);
            dMusic = (int) (bMusic + (y2-y1) * KK);

            x1 = aYes2;
            y1 = bYes2;
            x2 = cYes2;
            y2 = dYes2;
            aYes2 = KKLeft(x1, x2-x1);
            bYes2 = KKTops(y1, y2-y1);
            cYes2 = (int) (aYes2 + (x2-x1) * KK);
            dYes2 = (int) (bYes2 + (y2-y1) * KK);

            x1 = aEarth;
            y1 = bEarth;
            x2 = cEarth;
            y2 = dEarth;
            aEarth = KKLeft(x1, x2-x1);
            bEarth = KKTops(y1, y2-y1);
            cEarth = (int) (aEarth + (x2-x1) * KK);
            dEarth = (int) (bEarth + (y2-y1) * KK);

            x1 = aStat;
            y1 = bStat;
            x2 = cStat;
            y2 = dStat;
            aStat = KKLeft(x1, x2-x1);
            bStat = KKTops(y1, y2-y1);
            cStat = (int) (aStat + (x2-x1) * KK);
            dStat = (int) (bStat + (y2-y1) * KK);

            x1 = aBtnLike;
            y1 = bBtnLike;
            x2 = cBtnLike;
            y2 = dBtnLike;
            aBtnLike = KKLeft(x1, x2-x1);
            bBtnLike = KKTops(y1, y2-y1);
            cBtnLike = (int) (aBtnLike + (x2-x1) * KK);
            dBtnLike = (int) (bBtnLike + (y2-y1) * KK);

            x1 = aKeyL;
            y1 = bKeyL;
            x2 = cKeyL;
            y2 = dKeyL;
            aKeyL = KKLeft(x1, x2-x1);
            bKeyL = KKTops(y1, y2-y1);
            cKeyL = (int) (aKeyL + (x2-x1) * KK);
            dKeyL = (int) (bKeyL + (y2-y1) * KK);

            x1 = aAcc;
            y1 = bAcc;
            x2 = cAcc;
            y2 = dAcc;
            aAcc = KKLeft(x1, x2-x1);
            bAcc = KKTops(y1, y2-y1);
            cAcc = (int) (aAcc + (x2-x1) * KK);
            dAcc = (int) (bAcc + (y2-y1) * KK);

            // This rectangle is not built from design values but from Hi, Wi and P. Hi and Wi must
            // be assigned before this runs, since as fields they start at 0. The button is P(35)
            // tall, ends P(10) above Hi and is inset P(10) from each side.
            aBtnAc = P(10);
            bBtnAc = Hi - P(10) - P(35);
            cBtnAc = Wi - P(10);
            dBtnAc = bBtnAc + P(35);

            x1 = aBtnPr;
            y1 = bBtnPr;
            x2 = cBtnPr;
            y2 = dBtnPr;
            aBtnPr = KKLeft(x1, x2-x1);
            bBtnPr = KKTops(y1, y2-y1);
            cBtnPr = (int) (aBtnPr + (x2-x1) * KK);
            dBtnPr = (int) (bBtnPr + (y2-y1) * KK);
            // The Ne rectangle mirrors the converted Pr rectangle across Wi. With Wi of 480 and Pr
            // spanning 10..110, Ne spans 370..470. It must follow the Pr conversion.
            aBtnNe = Wi - cBtnPr;
            bBtnNe = bBtnPr;
            cBtnNe = Wi - aBtnPr;
            dBtnNe = dBtnPr;

            // Both rectangles are centred on Wi/2 and are P(400) wide. They are P(40) tall, with
            // tops at P(350) and P(450).
            aAcDiDs1 = Wi/2 - P(200);
            bAcDiDs1 = P(350);
            cAcDiDs1 = Wi/2 + P(200);
            dAcDiDs1 = P(390);
            aAcDiDs2 = Wi/2 - P(200);
            bAcDiDs2 = P(450);
            cAcDiDs2 = Wi/2 + P(200);
            dAcDiDs2 = P(490);

            x1 = aSvit;
            y1 = bSvit;
            x2 = cSvit;
            y2 = dSvit;
            aSvit = KKLeft(x1, x2-x1);
            bSvit = KKTops(y1, y2-y1);
            cSvit = (int) (aSvit + (x2-x1) * KK);
            dSvit = (int) (bSvit + (y2-y1) * KK);

            x1 = aMenuDown;
            y1 = bMenuDown;
            x2 = cMenuDown;
            y2 = dMenuDown;
            aMenuDown = KKLeft(x1, x2-x1);
            bMenuDown = KKTops(y1, y2-y1);
            cMenuDown = (int) (aMenuDown + (x2-x1) * KK);
            dMenuDown = (int) (bMenuDown + (y2-y1) * KK);

            x1 = aMenuUp;
            y1 = bMenuUp;
            x2 = cMenuUp;
            y2 = dMenuUp;
            aMenuUp = KKLeft(x1, x2-x1);
            bMenuUp = KKTops(y1, y2-y1);
            cMenuUp = (int) (aMenuUp + (x2-x1) * KK);
            dMenuUp = (int) (bMenuUp + (y2-y1) * KK);

            x1 = aNextUp;
            y1 = bNextUp;
            x2 = cNextUp;
            y2 = dNextUp;
            aNextUp = KKLeft(x1, x2-x1);
            bNextUp = KKTops(y1, y2-y1);
            cNextUp = (int) (aNextUp + (x2-x1) * KK);
            dNextUp = (int) (bNextUp + (y2-y1) * KK);

            x1 = aNum;
            y1 = bNum;
            x2 = cNum;
            y2 = dNum;
            aNum = KKLeft(x1, x2-x1);
            bNum = KKTops(y1, y2-y1);
            cNum = (int) (aNum + (x2-x1) * KK);
            dNum = (int) (bNum + (y2-y1) * KK);

            x1 = aRamka1;
            y1 = bRamka1;
            x2 = cRamka1;
            y2 = dRamka1;
            aRamka1 = KKLeft(x1, x2-x1);
            bRamka1 = KKTops(y1, y2-y1);
            cRamka1 = (int) (aRamka1 + (x2-x1) * KK);
            dRamka1 = (int) (bRamka1 + (y2-y1) * KK);

            x1 = aRamka2;
            y1 = bRamka2;
            x2 = cRamka2;
            y2 = dRamka2;
            aRamka2 = KKLeft(x1, x2-x1);
            bRamka2 = KKTops(y1, y2-y1);
            cRamka2 = (int) (aRamka2 + (x2-x1) * KK);
            dRamka2 = (int) (bRamka2 + (y2-y1) * KK);

            x1 = aBackSp;
            y1 = bBackSp;
            x2 = cBackSp;
            y2 = dBackSp;
            aBackSp = KKLeft(x1, x2-x1);
            bBackSp = KKTops(y1, y2-y1);
            cBackSp = (int) (aBackSp + (x2-x1) * KK);
            dBackSp = (int) (bBackSp + (y2-y1) * KK);

            // Columns and rows are scaled separately because every row shares the same column
            // edges. The bounds 7 and 3 match the current array lengths and must change with them.
            for (int j = 0; j <= 7; j++) {
                x1 = aBu[j];
                x2 = cBu[j];
                aBu[j] = KKLeft(x1, x2-x1);
                cBu[j] = (int) (aBu[j] + (x2 - x1) * KK);
            }
            for (int j = 0; j <= 3; j++) {
                y1 = bBu[j];
                y2 = dBu[j];
                bBu[j] = KKTops(y1, y2-y1);
                dBu[j] = (int) (bBu[j] + (y2-y1) * KK);
            }

            x1 = aRamkaX;
            y1 = bRamkaX;
            x2 = cRamkaX;
            y2 = dRamkaX;
            aRamkaX = KKLeft(x1, x2-x1);
            bRamkaX = KKTops(y1, y2-y1);
            cRamkaX = (int) (aRamkaX + (x2-x1) * KK);
            dRamkaX = (int) (bRamkaX + (y2-y1) * KK);

            x1 = aAbCap;
            y1 = bAbCap;
            x2 = cAbCap;
            y2 = dAbCap;
            aAbCap = KKLeft(x1, x2-x1);
            bAbCap = KKTops(y1, y2-y1);
            cAbCap = (int) (aAbCap + (x2-x1) * KK);
            dAbCap = (int) (bAbCap + (y2-y1) * KK);
            // These entries store only a top edge. The second argument is a fixed design height
            // given to KKTops, because no bottom field exists to derive it from.
            bAbVer = KKTops(bAbVer, 30);
            bAbDate = KKTops(bAbDate, 40);
            bAbMe = KKTops(bAbMe, 40);
            bAbLink1 = KKTops(bAbLink1, 18);
            x1 = aAbLink3;
            y1 = bAbLink3;
            x2 = cAbLink3;
            y2 = dAbLink3;
            aAbLink3 = KKLeft(x1, x2-x1);
            bAbLink3 = KKTops(y1, y2-y1);
            cAbLink3 = (int) (aAbLink3 + (x2-x1) * KK);
            dAbLink3 = (int) (bAbLink3 + (y2-y1) * KK);

            x1 = aAbFirma;
            y1 = bAbFirma;
            x2 = cAbFirma;
            y2 = dAbFirma;
            aAbFirma = KKLeft(x1, x2-x1);
            bAbFirma = KKTops(y1, y2-y1);
            cAbFirma = (int) (aAbFirma + (x2-x1) * KK);
            dAbFirma = (int) (bAbFirma + (y2-y1) * KK);

            x1 = aAbIcon;
            y1 = bAbIcon;
            x2 = cAbIcon;
            y2 = dAbIcon;
            aAbIcon = KKLeft(x1, x2-x1);
            bAbIcon = KKTops(y1, y2-y1);
            cAbIcon = (int) (aAbIcon + (x2-x1) * KK);
            dAbIcon = (int) (bAbIcon + (y2-y1) * KK);

            // Firma and Icon are shifted vertically so their bottom edge sits P(60) above dRamkaX,
            // keeping their converted height. This relies on RamkaX being converted earlier, so
            // the block must stay after it. Horizontal edges are left as converted.
            y1 = dAbFirma - bAbFirma;
            bAbFirma = dRamkaX - y1 - P(60);
            dAbFirma = bAbFirma + y1;
            y1 = dAbIcon - bAbIcon;
            bAbIcon = dRamkaX - y1 - P(60);
            dAbIcon = bAbIcon + y1;

            // BtnTh is placed relative to the already converted Svit rectangle. It is inset P(90)
            // from each side, with its top P(460) below Svit's top and a height of P(40). It must
            // come after the Svit block.
            aBtnTh = aSvit + P(90);
            bBtnTh = bSvit + P(460);
            cBtnTh = cSvit - P(90);
            dBtnTh = bSvit + P(460) + P(40);

            // Links come in A and B pairs, and each pair is converted with the same left, top and
            // scaled-size rule as the other rectangles.
            x1 = aLinkA1;
            y1 = bLinkA1;
            x2 = cLinkA1;
            y2 = dLinkA1;
            aLinkA1 = KKLeft(x1, x2 - x1);
            bLinkA1 = KKTops(y1, y2 - y1);
            cLinkA1 = (int) (aLinkA1 + (x2 - x1) * KK);
            dLinkA1 = (int) (bLinkA1 + (y2 - y1) * KK);
            x1 = aLinkB1;
            y1 = bLinkB1;
            x2 = cLinkB1;
            y2 = dLinkB1;
            aLinkB1 = KKLeft(x1, x2 - x1);
            bLinkB1 = KKTops(y1, y2 - y1);
            cLinkB1 = (int) (aLinkB1 + (x2 - x1) * KK);
            dLinkB1 = (int) (bLinkB1 + (y2 - y1) * KK);

            x1 = aLinkA2;
            y1 = bLinkA2;
            x2 = cLinkA2;
            y2 = dLinkA2;
            aLinkA2 = KKLeft(x1, x2 - x1);
            bLinkA2 = KKTops(y1, y2 - y1);
            cLinkA2 = (int) (aLinkA2 + (x2 - x1) * KK);
            dLinkA2 = (int) (bLinkA2 + (y2 - y1) * KK);
            x1 = aLinkB2;
            y1 = bLinkB2;
            x2 = cLinkB2;
            y2 = dLinkB2;
            aLinkB2 = KKLeft(x1, x2 - x1);
            bLinkB2 = KKTops(y1, y2 - y1);
            cLinkB2 = (int) (aLinkB2 + (x2 - x1) * KK);
            dLinkB2 = (int) (bLinkB2 + (y2 - y1) * KK);

            x1 = aLinkA3;
            y1 = bLinkA3;
            x2 = cLinkA3;
            y2 = dLinkA3;
            aLinkA3 = KKLeft(x1, x2 - x1);
            bLinkA3 = KKTops(y1, y2 - y1);
            cLinkA3 = (int) (aLinkA3 + (x2 - x1) * KK);
            dLinkA3 = (int) (bLinkA3 + (y2 - y1) * KK);
            x1 = aLinkB3;
            y1 = bLinkB3;
            x2 = cLinkB3;
            y2 = dLinkB3;
            aLinkB3 = KKLeft(x1, x2 - x1);
            bLinkB3 = KKTops(y1, y2 - y1);
            cLinkB3 = (int) (aLinkB3 + (x2 - x1) * KK);
            dLinkB3 = (int) (bLinkB3 + (y2 - y1) * KK);

            x1 = aLinkA4;
            y1 = bLinkA4;
            x2 = cLinkA4;
            y2 = dLinkA4;
            aLinkA4 = KKLeft(x1, x2 - x1);
            bLinkA4 = KKTops(y1, y2 - y1);
            cLinkA4 = (int) (aLinkA4 + (x2 - x1) * KK);
            dLinkA4 = (int) (bLinkA4 + (y2 - y1) * KK);
            x1 = aLinkB4;
            y1 = bLinkB4;
            x2 = cLinkB4;
            y2 = dLinkB4;
            aLinkB4 = KKLeft(x1, x2 - x1);
            bLinkB4 = KKTops(y1, y2 - y1);
            cLinkB4 = (int) (aLinkB4 + (x2 - x1) * KK);
            dLinkB4 = (int) (bLinkB4 + (y2 - y1) * KK);

            x1 = aLinkA5;
            y1 = bLinkA5;
            x2 = cLinkA5;
            y2 = dLinkA5;
            aLinkA5 = KKLeft(x1, x2 - x1);
            bLinkA5 = KKTops(y1, y2 - y1);
            cLinkA5 = (int) (aLinkA5 + (x2 - x1) * KK);
            dLinkA5 = (int) (bLinkA5 + (y2 - y1) * KK);
            x1 = aLinkB5;
            y1 = bLinkB5;
            x2 = cLinkB5;
            y2 = dLinkB5;
            aLinkB5 = KKLeft(x1, x2 - x1);
            bLinkB5 = KKTops(y1, y2 - y1);
            cLinkB5 = (int) (aLinkB5 + (x2 - x1) * KK);
            dLinkB5 = (int) (bLinkB5 + (y2 - y1) * KK);
        }
    }
}
