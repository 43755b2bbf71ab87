// Stand-in for the Youdao native-ads SDK (not served): targeting of a native ad request.
package com.youdao.sdk.nativeads;

import android.location.Location;

public class RequestParameters {

    private final Location location;
    private final String keywords;

    private RequestParameters(RequestParametersBuilder builder) {
        this.location = builder.location;
        this.keywords = builder.keywords;
    }

    public Location getLocation() {
        return location;
    }

    public String getKeywords() {
        return keywords;
    }

    public static class RequestParametersBuilder {
        public Location location;
        public String keywords;

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
