/*
 * Shows a launcher screen whose four rows each start another installed app by package name, and
 * keeps a per-app open count in a private SQLite table shown beside each row. onCreate opens the
 * database, ensures the table exists, posts an ongoing notification, shows a banner ad, and wires
 * the click listeners. onResume then calls GetOpen, which refreshes the counters or inserts their
 * first row. Image taps hand a numeric code to the Open activity. Back goes to the home screen
 * instead of finishing.
 */
package com.vellevan.messaging;

import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	
	/**
	 * Tappable rows that launch the other apps, each paired with a TextView below that shows its
	 * count.
	 */
	LinearLayout fbo;
	LinearLayout messo;
	LinearLayout whato;
	LinearLayout instao;
	ImageView fbw;
	ImageView twitw;
	ImageView instaw;
	ImageView snapw;
	/**
	 * Opened in onCreate and closed in onDestroy; the click handlers and GetOpen share it.
	 */
	private SQLiteDatabase mydb;
	TextView ofb;
	TextView omes;
	TextView owhat;
	TextView oinsta;
	private AdView adView;
	  private AdRequest adRequest;
	  private String adIdPart1;
	  private String adIdPart2;
	  private String adIdPart3;
	  private String adIdPart4;
	  private String adIdPart5;
	  private String adIdPart6;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(
		          Color.parseColor("#0D63B0")));
		// Container in activity_main that receives the banner; the AdView must be added to it
		// before loadAd so the banner has a place to draw.
		LinearLayout l=(LinearLayout)findViewById(R.id.admobs);
		  adIdPart1= "c";
			adIdPart2= "a";
			adIdPart3= "p";
			adIdPart4= "u";
			adIdPart5= "b";
			adIdPart6= "/";

		  String AdsBnr="c"+"a"+"-"+"a"+"p"+"p"+"-"+"p"+"u"+"b"+"-"+"0000000000000000"+"/"+"0000000000";;
		    adView = new AdView(this);
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(AdsBnr);
	        adRequest = new AdRequest.Builder().build();
	        l.addView(adView);
	        adView.loadAd(adRequest);
	        // The OPENS columns are declared varchar, but the counters start as the text '0'.
	        // SQLite converts that text when the UPDATEs add 1, so a count of '0' becomes 1, then
	        // 2.
	        mydb=openOrCreateDatabase("open",MODE_PRIVATE, null);
			mydb.execSQL("CREATE TABLE IF NOT EXISTS OPENS (id INTEGER PRIMARY KEY AUTOINCREMENT,OFB varchar,OMES varchar,OWHAT varchar,OINSTA varchar);");
			// Uses a fixed notification id, so each onCreate replaces the earlier notification
			// rather than stacking a new one.
			startNotification();	    
			fbo=(LinearLayout) findViewById(R.id.openfb);
			messo=(LinearLayout) findViewById(R.id.openm);
			whato=(LinearLayout) findViewById(R.id.openwat);
			instao=(LinearLayout) findViewById(R.id.openinsta);
			fbw=(ImageView) findViewById(R.id.fbw);
			twitw=(ImageView) findViewById(R.id.twitw);
			instaw=(ImageView) findViewById(R.id.instaw);
			snapw=(ImageView) findViewById(R.id.snapw);
			ofb=(TextView) findViewById(R.id.ofb);
			omes=(TextView) findViewById(R.id.omess);
			owhat=(TextView) findViewById(R.id.owhat);
			oinsta=(TextView) findViewById(R.id.oinsta);
			
			
			fbw.setOnClickListener(new View.OnClickListener(){
	  
				@Override
				public void onClick(View v) {
		        	 Intent i; 
					 i= new Intent(getBaseContext(), Open.class);		        	
					 // Open receives only this code string under the key "URL"; each image passes
					 // its own code ("1", "2", "9", "4").
					 i.putExtra("URL", "1");
					 startActivity(i);
		         }
			});
			twitw.setOnClickListener(new View.OnClickListener(){
		        	  
				@Override
				public void onClick(View v) {
					Intent i; 
					i= new Intent(getBaseContext(), Open.class);		        	
					i.putExtra("URL", "2");
					startActivity(i);
					
		 
		         }
			 });
			instaw.setOnClickListener(new View.OnClickListener(){
		        	  
				@Override
				public void onClick(View v) {
					Intent i; 
					i= new Intent(getBaseContext(), Open.class);		        	
					i.putExtra("URL", "9");
					startActivity(i);
					
		 
		         }
			 });
			snapw.setOnClickListener(new View.OnClickListener(){
		        	  
				@Override
				public void onClick(View v) {
					Intent i; 
					i= new Intent(getBaseContext(), Open.class);		        	
					i.putExtra("URL", "4");
					startActivity(i);
					
		 
		         }
			 }); 

			fbo.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	            public void onClick(View v) { 
	            	PackageManager manager = getPackageManager();
    	    		    Intent intent = manager.getLaunchIntentForPackage("com.facebook.katana");  
    	    		    // A null intent means the package has no launchable activity, such as when
    	    		    // it is not installed; then nothing starts and the count is unchanged.
    	    		    if (intent != null) { 
    	    		        startActivity(intent); 
    	    		        // No WHERE clause, so this adds 1 in every row. Only GetOpen inserts,
    	    		        // and only when the table is empty, so there is one row. The row
    	    		        // already exists here because onResume runs GetOpen before any click
    	    		        // can happen.
    	    		        mydb.execSQL("UPDATE OPENS SET OFB=1+(OFB) ");   
    	       				GetOpen(); 

    	    		    }
	            }
	        }); 
			messo.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	            public void onClick(View v) { 
	            	PackageManager manager = getPackageManager();
    	    		    Intent intent = manager.getLaunchIntentForPackage("com.facebook.orca");  
    	    		    if (intent != null) { 
    	    		        startActivity(intent); 
    	    		        mydb.execSQL("UPDATE OPENS SET OMES=1+(OMES) ");   
    	       				GetOpen();  
    	    		    }
	            }
	        }); 
			whato.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	            public void onClick(View v) { 
	            	PackageManager manager = getPackageManager();
    	    		    Intent intent = manager.getLaunchIntentForPackage("com.whatsapp");  
    	    		    if (intent != null) { 
    	    		        startActivity(intent); 
    	    		        mydb.execSQL("UPDATE OPENS SET OWHAT=1+(OWHAT) ");   
    	       				GetOpen();  
    	    		    }
	            }
	        }); 
			
			instao.setOnClickListener(new View.OnClickListener() {  
	            @Override  
	            public void onClick(View v) { 
	            	PackageManager manager = getPackageManager();
    	    		    Intent intent = manager.getLaunchIntentForPackage("com.instagram.android");  
    	    		    if (intent != null) { 
    	    		        startActivity(intent); 
    	    		        mydb.execSQL("UPDATE OPENS SET OINSTA=1+(OINSTA) ");   
    	       				GetOpen();  
    	    		    }
	            }
	        });
		 
	}
	
	
	/**
	 * Runs after onCreate and each time the screen returns from a launched app, so the counts
	 * shown pick up the increments.
	 */
	public void onResume() {  
	    super.onResume();
	    GetOpen(); 
	}

	@Override
	protected void onDestroy() {
		// Closed before super.onDestroy, after which no listener of this activity can run a query.
		mydb.close();
		super.onDestroy();
	}
	
	
	/**
	 * Reads at most one row into the four count views. On an empty table it inserts a row of zeros
	 * but leaves the views as they were; the zeros show on the next call.
	 */
	public void GetOpen(){ 
		Cursor c4 = mydb.rawQuery("SELECT * FROM OPENS LIMIT 1 ",null);
    	// With LIMIT 1 the loop body runs at most once.
    	if(c4.moveToFirst()){ 
    		do {
    			ofb.setText(c4.getString(c4.getColumnIndex("OFB")));
    			omes.setText(c4.getString(c4.getColumnIndex("OMES")));
    			owhat.setText(c4.getString(c4.getColumnIndex("OWHAT")));
    			oinsta.setText(c4.getString(c4.getColumnIndex("OINSTA"))); 
    		}while(c4.moveToNext());
    	}
    	else { 
    		mydb.execSQL("INSERT INTO OPENS (OFB,OMES,OWHAT,OINSTA) VALUES ('0','0','0','0') ");
    	}   
    	c4.close();
	} 
	
	
	/**
	 * Builds an ongoing notification, which the user cannot swipe away; tapping it opens Splash
	 * through a PendingIntent.
	 */
	private void startNotification() {
	NotificationCompat.Builder mBuilder =
	        new NotificationCompat.Builder(this)
	        .setSmallIcon(R.drawable.notif)
	        .setContentTitle("Start the Messenger")
	        .setContentText("Your all in one Messenger app").setOngoing(true);
	// Creates an explicit intent for an Activity in your app
	Intent resultIntent = new Intent(this, Splash.class);
	// FLAG_UPDATE_CURRENT makes a later call with the same request code 0 reuse the existing
	// PendingIntent and replace its extras.
	PendingIntent resultPendingIntent =
	    PendingIntent.getActivity(this, 0, resultIntent, 
	    	    PendingIntent.FLAG_UPDATE_CURRENT);
	mBuilder.setContentIntent(resultPendingIntent);
	// Sets an ID for the notification
	int mNotificationId = 1;
	// Gets an instance of the NotificationManager service
	NotificationManager mNotifyMgr = 
	        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	// Builds the notification and issues it.
	mNotifyMgr.notify(mNotificationId, mBuilder.build());
}

	/**
	 * Opens the home screen in a new task rather than calling super, so this activity stays in its
	 * task and is not destroyed by Back.
	 */
	@Override
	public void onBackPressed() {
	   Intent i = new Intent(Intent.ACTION_MAIN);
	   i.addCategory(Intent.CATEGORY_HOME);
	   i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   startActivity(i);
	}

	
}
