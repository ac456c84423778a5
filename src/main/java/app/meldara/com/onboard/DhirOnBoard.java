/*
 * Builds an onboarding flow inside a caller's LinearLayout: a ViewPager of slides made from
 * DhirBoardItem screens, and below it a row of dots, one per screen, with an optional skip button.
 * Callers set options and add screens, then call init. init counts launches in SharedPreferences
 * and, once the limit is reached, forwards straight to the next intent. Launch limit, dot clicks,
 * skip button and autoslide are read only inside init, so they must be set before it. Dots repaint
 * on every page change, and autoslide advances the pager on a repeating timer.
 */
package app.meldara.com.onboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding slides: a pager of screens with a row of dots and an optional skip button under it.
 */
public class DhirOnBoard {

    /**
     * Milliseconds between automatic slide changes, used for the first delay and for every repeat.
     */
    private static final int AUTOSLIDE_DELAY = 3000;

    /**
     * Receives taps on the skip button. It must be set whenever the skip button is allowed,
     * because the click handler calls it without a check.
     */
    public interface skipButtonListener {
        void onClick(View v);
    }

    /**
     * Fluent description of one slide. The add and set methods only store values and return the
     * item for chaining; build turns them into views when the pager asks for that page.
     */
    public static class DhirBoardItem {
        private final DhirOnBoard dhirOnBoard;
        private String title, description, letsGo;
        private int titleColor, descriptionColor, letsGoTextColor, letsGoBackgroundColor;
        /**
         * 0 means no image, since Android resource ids are never 0.
         */
        private int image;
        /**
         * Boxed so that null can mean no background colour is set; the int colours have no such
         * state.
         */
        private Integer backgroundColor;

        public DhirBoardItem(DhirOnBoard dhirOnBoard) {
            this.dhirOnBoard = dhirOnBoard;
        }

        public DhirBoardItem addTitle(String title, int color) {
            this.title = title;
            this.titleColor = color;
            return this;
        }

        public DhirBoardItem addDescription(String description, int color) {
            this.description = description;
            this.descriptionColor = color;
            return this;
        }

        public DhirBoardItem addImage(int drawable) {
            this.image = drawable;
            return this;
        }

        public DhirBoardItem setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public DhirBoardItem addLetsGo(String text, int textColor, int backgroundColor) {
            this.letsGo = text;
            this.letsGoTextColor = textColor;
            this.letsGoBackgroundColor = backgroundColor;
            return this;
        }

