/*
 * Runs the app's start screen: buttons and image tiles open other screens, a store page or an
 * image picker, while a rating dialog and full-screen ads appear on a schedule. When a network is
 * connected, onCreate requests a JSON list of promoted apps. It keeps the entries whose slot id
 * matches and that are neither this app nor already installed, and stores them in three static
 * parallel lists. Those lists then drive both a grid built from AdAdapter and AdViewHolder and a
 * single banner picked at random. The launch counter in Preferencemanager and the AppState flags
 * decide when the rating dialog appears, and the static handler lets other code close this screen
 * with message 111.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mynamerigntonemaker.gfnameringtonemaker.mynamesongmaker.daltavia.R;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Logger;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Preferencemanager;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Setting;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreen1 
extends Activity implements OnClickListener{
	
    /**
     * Set when the gallery tile starts a pick and cleared by every result that reaches
     * onActivityResult.
     */
    private boolean pickingImage=false;

    /**
     * Assigned in onCreate before any request is built; adsUrl is the one sent from this screen.
     */
    private String categoryUrl,productUrl, adsUrl, playStoreUrl;
    /**
     * Prefix joined to each kept entry's image field to form the address used by the grid tiles
     * and the banner.
     */
    String imageBaseUrl;
	/**
	 * These three lists must stay the same length and in the same order. The adapter, the banner
	 * and the click handlers all read one position from each of them. They are static, so they
	 * outlive this activity, and every ads response that parses replaces their entries.
	 */
	public static ArrayList<String> appNames = new ArrayList<String>();
	public static ArrayList<String> appUrls = new ArrayList<String>();
	public static ArrayList<String>  appImageUrls = new ArrayList<String>();	

	
	ImageView cameraImage, galleryImage;
	 Button startButton, moreButton,rateUsButton, settingButton,workButton;
     
     /**
      * Span count for the grid layout, so promoted apps are laid out three per row.
      */
     int adColumns = 3;
     /**
      * Only ads entries whose sloatid equals this value are kept.
      */
     int adSlotId = 21;
     boolean adsLoaded = false;
     
     /**
      * Static so code outside this activity can post to it; each onCreate replaces it with a
      * handler bound to the newest instance.
      */
     public static Handler handler;
     
     AppState appState = AppState.getInstance();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homescreen1);
         getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
 				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
	    categoryUrl ="http://www.adminhost.example/Adminpanel/CategoryJson.php?category";
        productUrl ="http://www.adminhost.example/Adminpanel/CategoryJson.php?product&id=";
         imageBaseUrl = "http://www.adminhost.example/Adminpanel/image/";
          adsUrl = "http://www.adminhost.example/Adminpanel/CategoryJson.php?adz";
        	playStoreUrl = "https://play.google.com/store/apps/details?id=";

        cameraImage =(ImageView)findViewById(R.id.ivCamera);
		galleryImage =(ImageView)findViewById(R.id.ivGallery);
		
		startButton =(Button) findViewById(R.id.start);
		 moreButton =(Button) findViewById(R.id.More);
		 rateUsButton =(Button) findViewById(R.id.Rateus);
		 settingButton =(Button) findViewById(R.id.Setting);
		 workButton =(Button) findViewById(R.id.Work);

		 startButton.setOnClickListener(this);
		 moreButton.setOnClickListener(this);
		 rateUsButton.setOnClickListener(this);
		 settingButton.setOnClickListener(this);
		 workButton.setOnClickListener(this);
 	// Clears the rate flag, so the onResume that follows creation does not reopen the rating
 	// dialog from an old value.
 	AppState.rateVariable = 0;
        LinearLayout appAdFrame = (LinearLayout)findViewById(R.id.myappadframe) ;
        Button appAdButton = null;
        // A missing button leaves appAdButton null; the next two blocks then throw, print the
        // trace and let the screen open anyway.
        try{
         
         appAdButton = (Button)findViewById(R.id.button3);
        
        }catch(Exception e){
        e.printStackTrace();
         }
           
         // The promotion frame is hidden once the promoted package is present on the device.
         if(isPackageInstalled("com.example.musiceditor.mp3editor.songcutter")){
             appAdFrame.setVisibility(View.GONE);
         }
        
         try{
            // Pulses the button between 95% and 110% of its size around its center: each 500 ms
            // pass runs forward, the next runs back, without end.
            ScaleAnimation growAnimation = new ScaleAnimation(0.95f, 1.1f, 0.95f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            growAnimation.setDuration(500);
            growAnimation.setFillAfter(true);
            growAnimation.setRepeatMode(Animation.REVERSE);
            growAnimation.setRepeatCount(Animation.INFINITE);
            appAdButton.startAnimation(growAnimation);
         }catch(Exception e){
             e.printStackTrace();
         }
         
         try{
          
            appAdButton.setOnClickListener(new View.OnClickListener() {
               
                @Override
                public void onClick(View v) {
                   
                    gotos(v);
                }
            });
         }catch(Exception e){
             e.printStackTrace();
         }

        // The counter is raised before it is read, so the very first launch sees 1 and gets no
        // dialog.
        Preferencemanager.setOpenCount(Preferencemanager.getOpenCount()+1);
       
        int openCount = Preferencemanager.getOpenCount();
        // Counts 2 to 7 show the dialog on every launch; a count of 8, or of 20 and above, shows
        // nothing here.
        if(openCount >1 && openCount <8){
        	
            Dialog ratingDialog = createRatingDialog();
            ratingDialog.show();
        }else if(openCount>8 && openCount<20){

            // Between 9 and 19 only counts leaving remainder 1 when divided by 3 qualify, that is
            // 10, 13, 16 and 19.
            if(openCount%3==1){

                Dialog ratingDialog = createRatingDialog();
                ratingDialog.show();
            }
        }
        
        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored before the ad grid is built, because AdViewHolder and onBindViewHolder size their
        // views from screenWidth.
        AppState.screenWidth = metrics.widthPixels;
        AppState.screenHeight = metrics.heightPixels;
        
    	handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// 111 asks this screen to close
				if(msg.what == 111)
				{	
					Logger.log("CLOSE....get inihaldler");

					finish();
					
				}
				// Returning false lets the Handler's own handleMessage run after this callback as
				// well.
				return false;
			}
		});
        // ads code
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  		
  		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
  		// getActiveNetworkInfo returns null when there is no network, so the ads request is sent
  		// only when one is connected.
  		boolean isConnected = activeNetwork != null &&
  		                      activeNetwork.isConnected();
  		
  		if(isConnected){
           
		  			StringRequest adsRequest =new StringRequest(adsUrl,
				    		 new Response.Listener<String>() {
						       @Override
						       public void onResponse(String response) {
						     	Logger.log("JSON = "+response);
						   try {							 							   
							     	 JSONArray jsnArray = new JSONArray(response);
							     	 // The old entries are cleared only after the body parses as
							     	 // an array; a response that is not an array leaves the
							     	 // previous lists in place.
							     	 appNames.clear();
							     	 appUrls.clear();
							     	 appImageUrls.clear();
							     	
							     	for (int i = 0; i <jsnArray.length(); i++) {
	                                 JSONObject jsonobject = jsnArray.getJSONObject(i);								    		  
								  
								     	Logger.log("JSON...i = "+i+" jsonobject  = "+jsonobject.toString());
								     
	                                 // Skips this app's own entry, entries for other slots and
	                                 // apps already installed. A missing field throws
	                                 // JSONException, which ends the loop and skips the grid and
	                                 // the banner, leaving the lists holding whatever entries were
	                                 // added so far.
	                                 if (!jsonobject.getString("url").equals(getPackageName()) && 
	                                		 jsonobject.getInt("sloatid") == adSlotId && 
	                                		 !isPackageInstalled(jsonobject.getString("url"))) {
	                                     
	                                    // The image is read before any list grows, so an entry
	                                    // without one adds nothing.
	                                    String image = jsonobject.getString("image");
	                                    appNames.add(jsonobject.getString("name"));
	 								    appImageUrls.add(imageBaseUrl + image); 
                                       appUrls.add(jsonobject.getString("url"));
	                                 }
								     	
								   }
							     //set ads
							     	 GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeScreen1.this, adColumns);
							      	
									    RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyler_grid_ads);
									    recyclerView.setHasFixedSize(true);
									    recyclerView.setLayoutManager(gridLayoutManager);
									   
									    // The adapter keeps the static image list itself, so its
									    // item count is the number of kept entries.
									    RecyclerView.Adapter adapter = new AdAdapter(HomeScreen1.this, appImageUrls);
									    recyclerView.setAdapter(adapter);
									
							     	
							     	// set the banner feature
							     	
							     	try{
									  			int n = appNames.size();
													    		Random rand = new Random();
													    		
													    		// With no kept entries, nextInt(0) throws
													    		// IllegalArgumentException; the catch below absorbs
													    		// it, and the banner views keep the visibility their
													    		// layout gave them.
													    		final int nextInt = rand.nextInt(n);
													    		Logger.log("come or not....."+appNames.get(nextInt));
													    		Logger.log("come or not,,iiii....."+appImageUrls.get(nextInt));
											       	
												       	ImageView img = (ImageView)findViewById(R.id.appiconad);
												       	LinearLayout outer =  (LinearLayout)findViewById(R.id.outer);
												       	outer.setVisibility(View.VISIBLE);
												       	TextView adname = (TextView)findViewById(R.id.appname);
												       	adname.setVisibility(View.VISIBLE);
												       	
												       	TextView adinfo = (TextView)findViewById(R.id.adinfo);
												       	adinfo.setVisibility(View.VISIBLE);
												       	
												       	// A null callback means the outcome of the banner
												       	// image load is not observed.
												       	Picasso.with(HomeScreen1.this).load(appImageUrls.get(nextInt)).into(img, null);
												       	adname.setText(appNames.get(nextInt));
												       	img.setOnClickListener(new OnClickListener() {
													 		 	    @Override
													 		 	    public void onClick(View v) {
													 		 	    	
													 		 				// nextInt is final and captured, so the click opens
													 		 				// the entry chosen when the banner was set, read
													 		 				// from the lists as they stand at click time.
													 		 				Uri marketUri = Uri.parse("market://details?id=" + appUrls.get(nextInt));
													 		 				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
													 		 				// NO_HISTORY keeps the store screen off the back
													 		 				// stack, and NEW_DOCUMENT with MULTIPLE_TASK opens
													 		 				// it in a task of its own.
													 		 				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
													 		 						  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
													 		 						  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
												 						    try {
												 						        startActivity(marketIntent);
												 						    } catch (ActivityNotFoundException e) {
												 						        // When no app handles market links, the same package
												 						        // opens as a web page.
												 						        startActivity(new Intent(Intent.ACTION_VIEW,
												 						              Uri.parse("http://play.google.com/store/apps/details?id=" + appUrls.get(nextInt))));
												 						    }
													 		 	    }
													 		 	}); 
							     	}catch(Exception e){
							     		e.printStackTrace();
							     	}
                                
						   
								   } catch (JSONException e) {
									 e.printStackTrace();
								 } 
								 							 
						
							 }
						   }, new Response.ErrorListener() {
						       @Override
						       public void onErrorResponse(VolleyError error) {
						         // request errors are ignored
						       }
						       });
					  // Each creation of this screen builds a new request queue; failed requests
					  // reach the empty error listener above.
					  Volley.newRequestQueue(HomeScreen1.this).add(adsRequest);
  			
  			
  		}
         cameraImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both tiles launch the same picker with request code 2, and only the gallery tile
				// sets pickingImage.
				Intent picture = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(picture,2);
			}
		});
         
         galleryImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pickingImage=true;
				Intent picture = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(picture,2);
			}
		});
         
         findViewById(R.id.ivwork).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent picture = new Intent(HomeScreen1.this, MyWork.class);
				startActivity(picture);
			}
		});
		
         findViewById(R.id.ivRateUs).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openStore();
			}
		});
         
         findViewById(R.id.ivShare).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// sharing does nothing
			}
		});

         findViewById(R.id.frmsetting).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent setting = new Intent(HomeScreen1.this, Setting.class);
				startActivity(setting);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both pickers use request code 2. Null data is handled the same way as a cancel and shows
		// the toast.
		if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
			 
				try {
					pickingImage=false;
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					// The path is read from the DATA column of the first row; a null cursor or an
					// empty result throws, and the catch below absorbs it.
					Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					BitmapFactory.decodeFile(picturePath);

				} catch (Exception e) {
					e.printStackTrace();
				}
			
		} else {
			pickingImage=false;
			Toast.makeText(this, "You have not selected any Image", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity against the fields set in onCreate; moreButton has no
		// action.
		if (v == rateUsButton) {

            openStore();
   
             
            
            
		}else if (v == moreButton) {
             
		      
        }else if (v == settingButton) {
        	Intent intent = new Intent(HomeScreen1 .this,Setting.class);
			startActivity(intent);
        	
        }else if (v == startButton) {
        	
            
            Intent intent = new Intent(HomeScreen1 .this,Activity_XrayList.class);
			startActivity(intent);
        	
        	
        }else if(v==workButton)
		{
			Intent intent = new Intent(HomeScreen1 .this,MyWork.class);
			startActivity(intent);
			
		}
	}
	
	/**
	 * Builds, but does not show, a centered, title-less rating dialog that spans the screen width
	 * over a transparent window background; callers call show() themselves. It also resets
	 * rateVariable to 0.
	 */
	private Dialog createRatingDialog() {
		AppState.rateVariable=0;
		 Dialog dialog=null;
		
		
		try{
            dialog= new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();  
              
             wmlp.gravity = Gravity.CENTER;  
            dialog.getWindow().setAttributes(wmlp);  
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   

            dialog.getWindow().setGravity(Gravity.CENTER);
            // Touching outside the dialog or pressing back cancels it.
            dialog.setCanceledOnTouchOutside(true);

            try{
    		
    		dialog.setContentView(R.layout.popup_rate);
    		}catch( Exception e){
    			e.printStackTrace();
    		}
    		dialog.setCancelable(true);
    		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
         
        }catch(Exception e){
            e.printStackTrace();
        }
		
        RatingBar  ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP); // for filled stars
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP); // for half filled stars
        // Layer 0 is the unfilled track and is tinted with the not-selected color; all three
        // layers use SRC_ATOP so the tint keeps each star's shape.
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);
        
        
        final Button confirmButton = (Button) dialog.findViewById(R.id.button);
      
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Any rating change, whatever its value, reveals the button and sets its text.
				confirmButton.setVisibility(View.VISIBLE);
				confirmButton.setText("Show your love on Playstore");
				
			}
		});
        

        // A final copy lets the click listener below cancel the dialog.
        final Dialog shownDialog = dialog;
    		
    	
    	confirmButton.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    			// The store opens first, then the dialog is cancelled.
    			openStore();
    			shownDialog.cancel();
    				
    		}
    	});
        return dialog;
	}
	 /**
	  * Opens this app's own store listing, falling back to the https web page when no app handles
	  * market links.
	  */
	 protected final void openStore() {
			final String appPackageName = getPackageName(); 
	
	        try {
	        	
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
	        } catch (ActivityNotFoundException anfe) {
	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
	        }
		}
	

		@Override
		protected void onResume(){
			 super.onResume();
			 
			 int nomOftimeOpen = Preferencemanager.getOpenCount();
			 
			 
			 // Up to 20 launches, the dialog reopens only while rateVariable is 1; onCreate and
			 // createRatingDialog both set it to 0, so that value has to be set by other code
			 // between them.
			 if(nomOftimeOpen<=20)
			 {
			 if(AppState.rateVariable==1){
				 
				 Logger.log(">>RateUs..1....rateVariable = "+AppState.rateVariable+" nomOftimeOpen = "+nomOftimeOpen);
			 
			 final Dialog ratingDialog = createRatingDialog();
		     ratingDialog.show();
			 }else{
		
				 Logger.log(">>RateUs..2....rateVariable = "+AppState.rateVariable+" nomOftimeOpen = "+nomOftimeOpen);
		
			 }
			 }else{
				 Logger.log(">>RateUs..3....rateVariable = "+AppState.rateVariable+" nomOftimeOpen = "+nomOftimeOpen);
		 
			 }
			 if((AppState.adsEnabled==1)){
			 
				Random ran = new Random();
						    // nextInt(3) returns 0, 1 or 2, so when ads are enabled about one
						    // resume in three shows a StartApp ad.
						    if(1==ran.nextInt(3))
						     {
						         StartAppAd.showAd(this);
						     }
				}
			 
		 }
		
		
	    /**
	     * Click target for the pulsing promotion button; the clicked view is not used.
	     */
	    public void gotos(View view) {
	   
	    	
	    	 openPartnerApp();


	    }

	    /**
	     * Opens the promoted package's store page with the same flags and web fallback as the
	     * banner.
	     */
	    final void openPartnerApp()
	    {
	        final String appPackageName = "com.example.musiceditor.mp3editor.songcutter";
			 Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
			 Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			 marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
					  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		    try {
		        startActivity(marketIntent);
		    } catch (ActivityNotFoundException e) {
		        startActivity(new Intent(Intent.ACTION_VIEW,
		              Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		    }  	
	    }
	  
		@Override
		public void onBackPressed() {
			// Ends the activity at once instead of passing through the default back handling.
			finish();
		}
	    /**
	     * getPackageInfo throws NameNotFoundException for a package that is not installed, so
	     * reaching the next line means the package exists.
	     */
	    final boolean isPackageInstalled(String packagename) {
	      boolean installed = false;
	      PackageManager packageManager = getPackageManager();

	       try {
	           packageManager.getPackageInfo(packagename,  PackageManager.GET_ACTIVITIES );
	           installed = true;
	       } catch (PackageManager.NameNotFoundException e) {
	           installed = false;
	       }
	       return installed;
	    }
	    
	    /**
	     * Holds one grid tile and handles its click; as an inner class it reads the activity's
	     * static lists and starts activities through the activity.
	     */
	    public final class AdViewHolder extends RecyclerView.ViewHolder implements OnClickListener
		{	
	    	 final CircularProgressView progressView;
	    	ImageView adImage;
		 	CardView cardView;
		 	TextView adName;
		 	
	 	public AdViewHolder(View view) {
	 		super(view);
	 		 view.setOnClickListener(this);
	 		 
	 		 adImage = (ImageView)view.findViewById(R.id.android_gridview_image_ads);
	 		 adName = (TextView)view.findViewById(R.id.appname_gridview_ads);
	 		 progressView =  (CircularProgressView)view.findViewById(R.id.progress_view_ads);
	 		 cardView = (CardView)view.findViewById(R.id.card_view_ads_item);
	    	// The spinner keeps running until the image load succeeds and onBindViewHolder hides
	    	// it.
	    	progressView.startAnimation();
	    	
	    	// Card size follows the screen width: at 1080 px the card is 308 px wide and 322 px
	    	// tall. The params object is changed in place.
	    	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)cardView.getLayoutParams();
	    	params.width =(int) ((AppState.screenWidth /3.5));
	    	params.height =(int) ((AppState.screenWidth /3.35));
	 	}
         @Override
	        public void onClick(View view) {
                 
                 // The position indexes appUrls, which matches the tapped tile only while the
                 // three lists keep the same order.
                 int position = getAdapterPosition();
                 final String appPackageName = appUrls.get(position);
	        	 Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
				 Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				 marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			    try {
			        startActivity(marketIntent);
			    } catch (ActivityNotFoundException e) {
			        startActivity(new Intent(Intent.ACTION_VIEW,
			              Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
			    }
        
    }
		
		}
	    /**
	     * Binds the static lists to grid tiles: the item count comes from the list passed in,
	     * while names and images come from appNames and appImageUrls at the same index.
	     */
	    public final class AdAdapter extends RecyclerView.Adapter{
		    
	    ArrayList<String> urls = new ArrayList();
		    
		    private Context context;
		    
		   
		    		   public AdAdapter(Context context,ArrayList<String> url) {
		    	
		                 this.context = context;
		    		    this.urls = url;
	 
		    	}

		
			@Override
			public int getItemCount() {
				Logger.log("JSON....url lenth = "+urls.size());
				return urls.size();
			}
			
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
				// Inflating with a null parent means the inflater does not apply the layout's root
				// layout params.
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item_ads, null);
		                  RecyclerView.ViewHolder viewHolder = new AdViewHolder(view);
				return viewHolder;
			}
			
			@Override
			public void onBindViewHolder(final RecyclerView.ViewHolder vh, int i) {
				final AdViewHolder adHolder = (AdViewHolder) vh;
				
				 adHolder.adName.setText(appNames.get(i));
				 // Images are decoded to a square a fifth of the screen width wide, 216 px at 1080
				 // px, and center cropped; onlyScaleDown leaves smaller images at their own size.
				 int resizeWidth = AppState.screenWidth/5;
				 int resizeHeight = AppState.screenWidth/5;
				 Logger.log("JSON..URL....seting ....position = "+i+"::...url... = "+ appImageUrls.get(i));
				 try{			  
			  Picasso.with(context).load(appImageUrls.get(i)).resize(resizeWidth, resizeHeight).centerCrop().onlyScaleDown().noFade().into(adHolder.adImage, new Callback.EmptyCallback() {
	                         @Override
	                          public void onSuccess() {
	                           // The spinner stays visible when a load fails, since only onSuccess
	                           // hides it.
	                           adHolder.progressView.setVisibility(View.GONE);
	                        }
	
	                       
	                  });
			}catch( Exception e)
			{
				e.printStackTrace();
			}
		
		}
		 }
	    
	    
}
