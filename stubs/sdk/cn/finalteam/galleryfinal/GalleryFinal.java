/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal 1.4.x), which no registry here serves.
 * It has no gallery or camera of its own: each open* call starts GalleryPickActivity, which hands
 * the pick to the host's own picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE) and
 * returns the chosen files' local paths as PhotoInfo to onHanlderSuccess, or calls
 * onHanlderFailure when the user cancels. The callback is held here while the pick runs.
 * init(Context) must run once (in the Application) so the picker can be started without a caller
 * context.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static Context appContext;
    private static int pendingRequestCode;
    private static OnHanlderResultCallback pendingCallback;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        start(requestCode, GalleryPickActivity.MODE_GALLERY, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        start(requestCode, GalleryPickActivity.MODE_GALLERY,
                config == null ? 0 : config.getMutiSelectMaxSize(), callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        start(requestCode, GalleryPickActivity.MODE_CAMERA, 1, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        openCamera(requestCode, null, callback);
    }

    private static void start(int requestCode, String mode, int maxSize, OnHanlderResultCallback callback) {
        pendingRequestCode = requestCode;
        pendingCallback = callback;
        Intent intent = new Intent(appContext, GalleryPickActivity.class);
        intent.putExtra(GalleryPickActivity.EXTRA_MODE, mode);
        intent.putExtra(GalleryPickActivity.EXTRA_MAX_SIZE, maxSize);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * Called by GalleryPickActivity once the host's picker or camera answered. An empty or null
     * list means the user cancelled.
     */
    static void deliver(List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        if (photos == null || photos.isEmpty()) {
            callback.onHanlderFailure(pendingRequestCode, errorMsg);
        } else {
            callback.onHanlderSuccess(pendingRequestCode, photos);
        }
    }
}
