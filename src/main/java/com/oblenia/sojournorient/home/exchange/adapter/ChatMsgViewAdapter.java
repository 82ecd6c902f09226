/*
 * Feeds a list view with chat messages from coll, choosing a left, right or centre row layout from
 * each message's position string. The same string drives getItemViewType, so recycled rows come
 * back with the layout inflated for their type. Each bind loads the avatar with Glide and fills in
 * the time, nickname and content. A long press on the content of a message whose user id equals
 * the current user opens a small popup. Its delete button sends a delete request and, on success,
 * drops the message from coll and refreshes. The chatId field carries the message id from the long
 * press to that button.
 */
package com.oblenia.sojournorient.home.exchange.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblenia.sojournorient.R;
import com.oblenia.sojournorient.constant.SysNetCfg;
import com.oblenia.sojournorient.home.book.entity.AddPeopleEntity;
import com.oblenia.sojournorient.home.exchange.entity.ChatMsgEntity;
import com.oblenia.sojournorient.home.login.entity.UserInfo;
import com.oblenia.sojournorient.net.OkHttpClientManager;
import com.oblenia.sojournorient.utils.DensityUtil;
import com.oblenia.sojournorient.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

public class ChatMsgViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Values compared against each message's position string; anything other than LEFT or RIGHT is
     * rendered with the centre layout and time view type.
     */
    private String LEFT = "1";//左
    private String RIGHT = "2";//右
    private String TIME = "3";//中
    public List<ChatMsgEntity.DataBean> coll;
    private Context context;
    /**
     * Id of the message last long-pressed, read later by the popup's delete button.
     */
    String chatId;

    /**
     * Must cover the view type values 0, 1 and 2 that getItemViewType returns.
     */
    private static final int ITEMCOUNT = 3;// 消息类型的数量
    PopupWindow delPopupWindow;
    TextView tvDel;
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;// 收到对方的消息
        int IMVT_TO_MSG = 1;//给对方发送的消息
        int IMVT_TIME = 2;//以时间形式展示
    }

    public ChatMsgViewAdapter(Context context, List<ChatMsgEntity.DataBean> coll) {
        super();
        this.coll = coll;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return coll.size();
    }

    public Object getItem(int position) {
        return coll.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Item类型
     */
    @Override
    public int getItemViewType(int position) {
        ChatMsgEntity.DataBean entity = coll.get(position);
        // getPosition must be non-null here, since equals is called on it.
        if (entity.getPosition().equals(LEFT)) {//左
            return IMsgViewType.IMVT_COM_MSG;
        } else if (entity.getPosition().equals(RIGHT)){//右
            return IMsgViewType.IMVT_TO_MSG;
        } else {
            return IMsgViewType.IMVT_TIME;
        }
    }

    /**
     * ItemType数量
     */
    @Override
    public int getViewTypeCount() {
        return ITEMCOUNT;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final ChatMsgEntity.DataBean entity = coll.get(position);
        String msgPosition = entity.getPosition();

        if (convertView == null) {
            // This branch mirrors getItemViewType, and the list only hands back a convertView of
            // the same type, so a reused row already has the layout this position needs.
            if (msgPosition.equals(LEFT)) {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
            } else if (msgPosition.equals(RIGHT)){
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
            } else {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_center, null);
            }

            viewHolder = new ViewHolder();
            // All three layouts are searched with the same four ids.
            viewHolder.ivHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
            viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        //设置头像 网络加载图片
        Glide.with(context).load(entity.getAvatar_url()).centerCrop().placeholder(R.drawable.ic_default_adimage).crossFade()
                .into(viewHolder.ivHead);
        //设置时间
        viewHolder.tvSendTime.setText(entity.getCreate_time());
        //设置用户名称
        viewHolder.tvUserName.setText(entity.getNick_name());
        // 设置内容
        viewHolder.tvContent.setText(entity.getContent());

        // The listener is set on every bind so its captured entity matches the row now shown, not
        // the one the view was first built for.
        viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // chatId is overwritten on every long press, even when the message belongs to
                // someone else and no popup opens.
                chatId=entity.getChat_id();
                // 删除聊天
                if (entity.getUser_id().equals(UserInfo.getUserId())) {
                    showDelPop(v);
                }
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public ImageView ivHead;
        public TextView tvSendTime;
        public TextView tvUserName;
        public TextView tvContent;
    }

    /**
     * Asks the server to delete one message for the current user. On code 0 it drops the message
     * locally. Any other code shows the server's msg, and a network error shows a failure message.
     */
    private void doDeleteChatWork(final String chat_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.getUserId());
        map.put("chat_id", chat_id);
        OkHttpClientManager.postAsyn(SysNetCfg.DEL_CHAT, new OkHttpClientManager.ResultCallback<AddPeopleEntity>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.shortShow("删除失败");
            }

            @Override
            public void onResponse(AddPeopleEntity response) {
                if (response.code == 0) {
                    ToastUtil.shortShow("删除成功");

                    // Breaking right after the remove keeps the for-each from touching its
                    // iterator again, which would throw ConcurrentModificationException; only the
                    // first matching id is removed.
                    for (ChatMsgEntity.DataBean bean:coll){
                        if (bean.getChat_id().equals(chat_id)){
                            coll.remove(bean);
                            break;
                        }
                    }
                        notifyDataSetChanged();
                } else {
                    ToastUtil.shortShow(response.msg);
                }
            }
        }, map);
    }

    /**
     * Builds a new 50 by 30 dp popup on each call; it is focusable and outside-touchable so a tap
     * elsewhere closes it.
     */
    private void showDelPop(View viewAnchor) {
        View deletePopupWindowView = LayoutInflater.from(context).inflate(R.layout.del_popupwindow, null);
        delPopupWindow = new PopupWindow(deletePopupWindowView,
                DensityUtil.dip2px(context, 50),
                DensityUtil.dip2px(context, 30));
        tvDel = (TextView) deletePopupWindowView.findViewById(R.id.deletePhotoBtn);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request starts; the id comes from the field
                // set on the long press.
                delPopupWindow.dismiss();
                doDeleteChatWork(chatId);
            }
        });
        delPopupWindow.setContentView(deletePopupWindowView);
        delPopupWindow.setFocusable(true);
        delPopupWindow.setOutsideTouchable(true);
        delPopupWindow.update();
        // A fully transparent background is set because older platform versions do not dismiss a
        // popup on outside touch without a background drawable.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        delPopupWindow.setBackgroundDrawable(dw);
        delPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        // Shown 50 px right of and 60 px above the anchor's bottom-left corner, overlapping the
        // message text.
        delPopupWindow.showAsDropDown(viewAnchor, 50, -60);
    }
}
