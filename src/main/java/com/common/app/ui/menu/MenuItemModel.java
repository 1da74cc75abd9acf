package com.common.app.ui.menu;

import java.util.Map;

/**
 * One item of the custom drawer menu, read from a document of the shop's menu collection. The
 * shape of direction depends on the type: a list of maps for custom_social, a map for
 * custom_page and custom_collection.
 */
public class MenuItemModel {
    public String type;
    public String name;
    public Object direction;

    public MenuItemModel(Map<String, Object> data) {
        this.type = (String) data.get("type");
        this.name = (String) data.get("name");
        this.direction = data.get("direction");
    }
}
