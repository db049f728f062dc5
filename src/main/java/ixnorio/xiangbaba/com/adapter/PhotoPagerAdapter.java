/*
 * Pages through images loaded from URLs, one full-size page per URL. instantiateItem builds each
 * page in code: a zoomable PhotoView that fills a RelativeLayout, a bottom strip with an "n/total"
 * counter, and an empty ImageView. Glide then loads that page's URL into the PhotoView. A
 * confirmed single tap on any page finishes the hosting Activity.
 */
package ixnorio.xiangbaba.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ixnorio.xiangbaba.com.widget.photoview.PhotoView;
import ixnorio.xiangbaba.com.widget.photoview.TouchListener;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held as given; getCount reads its size on each call, so the page count follows this list.
     */
    private List<String> imageUrls;

    public PhotoPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's root RelativeLayout is itself the key object that instantiateItem returns, so
        // an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        PhotoView photoView = new PhotoView(context);
        TextView pageCounter = new TextView(context);
        pageCounter.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        pageCounter.setPadding(5,5,30,5);
        pageCounter.setTextColor(Color.WHITE);
        pageCounter.setTextSize(18);
        ImageView imgHead = new ImageView(context);
        // The counter is one-based: position 0 of 5 pages reads "1/5".
        pageCounter.setText((position + 1) + "/" + getCount());
        // The 180 height is in pixels, as LayoutParams sizes are; the strip spans the full width
        // along the bottom edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                180);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageCounter.setLayoutParams(params);

        RelativeLayout.LayoutParams lparamsImg = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lparamsImg.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoView.setLayoutParams(lparamsImg);

        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(lparams);

        // The cast requires the context to be an Activity; a single tap closes the whole viewer
        // rather than just this page.
        photoView.setOnSingleTapConfirmedListener(new TouchListener() {
            @Override
            public void handleTouch(MotionEvent ev) {
                ((Activity)context).finish();
            }
        });

        relativeLayout.addView(photoView);
        relativeLayout.addView(pageCounter);
        relativeLayout.addView(imgHead);

        container.addView(relativeLayout, 0);

        Glide.with(context)
                .load(imageUrls.get(position))
                .into(photoView);

        return relativeLayout;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // counters and images are redrawn from the current list.
        return POSITION_NONE;
    }
}
