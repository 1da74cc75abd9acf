package com.common.app.ui.menu;

import com.priletor.common.utils.NLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collection entry under a root menu. Serializable so that lists of sub menus can travel as
 * Intent extras.
 */
public class SubMenu implements Serializable {
    String name;
    String id;
    String imageUrl;

    public SubMenu(String name, String id, String imageUrl) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads name and id like RootMenu does; the image URL stays null.
     */
    protected SubMenu(JSONObject map) {
        try {
            name = map.getString("name");
            id = map.getString("id");
        } catch (JSONException e) {
            NLogger.e(e);
        }
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
