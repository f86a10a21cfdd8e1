// Stand-in for Sodium: the option column: per mod a header row, per page a header row, then one control per option; a search query filters it.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.List;
import java.util.Locale;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class OptionListWidget extends AbstractScrollable {
    private final List<ModOptions> modOptions;
    private String query = "";

    public OptionListWidget(Dim2i dim, List<ModOptions> modOptions) {
        super(dim);
        this.modOptions = modOptions;
        rebuild();
    }

    public List<ControlElement> getControls() {
        return method_25396().stream().filter(ControlElement.class::isInstance).map(ControlElement.class::cast).toList();
    }

    public ControlElement getControlAt(double mouseX, double mouseY) {
        return getControls().stream().filter(control -> control.method_25405(mouseX, mouseY)).findFirst().orElse(null);
    }

    public void setSearchQuery(String query) {
        this.query = query.toLowerCase(Locale.ROOT);
        scrollbar.scrollTo(0);
        rebuild();
    }

    public void scrollToPage(Page page) {
        method_25396().stream().filter(row -> row instanceof PageHeaderWidget header && header.page == page).findFirst()
            .ifPresent(header -> scrollbar.scroll(((PageHeaderWidget) header).getY() - getY()));
        rebuild();
    }

    private void rebuild() {
        clearChildren();
        int y = getY() - scrollbar.getScrollAmount();
        for (ModOptions mod : modOptions) {
            boolean headed = false;
            for (Page page : mod.pages()) {
                List<Option<?, ?>> shown = page.groups().stream().flatMap(group -> group.options().stream())
                    .filter(option -> option.getName().getString().toLowerCase(Locale.ROOT).contains(query)).toList();
                if (shown.isEmpty()) continue;
                if (!headed) y = addModHeader(mod, y);
                headed = true;
                y = addChild(new PageHeaderWidget(new Dim2i(getX(), y, getWidth() - 7, 14), page)).getLimitY();
                for (Option<?, ?> option : shown) {
                    y = addChild(new ControlElement(option, new Dim2i(getX(), y, getWidth() - 7, 18))).getLimitY();
                }
            }
        }
        scrollbar.setScrollbarContext(getHeight(), y + scrollbar.getScrollAmount() - getY());
        addChild(scrollbar);
    }

    private int addModHeader(ModOptions mod, int y) {
        return addChild(new ModHeaderWidget(new Dim2i(getX(), y, getWidth() - 7, 20), mod)).getLimitY();
    }

    public static class ModHeaderWidget extends CenteredFlatWidget {
        private final class_2960 icon;

        ModHeaderWidget(Dim2i dim, ModOptions mod) {
            super(dim, class_2561.method_43470(mod.name()), () -> { });
            this.icon = mod.icon();
        }
    }

    public static class PageHeaderWidget extends FlatButtonWidget {
        private final Page page;

        PageHeaderWidget(Dim2i dim, Page page) {
            super(dim, page.name(), () -> { });
            this.page = page;
        }
    }
}
