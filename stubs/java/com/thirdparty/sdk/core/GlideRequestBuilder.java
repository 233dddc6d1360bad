// Stand-in for an unidentified outside SDK that HomeApplication starts; nothing to start here.
package com.thirdparty.sdk.core;

import android.app.Application;

public class GlideRequestBuilder {

    public static void init(Application application) {
    }
}
