/*
 * Row tap callbacks: open a row's submenus, or open a collection by its id.
 */
package com.common.app.ui.menu;

import java.util.ArrayList;

public interface OnDrawerMenuClickListener {
    void onSubmenuClicked(ArrayList<SubMenu> subMenuItems, String rootMenuName);
    void onCollectionClicked(String categoryId);
}
