/*
 * Holds one app entry: a name, an int thumbnail and a package name, each read and written through
 * a getter and setter with no checks. Fields left unset stay null or 0.
 */
package Bean;

public class AppBean {
    private String name;
    private int thumbnail;
    private String appPackageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
