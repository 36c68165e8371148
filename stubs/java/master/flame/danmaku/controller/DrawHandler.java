// Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku.controller): holds the Callback a DanmakuView reports to.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {
        /** The view has loaded its parser's items and can be started. */
        void prepared();

        /** Called every frame with the view's clock. */
        void updateTimer(DanmakuTimer timer);

        /** An item has come on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every item that was added has crossed the screen. */
        void drawingFinished();
    }
}
