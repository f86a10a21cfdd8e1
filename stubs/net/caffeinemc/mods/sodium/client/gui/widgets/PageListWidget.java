// Stand-in for Sodium: the sidebar: for each mod with pages a header, then one entry per page; entries move up by the scroll amount.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class PageListWidget extends AbstractScrollable {
    private final VideoSettingsScreen parent;

    public PageListWidget(VideoSettingsScreen parent, Dim2i dim) {
        super(dim);
        this.parent = parent;
        rebuild();
    }

    private void rebuild() {
        int y = getY();
        for (ModOptions mod : ConfigManager.CONFIG.getModOptions()) {
            if (mod.pages().isEmpty()) continue;
            y = addChild(new HeaderEntryWidget(this, new Dim2i(getX(), y + 2, getWidth(), 27), mod)).getLimitY();
            for (Page page : mod.pages()) {
                y = addChild(new PageEntryWidget(this, new Dim2i(getX(), y, getWidth(), 18), page)).getLimitY();
            }
        }
        scrollbar.setScrollbarContext(getHeight(), y - getY());
        addChild(scrollbar);
    }

    public abstract static class EntryWidget extends CenteredFlatWidget {
        protected final PageListWidget list;

        protected EntryWidget(PageListWidget list, Dim2i dim, class_2561 label, Runnable action) {
            super(dim, label, action);
            this.list = list;
        }

        @Override
        public int getY() {
            return super.getY() - list.scrollbar.getScrollAmount();
        }
    }

    public static class HeaderEntryWidget extends EntryWidget {
        private final ModOptions mod;
        private final class_2960 icon;

        HeaderEntryWidget(PageListWidget list, Dim2i dim, ModOptions mod) {
            super(list, dim, class_2561.method_43470(mod.name()), () -> { });
            this.mod = mod;
            this.icon = mod.icon();
        }
    }

    public static class PageEntryWidget extends EntryWidget {
        PageEntryWidget(PageListWidget list, Dim2i dim, Page page) {
            super(list, dim, page.name(), () -> list.parent.jumpToPage(page));
        }
    }
}
