/*
 * Holds the root menus, either given directly or parsed from a JSON object's array under a
 * caller-given key, one RootMenu per element.
 */
package com.common.app.ui.menu;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuModel {


    ArrayList<RootMenu> menus = new ArrayList<>();

    public MenuModel(ArrayList<RootMenu> menus) {
        this.menus = menus;
    }

    public MenuModel(JSONObject map, String parameter) {
        try {
            // getJSONArray throws when the key is absent or is not an array, so that case ends in
            // the catch with menus empty. A bad element partway through the loop keeps the menus
            // parsed before it.
            if (ObjectUtil.isNotNull(map.getJSONArray(parameter))) {
                JSONArray jsonArray = map.getJSONArray(parameter);
                JSONObject rootmenu = null;

                for (int i = 0; i < jsonArray.length(); i++) {
                    rootmenu = jsonArray.getJSONObject(i);
                    menus.add(new RootMenu(rootmenu));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ArrayList<RootMenu> getMenus() {
        return menus;
    }


}
