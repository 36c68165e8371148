package com.example.administrator.xinxuetu.VideoPlayerUtils.bean;

/**
 * One play source of a video for PlayerView: a stream label such as "高清" with its URL. The
 * source marked as selected is the one the player opens first.
 */
public class VideoijkBean {

    private int id;
    private String stream;
    private String url;
    /**
     * PlayerView.setPlaySource marks the first source selected when none is, and a stream change
     * leaves only the chosen source selected.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
