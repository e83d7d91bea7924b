// Stand-in for the Facebook Audience Network SDK, which can't be had here: not the real library.
package com.facebook.ads;

/** Why an ad did not come. */
public class AdError {

    /** The answer to every request here: there is no ad network. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
