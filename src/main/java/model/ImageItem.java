package model;

/**
 * One colouring image of a category. Its id is its name, the file key: the list saves it as
 * {@code <name>.png} and the paint screen opens {@code <id>.png}. One lock value stands behind both
 * {@link #getStatus()} and {@link #getRequirement()}: 0 locked, 1 unlocked. Plain fields, so it
 * travels as JSON through {@code JsonConverter}.
 */
public class ImageItem {

    public String name;
    public String type;
    public int status;
    public byte[] imageData;

    /** For Gson. */
    public ImageItem() {
    }

    public ImageItem(String name, String type, int status, byte[] imageData) {
        this.name = name;
        this.type = type;
        this.status = status;
        this.imageData = imageData;
    }

    /** The same value as {@link #getName()}. */
    public String getId() {
        return name;
    }

    public String getName() {
        return name;
    }

    /** "Advertise", "InApp" or any other value for a free image (e.g. "Free"). */
    public String getType() {
        return type;
    }

    /** The lock value: 0 locked, 1 unlocked. */
    public int getStatus() {
        return status;
    }

    /** The lock value again, the one {@link #getStatus()} gives. */
    public int getRequirement() {
        return status;
    }

    /** The PNG bytes. */
    public byte[] getImageData() {
        return imageData;
    }
}
