/*
 * Runs a portrait rebus game: the player spells each picture's answer on a 32-key letter grid.
 * Around it sit menus, a local champions table, online top lists, license checks and an online
 * account that can hold its own saved game. MainActivity owns the sounds, the music and the XML
 * forms for name, key and account entry; GraphicsView draws every other screen into one off-screen
 * bitmap and turns taps into actions. The Mode value picks the screen: a tap or a form button
 * changes it and asks for a redraw, and onDraw then paints the page for the new value. Server work
 * goes through the GAMES and QUIZ0 helpers, whose success flags are read right after each call.
 */
package ru.solberen.rebus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

/**
 * Main activity of the rebus game; GraphicsView draws each game page on a bitmap.
 */
public class MainActivity extends Activity {

	/**
	 * Receives the ad library's callbacks, registered in onCreate. Every callback body is empty,
	 * so showing an ad changes no game state.
	 */
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	
	/**
	 * Background music created in onCreate. onDraw turns on looping at the first normal frame and
	 * starts it on the first menu frame when Opt[2] is "1". Game pages, onStop and the music
	 * toggle pause it.
	 */
	private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Sounds
        Sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // Each load returns a sample id that Zv_Sound later passes to play. SoundPool decodes
        // samples asynchronously, so a sound requested before its sample is ready may stay silent.
        S_Click = Sounds.load(this, R.raw.click, 1);
        S_Good0 = Sounds.load(this, R.raw.good0, 1);
        S_GoodX = Sounds.load(this, R.raw.goodx, 1);
        S_GoodE = Sounds.load(this, R.raw.goode, 1);
        S_Bads0 = Sounds.load(this, R.raw.bads0, 1);
        S_BadsX = Sounds.load(this, R.raw.badsx, 1);
        S_BadsE = Sounds.load(this, R.raw.badse, 1);
        S_DemoLi = Sounds.load(this, R.raw.demoli, 1);
        
