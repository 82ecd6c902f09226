/*
 * Stand-in for GalleryFinal's zoomable PhotoView (cn.finalteam:galleryfinal), which no registry
 * here serves. It is the served chrisbanes PhotoView (uk.co.senab.photoview) under GalleryFinal's
 * name, so a layout that names this class can be cast to either.
 */
package cn.finalteam.galleryfinal.widget.zoonview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
