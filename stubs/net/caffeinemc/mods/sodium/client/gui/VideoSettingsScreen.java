// Stand-in for Sodium: the video settings screen in its own native layout: search, donation pair, page list, option list, tooltip and Done/Apply/Undo.
package net.caffeinemc.mods.sodium.client.gui;

import net.caffeinemc.mods.sodium.client.SodiumClientMod;
import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class VideoSettingsScreen extends class_437 {
    private final class_437 prevScreen;
    private final ScrollableTooltip tooltip = new ScrollableTooltip();
    private PageListWidget pageList;
    private SearchWidget searchWidget;
    private OptionListWidget optionList;
    private FlatButtonWidget applyButton;
    private FlatButtonWidget closeButton;
    private FlatButtonWidget undoButton;
    private FlatButtonWidget donateButton;
    private FlatButtonWidget hideDonateButton;
    private Dim2i dim;

    private VideoSettingsScreen(class_437 prevScreen) {
        super(class_2561.method_43470("Sodium Options"));
        this.prevScreen = prevScreen;
    }

    public static class_437 createScreen(class_437 prevScreen) {
        return new VideoSettingsScreen(prevScreen);
    }

    public Dim2i getDimensions() {
        return dim;
    }

    @Override
    protected void method_25426() {
        rebuild();
    }

    private void rebuild() {
        method_37067();
        boolean inset = field_22789 > 605;
        int width = inset ? Math.min(555, field_22789 - 100) : field_22789;
        int height = inset && field_22790 > 312 ? field_22790 - 12 : field_22790;
        dim = new Dim2i((field_22789 - width) / 2, (field_22790 - height) / 2, width, height);
        boolean donation = !SodiumClientMod.options().notifications.hasClearedDonationButton;
        searchWidget = method_37063(new SearchWidget(new Dim2i(dim.x(), dim.y(), width - (donation ? 133 : 0), 20), this::onSearch));
        // The donation button does nothing when clicked in this stub, while Sodium's button opens
        // its donation page in the browser.
        donateButton = method_37063(new FlatButtonWidget(new Dim2i(dim.getLimitX() - 123, dim.y(), 100, 20), class_2561.method_43470("Buy us a coffee!"), () -> { }));
        hideDonateButton = method_37063(new FlatButtonWidget(new Dim2i(dim.getLimitX() - 20, dim.y(), 20, 20), class_2561.method_43470("x"), this::hideDonation));
        donateButton.setVisible(donation);
        hideDonateButton.setVisible(donation);
        int top = dim.y() + (inset ? 25 : 20);
        pageList = method_37063(new PageListWidget(this, new Dim2i(dim.x(), top, 125, dim.getLimitY() - top)));
        optionList = method_37063(new OptionListWidget(new Dim2i(pageList.getLimitX() + 3, dim.y() + 25, 219, height - 25), ConfigManager.CONFIG.getModOptions()));
        closeButton = method_37063(new FlatButtonWidget(new Dim2i(dim.getLimitX() - 65, dim.getLimitY() - 20, 65, 20), class_2561.method_43470("Done"), this::method_25419));
        applyButton = method_37063(new FlatButtonWidget(new Dim2i(dim.getLimitX() - 135, dim.getLimitY() - 20, 65, 20), class_2561.method_43470("Apply"), ConfigManager.CONFIG::applyAllOptions));
        undoButton = method_37063(new FlatButtonWidget(new Dim2i(dim.getLimitX() - 205, dim.getLimitY() - 20, 65, 20), class_2561.method_43470("Undo"), ConfigManager.CONFIG::resetAllOptionsFromBindings));
    }

    private void onSearch(String query) {
        optionList.setSearchQuery(query);
    }

    private void hideDonation() {
        // Sodium also writes its settings file after setting this flag, so the button stays hidden
        // after a restart; this stub does not write it.
        SodiumClientMod.options().notifications.hasClearedDonationButton = true;
        rebuild();
    }

    public void jumpToPage(Page page) {
        optionList.scrollToPage(page);
    }

    private void updateControls(int mouseX, int mouseY) {
        boolean changed = ConfigManager.CONFIG.anyOptionChanged();
        applyButton.setEnabled(changed);
        undoButton.setVisible(changed);
        ControlElement hovered = optionList.getControlAt(mouseX, mouseY);
        if (hovered == null && optionList.method_25399() instanceof ControlElement focused) hovered = focused;
        tooltip.onControlHover(hovered, new Dim2i(optionList.getLimitX() + 5, optionList.getY(), dim.getLimitX() - optionList.getLimitX() - 5, optionList.getHeight()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        updateControls(mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        tooltip.render(context);
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        return searchWidget.method_25404(key, scancode, modifiers) || super.method_25404(key, scancode, modifiers);
    }

    @Override
    public boolean method_25422() {
        return !ConfigManager.CONFIG.anyOptionChanged();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(prevScreen);
    }
}
