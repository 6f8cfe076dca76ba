package com.umeng.socialize.bean;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the UMeng social SDK's share configuration (the old 4.x API, which no registry here
 * serves), as returned by UMSocialService.getConfig(). It keeps the settings handed in.
 */
public class SocializeConfig {
    private boolean showToast = true;
    private boolean defaultShareLocation = true;
    private final Set<SHARE_MEDIA> removedPlatforms = EnumSet.noneOf(SHARE_MEDIA.class);

    public void closeToast() {
        showToast = false;
    }

    public void setDefaultShareLocation(boolean defaultShareLocation) {
        this.defaultShareLocation = defaultShareLocation;
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
        removedPlatforms.addAll(Arrays.asList(platforms));
    }
}
