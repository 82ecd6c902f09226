/*
 * Shows a grid of picked photo paths and lets the user add more from the gallery or the camera
 * through GalleryFinal. picList holds the paths, and while the grid is shown a DEFAULT marker
 * string sits at its end and counts toward its size. showDownMenu opens a two-item action sheet,
 * and the shared result callback appends the returned paths up to MAX_PIC, puts the marker back
 * and rebuilds the adapter. A ListChangedEvent received from the event bus removes the entry at
 * its index. getSelectPicList strips the marker before handing the list out. The fragment
 * registers on the bus when its view is created and unregisters in onDestroy.
 */
package com.oblenia.sojournorient.home.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.home.exchange.adapter.ValetOpenPicAdapter;
import com.oblenia.sojournorient.utils.EventBusUtils;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.oblenia.sojournorient.widget.common.ActionSheetDialog;
import com.oblenia.sojournorient.widget.common.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectPicFragment.java ： <选择照片>
 */
public class SelectPicFragment extends Fragment {

    XGridView hlvPics;
    public ArrayList<String> picList = new ArrayList<>();
    ValetOpenPicAdapter valetOpenPicAdapter;
    FunctionConfig config;
    /**
     * Upper bound on picList size, checked both before opening the picker and while adding
     * results; in the first check the marker counts toward it.
     */
    public static int MAX_PIC = 7;
    TextView tvPicLimit;
    ActionSheetDialog sheetShowHeadDialog;
    public static String DEFAULT = "default";

    /**
     * Request codes handed to GalleryFinal; the single result callback treats both the same way.
     */
    int REQUEST_CODE_GALLERY = 888;
    int REQUEST_CODE_CAMERA = 999;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_pic, container, false);
        hlvPics = (XGridView) view.findViewById(R.id.hlv_pics);
        tvPicLimit = (TextView) view.findViewById(R.id.tv_pic_limit);
        EventBusUtils.register(this);
        // The marker is added only to an empty list, so a list that still holds paths when the
        // view is recreated is kept as it is.
        if (picList.size()==0){
            picList.add(DEFAULT);
        }
        valetOpenPicAdapter = new ValetOpenPicAdapter(getActivity(), picList);
        valetOpenPicAdapter.setSelectPicFragment(this);
        hlvPics.setAdapter(valetOpenPicAdapter);
        return view;
    }

    public void onEventMainThread(ListChangedEvent event)
    {

        // mPos is an int, so this removes by index, not by value; an index outside the list
        // throws.
        picList.remove(event.mPos);
        valetOpenPicAdapter = new ValetOpenPicAdapter(getActivity(), picList);
        valetOpenPicAdapter.setSelectPicFragment(this);
        hlvPics.setAdapter(valetOpenPicAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            EventBusUtils.unregister(this);
        }
    }
    public void showDownMenu() {
        // Size includes the marker: six paths plus the marker give 7, which reaches MAX_PIC and
        // only shows the toast.
        if (picList.size() >= MAX_PIC) {
            ToastUtil.shortShow(getString(R.string.select_pic_max));
        } else {
            // The gallery may return at most the remaining slots; with two paths plus the marker
            // the size is 3, and the limit is 7 - 3 = 4.
            config = new FunctionConfig.Builder().setMutiSelectMaxSize(MAX_PIC - picList.size()).build();

            sheetShowHeadDialog = new ActionSheetDialog(getActivity()).builder().setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("相册", ActionSheetDialog.SheetItemColor.BLACK,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);
                                }
                            }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BLACK,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
                                }
                            });
            sheetShowHeadDialog.show();
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // The marker is removed by value first, so new paths land before it and it can be
                // appended again last.
                picList.remove(DEFAULT);
                for (int i = 0; i < resultList.size(); i++) {
                    if (picList.size() >= MAX_PIC) {
                        // Once picList holds MAX_PIC paths the remaining results are skipped,
                        // which also bounds camera results that the picker config does not limit.
                        continue;
                    } else {
                        picList.add(resultList.get(i).getPhotoPath());
                    }
                }
                // The counter is set from the path count before the marker goes back in.
                tvPicLimit.setText(picList.size() + "/6");
                picList.add(DEFAULT);

                // A fresh adapter is set instead of notifying the old one, so the grid rebinds
                // from the updated list.
                valetOpenPicAdapter = new ValetOpenPicAdapter(getActivity(), picList);
                valetOpenPicAdapter.setSelectPicFragment(SelectPicFragment.this);
                hlvPics.setAdapter(valetOpenPicAdapter);
            }
        }

        // A failed pick leaves picList and the grid unchanged.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    /**
     * Posted on the event bus with the index of the picList entry to drop.
     */
    public static class ListChangedEvent
    {
        public int mPos=0;
        public ListChangedEvent(int pos){
            this.mPos=pos;
        }
    }

    /**
     * Removes the marker from the shared list itself and returns that same list, so the grid's
     * backing list changes too.
     */
    public ArrayList<String> getSelectPicList() {
        if (picList.contains(DEFAULT)){
            picList.remove(DEFAULT);
        }
        return picList;
    }
}
