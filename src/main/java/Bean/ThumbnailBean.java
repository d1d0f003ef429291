/*
 * Holds one frame's name, image path and display name as unchecked fields. FramesNewAdapter binds
 * rows from the display name and image path, and any field left unset stays null.
 */
package Bean;

public class ThumbnailBean {
    private String name;
    private String imagePath;
    private String displayName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
