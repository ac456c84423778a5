package app.meldara.com;

public class Constants {
    /**
     * Android identifies a channel by this id. Renaming it creates a new channel, and user
     * settings on the old one are not carried over.
     */
    public static final String CHANNEL_ID = "promo"; // The id of the channel. Must be unique per package. The value may be truncated if it s too long.
    public static final String CHANNEL_NAME = "promo_notices"; // The user visible name of the channel. The recommended maximum length is 40 characters; the value may be truncated if it is too long.
    public static final String CHANNEL_DESCRIPTION = "promotional notifications"; // The user visible description of the channel. The recommended maximum length is 300 characters; the value may be truncated if it is too long.
}
