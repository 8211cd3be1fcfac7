// Stand-in for ShareSDK's platform list: only its share-button listener type is used.
package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

public class PlatformListFakeActivity {
    public interface OnShareButtonClickListener {
        void onClick(View view, List<Object> data);
    }
}
