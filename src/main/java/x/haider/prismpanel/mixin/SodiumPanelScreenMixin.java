/*
 * Restyles Sodium's own video settings screen and hosts the add-on panels: inset windows get a
 * left-aligned container; the sidebar is wider and leaves 36 for its footer; search spans the
 * option column, short of the donation pair pinned 8 in at the top right.
 */
package x.haider.prismpanel.mixin;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import x.haider.prismpanel.layout.ActionButtonCornerLayout;
import x.haider.prismpanel.layout.SystemInfoLayout;
import x.haider.prismpanel.ui.ActionButtonPresentation;
import x.haider.prismpanel.ui.AddonPanelController;
import x.haider.prismpanel.ui.AddonPanelHost;
import x.haider.prismpanel.ui.InfoSidebarButton;
import x.haider.prismpanel.ui.LanguageSidebarButton;
import x.haider.prismpanel.ui.SystemInfoButton;

@Environment(EnvType.CLIENT)
@Mixin(value = VideoSettingsScreen.class, remap = false)
public abstract class SodiumPanelScreenMixin extends class_437 implements AddonPanelHost {
    /**
     * Left edge of an inset container and the right inset of the donation pair.
     */
    @Unique private static final int SCREEN_INSET = 8;
    @Unique private static final int FOOTER = 36;
    /**
     * Width kept free at the container's right edge, so the search field never reaches under the
     * donation pair.
     */
    @Unique private static final int DONATION_RESERVE = 125 + 8;

    @Shadow private Dim2i dim;
    @Shadow private PageListWidget pageList;
    @Shadow private OptionListWidget optionList;
    @Shadow private FlatButtonWidget applyButton;
    @Shadow private FlatButtonWidget closeButton;
    @Shadow private FlatButtonWidget undoButton;
    @Shadow private FlatButtonWidget donateButton;
    @Shadow private FlatButtonWidget hideDonateButton;

    /**
     * One controller per screen object, returned by prismpanel$addonPanel and released in
     * method_25432. The sidebar and the arrange step both reach the same instance through it.
     */
    @Unique private final AddonPanelController prismpanel$controller = new AddonPanelController((VideoSettingsScreen) (Object) this);

    protected SodiumPanelScreenMixin(class_2561 title) {
        super(title);
    }

    @Override
    public AddonPanelController prismpanel$addonPanel() {
        return prismpanel$controller;
    }

    /**
     * Replaces Sodium's write of dim in rebuild. The other hooks here read dim, so the search
     * field, sidebar and option column are all sized from this container rather than Sodium's.
     */
    @Redirect(method = "rebuild", at = @At(value = "FIELD", opcode = Opcodes.PUTFIELD,
        target = "Lnet/caffeinemc/mods/sodium/client/gui/VideoSettingsScreen;dim:Lnet/caffeinemc/mods/sodium/client/util/Dim2i;"))
    private void prismpanel$leftAlignContainer(VideoSettingsScreen screen, Dim2i nativeDim) {
        // A container narrower than the screen is pinned 8 in from the left and made at most 635
        // wide. At 960 wide it is 635 wide and spans 8..643; at 640 wide it is 605 wide (640 - 35)
        // and spans 8..613. A full-width container keeps Sodium's rectangle.
        boolean inset = nativeDim.width() < field_22789;
        dim = inset ? new Dim2i(SCREEN_INSET, nativeDim.y(), Math.min(635, field_22789 - 35), nativeDim.height()) : nativeDim;
    }

