/*
 * Immutable row of display strings, all fixed by the constructor. Callers must keep the argument
 * order name, size, path, date, duration, since all five share the type String and a swap still
 * compiles.
 */
package model;

/**
 * One saved file as listed on the home and creation screens. Size and date are already
 * formatted; duration is null when it could not be read.
 */
public final class VideoItem {
    public final String name;
    public final String size;
    public final String path;
    public final String date;
    public final String duration;

    public VideoItem(String name, String size, String path, String date, String duration) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }
}
