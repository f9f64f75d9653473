package ru.solberen.rebus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	TextView TextViewA,TextViewB;
	EditText Edit1,Edit2,Edit3,Edit4,Edit5,Edit6;
	CheckBox CheckBox1;
 	GraphicsView  myview2;
	Button buttonA1,buttonA2,buttonA3,buttonA4,button2;
	RadioGroup Radio;
	RadioButton Radio1,Radio2;
	TextView TextView1,TextView2,TextView3,TextView4,TextView5,TextView6;
	byte Mode=6, ModeAcc=21;
	byte Ok12=1,W_L=1;

	/**
	 * This leaves the account screen. Every account widget is hidden, and the drawing view becomes
	 * the content, with Mode and ModeAcc both set to 22.
	 */
	public void OnMyButtonClickA2(View v1) { 
	  Edit1 = (EditText) findViewById(R.id.EditTextA1);
	  Edit2 = (EditText) findViewById(R.id.EditTextA2);
	  Edit3 = (EditText) findViewById(R.id.EditTextA3);
	  Edit4 = (EditText) findViewById(R.id.EditTextA4);
	  Edit5 = (EditText) findViewById(R.id.EditTextA5);
	  Edit6 = (EditText) findViewById(R.id.EditTextA6);
	  button2 = (Button) findViewById(R.id.buttonA2);
	  buttonA1 = (Button) findViewById(R.id.buttoncreate);
	  buttonA2 = (Button) findViewById(R.id.buttonexit);
	  buttonA3 = (Button) findViewById(R.id.buttonsave);
	  buttonA4 = (Button) findViewById(R.id.buttondelete);
	    	    TextView1 = (TextView) findViewById(R.id.TextViewA01);
	    	    TextView2 = (TextView) findViewById(R.id.TextViewA02);
	    	    TextView3 = (TextView) findViewById(R.id.TextViewA03);
	    	    TextView4 = (TextView) findViewById(R.id.TextViewA04);
	    	    TextView5 = (TextView) findViewById(R.id.TextViewA05);
	    	    TextView6 = (TextView) findViewById(R.id.TextViewA06);
	 TextViewA = (TextView) findViewById(R.id.TextViewA1);
	 TextViewB = (TextView) findViewById(R.id.TextViewMes);
	 Radio = (RadioGroup) findViewById(R.id.radioGroupA1);
	 Radio1 = (RadioButton) findViewById(R.id.radioA0);
	 Radio2 = (RadioButton) findViewById(R.id.radioA1);
	 CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
	  // The keyboard is hidden using Edit1's window token. This must happen before setContentView
	  // replaces the layout that holds Edit1.
	  InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	  imm.hideSoftInputFromWindow(Edit1.getWindowToken(),0);

	  TextView1.setVisibility(View.INVISIBLE);
	  TextView2.setVisibility(View.INVISIBLE);
	  TextView3.setVisibility(View.INVISIBLE);
	  TextView4.setVisibility(View.INVISIBLE);
	  TextView5.setVisibility(View.INVISIBLE);
	  TextView6.setVisibility(View.INVISIBLE);
	  TextViewA.setVisibility(View.INVISIBLE);
	  TextViewB.setVisibility(View.INVISIBLE);
	  button2.setVisibility(View.INVISIBLE);
	  buttonA1.setVisibility(View.INVISIBLE);
	  buttonA2.setVisibility(View.INVISIBLE);
	  buttonA3.setVisibility(View.INVISIBLE);
	  buttonA4.setVisibility(View.INVISIBLE);
	  Edit1.setVisibility(View.INVISIBLE);
	  Edit2.setVisibility(View.INVISIBLE);
	  Edit3.setVisibility(View.INVISIBLE);
	  Edit4.setVisibility(View.INVISIBLE);
	  Edit5.setVisibility(View.INVISIBLE);
	  Edit6.setVisibility(View.INVISIBLE);

	  CheckBox1.setVisibility(View.INVISIBLE);
	  Radio.setVisibility(View.INVISIBLE);
	  Ok12=1; Mode=22; ModeAcc=Mode;
	  setContentView(myview2);
	}
	public void OnMyButtonClickCreate(View v1) { 
		    Edit1 = (EditText) findViewById(R.id.EditTextA1);
		    Edit2 = (EditText) findViewById(R.id.EditTextA2);
		    Edit3 = (EditText) findViewById(R.id.EditTextA3);
		    Edit4 = (EditText) findViewById(R.id.EditTextA4);
		    Radio1 = (RadioButton) findViewById(R.id.radioA0);
		    Radio2 = (RadioButton) findViewById(R.id.radioA1);
		    CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
		 TextViewA = (TextView) findViewById(R.id.TextViewA1);
		 buttonA1 = (Button) findViewById(R.id.buttoncreate);
		 buttonA2 = (Button) findViewById(R.id.buttonexit);
		 buttonA3 = (Button) findViewById(R.id.buttonsave);
		 buttonA4 = (Button) findViewById(R.id.buttondelete);
		 	byte B1,B2,B3,B4,B5; boolean Bo;
		 	B1 = CheckSA(Edit1.getText().toString(), 1);
		 	B2 = CheckSA(Edit4.getText().toString(), 2);
		 	B3 = CheckSA(Edit2.getText().toString(), 3);
		 	B4 = CheckSA(Edit3.getText().toString(), 4);
		 	B5 = CheckSA(Edit5.getText().toString(), 5);
		 	// All five checks run before any message is chosen, so each field's result code is
		 	// available below. Nick, password and e-mail must return exactly 3; the fields checked
		 	// with 2 and 5 also pass at 2.
		 	Bo=((B1==3)&(B2>=2)&(B3==3)&(B4==3)&(B5>=2));
		 	TextViewB.setText("");
		 	if(Bo) {
		 		 SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		 		 String Date1 =sdf.format(new Date());
		 		 GAMES.AcUser.DateR=Date1;
		 		 GAMES.AcUser.R01="xxx"; GAMES.AcUser.R02="xxx"; GAMES.AcUser.R03="xxx"; 
		 		 GAMES.AcUser.R04=0; GAMES.AcUser.R05=0; GAMES.AcUser.R06=0;
		 		GAMES.AcUser.Nick=Edit1.getText().toString(); GAMES.AcUser.Pw=Edit2.getText().toString();
		 		GAMES.AcUser.EMail=Edit3.getText().toString(); GAMES.AcUser.City=Edit4.getText().toString();
		 		GAMES.AcUser.Country1=Edit5.getText().toString();
		 		GAMES.AcUser.Country2=GAMES.CountryToN(GAMES.AcUser.Country1);
		 		GAMES.AcUser.Sex="M";
		 		if(Radio1.isChecked()) GAMES.AcUser.Sex="M"; else GAMES.AcUser.Sex="W";
		 			GAMES.UsersCreateAc(GAMES.AcUser);
		 			// The message id is built from a base name and the language index W_L. With
		 			// W_L=1 the lookup is "L_AcCreateY_1", so every base name needs one string
		 			// resource per language value.
		 			if(GAMES.ResultPOST.equals("0")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateY_"+String.valueOf((int)W_L),"string", getPackageName())));
		 			if(GAMES.ResultPOST.equals("1")) TextViewB.setText(getString(getResources().getIdentifier("L_AcEstNick_"+String.valueOf((int)W_L),"string", getPackageName())));
		 			if(GAMES.ResultPOST.equals("2")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateN_"+String.valueOf((int)W_L),"string", getPackageName())));
		 			// A successful create opens the account: state 3 when the checkbox is ticked,
		 			// 2 when it is not. Results "1" and "2" leave it at 1.
		 			if((GAMES.ResultPOST.equals("0"))&(CheckBox1.isChecked())) GAMES.AcOpen=3;
		 			if(!CheckBox1.isChecked()&(GAMES.ResultPOST.equals("0"))) GAMES.AcOpen=2;
		 			if((GAMES.ResultPOST.equals("1"))|(GAMES.ResultPOST.equals("2"))) GAMES.AcOpen=1;
		 			// A failed create resets the registration date, so a date set at the top of
		 			// this branch never remains for an account that was not created.
		 			if((GAMES.ResultPOST.equals("1"))|(GAMES.ResultPOST.equals("2"))) GAMES.AcUser.DateR="00.00.0000";
		 			if(GAMES.ResultPOST.equals("0")) buttonA2.setText("Log Out");
		 			if(GAMES.ResultPOST.equals("0")) {
		 				// After a successful create the fields are locked. The key listener is
		 				// dropped as well as the field being disabled, and the logout branch of
		 				// OnMyButtonClickExit must restore it.
		 				Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
		              	Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
		     	        Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
		     	        Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
		     	        Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
		     		    Radio1.setEnabled(false); Radio2.setEnabled(false);
		     		    CheckBox1.setEnabled(!GAMES.Demo);
		     		    buttonA1.setEnabled(false); buttonA2.setEnabled(true);
		     		    buttonA3.setEnabled(true); buttonA4.setEnabled(false);
		 		 	}
		 			if(GAMES.ResultPOST.equals("0")) {
		 				String M=GAMES.UsersReadKolAc();
		 				if(!GAMES.WTGood) M="?";
		 				TextViewA.setText("Members: "+M);
		 			}
		 		}	
		 	if(!Bo) {
		 		// These checks are not exclusive, and each one overwrites the text. The last match
		 		// wins, so a nickname error (B1) takes priority over password, e-mail and the
		 		// other fields.
		 		if(B5==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr1_"+String.valueOf((int)W_L),"string", getPackageName())));
		 		if(B2==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr2_"+String.valueOf((int)W_L),"string", getPackageName())));
		 		if(B4<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr3_"+String.valueOf((int)W_L),"string", getPackageName())));
		 		if(B3<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr4_"+String.valueOf((int)W_L),"string", getPackageName())));
		 		if(B1<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr5_"+String.valueOf((int)W_L),"string", getPackageName())));
		 	}

	}
	public void OnMyButtonClickExit(View v1) { 
	    Edit1 = (EditText) findViewById(R.id.EditTextA1);
	    Edit2 = (EditText) findViewById(R.id.EditTextA2);
	    Edit3 = (EditText) findViewById(R.id.EditTextA3);
	    Edit4 = (EditText) findViewById(R.id.EditTextA4);
	    Edit5 = (EditText) findViewById(R.id.EditTextA5);
	    Edit6 = (EditText) findViewById(R.id.EditTextA6);
	    Radio1 = (RadioButton) findViewById(R.id.radioA0);
	    Radio2 = (RadioButton) findViewById(R.id.radioA1);
	    CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
	 TextViewA = (TextView) findViewById(R.id.TextViewA1);
	 TextViewB = (TextView) findViewById(R.id.TextViewMes);
	 buttonA1 = (Button) findViewById(R.id.buttoncreate);
	 buttonA2 = (Button) findViewById(R.id.buttonexit);
	 buttonA3 = (Button) findViewById(R.id.buttonsave);
	 buttonA4 = (Button) findViewById(R.id.buttondelete);
	 	byte B1,B2; boolean Bo;
	 	TextViewB.setText("");
	 	B1=CheckSA(Edit1.getText().toString(), 1);
	 	B2=CheckSA(Edit2.getText().toString(), 3);
	 	// This button is both log in and log out. Credentials are validated in both cases, and
	 	// AcOpen decides which action runs.
	 	Bo=((B1==3)&(B2==3));
	 	if(Bo) {
	 		// keep the current account so it can be restored if the login fails
	 		if(GAMES.AcOpen==1) { GAMES.TDiDUser AcUserTemp=new GAMES.TDiDUser();
	 			AcUserTemp.City=GAMES.AcUser.City;    AcUserTemp.Country1=GAMES.AcUser.Country1; AcUserTemp.Country2=GAMES.AcUser.Country2;
	 			AcUserTemp.DateR=GAMES.AcUser.DateR;  AcUserTemp.EMail=GAMES.AcUser.EMail;       AcUserTemp.Nick=GAMES.AcUser.Nick;
	 			AcUserTemp.Pw=GAMES.AcUser.Pw;        AcUserTemp.Sex=GAMES.AcUser.Sex;
	 			AcUserTemp.R01=GAMES.AcUser.R01;      AcUserTemp.R02=GAMES.AcUser.R02;           AcUserTemp.R03=GAMES.AcUser.R03;
	 			AcUserTemp.R04=GAMES.AcUser.R04;      AcUserTemp.R05=GAMES.AcUser.R05;           AcUserTemp.R06=GAMES.AcUser.R06;
	 			GAMES.AcUser.Nick=Edit1.getText().toString(); GAMES.AcUser.Pw=Edit2.getText().toString();
	 			// On success, UsersReadAc fills GAMES.AcUser with the stored account, and the
	 			// other fields are refreshed from it.
	 			GAMES.UsersReadAc(GAMES.AcUser.Nick,GAMES.AcUser.Pw);
	 			if(GAMES.ResultPOST.equals("0")) { GAMES.AcOpen=2;
	 			Edit3.setText(GAMES.AcUser.EMail); Edit4.setText(GAMES.AcUser.City); Edit5.setText(GAMES.AcUser.Country1); Edit6.setText(GAMES.AcUser.DateR);
				// "M" selects the first radio button, matching how OnMyButtonClickCreate stores
				// the choice.
				if(GAMES.AcUser.Sex.equals("M")) Radio1.setChecked(true); else Radio2.setChecked(true);
				Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
   				Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
   				Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
   				Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
   				Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
   				Radio1.setEnabled(false); Radio2.setEnabled(false);
   				GAMES.LicOnLine=GAMES.IsOnLineLic(GAMES.N_G,GAMES.N_G<=80);
   	 			// Demo mode applies only when no online licence was found and LicStat is at least
   	 			// 2. The checkbox is enabled only outside demo mode.
   	 			GAMES.Demo=(!GAMES.LicOnLine)&(GAMES.LicStat>=2);
   		 		CheckBox1.setEnabled(!GAMES.Demo);
   		 		buttonA1.setEnabled(false); buttonA2.setEnabled(true);
   		 		buttonA3.setEnabled(true); buttonA4.setEnabled(false);
   		 		buttonA2.setText("Log Out");
	 			}	
	 			else {	TextViewB.setText(getResources().getIdentifier("L_AcEnterErr_"+String.valueOf((int)W_L),"string", getPackageName()));
	 				// On a failed login, every field is copied back from the snapshot so the
	 				// account in memory is the one held before the attempt.
	 				GAMES.AcUser.City=AcUserTemp.City;    GAMES.AcUser.Country1=AcUserTemp.Country1; GAMES.AcUser.Country2=AcUserTemp.Country2;
	 				GAMES.AcUser.DateR=AcUserTemp.DateR;  GAMES.AcUser.EMail=AcUserTemp.EMail; GAMES.AcUser.Nick=AcUserTemp.Nick;
	 				GAMES.AcUser.Pw=AcUserTemp.Pw; GAMES.AcUser.Sex=AcUserTemp.Sex;
	 				GAMES.AcUser.R01=AcUserTemp.R01; GAMES.AcUser.R02=AcUserTemp.R02; GAMES.AcUser.R03=AcUserTemp.R03;
	 				GAMES.AcUser.R04=AcUserTemp.R04; GAMES.AcUser.R05=AcUserTemp.R05; GAMES.AcUser.R06=AcUserTemp.R06;
	 			}	
			}
	 		else { GAMES.AcOpen=1;
	 		    // A fresh EditText supplies a default key listener, replacing the one removed by
	 		    // setKeyListener(null) at login.
	 		    Edit1.setEnabled(true); Edit1.setCursorVisible(true); Edit1.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit1.setFocusableInTouchMode(true);
 	 		    Edit2.setEnabled(true); Edit2.setCursorVisible(true); Edit2.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit2.setFocusableInTouchMode(true);
	 		    Edit3.setEnabled(true); Edit3.setCursorVisible(true); Edit3.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit3.setFocusableInTouchMode(true);
	 		    Edit4.setEnabled(true); Edit4.setCursorVisible(true); Edit4.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit4.setFocusableInTouchMode(true);
	 		    Edit5.setEnabled(true); Edit5.setCursorVisible(true); Edit5.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit5.setFocusableInTouchMode(true);
	 		    Radio1.setEnabled(true); Radio2.setEnabled(true);
	 		    // Logging out clears and disables the checkbox, since AcOpen is 1 and
	 		    // CheckBoxClick changes state only from 2 or 3.
	 		    CheckBox1.setEnabled(false); CheckBox1.setChecked(false);
	 		    buttonA1.setEnabled(true); buttonA2.setEnabled(true);
	 		    buttonA3.setEnabled(true); buttonA4.setEnabled(false);
	 		    buttonA2.setText("Log In");
 	 			GAMES.LicOnLine=false;
 	 			GAMES.Demo=(!GAMES.LicOnLine)&(GAMES.LicStat>=2);
 	 			GAMES.AcUser.R04=0;
	 		}	
	 	}
	 	else {	TextViewB.setText(getResources().getIdentifier("L_AcWr6_"+String.valueOf((int)W_L),"string", getPackageName()));
	}
		    	
	}
	public void OnMyButtonClickSave(View v1) { 
	 buttonA3 = (Button) findViewById(R.id.buttonsave);
	 buttonA4 = (Button) findViewById(R.id.buttondelete);
 	// Save and Delete are toggled so exactly one is enabled, matching GAMES.AcIsOnDisk.
 	SaveAcc(); GAMES.AcIsOnDisk=true;
  buttonA3.setEnabled(false);
  buttonA4.setEnabled(true);
	}
	public void OnMyButtonClickDelete(View v1) { 
	 buttonA3 = (Button) findViewById(R.id.buttonsave);
	 buttonA4 = (Button) findViewById(R.id.buttondelete);
 	DeleteAcc(); GAMES.AcIsOnDisk=false;
  buttonA3.setEnabled(true);
  buttonA4.setEnabled(false);
	}
	public void CheckBoxClick(View v) {
	    CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
	    byte B; boolean Bo;
	    Bo=CheckBox1.isChecked();
	    // The checkbox moves an open account between states 2 and 3 only. State 1 (not logged in)
	    // is left unchanged.
	    if((GAMES.AcOpen==2)&Bo) GAMES.AcOpen=3;
	    B=0; if(CheckBox1.isChecked()) B=0; else B=1;
	    if((GAMES.AcOpen==3)&(B==1)) GAMES.AcOpen=2;
	}

	/**
	 * This is an inner class, so each instance holds the enclosing activity. The telephony field
	 * below is read from that activity when the view is constructed.
	 */
	public class GraphicsView extends View {
		private Paint paint;
    	boolean Move, Nachalo1, Nachalo2, Gotovo;
    	int Geld,Res;
    	String Answer1,Answer2;
    	int x_FlyFrom,y_FlyFrom,x_FlyTo,y_FlyTo,x_FlyCard,y_FlyCard;
    	byte NN;
    	
    	TelephonyManager telephonyManager = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);

    	byte N_G=48; byte V_G=10; String Version_G="V 5.9S"; int L_G=100;
		String VGT="5.9S";
    	
		Bitmap BMBG, BMDraw, BMBukva, BMRamka1, BMRosaL, BMRosaR;
		Bitmap BMArrowL,BMArrowR,BMNoBg,BMYesBg,BMButtonYT,BMButtonYL,BMButtonYR;
		Bitmap BMYes,BMNo,BMRebus,BMTablo,BMSound,BMMusic,BMIndi,BMStat;
	    Bitmap BMRamka2,BMRoses,BMIndiSm,BMRamka1R,BMHelp,BMFirma; 
	    Bitmap BMCaption;
	    Bitmap BMBGGame,BMButtonRL,BMButtonRR,BMButtonRT;
	    Bitmap BMKeyL,BMClock,BMLink1,BMLink2,BMLink3,BMLink4,BMLink5;
	    int Hi,Wi;
	    
	    /**
	     * These arrays hold two texts each, English first and Russian second.
	     */
	    String[] L_Me={"A. Petrov","А.А. Петров"};
	    String[] L_Date={"9 December, 2022","9 Декабря, 2022"};
	    String[] L_Game={"Rebuses","Ребусы"};
	    String L_Link11="http://www.author-site.example/progr/quiz.html",L_Link12="www.author-site.example/progr/quiz.html",
	    	   L_Link21="http://www.vendor-site.example/progr/quiz.php",L_Link22="www.vendor-site.example/progr/quiz.php";
        byte N_Link=1;
	    
	    int MaxKons=100;
	    int ScoreToWT=90;

		boolean Slow=true;
	    
	    String KeyNews="NewsRebus4.1";
		String LicKeyYYY="LicQuiz5.9SYes";
		String LicKeyNNN="LicQuiz5.9SDemo";
		String ShowAdvKeyL="ShowAdvQuiz5.9S";
		
	}

}
