/*
 * Fullscreen launch activity. When ENABLED_DATABASE is on, it reads one snapshot of the galrinia
 * node from Firebase Realtime Database and copies ad ids, intervals, flags and URLs into
 * DataPreferences. It then starts MainActivity after about one second and finishes itself. When
 * the database is off, it starts MainActivity after the same delay without reading anything. The
 * percentage text is a progress display raised by random steps. AdmobAds reads the stored values
 * later, so settings written here apply on this launch.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

public class splash_screen extends Activity {
    DataPreferences dataPreferences;
    DatabaseReference myRef;
    TextView tvProgress;

    /**
     * Returns a value from b up to a minus one, because nextInt(a - b) yields 0 to a-b-1 before b
     * is added; (20, 7) gives 7 to 19. The call needs a greater than b.
     */
    public int CreateRandom(int a, int b) {
        Random rand = new Random();
        return rand.nextInt(a - b) + b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        myRef = FirebaseDatabase.getInstance().getReference("galrinia");
        dataPreferences = new DataPreferences(splash_screen.this);

        tvProgress = findViewById(R.id.tvProgress);


        if (MyConstants.ENABLED_DATABASE) {

            tvProgress.setText("0");
            // Starting from "0", this shows a value such as "%12".
            tvProgress.setText("%" + String.valueOf(Integer.parseInt(tvProgress.getText().toString().replace("%", "")) + CreateRandom(20, 7)));

            // Reads the settings once, so a later database change doesn't start MainActivity again.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {


                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Keys are stored in order. A missing child makes getValue return null, and a
                    // value that won't parse makes parseInt throw; either exception is caught.
                    // Values stored before the failure are kept, and the later ones are skipped.
                    try {

                        dataPreferences.PutSharedPrefString(splash_screen.this, "appId",
                                dataSnapshot.child("admobSettings/appId").getValue().toString());

                        dataPreferences.PutSharedPrefString(splash_screen.this, "bannerId",
                                dataSnapshot.child("admobSettings/bannerId").getValue().toString());

                        // Boolean.valueOf is true only for the text "true", ignoring case; any
                        // other text stores false.
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableInterstitial",
                                Boolean.valueOf(dataSnapshot.child("admobSettings/enableInterstitial").getValue().toString()));

                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableBanner",
                                Boolean.valueOf(dataSnapshot.child("admobSettings/enableBanner").getValue().toString()));

                        dataPreferences.PutSharedPrefInt(splash_screen.this, "exitInterval",
                                Integer.parseInt(dataSnapshot.child("admobSettings/exitInterval").getValue().toString()));

                        dataPreferences.PutSharedPrefString(splash_screen.this, "intersId",
                                dataSnapshot.child("admobSettings/intersId").getValue().toString());


                        dataPreferences.PutSharedPrefInt(splash_screen.this, "loadingInterval",
                                Integer.parseInt(dataSnapshot.child("admobSettings/loadingInterval").getValue().toString()));


                        dataPreferences.PutSharedPrefbool(splash_screen.this, "showActionBar",
                                Boolean.parseBoolean(dataSnapshot.child("otherSettings/showActionBar").getValue().toString()));




                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl",
                                dataSnapshot.child("urls/startUrl").getValue().toString());

                        // The assignment also sets the static shouldOverrideUrlLoading_1 for this
                        // process, and the same text is stored under startUrl2.
                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl2",
                        MyConstants.shouldOverrideUrlLoading_1 =
                                dataSnapshot.child("urls/startUrl2").getValue().toString());

                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl3",
                                dataSnapshot.child("urls/startUrl3").getValue().toString());



                    }
                    catch (Exception e){

                    }
                    // These logs run whether or not every key was stored, and they print the
                    // MyConstants values, not the stored ones.
                    Log.i("SplashLog", MyConstants.START_URL +"\n" +
                                    MyConstants.shouldOverrideUrlLoading_1 +"\n" +
                                    MyConstants.shouldOverrideUrlLoading_2);

                    Log.i("SplashLog",
                            String.valueOf(MyConstants.SHOW_ACTIONBAR));
                    Log.i("SplashLog", MyConstants.APP_ID + "\n" +
                                    MyConstants.BANNER_ID + "\n" +
                                    MyConstants.SHOW_BANNER + "\n" +
                                    MyConstants.SHOW_INTERSTITIAL + "\n" +
                                    MyConstants.KEY_EXIT + "\n" +
                                    MyConstants.INTERSTITIAL_ID +
                                    MyConstants.KEY_DEFAUT_WEBVIEW);

                    tvProgress.setText("%" + String.valueOf(Integer.parseInt(tvProgress.getText().toString().replace("%", "")) + splash_screen.this.CreateRandom(40, 25)));
                    // The background thread waits one second, starts MainActivity and then
                    // finishes the splash; finish sits in finally, so it runs even if the sleep is
                    // interrupted.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000);
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                finish();
                            }
                        }
                    }.start();

                    // Runs right after the thread starts, before the delay ends, so both
                    // increments appear first; for example 12 + 30 + 35 shows "%77".
                    tvProgress.setText("%" + String.valueOf(Integer.parseInt(tvProgress.getText().toString().replace("%", "")) + splash_screen.this.CreateRandom(40, 30)));


                }

                // On a cancelled read the stored or default settings are used, as with the
                // database off.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Starts MainActivity at once, without the delay used on success.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            });




        } else {
            // With the database off, nothing is fetched, so the stored or default settings apply
            // after the same one-second wait.
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1000);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        finish();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
