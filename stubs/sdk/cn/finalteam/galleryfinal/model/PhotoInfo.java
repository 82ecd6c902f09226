/*
 * Stand-in for GalleryFinal's PhotoInfo (cn.finalteam:galleryfinal), which no registry here
 * serves: the local file path of one picked or captured photo.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
