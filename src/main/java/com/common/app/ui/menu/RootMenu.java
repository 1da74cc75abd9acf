/*
 * A serializable top-level menu entry holding a name, an id, an optional image URL and its
 * submenus.
 */
package com.common.app.ui.menu;

import com.priletor.common.utils.NLogger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RootMenu implements Serializable {
    String name ;
    String id ;
    ArrayList<SubMenu> submenu = new ArrayList<>();
    String menu_imageUrl ;

    public RootMenu(String name, String id, String menu_imageUrl, ArrayList<SubMenu> submenu) {
        this.name = name;
        this.id = id;
        this.menu_imageUrl = menu_imageUrl;
        this.submenu = submenu;
    }


    /**
     * Reads name and id as required strings and submenu as an optional array. menu_imageUrl is
     * never set here, so parsed menus get their pictures from the shared image cache or from their
     * submenus.
     */
    protected RootMenu (JSONObject map) {
        try {
            name= map.getString("name");
            id = map.getString("id");
            if(map.has("submenu")){
                JSONArray submenu= map.getJSONArray("submenu");
                JSONObject submenumap=null;
                for(int i=0; i<submenu.length(); i++){
                    submenumap=submenu.getJSONObject(i);
                    this.submenu.add(new SubMenu(submenumap));
                }
            }
        } catch (JSONException e) {
            // A parse error is logged and leaves a partial menu: fields and submenus read before
            // the failure stay, and the rest keep their defaults.
            NLogger.e(e);
        }

    }

    public ArrayList<SubMenu> getSubmenu() {
        return submenu;
    }
    public String getName() {
        return name;
    }
    public String getId() { return id; }


}
