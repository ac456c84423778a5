/*
 * Plays a short intro animation and then routes the launch: an incoming URL goes to MainActivity
 * as a deeplink, otherwise the user is sent to OnboardActivity. The slogan fades in at once. After
 * 1000 ms the computer image turns to 90 degrees in 250 ms, and its end starts the phone turning
 * to 180 degrees in 250 ms. That end schedules the routing runnable 1000 ms later, about 2.5 s
 * after onCreate.
 */
package app.meldara.com;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import app.meldara.com.databinding.ActivitySplashBinding;

public class SplashActivity extends AppCompatActivity {
    ActivitySplashBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater(),null,false);
        setContentView(binding.getRoot());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url= null;
                // The intent's data URI wins; the "url" extra is read only when there is no data,
                // and if neither yields a value goHome runs.
                if (getIntent().getData() != null){
                  url=  getIntent().getData().toString();
                }else if(getIntent().getExtras() !=null){
                    for (String key : getIntent().getExtras().keySet()) {
                        if (key.equals("url") ){
                            url = getIntent().getExtras().getString(key);
                        }
                    }
                }

                // MainActivity receives the action "deeplink" with the URL under the "burl" extra;
                // finish removes the splash from the back stack.
                if (url !=null){

                    // this is a deeplink
                    startActivity(new Intent(getBaseContext(), MainActivity.class).setAction("deeplink").putExtra("burl",url));
                    finish();
                }else {
                    goHome();
                }
            }
        };

        // Both handlers are created on the main thread in onCreate, so the delayed runnables and
        // animation callbacks run on the UI thread.
        Handler handler = new Handler();
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.computer.animate().setDuration(250).rotationY(90).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        binding.phone.animate().setDuration(250).rotationY(180).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter(){
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                handler.postDelayed(runnable,1000);
                            }
                        });

                    }
                });
            }
        },1000);

        binding.slogan.animate().setDuration(250).alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

    }

    public void goHome(){
        this.startActivity(new Intent(getApplication(), OnboardActivity.class));
        finish();
    }

    /**
     * Left empty so Back does nothing while the splash is running.
     */
    @Override
    public void onBackPressed() {

    }

}
