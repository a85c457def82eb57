/*
 * Holds the six signature answers as strings. It is the data object of the questions response, and
 * ModifySignActivity reads it to fill its fields.
 */
package com.dorromex.jjfans.ui.mine.studentdata.modifysign;

public class SignDataBean {

    /**
     * Kept as a string; the activity compares it with "0" to detect that no answers have been
     * saved yet.
     */
    private String start_year;
    private String year;
    private String vocal_concert;
    private String album;
    private String like_song;
    private String like_album;

    public String getStart_year() {
        return start_year;
    }

    public void setStart_year(String start_year) {
        this.start_year = start_year;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVocal_concert() {
        return vocal_concert;
    }

    public void setVocal_concert(String vocal_concert) {
        this.vocal_concert = vocal_concert;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getLike_song() {
        return like_song;
    }

    public void setLike_song(String like_song) {
        this.like_song = like_song;
    }

    public String getLike_album() {
        return like_album;
    }

    public void setLike_album(String like_album) {
        this.like_album = like_album;
    }
}
