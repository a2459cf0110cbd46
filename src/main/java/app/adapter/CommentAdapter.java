/*
 * Renders one row per comment and reuses inflated rows through a holder kept in the view's tag.
 * Each bind fills in the nickname, the star rating, the score text, the comment body and the add
 * time formatted as yyyy-MM-dd. It then loads the avatar through the shared ImageLoader with
 * ImageUtil.getDisplayOptions(10). A null list gives a count of zero.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.person.CommentDetail;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.DateUtil;
import app.util.ImageUtil;
import app.util.ResponseUtil;

import java.util.List;

/**
 * 评论列表的ListView Adapter
 */
public class CommentAdapter extends BaseListAdapter {
    private List<CommentDetail> comments;

    /**
     * Only the reference is stored. Changes the caller makes to the list show up once the caller
     * calls notifyDataSetChanged.
     */
    public CommentAdapter(List<CommentDetail> comments) {
        this.comments = comments;
    }

    private CommentViewHolder getHolder(View view) {
        CommentViewHolder holder = (CommentViewHolder) view.getTag();
        if (holder == null) {
            holder = new CommentViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

//==============================================================

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position and never
        // reads the null list.
        return this.comments == null ? 0 : comments.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.detail_comment_item, null);
        }

        CommentDetail commentDetail = this.comments.get(position);
        CommentViewHolder holder = getHolder(convertView);
        holder.nickname.setText("昵称:" + commentDetail.getGeval_frommembername());
        // The star row and the score text both come from geval_scores: the stars through
        // ResponseUtil.setRatingStars on starLayout, and the text as the number followed by 分.
        ResponseUtil.setRatingStars(holder.starLayout, commentDetail.getGeval_scores());
        holder.score.setText(commentDetail.getGeval_scores() + "分");
        holder.content.setText(commentDetail.getGeval_content());
        holder.time.setText(DateUtil.formatTimestampWithPattern(commentDetail.getGeval_addtime(), "yyyy-MM-dd"));
        ImageLoader.getInstance().displayImage(commentDetail.getAvatar(), holder.icon, ImageUtil.getDisplayOptions(10));

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row so that later binds reuse them.
     */
    private final class CommentViewHolder {
        private ImageView icon;
        private TextView nickname;
        private TextView time;
        private ImageView supportIcon;
        private TextView supportCount;
        private TextView content;
        private LinearLayout starLayout;
        private TextView score;

        public CommentViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            nickname = (TextView) view.findViewById(R.id.tv_nickname);
            time = (TextView) view.findViewById(R.id.tv_time);
            supportIcon = (ImageView) view.findViewById(R.id.iv_support);
            supportCount = (TextView) view.findViewById(R.id.tv_support);
            content = (TextView) view.findViewById(R.id.tv_comment);
            starLayout = (LinearLayout) view.findViewById(R.id.ll_star);
            score = (TextView) view.findViewById(R.id.tv_score);
        }
    }
}
