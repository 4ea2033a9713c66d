// Stand-in for the Audience Network ad type: every ad knows its placement.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
