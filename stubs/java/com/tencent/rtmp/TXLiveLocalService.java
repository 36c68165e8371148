// Stand-in for Tencent's live streaming cloud behind TXLivePlayer: which streams are on the air and the players pulling them, all in this process.
package com.tencent.rtmp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stream is named by the last path segment of its play URL (rtmp://host/live/NAME?...). Streams are
 * on the air until their publisher stops pushing. The public methods act for the publisher (the
 * teacher) and for the network: what they do reaches the players of the stream on the main thread.
 */
public final class TXLiveLocalService {
    private static final TXLiveLocalService instance = new TXLiveLocalService();

    private final Set<String> stopped = new HashSet<>();
    private final List<TXLivePlayer> players = new CopyOnWriteArrayList<>();

    public static TXLiveLocalService getInstance() {
        return instance;
    }

    private TXLiveLocalService() {
    }

    /** The publisher stops pushing (the teacher leaves): the stream's players lose it. */
    public void stopPush(String stream) {
        synchronized (this) {
            stopped.add(stream);
        }
        dropConnections(stream);
    }

    /** The publisher pushes the stream again. */
    public synchronized void startPush(String stream) {
        stopped.remove(stream);
    }

    public synchronized boolean isPushing(String stream) {
        return !stopped.contains(stream);
    }

    /** The network between the phone and the cloud breaks: every player of the stream loses its connection. */
    public void dropConnections(String stream) {
        for (TXLivePlayer player : players) {
            if (stream.equals(streamOf(player.getPlayUrl()))) {
                player.connectionLost();
            }
        }
    }

    void attach(TXLivePlayer player) {
        players.add(player);
    }

    void detach(TXLivePlayer player) {
        players.remove(player);
    }

    static String streamOf(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
