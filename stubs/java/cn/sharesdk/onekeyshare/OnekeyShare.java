// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): takes what to share; with no share service here, show() cancels.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Would open the share panel; there is no share service here, so the share is cancelled (logged). */
    public void show(Context context) {
        Log.i("OnekeyShare", "no share service here, share cancelled: " + title + " / " + text + " / " + url + " / " + imageUrl);
    }
}