    @ModifyArg(method = "rebuild", index = 0, at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/SearchWidget;<init>(Lnet/caffeinemc/mods/sodium/client/util/Dim2i;Ljava/util/function/Consumer;)V"))
    private Dim2i prismpanel$searchAboveOptions(Dim2i search) {
        // The search field starts at the option column and sits at the container's top.
        int x = prismpanel$optionsX();
        // Its width is the option column's width, cut short so it ends DONATION_RESERVE before the
        // container's right edge. At 960 wide that is min(259, 643 - 133 - 176 = 334) = 259, so
        // the field spans 176..435.
        return new Dim2i(x, dim.y(), Math.min(prismpanel$optionsWidth(), dim.getLimitX() - DONATION_RESERVE - x), search.height());
    }

    @ModifyArg(method = "rebuild", index = 1, at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/PageListWidget;<init>(Lnet/caffeinemc/mods/sodium/client/gui/VideoSettingsScreen;Lnet/caffeinemc/mods/sodium/client/util/Dim2i;)V"))
    private Dim2i prismpanel$widerSidebar(Dim2i pages) {
        // The sidebar starts at the container's top-left and ends FOOTER above its bottom. The
        // language and info buttons added in arrange sit in that freed strip, 3 below the page
        // list.
        return new Dim2i(dim.x(), dim.y(), prismpanel$sidebarWidth(), dim.height() - FOOTER);
    }

    @ModifyArg(method = "rebuild", index = 0, at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/OptionListWidget;<init>(Lnet/caffeinemc/mods/sodium/client/util/Dim2i;Ljava/util/List;)V"))
    private Dim2i prismpanel$optionColumn(Dim2i options) {
        // Keeps Sodium's y but uses the shared x and width, and ends FOOTER above the container's
        // bottom so the corner buttons stay below the list.
        return new Dim2i(prismpanel$optionsX(), options.y(), prismpanel$optionsWidth(), dim.getLimitY() - FOOTER - options.y());
    }

    @ModifyArg(method = "rebuild", index = 1, at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/OptionListWidget;<init>(Lnet/caffeinemc/mods/sodium/client/util/Dim2i;Ljava/util/List;)V"))
    private List<ModOptions> prismpanel$withoutDockedAddon(List<ModOptions> mods) {
        // The main list gets only the mods returned by controller.mainMods.
        return prismpanel$controller.mainMods(mods);
    }

    /**
     * Runs once rebuild has created every widget, so the rectangles read here are the final ones
     * for this build.
     */
    @Inject(method = "rebuild", at = @At("TAIL"))
    private void prismpanel$arrange(CallbackInfo ci) {
        ActionButtonCornerLayout corner = ActionButtonCornerLayout.calculate(field_22789, field_22790);
        ActionButtonPresentation.present(undoButton, ActionButtonPresentation.Role.UNDO, corner);
        ActionButtonPresentation.present(applyButton, ActionButtonPresentation.Role.APPLY, corner);
        ActionButtonPresentation.present(closeButton, ActionButtonPresentation.Role.DONE, corner);
        // The 100-wide donate button, a 3 gap and the 20-wide hide button end 8 in from the right.
        // At 960 wide donate covers 829..929 and hide covers 932..952.
        int donationX = field_22789 - SCREEN_INSET - 20 - 3 - 100;
        ((SodiumWidgetAccessor) donateButton).prismpanel$setDim(new Dim2i(donationX, dim.y(), 100, 20));
        ((SodiumWidgetAccessor) hideDonateButton).prismpanel$setDim(new Dim2i(donationX + 103, dim.y(), 20, 20));
        // Both are set visible on every rebuild, so the pair always shows on this screen.
        donateButton.setVisible(true);
        hideDonateButton.setVisible(true);
        VideoSettingsScreen screen = (VideoSettingsScreen) (Object) this;
        // The language button sits under the page list, 6 in from its left, and is 37 narrower
        // than the list. The info button is then placed from the values method_55442 and
        // method_46427 return on that button.
        LanguageSidebarButton language = method_37063(new LanguageSidebarButton(pageList.getX() + 6, pageList.getLimitY() + 3, pageList.getWidth() - 37, screen));
        method_37063(new InfoSidebarButton(language.method_55442() + 3, language.method_46427() + 4, screen));
        // The System Info button is placed from the option list's final bounds and from donationX,
        // so SystemInfoLayout can drop it a row when it would overlap the donation pair.
        method_37063(new SystemInfoButton(SystemInfoLayout.button(field_22789, optionList.getX(), optionList.getLimitX(), dim.y(), donationX), prismpanel$controller));
        // arrange runs first; only after it are detachedList and systemInfo read and, when
        // present, added to the screen.
        prismpanel$controller.arrange(optionList);
        if (prismpanel$controller.detachedList() != null) method_37063(prismpanel$controller.detachedList());
        if (prismpanel$controller.systemInfo() != null) method_37063(prismpanel$controller.systemInfo());
        // In compact mode, optionList goes to method_37066 only when a detached list or system
        // info exists; otherwise the main list stays.
        if (prismpanel$controller.isCompact() && (prismpanel$controller.detachedList() != null || prismpanel$controller.systemInfo() != null)) {
            method_37066(optionList);
        }
    }

    @Inject(method = "onSearch", at = @At("TAIL"))
    private void prismpanel$searchDock(String query, CallbackInfo ci) {
        // Runs after Sodium handles the query and passes the same text to the detached list, so
        // both lists filter alike.
        if (prismpanel$controller.detachedList() != null) prismpanel$controller.detachedList().setSearchQuery(query);
    }

    @Inject(method = "jumpToPage", at = @At("HEAD"), cancellable = true)
    private void prismpanel$jumpWithPanels(Page page, CallbackInfo ci) {
        // When the controller handles the jump, Sodium's own jump is skipped; when it returns
        // false, Sodium's runs as usual.
        if (prismpanel$controller.jumpTo(page)) ci.cancel();
    }

    @Redirect(method = "updateControls", at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/OptionListWidget;getControlAt(DD)Lnet/caffeinemc/mods/sodium/client/gui/options/control/ControlElement;"))
    private ControlElement prismpanel$controlUnderPointer(OptionListWidget main, double mouseX, double mouseY) {
        // The controller picks which list, main or detached, lies under the pointer. A null result
        // means no control is hovered there.
        OptionListWidget list = prismpanel$controller.interactionList(main, mouseX, mouseY);
        return list == null ? null : list.getControlAt(mouseX, mouseY);
    }

    @Redirect(method = "updateControls", at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/ScrollableTooltip;onControlHover(Lnet/caffeinemc/mods/sodium/client/gui/options/control/ControlElement;Lnet/caffeinemc/mods/sodium/client/util/Dim2i;)V"))
    private void prismpanel$tooltipBesideColumn(ScrollableTooltip tooltip, ControlElement control, Dim2i area) {
        // Only the area the tooltip is placed beside changes; the control is passed through
        // unchanged.
        tooltip.onControlHover(control, prismpanel$controller.tooltipAreaFor(control, area));
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void prismpanel$escapeClosesSystemInfo(int key, int scancode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // Any other key, or Escape while no system info panel is open, falls through to Sodium's
        // own key handling.
        if (key != GLFW.GLFW_KEY_ESCAPE || prismpanel$controller.systemInfo() == null) return;
        prismpanel$controller.systemInfo().onClose();
        // Returning true marks Escape as handled, so this Escape press only closes the panel and
        // leaves the screen open.
        cir.setReturnValue(true);
    }

    @Override
    public void method_25432() {
        // The controller is disposed before the screen's own removal runs.
        prismpanel$controller.dispose();
        super.method_25432();
    }

    @Unique
    private int prismpanel$sidebarWidth() {
        // 5/14 of the screen width, capped at 165: 400 wide gives 142, and from 462 wide up it is
        // always 165.
        return Math.min(165, field_22789 * 5 / 14);
    }

    @Unique
    private int prismpanel$optionsX() {
        // The 3 is the gap between the sidebar and the option column; at 960 wide this gives 8 +
        // 165 + 3 = 176.
        return dim.x() + prismpanel$sidebarWidth() + 3;
    }

    @Unique
    private int prismpanel$optionsWidth() {
        // An inset container's column ends 7 left of the Undo button; a full-width one ends 53
        // from the screen's edge. The width is capped at 259: at 960 wide that is min(259, 740 -
        // 176) = 259, and at 640 wide it is 420 - 176 = 244.
        int right = dim.x() > 0 ? ActionButtonCornerLayout.calculate(field_22789, field_22790).undoX() - 7 : field_22789 - 53;
        return Math.min(259, right - prismpanel$optionsX());
    }
}
