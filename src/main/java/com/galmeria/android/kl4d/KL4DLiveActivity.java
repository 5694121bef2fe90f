/*
 * Shows the home screen, registers the device for push messages, and routes button taps. onCreate
 * first asks the GCM library for a stored registration id. With none it requests one; with one it
 * checks the preference "regid" and, while that still holds "0", reports the id to a push server
 * on a background thread, saving it once the server answers OK. Three buttons pass a key string to
 * open, which starts KL4DResultActivity with that key as the "type" extra, while the rest open
 * outside pages or store listings. An "alert" extra on the launching intent is shown in a dialog.
 */
package com.galmeria.android.kl4d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.util.Calendar;

public class KL4DLiveActivity extends Activity {

	public Calendar cal = null;
	public Calendar currentcal = null;
	public ImageButton magnumButton = null;
	public ImageButton totoButton = null;
	public ImageButton pmpButton = null;
	public ImageButton likeButton = null;
	public ImageButton phewtickButton = null;
	public ImageButton sexyButton = null;
	public ImageButton towerButton = null;
	public ImageButton aesButton = null;
	public ImageButton instabButton = null;
	
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private SharedPreferences mPrefs;
	
   @Override
    public void onCreate( Bundle savedInstanceState ) 
   {
	   // Must come before setContentView, because Android throws if a window feature is requested
	   // after content has been added.
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
	   super.onCreate( savedInstanceState );
	    setContentView( R.layout.main );
	    
	    
		    // Private preferences file "KL4D"; its "regid" key holds the id the push server last
		    // accepted, and a missing key reads as "0".
		    mPrefs = getSharedPreferences("KL4D",MODE_PRIVATE);
		    // Any failure in this block, such as checkDevice throwing on a device without GCM
		    // support, is caught below, so the buttons are still wired up.
		    try
		    {
		    	GCMRegistrar.checkDevice(this);
		    	
			    // The GCM library returns an empty string when no id is stored, which selects the
			    // register branch.
			    final String regId = GCMRegistrar.getRegistrationId(this);
			    if (regId.equals("")) 
			    {
			      // Registration completes asynchronously, and nothing in this branch reports the
			      // id. A later start that finds the id while "regid" is still "0" takes the other
			      // branch and sends it.
			      GCMRegistrar.register(this, SENDER_ID);
			      System.out.println("KAI Register now..");
			    } 
			    else 
			    {
				      System.out.println("KAI Register b4");
					  System.out.println("KEY IN MEMORY = "+mPrefs.getString("regid","0"));
					  // Registered with GCM but the id has not been stored on the push server yet
					  if("0".equalsIgnoreCase(mPrefs.getString("regid","0")))
				      {
				    	  System.out.println("Register but not yet saved");
				    	  // The HTTP call runs on its own thread because Android does not allow
				    	  // network access on the main thread.
				    	  Thread sendnet = new Thread(new Runnable() {
				    			  
				    			  private Handler handler = new Handler() {
				    		            public void handleMessage(Message msg) {                
				    		            }
				    			  };        
				    			  
				    			  @Override
				    			  public void run() {
				    		        	try
				    		        	{
				    		        		// regId is captured from onCreate by this anonymous
				    		        		// Runnable, which is why it is declared final.
				    		        		String registerURL = "http://www.sampleco.example:8080/iospush/android?cmd=login&app=kl4d&regkey="+regId;
				    		        		String respCode = Utils.httpCall(registerURL);	
				    		        		// Only an "OK" reply, in any letter case, stores the
				    		        		// id. Any other reply or an exception leaves "regid"
				    		        		// at "0", so the next start tries again.
				    		        		if("OK".equalsIgnoreCase(respCode))
							        	    {
				    		        			System.out.println("REG ID SAVED : "+regId);
				    		        			// This local shadows the field but opens the same
				    		        			// "KL4D" file.
				    		        			SharedPreferences mPrefs = getSharedPreferences("KL4D",MODE_PRIVATE);
				    		        		    SharedPreferences.Editor editor = mPrefs.edit();
				    		        		    editor.putString("regid",regId);
				    		        		    // commit writes before returning; that is done here
				    		        		    // on the background thread rather than the UI
				    		        		    // thread.
				    		        		    editor.commit();
							        	    }
				    		        	}
				    		        	catch(Exception ex)
				    		        	{
				    		        		ex.printStackTrace();
				    		        	}
				    			  }
				    	  });
				    		 sendnet.start();
				      }
				      
			    }
		    }
		    catch(Exception e)
		    {
		    	e.printStackTrace();
		    	System.out.println("ERROR : "+e.getMessage());
		    }
		    
	    
	    magnumButton = (ImageButton)findViewById(R.id.magnumButton);
	    totoButton = (ImageButton)findViewById(R.id.totoButton);
	    pmpButton = (ImageButton)findViewById(R.id.pmpButton);
	    likeButton = (ImageButton)findViewById(R.id.likeButton);
	    aesButton = (ImageButton) findViewById(R.id.aesButton);
	    phewtickButton = (ImageButton)findViewById(R.id.phewtickButton);
	    instabButton = (ImageButton)findViewById(R.id.instabButton);
	    
	    // The three result buttons pass keys that KL4DResultActivity matches case-insensitively to
	    // pick its colors, label and data page; the pmp button sends "DAMACAI".
	    magnumButton.setOnClickListener( new ImageButton.OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
    		{
            	KL4DLiveActivity.this.open("MAGNUM");
    		}
		});
	    
