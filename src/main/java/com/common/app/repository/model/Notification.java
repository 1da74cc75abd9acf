/*
 * Mirrors a notification record with Firebase Timestamp dates, keeping several image URLs in one
 * comma-separated string.
 */
package com.common.app.repository.model;

import com.google.firebase.Timestamp;
import com.priletor.common.utils.ObjectUtil;

public class Notification {
    public String title;
    public String message;
    public String images; //split by "," when multiple
    public String target_type;
    public String target_id;
    public String type;
    public boolean valid;
    public boolean sent;
    public Timestamp time;
    public Timestamp created_date;
    public Timestamp updated_date;

    public String getImageUrl() {
        if (ObjectUtil.isEmpty(images)) {
            return null;
        }

        // Returns the first entry, e.g. "a.png,b.png" gives "a.png"; an empty images value yields
        // null.
        String[] urls = images.split(",");
        return urls[0];
    }
}
