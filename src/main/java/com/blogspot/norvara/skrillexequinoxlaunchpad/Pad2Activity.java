/*
 * A sound-pad screen with eighteen buttons, each of which plays a streamed audio clip, runs its
 * animated background for a fixed time and adds 7 to a saved score. onCreate wires every button to
 * its player and animation, then schedules one task on a background HandlerThread that creates and
 * prepares all eighteen MediaPlayer fields in a fixed order. When that task ends, it swaps the
 * loading view for another view on the main thread and, after a further delay, requests a banner
 * ad and an interstitial ad. Closing the interstitial opens MainActivity. The player fields are
 * shared by the loader thread, the touch listeners and the two teardown paths, onDestroy and
 * onBackPressed.
 */
package com.blogspot.norvara.skrillexequinoxlaunchpad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * One screen that owns all eighteen players, their animations and the ad objects; the players and
 * the score are its only state that outlives a single touch.
 */
public class Pad2Activity extends Activity {
    /**
     * Each tap creates a new Handler and runnable and stores them here, replacing the previous
     * ones. Runnables posted earlier stay queued and still run. The Handler is built inside a
     * touch callback on the main thread, so it uses the main looper and each animation stop runs
     * on the UI thread.
     */
    Handler handler;
    Runnable stopAnimTask;
    /** Loads the players off the main thread, so that slow streams don't freeze the screen. */
    HandlerThread loader;
    /**
     * Bound to the loader's looper, so everything posted here runs one task at a time on that
     * thread. This is why the release task from onDestroy waits behind a load that is already
     * running.
     */
    Handler loadHandler;

    /**
     * Both delays are in milliseconds. LOAD_DELAY waits before the players are created, and
     * ADS_DELAY waits after they are created before ads are requested.
     */
    private static int ADS_DELAY = 3000;
    private static int LOAD_DELAY = 3000;

    /**
     * The numbers in these URLs match the player fields and buttons one to one, so sel8 feeds
     * mg8media, which mg8 plays. If a URL cannot be fetched, its player is still created, but
     * prepare fails and the IOException is only printed.
     */
    final String mg1url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel1.ogg";
    final String mg2url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel2.ogg";
    final String mg3url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel3.ogg";
    final String mg4url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel4.ogg";
    final String mg5url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel5.ogg";
    final String mg6url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel6.ogg";
    final String mg7url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel7.ogg";
    final String mg8url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel8.ogg";
    final String mg9url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel9.ogg";
    final String mg10url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel10.ogg";
    final String mg11url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel11.ogg";
    final String mg12url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel12.ogg";
    final String mg13url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel13.ogg";
    final String mg14url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel14.ogg";
    final String mg15url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel15.ogg";
    final String mg16url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel16.ogg";
    final String mg17url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel17.ogg";
    final String mg18url= "http://www.padsounds.example/wp-content/uploads/2017/06/sel18.ogg";


    /**
     * Every player stays null until the delayed task in onCreate assigns them on the loader thread,
     * 3000 ms after the screen is created. mg18media is assigned last, which is what lets
     * onBackPressed test mg18media alone.
     */
    private volatile MediaPlayer mg1media, mg2media, mg3media, mg4media, mg5media, mg6media, mg7media, mg8media, mg9media ,mg10media, mg11media, mg12media, mg13media, mg14media, mg15media,  mg16media, mg17media, mg18media;


