// Stand-in for Tencent LiteAV ITXLivePlayListener (com.tencent.rtmp): player events and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
