/*
 * Plain mutable holder filled field by field; nothing here keeps durationText in step with
 * duration.
 */
package model;

/**
 * A video found in the MediaStore: its path, its length in milliseconds and that length as m:ss.
 */
public final class DeviceVideo {
    public String path;
    public long duration;
    public String durationText;
}
