/*
 * A screen that speaks typed text with Android's TextToSpeech and saves it as an .mp3 file under
 * external storage, with three more buttons that open MainActivity. onCreate wires the views,
 * shows a StartApp ad and starts a UK-English engine. Play replaces that engine. Save opens the
 * dialog from createSaveDialog, which synthesizes the text through the current engine into a
 * sounds1 folder. The tts field is shared by Play, the dialog, onPause and onDestroy, so the
 * latest engine is the one written to file, stopped and shut down.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class Activity_XrayList extends Activity implements View.OnClickListener{

	Button skullButton;
	Button leftFootButton;
	Button rightFootButton;
	Button playButton;
	Button saveButton;
	/**
	 * Starts at 0 and is set to 3, 4 or 5 by the skull, left-foot and right-foot buttons just
	 * before MainActivity is started.
	 */
	public static int target = 0;
	EditText textInput;
	TextToSpeech tts;
	TextView filePathView;
	int count = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xray_list);
		
		// initializing
		skullButton = (Button)findViewById(R.id.skull);
		leftFootButton = (Button)findViewById(R.id.left_foot);
		rightFootButton = (Button)findViewById(R.id.right_foot);
		playButton = (Button)findViewById(R.id.Play);
		saveButton = (Button)findViewById(R.id.Save);
		textInput = (EditText)findViewById(R.id.text);
		filePathView = (TextView)findViewById(R.id.filepath);
		// The path label stays hidden until a save succeeds and fills it in.
		filePathView.setVisibility(View.GONE);

		// initialzing listeners
		skullButton.setOnClickListener(this);
		leftFootButton.setOnClickListener(this);
		rightFootButton.setOnClickListener(this);
		// Play and Save get their own listeners further down in onCreate, which replace these two.
		playButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
		// An ad is requested every time onCreate runs, including after a recreate.
		StartAppAd.showAd(this);
		// TEXT TO SPEECH
		
		 tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			 @Override
			        public void onInit(final int status) {
			            if(status != TextToSpeech.ERROR){
			                tts.setLanguage(Locale.UK);
			                
			            }				
			        }
		});

		 // for text to speech TAP TO SPEECH
		playButton.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(android.view.View v) {
		        	final String text = textInput.getText().toString();
					Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		            // Each Play tap shuts the last engine down, builds a fresh TextToSpeech and
		            // speaks on it from its own onInit, so the tts field always holds the engine
		            // from the latest tap.
		            tts.shutdown();
		            // The one-element array lets onInit reach the engine it belongs to, since tts
		            // itself may already point to a newer engine by the time the callback fires.
		            final TextToSpeech[] engine = new TextToSpeech[1];
		            tts = engine[0] = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
		           	 @Override
		           	public void onInit(final int status) {
					// A failed engine neither takes the UK locale nor speaks.
					if (status != TextToSpeech.ERROR) {
						engine[0].setLanguage(Locale.UK);
						engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, null);
					}
		           	 }
		            
		            });
		        }		  
		        
		    });
		
		// for FILE SAVE
		saveButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(android.view.View v) {
	        	// Only a zero-length text blocks the dialog; text of just spaces still opens it.
	        	if (textInput.getText().toString().isEmpty())
	        	{
	        		Toast.makeText(getApplicationContext(), "Please Write File Name!", Toast.LENGTH_LONG).show();
	        	}
	        	else
	        	{
	        		createSaveDialog().show();
	        	}
	            	        
	        }
	        
	    });
			
	}
	
	
	 public final Dialog createSaveDialog() {
	    	// The shared mode is reset to 0 each time a dialog is built, before the user picks
	    	// anything.
	    	AppState.mode = 0;
	    	Dialog d = null;
	    	try{
	    		d = new Dialog(this);
	    		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    		WindowManager.LayoutParams wmlp = d.getWindow().getAttributes();
	    		wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
	    		d.getWindow().setAttributes(wmlp);
	    		d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    		d.getWindow().setGravity(Gravity.CENTER);
	    		d.setCanceledOnTouchOutside(true);
	    		try {
	    			d.setContentView(R.layout.popup_saverignton);

	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    		d.setCancelable(true);
	    		// The popup spans the full width and is only as tall as its content.
	    		d.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	    	}
	    	catch(Exception ex){
	    		ex.printStackTrace();
	    	}
	    		
	    		// These ids are looked up in the popup layout, so this Save is the dialog's button
	    		// and not the activity's.
	    		final Button save = (Button) d.findViewById(R.id.Save);
	    		final Button cancel = (Button)d.findViewById(R.id.Cancel);
	    		final EditText filename = (EditText) d.findViewById(R.id.filename);	
	    		final Dialog dialog = d;
	    		cancel.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	dialog.cancel();
	                	
	                }
	            });
	    		save.setOnClickListener(new View.OnClickListener() {
	    	        @Override
	    	        public void onClick(android.view.View v) {
	    	        	// An empty name keeps the dialog open, so the user can type one and tap
	    	        	// Save again.
	    	        	if (filename.getText().toString().isEmpty()){
	    	        		Toast.makeText(getApplicationContext(), "Please Write File Name!", Toast.LENGTH_LONG).show();
	    	        	}
	    	        else
	    	        {
	    	        	final ProgressDialog progressDialog = ProgressDialog.show(Activity_XrayList.this,
	    					"Please wait ...","Task in progress ...", true);
	    			progressDialog.setCancelable(true);
	    			// dismiss the progress dialog after three seconds
	    			Thread thread = new Thread(new Runnable() {
	    				public void run() {
	    					try {
	    						Thread.sleep(3000);
	    					} catch (Exception e) {}
	    					progressDialog.dismiss();
	    				}
	    			});
	    			thread.start();
	    	        	// The main text serves both as the words to synthesize and as the
	    	        	// utterance id passed in the parameter map.
	    	        	String utteranceId = textInput.getText().toString();
	    	        	HashMap<String, String> myHashAlarm = new HashMap();
	    	        	myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);    	        	
	    		        // file saving
	    		        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sounds1/");
	    		        path.mkdirs();
	    		        // This uses whichever engine tts holds now: the one from onCreate or the
	    		        // one from the last Play tap. When the engine refuses, the dialog stays open
	    		        // with the name and the text kept.
	    		        if (tts.synthesizeToFile(utteranceId, myHashAlarm, path.getAbsolutePath() + "/" + filename.getText().toString() +  ".mp3") != TextToSpeech.SUCCESS) {
	    		        	Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_LONG).show();
	    		        	return;
	    		        }
	    		        Toast.makeText(getApplicationContext(), "success", Toast.LENGTH_LONG).show();
	    		        //end file saving
	    		        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    		        imm.hideSoftInputFromWindow(filename.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    		        dialog.cancel();
	    		        filePathView.setText("Five Save Path: " + path.toString() + "/" + filename.getText().toString() + ".mp3");
	    		        textInput.setText("");
	    		        filePathView.setVisibility(View.VISIBLE);
	    		    }
	    		   
	    		}
	    	        
	    	    }); 
	    		return d;

	    }
	
	@Override
	public void onPause() {
		// tts is null-checked because onPause can run before onCreate's engine is assigned.
		// Speech stops here, but the engine stays up for Save after a return to this screen.
		if (tts != null) {
			tts.stop();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (tts != null) {
			// Shutdown releases the engine when the screen goes away, whichever engine tts holds
			// at that moment.
			tts.shutdown();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		if(v == saveButton)
		{
			
		} 
		else if(v == skullButton)
		{
			// Each branch sets target before startActivity, so the value is already in place when
			// MainActivity is created.
			Intent next = new Intent(this, MainActivity.class);
			target = 3;
			startActivity(next);
		}
		else if(v==leftFootButton)
		{
			Intent next = new Intent(this, MainActivity.class);
			target = 4;
			startActivity(next);
		}
		else if(v==rightFootButton)
		{
			Intent next = new Intent(this, MainActivity.class);
			target = 5;
			startActivity(next);
		}
	}

}