    /**
     * Created in onCreate, but loaded only after every player has been prepared and ADS_DELAY has
     * passed. Its close listener is how this screen hands over to MainActivity.
     */
    InterstitialAd  mInterstitialAd;
    /**
     * Sets up the views and listeners first, then schedules the loading and returns at once
     * without waiting for it. The screen is therefore drawn and takes touches while the players
     * are still null or loading.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad2);


        // The ad object is created here so that the listener below can be attached before any load
        // is requested.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        final Intent mainScreenIntent = new Intent(this, MainActivity.class);


        // When the interstitial closes, MainActivity starts and this activity finishes; finishing
        // leads to onDestroy, which releases the players on the loader thread.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(mainScreenIntent);
                finish();


            }
        });


        // The volume keys then control the music stream, the same stream every player is set to
        // before it is prepared.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        final TextView counter = findViewById(R.id.counter);


        // With no saved value the counter starts at 0, and addone reads and writes the same file
        // and key.
        SharedPreferences prefs = getSharedPreferences("gameData", MODE_PRIVATE);
        int score = prefs.getInt("key", 0);

        // Shows the stored total at once, before any tap; for example, three taps in an earlier
        // visit left 21, so the text reads "Skrills:  21".
        counter.setText("Skrills:  " + score);

        // smalltl stays hidden until the loader task finishes, and ltv stays shown; the loader
        // later flips both of them on the main thread.
        findViewById(R.id.smalltl).setVisibility(View.INVISIBLE);

        final  Button mg1 = findViewById(R.id.mg1);
        final Button mg2 = findViewById(R.id.mg2);
        final Button mg3 = findViewById(R.id.mg3);
        final Button mg4 = findViewById(R.id.mg4);
        final Button mg5 = findViewById(R.id.mg5);
        final Button mg6 = findViewById(R.id.mg6);
        final Button mg7 = findViewById(R.id.mg7);
        final Button mg8 = findViewById(R.id.mg8);
        final Button mg9 = findViewById(R.id.mg9);
        final Button mg10 = findViewById(R.id.mg10);
        final Button mg11 = findViewById(R.id.mg11);
        final Button mg12 = findViewById(R.id.mg12);
        final Button mg13 = findViewById(R.id.mg13);
        final Button mg14 = findViewById(R.id.mg14);
        final Button mg15 = findViewById(R.id.mg15);
        final Button mg16 = findViewById(R.id.mg16);
        final Button mg17 = findViewById(R.id.mg17);
        final Button mg18 = findViewById(R.id.mg18);


        // Buttons 1 to 5 share one animated background, and buttons 6 to 18 share another. Their
        // listeners stop the animation after different times: 13600 ms for the first group and
        // 3500 ms for the rest.
        mg1.setBackgroundResource(R.drawable.custom_button_padb_12345);
        mg2.setBackgroundResource(R.drawable.custom_button_padb_12345);
        mg3.setBackgroundResource(R.drawable.custom_button_padb_12345);
        mg4.setBackgroundResource(R.drawable.custom_button_padb_12345);
        mg5.setBackgroundResource(R.drawable.custom_button_padb_12345);
        mg6.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg7.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg8.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg9.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg10.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg11.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg12.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg13.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg14.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg15.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg16.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg17.setBackgroundResource(R.drawable.custom_button_padb_rest);
        mg18.setBackgroundResource(R.drawable.custom_button_padb_rest);



        // The casts require both background resources to be animation lists. Any other drawable
        // type throws ClassCastException here, while the screen is being created.
        final AnimationDrawable anim   = (AnimationDrawable) mg1.getBackground();
        final AnimationDrawable anim2  = (AnimationDrawable) mg2.getBackground();
        final AnimationDrawable anim3  = (AnimationDrawable) mg3.getBackground();
        final AnimationDrawable anim4  = (AnimationDrawable) mg4.getBackground();
        final AnimationDrawable anim5  = (AnimationDrawable) mg5.getBackground();
        final AnimationDrawable anim6  = (AnimationDrawable) mg6.getBackground();
        final AnimationDrawable anim7  = (AnimationDrawable) mg7.getBackground();
        final AnimationDrawable anim8  = (AnimationDrawable) mg8.getBackground();
        final AnimationDrawable anim9  = (AnimationDrawable) mg9.getBackground();
        final AnimationDrawable anim10 = (AnimationDrawable) mg10.getBackground();
        final AnimationDrawable anim11 = (AnimationDrawable) mg11.getBackground();
        final AnimationDrawable anim12 = (AnimationDrawable) mg12.getBackground();
        final AnimationDrawable anim13 = (AnimationDrawable) mg13.getBackground();
        final AnimationDrawable anim14 = (AnimationDrawable) mg14.getBackground();
        final AnimationDrawable anim15 = (AnimationDrawable) mg15.getBackground();
        final AnimationDrawable anim16 = (AnimationDrawable) mg16.getBackground();
        final AnimationDrawable anim17 = (AnimationDrawable) mg17.getBackground();
        final AnimationDrawable anim18 = (AnimationDrawable) mg18.getBackground();


        // Each listener reacts only to ACTION_DOWN and returns true for it, which consumes the
        // gesture. Later events of the same touch, such as moving or lifting the finger, return
        // false and do nothing, so one tap gives exactly one sound, one animation run and one +7.
        mg1.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim.start();
                    // start on a player that is already playing has no effect, and start on a
                    // player that has finished plays it again from the beginning. A second tap
                    // during the clip therefore still scores 7 but does not restart the sound.
                    mg1media.start();
                    // The score changes on every press, whether or not the sound could be loaded.
                    addone();

                    // The field is overwritten on each tap of any button, so it only ever refers
                    // to the latest Handler and runnable.
                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim.stop();
                        }
                    };
                    // Every tap queues its own stop. For example, with taps at 0 ms and 10000 ms,
                    // the stop posted by the first tap runs at 13600 ms and ends the animation
                    // that the second tap restarted; the second stop at 23600 ms then finds it
                    // already stopped.
                    handler.postDelayed(stopAnimTask,13600);

                    onTouched = true;
                }
                return onTouched;
            }

        });


        // Buttons 2 to 5 repeat the pattern of button 1 with their own animation and player, and
        // also use the 13600 ms stop.
        mg2.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim2.start();
                    mg2media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim2.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,13600);

                    onTouched = true;
                }
                return onTouched;
            }

        });


        mg3.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim3.start();
                    mg3media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim3.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,13600);

                    onTouched = true;
                }
                return onTouched;
            }

        });


        mg4.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim4.start();
                    mg4media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim4.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,13600);

                    onTouched = true;
                }
                return onTouched;
            }

        });


        mg5.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim5.start();
                    mg5media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim5.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,13600);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        // Buttons 6 to 18 follow the same pattern with their own animation and player, but their
        // animations stop after 3500 ms.
        mg6.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim6.start();
                    mg6media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim6.stop();
                        }
                    };
                    // 3500 ms is shared by every button from 6 to 18; a tap at 1000 ms stops this
                    // animation at 4500 ms unless a later tap restarts it.
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg7.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim7.start();
                    mg7media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim7.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg8.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim8.start();
                    mg8media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim8.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg9.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim9.start();
                    mg9media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim9.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        // Button 10 only differs from its neighbours in its player, mg10media, and its animation,
        // anim10.
        mg10.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim10.start();
                    mg10media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim10.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg11.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim11.start();
                    mg11media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim11.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg12.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim12.start();
                    mg12media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim12.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg13.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim13.start();
                    mg13media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim13.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        // Button 14 matches button 13 in timing; the two differ only in which animation and player
        // they drive.
        mg14.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim14.start();
                    mg14media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim14.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg15.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim15.start();
                    mg15media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim15.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg16.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim16.start();
                    mg16media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim16.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        mg17.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim17.start();
                    mg17media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim17.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });

        // The last button plays mg18media, the field that onBackPressed tests.
        mg18.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                boolean  onTouched=false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    anim18.start();
                    mg18media.start();
                    addone();

                    handler = new Handler();
                    stopAnimTask = new Runnable() {
                        public void run() {
                            anim18.stop();
                        }
                    };
                    handler.postDelayed(stopAnimTask,3500);

                    onTouched = true;
                }
                return onTouched;
            }

        });





        // The thread has to be started before getLooper is called; getLooper waits until the
        // thread has made its looper, so loadHandler is ready on the next line.
        loader = new HandlerThread("loader");
        loader.start();
        loadHandler = new Handler(loader.getLooper());
        // The whole load runs as one task, which starts LOAD_DELAY ms after onCreate; until it
        // runs, onDestroy can still drop it.
        loadHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // This task runs on the loader thread, and each prepare call blocks it until its
                // stream is ready or fails, while the screen goes on drawing and taking touches.
                mg8media = new MediaPlayer();
                // The stream type has to be set before prepare to take effect, so every player
                // below sets it right after being constructed.
                mg8media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg8media.setDataSource(mg8url);
                    // prepare is synchronous, and the eighteen loads follow one another. The total
                    // wait is the sum of all their buffering times, not the longest one.
                    mg8media.prepare(); // might take long! (for buffering, etc)
                } catch (IOException e) {
                    e.printStackTrace();
                }



                // The load order is 8, 7, 1, 15, 6, 10, 11, 12, 13, 14, 2, 3, 4, 5, 9, 16, 17, 18,
                // not numeric. The buttons for early entries get their sound first.
                mg7media= new MediaPlayer();
                mg7media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg7media.setDataSource(mg7url);
                    mg7media.prepare(); // might take long! (for buffering, etc)
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // mg1media is created third, not first; onBackPressed tests mg18media, the last one.
                mg1media = new MediaPlayer();
                mg1media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg1media.setDataSource(mg1url);
                    mg1media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }


                // The same steps repeat for every player: construct, set the stream, set the
                // source, prepare, and log any failure.
                mg15media = new MediaPlayer();
                mg15media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg15media.setDataSource(mg15url);
                    mg15media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }


                mg6media = new MediaPlayer();
                mg6media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg6media.setDataSource(mg6url);
                    mg6media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg10media = new MediaPlayer();
                mg10media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg10media.setDataSource(mg10url);
                    mg10media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg11media= new MediaPlayer();
                mg11media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg11media.setDataSource(mg11url);
                    mg11media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }


                mg12media = new MediaPlayer();
                mg12media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg12media.setDataSource(mg12url);
                    mg12media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg13media = new MediaPlayer();
                mg13media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg13media.setDataSource(mg13url);
                    mg13media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }


                mg14media = new MediaPlayer();
                mg14media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg14media.setDataSource(mg14url);
                    mg14media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg2media= new MediaPlayer();
                mg2media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg2media.setDataSource(mg2url);
                    mg2media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg3media= new MediaPlayer();
                mg3media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg3media.setDataSource(mg3url);
                    mg3media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg4media= new MediaPlayer();
                mg4media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg4media.setDataSource(mg4url);
                    mg4media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg5media= new MediaPlayer();
                mg5media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg5media.setDataSource(mg5url);
                    mg5media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg9media= new MediaPlayer();
                mg9media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg9media.setDataSource(mg9url);
                    mg9media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg16media= new MediaPlayer();
                mg16media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg16media.setDataSource(mg16url);
                    mg16media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                mg17media= new MediaPlayer();
                mg17media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg17media.setDataSource(mg17url);
                    mg17media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }

                // The last player; it is assigned before its own prepare call, so the field is
                // non-null while this prepare is still running.
                mg18media= new MediaPlayer();
                mg18media.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    mg18media.setDataSource(mg18url);
                    mg18media.prepare(); // might take long! (for buffering, etc)
                } catch(IOException e){
                    e.printStackTrace();
                }


                // This is reached only after every player above has been created and its load
                // attempted. smalltl therefore turns visible, on the main thread, once all eighteen
                // fields are non-null, including players whose load failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // GONE rather than INVISIBLE, so ltv no longer takes space in the layout
                        // once loading is over.
                        findViewById(R.id.ltv).setVisibility(View.GONE);
                        findViewById(R.id.smalltl).setVisibility(View.VISIBLE);
                    }
                });


                // A Handler on the main looper, because the ad views must be used from the UI
                // thread. The delay counts from the end of loading, so ads come at least
                // LOAD_DELAY plus loading time plus ADS_DELAY after creation, for example 3000 +
                // load + 3000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        AdView adView = findViewById(R.id.adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The banner request carries no extra settings, unlike the interstitial
                        // request below.
                        adView.loadAd(adRequest);


                        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
                        // Only loads the interstitial; the listener set in onCreate reacts when it
                        // is closed.
                        mInterstitialAd.loadAd(interstitialRequest);
                    }

                }, ADS_DELAY);
            }

        }, LOAD_DELAY);



    }

    /**
     * Reads the stored score, shows it plus 7 and stores the new value under the same file and key
     * as onCreate. For example, a stored 14 shows "Skrills:  21" and saves 21. apply writes to
     * disk in the background, but it updates the in-memory preferences at once, so a quick second
     * tap reads 21 and saves 28. The sum is int arithmetic and wraps to a negative number past
     * Integer.MAX_VALUE.
     */
    private void addone() {


        SharedPreferences prefs = getSharedPreferences("gameData", MODE_PRIVATE);
        int score = prefs.getInt("key", 0);

        // The view is looked up on each call instead of being kept in a field.
        TextView counter = findViewById(R.id.counter);
        counter.setText("Skrills:  " + (score + 7));


        // A second getSharedPreferences call with the same name gives the same preferences, so the
        // edit applies to the value read above.
        SharedPreferences.Editor editor = getSharedPreferences("gameData", MODE_PRIVATE).edit();
        editor.putInt("key", score + 7);
        editor.apply();
    }


