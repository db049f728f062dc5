/*
 * Shows driver messages in a list. setNews replaces the backing list and addNews appends to it,
 * and each then calls notifyDataSetChanged so the AdapterView reads getCount and getView again.
 * Each row shows the title, the content and the formatted creation time, plus a marker that is
 * visible only for unread messages.
 */
package ixnorio.xiangbaba.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.bean.NewsListBean;
import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.utils.ValueFormatter;
import ixnorio.xiangbaba.com.utils.ViewHolderUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before any data arrives. After setNews it is the caller's
     * own list object, so later addNews calls append into that same list.
     */
    List<NewsListBean.DriverMessagesBean> news = new ArrayList<>();

    public NewsListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setNews(List<NewsListBean.DriverMessagesBean> news) {
        this.news = news;
        notifyDataSetChanged();
    }

    public void addNews(List<NewsListBean.DriverMessagesBean> news) {
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int i) {
        return news.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Inflate only when there is no recycled row; a reused row is refilled from the message at
        // this position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_news_list, null);

        View unReadView = ViewHolderUtils.findViewCached(convertView, R.id.unReadView);
        TextView tvNewsType = ViewHolderUtils.findViewCached(convertView, R.id.newsType);
        TextView tvNewsContent = ViewHolderUtils.findViewCached(convertView, R.id.newsContent);
        TextView tvNewsTime = ViewHolderUtils.findViewCached(convertView, R.id.newsTime);

        // Only a read sign of exactly "0" shows the marker. For any other value the marker is
        // faded to alpha 0 rather than removed, so it still takes up its space and row text stays
        // in place.
        String readSign = news.get(position).getReadSign(); //0未读
        unReadView.setAlpha(readSign.equals("0") ? 1f : 0f);
        tvNewsType.setText(ValueFormatter.toStringOrDefault(news.get(position).getTitle()));
        tvNewsContent.setText(ValueFormatter.toStringOrDefault(news.get(position).getContent()));
        tvNewsTime.setText(DateUtils.formatDate(news.get(position).getCreateTime()));

        return convertView;
    }
}
