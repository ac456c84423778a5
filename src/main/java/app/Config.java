/*
 * Holds app-wide settings as static fields: a home page and base host, a privacy-policy flag and
 * link, trial and onboarding values, a list of allowed domains, a location flag, and four
 * navigation slots. Each slot is defined by an enabled flag, a drawable resource id, a label and a
 * URL. Only HOMEPAGE and BASEURL are final; the other fields can be reassigned at runtime.
 */
package app;

import app.meldara.com.R;

/*
Main Configuration file
 */

public class Config {


    //standard configs
    public static final String HOMEPAGE =  "https://mysite.example/";
    /**
     * Unlike HOMEPAGE, this is a bare host with no scheme or trailing slash, and it is the first
     * entry of ALLOWED_DOMAINS.
     */
    public static final String BASEURL = "mysite.example";
    public static boolean POLICY = true;
    public static String POLICY_PATH = "https://mysite.example/privacy-policy";
    public static boolean TRIAL = false;
    public static int ONBOARDINGLIMIT = 0;

    // domains the webview may navigate to
    public static String[] ALLOWED_DOMAINS ={
            BASEURL, "paypal", "stripe"
    };

    public static boolean LOCATIONENABLED = false ;

    //nav1
    public static boolean NAV1_ENABLED = true;
    public static int NAV1_RES = R.drawable.ic_home_filled;
    public static String NAV1_LABEL = "home";
    public static String NAV1_PATH = "https://mysite.example/";


    //nav2
    public static boolean NAV2_ENABLED = true;
    public static int NAV2_RES = R.drawable.ic_blog;
    public static String NAV2_LABEL = "blog";
    public static String NAV2_PATH = "https://mysite.example/blog";


    //nav3
    public static boolean NAV3_ENABLED = false;
    public static int NAV3_RES = R.drawable.ic_add_box;
    public static String NAV3_LABEL = "join";
    public static String NAV3_PATH = "https://mysite.example/my_account";



    //nav4
    public static boolean NAV4_ENABLED = true;
    public static int NAV4_RES = R.drawable.ic_person;
    public static String NAV4_LABEL = "account";
    public static String NAV4_PATH = "https://mysite.example/my-account";






}