    /**
     * Leaving the screen otherwise, by the interstitial or a rotation, drops a load still waiting
     * and releases the players on the loader thread, after a load that is running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending task and message on the loader. A load that has not
        // started yet, for example a destroy at 2000 ms, is dropped, and all the fields stay null.
        loadHandler.removeCallbacksAndMessages(null);
        // Posted to the loader instead of run here, so it waits for a load that is running and
        // cannot release a player while prepare is using it.
        loadHandler.post(new Runnable() {
            @Override
            public void run() {
                // The array reads each volatile field when the release task runs, so it sees every
                // player that the earlier load task assigned; fields that were never assigned are
                // skipped by the null check.
                for (MediaPlayer player : new MediaPlayer[] {mg1media, mg2media, mg3media, mg4media, mg5media, mg6media,
                        mg7media, mg8media, mg9media, mg10media, mg11media, mg12media, mg13media, mg14media, mg15media,
                        mg16media, mg17media, mg18media}) {
                    if (player != null) {
                        player.release();
                    }
                }
                // Quitting after the releases ends the loader thread; anything posted to
                // loadHandler after this point is not run.
                loader.quit();
            }
        });
    }

    /**
     * Handles the back key by finishing through the default behaviour, releasing the players on
     * the main thread if loading has reached the last one, and then ending the whole process.
     */
    @Override
    public void onBackPressed() {
        // The default Activity behaviour finishes this screen.
        super.onBackPressed();
        // mg18media is created last, so once it exists all the players do
        if (mg18media != null) {
            // These releases run on the main thread and are skipped when mg18media is still null,
            // for example when back is pressed during the first LOAD_DELAY ms.
            mg1media.release();
            mg2media.release();
            mg3media.release();
            mg4media.release();
            mg5media.release();
            mg6media.release();
            mg7media.release();
            mg8media.release();
            mg9media.release();
            mg10media.release();
            mg11media.release();
            mg12media.release();
            mg13media.release();
            mg14media.release();
            mg15media.release();
            mg16media.release();
            mg17media.release();
            mg18media.release();
        }

        // Ends the process straight away, so the loader thread and any task still queued on it,
        // including one posted by onDestroy, stop with it.
        System.exit(0);


    }
}
