package com.velronia.ATFSLAM.commant;

/**
 * One video of the playlist: its thumbnail URL, title and YouTube video ID.
 */
public class SetMovie {
    private String shot_vdi, tile_vdi, taut_vdi;

    public SetMovie(String shot_vdi, String tile_vdi, String taut_vdi) {
        this.shot_vdi = shot_vdi;
        this.tile_vdi = tile_vdi;
        this.taut_vdi = taut_vdi;
    }

    public String getShot_vdi() {
        return shot_vdi;
    }

    public String getTile_vdi() {
        return tile_vdi;
    }

    public String getTaut_vdi() {
        return taut_vdi;
    }
}
