package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.mob.MobSDK;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare, not served on Maven
 * Central): shares the text, links and picture through the system share sheet. Like the SDK it
 * needs MobSDK.init first. Hidden platforms are kept but the system sheet lists every app.
 */
public class OnekeyShare {

    private String title, titleUrl, text, imageUrl, imagePath, url, site, siteUrl;
    private final Set<String> hiddenPlatforms = new LinkedHashSet<>();

    public void setTitle(String title) { this.title = title; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public void setText(String text) { this.text = text; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    public void setUrl(String url) { this.url = url; }

    public void setSite(String site) { this.site = site; }

    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }

    public void addHiddenPlatform(String platform) { hiddenPlatforms.add(platform); }

    public void show(Context context) {
        if (!MobSDK.isReady()) {
            Log.e("OnekeyShare", "MobSDK.init has not run: nothing shared");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(title)) send.putExtra(Intent.EXTRA_SUBJECT, title);
        StringBuilder body = new StringBuilder();
        // The picture URL only becomes a line of text here, while ShareSDK downloads the picture
        // and shares the image itself.
        for (String part : new String[]{text, url != null ? url : titleUrl, imageUrl, siteUrl != null && !siteUrl.equals(url) ? siteUrl : null}) {
            if (!TextUtils.isEmpty(part)) body.append(body.length() > 0 ? "\n" : "").append(part);
        }
        if (body.length() > 0) send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, fileUri(context, new File(imagePath)));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(send, site);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** A content URI from the app's FileProvider when it declares one, else a file URI. */
    private static Uri fileUri(Context context, File file) {
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                if (FileProvider.class.getName().equals(p.name)) {
                    return FileProvider.getUriForFile(context, p.authority.split(";")[0], file);
                }
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            Log.w("OnekeyShare", "no file provider for " + file, e);
        }
        return Uri.fromFile(file);
    }
}
