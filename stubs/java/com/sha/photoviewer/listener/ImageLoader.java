// Stand-in for the unserved library com.sha:photoviewer: loads one page's photo.
package com.sha.photoviewer.listener;

import android.widget.ImageView;
import android.widget.ProgressBar;

public interface ImageLoader {
    void load(String imageUrl, ImageView imageView, int position, ProgressBar progressBar);
}