        /**
         * Called from the pager's instantiateItem each time a page is created, so one item may
         * build several fresh views as pages are destroyed and recreated. The page stacks image,
         * title at 24sp, description at 16sp, then the button, and skips any part left unset.
         */
        View build() {
            final Activity activity = dhirOnBoard.activity;
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            if (backgroundColor != null) {
                page.setBackgroundColor(backgroundColor);
            }
            if (image != 0) {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(image);
                page.addView(imageView);
            }
            addText(page, title, titleColor, 24);
            addText(page, description, descriptionColor, 16);
            if (letsGo != null) {
                Button button = new Button(activity);
                button.setText(letsGo);
                button.setTextColor(letsGoTextColor);
                button.setBackgroundColor(letsGoBackgroundColor);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves onboarding: opens the next intent and finishes this activity so
                        // that Back does not return to the slides.
                        activity.startActivity(dhirOnBoard.next);
                        activity.finish();
                    }
                });
                page.addView(button);
            }
            return page;
        }

        /**
         * Skips null text, so a slide without a title or description gets no empty view.
         */
        private void addText(LinearLayout page, String text, int color, int size) {
            if (text == null) {
                return;
            }
            TextView textView = new TextView(page.getContext());
            textView.setText(text);
            textView.setTextColor(color);
            textView.setTextSize(size);
            textView.setGravity(Gravity.CENTER);
            page.addView(textView);
        }
    }

    private final Activity activity;
    private final LinearLayout container;
    /**
     * Activity started when onboarding ends, whether through a slide's button or through the
     * launch limit.
     */
    private final Intent next;
    private final List<DhirBoardItem> screens = new ArrayList<>();
    private boolean autoslide, loop, dotClickEnabled, skipButton;
    private int launchlimit;
    private skipButtonListener skipListener;
    private ViewPager pager;
    /**
     * Dot views in screen order; index i matches pager position i.
     */
    private final List<TextView> dots = new ArrayList<>();

    public DhirOnBoard(Activity activity, LinearLayout container, Intent next) {
        this.activity = activity;
        this.container = container;
        this.next = next;
    }

    public void setAutoslide(boolean autoslide) {
        this.autoslide = autoslide;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * How many launches may show the onboarding; 0 means no limit.
     */
    public void setLaunchlimit(int launchlimit) {
        this.launchlimit = launchlimit;
    }

    public void setDotClickEnabled(boolean dotClickEnabled) {
        this.dotClickEnabled = dotClickEnabled;
    }

    public void allowSkipButton(boolean allow) {
        this.skipButton = allow;
    }

    public void setSkipButtonListener(skipButtonListener listener) {
        this.skipListener = listener;
    }

    public void addScreen(DhirBoardItem item) {
        screens.add(item);
    }

    /**
     * Must run after every screen has been added, because the dots are created here once from the
     * list's size.
     */
    public void init() {
        SharedPreferences preferences = activity.getSharedPreferences("dhironboard", Context.MODE_PRIVATE);
        int launches = preferences.getInt("launches", 0);
        // With limit 3, launches that read 0, 1 and 2 show the slides and store 1, 2 and 3; the
        // fourth init reads 3 and forwards at once. A limit of 0 never forwards, and the counter
        // is written only when the slides are shown.
        if (launchlimit > 0 && launches >= launchlimit) {
            activity.startActivity(next);
            activity.finish();
            return;
        }
        preferences.edit().putInt("launches", launches + 1).apply();

        pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return screens.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison identifies it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                View page = screens.get(position).build();
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        // Height 0 with weight 1 lets the pager take, in a vertical container, all the height left
        // after the dot row.
        container.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(activity);
        bottom.setGravity(Gravity.CENTER);
        for (int i = 0; i < screens.size(); i++) {
            final int position = i;
            TextView dot = new TextView(activity);
            // Each dot is a filled circle character coloured by paintDots.
            dot.setText("\u25CF");
            dot.setTextSize(20);
            dot.setPadding(8, 0, 8, 0);
            if (dotClickEnabled) {
                dot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a dot jumps the pager to that dot's screen.
                        pager.setCurrentItem(position);
                    }
                });
            }
            dots.add(dot);
            bottom.addView(dot);
        }
        if (skipButton) {
            Button skip = new Button(activity);
            skip.setText("skip");
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipListener.onClick(v);
                }
            });
            bottom.addView(skip);
        }
        container.addView(bottom);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paintDots(position);
            }
        });
        // Paints the starting state, because onPageSelected is not called for the first page.
        paintDots(0);

        if (autoslide) {
            // A Handler built without arguments binds to the calling thread's Looper, so init must
            // run on a thread that has one, normally the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops the cycle once the activity is finishing, for example after a slide's
                    // button started the next activity.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // With 3 screens, position 1 moves to 2. From 2 the next index is 3, which is
                    // out of range: with loop the pager returns to 0 and the cycle continues, and
                    // without loop nothing more is posted.
                    int position = pager.getCurrentItem() + 1;
                    if (position < screens.size()) {
                        pager.setCurrentItem(position);
                    } else if (loop) {
                        pager.setCurrentItem(0);
                    } else {
                        return;
                    }
                    // Reposts itself, so the timer runs until the end of the slides without loop,
                    // or until the activity finishes.
                    handler.postDelayed(this, AUTOSLIDE_DELAY);
                }
            }, AUTOSLIDE_DELAY);
        }
    }

    /**
     * Paints the current dot dark grey and every other dot light grey; a position outside the list
     * leaves all of them light.
     */
    private void paintDots(int current) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setTextColor(i == current ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
