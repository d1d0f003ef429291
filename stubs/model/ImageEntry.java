// Stand-in for the image picker library (not served here): one picked image, by its file path.
package model;

public class ImageEntry {
    public final String path;

    public ImageEntry(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
