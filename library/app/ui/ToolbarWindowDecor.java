/*
 * Adapts a Toolbar to the WindowDecor contract. The window title, home-button bits, overflow and
 * shortcut handling all go through one ToolbarWidgetWrapper, and the menu contents come from the
 * supplied Window.Callback. Menus are rebuilt by posting menuUpdater on the toolbar;
 * scheduleMenuUpdate first removes any pending post, and destroy or cancelMenuUpdate drop it. On
 * first use, getOrCreateMenu wires the two nested callback classes into the toolbar, and they
 * report open, close and mode changes back to the same Window.Callback.
 */
package app.ui;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import views.ViewSupport;

public final class ToolbarWindowDecor extends WindowDecor {
    public final ToolbarWidgetWrapper toolbarWrapper;
    public final Window.Callback windowCallback;

    public boolean isMenuVisible;


    /**
     * Rebuilds the menu from scratch. It empties the menu and calls onCreatePanelMenu, then calls
     * onPreparePanel only if that returned true; if either returns false the menu is emptied again
     * so no half-built items stay. When the menu is a MenuBuilder, the two calls on it bracket the
     * rebuild, and the closing one sits in finally so it runs even if a callback throws.
     */
    public final Runnable menuUpdater = new Runnable() {
        @Override
        public final void run() {
            Menu menuOrNull = getOrCreateMenu();
            MenuBuilder menuBuilderOrNull;
            if (menuOrNull instanceof MenuBuilder) {
                menuBuilderOrNull = (MenuBuilder)menuOrNull;
            } else {
                menuBuilderOrNull = null;
            }
            if (menuBuilderOrNull != null) {
                menuBuilderOrNull.B();
            }
            try {
                menuOrNull.clear();
                if (!windowCallback.onCreatePanelMenu(0, menuOrNull)
                        || !windowCallback.onPreparePanel(0, null, menuOrNull)) {
                    menuOrNull.clear();
                }
            } finally {
                if (menuBuilderOrNull != null) {
                    menuBuilderOrNull.A();
                }
            }
        }
    };
    /**
     * Toolbar item clicks go to the window callback as feature 0 selections, and its result tells
     * the toolbar whether the click was consumed.
     */
    public final Toolbar.OnMenuItemClickListener toolbarMenuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return windowCallback.onMenuItemSelected(0, item);
        }
    };

    public boolean isTitleSet;

    public boolean isMenuCreated;

    public final ModeCallbacks modeCallbacks;

    public ArrayList<WindowDecor.ModeChangeListener> menuListeners = new ArrayList<>();

    /**
     * A null toolbar or callback throws NullPointerException. The toolbar is checked before the
     * wrapper is built, and the title is set only after the click listener is in place.
     */
    public ToolbarWindowDecor(Toolbar toolbar, CharSequence title, Window.Callback windowCallback) {
        super();
        Objects.requireNonNull(toolbar);
        toolbarWrapper = new ToolbarWidgetWrapper(toolbar, false);
        Objects.requireNonNull(windowCallback);
        this.windowCallback = windowCallback;
        toolbarWrapper.l = windowCallback;
        toolbar.setOnMenuItemClickListener(toolbarMenuListener);
        toolbarWrapper.setWindowTitle(title);
        modeCallbacks = new ModeCallbacks();
    }


    @Override
    public final boolean hasOverflowMenu() {
        return toolbarWrapper.e();
    }

    @Override
    public final boolean showOverflowMenu() {
        return toolbarWrapper.a.w();
    }

    @Override
    public final boolean collapseExpandedItem() {
        // Returns true only when both the presenter and its item are non-null, collapsing that
        // item's action view first; otherwise nothing changes and false is returned.
        Toolbar.d_2 expandedPresenter = toolbarWrapper.a.a0;
        if (expandedPresenter != null && expandedPresenter.m != null) {
            androidx.appcompat.view.menu.g_2 expandedItem;
            if (expandedPresenter == null) {
                expandedItem = null;
            } else {
                expandedItem = expandedPresenter.m;
            }
            if (expandedItem != null) {
                expandedItem.collapseActionView();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        // Listeners hear only real changes, so setting the same value twice notifies nobody the
        // second time.
        if (visible == this.isMenuVisible) {
            return;
        }
        this.isMenuVisible = visible;
        // The size is read once, so a listener added during the loop is not called in this round.
        int n = this.menuListeners.size();
        for (int i = 0; i < n; ++i) {
            this.menuListeners.get(i).onMenuVisibilityChanged();
        }
    }

    @Override
    public final void setHomeAsUp(boolean isEnabled) {
    }

    @Override
    public final void setDefaultIcon(boolean isIcon) {

    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent event) {
        final Menu menu = getOrCreateMenu();
        if (menu != null) {
            // With no event, the virtual keyboard's map is used. A numeric keypad turns qwerty
            // mode off, so the menu matches numeric shortcut characters instead of alphabetic
            // ones.
            final KeyCharacterMap kmap = KeyCharacterMap.load(
                    event != null ? event.getDeviceId() : KeyCharacterMap.VIRTUAL_KEYBOARD);
            menu.setQwertyMode(
                    kmap.getKeyboardType() != KeyCharacterMap.NUMERIC);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public final boolean handleKeyUp(KeyEvent event) {
        // Every event is reported as handled whatever its action, but only ACTION_UP makes the
        // same toolbar call that showOverflowMenu uses.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            toolbarWrapper.a.w();
        }
        return true;
    }

    @Override
    public final void destroy() {
        // A rebuild still posted by scheduleMenuUpdate must not run on the destroyed window.
        toolbarWrapper.a.removeCallbacks(menuUpdater);
    }

    @Override
    public final void enableHomeButton() {
        ToolbarWidgetWrapper tw = this.toolbarWrapper;
        // Clears bit 4 and then sets it, so the result always has it set: 8 becomes 12 and 12
        // stays 12.
        tw.u((tw.b & -5) | 4);
    }

    @Override
    public final void disableHomeButton() {
        ToolbarWidgetWrapper tw = this.toolbarWrapper;
        // Clears only the bit of value 4, so 12 becomes 8.
        tw.u(tw.b & -5);
    }

    @Override
    public final void dispatchOnStart() {
    }

    @Override
    public final void setTitle(final CharSequence title) {
        toolbarWrapper.setWindowTitle(title);
    }


    @Override
    public final Context getContext() {
        return toolbarWrapper.d();
    }

    public final class ModeCallbacks implements ActionModeHost.Callback {

    }

    /**
     * isClosing makes onCloseMenu non-reentrant. If the closing work leads back here, the nested
     * call returns at once instead of reporting the panel closed twice.
     */
    public final class MenuCallbackAdapter implements MenuPresenter.Callback {
        public boolean isClosing;

        @Override
        public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            if (this.isClosing) {
                return;
            }
            this.isClosing = true;
            final ToolbarWidgetWrapper tw = toolbarWrapper;
            final ActionMenuView mmtv = tw.a.l;
            if (mmtv != null) {
                androidx.appcompat.widget.c_2 amp = mmtv.E;
                if (amp != null) {
                    amp.b();
                }
            }

            windowCallback.onPanelClosed(108, menu);
            this.isClosing = false;

        }

        @Override
        public final boolean onOpenSubMenu(MenuBuilder subMenu) {
            // Always returns true once the callback has been told the submenu opened.
            windowCallback.onMenuOpened(108, subMenu);
            return true;
        }
    }

    public final class MenuPresenterCallback implements MenuBuilder.Callback {
        @Override
        public final void onMenuModeChange(final MenuBuilder menu) {
            // If the toolbar check passes, the panel is reported closed. Otherwise the menu is
            // prepared first and is reported open only when onPreparePanel accepts it.
            if (toolbarWrapper.a.q()) {
                windowCallback.onPanelClosed(108, menu);

            } else if (windowCallback.onPreparePanel(0, null, menu)) {
                windowCallback.onMenuOpened(108, menu);
            }
        }

        @Override
        public final boolean onMenuItemSelected(final MenuBuilder subMenu,
                                          final MenuItem item) {
            // Returns false, so this callback never claims a selection.
            return false;
        }
    }

    @Override
    public final boolean scheduleMenuUpdate() {
        // Any menuUpdater still queued on the toolbar is removed before posting again, so repeated
        // calls do not stack rebuilds there.
        toolbarWrapper.a.removeCallbacks(menuUpdater);
        final Toolbar view = toolbarWrapper.a;
        final Runnable runnable = this.menuUpdater;
        final WeakHashMap<View, String> viewProperties = ViewSupport.viewNames;
        ViewSupport.Posting.post(view, runnable);
        return true;
    }

    @Override
    public final void cancelMenuUpdate() {
        toolbarWrapper.a.removeCallbacks(this.menuUpdater);
    }

    /**
     * Callbacks are installed only on the first call, guarded by isMenuCreated. The ActionMenuView
     * gets them only if it exists at that moment, because later calls skip this block. Each call
     * returns the toolbar's current menu.
     */
    public final Menu getOrCreateMenu() {
        if (!isMenuCreated) {
            ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
            final MenuCallbackAdapter adapter = new MenuCallbackAdapter();
            final MenuPresenterCallback jCallback = new MenuPresenterCallback();
            wrapper.a.b0 = adapter;
            wrapper.a.c0 = jCallback;
            final ActionMenuView actionMenuView = wrapper.a.l;
            if (actionMenuView != null) {
                actionMenuView.F = adapter;
                actionMenuView.G = jCallback;
            }
            isMenuCreated = true;
        }
        return this.toolbarWrapper.a.getMenu();
    }

    @Override
    public final int getDisplayOptions() {
        return toolbarWrapper.b;
    }

}
