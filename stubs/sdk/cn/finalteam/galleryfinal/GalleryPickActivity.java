/*
 * Part of the GalleryFinal stand-in (cn.finalteam:galleryfinal is served by no registry here).
 * A small activity without a screen of its own: it starts the host's picker (ACTION_GET_CONTENT,
 * image/*, several allowed unless a single pick was asked) or camera (ACTION_IMAGE_CAPTURE into a
 * file of this app), turns the answer into local file paths (content the picker hands back is
 * copied into the cache directory) and gives them to GalleryFinal's pending callback, then finishes.
 * Cancelling, or a picker that answers nothing, ends in onHanlderFailure.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryPickActivity extends Activity {

    static final String EXTRA_MODE = "mode";
    static final String EXTRA_MAX_SIZE = "max_size";
    static final String MODE_GALLERY = "gallery";
    static final String MODE_CAMERA = "camera";

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private String mode;
    private int maxSize;
    /**
     * Where the camera is asked to write its photo; kept across a re-creation while the camera runs.
     */
    private String cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getStringExtra(EXTRA_MODE);
        maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 0);
        if (savedInstanceState != null) {
            cameraFile = savedInstanceState.getString(STATE_CAMERA_FILE);
            return;
        }
        Intent pick;
        if (MODE_CAMERA.equals(mode)) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getCacheDir();
            }
            dir.mkdirs();
            File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            cameraFile = file.getAbsolutePath();
            Uri output = Uri.fromFile(file);
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pick.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Giving the output as ClipData with the grants keeps the platform from swapping the
            // file for a MediaStore entry (which the Robolectric host cannot make).
            pick.setClipData(ClipData.newRawUri("", output));
            pick.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize != 1);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finishWith(null, MODE_CAMERA.equals(mode) ? "没有可用的相机" : "没有可用的相册");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_FILE, cameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            finishWith(null, MODE_CAMERA.equals(mode) ? "取消拍照" : "取消选择");
            return;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        if (MODE_CAMERA.equals(mode)) {
            File file = new File(cameraFile);
            if (file.length() > 0) {
                photos.add(new PhotoInfo(cameraFile));
            }
            finishWith(photos, "没有拍到照片");
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (int i = 0; i < uris.size() && (maxSize <= 0 || photos.size() < maxSize); i++) {
                photos.add(new PhotoInfo(toLocalPath(uris.get(i), i)));
            }
        } catch (IOException e) {
            finishWith(null, "读取图片失败");
            return;
        }
        finishWith(photos, "没有选择图片");
    }

    /**
     * A file the picker names is used where it is; other content is copied into the cache.
     */
    private String toLocalPath(Uri uri, int index) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "gallery_pick");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }

    private void finishWith(List<PhotoInfo> photos, String errorMsg) {
        finish();
        GalleryFinal.deliver(photos, errorMsg);
    }
}
