// Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android): display settings and the item factory.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    /** How long, in ms, an item takes to cross the view. */
    public long scrollDuration = 4000;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
