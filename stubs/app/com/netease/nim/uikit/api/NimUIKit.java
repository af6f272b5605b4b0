/*
 * Stand-in for the NetEase IM UI kit's com.netease.nim.uikit.api.NimUIKit: keeps its options (making the
 * cache folder they name) and the providers the app hands it, and opens the contact selector.
 */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.io.File;

public class NimUIKit {

    /** Gives the kit the user's location for location messages. */
    public interface LocationProvider {
    }

    /** Gives the kit the online-state text shown next to a contact. */
    public interface OnlineStateContentProvider {
    }

    private static Context context;
    private static UIKitOptions options;
    private static LocationProvider locationProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext();
        options = uiKitOptions;
        if (options.appCacheDir != null) {
            new File(options.appCacheDir).mkdirs();
        }
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    /** Opens the contact selector with this option; the picked accounts come back to the activity's onActivityResult. */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class).putExtra(ContactSelectActivity.EXTRA_DATA, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
