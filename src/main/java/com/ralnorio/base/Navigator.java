package com.ralnorio.base;

import android.content.Context;
import android.net.Uri;

import com.github.mzule.activityrouter.router.Routers;

/**
 * Opens the app's screens by route. A route is "path?key=value", answered by the activity whose
 * @Router value is the path, with each query pair as a string extra; as a link it is written
 * "master://path?key=value".
 */
public class Navigator {
    public static final String SCHEME = "master://";

    /** Opens a route given without the scheme, such as "home?tab=0". */
    public static boolean openMaster(Context context, String route) {
        return open(context, SCHEME + route);
    }

    /** Opens a route link, such as "master://master/detail?id=1". */
    public static boolean open(Context context, String url) {
        return Routers.open(context, url);
    }

    /** Builds a route from a path and its parameters, then opens it. */
    public static class UrlBuilder {
        private final Context context;
        private final Uri.Builder uri = new Uri.Builder();

        public UrlBuilder(Context context) {
            this.context = context;
        }

        public UrlBuilder setPath(String path) {
            // Taken as already encoded and not escaped again.
            uri.encodedPath(path);
            return this;
        }

        /** A null value adds no parameter: the extra stays absent rather than the text "null". */
        public UrlBuilder with(String key, Object value) {
            if (value != null) {
                // Values are escaped. A key given twice is added twice.
                uri.appendQueryParameter(key, String.valueOf(value));
            }
            return this;
        }

        public boolean open() {
            // The built text has no scheme, such as "home?tab=0", so openMaster adds it.
            return openMaster(context, uri.build().toString());
        }
    }
}
