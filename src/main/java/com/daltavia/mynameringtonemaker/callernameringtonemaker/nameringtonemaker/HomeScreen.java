/*
 * Builds the home screen: it wires buttons and image views to other screens and to Play Store
 * pages, counts launches to decide when to offer a rating dialog, and fetches a JSON list of
 * promoted apps with Volley. Parsed entries go into three static parallel lists (names, image
 * URLs, package names) that share one index. An inner RecyclerView adapter and view holder read
 * those lists by position to draw a grid and open store pages, and a random index picks one banner
 * entry. onCreate stores the screen width that the holders later use for sizing, onResume may
 * reopen the rating dialog or show an interstitial, and a static handler lets other code close
 * this screen.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AdScreen;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Logger;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Preferencemanager;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Setting;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the five button fields come to this class's onClick, which tells them apart by
 * comparing view references.
 */
public class HomeScreen extends Activity implements OnClickListener {
    Button startButton, moreButton, rateUsButton, settingButton, workButton;
    ImageView cameraImage, galleryImage;
    /**
     * Set by the gallery view before picking and cleared on every path through onActivityResult.
     */
    private boolean pickingImage = false;
    private String categoryUrl = "http://www.catalog.example/Adminpanel/CategoryJson.php?category";
    private String productUrl = "http://www.catalog.example/Adminpanel/CategoryJson.php?product&id=";
    /**
     * Each kept entry's "image" value is appended to this base to form the full image URL.
     */
    String imageBaseUrl = "http://www.catalog.example/Adminpanel/image/";
    /**
     * The only endpoint requested in this class; its response is parsed as a JSON array of
     * objects.
     */
    private String adsUrl = "http://www.catalog.example/Adminpanel/CategoryJson.php?adz";
    private String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    int gridColumns = 3;
    /**
     * Only entries whose "sloatid" equals this value reach the ad lists.
     */
    int adSlot = 21;
    boolean adSlotFlag = false;
    /**
     * Static and reassigned in each onCreate, so it points at the newest instance; any code
     * holding it can send a message with what 111 to finish that instance.
     */
    public static Handler handler;
    AppState appState = AppState.getInstance();