	    totoButton.setOnClickListener( new ImageButton.OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
    		{
            	KL4DLiveActivity.this.open("TOTO");
    		}
		});
	    
	    pmpButton.setOnClickListener( new ImageButton.OnClickListener() 
		{
            @Override
            public void onClick(View arg0) 
    		{
            	KL4DLiveActivity.this.open("DAMACAI");
    		}
		});
	    
	    likeButton.setOnClickListener( new ImageButton.OnClickListener() 
		{
            @Override
            @SuppressWarnings("deprecation")
			public void onClick(View arg0) 
    		{
            	Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/sampleco") ); 
            	KL4DLiveActivity.this.startActivity(myIntent);
            	
    		}
		});
	    
	    aesButton.setOnClickListener( new ImageButton.OnClickListener() 
		{
            @Override
            @SuppressWarnings("deprecation")
			public void onClick(View arg0) 
    		{
            	// market: links are handled by whatever store app is installed.
            	Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sampleco.android.aesmata") ); 
            	KL4DLiveActivity.this.startActivity(myIntent);
            	
    		}
		});
	    
	    phewtickButton.setOnClickListener( new ImageButton.OnClickListener() 
		{
            @Override
            @SuppressWarnings("deprecation")
			public void onClick(View arg0) 
    		{
            	Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sampleco.android.ptlocater") ); 
            	KL4DLiveActivity.this.startActivity(myIntent);
            	
    		}
		});
	    
	    
	    instabButton.setOnClickListener( new ImageButton.OnClickListener() 
		{
            @Override
            @SuppressWarnings("deprecation")
			public void onClick(View arg0) 
    		{
            	Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sampleco.instab") ); 
            	KL4DLiveActivity.this.startActivity(myIntent);
            	
    		}
		});
		
	    cal = Calendar.getInstance();
	    currentcal = Calendar.getInstance();
	    
	    cal.set(2013,1,1);
	    
	    currentcal.set(currentcal.get(Calendar.YEAR) , currentcal.get(Calendar.MONTH) , currentcal.get(Calendar.DAY_OF_MONTH));
	    
	    // Only an intent carrying an "alert" extra gets this dialog, with the extra's text as its
	    // message.
	    if(this.getIntent().getStringExtra("alert") != null)
   		{
	   		AlertDialog.Builder dialogResult = new AlertDialog.Builder(this);
			dialogResult.setTitle("KL 4D Live");
			dialogResult.setIcon(R.drawable.ic_launcher);
			dialogResult.setMessage(this.getIntent().getStringExtra("alert"));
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
   
   /**
    * type is forwarded unchanged as the "type" extra, so the result screen depends on it being one
    * of its three known keys.
    */
   public void open(String type)
   {
	   if(this.isExpired())
	   {
		   AlertDialog.Builder dialogResult = new AlertDialog.Builder(KL4DLiveActivity.this);
		   dialogResult.setIcon(R.drawable.ic_launcher);
		   dialogResult.setTitle("Expired..");
		   dialogResult.setMessage("Please download/update the latest version from Android Market to continue using this application. \nIf you like this application, please give us high rating in Market. Thanks");
		   // Update tries to open the store listing and falls back to a toast if that throws. It
		   // then dismisses the dialog and finishes this activity either way.
		   dialogResult.setPositiveButton("Update", new DialogInterface.OnClickListener()
		   		{
		   			public void onClick(DialogInterface dialogResult, int id)
		   			{
		   				try
		   				{
			   				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galmeria.android.kl4d") ); 
			   				KL4DLiveActivity.this.startActivity(myIntent);
		   				}
		   				catch(Exception e)
		   				{
		   					Toast toast = Toast.makeText(KL4DLiveActivity.this, "Please search for 'KL 4D Live' in Google Play and click upgrade.", Toast.LENGTH_LONG);
						    toast.show();
		   				}
		   				dialogResult.dismiss();
		   				KL4DLiveActivity.this.finish();
		   			}
		   		});
		   
		   dialogResult.setNegativeButton("Close", new DialogInterface.OnClickListener()
   			{
   				public void onClick(DialogInterface dialogResult, int id)
   				{
   					dialogResult.dismiss();
   				}
   			});
		   
		   dialogResult.show();
	   }
	   else
	   {
		   Intent intent = new Intent(KL4DLiveActivity.this, KL4DResultActivity.class);
		   intent.putExtra("type", type);
		   KL4DLiveActivity.this.startActivity(intent);
	   }
   }
   
   /**
    * Returns a constant false, so open always takes its else branch.
    */
   public boolean isExpired()
   {
	   return false;
   }
}
