package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements View.OnClickListener{
    Button workButton, startButton, moreButton, rateButton, settingButton;
    Button	playButton;
    ImageView cameraView, galleryView;
    /**
     * Path of the audio file to play, taken from the launching intent's "title" extra; it stays
     * null when the intent has no extras.
     */
    String mp3Path;

    /**
     * Set when the gallery view starts a pick and cleared in onActivityResult whatever the
     * outcome; the camera view's pick never sets it.
     */
    private boolean pickingImage = false;
    private String categoryUrl = "http://www.catalog.example/Adminpanel/CategoryJson.php?category";
    private String productUrl = "http://www.catalog.example/Adminpanel/CategoryJson.php?product&id=";
    /**
     * Prefix joined to each ad entry's image file name to form the URL that Picasso loads.
     */
    String imageBaseUrl = "http://www.catalog.example/Adminpanel/image/";
    private String adsUrl = "http://www.catalog.example/Adminpanel/CategoryJson.php?adz";

    /**
     * columnCount sets the grid's span count; slotId is matched against each ad entry's "sloatid",
     * so only entries for slot 21 are kept.
     */
    int columnCount = 3, slotId = 21;
    boolean unusedFlag = false;
    
    /**
     * Reassigned on every onCreate, so it belongs to the most recently created instance; a message
     * whose what is 111 makes that instance finish. Being public and static, it can be reached
     * without a reference to the activity.
     */
    public static Handler handler;

    private String playStoreUrl="https://play.google.com/store/apps/details?id=";
    AppState appState = AppState.getInstance();

    /**
     * These three static lists are filled together, one entry each per accepted app, so the same
     * index names the same app in all of them. The grid, the banner and the click handlers all
     * rely on that alignment. Being static, they outlive this activity, and each ads response
     * replaces their entries.
     */
    public static ArrayList<String> imageUrls = new ArrayList<String>();
    public static ArrayList<String> titles = new ArrayList<String>();
    public static ArrayList<String> packageUrls = new ArrayList<String>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cameraView = (ImageView) findViewById(R.id.ivCamera);
        galleryView = (ImageView) findViewById(R.id.ivGallery);
        startButton = (Button) findViewById(R.id.start);
        moreButton = (Button) findViewById(R.id.More);
        rateButton = (Button) findViewById(R.id.Rateus);
        settingButton = (Button) findViewById(R.id.Setting);
        workButton = (Button) findViewById(R.id.Work);
        startButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        workButton.setOnClickListener(this);
        playButton = (Button)findViewById(R.id.Play);
        Button appAdButton = null;
        LinearLayout appadframe  = (LinearLayout) findViewById(R.id.myappadframe);
        
        // The lookup is wrapped so that a failure leaves appAdButton null; the animation and
        // listener blocks below are wrapped too, so a missing button only skips them.
        try{
        	appAdButton = (Button)findViewById(R.id.button3);
  		
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        // The promotional frame is hidden once the package it advertises is already installed.
        if(isPackageInstalled("com.universaldream.musiceditor.mp3editor.songcutter")){
        	appadframe.setVisibility(View.GONE);
        }
        try{
      	  // Scales between 95% and 110% about the view's centre for 500 ms and reverses on each
      	  // repeat forever, which makes the button pulse; setFillAfter keeps the last frame
      	  // applied.
      	  Animation mAnimation = new ScaleAnimation(
      	                    0.95f, 1.1f, 0.95f, 1.1f,
      	                    Animation.RELATIVE_TO_SELF, 0.5f, 
      	                    Animation.RELATIVE_TO_SELF, 0.5f);

			            	  mAnimation.setDuration(500);
			            	  mAnimation.setFillAfter(true);
			            	  mAnimation.setRepeatMode(Animation.REVERSE);
      	                  mAnimation.setRepeatCount(Animation.INFINITE);
      	                  
      	                  appAdButton.startAnimation(mAnimation);
      }catch(Exception e){
    	  e.printStackTrace();
      }
      try{
    	  appAdButton.setOnClickListener(new View.OnClickListener() {
    	    	  @Override
    	    	  public void onClick(View v) {


					  openMusicEditorPage();

					  }
    	  });
      }catch(Exception e){
    	  e.printStackTrace();
      }
      
        // The launch counter is bumped and then read back, so the first launch sees 1. Counts 2 to
        // 7 show the dialog on every launch. From 9 to 19 it shows only where count % 3 == 1, that
        // is 10, 13, 16 and 19. Count 8 and anything from 20 on show nothing here.
        AppState.rateVariable=0;
        Preferencemanager.setOpenCount(Preferencemanager.getOpenCount()+1);
        int nomOftimeOpen=Preferencemanager.getOpenCount();
        if(nomOftimeOpen>1 && nomOftimeOpen<8){
        	Dialog d= createRateDialog();
        	d.show();
        }else if(nomOftimeOpen>8 && nomOftimeOpen<20 && nomOftimeOpen%3==1){
        	Dialog d= createRateDialog();
        	d.show();
        }
        // AdHelper.instance is checked before its ad is asked isLoaded, so a missing helper skips
        // the ad instead of throwing.
        if(AdHelper.instance != null && AdHelper.instance.ad.isLoaded()){
			if(AdHelper.instance != null){
				AdHelper.instance.showAd();
			}
		}
        
        // The screen size goes into AppState here, before any ad request is queued. AdViewHolder
        // and AdAdapter size cards and thumbnails from AppState.screenWidth when the grid binds.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        AppState.screenWidth=displaymetrics.widthPixels;
        AppState.screenHeight=displaymetrics.heightPixels;
        
        
        handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// Returning false leaves the message unhandled by this callback, so the Handler's
				// own handleMessage still runs after it.
				if(msg.what==111){
					Logger.log("CLOSE....get inihaldler");
					finish();
				}
				
				return false;
			}
		});
        
        
        
        // Without an active, connected network no request is made, so the grid gets no adapter and
        // the banner views keep their layout state.
        if(isNetworkAvailable()){

            StringRequest adsRequest = new StringRequest(adsUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String responseString) {

                    Logger.log("JSON = " + responseString);
                    try {
                        JSONArray jsonarray = new JSONArray(responseString);
                        // The static lists are emptied before parsing, so each response replaces
                        // the previous entries instead of adding to them. A JSONException part way
                        // through keeps whatever was added so far and skips the grid and banner
                        // setup below.
                        titles.clear();
                        imageUrls.clear();
                        packageUrls.clear();
                        for (int i = 0; i < jsonarray.length(); i++) {
                        	
                        	JSONObject jsonobject = jsonarray.getJSONObject(i); 
                        	Logger.log("JSON...i = "+i+" jsonobject  = "+jsonobject.toString());
                        	// An entry is kept only if it names another app's package, its slot id
                        	// equals slotId, and that package is not installed on the device.
                        	if(!jsonobject.getString("url").equals(getPackageName())){
                        		
                        		if(jsonobject.getInt("sloatid")==slotId){
                        			
                        			if(!isPackageInstalled(jsonobject.getString("url"))){
                        				
                        				// The image is read before any list grows, so an entry
                        				// without one adds nothing.
                        				String image = jsonobject.getString("image");
                        				titles.add(jsonobject.getString("name"));
                            			imageUrls.add(imageBaseUrl +image);

                            			packageUrls.add(jsonobject.getString("url"));





										}
                        			
										}
									
									}
							
							}
                        
                        // The adapter is given imageUrls itself, so its item count follows that
                        // list, while binding reads titles at the same position.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(ShareActivity.this, columnCount);
                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        AdAdapter adapter = new AdAdapter(ShareActivity.this, imageUrls);
                        recyclerView.setAdapter(adapter);
                        try{
                        	// bannerIndex is drawn from 0 to size − 1; with three accepted apps it
                        	// is 0, 1 or 2. With none, nextInt(0) throws IllegalArgumentException,
                        	// the catch below swallows it, and the banner views are left
                        	// untouched.
                        	int tsize = titles.size();
                        	Random rn = new Random();
                        	final int bannerIndex = rn.nextInt(tsize);
                        	
                        	Logger.log("come or not....."+ titles.get(bannerIndex));
                        	Logger.log("come or not,,iiii....."+ imageUrls.get(bannerIndex));
                        	ImageView ivicon = (ImageView) findViewById(R.id.appiconad);
                        	LinearLayout ll	 = (LinearLayout) findViewById(R.id.outer);
                        	ll.setVisibility(View.VISIBLE);
                        	TextView appname = (TextView) findViewById(R.id.appname);
                        	appname.setVisibility(View.VISIBLE);
                        	TextView adinfo = (TextView) findViewById(R.id.adinfo);
                        	adinfo.setVisibility(View.VISIBLE);
                        	
                        	// Passing null as the callback means a failed icon load just leaves
                        	// the image view as it was.
                        	Picasso.with(ShareActivity.this).load(imageUrls.get(bannerIndex)).into(ivicon, null);	
                        	
                        appname.setText(titles.get(bannerIndex));
                        ivicon.setOnClickListener(new View.OnClickListener() { 
							@Override
							public void onClick(View v) {
								// Because the lists are static and replaced by each response, the
								// package read here is whatever sits at bannerIndex when the icon
								// is tapped.
								Uri uri = Uri.parse ("market://details?id="+packageUrls.get(bannerIndex));
								Intent intentByLink = new Intent(Intent.ACTION_VIEW, uri);
								// NO_HISTORY keeps the store screen off the back stack once the
								// user leaves it; NEW_DOCUMENT with MULTIPLE_TASK opens it as a
								// separate task each time.
								intentByLink.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
												Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
												Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
								try{
									startActivity(intentByLink);
								}catch (ActivityNotFoundException e) {
						      
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
												"http://play.google.com/store/apps/details?id="
														+ packageUrls.get(bannerIndex))));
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
                }
            });

            // A new request queue is created for this single request.
            Volley.newRequestQueue(this).add(adsRequest);
  	  }
    // The camera and gallery views both start the same image pick with request code 2, which
    // onActivityResult matches.
    cameraView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 2);
        }
    });


    galleryView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pickingImage = true;
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 2);
        }

    });
    
    
    playButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			System.out.println("kkkkkkkkkkkkkmp3Path>>>>>>>>-"+mp3Path);
			
			File file = new File(mp3Path);
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "audio/*");
			startActivityForResult(intent, 10);
		}
	});

    findViewById(R.id.ivwork).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent i = new Intent(ShareActivity.this, MyWork.class);
			  startActivity(i);
		}
	});

    findViewById(R.id.ivRateUs).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			openPlayStore();
		}
	});


    findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// no action
		}
	});


    findViewById(R.id.frmsetting).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			  Intent i = new Intent(ShareActivity.this, Setting.class);
			  startActivity(i);
		}
	});

  // The "title" extra carries the file path and "name" carries the display name, so a name of
  // "tone" shows as "tone.mp3". Without extras, mp3Path stays null and the title view keeps its
  // layout text.
  Bundle extras = getIntent().getExtras();
  System.out.println("kkkkkkkkkkkkkkkkkkkk");
  	if(extras!=null){
  		mp3Path = extras.getString("title");
  		String name=extras.getString("name");
  		System.out.println("kkkkkkkkkkkkkkkkkkkk---"+mp3Path);
		  ((TextView)findViewById(R.id.titlesong)).setText(name+".mp3");
  	}

    }
    /**
     * Has the public void (View) shape that a layout's android:onClick attribute requires, and
     * forwards to openMusicEditorPage.
     */
    public void gotos(View v){
    	openMusicEditorPage();
    }
   
    /**
     * Opens the store page of one fixed package, with the same flags and web fallback as the ad
     * banner.
     */
    final void openMusicEditorPage() {
		Uri uri = Uri.parse ("market://details?id="+"com.universaldream.musiceditor.mp3editor.songcutter");
		Intent intentByLink = new Intent(Intent.ACTION_VIEW, uri);
		intentByLink.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try{
			startActivity(intentByLink);
		}catch (ActivityNotFoundException e) {
      
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						"http://play.google.com/store/apps/details?id="
								+ "com.universaldream.musiceditor.mp3editor.songcutter")));
		}

	}

    @Override
    public void onBackPressed() {

        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri picUri;
        // Only request code 2, the image pick, is handled; any other code, including the player's
        // 10, returns after super.
        if (requestCode == 2) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    pickingImage = false;
                    picUri = data.getData();

                    // The picked content URI is turned into a file path through its MediaStore
                    // DATA column. A null cursor or a failed read throws into the catch below,
                    // which only prints the stack trace.
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(picUri, filePath, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    String picturePath = c.getString(columnIndex);
                    c.close();

                    BitmapFactory.decodeFile(picturePath);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A cancelled pick or an empty result clears the flag and tells the user that no
                // image was chosen.
                pickingImage = false;
                Toast.makeText(this, "You have not selected any Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing the tapped view with the stored fields. The more
        // button matches but does nothing, and any other view falls through with no action.
        if (v.equals(rateButton)) {
            openPlayStore();
        } else if (v.equals(moreButton)) {
            // the more button has no action
        } else if (v.equals(settingButton)) {

            Intent i = new Intent(this, Setting.class);
            startActivity(i);
        } else if (v.equals(startButton)) {
            Intent i = new Intent(this, Activity_XrayList.class);
            startActivity(i);
        } else if (v.equals(workButton)) {
            Intent i = new Intent(this, MyWork.class);
            startActivity(i);
        }

    }

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a centred, title-less rating dialog on a transparent background that fills the width
     * and wraps its height; the caller shows it. Choosing any rating reveals a button that opens
     * this app's store page and cancels the dialog. Resetting AppState.rateVariable to 0 keeps
     * onResume from rebuilding the dialog until the variable becomes 1 again.
     */
    private Dialog createRateDialog(){
    	AppState.rateVariable=0;
    	Dialog dialog=null;
    	try{
    	
    	dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    	lp.gravity = Gravity.CENTER;
    	
    	dialog.getWindow().setAttributes(lp);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.getWindow().setGravity(Gravity.CENTER);
    	dialog.setCanceledOnTouchOutside(true);	
    	
        try{
        	dialog.setContentView(R.layout.popup_rate);
        }catch(Exception e){
        	e.printStackTrace();
        }
        
		dialog.setCancelable(true);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		RatingBar ratingBar = (RatingBar)dialog.findViewById(R.id.ratingBar);
		
		// The RatingBar's progress drawable is a three-layer LayerDrawable: layer 0 is the
		// background, 1 the secondary progress and 2 the filled progress. Filled stars are
		// therefore tinted blue and empty ones the notselected colour.
		LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);
		
		final Button ratingButton = (Button)dialog.findViewById(R.id.button);
		
	     final Dialog finalDialog = dialog;	
		 // The button stays hidden until the user changes the rating; the chosen value itself is
		 // not read.
		 ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar arg0, float arg1,
					boolean arg2) {		
				ratingButton.setVisibility(View.VISIBLE);
				ratingButton.setText("Show your love on Playstore");	
			}
		});
		ratingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPlayStore();
					finalDialog.cancel();
				}
			});
		return dialog;
    }
    
    
    protected final void openPlayStore() {
		final String appPackageName = getPackageName();
        try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                                + appPackageName)));
        }
	}

	/**
	 * Grid cell for one ad. It starts its progress spinner when created and handles its own taps
	 * by opening the store page for the package at its adapter position.
	 */
	public final class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView thumbnail;
		TextView titleView;
		final CircularProgressView progressView;
		CardView cardView;

		public AdViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			thumbnail = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
			titleView = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
			progressView = (CircularProgressView) itemView
					.findViewById(R.id.progress_view_ads);

			cardView = (CardView) itemView
					.findViewById(R.id.card_view_ads_item);
			progressView.startAnimation();
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView
					.getLayoutParams();
			// The card is sized from the screen width. On a 1080-pixel screen it is 308 wide and
			// 322 tall, since 1080 / 3.5 = 308.57 and 1080 / 3.35 = 322.39, both truncated. The
			// params object is changed in place, so the size applies at the next layout.
			layoutParams.width = (int) (AppState.screenWidth/3.5);
			layoutParams.height = (int) (AppState.screenWidth/3.35);
		}

		@Override
		public void onClick(final View v) {
			// The adapter position indexes packageUrls, which matches the image and title shown
			// because all three lists are filled together.
			final String appPackageName = packageUrls.get(getAdapterPosition());
			Uri uri = Uri.parse("market://details?id=" + appPackageName);
			Intent intentByLink = new Intent(Intent.ACTION_VIEW, uri);

			intentByLink.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try{
				startActivity(intentByLink);
			}catch (ActivityNotFoundException e) {
	      
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
							"http://play.google.com/store/apps/details?id="
									+ appPackageName)));
			}

		}

	}

	/**
	 * Connects the static ad lists to the grid. The item count comes from the list passed in,
	 * while titles and images are read at the same position from the static lists.
	 */
	public final class AdAdapter extends RecyclerView.Adapter {

        ArrayList<String> items = new ArrayList<String>();
        private Context context;

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item_ads, null);
            AdViewHolder viewHolder = new AdViewHolder(view);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
        	Logger.log("JSON....url lenth = "+items.size());
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
              final AdViewHolder viewHolder = (AdViewHolder) holder;

              viewHolder.titleView.setText(titles.get(i));

		// Thumbnails are requested as a square one fifth of the screen width, 216 pixels on a
		// 1080-pixel screen. centerCrop fills that square, and onlyScaleDown leaves smaller images
		// at their own size.
		int width = AppState.screenWidth/5;
		  int height = AppState.screenWidth/5;
		Logger.log("JSON..URL....seting ....position = "+i+"::...url... = "+imageUrls.get(i));
		
            try {

                Picasso.with(context)
						.load(imageUrls.get(i))
						.resize(width, height)
						.centerCrop()
						.onlyScaleDown().noFade()
                        .into(viewHolder.thumbnail, new Callback.EmptyCallback() {
                            // The spinner is hidden only on success; a failed load keeps it
                            // spinning, because EmptyCallback's onError does nothing.
                            @Override
                            public void onSuccess() {
                                viewHolder.progressView.setVisibility(View.GONE);
                            }

                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * items is the list the grid counts; the activity passes the static imageUrls list itself.
         */
        public AdAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

    }

    @Override
	protected void onResume() {
		super.onResume();
		
        // The rating dialog is shown again on resume only while the launch count is 20 or less and
        // AppState.rateVariable equals 1; this class only ever sets that variable to 0.
        int nomOftimeOpen=Preferencemanager.getOpenCount();
        if(nomOftimeOpen<=20){
	        if (AppState.rateVariable==1) {
	        	Logger.log(">>RateUs..1....rateVariable = "+ AppState.rateVariable+" nomOftimeOpen = "+nomOftimeOpen);
	        	Dialog d= createRateDialog();
	        	d.show();
			}else{
	        	Logger.log(">>RateUs..2....rateVariable = "+ AppState.rateVariable+" nomOftimeOpen = "+nomOftimeOpen);
	        }
        }else{
        	Logger.log(">>RateUs..3....rateVariable = "+ AppState.rateVariable+" nomOftimeOpen = "+nomOftimeOpen);
        }
        
        // When AppState.adsEnabled is 1, nextInt(3) returns 0, 1 or 2, so a StartApp ad shows on
        // about one resume in three.
        if(AppState.adsEnabled==1){
	    	Random rand = new Random();		      
		     if(rand.nextInt(3)==1){
		    	 StartAppAd.showAd(this); // show the ad
		     }
	      }
	}
    
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case is turned into false; any other exception still propagates.
     */
    final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