    /**
     * Index i of imageUrls, appNames and packageNames always describes the same app; the adapter,
     * the banner and the click handlers all rely on that alignment.
     */
    public static ArrayList<String> imageUrls = new ArrayList<String>();
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> packageNames = new ArrayList<String>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen);


        // Initialises the ad SDK with the ID from string resources, before onResume may ask it for
        // an interstitial.
        StartAppSDK.init(HomeScreen.this, getResources().getString(R.string.StartAppId), true);

       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cameraImage = (ImageView) findViewById(R.id.ivCamera);
        galleryImage = (ImageView) findViewById(R.id.ivGallery);
        startButton = (Button) findViewById(R.id.start);
        moreButton = (Button) findViewById(R.id.More);
        rateUsButton = (Button) findViewById(R.id.Rateus);
        settingButton = (Button) findViewById(R.id.Setting);
        workButton = (Button) findViewById(R.id.Work);

        startButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        workButton.setOnClickListener(this);

        LinearLayout songcutterlayout = (LinearLayout) findViewById(R.id.myappadframe);
        Button btcutter = null;
        try {
            btcutter = (Button) findViewById(R.id.button3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The promo frame for the hard-coded song cutter package is hidden when that package is
        // already on the device.
        if (isPackageInstalled("com.example.musiceditor.mp3editor.songcutter") == true) {
            songcutterlayout.setVisibility(View.GONE);
        }
        try {
            // Pulses the promo button between 95% and 110% of its size around its centre, 500 ms
            // each way, reversing forever; fillAfter keeps the last scale between frames.
            ScaleAnimation anim = new ScaleAnimation(0.95f, 1.1f, 0.95f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            btcutter.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            btcutter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSongCutterStore();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppState.rateVariable = 0;
        // The count is raised before it is read, so the very first launch reads 1 and gets no
        // dialog.
        Preferencemanager.setOpenCount((Preferencemanager.getOpenCount()+1));
        int nomOftimeOpen = Preferencemanager.getOpenCount();
        // Example: launches 2 to 7 all show the dialog; after that only 10, 13, 16 and 19 do,
        // since each gives a remainder of 1 when divided by 3; launch 8 and anything past 19 show
        // nothing here.
        if(nomOftimeOpen>1 && nomOftimeOpen <8){
            Dialog dialog = createRateDialog();
            dialog.show();
        }else if (nomOftimeOpen >8 && nomOftimeOpen<20 && nomOftimeOpen%3==1){
                createRateDialog().show();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored before any ad request is sent, because the grid holders size their cards from
        // this width.
        AppState.screenWidth = metrics.widthPixels;
        AppState.screenHeight = metrics.heightPixels;
        handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == 111) {
                    Logger.log("CLOSE....get inihaldler");
                    finish();
                }
                return false;
            }
        });
        // The error listener is empty, so a failed request leaves the static lists as they were
        // and sets no grid adapter.
        if( isNetworkAvailable()){
            StringRequest adsRequest = new StringRequest(adsUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String str) {

                    Logger.log("JSON = " + str);

                    try {
                        JSONArray array = new JSONArray(str);
                        // The static lists still hold the last response's entries, so they are
                        // emptied before this one fills them.
                        appNames.clear();
                        imageUrls.clear();
                        packageNames.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jobject = array.getJSONObject(i);
                            Logger.log("JSON...i = " + i + " jsonobject  = " + jobject.toString());
                            // An entry is kept only if its "url" is not this app's own package and
                            // its "sloatid" matches adSlot; the install check below then drops
                            // apps the user already has.
                            if (!jobject.getString("url").equals(getPackageName()) && jobject.getInt("sloatid") == adSlot) {
                                if (!isPackageInstalled(jobject.getString("url"))) {
                                    // Read before any list grows, so an entry without an image
                                    // adds nothing.
                                    String image = jobject.getString("image");
                                    appNames.add(jobject.getString("name"));
                                    imageUrls.add(imageBaseUrl + image);
                                    packageNames.add(jobject.getString("url"));
                                }
                            }
                        }

                        // The adapter receives imageUrls itself, so the grid's item count follows
                        // that list's size while rows read names and URLs by the same position.
                        GridLayoutManager layoutManager2 = new GridLayoutManager(HomeScreen.this, gridColumns);

                        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recyler_grid_ads);
                        recyclerView2.setHasFixedSize(true);
                        recyclerView2.setLayoutManager(layoutManager2);

                        AdAdapter adAdapter = new AdAdapter(HomeScreen.this, imageUrls);
                        recyclerView2.setAdapter(adAdapter);

                        try{

                            Random random = new Random();
                            // With no kept entries, nextInt(0) throws IllegalArgumentException,
                            // the catch below takes over, and none of the banner views are filled
                            // in or made visible.
                            final int bannerIndex = random.nextInt(appNames.size());
                            Logger.log("come or not....."+appNames.get(bannerIndex));
                            Logger.log("come or not,,iiii....."+imageUrls.get(bannerIndex));
                            ImageView imageViewadcampaign = (ImageView) findViewById(R.id.appiconad);
                            LinearLayout outer = (LinearLayout) findViewById(R.id.outer);
                            outer.setVisibility(View.VISIBLE);
                            final TextView textViewadcampaign = (TextView) findViewById(R.id.appname);
                            textViewadcampaign.setVisibility(View.VISIBLE);
                            TextView clickhere = (TextView) findViewById(R.id.adinfo);
                            clickhere.setVisibility(View.VISIBLE);
                            Picasso.with(HomeScreen.this).load(imageUrls.get(bannerIndex)).into(imageViewadcampaign, null);
                            textViewadcampaign.setText(appNames.get(bannerIndex));
                            imageViewadcampaign.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri uri = Uri.parse("market://details?id=" + packageNames.get(bannerIndex));
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    // NO_HISTORY keeps the store page off the back stack, and
                                    // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                    try {
                                        startActivity(goToMarket);
                                    } catch (ActivityNotFoundException e) {
                                        // Taken when nothing on the device handles the market
                                        // scheme; the same package is then opened as a web page.
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageNames.get(bannerIndex))));
                                    }
                                }
                            });
                        }catch (Exception e){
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
            // A new request queue is built on each launch and receives this one request.
            Volley.newRequestQueue(HomeScreen.this).add(adsRequest);
        }

        // Both image views start ACTION_PICK on the media store with request code 2, so
        // onActivityResult handles them the same way; only the gallery one sets pickingImage.
        cameraImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                Intent camIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // start activity
                startActivityForResult(camIntent, 2);

            }
        });

        galleryImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                pickingImage = true;
                Intent camIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // start activity
                startActivityForResult(camIntent, 2);
            }

        });

        // These image views repeat the actions of the matching buttons: MyWork, the store page and
        // Setting.
        findViewById(R.id.ivwork).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myworkintent = new Intent(HomeScreen.this, MyWork.class);
                startActivity(myworkintent);
            }
        });


        findViewById(R.id.ivRateUs).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });

        findViewById(R.id.ivShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.frmsetting).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mysetting = new Intent(HomeScreen.this, Setting.class);
                startActivity(mysetting);
            }
        });


    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 with an Intent is processed; every other
        // outcome, including a cancelled pick, lands in the else branch and shows the toast.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                pickingImage = false;
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // Asks the content resolver for the DATA column of the picked URI to get a file
                // path; a null cursor or missing column throws, and the catch below absorbs it.
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                BitmapFactory.decodeFile(picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pickingImage = false;
            Toast.makeText(this, "You have not selected any Image",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View v) {

        // Views are matched by reference, so only the exact button objects found in onCreate
        // trigger these branches.
        if (v == rateUsButton) {
            openPlayStore();

        } else if (v == moreButton) {

        } else if (v == settingButton) {


           startActivity(new Intent(HomeScreen.this, Setting.class));

        } else if (v == startButton) {
            startActivity(new Intent(HomeScreen.this, HomeScreen1.class));

        } else if (v == workButton) {
            startActivity(new Intent(HomeScreen.this, MyWork.class));
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds but does not show the rating dialog; callers decide when to show it. It resets
     * rateVariable to 0 so onResume will not reopen it unless that flag is set to 1 again.
     */
    private Dialog createRateDialog() {
        AppState.rateVariable = 0;

        Dialog dialog = null;
        try {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            // A transparent window background lets the popup layout draw its own shape; the later
            // setLayout makes it full width and only as tall as its content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            try {
                dialog.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        // A RatingBar's progress drawable is a layer list: layer 2 is the filled stars, 1 the
        // partly filled ones and 0 the empty background, so filled and partial stars are tinted
        // blue and empty ones get the notselected colour.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);

        Button b = (Button) dialog.findViewById(R.id.button);

        // if rate button is clicked, close the custom dialog
        final Dialog finalDialog = dialog;
        // Any rating change reveals the button and sets its label; the button is not changed
        // before that.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                b.setVisibility(View.VISIBLE);
                b.setText("Show your love on Playstore");
            }
        });

        // Opens the store listing first, then cancels the dialog.
        b.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openPlayStore();
                finalDialog.cancel();
            }

        });

        return dialog;
    }


    /**
     * Tries the market scheme for this app's own package and falls back to the https store page
     * when no app handles it.
     */
    protected final void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Example: with an open count of 15 and rateVariable set to 1, the dialog is built and
        // shown again on resume; with a count of 21 nothing is shown whatever the flag holds.
        int nomOftimeOpen = Preferencemanager.getOpenCount();
        if(nomOftimeOpen<=20) {
            if (AppState.rateVariable == 1) {
                Logger.log(">>RateUs..1....rateVariable = "+AppState.rateVariable + " nomOftimeOpen = "+nomOftimeOpen);
                Dialog dialog = createRateDialog();
                dialog.show();
            } else {
                Logger.log(">>RateUs..2....rateVariable = "+AppState.rateVariable+ " nomOftimeOpen = "+nomOftimeOpen);
            }
        }else{
            Logger.log(">>RateUs..3....rateVariable = "+AppState.rateVariable+" nomOftimeOpen = "+nomOftimeOpen);
        }

        if (AppState.adsEnabled == 1){
            Random randomObj = new Random();
            // nextInt(3) yields 0, 1 or 2, so when adsEnabled is 1 an interstitial appears on roughly
            // one resume in three.
            int num = randomObj.nextInt(3);
            if(num ==1){
                StartAppAd.showAd(this);
            }
        }
    }

    /**
     * Its public void method taking a View fits a layout's android:onClick attribute, and it does
     * the same as the promo button's listener.
     */
    public void gotos(View view) {
        openSongCutterStore();
    }

    final void openSongCutterStore() {
        Uri uri = Uri.parse("market://details?id=" + "com.example.musiceditor.mp3editor.songcutter");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.musiceditor.mp3editor.songcutter")));
        }
    }
    @Override
    public void onBackPressed() {
        // When online, back starts AdScreen and this activity is not finished here; when offline,
        // an exit dialog is shown instead.
        if (isNetworkAvailable()) {
            startActivity(new Intent(HomeScreen.this, AdScreen.class));
        } else {
            final AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
            alertdialog.setCancelable(true);
            alertdialog.setMessage(R.string.sure_exit);
            alertdialog.setPositiveButton(R.string.alert_yes_button, new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // After finish, killing the own process ends the whole app, not just
                            // this screen.
                            android.os.Process
                                    .killProcess(android.os.Process.myPid());
                        }
                    });
            alertdialog.setNegativeButton(R.string.alert_no_button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertdialog.setNeutralButton(R.string.rateus,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openPlayStore();
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = alertdialog.create();
            // Showing Alert Message
            alert.show();
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so reaching
     * the next line means it is present.
     */
    final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * One grid cell: it starts its spinner at once and, on a tap, opens the store page for the
     * package at its adapter position in packageNames.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        ImageView adImage;
        final CircularProgressView progressView;
        TextView adTitle;
        CardView cardView;

        public AdViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            adImage = (ImageView) view.findViewById(R.id.android_gridview_image_ads);
            adTitle = (TextView) view.findViewById(R.id.appname_gridview_ads);
            progressView = (CircularProgressView) view.findViewById(R.id.progress_view_ads);
            cardView = (CardView) view.findViewById(R.id.card_view_ads_item);
            progressView.startAnimation();

            // The card's parent must be a FrameLayout for this cast to succeed; the parameters are
            // changed in place. Example: a width of 1080 gives cards 308 pixels wide (1080 / 3.50)
            // and 322 high (1080 / 3.35).
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.width = (int) (AppState.screenWidth / 3.50);
            layoutParams.height = (int) (AppState.screenWidth / 3.35);
        }

        public void onClick(View view) {
            // The adapter position indexes packageNames directly, which holds because the three
            // lists stay aligned.
            int position = getAdapterPosition();
            Uri uri = Uri.parse("market://details?id=" + packageNames.get(position));
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageNames.get(position))));
            }
        }
    }

    /**
     * Draws the ad grid: the row count comes from the list passed in, while each row's title and
     * image are read by position from the static appNames and imageUrls.
     */
    public final class AdAdapter extends RecyclerView.Adapter {
        ArrayList<String> urls = new ArrayList<>();
        private Context context;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            return new AdViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final AdViewHolder viewHolder = (AdViewHolder) holder;
            viewHolder.adTitle.setText(appNames.get(position));

            // Example: a 1080 pixel wide screen gives a 216 by 216 target for each icon.
            final int proHeight = (AppState.screenWidth / 5), proWidth = (AppState.screenWidth / 5);
            Logger.log("JSON..URL....seting ....position = "+position+"::...url... = "+imageUrls.get(position));
            try {
                // centerCrop fills the 216 square by cropping, and onlyScaleDown shrinks larger
                // images but leaves smaller ones at their own size.
                Picasso.with(context).
                        load(imageUrls.get(position)).
                        resize(proHeight, proWidth).
                        centerCrop().
                        onlyScaleDown().
                        noFade().
                        into(viewHolder.adImage, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                // The spinner is hidden only on a successful load; on failure the
                                // empty callback leaves it spinning over the image view.
                                viewHolder.progressView.setVisibility(View.GONE);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public AdAdapter(Context c, ArrayList<String> urls) {
            context = c;
            // Keeps a reference to the caller's list rather than a copy, so changes to imageUrls
            // show up in getItemCount.
            this.urls = urls;
        }

        @Override
        public int getItemCount() {
            Logger.log("JSON....url lenth = "+urls.size());
            // Uses the size of the list given to the constructor, which here is imageUrls, so it
            // matches the other two lists.
            return urls.size();
        }
    }
}
