/*
 * Builds the navigation drawer menu for the activities that extend this class and sends drawer
 * clicks to the matching screens. It has two modes, chosen by
 * DataManagerHelper.isCustomMenuMode(). The fixed mode adds built-in items with ids 1–4 and 100.
 * The custom mode loads items asynchronously from the menu v2 setting and gives each one the id
 * 200 plus its position. A single MenuItemClickListenerImpl turns an id back into a destination;
 * in custom mode it uses the id offset as an index into mMenuItems, so the menu and that list must
 * stay in the same order. onCreate must run first because it sets mDataManagerHelper, and
 * initNavigation relies on the subclass's initDrawer to provide mDrawer and mToolbar.
 */
package com.common.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.model.CollectionModel;
import com.common.app.model.CurrentUser;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.menu.MenuCollectionManager;
import com.common.app.ui.menu.MenuFirebaseCallBack;
import com.common.app.ui.menu.MenuItemModel;
import com.common.app.ui.menu.RootMenu;
import com.common.app.ui.menu.RootMenuActivity;
import com.common.app.ui.menu.SubMenu;
import com.common.app.utils.ToastFactory;
import com.google.android.material.navigation.NavigationView;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public abstract class BaseMenuActivity extends BaseActivity {

    /**
     * Item id for the account details screen in fixed mode, kept apart from MENU_ACCOUNT, which
     * toggles login and logout.
     */
    public static final int      MENU_NOTDEFINEDYET                = 100;
    public static final int      MENU_HOME                         = 1;
    public static final int      MENU_CATALOG                      = 2;
    public static final int      MENU_ORDER                        = 3;
    public static final int      MENU_ACCOUNT                      = 4;
    private static final String  MENU_ACTION_URL_KEY               = "url";
    /**
     * Base id for custom-mode items: the item at position i gets id 200 + i, so id 202 maps back
     * to mMenuItems index 2.
     */
    public static final  int     MENU_V2_CUSTOM_FIRST              = 200;
    public static final int MENU_CUSTOM = 10;
    /**
     * Values of the "display_type" entry, which decide whether an entry of a custom_collection
     * becomes flat root menus or one root menu with sub-menus.
     */
    private static final String MENU_CUSTOM_COLLECTION_SINGLE_TYPE_VALUE = "single";
    private static final String MENU_CUSTOM_COLLECTION_GROUP_TYPE_VALUE = "group";
    /**
     * Key in a custom_collection item's direction map that holds the list of display entries.
     */
    private static final String menuActionCustomCollectionValueKey      = "custom_collection";

    /**
     * Keys read from each display entry (group fields) and from each collection inside its
     * "display_value" list (collection fields).
     */
    private static final String menuActionCustomCollectionGroupNameKey  = "display_name";
    private static final String menuActionCustomCollectionGroupValueKey = "display_value";
    private static final String menuActionCustomCollectionGroupImageKey = "display_image";
    private static final String menuActionCustomCollectionGroupTypeKey  = "display_type";
    private static final String menuActionCustomCollecitonNameKey       = "collection_name";
    private static final String menuActionCustomCollectionIdKey         = "collection_id";
    private static final String menuActionCustomCollecitonImageKey      = "collection_image";
    /**
     * Key in the first map of a custom_social item's direction list that names the network whose
     * action layout is shown.
     */
    private static final String menuActionSocialAccountKey = "social_account";

    protected Toolbar                mToolbar;
    protected DrawerLayout           mDrawer;
    /**
     * Filled from DataManager in onCreate, replacing this initial empty list.
     */
    protected ArrayList<CollectionModel>          mCollections = new ArrayList<>();
    /**
     * Replaced by the async menu load; clicks in custom mode index into this list, so it must
     * match the order in which items were added to the menu.
     */
    protected ArrayList<MenuItemModel> mMenuItems   = new ArrayList<>();
    private   ActionBarDrawerToggle  mDrawerToggle;
    private   DataManagerHelper      mDataManagerHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCollections = DataManager.getInstance().getCollections();
        mDataManagerHelper = DataManagerHelper.getInstance();
    }

    /**
     * initDrawer runs first because the toggle built below needs mDrawer and mToolbar to be
     * assigned.
     */
    protected void initNavigation() {
        initDrawer();
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.lbl_drawer_opened, R.string.lbl_drawer_closed) {
            @Override
            public void onDrawerClosed(final View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(final View drawerView) {
                super.onDrawerOpened(drawerView);
                // Only fixed mode has a MENU_ACCOUNT item whose login/logout title needs
                // refreshing each time the drawer opens.
                if (!mDataManagerHelper.isCustomMenuMode()) {
                    updateMenuTitles();
                }
            }
        };
        mDrawer.addDrawerListener(mDrawerToggle);
        if (SettingIntegrationManager.newInstance().isWhiteIconMode()) {
            mDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        }
        // Aligns the hamburger/arrow icon with the drawer's current open or closed state after the
        // listener is attached.
        mDrawerToggle.syncState();
    }

    /**
     * Fixed mode fills the menu synchronously. Custom mode fills it later from a callback that
     * keeps a reference to this menu, so items appear only after the load returns.
     */
    protected void initMenuOptions(final Menu menu) {
        final MenuItemClickListenerImpl menuItemClickListener = new MenuItemClickListenerImpl();
        if (!mDataManagerHelper.isCustomMenuMode()) {
            final String homeLabel = getString(R.string.lbl_home).toUpperCase();
            final String catalogLabel = getString(R.string.catalog).toUpperCase();
            final String orderLabel = getString(R.string.lbl_order).toUpperCase();

            menu.add(Menu.NONE, MENU_HOME, 0, homeLabel).setOnMenuItemClickListener(menuItemClickListener);
            menu.add(Menu.NONE, MENU_CATALOG, 0, catalogLabel).setOnMenuItemClickListener(menuItemClickListener);

            // Orders and account details are offered when an account is optional or required. The login/logout item
            // appears only when one is required.
            if (mDataManagerHelper.isAccountOptional() || mDataManagerHelper.isAccountRequired()) {
                menu.add(Menu.NONE, MENU_ORDER, 0, orderLabel).setOnMenuItemClickListener(menuItemClickListener);
                menu.add(Menu.NONE, MENU_NOTDEFINEDYET, 0, getString(R.string.lbl_my_account).toUpperCase()).setOnMenuItemClickListener(menuItemClickListener);
            }

            if (mDataManagerHelper.isAccountRequired()) {
                // The label reflects the login state at build time; updateMenuTitles keeps it
                // current afterwards.
                final String accountLabel = getString(CurrentUser.getInstance().isAuthenticated() ? R.string.lbl_log_out : R.string.lbl_login);
                menu.add(Menu.NONE, MENU_ACCOUNT, 0, accountLabel).setOnMenuItemClickListener(menuItemClickListener);
            }
        } else {
            DataManager.getInstance().read_ux_menuv2_setting(GraphClientManager.SHOP_DOMAIN, new MenuFirebaseCallBack() {
                @Override
                public void onFirebaseMenuLoadResponse(ArrayList<MenuItemModel> items) {
                    // An empty or missing result leaves the menu and mMenuItems as they were.
                    if (ObjectUtil.isEmpty(items)) {
                        return;
                    }
                    mMenuItems = items;
                    // Clears the items previously added in group NONE, so a repeated load does not
                    // duplicate entries.
                    menu.removeGroup(Menu.NONE);
                    int i = 0;
                    for (final MenuItemModel item : mMenuItems) {
                        final String itemName = getMenuName(item);
                        // The id is computed before i is incremented, so the first item gets 200
                        // and matches list index 0 in the click listener.
                        final int menuId = MENU_V2_CUSTOM_FIRST + i;
                        final MenuItem menuItem = menu.add(Menu.NONE, menuId, 0, itemName.toUpperCase(Locale.getDefault())).setOnMenuItemClickListener(menuItemClickListener);
                        ++i;
                        if (item.type.equalsIgnoreCase("custom_social")) {
                            // For social items the direction is a list, and only its first map is
                            // read for the network name.
                            ArrayList direction = (ArrayList) item.direction;
                            if (ObjectUtil.isNotEmpty(direction)) {
                                setSocialAccountView(menuItem, ((Map<String, String>) direction.get(0)).get(menuActionSocialAccountKey));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Built-in types get localized labels and other types keep the server-provided name. For
     * "catalog" the result is always the localized catalog label, whatever item.name holds. The
     * result also becomes the title extra passed to the launched screen.
     */
    private String getMenuName(final MenuItemModel item) {
        String itemName = item.name;
        if (item.type.equalsIgnoreCase("home")) {
            itemName = getString(R.string.lbl_home);
        }else if (item.type.equalsIgnoreCase("account")){
            itemName = getString(R.string.lbl_my_account);
        }else if (item.type.equalsIgnoreCase("catalog")){
            if (item.name.equalsIgnoreCase("catalog")){
                itemName = getString(R.string.catalog);
            }else{
                itemName = item.name;
            }
            itemName = getString(R.string.catalog);
        }else if (item.type.equalsIgnoreCase("order")){
            itemName = getString(R.string.lbl_order);
        }else if (item.type.equalsIgnoreCase("wish")){
            itemName = getString(R.string.lbl_wishlist);
        }
        return itemName;
    }

    /**
     * A null item or account name leaves the item unchanged. Names are matched case-insensitively,
     * and an unrecognized name gets a placeholder icon instead of an action layout.
     */
    private void setSocialAccountView(final MenuItem menuItem, String socialAccount) {
        if (ObjectUtil.isAnyNull(menuItem, socialAccount)) {
            return;
        }
        if (socialAccount.equalsIgnoreCase("facebook")) {
            menuItem.setActionView(R.layout.menu_action_facebook);
        } else if (socialAccount.equalsIgnoreCase("twitter")) {
            menuItem.setActionView(R.layout.menu_action_twitter);
        } else if (socialAccount.equalsIgnoreCase("instagram")) {
            menuItem.setActionView(R.layout.menu_action_instagram);
        }else if (socialAccount.equalsIgnoreCase("youtube")) {
            menuItem.setActionView(R.layout.menu_action_youtube);
        }else if (socialAccount.equalsIgnoreCase("pinterest")) {
            menuItem.setActionView(R.layout.menu_action_pinterest);
        }else if (socialAccount.equalsIgnoreCase("snapchat")) {
            menuItem.setActionView(R.layout.menu_action_snapchat);
        }else if (socialAccount.equalsIgnoreCase("facebook_chat")) {
            menuItem.setActionView(R.layout.menu_action_facebook_chat);
        }else if (socialAccount.equalsIgnoreCase("whatsapp_chat")) {
            menuItem.setActionView(R.layout.menu_action_whatsapp_chat);
        }else{
            menuItem.setIcon(R.drawable.ic_menu_image_holder_24dp);
        }
    }

    /**
     * Every item added by initMenuOptions uses group NONE, so removing that group clears all of
     * them.
     */
    protected void previousMenuClear(final Menu menu) {
        menu.removeGroup(Menu.NONE);
    }

    @SuppressWarnings("ConstantConditions")
    protected void rebuildDrawer() {
        // Shows the first item of the drawer's NavigationView menu only while the current user has
        // a non-empty access token.
        final NavigationView navigationView = mDrawer.findViewById(R.id.drawer_options_container);
        final MenuItem drawerAccountItem = navigationView.getMenu().getItem(0);
        drawerAccountItem.setVisible(!CurrentUser.getInstance().getAccessToken().isEmpty());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the login/logout title after returning from another screen, for example after
        // LoginActivity was started from the MENU_ACCOUNT item.
        updateMenuTitles();
    }

    private void updateMenuTitles() {
        // The login/logout item only exists when an account is required
        if (!mDataManagerHelper.isAccountRequired()) {
            return;
        }
        final NavigationView navigationView = mDrawer.findViewById(R.id.drawer_options_container);
        final MenuItem accountMenuItem = navigationView.getMenu().findItem(BaseMenuActivity.MENU_ACCOUNT);
        if (accountMenuItem == null) {
            return;
        }
        if (CurrentUser.getInstance().isAuthenticated()) {
            accountMenuItem.setTitle(R.string.lbl_log_out);
        } else {
            accountMenuItem.setTitle(R.string.lbl_login);
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<RootMenu> convertCustomCollectionDirectionIntoMenuData(final MenuItemModel item) {
        ArrayList<String> collectionIds = new ArrayList<>();
        ArrayList<RootMenu> rootMenu = new ArrayList<>();
        for (Map<String, Object> menuV2Custom : (ArrayList<Map<String, Object>>) ((Map<String, Object>) item.direction).get(menuActionCustomCollectionValueKey)) {
            final String displayType = (String) menuV2Custom.get(menuActionCustomCollectionGroupTypeKey);
            if (displayType.equals(MENU_CUSTOM_COLLECTION_SINGLE_TYPE_VALUE)) {

                final String title = (String) menuV2Custom.get(menuActionCustomCollectionGroupNameKey);
                String imgUrl = (String) menuV2Custom.get(menuActionCustomCollectionGroupImageKey);
                for (Map<String, String> group : (ArrayList<Map<String, String>>) menuV2Custom.get(menuActionCustomCollectionGroupValueKey)) {
                    final String itemCollectionId = group.get(menuActionCustomCollectionIdKey);
                    collectionIds.add(itemCollectionId);
                    // When display_image is absent, the image is taken from the first collection;
                    // imgUrl is then no longer null, so later collections in the same entry reuse
                    // it. With collections A and B, both root menus get A's image.
                    if (ObjectUtil.isNull(imgUrl)) {
                        imgUrl = MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(itemCollectionId);
                    }
                    final RootMenu itemRootMenu = new RootMenu(title, itemCollectionId, imgUrl, null);
                    rootMenu.add(itemRootMenu);
                }
            } else if (displayType.equals(MENU_CUSTOM_COLLECTION_GROUP_TYPE_VALUE)) {
                ArrayList<SubMenu> subMenu = new ArrayList<>();
                final String title = (String) menuV2Custom.get(menuActionCustomCollectionGroupNameKey);
                String imgUrl = (String) menuV2Custom.get(menuActionCustomCollectionGroupImageKey);
                for (Map<String, String> group : (ArrayList<Map<String, String>>) menuV2Custom.get(menuActionCustomCollectionGroupValueKey)) {
                    final String itemTitle = group.get(menuActionCustomCollecitonNameKey);
                    final String itemCollectionId = group.get(menuActionCustomCollectionIdKey);
                    String itemImgUrl = group.get(menuActionCustomCollecitonImageKey);
                    collectionIds.add(itemCollectionId);
                    // In groups, each sub-menu falls back to its own collection's image
                    // independently.
                    if (ObjectUtil.isNull(itemImgUrl)) {
                        itemImgUrl = MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(itemCollectionId);
                    }
                    SubMenu itemSubMenu = new SubMenu(itemTitle, itemCollectionId, itemImgUrl);
                    subMenu.add(itemSubMenu);
                }
                RootMenu itemRootMenu = new RootMenu(title, null, imgUrl, subMenu);
                rootMenu.add(itemRootMenu);
            }
        }
        return rootMenu;
    }

    /**
     * Subclasses must assign mDrawer, and mToolbar for the toggle, here.
     */
    protected abstract void initDrawer();

    /**
     * Shared by every drawer item. In custom mode it decodes the id as an index into mMenuItems;
     * in fixed mode it switches on the fixed ids.
     */
    class MenuItemClickListenerImpl implements MenuItem.OnMenuItemClickListener {
        @SuppressWarnings("unchecked")
        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            final int itemId = item.getItemId();
            Intent intent = null;
            if (mDataManagerHelper.isCustomMenuMode()) {
                // Converts back from the offset id, so id 203 becomes index 3. An empty list or an
                // index past its end returns false without acting.
                int itemIndex = itemId - MENU_V2_CUSTOM_FIRST;
                if (ObjectUtil.isEmpty(mMenuItems) || itemIndex >= mMenuItems.size()) {
                    return false;
                }
                final MenuItemModel targetCustomMenu = mMenuItems.get(itemIndex);
                // Home only closes the drawer, without starting anything.
                if (targetCustomMenu.type.equalsIgnoreCase("home")) {
                    mDrawer.closeDrawer(GravityCompat.START);
                    return true;
                }
                if (targetCustomMenu.type.equalsIgnoreCase("account")) {
                    intent = AccountMenuActivity.newIntent(mContext);
                } else if(targetCustomMenu.type.equalsIgnoreCase("catalog")){
                    intent = NavigateToCategoriesActivity.newIntent(mContext);
                } else if(targetCustomMenu.type.equalsIgnoreCase("order")){
                    intent = OrderHistoryActivity.newIntent(mContext);
                } else if (targetCustomMenu.type.equalsIgnoreCase("custom_social")) {
                    intent = SimpleWebActivity.newIntent(mContext);
                    // custom_social directions are a list, and only the first map's "url" is
                    // forwarded to the web screen.
                    ArrayList<Map<String, String>> directions = (ArrayList<Map<String, String>>) targetCustomMenu.direction;
                    if (ObjectUtil.isNotEmpty(directions)) {
                        intent.putExtra(MENU_ACTION_URL_KEY, directions.get(0).get(MENU_ACTION_URL_KEY));
                    }
                } else if (targetCustomMenu.type.equalsIgnoreCase("custom_page")) {
                    intent = SimpleWebActivity.newIntent(mContext);
                    // custom_page directions are a single map. The url and title extras are added
                    // only when the url is non-empty.
                    Map<String, String> direction = (Map<String, String>) targetCustomMenu.direction;
                    if (ObjectUtil.isNotEmpty(direction.get("url"))) {
                        intent.putExtra("url", direction.get("url"));
                        intent.putExtra("title", targetCustomMenu.name);
                    }
                } else if (targetCustomMenu.type.equalsIgnoreCase("custom_product")) {

                } else if (targetCustomMenu.type.equalsIgnoreCase("custom_collection")) {
                    // The converted menu data travels to RootMenuActivity as the "root_menu"
                    // extra.
                    intent = RootMenuActivity.newIntent(mContext);
                    ArrayList<RootMenu> rootMenus = convertCustomCollectionDirectionIntoMenuData(targetCustomMenu);
                    intent.putExtra("root_menu", rootMenus);
                } else if (targetCustomMenu.type.equalsIgnoreCase("wish")) {
                    intent = WishListActivity.newIntent(mContext);
                }
                
                if (intent != null) {
                    // Overwrites any "title" set above with the uppercased label from getMenuName,
                    // so the new screen's title matches the drawer text.
                    intent.putExtra("title", getMenuName(targetCustomMenu).toUpperCase(Locale.getDefault()));
                    startActivity(intent);
                    mDrawer.closeDrawer(GravityCompat.START);
                } else {
                    // Reached by any type not handled above, since intent stays null.
                    ToastFactory.error(mContext, "Cannot navigate");
                }
            } else {
                switch (itemId) {
                    case MENU_ACCOUNT:
                        // When signed in, this item logs out in place and flips its own title
                        // without opening a screen. Otherwise it opens LoginActivity, and
                        // onActivityResult refreshes the title on return.
                        if (CurrentUser.getInstance().isAuthenticated()) {
                            CurrentUser.getInstance().logout();
                            item.setTitle(R.string.lbl_login);
                            return true;
                        } else {
                            intent = new Intent(mContext, LoginActivity.class);
                        }
                        break;
                    case MENU_HOME:
                        mDrawer.closeDrawer(GravityCompat.START);
                        return false;
                    case MENU_NOTDEFINEDYET:
                        intent = AccountActivity.newIntent(mContext);
                        break;
                    case MENU_ORDER:
                        // In admin mode only the warning is set; intent stays null, so the error
                        // toast below is shown as well.
                        if (mDataManagerHelper.isAdminMode()) {
                            ToastFactory.warn(mContext, "This is not supported on Beta App");
                        } else {
                            intent = OrderHistoryActivity.newIntent(mContext);
                        }
                        break;
                    case MENU_CATALOG:
                        intent = NavigateToCategoriesActivity.newIntent(mContext);
                        break;
                }

                if (intent != null) {
                    startActivity(intent);
                    mDrawer.closeDrawer(GravityCompat.START);
                } else {
                    ToastFactory.error(mContext, "Cannot navigate");
                }
            }
            // Reached after starting a screen in either mode. Only the home and logout paths in
            // custom mode return true.
            return false;
        }
    }

}
