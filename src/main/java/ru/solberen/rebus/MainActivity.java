package ru.solberen.rebus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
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

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;
import ru.solberen.units.QUIZ0;

public class MainActivity extends Activity {

	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String s) {}

		@Override
		public void onUnityAdsStart(String s) {}

		@Override
		public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {}
	}

	private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	
	private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Sounds
        Sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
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
               
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  

        GraphicsView myview=new GraphicsView(this);        
        	setContentView(myview);  
        	myview2=myview;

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
    		mediaPlayer = MediaPlayer.create(this, R.raw.music);
    }
    
    
    @Override
	public void onStart() {
		super.onStart();
	}
    
   
    @Override
	public void onStop() {
		super.onStop();
		if (Opt[2].equals("1"))mediaPlayer.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (Opt[2].equals("1"))mediaPlayer.stop();
	}
	
	
	@Override
    public void onPause() {
        super.onPause();
        MyStop=1;
    }

   @Override
    public void onResume() {
        super.onResume();
        if (Mode>=0) MyStop=2;
    }
      
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       if(keyCode == KeyEvent.KEYCODE_BACK) {
           return true;
       }
       else {
           return super.onKeyDown(keyCode, event);
       }
   }
   
   
   
   GraphicsView myview2;  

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

 
 byte Mode=6;
 byte ModeAcc=21;
 String NewName=""; 
 byte MyStop=0;
 String[] Opt=new String [3];
 
 EditText Edit,Edit1,Edit2,Edit3,Edit4,Edit5,Edit6;
 RadioGroup Radio;
 RadioButton Radio1,Radio2;
 CheckBox CheckBox1;
 private SoundPool Sounds;
 private int S_Click;
 private int S_Good0,S_GoodX,S_GoodE;
 private int S_Bads0,S_BadsX,S_BadsE;
 private int S_DemoLi;
 Button button1,button2,buttonA1,buttonA2,buttonA3,buttonA4;
 TextView TextView1,TextView2,TextView3,TextView4,TextView5,TextView6,TextViewA,TextViewB;
 
 ImageView ImageView1;
 SharedPreferences sPref;
 
 //редактирование имени
 String NewCity="";
 String NewCountry="";
 String NewSex="M";
 
 byte Ok12=1; 
 
 String WTSymbols1="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
 String WTSymbols2="\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f";
 String WTSymbols3="0123456789_-().,?!@";
 String NAME0="\u041d\u043e\u0432\u0438\u0447\u043e\u043a";
 String COUNTRY0="Russia";
 String CITY0="Moscow";
 String NOCONNECT0="No Connect";
 byte W_L=1;
 
 public void OnMyButtonClick(View v) { 
	 Edit=(EditText)findViewById(R.id.EditText); 
	 TextView2 = (TextView)findViewById(R.id.textView2);
	 
	 if (Ok12==1) {Edit.setVisibility(View.VISIBLE); TextView2.setVisibility(View.VISIBLE);                   
                      Edit.setText(NewName);}
	 
	 if (Ok12==2) {
		 
		 NewName=Edit.getText().toString();		 
		      Edit.setInputType(InputType.TYPE_CLASS_TEXT);
		        InputMethodManager imm = (InputMethodManager) getApplicationContext() 
                		 .getSystemService(Context.INPUT_METHOD_SERVICE); 
		        imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);

         Edit.setVisibility(View.INVISIBLE);
         TextView2.setVisibility(View.INVISIBLE);
         
         
         //проверяем ник
         String T1="";
         for (int n = 1; n <= NewName.length(); n++){
    		        T1=T1+" ";}        		        
                StringBuffer S1 = new StringBuffer(T1);
                            
                if (NewName.length()<=1) NewName=NAME0; 
                else {
                for (int n = 1; n <= NewName.length(); n++){
                		if (!GoodSymbol(NewName.substring(n-1, n))) S1.setCharAt(n-1, '_');
                		else S1.setCharAt(n-1, NewName.charAt(n-1));                		
                }
                NewName=S1.substring(0, S1.length());
                }  
	 }
	 
	 if (Ok12==1) {Ok12=2;}
                  else Ok12=1;
	 
           if (Ok12==1) {Mode=5;setContentView(myview2); }        
 }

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
		 		
		 		 Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));
		 		 Edit2.setText(GAMES.DiDKey);
		 		Edit1.setEnabled(false);Edit1.setCursorVisible(false);Edit1.setKeyListener(null);Edit1.setFocusableInTouchMode(false);
		 		 if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
		 			 Edit2.setEnabled(false);Edit2.setCursorVisible(false);Edit2.setKeyListener(null);Edit2.setFocusableInTouchMode(false);
		 		 }
		 		 
		 		 if (GAMES.LicStat==0) button2.setVisibility(View.INVISIBLE);
		 		 
		 		 if (GAMES.LicStat==0 & GAMES.LicOnLine) TextView3.setText("License: Online+Full");
		 		 if (GAMES.LicStat==1 & GAMES.LicOnLine) TextView3.setText("License: Online+FreeWare");
		 		 if (GAMES.LicStat>=2 & GAMES.LicOnLine) TextView3.setText("License: Online");
		 		 
		 		 if (GAMES.LicStat==0 & GAMES.LicOnLine==false) TextView3.setText("License: Full");
		 		 if (GAMES.LicStat==1 & GAMES.LicOnLine==false) TextView3.setText("License: FreeWare");
		 		 if (GAMES.LicStat>=2 & GAMES.LicOnLine==false) TextView3.setText("Demo-version");
		 	       }
		 	 
		 	if (Ok12==2) {	
		 		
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
		 
		 	if (Ok12==1) {Mode=12;setContentView(myview2); }
		 	
		 	MyStop=0;
	 }
	 
 public void OnMyButtonClickK2(View v) {
	   ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);   
     clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
	 }
	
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
	        		Result=3; //лат
	       for (int i1 = 1; i1 <= S.length(); i1++) {
	    	   if (GoodSymbol2(S.substring(i1-1, i1))==2) Result=2;
	        }
	       
	       for (int i1 = 1; i1 <= S.length(); i1++) {
	    	   if (GoodSymbol2(S.substring(i1-1, i1))==0) Result=1;
	        }
	       
	       if (Kak==1 & Result==2) Result=1; //ник
	       if (Kak<=4 & Result==2 & Kak>=3) Result=1;
	       
	       if (Kak==4 & Result==3) {//проверка на мыло
	    	   int i1=S.indexOf("@");
	    	   if (!(i1>=1 & !(i1>S.length()-2))) Result=1;
	       }
	       
	         }
	       }
	 
	 return Result;}
 
 void SaveAcc(){
	 
	 //сохраняем
	 sPref = getSharedPreferences("Account", MODE_PRIVATE);
	 Editor ed = sPref.edit();		  
		ed.putString("Nick",GAMES.AcUser.Nick);		
		ed.putString("Pw",GAMES.AcUser.Pw);
		ed.commit(); 
 }
 
 void DeleteAcc(){
	 
	 //очищаем
	 sPref = getSharedPreferences("Account", MODE_PRIVATE);
	 Editor ed = sPref.edit();		  
		ed.putString("Nick","");		
		ed.putString("Pw","");
		ed.commit(); 
 }
 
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
		 		  
		 		 CheckBox1.setEnabled(GAMES.AcOpen>=2 & (GAMES.LicStat<=1 | GAMES.LicOnLine));
		 		 CheckBox1.setChecked(GAMES.AcOpen==3); 
		 		 
		 		//проверяем кол-во
		 		String M=GAMES.UsersReadKolAc();
		 		if (GAMES.WTGood==false) M="?";
		 		
		 		 TextViewA.setText("Members: "+M);
		 		 
		 		buttonA1.setEnabled(GAMES.AcOpen==1);
		 		buttonA2.setEnabled(true);
		 		buttonA3.setEnabled(!GAMES.AcIsOnDisk & GAMES.AcOpen>=2);
		 		buttonA4.setEnabled(GAMES.AcIsOnDisk);
		 		
		 		if (GAMES.AcOpen==1) buttonA2.setText("Log In");
			 	      else buttonA2.setText("Log Out");
		 			 			 	
		 		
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
		 	if (GAMES.AcOpen==3) QUIZ0.UsersReadGameQUIZ(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);		 	
		 	setContentView(myview2); }
	 }
	
}