        /** Create UnityAds */
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);       
               
        // requestWindowFeature must run before any setContentView, so both calls come ahead of
        // creating the view. Portrait fits the 480 by 760 design size that RecountXY scales from.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  

        // The view is also kept in myview2, so that form handlers can hand control back to it with
        // setContentView(myview2) after showing an XML layout.
        GraphicsView myview=new GraphicsView(this);        
        	setContentView(myview);  
        	myview2=myview;

        	// Every button handler repeats its own lookups after its layout is shown, so these
        	// fields are refreshed before they are used.
        	button1 = (Button)findViewById(R.id.button1);
    		button2 = (Button)findViewById(R.id.button2);
    		Edit = (EditText)findViewById(R.id.EditText); 
    		Edit1 = (EditText)findViewById(R.id.EditText1); 
    		Edit2 = (EditText)findViewById(R.id.EditText2); 
    		TextView1 = (TextView)findViewById(R.id.TextView01);
    		TextView2 = (TextView)findViewById(R.id.TextView02);
    		TextView3 = (TextView)findViewById(R.id.TextView03);
    		ImageView1=(ImageView)findViewById(R.id.imageView1); 
    		
     //Music
    		mediaPlayer=new MediaPlayer();
    		// MediaPlayer.create returns a player that is already prepared, so later code can call
    		// start on it directly.
    		mediaPlayer = MediaPlayer.create(this, R.raw.music);
    }
    
    
    @Override
	public void onStart() {
		super.onStart();
	}
    
   
    @Override
	public void onStop() {
		super.onStop();
		// Pausing only while the music option is "1" keeps the player in step with the option.
		// "1".equals also copes with Opt[2] still being null before LoadChampions has run.
		if ("1".equals(Opt[2]))mediaPlayer.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop runs only while music is on, but release always follows for both the player and the
		// sound pool, so neither may be used after this point.
		if ("1".equals(Opt[2]))mediaPlayer.stop();
		mediaPlayer.release(); Sounds.release();
	}
	
	
	@Override
    public void onPause() {
        super.onPause();
        // MyStop is set to 1 on pause, to 2 on resume once Mode is not negative, and to 0 by each
        // tap and by the key form handler.
        MyStop=1;
    }

   @Override
    public void onResume() {
        super.onResume();
        if (Mode>=0) MyStop=2;
    }
      
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Consuming the Back key means Back never leaves a screen; pages are left through their
       // on-screen Menu, Ok or Exit buttons.
       if(keyCode == KeyEvent.KEYCODE_BACK) {
           return true;
       }
       else {
           return super.onKeyDown(keyCode, event);
       }
   }
   
   
   
   /**
    * The single GraphicsView instance. Form handlers return to it with setContentView, and it then
    * resumes drawing from its current Mode.
    */
   GraphicsView myview2;  

 /**
  * Returns true when S equals one character of any of the three allowed sets. Only a one-character
  * S can match, because each comparison is against a single-character substring. The loops do not
  * stop at the first match. OnMyButtonClick uses this to clean the player name.
  */
 public boolean GoodSymbol(String S){
	 	 boolean B=false;	 	 	 	
	 	 for (int j = 1; j <= WTSymbols1.length(); j++) {
	 		 if (S.equals(WTSymbols1.substring(j-1, j))) B=true;}	 		 	 	 
	 	     
	 	 for (int j = 1; j <= WTSymbols2.length(); j++) {
	 		 if (S.equals(WTSymbols2.substring(j-1, j))) B=true;}	 		 			 	
	 	 for (int j = 1; j <= WTSymbols3.length(); j++) {
	 		 if (S.equals(WTSymbols3.substring(j-1, j))) B=true;}	 		 	 	     	     	 
	     return B;
 }
	 
 /**
  * Classifies one character: 1, 2 or 3 for the set that contains it, 0 when none does. The sets
  * are checked in order and a later match overwrites an earlier one, so a character found in two
  * sets gets the higher number. CheckSA and the Like handler build on this result.
  */
 public byte GoodSymbol2(String S){
	// 0 - плохо 1-лат 2-рус 3 -цифры  
	 byte B=0;
	 	for (int j = 1; j <= WTSymbols1.length(); j++) {
	 		if (S.equals(WTSymbols1.substring(j-1, j))) B=1;}
	 	for (int j = 1; j <= WTSymbols2.length(); j++) {
	 		if (S.equals(WTSymbols2.substring(j-1, j))) B=2;}
	 	for (int j = 1; j <= WTSymbols3.length(); j++) {
	 		if (S.equals(WTSymbols3.substring(j-1, j))) B=3;}
	 	return B;
 }

    /********Константы и глобальные переменные**********/
    

 
 byte Mode=6;
 /**
  * The last account screen the player saw: 21 for the account form, or 22..24 for the drawn
  * account pages. Tapping the account icon on the menu jumps straight to it, and only the value 21
  * switches to the account layout.
  */
 byte ModeAcc=21;
 /**
  * Player name used for a new local player slot and for world top ten posts. LoadChampions and
  * SaveChampions keep it under the key WTName, and it falls back to NAME0 whenever it is empty.
  */
 String NewName=""; 
 byte MyStop=0;
    /**
     * Only indexes 1 (sound) and 2 (music) are used.
     * Opt[2] must be set before a music toggle or a return to the menu, because equals is called
     * on it.
     */
 String[] Opt=new String [3];
 
 /**
  * These edit fields are reassigned by whichever form is showing. Edit, Edit1 and Edit2 serve the
  * name and key forms, and Edit1..Edit6 serve the account form, so their meaning depends on the
  * last handler that ran.
  */
 EditText Edit,Edit1,Edit2,Edit3,Edit4,Edit5,Edit6;
 RadioGroup Radio;
 RadioButton Radio1,Radio2;
 CheckBox CheckBox1;

	// Menu
	
 private SoundPool Sounds;
 private int S_Click;
 private int S_GoodX;
 private int S_BadsX;
 private int S_DemoLi;
 Button button1,button2,buttonA1,buttonA2,buttonA3,buttonA4;
 /**
  * TextView1..3 point at different views depending on the form: the name form's label, the key
  * form's labels, or the account form's captions.
  */
 TextView TextView1,TextView2,TextView3,TextView4,TextView5,TextView6,TextViewA,TextViewB;
 
 ImageView ImageView1;
 /**
  * Shared by every load and save routine. Each routine reassigns it to the Champions or Account
  * preferences file before use, so none may rely on the file it pointed at earlier.
  */
 SharedPreferences sPref;
 
 //редактирование имени
 String NewCity="";
 String NewCountry="";
 /**
  * Profile sent along with world top ten results. LoadChampions resets NewSex to "M" unless it is
  * "M" or "W".
  */
 String NewSex="M";
 
 /**
  * Two-step toggle for the XML forms. A click with 1 shows the form, a click with 2 reads and
  * hides it, and each handler flips the value after its work. When the flip leaves 1, the handler
  * sets Mode and returns to the graphics view.
  */
 byte Ok12=1; 
 
 /**
  * Set 1 holds the Latin letters, set 2 is the escaped string below and set 3 holds digits plus _
  * - ( ) . , ? ! @. GoodSymbol and GoodSymbol2 test single characters against these three sets.
  */
 String WTSymbols1="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
 String WTSymbols2="\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f";
 /**
  * Because @ is in this set, e-mail addresses pass the per-character test in CheckSA, which then
  * checks where the @ sits in a separate step.
  */
 String WTSymbols3="0123456789_-().,?!@";
    
 /**
  * Default player name. A slot whose name equals it counts as unnamed, so tapping that slot's play
  * button first opens the name form.
  */
 String NAME0="\u041d\u043e\u0432\u0438\u0447\u043e\u043a";
 String COUNTRY0="Russia";
 String CITY0="Moscow";
 /**
  * Text drawn in place of online data whenever a server read reports failure.
  */
 String NOCONNECT0="No Connect";

	// Common
	
 byte W_L=1;
 
 /**
  * Handles the name form's button over two clicks. The first click shows the edit box filled with
  * NewName. The second click takes the text, hides the keyboard and the box, and cleans the name:
  * names of 0 or 1 characters become NAME0, and every character outside the three sets becomes
  * '_'.
  */
 public void OnMyButtonClick(View v) { 
	 // The lookups run on every click because these fields are shared with the key and account
	 // forms.
	 Edit=(EditText)findViewById(R.id.EditText); 
	 TextView2 = (TextView)findViewById(R.id.textView2);
	 
	 if (Ok12==1) {Edit.setVisibility(View.VISIBLE); TextView2.setVisibility(View.VISIBLE);                   
                      Edit.setText(NewName);}
	 
	 if (Ok12==2) {
		 
		 NewName=Edit.getText().toString();		 
		      Edit.setInputType(InputType.TYPE_CLASS_TEXT);
		        // Hides the soft keyboard that was opened for the edit box before the graphics
		        // view comes back.
		        InputMethodManager imm = (InputMethodManager) getApplicationContext() 
                		 .getSystemService(Context.INPUT_METHOD_SERVICE); 
		        imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);

         Edit.setVisibility(View.INVISIBLE);
         TextView2.setVisibility(View.INVISIBLE);
         
         
         //проверяем ник
         String T1="";
         // T1 is a run of spaces as long as the name, which gives S1 a buffer whose characters are
         // then overwritten one by one.
         for (int n = 1; n <= NewName.length(); n++){
    		        T1=T1+" ";}        		        
                StringBuffer S1 = new StringBuffer(T1);
                            
                // Example: "a" becomes NAME0, while "ab" stays "ab". Any character outside the
                // sets is replaced in place, so the name's length never changes.
                if (NewName.length()<=1) NewName=NAME0; 
                else {
                for (int n = 1; n <= NewName.length(); n++){
                		if (!GoodSymbol(NewName.substring(n-1, n))) S1.setCharAt(n-1, '_');
                		else S1.setCharAt(n-1, NewName.charAt(n-1));                		
                }
                NewName=S1.substring(0, S1.length());
                }  
	 }
	 
	 // Flips the two-step state. The test below sees the new value, so Mode is set only at the end
	 // of the second click.
	 if (Ok12==1) {Ok12=2;}
                  else Ok12=1;
	 
           // Mode 5 makes the next onDraw copy NewName into the chosen player slot and open that
           // player's next rebus.
           if (Ok12==1) {Mode=5;setContentView(myview2); }        
 }

 /**
  * Handles the license key form over two clicks. The first click shows the device code read-only,
  * the stored key, and one license line chosen from LicStat and LicOnLine. The second click stores
  * the typed key in GAMES.DiDKey and hides the form. Mode 12 then makes onDraw compare the key
  * with the code derived from this device.
  */
 public void OnMyButtonClickK1(View v) {
		  
		  	Edit1 = (EditText)findViewById(R.id.EditText1);
		 	Edit2 = (EditText)findViewById(R.id.EditText2);
		 	
		 	 button2=(Button)findViewById(R.id.button2);
		 	 TextView1 = (TextView)findViewById(R.id.TextView01);
	    	TextView2 = (TextView)findViewById(R.id.TextView02);
	    	TextView3 = (TextView)findViewById(R.id.TextView03);
		  	 
		 	 if (Ok12==1) {
		 		TextView1.setVisibility(View.VISIBLE);
		 		TextView2.setVisibility(View.VISIBLE);
		 		TextView3.setVisibility(View.VISIBLE);
		 		button2.setVisibility(View.VISIBLE);
		 		Edit1.setVisibility(View.VISIBLE); 
		 		Edit2.setVisibility(View.VISIBLE); 
		 		
		 		 // Edit1 shows the code computed from GAMES.imei and is made read-only by
		 		 // disabling it and clearing its key listener and focus. Edit2 is locked the same
		 		 // way only when the stored key already matches that code.
		 		 Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));
		 		 Edit2.setText(GAMES.DiDKey);
		 		Edit1.setEnabled(false);Edit1.setCursorVisible(false);Edit1.setKeyListener(null);Edit1.setFocusableInTouchMode(false);
		 		 if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
		 			 Edit2.setEnabled(false);Edit2.setCursorVisible(false);Edit2.setKeyListener(null);Edit2.setFocusableInTouchMode(false);
		 		 }
		 		 
		 		 // The copy button is hidden once LicStat is 0.
		 		 if (GAMES.LicStat==0) button2.setVisibility(View.INVISIBLE);
		 		 
		 		 // For any LicStat of 0 or more exactly one of these six lines applies, because
		 		 // LicStat is 0, 1 or at least 2 and LicOnLine is true or false. Example: LicStat
		 		 // 3 while offline gives "Demo-version".
		 		 if (GAMES.LicStat==0 & GAMES.LicOnLine) TextView3.setText("License: Online+Full");
		 		 if (GAMES.LicStat==1 & GAMES.LicOnLine) TextView3.setText("License: Online+FreeWare");
		 		 if (GAMES.LicStat>=2 & GAMES.LicOnLine) TextView3.setText("License: Online");
		 		 
		 		 if (GAMES.LicStat==0 & GAMES.LicOnLine==false) TextView3.setText("License: Full");
		 		 if (GAMES.LicStat==1 & GAMES.LicOnLine==false) TextView3.setText("License: FreeWare");
		 		 if (GAMES.LicStat>=2 & GAMES.LicOnLine==false) TextView3.setText("Demo-version");
		 	       }
		 	 
		 	if (Ok12==2) {	
		 		
		 	    // Only the key is read back. The Mode 12 branch of onDraw clears it again when it
		 	    // does not match this device.
		 	    GAMES.DiDKey=Edit2.getText().toString();	
		 	   
		 	   InputMethodManager imm = (InputMethodManager) getApplicationContext() 
                		 .getSystemService(Context.INPUT_METHOD_SERVICE); 
		 	        imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);

		 	        		 	       
		 	  TextView1.setVisibility(View.INVISIBLE);
		 	  TextView2.setVisibility(View.INVISIBLE);
		 	  TextView3.setVisibility(View.INVISIBLE);
		       button2.setVisibility(View.INVISIBLE);
		       Edit1.setVisibility(View.INVISIBLE); 
		       Edit2.setVisibility(View.INVISIBLE); 
			}
		 	if (Ok12==1) {Ok12=2;}
		 	else Ok12=1;
		 
		 	// Mode 12 runs the key check on the next draw and then goes back to the menu.
		 	if (Ok12==1) {Mode=12;setContentView(myview2); }
		 	
		 	MyStop=0;
	 }
	 
 /**
  * Copies the same device code that Edit1 shows to the clipboard, using the older android.text
  * ClipboardManager imported above.
  */
 public void OnMyButtonClickK2(View v) {
	   ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);   
     clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
	 }
	
 /**
  * Validates one account field. Returns 1 for rejected, 2 for accepted text containing set-2
  * characters, and 3 for accepted text drawn only from sets 1 and 3. Kak picks the field: 1 nick,
  * 2 city, 3 password, 4 e-mail, 5 country. Rejected are: empty text, text longer than that
  * field's GAMES maximum, a password shorter than MinPw, any single-character text, any character
  * outside the sets, set-2 characters in nick, password or e-mail, and an e-mail whose @ lacks a
  * character before it and one after it.
  */
 public byte CheckSA( String S,int Kak){
		//1 ник 2 город 3 пароль 4 почта 5 страна
	 
	 byte Result=1; //1 ошибка 2 есть рус 3 лат
	 
	 if (S.equals("")){}
	 else if (Kak==1 & S.length()>GAMES.MaxNick){}
	        else if (Kak==2 & S.length()>GAMES.MaxCity){}
	        else if (Kak==3 & S.length()>GAMES.MaxPw){}
	       else if (Kak==3 & S.length()<GAMES.MinPw){}
	       else if (Kak==4 & S.length()>GAMES.MaxMail){}
	       else if (Kak==5 & S.length()>GAMES.MaxCountry){}
	       else {
	 //проверка можно ли
	        if (Kak>=1 & S.length()==1) {
	        } else  {
	        		// Starts from 3 and lets the two scans lower it: a set-2 character gives 2,
	        		// then any unknown character gives 1. The second scan runs last, so an unknown
	        		// character outweighs set 2.
	        		Result=3; //лат
	       for (int i1 = 1; i1 <= S.length(); i1++) {
	    	   if (GoodSymbol2(S.substring(i1-1, i1))==2) Result=2;
	        }
	       
	       for (int i1 = 1; i1 <= S.length(); i1++) {
	    	   if (GoodSymbol2(S.substring(i1-1, i1))==0) Result=1;
	        }
	       
	       // Example for a nick: "ab_1" keeps 3, but a nick with a set-2 character would drop from
	       // 2 to 1 here.
	       if (Kak==1 & Result==2) Result=1; //ник
	       if (Kak<=4 & Result==2 & Kak>=3) Result=1;
	       
	       if (Kak==4 & Result==3) {//проверка на мыло
	    	   int i1=S.indexOf("@");
	    	   // indexOf finds only the first @, and the test needs it at index 1 or later and at
	    	   // most at length minus 2. Example: "a@b" has @ at 1 with length 3, and 1 <= 1
	    	   // passes. "ab@" has @ at 2 > 1 and fails, and "@ab" has @ at 0 and fails.
	    	   if (!(i1>=1 & !(i1>S.length()-2))) Result=1;
	       }
	       
	         }
	       }
	 
	 return Result;}
 
 /**
  * Stores the current account's nick and password in the Account preferences. LoadAcc reads them
  * at the next startup, and onDraw then logs in with them. commit writes before returning.
  */
 void SaveAcc(){
	 
	 //сохраняем
	 sPref = getSharedPreferences("Account", MODE_PRIVATE);
	 Editor ed = sPref.edit();		  
		ed.putString("Nick",GAMES.AcUser.Nick);		
		ed.putString("Pw",GAMES.AcUser.Pw);
		ed.commit(); 
 }
 
 /**
  * Overwrites both keys with empty text. LoadAcc treats an empty nick as no saved account.
  */
 void DeleteAcc(){
	 
	 //очищаем
	 sPref = getSharedPreferences("Account", MODE_PRIVATE);
	 Editor ed = sPref.edit();		  
		ed.putString("Nick","");		
		ed.putString("Pw","");
		ed.commit(); 
 }
 
	/**
	 * Handles the account form's toggle button. The first click shows every account control and
	 * fills them from GAMES.AcUser, blanking the profile fields while nobody is logged in. It also
	 * shows the member count and enables buttons from AcOpen and AcIsOnDisk; once logged in, every
	 * field is locked. The second click hides the form and returns to the menu, first reading the
	 * account's saved game when AcOpen is 3.
	 */
	public void OnMyButtonClickA1(View v) {
		  
			 Edit1 = (EditText)findViewById(R.id.EditTextA1);
			 Edit2 = (EditText)findViewById(R.id.EditTextA2);
			 Edit3 = (EditText)findViewById(R.id.EditTextA3);
			 Edit4 = (EditText)findViewById(R.id.EditTextA4);
			 Edit5 = (EditText)findViewById(R.id.EditTextA5);
			 Edit6 = (EditText)findViewById(R.id.EditTextA6);
		
			 button2=(Button)findViewById(R.id.buttonA2);
			 buttonA1=(Button)findViewById(R.id.buttoncreate);
			 buttonA2=(Button)findViewById(R.id.buttonexit);
			 buttonA3=(Button)findViewById(R.id.buttonsave);
			 buttonA4=(Button)findViewById(R.id.buttondelete);
		 	 TextView1 = (TextView)findViewById(R.id.TextViewA01);
			 TextView2 = (TextView)findViewById(R.id.TextViewA02);
			 TextView3 = (TextView)findViewById(R.id.TextViewA03);
			 TextView4 = (TextView)findViewById(R.id.TextViewA04);
			 TextView5 = (TextView)findViewById(R.id.TextViewA05);
			 TextView6 = (TextView)findViewById(R.id.TextViewA06);
			 TextViewA = (TextView)findViewById(R.id.TextViewA1);
			 TextViewB = (TextView)findViewById(R.id.TextViewMes);
			 
			 Radio=(RadioGroup)findViewById(R.id.radioGroupA1);
			 Radio1=(RadioButton)findViewById(R.id.radioA0);
			 Radio2=(RadioButton)findViewById(R.id.radioA1);
			 
			 CheckBox1=(CheckBox)findViewById(R.id.checkBox1);
		 	 
		 	 if (Ok12==1) {
		 		TextView1.setVisibility(View.VISIBLE);
		 		TextView2.setVisibility(View.VISIBLE);
		 		TextView3.setVisibility(View.VISIBLE);
		 		TextView4.setVisibility(View.VISIBLE);
		 		TextView5.setVisibility(View.VISIBLE);
		 	   TextView6.setVisibility(View.VISIBLE);
		 	 TextViewA.setVisibility(View.VISIBLE);
		 	 TextViewB.setVisibility(View.VISIBLE);
		 	 
		 		 button2.setVisibility(View.VISIBLE);
		 		 buttonA1.setVisibility(View.VISIBLE);
		 		 buttonA2.setVisibility(View.VISIBLE);
		 		 buttonA3.setVisibility(View.VISIBLE);
		 		 buttonA4.setVisibility(View.VISIBLE);
		 		Edit1.setVisibility(View.VISIBLE); 
		 		Edit2.setVisibility(View.VISIBLE); 
		 		Edit3.setVisibility(View.VISIBLE); 
		 		Edit4.setVisibility(View.VISIBLE);
		 		Edit5.setVisibility(View.VISIBLE);
		 	    Edit6.setVisibility(View.VISIBLE);
		 		 CheckBox1.setVisibility(View.VISIBLE);
				 Radio.setVisibility(View.VISIBLE);
				 
				 // With AcOpen 1 nobody is logged in, so the profile fields start blank and the
				 // registration date shows the 00.00.0000 placeholder.
				 if (GAMES.AcOpen==1) {
					 GAMES.AcUser.City="";
					 GAMES.AcUser.Country2="1-000";
					 GAMES.AcUser.Country1="";
					 GAMES.AcUser.Sex="M";
					 GAMES.AcUser.EMail="";
					 GAMES.AcUser.DateR="00.00.0000";
				 }
		 		 		 		 		
		 		  Edit1.setText(GAMES.AcUser.Nick);
		 		  Edit2.setText(GAMES.AcUser.Pw);
		 		  Edit3.setText(GAMES.AcUser.EMail);
		 		  Edit4.setText(GAMES.AcUser.City);
		 		  Edit5.setText(GAMES.AcUser.Country1);
		 		  Edit6.setText(GAMES.AcUser.DateR);
		 		  
		 		  if (GAMES.AcUser.Sex.equals("M")) Radio1.setChecked(true);
		 		  else Radio2.setChecked(true);
		 		  
		 		 // The checkbox that ties the game to the account can change only when logged in
		 		 // and either licensed (LicStat 0 or 1) or licensed online. It is shown ticked
		 		 // exactly when AcOpen is 3.
		 		 CheckBox1.setEnabled(GAMES.AcOpen>=2 & (GAMES.LicStat<=1 | GAMES.LicOnLine));
		 		 CheckBox1.setChecked(GAMES.AcOpen==3); 
		 		 
		 		//проверяем кол-во
		 		String M=GAMES.UsersReadKolAc();
		 		if (GAMES.WTGood==false) M="?";
		 		
		 		 TextViewA.setText("Members: "+M);
		 		 
		 		// Create works only while logged out. Save works only while logged in and not yet
		 		// stored on disk, and Delete only when stored. Log In and Log Out share buttonA2,
		 		// whose label follows AcOpen.
		 		buttonA1.setEnabled(GAMES.AcOpen==1);
		 		buttonA2.setEnabled(true);
		 		buttonA3.setEnabled(!GAMES.AcIsOnDisk & GAMES.AcOpen>=2);
		 		buttonA4.setEnabled(GAMES.AcIsOnDisk);
		 		
		 		if (GAMES.AcOpen==1) buttonA2.setText("Log In");
			 	      else buttonA2.setText("Log Out");
		 			 			 	
		 		
		 		// A logged-in account is read-only. Clearing the key listener and focus stops
		 		// typing even when a field is tapped.
		 		if (GAMES.AcOpen>=2) {
				  Edit1.setEnabled(false);Edit1.setCursorVisible(false);Edit1.setKeyListener(null);Edit1.setFocusableInTouchMode(false);
				  Edit2.setEnabled(false);Edit2.setCursorVisible(false);Edit2.setKeyListener(null);Edit2.setFocusableInTouchMode(false);
				  Edit3.setEnabled(false);Edit3.setCursorVisible(false);Edit3.setKeyListener(null);Edit3.setFocusableInTouchMode(false);
				  Edit4.setEnabled(false);Edit4.setCursorVisible(false);Edit4.setKeyListener(null);Edit4.setFocusableInTouchMode(false);
				  Edit5.setEnabled(false);Edit5.setCursorVisible(false);Edit5.setKeyListener(null);Edit5.setFocusableInTouchMode(false);
				  Edit6.setEnabled(false);Edit6.setCursorVisible(false);Edit6.setKeyListener(null);Edit6.setFocusableInTouchMode(false);
				  
				  Radio1.setEnabled(false);
				  Radio2.setEnabled(false);
				  }
		 		
		 		// The registration date is never editable; it is locked for every AcOpen value.
		 		Edit6.setEnabled(false);Edit6.setCursorVisible(false);Edit6.setKeyListener(null);Edit6.setFocusableInTouchMode(false);
				  
		 	       }
		 	 
		 	if (Ok12==2) {	
		 	   
		 	   InputMethodManager imm = (InputMethodManager) getApplicationContext() 
               		 .getSystemService(Context.INPUT_METHOD_SERVICE); 
		 	        imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);

		 	        		 	       
		 	  TextView1.setVisibility(View.INVISIBLE);
		 	  TextView2.setVisibility(View.INVISIBLE);
		 	  TextView3.setVisibility(View.INVISIBLE);
		 		TextView4.setVisibility(View.INVISIBLE);
		 		TextView5.setVisibility(View.INVISIBLE);
		 	  TextView6.setVisibility(View.INVISIBLE);
		 	 TextViewA.setVisibility(View.INVISIBLE);
		      TextViewA.setVisibility(View.INVISIBLE);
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
			}
		 	
		 	if (Ok12==1) {Ok12=2;}
		 	else Ok12=1;
		 
		 	if (Ok12==1) {Mode=6;
		 	// With AcOpen 3 the account's game record is read again, so the menu's third button
		 	// shows its current rebus and score.
		 	if (GAMES.AcOpen==3) QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);		 	
		 	setContentView(myview2); }
	 }

	/**
	 * Leaves the account form for the drawn account pages. Hides every form control and the
	 * keyboard, resets the toggle to 1, and sets Mode and ModeAcc to 22, so the account icon
	 * reopens this page next time.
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
	/**
	 * Registers a new account from the form. All five fields go through CheckSA: nick, password
	 * and e-mail must score 3, city and country 2 or 3. On success the profile is filled, with
	 * today's date and reset counters, UsersCreateAc posts it, and ResultPOST chooses the message.
	 * Result "0" logs in (AcOpen 3 if the box is ticked, else 2) and locks the form; "1" or "2"
	 * leaves AcOpen at 1.
	 */
	public void OnMyButtonClickCreate(View v1) { 
		    // Edit5 and TextViewB are not looked up here. They are used as OnMyButtonClickA1 left
		    // them when the form was opened.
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
		 	Bo=((B1==3)&(B2>=2)&(B3==3)&(B4==3)&(B5>=2));
		 	TextViewB.setText("");
		 	if(Bo) {
		 		 // dd.MM.yyyy gives a two-digit day and month and a four-digit year separated by
		 		 // dots, the same shape as the 00.00.0000 placeholder.
		 		 SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		 		 String Date1 =sdf.format(new Date());
		 		 GAMES.AcUser.DateR=Date1;
		 		 GAMES.AcUser.R01="xxx"; GAMES.AcUser.R02="xxx"; GAMES.AcUser.R03="xxx"; 
		 		 GAMES.AcUser.R04=0; GAMES.AcUser.R05=0; GAMES.AcUser.R06=0;
		 		GAMES.AcUser.Nick=Edit1.getText().toString(); GAMES.AcUser.Pw=Edit2.getText().toString();
		 		GAMES.AcUser.EMail=Edit3.getText().toString(); GAMES.AcUser.City=Edit4.getText().toString();
		 		GAMES.AcUser.Country1=Edit5.getText().toString();
		 		// Country2 is derived from the typed country by GAMES.CountryToN.
		 		GAMES.AcUser.Country2=GAMES.CountryToN(GAMES.AcUser.Country1);
		 		GAMES.AcUser.Sex="M";
		 		// Sex is "M" when the first radio button is checked and "W" otherwise.
		 		if(Radio1.isChecked()) GAMES.AcUser.Sex="M"; else GAMES.AcUser.Sex="W";
		 			GAMES.UsersCreateAc(GAMES.AcUser);
		 			// Message resource names end with W_L, which is 1 here, so each text comes
		 			// from the string whose name ends in _1.
		 			if(GAMES.ResultPOST.equals("0")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateY_"+String.valueOf(W_L),"string", getPackageName())));
		 			if(GAMES.ResultPOST.equals("1")) TextViewB.setText(getString(getResources().getIdentifier("L_AcEstNick_"+String.valueOf(W_L),"string", getPackageName())));
		 			if(GAMES.ResultPOST.equals("2")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateN_"+String.valueOf(W_L),"string", getPackageName())));
		 			// Ticking the checkbox before creating makes the new account hold the game as
		 			// well (AcOpen 3).
		 			if((GAMES.ResultPOST.equals("0"))&(CheckBox1.isChecked())) GAMES.AcOpen=3;
		 			if(!CheckBox1.isChecked()&(GAMES.ResultPOST.equals("0"))) GAMES.AcOpen=2;
		 			if((GAMES.ResultPOST.equals("1"))|(GAMES.ResultPOST.equals("2"))) GAMES.AcOpen=1;
		 			if((GAMES.ResultPOST.equals("1"))|(GAMES.ResultPOST.equals("2"))) GAMES.AcUser.DateR="00.00.0000";
		 			if(GAMES.ResultPOST.equals("0")) buttonA2.setText("Log Out");
		 			if(GAMES.ResultPOST.equals("0")) {
		 				Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
		              	Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
		     	        Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
		     	        Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
		     	        Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
		     		    Radio1.setEnabled(false); Radio2.setEnabled(false);
		     		    // After creation the checkbox stays usable unless the game runs as a demo.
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
		 		// Each failing field overwrites TextViewB, so the last failing check decides the
		 		// message: a nick error shows over password, e-mail, city and country errors. The
		 		// <= 2 tests also count a 2 as a failure for e-mail and password.
		 		if(B5==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr1_"+String.valueOf(W_L),"string", getPackageName())));
		 		if(B2==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr2_"+String.valueOf(W_L),"string", getPackageName())));
		 		if(B4<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr3_"+String.valueOf(W_L),"string", getPackageName())));
		 		if(B3<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr4_"+String.valueOf(W_L),"string", getPackageName())));
		 		if(B1<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr5_"+String.valueOf(W_L),"string", getPackageName())));
		 	}

	}
	/**
	 * Toggles log in and log out with one button, but both directions first need nick and password
	 * to score 3 in CheckSA; otherwise only an error text appears. Logged out (AcOpen 1): AcUser
	 * is copied, the typed credentials are sent with UsersReadAc, and success fills and locks the
	 * form, reads the online license and recomputes Demo; failure restores AcUser from the copy.
	 * Logged in: AcOpen drops to 1 and the form is unlocked.
	 */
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
	 	Bo=((B1==3)&(B2==3));
	 	if(Bo) {
	 		// keep the current account so it can be restored if the login fails
	 		if(GAMES.AcOpen==1) { GAMES.TDiDUser AcUserTemp=new GAMES.TDiDUser();
	 			AcUserTemp.City=GAMES.AcUser.City;    AcUserTemp.Country1=GAMES.AcUser.Country1; AcUserTemp.Country2=GAMES.AcUser.Country2;
	 			AcUserTemp.DateR=GAMES.AcUser.DateR;  AcUserTemp.EMail=GAMES.AcUser.EMail;       AcUserTemp.Nick=GAMES.AcUser.Nick;
	 			AcUserTemp.Pw=GAMES.AcUser.Pw;        AcUserTemp.Sex=GAMES.AcUser.Sex;
	 			AcUserTemp.R01=GAMES.AcUser.R01;      AcUserTemp.R02=GAMES.AcUser.R02;           AcUserTemp.R03=GAMES.AcUser.R03;
	 			AcUserTemp.R04=GAMES.AcUser.R04;      AcUserTemp.R05=GAMES.AcUser.R05;           AcUserTemp.R06=GAMES.AcUser.R06;
	 			// The typed credentials replace AcUser's before the read. The copy taken above
	 			// lets the failure branch undo this.
	 			GAMES.AcUser.Nick=Edit1.getText().toString(); GAMES.AcUser.Pw=Edit2.getText().toString();
	 			GAMES.UsersReadAc(GAMES.AcUser.Nick,GAMES.AcUser.Pw);
	 			if(GAMES.ResultPOST.equals("0")) { GAMES.AcOpen=2;
	 			Edit3.setText(GAMES.AcUser.EMail); Edit4.setText(GAMES.AcUser.City); Edit5.setText(GAMES.AcUser.Country1); Edit6.setText(GAMES.AcUser.DateR);
				if(GAMES.AcUser.Sex.equals("M")) Radio1.setChecked(true); else Radio2.setChecked(true);
				Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
   				Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
   				Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
   				Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
   				Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
   				Radio1.setEnabled(false); Radio2.setEnabled(false);
   				// The online license is read for game number N_G. Demo is then true only when
   				// there is no online license and LicStat is 2 or more.
   				GAMES.LicOnLine=GAMES.IsOnLineLic(GAMES.N_G,GAMES.N_G<=80);
   	 			GAMES.Demo=(!GAMES.LicOnLine)&(GAMES.LicStat>=2);
   		 		CheckBox1.setEnabled(!GAMES.Demo);
   		 		buttonA1.setEnabled(false); buttonA2.setEnabled(true);
   		 		buttonA3.setEnabled(!GAMES.AcIsOnDisk); buttonA4.setEnabled(GAMES.AcIsOnDisk);
   		 		buttonA2.setText("Log Out");
	 			}	
	 			else {	TextViewB.setText(getResources().getIdentifier("L_AcEnterErr_"+String.valueOf(W_L),"string", getPackageName()));
	 				// Every copied field is put back, so a failed login leaves AcUser as it was
	 				// before the click.
	 				GAMES.AcUser.City=AcUserTemp.City;    GAMES.AcUser.Country1=AcUserTemp.Country1; GAMES.AcUser.Country2=AcUserTemp.Country2;
	 				GAMES.AcUser.DateR=AcUserTemp.DateR;  GAMES.AcUser.EMail=AcUserTemp.EMail; GAMES.AcUser.Nick=AcUserTemp.Nick;
	 				GAMES.AcUser.Pw=AcUserTemp.Pw; GAMES.AcUser.Sex=AcUserTemp.Sex;
	 				GAMES.AcUser.R01=AcUserTemp.R01; GAMES.AcUser.R02=AcUserTemp.R02; GAMES.AcUser.R03=AcUserTemp.R03;
	 				GAMES.AcUser.R04=AcUserTemp.R04; GAMES.AcUser.R05=AcUserTemp.R05; GAMES.AcUser.R06=AcUserTemp.R06;
	 			}	
			}
	 		else { GAMES.AcOpen=1;
	 		    // Locking cleared the key listeners. Borrowing the default key listener from a
	 		    // fresh EditText lets typing work again.
	 		    Edit1.setEnabled(true); Edit1.setCursorVisible(true); Edit1.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit1.setFocusableInTouchMode(true);
 	 		    Edit2.setEnabled(true); Edit2.setCursorVisible(true); Edit2.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit2.setFocusableInTouchMode(true);
	 		    Edit3.setEnabled(true); Edit3.setCursorVisible(true); Edit3.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit3.setFocusableInTouchMode(true);
	 		    Edit4.setEnabled(true); Edit4.setCursorVisible(true); Edit4.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit4.setFocusableInTouchMode(true);
	 		    Edit5.setEnabled(true); Edit5.setCursorVisible(true); Edit5.setKeyListener(new EditText(getApplicationContext()).getKeyListener()); Edit5.setFocusableInTouchMode(true);
	 		    Radio1.setEnabled(true); Radio2.setEnabled(true);
	 		    CheckBox1.setEnabled(false); CheckBox1.setChecked(false);
	 		    buttonA1.setEnabled(true); buttonA2.setEnabled(true);
	 		    buttonA3.setEnabled(!GAMES.AcIsOnDisk); buttonA4.setEnabled(GAMES.AcIsOnDisk);
	 		    buttonA2.setText("Log In");
 	 			// Logging out drops the online license, so Demo again depends on LicStat alone,
 	 			// and the shown DiDs balance R04 goes to 0.
 	 			GAMES.LicOnLine=false;
 	 			GAMES.Demo=(!GAMES.LicOnLine)&(GAMES.LicStat>=2);
 	 			GAMES.AcUser.R04=0;
	 		}	
	 	}
	 	else {	TextViewB.setText(getResources().getIdentifier("L_AcWr6_"+String.valueOf(W_L),"string", getPackageName()));
	}
		    	
	}
	/**
	 * Stores the credentials for automatic login and swaps the enabled states of Save and Delete.
	 */
	public void OnMyButtonClickSave(View v1) { 
	 buttonA3 = (Button) findViewById(R.id.buttonsave);
	 buttonA4 = (Button) findViewById(R.id.buttondelete);
 	SaveAcc(); GAMES.AcIsOnDisk=true;
  buttonA3.setEnabled(false);
  buttonA4.setEnabled(true);
	}
	/**
	 * Removes the stored credentials and swaps the enabled states back.
	 */
	public void OnMyButtonClickDelete(View v1) { 
	 buttonA3 = (Button) findViewById(R.id.buttonsave);
	 buttonA4 = (Button) findViewById(R.id.buttondelete);
 	DeleteAcc(); GAMES.AcIsOnDisk=false;
  buttonA3.setEnabled(true);
  buttonA4.setEnabled(false);
	}
	/**
	 * Moves AcOpen between 2 and 3 to match the checkbox: ticked turns 2 into 3, unticked turns 3
	 * into 2, and AcOpen 1 is never changed here. B is 1 exactly when the box is unticked.
	 */
	public void CheckBoxClick(View v) {
	    CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
	    byte B; boolean Bo;
	    Bo=CheckBox1.isChecked();
	    if((GAMES.AcOpen==2)&Bo) GAMES.AcOpen=3;
	    B=0; if(CheckBox1.isChecked()) B=0; else B=1;
	    if((GAMES.AcOpen==3)&(B==1)) GAMES.AcOpen=2;
	}

	private int S_BadsE;
	private int S_GoodE;
    private int S_Bads0;
    private int S_Good0;
    
    /**
     * Listener the ad library requires. Ad start, finish and errors are all ignored.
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


	//Графическая поверхность вывода
	/**
	 * This is an inner class, so each instance holds the enclosing activity. The telephony field
	 * below is read from that activity when the view is constructed.
	 * The a/b/c/d fields are left, top, right and bottom in view pixels. They are compared with
	 * raw touch coordinates without scaling, and the bounds are exclusive, so a tap exactly on an
	 * edge misses.
	 */
	public class GraphicsView extends View {
    	boolean Move;
    	int x_FlyFrom,y_FlyFrom,x_FlyTo,y_FlyTo,x_FlyCard,y_FlyCard;
    	
    	TelephonyManager telephonyManager = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
    	/**
    	 * Version text drawn on the About page, with " Demo" appended when GAMES.Demo is true.
    	 */
    	String Version_G="V 5.9S";
    	
		Bitmap BMRamka1;
		Bitmap BMArrowL;
		Bitmap BMTablo;
	    Bitmap BMRamka2,BMIndiSm; 
	    Bitmap BMCaption;
	    
	    /**
	     * Two-entry arrays; the About page always draws entry 1.
	     */
	    String[] L_Me={"A. Petrov","А.А. Петров"};
	    String[] L_Date={"9 December, 2022","9 Декабря, 2022"};
	    /**
	     * N_Link picks pair 1 or 2. The About page draws the second string of the chosen pair and
	     * its tap handler opens the first.
	     */
	    String L_Link11="http://www.author-site.example/progr/quiz.html",L_Link12="www.author-site.example/progr/quiz.html",
	    	   L_Link21="http://www.vendor-site.example/progr/quiz.php",L_Link22="www.vendor-site.example/progr/quiz.php";
		public GraphicsView(Context context) {
			super(context);
		}
		/**
		 * Scales the bg drawable once to the full view size into BMBG, which most pages copy as
		 * their first layer. It needs Wi and Hi, so LoadBitmaps must have measured the view first.
		 */
		public void LoadBG() {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inScaled = false;
			Bitmap BM;

			BM=BitmapFactory.decodeResource(getResources(),R.drawable.bg); // load picture

			BMBG=Bitmap.createBitmap(Wi,Hi,Bitmap.Config.ARGB_8888); // sized to the view
			Canvas c=new Canvas(BMBG); // on which to draw	
			Paint paint = new Paint();
			paint.setAntiAlias(true); // Smoothing border
			paint.setDither(true); // color gradients
			paint.setFilterBitmap(true); // bitmap filtering
			c.drawBitmap(BM, null, new Rect(0,0,Wi,Hi), paint);
		}
		/**
		 * Sets BMBukva by comparing S with each of 32 letters in turn. It decodes the resource
		 * again on every call, and DrawBukva calls it once for every letter it draws.
		 */
		public void LoadBukva(String S) {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inScaled = false;
			
			// S must not be null. Matching is exact on one letter, and BMBukva stays null until
			// some call matches.
			// Unknown letters leave the previous picture
			if (S.equals("\u0410")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu01a);}
			if (S.equals("\u0411")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu02b);}
			if (S.equals("\u0412")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu03v);}
			if (S.equals("\u0413")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu04g);}
			if (S.equals("\u0414")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu05d);}
			if (S.equals("\u0415")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu06e);}
			if (S.equals("\u0416")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu07g);}
			if (S.equals("\u0417")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu08z);}
			if (S.equals("\u0418")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu09i);}
			if (S.equals("\u0419")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu10i);}
			if (S.equals("\u041a")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu11k);}
			if (S.equals("\u041b")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu12l);}
			if (S.equals("\u041c")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu13m);}
			if (S.equals("\u041d")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu14n);}
			if (S.equals("\u041e")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu15o);}
			if (S.equals("\u041f")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu16p);}
			if (S.equals("\u0420")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu17r);}
			if (S.equals("\u0421")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu18s);}
			if (S.equals("\u0422")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu19t);}
			if (S.equals("\u0423")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu20u);}
			if (S.equals("\u0424")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu21f);}
			if (S.equals("\u0425")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu22h);}
			if (S.equals("\u0426")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu23c);}
			if (S.equals("\u0427")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu24c);}
			if (S.equals("\u0428")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu25s);}
			if (S.equals("\u0429")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu26s);}
			if (S.equals("\u042a")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu27t);}
			if (S.equals("\u042b")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu28i);}
			if (S.equals("\u042c")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu29m);}
			if (S.equals("\u042d")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu30e);}
			if (S.equals("\u042e")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu31u);}
			if (S.equals("\u042f")) {BMBukva=BitmapFactory.decodeResource(getResources(),R.drawable.bu32y);}
		}
		
		/**
		 * Loads the picture for rebus N and scales it into BMRebus, sized to the upper frame minus
		 * a P(20) margin on each side. Example with KK 1: N 7 builds rebus007 and N 42 builds
		 * rebus042, and the bitmap is 460-40 = 420 by 322-40 = 282 pixels.
		 */
		public void LoadRebus(byte N) {
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inScaled = false;
			Bitmap BM;
			
			// Resource names are rebus001 .. rebus100
			int id=0;
			if (N<=9) {
				id=getResources().getIdentifier("rebus00"+N,"drawable", MainActivity.this.getPackageName()); }
			if ((N<=99)&(N>=10)) {
				id=getResources().getIdentifier("rebus0"+N,"drawable", MainActivity.this.getPackageName()); }
			if (N==100) {
				id=getResources().getIdentifier("rebus100","drawable", MainActivity.this.getPackageName()); }
			
			BM=BitmapFactory.decodeResource(getResources(),id);	
			BMRebus=Bitmap.createBitmap(cRamka1-P(20)-aRamka1-P(20),dRamka1-P(20)-bRamka1-P(20),Bitmap.Config.ARGB_8888); // fits inside the frame
			Canvas c=new Canvas(BMRebus); // on which to draw	
			Paint paint = new Paint();
			paint.setAntiAlias(true); // Smoothing border
			paint.setDither(true); // color gradients
			paint.setFilterBitmap(true); // bitmap filtering
			c.drawBitmap(BM, null, new Rect(0,0,cRamka1-P(20)-aRamka1-P(20),dRamka1-P(20)-bRamka1-P(20)), paint);	
		}
		//** Links
		String LinkHelp="http://www.developer.example/progr/quiz.php#Label_Rebus";
		/**
		 * The help icon on the menu opens LinkHelp. On the Links page, link button N opens LinkNL
		 * and shows LinkNN as its label.
		 */
		String Link1L="http://www.homepage.example/progr/android.html", Link1N="\u0420\u0430\u0437\u043d\u044b\u0435 \u0438\u0433\u0440\u044b";
		String Link2L="http://www.developer.example/progr/android.php#Label_Erudite", Link2N="\u042d\u0440\u0443\u0434\u0438\u0442";
		String Link3L="http://www.developer.example/progr/android.php#Label_Meloman", Link3N="\u041c\u0435\u043b\u043e\u043c\u0430\u043d";
		String Link4L="http://www.developer.example/progr/android.php#Label_Linguist", Link4N="\u041b\u0438\u043d\u0433\u0432\u0438\u0441\u0442";
		String Link5L="http://www.developer.example/progr/android.php#Label_Shifroman", Link5N="\u0428\u0438\u0444\u0440\u043e\u043c\u0430\u043d";
		//** Mouse Touch
		float touchX=0,touchY=0;
		int WCard=71,HCard=96;

        /**
         * These arrays are indexed from 1; slot 0 is never touched. Cham and Scores use 1..5,
         * while Players, Sco and Kon use 1..3 with columns 1..3.
         */
         //World languages

		
		
		String Cham[][]=new String[6][3];
		/**
		 * Numeric copies of the five champion scores in Cham[i][2]. They are kept ordered from
		 * first (1) to fifth (5) by the insertion code in onTouchEvent, and they decide a finished
		 * game's place.
		 */
		int Scores[]=new int[6];
		/**
		 * Origin of the error page's Ok button. DrawError sets it in raw pixels and the tap test
		 * reads it.
		 */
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

		/**
		 * Set by each letter or backspace tap and cleared by the next game-page draw, which then
		 * plays the click unless the tap completed the answer.
		 */
		boolean PressBu=false;
		//** Links
		boolean FirstLinks=false;
		//** Language			
		
		byte W_L=1; // Language: 0=Eng, 1=Rus
		// Variables
		boolean O_SoundW=true,O_MusicM=true; // ON
		/**
		 * True after a finished local game scored at least ScoreToWT. The champions page's Menu
		 * button then leads to posting the score (Mode 9) instead of to the menu.
		 */
		boolean FlagAfterGame=false;
		// Color
		int ColorMain1=Color.RED, ColorMain2=Color.YELLOW;	
		/**
		 * Plays a loaded sample at full volume on both channels, with priority 1, no loop and
		 * normal rate. It does nothing when sound is off.
		 */
		public void Zv_Sound(int SoundIn) {
			if (O_SoundW==true) {
				Sounds.play(SoundIn, 1, 1, 1, 0, 1f);}
		}
		/**
		 * Local player slots 1..3 holding name, score and rebus count as strings, mirrored as ints
		 * in Sco and Kon. SaveChampions writes them all.
		 */
		String Players[][]=new String[4][4];
		int Sco[]=new int[4];
		int Kon[]=new int[4];
		//** Game		
		int DeleteKey=0;
		/**
		 * Both are stored as "1" or "0". OWasRun marks that the app has run before and chooses the
		 * first-run argument of ServerWriteStat1. OWasLike disables the Like button after one
		 * successful send.
		 */
		boolean OWasRun=false, OWasLike=false;
		
		/**
		 * Draws the account icon in the aAcc box and, in its upper right quarter, a lamp chosen by
		 * LAcOpen. Example with the design box 10..50 by 60..100: the lamp fills 30..50 by 60..80.
		 * It draws on BMIn directly and returns it.
		 */
		public Bitmap ShowAcc(Bitmap BMIn, byte LAcOpen) {
			Bitmap LocalBM;		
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
			LocalC.drawBitmap(LocalBM, null, new Rect(aAcc+(cAcc-aAcc)/2,bAcc,cAcc,bAcc+(dAcc-bAcc)/2), p);

			return BMIn;
		}

        /**
         * Off-screen frame, Wi by Hi, that every page draws into before onDraw copies it to the
         * screen canvas. Created in LoadBitmaps.
         */
        Bitmap BMDraw;//Рамка, окружающая все меню

        /**
         * Width and height of the view divided by the 480 by 760 design size. KK takes the smaller
         * one, so shapes keep their proportions.
         */
        float KKG=1f, KKV=1f;//Коэффициенты X и Y

        /**************************************ЗАГРУЗКА БИТОВЫХ КАРТ******************************************************/
        public void LoadMenu(){
          // Builds the menu bitmaps. Larger art is scaled once into bitmaps of its final size, so
          // drawing skips resizing. Some pieces load only when Slow is false, and FreeMenu
          // recycles exactly the same set, so Slow must not change between the two calls. Runs at
          // startup and again whenever a game ends.
          Paint paint = new Paint();
          paint.setAntiAlias(true);//Включаем AntiAlias
          paint.setDither(true);//Включаем Dither
          paint.setFilterBitmap(true);//Включаем FilterBitmap

          if(!Slow){
            BMSvitok = Bitmap.createBitmap(cSvit-aSvit, dSvit-bSvit, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMSvitok);
            Bitmap BM=BitmapFactory.decodeResource(getResources(), R.drawable.ic_svitok);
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

          // Scaled in advance to the aStat box, so DrawMenu can draw it unscaled at its corner.
          BMStat = Bitmap.createBitmap(cStat-aStat, dStat-bStat, Bitmap.Config.ARGB_8888);
          Canvas c3 = new Canvas(BMStat);
          Bitmap BM=BitmapFactory.decodeResource(getResources(), R.drawable.stats);
          c3.drawBitmap(BM,null, new Rect(0,0,cStat-aStat, dStat-bStat),paint);

          BMKeyL = Bitmap.createBitmap(cKeyL-aKeyL, dKeyL-bKeyL, Bitmap.Config.ARGB_8888);
          Canvas c4 = new Canvas(BMKeyL);
          BM=BitmapFactory.decodeResource(getResources(), R.drawable.keylic);
          c4.drawBitmap(BM,null, new Rect(0,0,cKeyL-aKeyL, dKeyL-bKeyL),paint);
        }

        /**
         * Composes the whole static game screen into BMBGGame: background, number box, both
         * frames, the BackSpace button and a 4 by 8 grid of letter buttons. The game page then
         * copies it in one call and adds only the parts that change.
         */
        public void LoadGame(){
          Paint paint = new Paint();
          paint.setAntiAlias(true);//Включаем AntiAlias
          paint.setDither(true);//Включаем Dither
          paint.setFilterBitmap(true);//Включаем FilterBitmap

          // Each frame bitmap is created at its final pixel size, and the drawable is scaled into
          // it once.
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
          BM=BitmapFactory.decodeResource(getResources(), R.drawable.indi);
          c2.drawBitmap(BM,null, new Rect(0,0,cNum-aNum, dNum-bNum),paint);

          BMBGGame = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
          Canvas c3 = new Canvas(BMBGGame);
          BM=BitmapFactory.decodeResource(getResources(), R.drawable.bg);
          c3.drawBitmap(BM,null, new Rect(0,0,Wi, Hi),paint);
          c3.drawBitmap(BMIndiSm,null, new Rect(aNum,bNum,cNum, dNum),paint);

          // The frames are already at final size, so they are drawn at their top-left corner
          // without a destination rectangle.
          c3.drawBitmap(BMRamka1,aRamka1,bRamka1,null);
          c3.drawBitmap(BMRamka2,aRamka2,bRamka2,null);

          //Рисуем кнопку BackSpace
          BMBGGame=DrawButton(BMBGGame, aBackSp, bBackSp, cBackSp, dBackSp, "BackSpace", "", "", "red", 0, true);

          //Рисуем алфавитную решетку
          int uj, uw, uh;
          for (int j=0;j<=3;j++){
            for (int i=0;i<=7;i++){

              // Column i and row j give the cell. aBu and cBu are column edges, bBu and dBu row
              // edges, all scaled by RecountXY.
              BMBGGame=DrawButton(BMBGGame, aBu[i], bBu[j], cBu[i], dBu[j], "", "", "", "red", 0, true);

              //Верх и низ буквы с учетом отступов кнопки
              uj=(int)(bBu[j]-0.1*(cBu[i]-aBu[i]-P(5)-P(5)));
              uh=(int)(uj+1.4*(cBu[i]-aBu[i]-P(5)-P(5)));
              uw=(cBu[i]-P(5));
              // This cell-to-letter table must match the one onTouchEvent appends, because the
              // answer check compares the appended letters with the answer resource.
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
          // The three helper bitmaps are recycled because their pixels now live in BMBGGame; the
          // next LoadGame builds them again.
          BMRamka1.recycle();
          BMRamka2.recycle();
          BMIndiSm.recycle();
        }
        /**************************************РАБОТА С БИТОВЫМИ КАРТАМИ*****************************************************/
        //Очистка меню
        public void FreeMenu(){
          // Recycles the menu bitmaps when a game starts. The Slow tests mirror LoadMenu, so
          // bitmaps that were never decoded are not touched. Drawing the menu before the next
          // LoadMenu would use recycled bitmaps.
          BMCaption.recycle();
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
          // Frees the composed game screen; the next LoadGame creates it again.
          BMBGGame.recycle();
        }

        //Загрузка всех Bitmap
        public void LoadBitmaps(){
          // Runs on the first normal frame, once the view has been measured. Example: a 960 by
          // 1140 view gives KKG 2.0 and KKV 1.5, so KK is 1.5, and RecountXY centres every design
          // box horizontally within its stretched slot.
          Wi=getMeasuredWidth(); //Получаем размеры канвы
          Hi=getMeasuredHeight();
          BMDraw=Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);

          KKG=Wi/480f;//Коэффициенты для персчета Bitmap под все экраны
          KKV=Hi/760f;
          if (KKG>KKV) KK=KKV; else KK=KKG;//Выбираем меньший
          // RecountXY overwrites the coordinate fields in place, so it must run exactly once; a
          // second call would scale values that are already scaled.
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

          // A view smaller than 480 by 760 in either direction picks the error page, and onDraw
          // keeps Mode 0 after this first load.
          if((Wi<480) | (Hi<760))Mode=0;//Экран меньше базового размера
        }


        /****************************************ВЫЧИСЛЕНИЕ КООРДИНАТ************************************************************/
        //Пересчет координаты левой точки при маштабировании
        public int KKLeft(int LLeft, int LWidth){
          // Maps a design left edge to pixels. The slot stretches by KKG but the box scales by the
          // smaller KK, so half the width difference is added to keep the box centred. Example KKG
          // 2, KK 1.5, left 10, width 460: 20 + 460*0.5/2 = 135, the right edge becomes 135+690 =
          // 825, and the centre 480 is twice the design centre 240.
          return (int)(LLeft*KKG+LWidth*(KKG-KK)/2);
        }

        //Пересчет координаты верхней точки при маштабировании
        public int KKTops(int LTop, int LHeight){
          // Vertical counterpart of KKLeft. Example KKV 1.5 equal to KK, top 10, height 70: 15 + 0
          // = 15, so there is no offset along the axis whose ratio is the smaller one.
          return (int)(LTop*KKV+LHeight*(KKV-KK)/2);
        }

        public int P(int x){
          // Example: with KK 1.5, P(20) is 30 and P(5) is 8, because 7.5 rounds up.
          return Math.round(x*KK);//Масштабирование размера на коэффициент KK
        }
        
        /**
         * Wi and Hi are set from the measured view in LoadBitmaps and stay 0 until then.
         */
        int Hi; // - Actual Bitmap Height
        
        int Wi; // - Actual Bitmap Width
        /**
         * Each rectangle uses a = left x, b = top y, c = right x and d = bottom y, in design
         * units. RecountXY passes c-a and d-b as sizes, so c must not be less than a and d must
         * not be less than b.
         */
		//Отрисовка Вводной
		int aCaption = 10;      //заголовок
        int bCaption = 10;
        int cCaption = 470;
        int dCaption = 80; // 460х70
		
        int aHelp = 430;        //иконка помощи
        int bHelp = 10;
        int cHelp = 470;
        int dHelp = 50; // 40x40 (430;10 - 470;50)
		//** Roses
		
        int aRoses1 = 10;       //розы в левом секторе
        int bRoses1 = 100;
        int cRoses1 = 208;
        int dRoses1 = 300;
        /**
         * Roses1 spans 10..208 and Roses2 spans 272..470, leaving a 64-unit gap that holds the
         * Indi rectangle at 180..300. Indi overlaps both sectors slightly.
         * The same box as Roses1 moved 262 pixels right: 272..470 across and 100..300 down.
         */
		int aRoses2 = 272;        //розы в правом секторе
        int bRoses2 = 100;
        int cRoses2 = 470;
        int dRoses2 = 300;
        /**
         * Indicator box where DrawMenu writes the best champion score.
         */
        int aIndi = 180;        //индикатор
        int bIndi = 110;
        int cIndi = 300;
        int dIndi = 230;
		//** Buttons Play
		
        int aBtnPlay1 = 10;
        int bBtnPlay1 = 320;
        int cBtnPlay1 = 470;
        int dBtnPlay1 = 360; // 460х40
		
        int aBtnPlay2 = 10;
        int bBtnPlay2 = 370;
        int cBtnPlay2 = 470;
        int dBtnPlay2 = 410; // 460х40
		
        int aBtnPlay3 = 10;
        int bBtnPlay3 = 420;
        int cBtnPlay3 = 470;
        int dBtnPlay3 = 460; // 460х40
		//** Buttons Section 
		
        int aBtnAbout = 10;
        int bBtnAbout = 470;
        int cBtnAbout = 230;
        int dBtnAbout = 510; // 220x40
		
        int aBtnLinks = 250;
        int bBtnLinks = 470;
        int cBtnLinks = 470;
        int dBtnLinks = 510; // 220x40
		
        int aBtnTop = 10;       //ЛИДЕРНАЯ ТАБЛИЦА
        int bBtnTop = 520;
        int cBtnTop = 470;
        int dBtnTop = 560; // 460x40
		
        int aBtnExit = 10;      //ВЫХОД
        int bBtnExit = 570;
        int cBtnExit = 470;
        int dBtnExit = 610; // 460x40
		//** 
		

        int aRoses3 = 10;       //нижние розы зеленые слева
        int bRoses3 = 630;
        int cRoses3 = 130;
        int dRoses3 = 750;
        int aRoses4 = 350;      //н-е зел праваые
        int bRoses4 = 630;
        int cRoses4 = 470;
        int dRoses4 = 750;
		//** Buttons sound
		

        int aSound = 150;
        /**
         * Sound and music icons. The smaller Yes boxes share each icon's left and bottom edges, so
         * the on/off mark sits in the icon's lower left quarter.
         */
        int bSound = 640;
        int cSound = 230;
        int dSound = 720;
		
        int aYes1 = 150;
        int bYes1 = 680;
        int cYes1 = 190;
        int dYes1 = 720; // 40
		
        int aMusic = 250;
        int bMusic = 640;
        int cMusic = 330;
        int dMusic = 720;
        int aYes2 = 250;
        int bYes2 = 680;
        int cYes2 = 290;
        int dYes2 = 720; 
		//** Earth
		

        int aEarth = 210;      //шарик
        int bEarth = 245;
		int cEarth = aEarth + 60;
        int dEarth = bEarth + 60;

        //Координаты для пунктов меню
        int aStat = 430;      //кнопка статистики
        int bStat = 60;
        int cStat = aStat + 40;
        int dStat = bStat + 40;
		/**
		 * Key icon; tapping it opens the license key form (Mode 11).
		 */
		int aKeyL = 10;      //кнопка ключи  1-я иконка
        int bKeyL = 10;
        int cKeyL = aKeyL + 40;
        int dKeyL = bKeyL + 40;
        /**
         * Account icon; tapping it opens the last account screen given by ModeAcc.
         */
        int aAcc = 10;      //кнопка боевые значки
        int bAcc = 60;
        int cAcc = aAcc + 40;
        int dAcc = bAcc + 40;
        /**
         * Like button on the stats page. Taps anywhere else on that page return to the menu.
         */
        int aBtnLike = 80;      //кнопка лайк-фб
        int bBtnLike = 685;
        int cBtnLike = 400;
        int dBtnLike = 725;
        /**
         * Scroll background box, drawn behind the top ten, post and champions pages when Slow is
         * false.
         */
        int aSvit = 20;
        int bSvit = 20;
        int cSvit = 460;
        int dSvit = 620;
		//** Buttons Game
		
        int aMenuDown = 100;      //кнопка  вниз
        int bMenuDown = 705;
        int cMenuDown = 380;
        int dMenuDown = 735;
		//** Buttons Up
		
        int aMenuUp = 10;      //кнопка вврех меню
        int bMenuUp = 10;
        int cMenuUp = 210;
        int dMenuUp = 50;
		//** Next button
		
        int aNextUp = 270;      //кнопка вперед
        int bNextUp = 10;
        int cNextUp = 470;
        int dNextUp = 50;
        
		//** Num
		int aNum = 215;      //окошко с номером меню
        int bNum = 5;
        int cNum = 265;
        int dNum = 55;//Позиция окошечка с цифирками
		//** Ramka
        int aRamka1 = 10;
        int bRamka1 = 60;
        int cRamka1 = 470;
        int dRamka1 = 382;//Верхняя рамка игрового поля
        int aRamka2 = 10;
        int bRamka2 = 390;
        int cRamka2 = 470;
        int dRamka2 = 535;//Нижняя рамка игрового поля
		//** BackSp
        int aBackSp = 120;      //back space
        int bBackSp = 540;
        int cBackSp = 360;
        int dBackSp = 578;//Кнопка BackSpace

        
		//** Keys
        int aBu[] = new int[] { 11,  71, 131, 191, 251, 311, 371, 431 }; //кнопки букв, координаты по Х верхнего левого угла
        int cBu[] = new int[] { 49, 109, 169, 229, 289, 349, 409, 469 };//Координаты по Х нижнего правого угла кнопок с буквами
        
        int bBu[] = new int[] { 581, 622, 663, 704};//Координаты по Y верхнего левого угла кнопок с буквами
        int dBu[] = new int[] { 619, 660, 701, 742};//Координаты по Y нижнего правого угла кнопок с буквами
		//** Hints		

        int aRamkaX = 10;      //рамка экстра
        int bRamkaX = 30;
        int cRamkaX = 470;
        int dRamkaX = 687;
		//** About
		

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
        
		//**
		int aBtnTh = 0;    //для точки спр
        int bBtnTh = 0;
        int cBtnTh = 0;
        int dBtnTh = 0;
        /**
         * Logo box on the About page. RecountXY scales it, then moves it to sit above the frame's
         * bottom.
         */
        int aAbFirma = 150;    //логотип фирмы
        int bAbFirma = 560;
        /**
         * Converts every design rectangle to pixels in place with KKLeft, KKTops and KK. Boxes
         * that depend on screen size are derived directly: the account Ok bar along the bottom,
         * the right arrow mirrored from the left, the two DiDs buttons centred on Wi/2, and the
         * logo and icon lifted above the About frame's bottom. Fields declared further down are
         * already set, because all field initializers run at construction.
         */
        void RecountXY() {      //берет исходные данные и пересчитывает координаты и размеры
            int x1, x2;
            int y1, y2;

            x1 = aCaption;
            y1 = bCaption;
            x2 = cCaption;
            y2 = dCaption;
            // x1..y2 keep the design values, because aCaption is overwritten before cCaption is
            // computed from it.
            aCaption = KKLeft(x1, x2-x1);
            bCaption = KKTops(y1, y2-y1);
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

            // The Ok bar spans the width minus P(10) margins and sits P(10) above the bottom,
            // P(35) tall. Example with Wi 480, Hi 760 and KK 1: 10..470 by 715..750.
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
            // The right arrow mirrors the left one: with KK 1 and Wi 480 the left spans 20..85, so
            // the right spans 395..460.
            aBtnNe = Wi - cBtnPr;
            bBtnNe = bBtnPr;
            cBtnNe = Wi - aBtnPr;
            dBtnNe = dBtnPr;

            // Both DiDs buttons are 400 scaled units wide and centred; with KK 1 and Wi 480 they
            // span 40..440.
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

            // Columns and rows scale separately; grid cell (i, j) is aBu[i]..cBu[i] by
            // bBu[j]..dBu[j].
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
            // Only the tops of these text lines are kept. The second numbers are the line heights
            // used for centring.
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

            // Keeps the scaled heights of logo and icon but moves both so their bottoms sit P(60)
            // above dRamkaX.
            y1 = dAbFirma - bAbFirma;
            bAbFirma = dRamkaX - y1 - P(60);
            dAbFirma = bAbFirma + y1;
            y1 = dAbIcon - bAbIcon;
            bAbIcon = dRamkaX - y1 - P(60);
            dAbIcon = bAbIcon + y1;

            // The thank button sits P(90) in from both sides of the scroll box and P(460) below
            // its top, P(40) tall.
            aBtnTh = aSvit + P(90);
            bBtnTh = bSvit + P(460);
            cBtnTh = cSvit - P(90);
            dBtnTh = bSvit + P(460) + P(40);

            // The A boxes are the link pictures and the B boxes the link buttons of the Links
            // page, scaled like the rest.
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
        /**
         * Created only when Slow is false, and every use in this class first tests Slow.
         */
        Bitmap  BMSvitok;
		
		//** Rebus
		
        Bitmap BMBG;

        /**
         * Selector icon boxes of the top ten page. They are set while that page draws in State 2
         * and read by the tap test, and stay 0 before then.
         */
        int aReadWTAn=0; int bReadWTAn=0; int cReadWTAn=0; int dReadWTAn=0;
        int aReadWTAc=0; int bReadWTAc=0; int cReadWTAc=0; int dReadWTAc=0;
        /**
         * The smaller of KKG and KKV; one design unit becomes KK pixels.
         */
        float KK=1.0f;
        // Looks up the string resource named SRes followed by the number WL
        public String GetStr(String SRes, byte WL)
        {
            // Example: GetStr("L_Like_", 1) reads the string resource named L_Like_1.
            return getString(getResources().getIdentifier(SRes+WL,"string",getPackageName()));
        }
        /**
         * Draws a capsule button from three pieces into BMIn and returns it. x, y, W1 and H1 are
         * left, top, right and bottom. Col "yellow" picks the yellow pieces and white text; any
         * other value keeps the red pieces. Flag 0 centres S1, Flag 1 puts S1 left and S2 right,
         * and Flag 2 adds S3 at the far right. Enabled changes only the text colour.
         */
        public Bitmap DrawButton(Bitmap BMIn,int x,int y,int W1,int H1,String S1,String S2,String S3, String Col, int Flag, boolean Enabled)
        {
            int W=W1-x;
            int H=H1-y;
           Canvas c = new Canvas(BMIn);
       Bitmap BMLL=BMButtonRL;
        Bitmap BMRR=BMButtonRR;
        Bitmap BMTT=BMButtonRT;
                if (Col.equals("red")) { BMLL=BMButtonRL; BMRR=BMButtonRR; BMTT=BMButtonRT; }
                if (Col.equals("yellow")) { BMLL=BMButtonYL; BMRR=BMButtonYR; BMTT=BMButtonYT; }

           Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // Each end cap is two thirds of the height, rounded down and then made even. Example:
            // height 40 gives 26.67, cut to 26, already even; height 38 gives 25, raised to 26.
            int j=(int)(H/1.5);
            if (j % 2== 1) j++;


            c.drawBitmap(BMLL, null, new Rect(x, y, (x + j), (y + H)), paint);
            c.drawBitmap(BMRR, null, new Rect((x + W - j), y, (x + W), (y + H)), paint);
            c.drawBitmap(BMTT, null, new Rect((x + j), y, (x + W - j), (y + H)), paint);



            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            float F=20*KK;
            paint.setTextSize(F);
            // F is 0.6 of the text size and serves as an estimate of letter height, so the
            // baseline y+(H-F)/2+F centres that height. Example with KK 1 and H 40: size 20, F 12,
            // baseline y+26.
            F=6*F/10;
            if (Enabled==true) paint.setColor(Color.YELLOW);
            else paint.setColor(Color.LTGRAY);
           if (Col.equals("yellow")) paint.setColor(Color.WHITE);

         Rect bounds=new Rect(0,0,0,0);
            if (Flag==0)
            {
                paint.getTextBounds(S1, 0, S1.length(), bounds);

                c.drawText(S1, (W-bounds.width())/2+x, y+(H-F)/2f+F, paint);
            }
            if (Flag==1)
            {
                paint.setColor(Color.WHITE);
                paint.getTextBounds(S2, 0, S2.length(), bounds);
                c.drawText(S1, x+40*KK, y+(H-F)/2f+F, paint);
                c.drawText(S2, x+W-40*KK-bounds.width(), y+(H-F)/2f+F, paint);
            }
            if (Flag==2)
            {
                // These colours change only Flag 2 text; their pieces stay red.
                if (Col.equals("aqua")) paint.setColor(Color.WHITE);
                if (Col.equals("navy")) paint.setColor(Color.CYAN);
                paint.getTextBounds(S2, 0, S2.length(), bounds);
                c.drawText(S1, x+30*KK, y+(H-F)/2f+F, paint);
                c.drawText(S2, x+W-90*KK-bounds.width(), y+(H-F)/2f+F, paint);
                paint.getTextBounds(S3, 0, S3.length(), bounds);
                c.drawText(S3, x+W-30*KK-bounds.width(), y+(H-F)/2f+F, paint);

            }

            return BMIn;
        }

        /**
         * Reads the Champions preferences into the champion table, the three player slots, the
         * sound and music options, the server path, the run and like flags, the license key and
         * the posting profile. Missing entries get defaults: Unknown and 0, NAME0 and 0, options
         * "1". The score strings are then parsed into Scores, Sco and Kon.
         */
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


                    // Only "0" turns an option off; an empty entry counts as on here and becomes
                    // "1" below.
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
        // Parsing runs after the defaults, so a missing score reads as "0"; a stored value that is
        // not an integer makes parseInt throw.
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
            // PHPPath is replaced only by a non-empty stored value; otherwise it keeps its
            // previous value.
            Opti = sPref.getString("PHPPath", "");
            if (!Opti.equals("")) GAMES.PHPPath=Opti;
            Opti = sPref.getString("OWasRun", "");
            if (Opti.equals("1")) OWasRun = true;
            if (Opti.equals("0")) OWasRun = false;
            if (Opti.equals("")) OWasRun = false;
            Opti = sPref.getString("OWasLike", "");
            if (Opti.equals("1")) OWasLike = true;
            if (Opti.equals("0")) OWasLike = false;
            if (Opti.equals("")) OWasLike = false;
            Opti = sPref.getString("DiDKey", "");
            // The stored key is loaded as it is; the license check in onDraw compares it with the
            // device code.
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
            // Any stored sex other than "M" or "W" is reset to "M".
            if (!(NewSex.equals("M")) & !(NewSex.equals("W"))) {
                NewSex = "M";
            }
    }

        /**
         * Writes everything LoadChampions reads, under the same keys, with commit, which finishes
         * the write before returning. Runs after each change to options, player slots, champions,
         * like state or key.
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
            // Booleans are stored as "1" or "0", the form LoadChampions reads back.
            if (OWasRun) S="1"; else S="0";
            ed.putString("OWasRun", S);
            if (OWasLike) S="1"; else S="0";
            ed.putString("OWasLike", S);
            S=GAMES.DiDKey;
            ed.putString("DiDKey", S);
        ed.commit();
    }

        /**
         * Puts a saved nick and password into AcUser and returns true when the stored nick is not
         * empty; onDraw then tries to log in with them.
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
       /**
        * Red and yellow left, right and middle pieces for DrawButton. Decoded in LoadBitmaps;
        * neither FreeMenu nor FreeGame recycles them.
        */
       Bitmap BMButtonRL;
        Bitmap BMButtonRR;
        Bitmap BMButtonRT;
        Bitmap BMButtonYL;
        Bitmap BMButtonYR;
        Bitmap BMButtonYT;
        Bitmap BMWTEarth;
        Bitmap BMClock;
    /**
     * Draws the world top ten page. State 1 draws only the header and a clock; onDraw then sets
     * WTState to 2 and redraws, so the clock is visible before the blocking server reads of State
     * 2. State 2 draws two selector icons, rings the one matching ShowWindows, reads the count and
     * top ten for it, and lists every entry whose nick is not "#".
     */
    public Bitmap DrawReadWT(Bitmap BMIn, byte State)
    {

        Canvas c = new Canvas(BMIn);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
         c.drawBitmap(BMBG, null, new Rect(0, 0, Wi, Hi), paint);

        if (!Slow) c.drawBitmap(BMSvitok, null, new Rect(aSvit, bSvit, cSvit, dSvit), paint);


        BMIn=GAMES.MyWrite3D(BMIn,"WORLD TOP TEN",P(40),ColorMain1,0,Wi,bSvit+P(110),(byte)4);

        c.drawBitmap(BMWTEarth, null, new Rect(Wi / 2 - P(30), bSvit + P(130), Wi / 2 + P(30), bSvit + P(130) + P(60)), paint);
        if (State==1) c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),P(380),Wi/2+P(15),P(380)+P(30)),paint);
        if (State==2)
        {
            // Any ShowWindows other than 2 or 3 becomes 2, so exactly one selector is ringed.
            if ((GAMES.ShowWindows!=2)&(GAMES.ShowWindows!=3)) GAMES.ShowWindows =2;
            // The icons are 40 units square, P(70) left and right of centre; with KK 1 and Wi 480
            // they span 130..170 and 310..350.
            aReadWTAn=Wi/2-P(70)-P(40); bReadWTAn=bSvit+P(140); cReadWTAn=Wi/2-P(70); dReadWTAn=bSvit+P(140)+P(40);
            aReadWTAc=Wi/2+P(70); bReadWTAc=bSvit+P(140); cReadWTAc=Wi/2+P(70)+P(40); dReadWTAc=bSvit+P(140)+P(40);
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
            GAMES.ServerReadTop10(GAMES.ShowWindows);



            if (GAMES.WTGood) for (int i=1; i<=10;i++)
            if (!(GAMES.WTNick[i].equals("#")))
            {
                // Row i has its baseline at bSvit+P(i*30+195). Place and nick are left-aligned at
                // two offsets; the score is right-aligned P(60) inside the box.
                BMIn=GAMES.MyWrite3D(BMIn,""+GAMES.WTPlace[i]+".",P(20),ColorMain2,aSvit+P(60),cSvit,bSvit+P(i*30+195),(byte)5);
                BMIn=GAMES.MyWrite3D(BMIn,GAMES.WTNick[i]+" ",P(20),ColorMain2,aSvit+P(100),cSvit,bSvit+P(i*30+195),(byte)5);
                BMIn=GAMES.MyWrite3D(BMIn,GAMES.WTScore[i]+" ",P(20),ColorMain2,aSvit+P(0),cSvit-P(60),bSvit+P(i*30+195),(byte)6);
            }
            if ((!GAMES.WTGood)) BMIn =GAMES.MyWrite(BMIn,NOCONNECT0,P(20),ColorMain1,0,Wi,P(400),(byte)4);
        }
        return BMIn;
    }
        
		/**
		 * Chosen on the start screen. True skips the scroll, roses and extra frame bitmaps and
		 * switches some page text to yellow and cyan. It must not change after LoadMenu, because
		 * FreeMenu depends on it.
		 */
		boolean Slow = true;
		Bitmap BMRoses,BMIndi,BMSound,BMMusic,BMYes,BMNo,BMHelp,BMBukva,BMStat;
		Bitmap BMRosaL,BMRosaR,BMKeyL;

		/**
		 * Draws the stats page in the same two states as the top ten page: a clock in State 1 and
		 * a server read in State 2. A good read lists six labels with values and the Like button,
		 * enabled until a like has been sent.
		 */
		public Bitmap DrawStat(Bitmap BMIn,byte State) {
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG, 0, 0, null);
			c.drawBitmap(BMCaption,null,new Rect(P(10),P(10+80),Wi-P(10),P(10+80)+(Wi-P(20))*70/460),paint);
			Bitmap bm1 = GAMES.MyWrite3D(BMIn, "WORLD STATS", P(30), Color.RED, 0, Wi, P(30+180), (byte) 4);
			c.drawBitmap(BMStat, null,new Rect(Wi/2-P(30),P(180+60),Wi/2+P(30),P(180+60)+P(60)), paint);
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
					bm1 = DrawButton(bm1,aBtnLike,bBtnLike,cBtnLike,dBtnLike,GetStr("L_Like_",(byte) 1),"","","red",0,!OWasLike);
				}
				else {bm1=GAMES.MyWrite(bm1,NOCONNECT0,P(20),Color.YELLOW,0,Wi,P(280),(byte)(1));}
		   }
		return bm1;
		}

		/**
		 * Draws the score post page and sends the score in steps driven by GAMES.WTState. State 1
		 * draws the clock and moves to 2, and the invalidate at the end asks for the next frame.
		 * State 2 posts NewName, the profile and Geld, to the account list when WTAccount is set,
		 * then sets 0. After that the place is shown. Places 1..10 for an account game outside
		 * demo earn a bonus, then WTGood is cleared so redraws skip the parse and the bonus.
		 */
		public Bitmap DrawSend(Bitmap BMIn) {
			int Color1=ColorMain1;
			int Color2=ColorMain2;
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
			if (GAMES.WTState==2){
				if (GAMES.WTAccount != true){GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName, NewCountry, NewCity, NewSex, Geld, "#", "#");}
				if (GAMES.WTAccount ==true){GAMES.WTPlaceX=GAMES.ServerWriteResAc(NewName,NewCountry,NewCity,NewSex,Geld,"#","#");}
				// A failed post shows NOCONNECT0 as the place, and PlaceI stays 0 below.
				if ((GAMES.WTGood==false)){GAMES.WTPlaceX=NOCONNECT0;}
				GAMES.WTState=0;
			}
			//Покажем часы
			if (GAMES.WTState==1){c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),bSvit+P(160+290),Wi/2+P(15),bSvit+P(160+290)+P(30)),paint);
				GAMES.WTState=2;
			}
			// Skipped while WTState is 2, so the place appears only after the post; a place of
			// "-1" is never shown.
			if ((!GAMES.WTPlaceX.equals("-1"))&(GAMES.WTState!=2)){
				bm1 = GAMES.MyWrite3D(bm1,GetStr("L_Place_",(byte)1),P(30),Color1,0,Wi,bSvit+P(180+250),(byte)4);
				bm1 = GAMES.MyWrite3D(bm1, GAMES.WTPlaceX, P(30), Color2, 0, Wi, bSvit+P(220+250), (byte) 4);
				bm1=DrawButton(bm1,aMenuDown,bMenuDown,cMenuDown,dMenuDown,"Меню","","","red",0,true);
				int PlaceI=0;
				if (GAMES.WTGood){PlaceI=Integer.parseInt(GAMES.WTPlaceX);}
				boolean FlagDemo;
				FlagDemo=!GAMES.Demo;
				if ((PlaceI >= 1) & (PlaceI <= 10) & (FlagDemo) & (GAMES.WTAccount)){
					int DiDsI=0;
					// First place earns QUIZ0.Bonus1 and places 2..10 earn Bonus2. The new balance
					// is read back into R04 only when the save reported success.
					if (PlaceI==1){DiDsI= QUIZ0.Bonus1;}
					if ((PlaceI>1)&(PlaceI<=10)){DiDsI= QUIZ0.Bonus2;}
					GAMES.UsersSaveDiDs(DiDsI);
					boolean FlagGo;
					FlagGo=GAMES.WTGood;
					Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcDiDsWin_",W_L)+" "+DiDsI+" DiDs!!!", Toast.LENGTH_LONG);
					if (FlagGo==true){toast.show();
						GAMES.UsersReadDiDs();
						if (GAMES.WTGood==true){GAMES.AcUser.R04=Integer.parseInt(GAMES.ResultPOST);}
					}
					if ((PlaceI<=10)&(PlaceI>=1)){Zv_Sound(S_GoodE);}
					if (PlaceI>=11){Zv_Sound(S_BadsE);}
				}
				GAMES.WTGood=false;
			}
			//Цикл чтения в случае GAMES.WTState=2 сразу после включения по подсвеченным часам
			if (GAMES.WTState==2){invalidate();}
			return bm1;
		}

		/**
		 * Draws the five champions, names left and scores right on shared baselines 70 units
		 * apart, from bSvit+P(200) for first to bSvit+P(480) for fifth.
		 */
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
			for(int i=1;i<=5;i++){
				bm1 = GAMES.MyWrite3D(bm1,Cham[i][1], WFont, ColorMain2, aSvit+P(60), cSvit-P(60), bSvit+P(200)+P((i-1)*70), (byte) 5);
				bm1 = GAMES.MyWrite3D(bm1,Cham[i][2], WFont, ColorMain2, aSvit+P(60), cSvit-P(60), bSvit+P(200)+P((i-1)*70), (byte) 6);
			}
			bm1 = DrawButton(bm1,aMenuDown,bMenuDown,cMenuDown,dMenuDown,"Меню","","","blue",0,true);
			return bm1;
		}

		/**
		 * Draws one letter picture stretched into the rectangle. LoadBukva keeps the old picture
		 * for a letter it does not know, so such a letter repeats the previous picture, and
		 * BMBukva must have been set by an earlier call.
		 */
		public Bitmap DrawBukva(Bitmap BMIn,int x1,int y1,int x2,int y2,String S) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			LoadBukva(S);
			Canvas c = new Canvas(BMIn);
			c.drawBitmap(BMBukva, null,new Rect(x1,y1,x2,y2), paint);
			return BMIn;
		}

		/**
		 * Error page for views below the design size. It uses raw pixel numbers instead of P(): a
		 * 190 by 29 Ok button centred at y 120. The tap test repeats the same numbers.
		 */
		public Bitmap DrawError(Bitmap BMIn) {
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

		/**
		 * Draws the main menu from the loaded menu bitmaps: caption, help, stats, key and account
		 * icons, roses when not Slow, the best score in the indicator, sound and music marks,
		 * three player buttons, section buttons and the globe. LoadMenu must have run since the
		 * last FreeMenu. It also sets FirstLinks and clears FlagAfterGame.
		 */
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
			// BMStat and BMKeyL are already at final size, so they are drawn at a corner without
			// scaling.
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
			// With the account game on, the third slot shows the account nick, rebus count and
			// score instead of player 3, matching the tap handler for that button.
			if (GAMES.AcOpen==3) {
				bm= DrawButton(bm, aBtnPlay3,bBtnPlay3,cBtnPlay3,dBtnPlay3,GAMES.AcUser.Nick,QUIZ0.AcGame.KonL+"",QUIZ0.AcGame.Score+"","red",2,true);
			}
			if (!Slow){
				c.drawBitmap(BMRosaL, null,new Rect(aRoses3, bRoses3, cRoses3,dRoses3), paint);
				c.drawBitmap(BMRosaR, null,new Rect(aRoses4, bRoses4, cRoses4,dRoses4), paint);
			}
			c.drawBitmap(BMWTEarth, null,new Rect(aEarth,bEarth,cEarth,dEarth), paint);
			FirstLinks=true;
			FlagAfterGame=false;
			return bm;
		}

		/**
		 * Returns p+1+5*K as a byte; for example p 2 and K 3 give 18. Results above 127 wrap to
		 * negative.
		 */
		public byte ListToN(byte p,byte K){
			int i=p+1+K*5;
			return (byte)i;}		
		/**
		 * Draws page 1 (game), 2 (champions), 3 (About), 6 (menu) or 7 (links) into BMIn. The game
		 * page also runs the answer check: when the letters typed so far equal the answer string,
		 * the rebus is marked solved once, Geld rises by one and a redraw is requested.
		 */
		public Bitmap DrawPage(Bitmap BMIn, byte NPage) 
		{
			Bitmap BMOut = BMIn;
			Canvas canvasM = new Canvas(BMOut);
			Paint paintM = new Paint();
			paintM.setAntiAlias(true);  
			paintM.setDither(true);  
			paintM.setFilterBitmap(true);
			
			// The game page copies BMBGGame instead, which already contains the background.
			if (NPage!=1) canvasM.drawBitmap(BMBG, 0, 0, null);
			
			// Showing the menu resets NN to 0.
			if (NPage==6) { BMOut = DrawMenu(BMOut);NN=0;}
				
						
			if (NPage==2) {
				BMOut = DrawCh(BMOut);
			}
				
			
			if (NPage==1)
			{
				// Music pauses on every game frame while the option is on; leaving the game starts
				// it again when the option is on.
				if (Opt[2].equals("1")) mediaPlayer.pause();
				
				// Nachalo2 is set whenever a new rebus is due. Example: NN 42 reads the string
				// resource Answer42, loads rebus042 and clears the typed answer.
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
				// The Menu label turns grey on the last rebus, where its tap is also ignored, so
				// the final rebus can be left only with Next.
				BMOut = DrawButton(BMOut, aMenuUp, bMenuUp, cMenuUp, dMenuUp, "Меню", "", "", "red",0,NN!=MaxKons);
				BMOut = DrawButton(BMOut, aNextUp, bNextUp, cNextUp, dNextUp, "Дальше", "", "", "red",0,true);
				
				
				// The small mark in the Menu button shows solved or not; the right arrow appears
				// on Next only after solving.
				if (Gotovo) canvasM.drawBitmap(BMYesBg, null, new Rect(aMenuUp+P(15),bMenuUp+P(5),aMenuUp+P(45),dMenuUp-P(5)), paintM);
					else canvasM.drawBitmap(BMNoBg, null, new Rect(aMenuUp+P(15),bMenuUp+P(5),aMenuUp+P(45),dMenuUp-P(5)), paintM);
				if (Gotovo) canvasM.drawBitmap(BMArrowR, null, new Rect(aNextUp+P(15),bNextUp+P(5),aNextUp+P(15)+P(25),dNextUp-P(5)), paintM);
					
				BMOut = GAMES.MyWrite3D(BMOut, ""+NN, (int)(22*KK), Color.RED, aNum, cNum, bNum+P(16), (byte)1);
				
				
				canvasM.drawBitmap(BMRebus, aRamka1+P(20), bRamka1+P(20), null);
				
				
				BMOut = GAMES.MyWrite3D(BMOut, "Счёт: "+Geld, P(22), Color.RED, aRamka2, cRamka2, bRamka2+P(42), (byte)4);
				
				// Gotovo makes the point count once, since later frames with the same answer skip
				// this branch. A tap that did not solve plays only the click.
				if (!Gotovo&Answer1.equals(Answer2))
				{
					Gotovo=true;
					Zv_Sound(S_Good0);
					Geld++;
					// The redraw shows the solved state at once, because the marks above were
					// drawn before Gotovo changed.
					invalidate();
				}
				else
				{
					if (PressBu) Zv_Sound(S_Click);
				}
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
				// Letters are drawn P(32) apart, starting P(85) inside the lower frame. With KK 1,
				// eleven letters, the most the keyboard allows, end 85+352 = 437 units right of
				// aRamka2.
				x=aRamka2+P(5)+P(80);
				W=P(32);
				y=bRamka2+P(5)+P(43);
				H=P(45);
				if(!Answer1.equals(""))
				while(i<=Answer1.length())
				{
					DrawBukva(BMOut, x+(i-1)*W, y, x+(i)*W, y+H, Answer1.substring(i-1, i));
					i++;
				}
			}
			
			
			if (NPage==3)
			{
				// Shows the second string of the pair N_Link chose when About was opened; the tap
				// handler opens the first string of that pair.
				String S4 = L_Link12;
				if (N_Link==2) S4 = L_Link22;
				String Ver=Version_G;
				if(GAMES.Demo) Ver+=" Demo";
				int clr1=Color.RED,clr2=Color.BLUE;
				if(Slow) {clr1=Color.YELLOW;clr2=Color.CYAN;}
				if(!Slow) canvasM.drawBitmap(BMRamka1R, null, new Rect(aRamkaX,bRamkaX,cRamkaX,dRamkaX), paintM);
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
				// The links page shows five pictures, each above a button that opens its link.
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
		
		/**
		 * Expected answer of the current rebus, read from a string resource whenever a new rebus
		 * is loaded.
		 */
		String Answer2;
		/**
		 * BMRebus is rebuilt for each rebus; BMBGGame exists only between LoadGame and FreeGame.
		 */
		Bitmap BMRebus,BMIcon,BMFirma,BMBGGame,BMArrowR,BMRamka1R,BMNoBg,BMYesBg,
		BMLink1,BMLink2,BMLink3,BMLink4,BMLink5;
		
		
		/**
		 * Each a, b, c, d group is left, top, right and bottom, in the order Rect takes them.
		 */
		//** LinkJump
		int cAbFirma=210,dAbFirma=620,
			aAbIcon=270,bAbIcon=560,cAbIcon=330,dAbIcon=620,
			aLinkA1=210,bLinkA1=100,cLinkA1=270,dLinkA1=160,
			aLinkA2=210,bLinkA2=220,cLinkA2=270,dLinkA2=280,bLinkB2=280,cLinkB2=430,dLinkB2=320,
			aLinkA3=210,bLinkA3=340,cLinkA3=270,dLinkA3=400,
			aLinkB3=50,bLinkB3=400,cLinkB3=430,dLinkB3=440,
			aLinkA4=210,bLinkA4=460,cLinkA4=270,dLinkA4=520,
			aLinkB4=50,bLinkB4=520,cLinkB4=430,dLinkB4=560,
			aLinkA5=210,bLinkA5=580,cLinkA5=270,dLinkA5=640,
			aLinkB5=50,bLinkB5=640,cLinkB5=430,dLinkB5=680;

        /**
         * Game name by language index; the account page draws entry W_L.
         */
        String L_Game[]={"Rebuses", "Ребусы"};
		//** ButtonsAsc
		

        int aBtnAc=0; // Buttons: Ok - Ok
        int bBtnAc=0;
        int cBtnAc=0;
        int dBtnAc=0;

        int aBtnPr=20; // Buttons: arrow left
        int bBtnPr=90;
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

        // Draws the account screens: 22 - player info, 23 - top 10, 24 - DiDs
        public Bitmap DrawAccount (Bitmap BMIn, int screen) {

            // Page 22 reads this game's account record and page 23 the account top ten from the
            // server on every draw. A left arrow is drawn for every page and a right arrow below
            // 24, and an Ok bar sits along the bottom.
            int row; // Line Number

            Canvas canvas = new Canvas(BMIn); // link to Canvas for drawing Bitmap

            Paint brush = new Paint();
            brush.setAntiAlias(true);
            brush.setDither(true);
            brush.setFilterBitmap(true);

            int p[]=new int[10]; // Column edges
            int p0; // Top of the table
            // These defaults are overwritten by the branches for pages 22 and 23.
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
                // The arrow pictures are drawn straight into canvas, scaled to the aBtnPr and
                // aBtnNe boxes.
                BMMultik = Bitmap.createBitmap(cBtnPr-aBtnPr, dBtnPr-bBtnPr, Bitmap.Config.ARGB_8888);
                Multik = BitmapFactory.decodeResource(getResources(), R.drawable.accl); // loading Bitmap
                canvas.drawBitmap(Multik, null, new Rect(aBtnPr,bBtnPr,cBtnPr,dBtnPr), brush);
            }

            // Arrow Right
            if (screen<=23)
            {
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
                // Two columns: labels left of Wi/2, values right of it.
                p[1]=Wi/2;
                p[2]=Wi-P(10);

                p0=P(150); // the Height of the columns
                p1=P(50);
                p3=P(32);
                p4=P(10);

                // The record is read on each draw of this page, and the place is read only after
                // that read succeeds.
                QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                if (QUIZ0.WTGood) InfoGGood = true;

                // Player
                boolean bt=false;

                String Place="-";
                if (InfoGGood)
                {
                    // Player's place by the rating in this game
                    Place=GAMES.UsersReadPlace(QUIZ0.AcGame.Rating, GAMES.AcGameID);
                    if (GAMES.WTGood)
                    {
                        bt=true;
                        // Once the read succeeds, parseInt requires the place text to be a number.
                        QUIZ0.AcGame.Place=Integer.parseInt(Place);
                    }
                }

                BMIn=GAMES.MyWrite3D(BMIn, GetStr("L_AcInfoG_",W_L), P(25),Color.YELLOW,0,Wi,P(70),(byte)4);

                // Rows are P(50) tall from P(150). Example with KK 1: row 3 spans 300..350 and its
                // text baseline is 332.
                for (row = 0; row <= 8; row++) // Table rows
                {
                    // Odd rows get a red-tinted and even rows a yellow-tinted gradient, both
                    // fading to white.
                    if (row%2 == 1) GAMES.Gradient(BMIn, 255,100,100, 255,255,255,p[0], p0+p1*(row), p[2], p0+p1*(row+1));
                    if (row%2 == 0) GAMES.Gradient(BMIn, 255,255,100, 255,255,255,p[0], p0+p1*(row), p[2], p0+p1*(row+1));
                    brush.setColor(Color.argb(255, 128, 0, 0));
                    brush.setStyle(Paint.Style.STROKE);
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
                                    & bt
                                    & !GAMES.AcUser.Nick.equals("") // User - logged
                            )
                    {
                        // Values appear only when AcOpen >= 2, both reads succeeded and the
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

                    if (
                            (row>0)
                                    & (!bt)
                            )
                    {
                        // Rows 1..8 show NOCONNECT0 whenever either read failed.
                        BMIn=GAMES.MyWrite3D(BMIn, NOCONNECT0,  P(25),Color.RED, p[1],p[2]-p4,p1*(row)+p0+p3,(byte)6);
                    }
                }

            }

            ///////////////////////////////// View Top10
            if (screen==23)
            {
                // The columns
                p[0]=P(10);
                // p[3] through p[6] all equal the right edge, so only the number, nick and rating
                // columns have width.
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

                // Row 0 is the header. Row r from 1 to 10 spans p0+p1*r to p0+p1*(r+1); with KK 1,
                // row 10 is 650..700.
                for (row = 0; row <= 10; row++) // Table rows: header and 10 players
                {
                    if (row==0)       GAMES.Gradient(BMIn, 255,100,100, 255,255,255, p[0], p0+p1*(row), p[6], p0+p1*(row+1));
                    if ((row>0) & (row%2 == 1)) GAMES.Gradient(BMIn, 100,255,100, 255,255,255, p[0], p0+p1*(row), p[6], p0+p1*(row+1));
                    if ((row>0) & (row%2 == 0)) GAMES.Gradient(BMIn, 255,255,100, 255,255,255, p[0], p0+p1*(row), p[6], p0+p1*(row+1));
                    brush.setColor(Color.argb(255, 128, 0, 0));
                    brush.setStyle(Paint.Style.STROKE);

                    for (int j = 0; j <= 5; j++) canvas.drawRect(p[j], p1*row+p0, p[j+1]+1, p1*(row+1)+p0+1, brush);

                    brush.setStyle(Paint.Style.FILL);
                    if (row==0) BMIn=GAMES.MyWrite(BMIn, "№",                                 P(22),Color.argb(255, 128, 0, 0), p[0],p[1],p1*(row)+p0+p3,(byte)4);
                    if (row==0) BMIn=GAMES.MyWrite(BMIn, GetStr("L_Ac1Nick_",W_L),      P(22),Color.argb(255, 128, 0, 0), p[1],p[2],p1*(row)+p0+p3,(byte)4);
                    if (row==0) BMIn=GAMES.MyWrite(BMIn, GetStr("L_AcRating_",W_L),     P(22),Color.argb(255, 128, 0, 0), p[2],p[3],p1*(row)+p0+p3,(byte)4);

                    if ((row>=1) && (!GAMES.AcTop10[row].Nick.equals("") & InfoGGood))
                    {
                        BMIn=GAMES.MyWrite(BMIn, row+".",                                    P(22),Color.RED, p[0],p[1],p1*(row)+p0+p3,(byte)4);
                        BMIn=GAMES.MyWrite(BMIn,  GAMES.AcTop10[row].Nick,                    P(22),Color.RED, p[1]+p4,p[2],p1*(row)+p0+p3,(byte)5);
                        BMIn=GAMES.MyWrite(BMIn,  GAMES.PlusZero2(GAMES.AcTop10[row].Rating), P(22),Color.RED, p[2],p[3]-P(10),p1*(row)+p0+p3,(byte)6);
                    }

                    if ((row>=1)
                            & !InfoGGood)
                    {
                        BMIn=GAMES.MyWrite(BMIn, NOCONNECT0,  P(22),Color.RED, p[1],p[2],p1*(row)+p0+p3,(byte)6);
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
                canvas.drawBitmap(Multik2, null, new Rect(Wi/2-P(80),P(150),Wi/2+P(80),P(150)+P(160)), brush);

                // R04 holds the DiDs balance as last read from the server.
                BMIn=GAMES.MyWrite3D(BMIn, ""+GAMES.AcUser.R04+"", P(44),Color.YELLOW, 0, Wi,P(235), (byte)4);
                // Top-up button
                BMIn=DrawButton(BMIn,aAcDiDs1,bAcDiDs1,cAcDiDs1,dAcDiDs1,GetStr("L_AcPopol_",W_L),"","","red",0, GAMES.AcOpen >= 2);

                // Buy licence button
                BMIn=DrawButton(BMIn,aAcDiDs2,bAcDiDs2,cAcDiDs2,dAcDiDs2,GetStr("L_AcBuyLic_",W_L),"","","red",0, !GAMES.LicOnLine & (GAMES.Price != 0) & (GAMES.AcUser.R04>=GAMES.Price) & (GAMES.AcOpen >= 2));

                // For any Price of 0 or more exactly one line appears: already licensed, the
                // price, or the text for price 0.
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
        private Paint paint;
        /**
         * Version and key names handed to GAMES during startup in onDraw.
         */
        byte V_G = 10;
        int L_G = 100;
        String VGT = "5.9S";
        String KeyNews = "NewsRebus4.1";
        String LicKeyYYY = "LicQuiz5.9SYes";
        String LicKeyNNN = "LicQuiz5.9SDemo";
        String ShowAdvKeyL = "ShowAdvQuiz5.9S";

		//** Game
		
        boolean PleaseWait = true;
        /**
         * Player slot 1..3 of the running game; 3 is also used for the account game.
         */
        int NPlayer;

        /**
         * Picks what to draw. The first frame shows a wait screen and asks for another frame. Mode
         * -1 then shows the Full or Slow chooser and does the startup work: settings, statistics,
         * saved account login and the license check. After a choice, the first normal frame loads
         * the bitmaps. Mode values: 0 error, 1 game, 2 champions, 3 About, 5 start a game, 6 menu,
         * 7 links, 8 world top ten, 9 score post, 10 stats, 12 key check, 22..24 account.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            if (PleaseWait) {
                // Mode -1 limits taps to the chooser until a choice is made.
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
                PleaseWait=false;
                // The wait screen is already visible when the slow startup work runs on the next
                // frame.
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
                // Two bars at 30..40% and 60..70% of the height and 20..80% of the width; the tap
                // test uses the same fractions. Example for 480 by 800: 96..384 by 240..320 and
                // 480..560.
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
                // No statistics are written when the name is "Tester-QA". The second argument
                // is 1 only while OWasRun was still false.
                if (First && !NewName.equals("Tester-QA")) {
                    if (!OWasRun)
                        GAMES.ServerWriteStat1(1, 1);
                    else GAMES.ServerWriteStat1(1, 0);
                }
                // Marked and saved here, so later starts send the non-first-run value.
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
                    // With a saved account the app logs in. On success the license string is read
                    // and this game's flag is taken from character N_G, which for N_G 48 is the
                    // character at index 47.
                    if (LoadAcc()) {
                        GAMES.AcIsOnDisk=true;
                        GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
                        if (GAMES.ResultPOST.equals("0")) GAMES.AcOpen = 2;
                        if (GAMES.ResultPOST.equals("0")) {
                            String L = GAMES.UsersReadLics(N_G <= 80);
                            boolean Go2= GAMES.WTGood;
                            if ((L.length() >= 80)&(Go2)) GAMES.LicOnLine = (L.substring(N_G - 1, N_G).equals("Y"));
                        }
                    }
                    // Ten empty top-ten records exist from the start, so the account top-ten page
                    // can read their fields before any download.
                    for (int q = 1; q <= 10; q++) GAMES.AcTop10[q] = new GAMES.TDiDTop10();
                    GAMES.KeyNews=KeyNews;
                    GAMES.ReadPay();
                }
                // Demo starts true and is cleared by a matching key (LicStat 0), by LicStat 1, or
                // by an online license.
                GAMES.Demo=true;
                String cod1 = GAMES.IMEIToCode1(GAMES.imei);
                String cod2 = GAMES.Cod1ToCode2(cod1);
                if (cod2.equals(GAMES.DiDKey)) GAMES.LicStat=0;
                if (GAMES.LicStat!=0) GAMES.ReadDemo();
                if (GAMES.LicStat==0) GAMES.Demo=false;
                if (GAMES.LicStat==1) GAMES.Demo=false;
                if (GAMES.LicOnLine) GAMES.Demo=false;
                // This block and the one below have complementary conditions, so only one of them
                // ever draws.
                if ((GAMES.LicStat<=1)|GAMES.LicOnLine) {
                    String S3="";
                    // A logged-in account on a licensed game is promoted to AcOpen 3, and its game
                    // record is read.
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
                // First normal frame: loads the bitmaps now that the view is measured, turns on
                // music looping and goes to the menu unless LoadBitmaps chose the error page.
                if (First) {
                    LoadBitmaps();
                    First=false;
                    FirstInMenu=true;
                    mediaPlayer.setLooping(true);
                    if (Mode!=0) Mode=6;
                }
                if (Mode==10) {
                    BMDraw = DrawStat(BMDraw, GAMES.WTState);
                    // The same two-frame pattern as the top ten page: the clock is drawn before
                    // the server read on the next frame.
                    if (GAMES.WTState==1) {GAMES.WTState=2; invalidate();}
                    canvas.drawBitmap(BMDraw, 0, 0, null);
                }
                // Checks the entered key against the code of this device
                if (Mode==12) {
                    // A key matching the code from this device licenses the game; a wrong key is
                    // cleared, so it is not saved. SaveChampions stores the result before the menu
                    // is drawn.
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
                    // Music starts only on the first menu frame after startup or a game, not on
                    // every redraw.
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
                    // Starts the chosen slot after the name form: the slot gets NewName, NN
                    // becomes its stored rebus count plus one, and Geld its score. Example: a
                    // count of "0" starts at rebus 1 with Nachalo1 true.
                    Mode=1;
                    if (NewName.equals("")) NewName=NAME0;
                    if (NPlayer==1) Players[1][1]=NewName;
                    if (NPlayer==2) Players[2][1]=NewName;
                    if (NPlayer==3) Players[3][1]=NewName;
                    NN = Byte.parseByte(Players[NPlayer][3]);
                    NN++;
                    Nachalo1 = (NN==1);
                    Nachalo2 = true;
                    Geld = Integer.parseInt(Players[NPlayer][2]);
                    Canvas c = new Canvas(BMDraw);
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
        /**
         * True once the current rebus is solved. It blocks letter and backspace input and makes
         * Next count the rebus as solved.
         */
        boolean Gotovo;
        /**
         * Score of the running game, one point per solved rebus, so at most MaxKons when starting
         * from 0.
         */
        int Geld;
        /**
         * Current rebus number from 1 to MaxKons; a byte holds 100.
         */
        byte NN;
        boolean Nachalo1;
        /**
         * Set when a new rebus must be loaded; the next game-page draw loads it and clears this
         * flag.
         */
        boolean Nachalo2;
        /**
         * Letters typed so far. At most 11, since a letter is added only while the length is 10 or
         * less.
         */
        String Answer1;
        /**
         * Game number handed to GAMES. It selects the character of the license string and the
         * rating rule the account game uses.
         */
        byte N_G = 48;
        byte N_Link = 1;
        /**
         * Number of rebuses in a cycle, the highest number LoadRebus builds a name for.
         */
        int MaxKons = 100;
        /**
         * Lowest final score offered for the world top ten; from a fresh start, 90 of the 100
         * rebuses must be solved.
         */
        int ScoreToWT = 90;
        String LinkYandex = GAMES.LinkYandex;
        /**
         * Exit status for System.exit; not assigned in this class, so it stays 0.
         */
        int Res;
		
        /**
         * Box of the first link button on the Links page.
         */
        int aLinkB1 = 50;
        int bLinkB1 = 160;
        int cLinkB1 = 430;
        int dLinkB1 = 200;
        int aLinkB2 = 50;
        // Touch handling of the game view: maps screen taps to menu actions, links,
        // answer letters and game state changes.
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only finger-down events act, and every event is reported as consumed. Each test
            // below checks DoIt and the current Mode, and a handler that acts clears DoIt, so
            // later tests ignore the tap even after Mode changed. Example: the stats icon sets
            // Mode 10; without DoIt the next test would treat the same tap as one on the stats
            // page and return to the menu.
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                touchX=event.getX();
                touchY=event.getY();
                boolean DoIt=true;
                MyStop=0;
                int W=getMeasuredWidth();
                int H=getMeasuredHeight();
                // The fractions match the bars drawn for Mode -1; Full sets Slow to false.
                boolean hitTopStart = DoIt & Mode == -1
                        & touchX > W * 2 / 10 & touchX < W * 8 / 10
                        & touchY > H * 3 / 10 & touchY < H * 4 / 10;
                if (hitTopStart) {
                    DoIt = false;
                    Slow = false;
                    Zv_Sound(S_Click);
                    Mode = 6;
                }
                boolean hitTopStop = DoIt & Mode == -1
                        & touchX > W * 2 / 10 & touchX < W * 8 / 10
                        & touchY > H * 6 / 10 & touchY < H * 7 / 10;
                if (hitTopStop) {
                    DoIt = false;
                    Slow = true;
                    Zv_Sound(S_Click);
                    Mode = 6;
                }
                // Tapping the red license banner, shown while LicStat is 2 or more without an
                // online license, opens LinkPay in a browser.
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
                        & touchY > bAcc & touchY < dAcc;
                // The account icon returns to the last account screen. For the form (21) the
                // toggle is reset, so its first click shows the controls.
                if (hitAcc) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    Mode = ModeAcc;
                    if(ModeAcc == 21){
                        Ok12 = 1;
                        MainActivity.this.setContentView(R.layout.macc);
                    };
                }
                byte k=0;
                boolean hitStat = DoIt & Mode == 6
                        & touchX > aStat & touchX < cStat
                        & touchY > bStat & touchY < dStat;
                if (hitStat) {
                    DoIt = false;
                    Mode = 10;
                    GAMES.WTState = 1;
                    Zv_Sound(S_Click);
                }
                // On the stats page any tap outside the Like button goes back to the menu.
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
                // Cleans NewName before sending. Characters in no set or in set 2 become '_', and
                // a name of 0 or 1 characters, or one with no kept characters, becomes NAME0. The
                // like counts only when the send reports success, which also disables the button.
                if (!OWasLike & hitLike) {
                    DoIt = false;
                    String T1 = "";
                    boolean B = true;
                    for (k = 1; k <= NewName.length(); k++) {
                        T1 = T1 + " ";
                    }
                    StringBuffer S1 = new StringBuffer(T1);
                    if (NewName.length() <= 1) {
                        NewName = NAME0;
                    } else {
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
                    NewName = S1.substring(0, S1.length());
                    if (B) {
                        NewName = NAME0;
                    }
                    GAMES.ServerWriteStat2(1,NewName);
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
                        & touchY > bKeyL & touchY < dKeyL;
                // Opens the key form with its toggle reset to 1.
                if (hitKey) {
                    DoIt = false;
                    Mode = 11;
                    Ok12 = 1;
                    MainActivity.this.setContentView(R.layout.mkey);
                    Zv_Sound(S_Click);
                }
                boolean hitCaption = DoIt & Mode == 6
                        & touchX > aCaption & touchX < cCaption
                        & touchY > bCaption & touchY < dCaption;
                if (hitCaption) {
                    // Counts caption taps in a row. The 20th sets the demo state, clears the key
                    // and sets the name "Tester-QA", which stops statistics and ads. Other menu
                    // taps reset the count; a caption tap keeps DoIt, so it does not reset it.
                    DeleteKey++;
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
                        & touchY > bHelp & touchY < dHelp;
                if (hitHelp) {
                    DoIt = false;
                    String url = LinkHelp;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    Zv_Sound(S_Click);
                }
                boolean hitExit = DoIt & Mode == 6
                        & touchX > aBtnExit & touchX < cBtnExit
                        & touchY > bBtnExit & touchY < dBtnExit;
                if (hitExit) {
                    DoIt = false;
                    // Ends the process directly with status Res.
                    System.exit(Res);
                }
                boolean hitSoundWTDown = DoIt  & Mode == 6
                        & touchX > aSound & touchX < cSound
                        & touchY > bSound & touchY < dSound;
                if (hitSoundWTDown) {
                    DoIt = false;
                    // The sound and music toggles save the option at once; the music toggle also
                    // pauses or starts the player at once.
                    if(O_SoundW) {O_SoundW = false; Opt[1] = "0";} else {O_SoundW = true; Opt[1] = "1";}
                    SaveChampions();
                    Zv_Sound(S_Click);
                }
                boolean hitMusicM = DoIt  & Mode == 6
                        & touchX > aMusic & touchX < cMusic
                        & touchY > bMusic & touchY < dMusic;
                if (hitMusicM) {
                    DoIt = false;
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
                        & touchY > bBtnTop & touchY < dBtnTop;
                if (hitTop) {
                    DoIt = false;
                    // Top 5 opens the champions page. DrawMenu cleared FlagAfterGame, so that
                    // page's Menu button returns here.
                    Mode = 2;
                    Zv_Sound(S_Click);
                }
                boolean hitPlay1 = DoIt & Mode == 6
                        & touchX > aBtnPlay1 & touchX < cBtnPlay1
                        & touchY > bBtnPlay1 & touchY < dBtnPlay1;
                // A slot still named NAME0 first shows the name form (Mode 4), which ends in Mode
                // 5; otherwise it resumes at the stored count plus one. Example: count "41" and
                // score "30" resume at rebus 42 with Geld 30. In both cases the menu bitmaps are
                // swapped for game bitmaps.
                if (hitPlay1) {
                    DoIt = false;
                    NPlayer = 1;
                    Zv_Sound(S_Click);
                    FreeMenu();
                    LoadGame();
                    if (Players[1][1].equals(NAME0)) {
                        MainActivity.this.setContentView(R.layout.main);
                        Mode = 4;
                    } else {
                        FlagBeginGame = true;
                        Mode = 1;
                        NN = Byte.parseByte(Players[1][3]);
                        NN++;
                        Nachalo1 = NN == 1;
                        Nachalo2 = true;
                        Geld = Integer.parseInt(Players[1][2]);
                    }
                }
                boolean hitPlay2 = DoIt & Mode == 6
                        & touchX > aBtnPlay2 & touchX < cBtnPlay2
                        & touchY > bBtnPlay2 & touchY < dBtnPlay2;
                if (hitPlay2) {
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
                boolean hitPlay3 = DoIt & Mode == 6
                        & touchX > aBtnPlay3 & touchX < cBtnPlay3
                        & touchY > bBtnPlay3 & touchY < dBtnPlay3;
                // Slot 3 plays locally only while the account game is off (AcOpen 2 or lower).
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
                // Starts the account game. The server record is read, its cycle position is reset
                // on the server, and play resumes locally from the read KonL and Score. For N_G
                // 48, 50 or 73, a KonL of 0 starts a new cycle: Kon rises by 1 and AcRatingDown is
                // applied. Kon and Rating revert when the save fails, and the game starts only
                // after a successful save.
                if (GAMES.AcOpen == 3 & hitPlay3Acc) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick,
                                            GAMES.AcUser.Pw,GAMES.AcGameID);
                    Boolean InfoGGood=false;
                    if(QUIZ0.WTGood) InfoGGood=true;
                    boolean Bo = false;
                    if(InfoGGood){
                        int SaveK=QUIZ0.AcGame.Kon;
                        double SaveR=QUIZ0.AcGame.Rating;
                        int SaveKonL=QUIZ0.AcGame.KonL;
                        int SaveScore=QUIZ0.AcGame.Score;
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
                        QUIZ0.UsersSaveGameQUIZ(GAMES.AcUser.Nick,
                            GAMES.AcUser.Pw,GAMES.AcGameID,QUIZ0.AcGame);
                        Bo=QUIZ0.WTGood;
                        if(!Bo){
                            QUIZ0.AcGame.Kon = SaveK;
                            QUIZ0.AcGame.Rating = SaveR;
                        }
                        // KonL and Score always return to the values read, so play continues from
                        // the stored position while the server holds 0 until the game is left.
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
                        // Example: KonL 41 and Score 30 resume at rebus 42 with Geld 30.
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
                        & touchY > bEarth & touchY < dEarth;
                if (hitEarth) {
                    DoIt = false;
                    Mode = 8;
                    GAMES.WTState = 1;
                    Zv_Sound(S_Click);
                }
                boolean hitReadAn = DoIt & Mode == 8
                        & touchX > aReadWTAn & touchX < cReadWTAn
                        & touchY > bReadWTAn & touchY < dReadWTAn;
                // The two selector icons switch the list between ShowWindows 2 and 3; each reacts
                // only while the other list is showing.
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
                        & touchY > bMenuDown & touchY < dMenuDown;
                if (hitMenuDown8) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitAbout = DoIt & Mode == 6
                        & touchX > aBtnAbout & touchX < cBtnAbout
                        & touchY > bBtnAbout & touchY < dBtnAbout;
                if (hitAbout) {
                    DoIt = false;
                    Mode = 3;
                    // Math.random() lies in [0,1), so N_Link becomes 1 or 2 with about equal odds.
                    // The About page's link uses it.
                    N_Link=(byte) (1+2*Math.random());
                    Zv_Sound(S_Click);
                }
                boolean hitLinks = DoIt & Mode == 6
                        & touchX > aBtnLinks & touchX < cBtnLinks
                        & touchY > bBtnLinks & touchY < dBtnLinks;
                if (hitLinks) {
                    DoIt = false;
                    Mode = 7;
                    Zv_Sound(S_Click);
                }
                boolean hitAfterMenu = DoIt & Mode == 2
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown & touchY < dMenuDown;
                // On the champions page the Menu button returns to the menu, unless a finished
                // game qualified for the world top ten; then the same button starts the post (Mode
                // 9, WTState 1).
                if (!FlagAfterGame & hitAfterMenu) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitAfterGame = DoIt & Mode == 2
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown & touchY < dMenuDown;
                if (hitAfterGame & FlagAfterGame) {
                    DoIt = false;
                    GAMES.WTState = 1;
                    Mode = 9;
                    FlagAfterGame = false;
                    Zv_Sound(S_GoodE);
                    FirstInMenu = true;
                }
                boolean hitMenu9 = DoIt & Mode == 9
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown & touchY < dMenuDown;
                if (hitMenu9) {
                    DoIt = false;
                    Mode = 6;
                    FirstInMenu = true;
                    // Ads show only when the library is ready, the name is not "Tester-QA",
                    // GAMES.ShowAdv is set, LicStat is 1 or more and there is no online license.
                    // The same test is repeated when a local game is left.
                    boolean AddPlay = UnityAds.isReady() &
                                      !NewName.equals("Tester-QA");
                    if(GAMES.ShowAdv & AddPlay &
                                       GAMES.LicStat >= 1 & !GAMES.LicOnLine){
                        UnityAds.show(MainActivity.this);
                    }
                }
                // Menu in a local game. The current rebus counts as passed: Kon gets NN, so
                // resuming starts at NN+1 even when it was unsolved, as the toast says. A solve
                // statistic is sent only when it was solved; then the game bitmaps are swapped for
                // menu bitmaps and the slot is saved.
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
                    if (NN < MaxKons & !Gotovo) {
                        Toast.makeText(getApplicationContext(),
                                "Ребус №" + NN + " пропущен и остался нераз"
                                        + "гаданным!",Toast.LENGTH_LONG).
                                show();
                    }
                    FreeGame();
                    LoadMenu();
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
                // Menu in the account game: the position is saved to the server record as KonL and
                // Score. If the save fails, everything read is restored locally, the player drops
                // to AcOpen 1 and a message appears.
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
                        // N_G 21 or 75 updates Rating on every save, while N_G 48, 50 or 73 does
                        // so only when a cycle is complete.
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
                        GAMES.AcOpen = 1;
                    }
                    GAMES.AcGameOn = false;
                    Mode = 6;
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
                // Next in a local game. It sends a statistic, with Stat[2] also set on the last
                // rebus, warns when an unsolved rebus is skipped, and advances NN. After the last
                // rebus the game ends: demo games only save and return to the menu, full games may
                // enter the champions table and then show it.
                if ((!GAMES.AcGameOn) & hitNextA) {
                    DoIt = false;
                    if (NN < MaxKons) {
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
                    // Skipping an unsolved rebus plays the bad sound. The next rebus loads on the
                    // next draw because Nachalo2 is set.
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
                        // Demo games never enter the champions table, and the slot keeps its
                        // previously saved values.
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
                            // Finds the first place whose score the new score reaches, so ties go
                            // above the older entry. Example: table 90, 80, 70, 60, 50 gives place
                            // 3 for a score of 75 and place 2 for 80. A score below Scores[5]
                            // gives 0.
                            if (newScore >= Scores[1] & NewMesto == 0) {
                                NewMesto = 1;
                            }
                            if (newScore >= Scores[2] & newScore < Scores[1] &
                                    NewMesto == 0) {
                                NewMesto = 2;
                            }
                            if (newScore >= Scores[3] & newScore < Scores[2] &
                                    NewMesto == 0) {
                                NewMesto = 3;
                            }
                            if (newScore >= Scores[4] & newScore < Scores[3] &
                                    NewMesto == 0) {
                                NewMesto = 4;
                            }
                            if (newScore >= Scores[5] & newScore < Scores[4] &
                                    NewMesto == 0) {
                                NewMesto = 5;
                            }
                            if (NewMesto == 0) Zv_Sound(S_BadsE);
                            if (NewMesto != 0) Zv_Sound(S_GoodE);
                            // Each place shifts the entries below it down by one, dropping the
                            // fifth, then writes the player's name and score.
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
                            // The slot is reset to NAME0 with zero score and count, so the next
                            // play asks for a name again.
                            Players[NPlayer][1] = NAME0;
                            Players[NPlayer][2] = "0";
                            Players[NPlayer][3] = "0";
                            Sco[NPlayer] = 0;
                            Kon[NPlayer] = 0;
                            SaveChampions();
                            Mode = 2;
                            NewMesto = 0;
                            // FlagAfterGame routes the champions page's Menu button to the score
                            // post, and WTAccount false sends the post to the general list.
                            // Example: a final score of 92 with ScoreToWT 90 qualifies.
                            FlagAfterGame = newScore >= ScoreToWT;
                            GAMES.WTAccount = false;
                            if (!FlagAfterGame ) FirstInMenu = true;
                        }
                    }
                }
                boolean hitNextB = DoIt & Mode == 1
                        & touchX > aNextUp & touchX < cNextUp
                        & touchY > bNextUp & touchY < dNextUp;
                // Next in the account game gives the same statistics and advance as the local
                // game. After the last rebus the cycle result is saved to the server, and a score
                // of ScoreToWT or more opens the post page with the account profile.
                if (hitNextB & GAMES.AcGameOn) {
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
                        // The account's nick, country, city and sex become the posting profile,
                        // and WTAccount sends the post to the account list.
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
                // Backspace removes the last letter. It is ignored after solving and on an empty
                // answer.
                if (!Gotovo & hitBackSp && !Answer1.equals("")) {
                    DoIt = false;
                    if (Answer1.length() == 1)
                        Answer1 = "";
                    if (Answer1.length() >= 2)
                        Answer1 = Answer1.substring(0, Answer1.length() - 1);
                    PressBu = true;
                }
                // A row-range test runs first, then each of the 32 cells is checked. A tap in a
                // gap between keys adds nothing and leaves DoIt set.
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
                                // This cell-to-letter table must stay identical to the one
                                // LoadGame draws.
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
                // The thank button on About opens LinkYandex, copied from GAMES.LinkYandex when
                // the view was created.
                boolean hitYandexBtn = DoIt & Mode == 3
                        & touchX > aBtnTh & touchX < cBtnTh
                        & touchY > bBtnTh & touchY < dBtnTh;
                if (hitYandexBtn) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    String url = LinkYandex;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLink1Page = DoIt & Mode == 3
                        & touchX > aAbLink3 & touchX < cAbLink3
                        & touchY > bAbLink3 & touchY < dAbLink3;
                // Tapping the link text opens the first string of the pair whose second string is
                // drawn.
                if (hitLink1Page) {
                    DoIt = false;
                    String url = L_Link11;
                    if (N_Link == 2) url = L_Link21;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitMenu3Down = DoIt & Mode == 3
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown & touchY < dMenuDown;
                if (hitMenu3Down) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                // Each link button on the Links page opens its LinkNL in a browser.
                boolean hitLinkB1 = DoIt & Mode == 7
                        & touchX > aLinkB1 & touchX < cLinkB1
                        & touchY > bLinkB1 & touchY < dLinkB1;
                if (hitLinkB1) {
                    DoIt = false;
                    String url = Link1L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB2 = DoIt & Mode == 7
                        & touchX > aLinkB2 & touchX < cLinkB2
                        & touchY > bLinkB2 & touchY < dLinkB2;
                if (hitLinkB2) {
                    DoIt = false;
                    String url = Link2L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB3 = DoIt & Mode == 7
                        & touchX > aLinkB3 & touchX < cLinkB3
                        & touchY > bLinkB3 & touchY < dLinkB3;
                if (hitLinkB3) {
                    DoIt = false;
                    String url = Link3L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB4 = DoIt & Mode == 7
                        & touchX > aLinkB4 & touchX < cLinkB4
                        & touchY > bLinkB4 & touchY < dLinkB4;
                if (hitLinkB4) {
                    DoIt = false;
                    String url = Link4L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitLinkB5 = DoIt & Mode == 7
                        & touchX > aLinkB5 & touchX < cLinkB5
                        & touchY > bLinkB5 & touchY < dLinkB5;
                if (hitLinkB5) {
                    DoIt = false;
                    String url = Link5L;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                boolean hitMenu7Down = DoIt & Mode == 7
                        & touchX > aMenuDown & touchX < cMenuDown
                        & touchY > bMenuDown & touchY < dMenuDown;
                if (hitMenu7Down) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnPr22 = DoIt & Mode == 22
                        & touchX > aBtnPr & touchX < cBtnPr
                        & touchY > bBtnPr & touchY < dBtnPr;
                // The left arrow on page 22 goes back to the account form and resets its toggle,
                // so the first click shows the controls.
                if (hitBtnPr22) {
                    DoIt = false;
                    Mode = 21;
                    ModeAcc = 21;
                    Ok12 = 1;
                    Zv_Sound(S_Click);
                    MainActivity.this.setContentView(R.layout.macc);
                }
                boolean hitBtnPr23 = DoIt & Mode == 23
                        & touchX > aBtnPr & touchX < cBtnPr
                        & touchY > bBtnPr & touchY < dBtnPr;
                // The arrows step through 22, 23 and 24, and ModeAcc follows, so the account icon
                // reopens the same page.
                if (hitBtnPr23) {
                    DoIt = false;
                    Mode = 22;
                    ModeAcc = 22;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnPr24 = DoIt & Mode == 24
                        & touchX > aBtnPr & touchX < cBtnPr
                        & touchY > bBtnPr & touchY < dBtnPr;
                if (hitBtnPr24) {
                    DoIt = false;
                    Mode = 23;
                    ModeAcc = 23;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnNe22 = DoIt & Mode == 22
                        & touchX > aBtnNe & touchX < cBtnNe
                        & touchY > bBtnNe & touchY < dBtnNe;
                if (hitBtnNe22) {
                    DoIt = false;
                    Mode = 23;
                    ModeAcc = 23;
                    Zv_Sound(S_Click);
                }
                boolean hitBtnNe23 = DoIt & Mode == 23
                        & touchX > aBtnNe & touchX < cBtnNe
                        & touchY > bBtnNe & touchY < dBtnNe;
                if (hitBtnNe23) {
                    DoIt = false;
                    Mode = 24;
                    ModeAcc = 24;
                    Zv_Sound(S_Click);
                }
                boolean hitAcDiDs1 = DoIt & Mode == 24
                        & touchX > aAcDiDs1 & touchX < cAcDiDs1
                        & touchY > bAcDiDs1 & touchY < dAcDiDs1;
                // Top-up: copies the nick, a # and a text resource to the clipboard, then opens
                // the LinkYandex page.
                if (GAMES.AcOpen >=2 & hitAcDiDs1) {
                    DoIt = false;
                    Zv_Sound(S_Click);
                    Toast.makeText(getApplicationContext(),
                           GetStr("L_AcClip_",W_L),Toast.LENGTH_LONG).
                         show();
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
                // Buying a license with DiDs. The balance and license string are read again first.
                // The price is taken only when both reads succeed, the balance still covers it,
                // and this game's character is not already "Y".
                if ((touchY < dAcDiDs2) & hitAcDiDs2 & (GAMES.AcUser.R04>=GAMES.Price) &
                     (GAMES.Price != 0) & GAMES.AcOpen >=2 & !GAMES.LicOnLine
                    ){
                    DoIt = false;
                    Zv_Sound(S_Click);
                    GAMES.UsersReadDiDs();
                    boolean Good1=GAMES.WTGood;
                    int R0=0;
                    if(Good1)R0= Integer.parseInt(GAMES.ResultPOST);
                    String L=GAMES.UsersReadLics(N_G <= 80);
                    boolean Good2=GAMES.WTGood;
                    boolean Good3=false;
                    if(L.length()>=80&Good2)
                       Good3=L.substring(N_G-1,N_G).equals("Y");
                    if(Good1) GAMES.AcUser.R04=R0;
                    if((GAMES.AcUser.R04>=GAMES.Price)&Good1&Good2&!Good3){
                        GAMES.UsersSaveDiDs(-GAMES.Price);
                        boolean Good4=GAMES.WTGood;
                        // The character at position N_G becomes "Y", with separate handling for
                        // the first, the 80th and a middle position. Example N_G 48: indexes 0..46
                        // are kept, index 47 becomes Y and the rest follow unchanged.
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
                        // The license counts as online only when both the payment and the new
                        // license string were saved.
                        if(Good4&Good5){
                            GAMES.LicOnLine=true;
                        }
                        boolean Good6=false;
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
                    if(GAMES.LicOnLine) GAMES.Demo=false;
                }
                // The Ok bar on any account page returns to the menu.
                boolean hitBtnAc = DoIt & (Mode >= 22 & Mode <= 24)
                        & touchX > aBtnAc & touchX < cBtnAc
                        & touchY > bBtnAc & touchY < dBtnAc;
                if (hitBtnAc) {
                    DoIt = false;
                    Mode = 6;
                    Zv_Sound(S_Click);
                }
                // The error page's Ok uses the same raw pixel box as DrawError and ends the app.
                boolean hitBtnEr = DoIt & Mode == 0
                        & touchX > xBtnEr & touchX < (xBtnEr + 190)
                        & touchY > yBtnEr & touchY < (yBtnEr + 29);
                if (hitBtnEr) {
                    DoIt = false;
                    System.exit(Res);
                }
                // Only taps that did something request a redraw; taps on empty space cause none.
                if (!DoIt){
                    invalidate();
                }
            }
            // Returning true for every event keeps this view receiving the later events of each
            // gesture.
            return true;
        }
	}
}
