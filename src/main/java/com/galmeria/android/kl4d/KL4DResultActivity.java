/*
 * Shows the latest draw for one lottery brand chosen by the "type" extra, fetching a plain-text
 * results page and filling the prize views. onCreate looks up and blanks every view, picks the
 * background, label and data URL for the type, wires the buttons, and then calls updateUI.
 * updateUI shows a progress dialog and starts a thread that runs updateResult, which downloads the
 * page and, on a long enough reply, replaces the stored date, prizes and lists. A Handler then
 * copies those fields onto the views or shows an error dialog. updateSuccess and networkFailure
 * carry the outcome from the worker thread to the Handler, and constructSMS reads the same stored
 * fields.
 */
package com.galmeria.android.kl4d;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class KL4DResultActivity extends Activity {
	
	public ImageButton updateButton = null;
	public ImageButton smsButton = null;
	public ImageButton backButton = null;
	public String dataUrl = null;
	public String type = null;
	public String dateStr = null;
	public String firstPrize = null;
	public String secondPrize = null;
	public String thirdPrize = null;
	/**
	 * Raw lists of strings. After a successful parse, each holds exactly ten entries in page
	 * order.
	 */
	public ArrayList specialList = new ArrayList();
	public ArrayList consolationList = new ArrayList();	
	
	public TextView firstPrizeView = null;
	public TextView secondPrizeView = null;
	public TextView thirdPrizeView = null;
	/**
	 * Ten slots each, filled in onCreate from s1 to s10 and c1 to c10 in order.
	 */
	public TextView[] specialView = new TextView[10];
	public TextView[] consolationView = new TextView[10];
	public TextView drawDateView = null;
	public TextView brandTypeView = null;
	public RelativeLayout mainBG = null;
	
	/**
	 * Set true when the stream cannot be opened and false once it can. The Handler reads it only
	 * when updateSuccess is false, to choose between the failure and not-ready dialogs. A read
	 * error after the stream opens leaves it false.
	 */
	public boolean networkFailure = false;
	/**
	 * Set to false as each update starts and to true only by a complete parse, so it tells whether
	 * the latest fetch succeeded. A failed connection or a short reply leaves the values from the
	 * previous fetch.
	 */
	public boolean updateSuccess = false;
	
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate( Bundle savedInstanceState ) 
    {
		 // Requested before content is set, as Android requires.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 super.onCreate( savedInstanceState );
	    setContentView( R.layout.result );
	    
	    updateButton = (ImageButton)findViewById(R.id.updateButton);
	    smsButton = (ImageButton)findViewById(R.id.smsButton);
	    backButton = (ImageButton)findViewById(R.id.backButton);
	    
	    mainBG = (RelativeLayout)findViewById(R.id.resultBG);
	    
	    firstPrizeView = (TextView)findViewById(R.id.firstPrizeText);
	    secondPrizeView = (TextView)findViewById(R.id.secondPrizeText);
	    thirdPrizeView = (TextView)findViewById(R.id.thirdPrizeText);
	    specialView[0] = (TextView)findViewById(R.id.s1);
	    specialView[1] = (TextView)findViewById(R.id.s2);
	    specialView[2] = (TextView)findViewById(R.id.s3);
	    specialView[3] = (TextView)findViewById(R.id.s4);
	    specialView[4] = (TextView)findViewById(R.id.s5);
	    specialView[5] = (TextView)findViewById(R.id.s6);
	    specialView[6] = (TextView)findViewById(R.id.s7);
	    specialView[7] = (TextView)findViewById(R.id.s8);
	    specialView[8] = (TextView)findViewById(R.id.s9);
	    specialView[9] = (TextView)findViewById(R.id.s10);
	    
	    consolationView[0] = (TextView)findViewById(R.id.c1);
	    consolationView[1] = (TextView)findViewById(R.id.c2);
	    consolationView[2] = (TextView)findViewById(R.id.c3);
	    consolationView[3] = (TextView)findViewById(R.id.c4);
	    consolationView[4] = (TextView)findViewById(R.id.c5);
	    consolationView[5] = (TextView)findViewById(R.id.c6);
	    consolationView[6] = (TextView)findViewById(R.id.c7);
	    consolationView[7] = (TextView)findViewById(R.id.c8);
	    consolationView[8] = (TextView)findViewById(R.id.c9);
	    consolationView[9] = (TextView)findViewById(R.id.c10);
	    
	    drawDateView = (TextView)findViewById(R.id.dateText);
	    brandTypeView = (TextView)findViewById(R.id.typeText);
	    
	    // Blanked so the views stay empty until the Handler fills them after a successful fetch; a
	    // failed first fetch keeps them blank.
	    firstPrizeView.setText("");
	    secondPrizeView.setText("");
	    thirdPrizeView.setText("");
	    specialView[0].setText("");
	    specialView[1].setText("");
	    specialView[2].setText("");
	    specialView[3].setText("");
	    specialView[4].setText("");
	    specialView[5].setText("");
	    specialView[6].setText("");
	    specialView[7].setText("");
	    specialView[8].setText("");
	    specialView[9].setText("");
	    consolationView[0].setText("");
	    consolationView[1].setText("");
	    consolationView[2].setText("");
	    consolationView[3].setText("");
	    consolationView[4].setText("");
	    consolationView[5].setText("");
	    consolationView[6].setText("");
	    consolationView[7].setText("");
	    consolationView[8].setText("");
	    consolationView[9].setText("");
	    drawDateView.setText("");
	    
	    // The extra must be present, because equalsIgnoreCase is called on it. The home screen,
	    // its only caller, always passes one of the three values below.
	    type = this.getIntent().getStringExtra("type");
	    
	    // Each known type sets the background, the label color and text, and the page URL that
	    // updateResult reads.
	    if(type.equalsIgnoreCase("MAGNUM"))
	    {
	    	mainBG.setBackgroundColor(Color.parseColor("#fbec46"));
	    	brandTypeView.setTextColor(Color.YELLOW);
			brandTypeView.setText("MAGNUM4D");
			dataUrl = "http://sampleco.example/kl4d/m4111.html";
	    }
	    else if(type.equalsIgnoreCase("TOTO"))
	    {
	    	mainBG.setBackgroundColor(Color.parseColor("#fc988d"));
	    	brandTypeView.setTextColor(Color.RED);
			brandTypeView.setText("SPORTSTOTO");
			dataUrl = "http://sampleco.example/kl4d/t1209.html";
	    }
	    else if(type.equalsIgnoreCase("DAMACAI"))
	    {
	    	mainBG.setBackgroundColor(Color.parseColor("#cdf0fc"));
	    	brandTypeView.setTextColor(Color.RED);
			brandTypeView.setText("DAMACAI");
			dataUrl = "http://sampleco.example/kl4d/p3245.html";
	    }
	    
	    updateButton.setOnClickListener( new ImageButton.OnClickListener() 
	    {
	    	@Override
	    	public void onClick(View arg0) 
	    	{
	    		KL4DResultActivity.this.updateUI();
	    	}
	    });
	    
	    smsButton.setOnClickListener( new ImageButton.OnClickListener() 
	    {
	    	@Override
	    	public void onClick(View arg0) 
	    	{
	    	       // setType below clears this data URI, so the intent opens the messaging app by
	    	       // MIME type with the "sms_body" text prefilled.
	    	       Uri smsUri = Uri.parse("tel:");
	    	       Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
	    	       intent.putExtra("sms_body", KL4DResultActivity.this.constructSMS());
	    	       intent.setType("vnd.android-dir/mms-sms");
	    	       KL4DResultActivity.this.startActivity(intent);
	    	}
	    });
	    
	    backButton.setOnClickListener( new ImageButton.OnClickListener() 
	    {
	    	@Override
	    	public void onClick(View arg0) 
	    	{
	    		KL4DResultActivity.this.finish();
	    	}
	    });
	    
	    // Fetches once when the screen opens; the update button repeats the same call.
	    this.updateUI();
    }
	
	public void updateUI()
	{
		try
		{
			// A new ad request is made on every update, including each tap of the update button.
			AdView adView = (AdView) this.findViewById(R.id.ad);
			adView.loadAd(new AdRequest());
			// Indeterminate and not cancelable, so the screen stays blocked until the worker
			// thread dismisses it.
			final ProgressDialog pd = ProgressDialog.show(this, "Update Result", "Updating result. Please wait...", true, false);
		    Thread sendnet = new Thread(new Runnable() {
			  
			  // The Runnable is built on the UI thread inside updateUI, so this no-argument
			  // Handler binds to the main looper and handleMessage runs where views may be
			  // changed.
			  private Handler handler = new Handler() {
		            public void handleMessage(Message msg) {
		            	// The not-ready dialog covers a reply shorter than 24 lines and any
		            	// exception after the stream opened, since neither case sets
		            	// networkFailure.
		            	if(!updateSuccess)
		            	{
		            		if(networkFailure)
		            		{
		            			AlertDialog.Builder dialogResult = new AlertDialog.Builder(KL4DResultActivity.this);
		            			dialogResult.setTitle("Failed");
		            			dialogResult.setIcon(R.drawable.ic_launcher);
		            			dialogResult.setMessage("Update result failed, please try again later. Please make sure your internet connection is enabled");
		            			dialogResult.setNeutralButton("Close", new DialogInterface.OnClickListener() 
		            			{
		            				@Override
		            				public void onClick(DialogInterface dialogResult, int id) 
		            				{
		            				dialogResult.dismiss();
		            				}
		            			});
		            			dialogResult.show();
		            		}
		            		else
		            		{
		            			AlertDialog.Builder dialogResult = new AlertDialog.Builder(KL4DResultActivity.this);
		            			dialogResult.setTitle("Result not ready");
		            			dialogResult.setIcon(R.drawable.ic_launcher);
		            			dialogResult.setMessage("Latest result is not ready, please try again later.");
		            			dialogResult.setNeutralButton("Close", new DialogInterface.OnClickListener() 
		            			{
		            				@Override
		            				public void onClick(DialogInterface dialogResult, int id) 
		            				{
		            				dialogResult.dismiss();
		            				}
		            			});
		            			dialogResult.show();
		            		}
		            	}
		            	else if(updateSuccess)
		            	{
		            		// Each field is applied only when non-null. After one successful fetch
		            		// all of them are set, so a repeat update overwrites them together.
		            		if(dateStr != null)
		            			drawDateView.setText(dateStr);
		            		if(firstPrize != null)
		            			firstPrizeView.setText(firstPrize);
		            		if(secondPrize != null)
		            			secondPrizeView.setText(secondPrize);
		            		if(thirdPrize != null)
		            			thirdPrizeView.setText(thirdPrize);
		            		if(specialList != null)
		            		{
		            			for(int i=0; i<specialList.size(); i++)
		            			{
		            				// Keeps a list longer than ten entries from indexing past the
		            				// view array.
		            				if(i < specialView.length)
		            					specialView[i].setText(""+specialList.get(i));
		            			}
		            		}
		            		if(consolationList != null)
		            		{
		            			for(int i=0; i<consolationList.size(); i++)
		            			{
		            				if(i < consolationView.length)
		            					consolationView[i].setText(""+consolationList.get(i));
		            			}
		            		}
		            	}
		            }
			  };        
			 
			  @Override
			  public void run() 
			  {
			    	// Runs the blocking download on this thread. The message is sent only after it
			    	// returns, so the Handler sees the final flags.
			    	KL4DResultActivity.this.updateResult();
			    	  
	     			pd.dismiss();
	     			
	     			// The message carries no data; the Handler reads the activity fields instead.
	     			handler.sendEmptyMessage(0);
			  }
		    });
		    sendnet.start();
			
		}
		catch(Exception e){}
	}
	
	public void updateResult()
	{
		this.updateSuccess = false;
		try
		{
		// An unknown type leaves dataUrl null, so this throws into the outer catch. updateSuccess
		// stays false and networkFailure is unchanged, which normally shows the not-ready dialog.
		URL resultUrl = new URL(dataUrl);
		BufferedReader in = null;
		try
		{
			resultUrl.openConnection();
			in = new BufferedReader(new InputStreamReader(resultUrl.openStream()));
		}
		catch(Exception e)
		{
			// This returns without changing any stored results.
			networkFailure = true;
			return;
		}
		// Reached only after the stream opened, clearing a failure flag left by an earlier
		// attempt.
		networkFailure = false;
		
		String inputLine = null;
		StringBuffer fullContentBuff = new StringBuffer();
		int counter = 0;
		try
		{
		while ((inputLine = in.readLine()) != null)
		{
			// readLine strips any \n, \r or \r\n terminator, so re-adding \n gives the split below
			// one uniform separator.
			fullContentBuff.append(inputLine+"\n");
			counter++;
		}
		}
		finally
		{
			// Closes the stream even when readLine throws. The exception then reaches the outer
			// catch with networkFailure already false.
			in.close();
		}
		
		// Expected layout: date, 1st, 2nd, 3rd, 10 special and 10 consolation numbers, one per line
		String fullContent = fullContentBuff.toString();
    	String[] tempArray = fullContent.split("\n",-1); 
    	System.out.println("fullContent = "+fullContent);
		System.out.println("tempArray lenth = "+tempArray.length);
		// With the split above, 24 or more lines pass this check. Fewer lines leave the stored
		// results unchanged.
		if(tempArray.length >= 25)
		{
		    this.dateStr = tempArray[0];
			this.firstPrize = tempArray[1];
		    this.secondPrize = tempArray[2];
		    this.thirdPrize = tempArray[3];
		    
		    // Cleared before refilling so the list holds only this draw's entries instead of
		    // growing across updates. Indexes 4 to 13 go here, 14 to 23 go to consolation, and any
		    // later lines are ignored.
		    specialList.clear();
		    specialList.add(tempArray[4]);
		    specialList.add(tempArray[5]);
		    specialList.add(tempArray[6]);
		    specialList.add(tempArray[7]);
		    specialList.add(tempArray[8]);
		    specialList.add(tempArray[9]);
		    specialList.add(tempArray[10]);
		    specialList.add(tempArray[11]);
		    specialList.add(tempArray[12]);
		    specialList.add(tempArray[13]);
		    
		    consolationList.clear();
		    consolationList.add(tempArray[14]);
		    consolationList.add(tempArray[15]);
		    consolationList.add(tempArray[16]);
		    consolationList.add(tempArray[17]);
		    consolationList.add(tempArray[18]);
		    consolationList.add(tempArray[19]);
		    consolationList.add(tempArray[20]);
		    consolationList.add(tempArray[21]);
		    consolationList.add(tempArray[22]);
		    consolationList.add(tempArray[23]);
		    
		    this.updateSuccess = true;
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.updateSuccess = false;
		}
	}
	
	/**
	 * Builds a single-line share text such as "MAGNUM: <date> 1st: <n> 2nd: <n> 3rd: <n> S: ... C:
	 * ...". It returns an empty string unless the latest fetch has succeeded.
	 */
	public String constructSMS()
	{
		StringBuffer sms = new StringBuffer();
		if(this.updateSuccess)
		{
			// type is the raw extra, such as "TOTO", not the on-screen label, which for that key
			// is "SPORTSTOTO".
			sms.append(type+": ");
			if(this.dateStr != null)
				sms.append(this.dateStr+" ");
			if(this.firstPrize != null)
				sms.append("1st: "+this.firstPrize+" ");
			if(this.secondPrize != null)
				sms.append("2nd: "+this.secondPrize+" ");
			// Only the third prize is trimmed; the other values are appended as read.
			if(this.thirdPrize != null)
				sms.append("3rd: "+this.thirdPrize.trim()+" ");
			if(this.specialList != null)
			{
				// Each entry is followed by a space, so the finished text ends with a trailing
				// space.
				sms.append("S: ");
    			for(int i=0; i<specialList.size(); i++)
    			{
    				sms.append(specialList.get(i)+" ");
    			}
			}
			if(this.consolationList != null)
			{
				sms.append("C: ");
    			for(int i=0; i<consolationList.size(); i++)
    			{
    				sms.append(consolationList.get(i)+" ");
    			}
			}
		}
		return sms.toString();
	}

	
}
