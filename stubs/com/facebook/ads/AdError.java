// Stand-in for the ad service SDK (not rebuilt, no network): only the members the app calls.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No ad";
    }
}
