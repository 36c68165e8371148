package com.example.administrator.xinxuetu.ui.tab.livevideo.entity;

/**
 * One gift button of the live room's gift panel: the reward rule id, the gift's name, its price in
 * credits, the text code sent to the chat group when it is given, and its icon.
 */
public class ButtonModel {

    /**
     * Reward rule id sent with the reward request.
     */
    private String id;
    /**
     * Shown on one line in the gift cell; a long name is cut off.
     */
    private String name;
    /**
     * Price in credits, shown as text.
     */
    private String credit;
    /**
     * Text sent to the group after a successful reward; receivers turn it back into a gift line.
     */
    private String giftCoding;
    /**
     * Drawable resource id of the gift's icon.
     */
    private int drawableIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredit() {
        return credit;
    }

    /**
     * Store only the number as text; the cell appends 学分 itself.
     */
    public void setCredit(String credit) {
        this.credit = credit;
    }

    /**
     * Must be the same code the receivers turn back into a gift line.
     */
    public String getGiftCoding() {
        return giftCoding;
    }

    public void setGiftCoding(String giftCoding) {
        this.giftCoding = giftCoding;
    }

    public int getDrawableIcon() {
        return drawableIcon;
    }

    /**
     * Must be a drawable resource id, as the grid passes it to setImageResource.
     */
    public void setDrawableIcon(int drawableIcon) {
        this.drawableIcon = drawableIcon;
    }
}
