// Stand-in for the unserved library com.synnapps:carouselview: reports a tap on a page.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
