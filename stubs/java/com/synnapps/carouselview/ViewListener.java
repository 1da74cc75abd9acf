// Stand-in for the unserved library com.synnapps:carouselview: builds a page's own view.
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
