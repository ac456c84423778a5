/*
 * Builds a swipeable set of onboarding screens inside the layout's container and, when the user
 * skips, records in private preferences that onboarding is done before opening MainActivity.
 * onCreate inflates the binding, opens the "firstlaunch" preferences and keeps their editor in a
 * field. It then configures a DhirOnBoard with the container and an intent for MainActivity, adds
 * the screens and calls init last. The skip listener routes to letsGo, the only place here that
 * writes the preference, so the editor must exist before any click can arrive.
 */
package app.meldara.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.Config;
import app.meldara.com.databinding.ActivityOnboardBinding;
import app.meldara.com.onboard.DhirOnBoard;

public class OnboardActivity extends AppCompatActivity {
    ActivityOnboardBinding binding;

    SharedPreferences sharedPreferences;
    /**
     * Created once in onCreate and reused by letsGo; changes made through it are persisted only
     * when apply is called.
     */
    SharedPreferences.Editor speditor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Locks this screen to portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedPreferences = getSharedPreferences("firstlaunch", Context.MODE_PRIVATE);
        speditor = sharedPreferences.edit();


        // Target handed to DhirOnBoard; letsGo builds its own separate intent to the same activity
        // rather than reusing this one.
        Intent act = new Intent(OnboardActivity.this, MainActivity.class);
        DhirOnBoard dhirOnBoard = new DhirOnBoard(this,binding.onboardcontainer,act);
        // The behaviour flags and the launch limit from Config are all set before any screen is
        // added and before init is called; what each flag does is decided inside DhirOnBoard.
        dhirOnBoard.setAutoslide(false);
        dhirOnBoard.setLoop(true);
        dhirOnBoard.setLaunchlimit(Config.ONBOARDINGLIMIT);
        dhirOnBoard.setDotClickEnabled(true);
        dhirOnBoard.allowSkipButton(true);



        // Skipping takes the same path as finishing, through letsGo, so a skipped onboarding is
        // recorded as done too.
        dhirOnBoard.setSkipButtonListener(new DhirOnBoard.skipButtonListener() {
            @Override
            public void onClick(View v) {
                OnboardActivity.this.letsGo(v);
            }
        });
        // Each DhirBoardItem is built with a reference to dhirOnBoard and then registered with
        // addScreen; nine are added, all with the same title and description text. Only the first,
        // second and last call setBackgroundColor, and the others set none.
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_launcher_foreground)
                .setBackgroundColor(this.getResources().getColor(R.color.colorAccent))
        );
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_launcher_foreground)
                .setBackgroundColor(this.getResources().getColor(R.color.colorSecondary))
        );
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_home)
        );
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_mood_bad)
        );
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_share)
        );
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_money_custom)
        );
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_store_custom)
        );

        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .addImage(R.drawable.ic_launcher_background)
        );
        // The final screen has no image and instead adds a "let's go" label with two colours
        // through addLetsGo.
        dhirOnBoard.addScreen(new DhirOnBoard.DhirBoardItem(dhirOnBoard)
                .addTitle("Unlock Your phone",getResources().getColor(R.color.colorSecondary))
                .addDescription("Unlock your phone with any network",getResources().getColor(R.color.colorAccent))
                .setBackgroundColor(this.getResources().getColor(R.color.colorSecondary))
                .addLetsGo("let's go",getResources().getColor(R.color.colorAccent),this.getResources().getColor(R.color.colorPrimary))
        );
        // Runs only after all nine screens, the options and the skip listener are registered.
        dhirOnBoard.init();


    }

    /**
     * Opens MainActivity, stores onboarding=true in the "firstlaunch" preferences and finishes
     * this activity so Back does not return to the onboarding screens. The View parameter is not
     * read.
     */
    public void letsGo(View view){
        Intent act = new Intent(OnboardActivity.this,MainActivity.class);
        this.startActivity(act);
        this.speditor.putBoolean("onboarding",true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the click is not blocked.
        this.speditor.apply();
        finish();

    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
