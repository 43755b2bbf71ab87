// Stand-in for the Umeng share/social sign-in SDK, 4.x API (not served): the social service of
// one descriptor. The code only holds it.
package com.umeng.socialize.controller;

public class UMSocialService {

    private final String descriptor;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
