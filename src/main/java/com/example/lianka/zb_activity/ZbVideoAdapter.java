/*
 * Binds replay maps with keys id, title, video_img and play_cont to tiles shared by the search and
 * category screens. Each bind fills the title, a play-count label and a Glide-loaded cover. It
 * also sets a click listener that starts ZhiboActivity with the replay's id. The list is held by
 * reference, and its size is the item count.
 */
package com.example.lianka.zb_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lianka.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Replay tiles of the search and category lists: cover, title and play count; a tap opens the replay.
 */
public class ZbVideoAdapter extends RecyclerView.Adapter<ZbVideoAdapter.MyViewHolder> {
    private ArrayList<HashMap<String, String>> arrlist;
    /**
     * An Activity rather than a plain Context, so startActivity runs in the caller's task without
     * FLAG_ACTIVITY_NEW_TASK. Glide.with also ties image loads to this activity's lifecycle.
     */
    private Activity activity;

    public ZbVideoAdapter(Activity activity, ArrayList<HashMap<String, String>> arrlist) {
        this.activity = activity;
        this.arrlist = arrlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.zb_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final HashMap<String, String> map = arrlist.get(position);
        holder.tv_zb_video_item_title.setText(map.get("title"));
        // play_cont is shown as received in front of the 次播放 suffix, e.g. "120" shows as "120次播放".
        holder.tv_zb_video_item_cont.setText(map.get("play_cont") + "次播放");
        // The gray color fills the cover while it loads and when the image fails. dontAnimate
        // shows the bitmap without a transition.
        Glide.with(activity).load(map.get("video_img")).asBitmap().placeholder(R.color.hui999999).error(R.color.hui999999).dontAnimate().into(holder.iv_zb_video_item_img);
        holder.ll_zb_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ZhiboActivity.class);
                // map is final for this bind, so the tap sends the id of the row this holder
                // showed when it was last bound.
                intent.putExtra("id", map.get("id"));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_zb_video_item;
        ImageView iv_zb_video_item_img;
        TextView tv_zb_video_item_title;
        TextView tv_zb_video_item_cont;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_zb_video_item = (LinearLayout) itemView.findViewById(R.id.ll_zb_video_item);
            iv_zb_video_item_img = (ImageView) itemView.findViewById(R.id.iv_zb_video_item_img);
            tv_zb_video_item_title = (TextView) itemView.findViewById(R.id.tv_zb_video_item_title);
            tv_zb_video_item_cont = (TextView) itemView.findViewById(R.id.tv_zb_video_item_cont);
        }
    }
}
