// Stand-in for the Facebook Audience Network SDK, which can't be had here: not the real library.
package com.facebook.ads;

/** An ad that a listener is told about. */
public interface Ad {
}
