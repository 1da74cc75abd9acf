// Stand-in for the unserved library ss.com.bannerslider: a RecyclerView adapter of image slides;
// subclasses give the count and bind each slide.
package ss.com.bannerslider.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);

    @NonNull
    @Override
    public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageSlideViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
        onBindImageSlide(position, holder);
    }
}
