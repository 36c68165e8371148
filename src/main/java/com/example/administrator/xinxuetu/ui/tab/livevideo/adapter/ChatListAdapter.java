/*
 * Shows a live room's chat as a list of MessageInfo items that only grows at the end, and maps
 * each message's send flag to a view type, layout and holder. Flag 1 is a sent text, flag 2 a
 * received text with the sender's name, flag 3 a gift notice with an icon, and flag 4 a plain
 * notice line; flags 3 and 4 share the middle layout. For flags 1 and 2, every bind looks up the
 * user profile through the IM friendship manager and loads the avatar when the callback returns.
 * Gift text is built from lecturerName, so setLecturerName should be called before gift messages
 * are bound.
 */
package com.example.administrator.xinxuetu.ui.tab.livevideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xinxuetu.R;
import com.example.administrator.xinxuetu.ui.tab.livevideo.entity.MessageInfo;
import com.example.administrator.xinxuetu.ui.tab.livevideo.utils.ReceiveMessageUtils;
import com.example.administrator.xinxuetu.ui.tab.livevideo.utils.TencentMsgUtils;
import com.kwinbon.projectlibrary.glide.GlideUtil;
import com.kwinbon.projectlibrary.util.LogUtil;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private String lecturerName;
    /**
     * Messages are kept in arrival order. getList hands out this same list, so changes made
     * through it skip the adapter's change notifications.
     */
    private List<MessageInfo> list = new ArrayList<>();
    private String teacher = "";

    public ChatListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Appends at the end and notifies only the new row. With 5 messages, the new one lands at
     * index 5 and position 5 is reported as inserted.
     */
    public void addData(MessageInfo messageInfo) {
        list.add(list.size(), messageInfo);
        notifyItemInserted(list.size() - 1);
    }

    public List<MessageInfo> getList() {
        return this.list;
    }

    /**
     * 讲师姓名
     *
     * @param lecturerName
     */
    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        //发出去的文本消息
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_chat_send_out_text, parent, false);
            return new SendOutTextViewHolder(itemView);
        } //收到的文本消息
        else if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.item_chat_receive_text, parent, false);
            return new ChatReceiveTextViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView = inflater.inflate(R.layout.item_chat_middle_text, parent, false);
            return new MiddleSendRoseViewHolder(itemView);
        } else if (viewType == 4) {
            View itemView = inflater.inflate(R.layout.item_chat_middle_text, parent, false);
            return new MiddleSendRoseViewHolder(itemView);
        }
        // For any other type, the method returns the null holder.
        return viewHolder;
    }

    /**
     * 发出去的文本消息
     */
    public class SendOutTextViewHolder extends RecyclerView.ViewHolder {

        public ImageView sendOutImage;
        public TextView tv_item_send_txt;
        public TextView tv_Time;

        /**
         * 发出去的
         *
         * @param itemView
         */
        public SendOutTextViewHolder(View itemView) {
            super(itemView);
            sendOutImage = itemView.findViewById(R.id.sendOutImage);
            tv_item_send_txt = itemView.findViewById(R.id.tv_item_send_txt);
            tv_Time = itemView.findViewById(R.id.tv_Time);
        }
    }

    /**
     * 老师录播课程消息
     */
    public class ChatReceiveTextViewHolder extends RecyclerView.ViewHolder {
        private ImageView from_person;
        private TextView tv_item_from_txt;
        private TextView tv_Time;
        private TextView chatName;

        /**
         * 收到的
         *
         * @param itemView
         */
        public ChatReceiveTextViewHolder(View itemView) {
            super(itemView);
            from_person = itemView.findViewById(R.id.from_person);
            tv_item_from_txt = itemView.findViewById(R.id.tv_item_from_txt);
            tv_Time = itemView.findViewById(R.id.tv_Time);
            chatName = itemView.findViewById(R.id.chatName);
        }
    }

    /**
     * 老师录播课程时，别人送礼物时消息栏提示
     */
    public class MiddleSendRoseViewHolder extends RecyclerView.ViewHolder {
        private ImageView roseImage;
        private TextView tv_Time;
        /**
         * 送礼物时
         *
         * @param itemView
         */
        public MiddleSendRoseViewHolder(View itemView) {
            super(itemView);
            roseImage  = itemView.findViewById(R.id.roseImage);
            tv_Time = itemView.findViewById(R.id.tv_Time);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding branches on the send flag again. Each cast holds because getItemViewType
        // returned that same number for this position.
        final MessageInfo messageInfo = list.get(position);
        //发出去的文本消息
        if (messageInfo.getSendFlag() == 1) {
            final SendOutTextViewHolder holder = (SendOutTextViewHolder) viewHolder;
            //文字
            holder.tv_item_send_txt.setText(messageInfo.getExtra().toString());

            // This local list shadows the field and carries only the value from getFaceUrl, which
            // is passed to the profile lookup as the user identifier.
            List<String> list = new ArrayList<>();
            list.add(messageInfo.getFaceUrl());
            //获取用户头像
            TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtil.e(TencentMsgUtils.getInstance().tag, "getUsersProfile failed: " + code + " desc");
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfileList) {
                    if (timUserProfileList != null && timUserProfileList.size() > 0) {
                        GlideUtil.getInstance().thumbnailUserGlide(context, timUserProfileList.get(0).getFaceUrl(), holder.sendOutImage);
                    } else {
                        GlideUtil.getInstance().thumbnailUserGlide(context, "http://cdn.example/trade/default_avatar", holder.sendOutImage);
                    }
                }
            });
        } //收到的消息，老师录播课程消息
        else if (messageInfo.getSendFlag() == 2) {
            final ChatReceiveTextViewHolder holder = (ChatReceiveTextViewHolder) viewHolder;
            //文字
            holder.tv_item_from_txt.setText(messageInfo.getExtra().toString());
            // The sender's name shown above a received message comes from getFromUser.
            holder.chatName.setText(messageInfo.getFromUser());
            ArrayList<String> idList = new ArrayList<>();
            idList.add(messageInfo.getFaceUrl());
            //获取用户头像
            TIMFriendshipManager.getInstance().getUsersProfile(idList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtil.e(TencentMsgUtils.getInstance().tag, "getUsersProfile failed: " + code + " desc");
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfileList) {
                    if (timUserProfileList != null && timUserProfileList.size() > 0) {
                        GlideUtil.getInstance().thumbnailUserGlide(context, timUserProfileList.get(0).getFaceUrl(), holder.from_person);
                    } else {
                        GlideUtil.getInstance().thumbnailUserGlide(context, "http://cdn.example/trade/default_avatar", holder.from_person);
                    }
                }
            });
        } //送礼物
        else if (messageInfo.getSendFlag() == 3) {
            MiddleSendRoseViewHolder holder = (MiddleSendRoseViewHolder) viewHolder;
            //文字
            holder.tv_Time.setText(ReceiveMessageUtils.getInstance().messageUtils(context, lecturerName, messageInfo));
            // Made visible here because the flag 4 branch hides the same view in this holder
            // class.
            holder.roseImage.setVisibility(View.VISIBLE);
            // The extra text is compared with fixed marker strings to pick the gift drawable. A
            // value that matches none of them leaves the image the view already had.
            if ("@xinxuetu%$".equals(messageInfo.getExtra().toString())) {
                holder.roseImage.setImageResource(R.drawable.award_rose);
            } else if ("@xinxuetu%$004".equals(messageInfo.getExtra().toString())) {
                holder.roseImage.setImageResource(R.drawable.award_handclap);
            } else if ("@xinxuetu%$002".equals(messageInfo.getExtra().toString())) {
                holder.roseImage.setImageResource(R.drawable.award_pen);
            } else if ("@xinxuetu%$001".equals(messageInfo.getExtra().toString())) {
                holder.roseImage.setImageResource(R.drawable.award_book);
            } else if ("@xinxuetu%$003".equals(messageInfo.getExtra().toString())) {
                holder.roseImage.setImageResource(R.drawable.award_doctoral_cap);
            }
        } //进入群聊
        else if (messageInfo.getSendFlag() == 4) {
            MiddleSendRoseViewHolder holder = (MiddleSendRoseViewHolder) viewHolder;
            //文字
            holder.tv_Time.setText(messageInfo.getExtra().toString());
            // Entry notices show text only, so the icon is hidden.
            holder.roseImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Flags outside 1 to 4 fall through to the default view type 0.
        if (list.size() > 0) {
            //发送
            if (list.get(position).getSendFlag() == 1) {
                return 1;
            } //接收
            else if (list.get(position).getSendFlag() == 2) {
                return 2;
            } //接收礼物
            else if (list.get(position).getSendFlag() == 3) {
                return 3;
            } //进入群聊
            else if (list.get(position).getSendFlag() == 4) {
                return 4;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
