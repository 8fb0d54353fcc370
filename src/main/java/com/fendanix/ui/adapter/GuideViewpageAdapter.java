/*
 * Feeds a three-page ViewPager with center-cropped images that Glide loads into a new ImageView
 * for each page; each view is added to the container and removed again when its page is destroyed.
 * The images come from two parallel lists: resource ids in imageintes, and image URLs in mImages
 * that are used only when there are exactly three of them. Only the last page reacts to taps, by
 * calling the listener given through setOnItemClicListener.
 */
package com.fendanix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class GuideViewpageAdapter extends PagerAdapter {
    private List<String> mImages;
    private List<Integer> imageintes;

    public Context context;
    public OnItemClicListener onItemClicListener;

    public void setOnItemClicListener(OnItemClicListener onItemClicListener) {
        this.onItemClicListener = onItemClicListener;
    }

    public GuideViewpageAdapter(List<String> mImages, List<Integer> imageintes, Context mContext) {
        this.mImages = mImages;
        this.imageintes = imageintes;
        this.context = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With exactly three URLs, pages 0 and 1 load their URL and fall back to the matching
        // resource on error, while page 2 always shows its resource. With any other count, all
        // three pages use resources, so imageintes needs at least three entries.
        if (mImages.size() != 3) {
            Glide.with(context).load(imageintes.get(position)).centerCrop().into(imageView);
        } else {
            if (position == 2) {
                Glide.with(context).load(imageintes.get(position)).centerCrop().into(imageView);
            } else {
                Glide.with(context).load(mImages.get(position)).centerCrop().error(imageintes.get(position).intValue()).into(imageView);
            }
        }
        container.addView(imageView);
        if (position == 2) {
            // The listener is read only when the tap happens, so it must be set before the third
            // page is tapped.
            imageView.setOnClickListener(view -> onItemClicListener.onClick());
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is fixed at three whatever the sizes of the lists.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public interface OnItemClicListener {
        void onClick();
    }
}
