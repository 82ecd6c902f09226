/*
 * Binds a list of comments, one row per comment, showing the commenter's avatar, nickname, origin,
 * time and text. It also carries a delete flow. showDelPop opens a small centred popup, and its
 * button dismisses the popup and passes the commentId field to doDeleteCommentWork. That method
 * posts the current user id and the comment id to the delete endpoint. On code 0 it removes the
 * matching comment from mItems and refreshes the list. commentId must hold the target id before
 * the popup's button is tapped.
 */
package com.oblenia.sojournorient.home.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.exchange.entity.ExchangeListDetailEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

public class ExchangeListCommentAdapter extends BaseAdapter {

    /**
     * Null counts as empty in getCount, but getItem, GetListEntity and getView index it directly,
     * so they need a non-null list.
     */
    public List<ExchangeListDetailEntity.DataBean.CommentBean> mItems = null;
    private Context mHostActivity = null;
    private LayoutInflater inflater;
    /**
     * Stored and returned as given; setting it triggers a redraw.
     */
    private int section = 0;
    /**
     * The popup, its button and the target comment id are fields, shared between showDelPop and
     * the click listener it installs.
     */
    PopupWindow delPopupWindow;
    TextView tvDel;
    String commentId;


    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
        this.notifyDataSetChanged();
    }

    /**
     * Leaves mItems null, so the list shows no rows until setData supplies items.
     */
    public ExchangeListCommentAdapter(Activity context) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);
    }

    public ExchangeListCommentAdapter(Context context, List<ExchangeListDetailEntity.DataBean.CommentBean> _items) {
        mHostActivity = context;
        inflater = LayoutInflater.from(mHostActivity);

        mItems = _items;
    }

    /**
     * Does not notify the list view, so the caller must call notifyDataSetChanged afterwards for
     * the new items to show.
     */
    public void setData(List<ExchangeListDetailEntity.DataBean.CommentBean> _items) {
        mItems = _items;
    }

    public ExchangeListDetailEntity.DataBean.CommentBean GetListEntity(int idx) {
        return mItems.get(idx);
    }

    @Override
    public int getCount() {
        return (mItems == null ? 0 : mItems.size());
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One holder field is shared across all rows and is reassigned in each getView call before it
     * is used.
     */
    ViewHolder holder;

    @Override
    public View getView(final int _idx, View _oldView, ViewGroup _parent) {

        ExchangeListDetailEntity.DataBean.CommentBean _item = mItems.get(_idx);
        View mainView = _oldView;

        if (mainView == null) {


            // Passing the parent with attachToRoot false applies the item's XML layout params
            // while leaving it to the list to attach the row.
            mainView = inflater.inflate(R.layout.item_exchange_list_comment, _parent, false);

            holder = new ViewHolder();
            holder.mIvHead = (ImageView) mainView.findViewById(R.id.iv_head);
            holder.mName = (TextView) mainView.findViewById(R.id.tv_name);
            holder.mTime = (TextView) mainView.findViewById(R.id.tv_time);
            holder.mAddress = (TextView) mainView.findViewById(R.id.tv_address);
            holder.tvContent = (TextView) mainView.findViewById(R.id.tv_content);
            holder.llAll = (LinearLayout) mainView.findViewById(R.id.ll_all);

            mainView.setTag(holder);
        } else if (mainView.getTag() != null) {
            holder = (ViewHolder) mainView.getTag();
        }
        if (_item != null) {
            if (_item.getUser_id().equals(UserInfo.getUserId())) {
            }

                // The avatar is center-cropped, shows the default image while loading, and then
                // cross-fades in.
                Glide.with(mHostActivity).load(_item.getAvatar_url()).centerCrop().placeholder(R.drawable.ic_default_adimage).crossFade().into(holder.mIvHead);
            holder.mName.setText(_item.getNick_name());
            holder.mAddress.setText(_item.getP_from());
            holder.mTime.setText(_item.getCreate_time());
            holder.tvContent.setText(_item.getContent());
        }

        return mainView;
    }


    public class ViewHolder {
        public ImageView mIvHead;
        public TextView mName;
        public TextView mTime;
        public TextView tvContent;
        public TextView mAddress;
        public LinearLayout llAll;
    }

    /**
     * Sends user_id and comment_id as a form map; the result arrives asynchronously in the
     * callback below.
     */
    private void doDeleteCommentWork(final String commentId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        map.put("comment_id", commentId);

        OkHttpClientManager.postAsyn(SysNetCfg.DEL_COMMENT, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                // Code 0 means the server accepted the delete; any other code shows the server's
                // msg as a toast.
                if (response.code == 0) {
                    ToastUtil.shortShow("删除成功");
                    // Removes only the first comment with a matching id. The break is required,
                    // because the for-each iterator would throw ConcurrentModificationException if
                    // the loop went on after the remove.
                    for (ExchangeListDetailEntity.DataBean.CommentBean bean : mItems) {
                        if (bean.getComment_id().equals(commentId)) {

                            mItems.remove(bean);
                            break;
                        }
                    }
                    // Refreshes the list so the removed row disappears.
                    notifyDataSetChanged();
                } else {
                    ToastUtil.shortShow(response.msg);
                }


            }
        }, map);
    }


    private void showDelPop(final View viewAnchor) {
        View view = LayoutInflater.from(mHostActivity).inflate(R.layout.del_popupwindow, null);
        // The popup is 50 by 30 dp, converted to pixels for the device's screen density.
        delPopupWindow = new PopupWindow(view,
                DensityUtil.dip2px(mHostActivity, 50), DensityUtil.dip2px(mHostActivity, 30));
        tvDel = (TextView) view.findViewById(R.id.deletePhotoBtn);


        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request starts, so it closes at once whatever
                // the server answers.
                delPopupWindow.dismiss();
                doDeleteCommentWork(commentId);
            }
        });

        delPopupWindow.setContentView(view);
        delPopupWindow.setFocusable(true);
        delPopupWindow.setOutsideTouchable(true);
        // 刷新状态

        delPopupWindow.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置背景，使点击外部可关闭弹窗

        delPopupWindow.setBackgroundDrawable(dw);

        // 设置好参数之后再show
        delPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Shown centred in the anchor's window; the anchor only supplies the window, not the
        // position.
        delPopupWindow.showAtLocation(viewAnchor, Gravity.CENTER, 0, 0);

    }

}
