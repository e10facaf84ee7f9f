/*
 * MainDisplay puts each entry's title in a row's text and passes img to setImageResource, so img
 * must be a drawable resource id.
 */
package com.velronia.ATFSLAM.commant;

/**
 * One entry of the home menu: its title, picture resource and menu id.
 */
public class RingkasanMennu {
    private String title;
    private int img;
    private int id;

    public RingkasanMennu(String title, int img, int id) {
        this.title = title;
        this.img = img;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
