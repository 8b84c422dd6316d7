/*
 * Tells JEI how to tell banner stacks apart and what info page to show for the banner item. The
 * subtype interpreter turns each stack's soul power and entity entries into a string key, and JEI
 * lists stacks with different keys as separate entries. registerRecipes attaches three translated
 * lines of obtain info to the item.
 */
package cn.renralia.human_emperor_banner.jei;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.data.BannerSlotEntry;
import cn.renralia.human_emperor_banner.registry.ModItems;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class HumanEmperorBannerJeiPlugin implements IModPlugin {
    private static final ResourceLocation PLUGIN_UID = new ResourceLocation("human_emperor_banner", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        registration.registerSubtypeInterpreter(ModItems.HUMAN_EMPEROR_BANNER.get(), (stack, context) -> {
            List<BannerSlotEntry> entries = BannerData.getEntries(stack);
            // An empty key puts every banner with no entries and no positive soul power under the
            // same plain item entry.
            if (entries.isEmpty() && BannerData.getSoulPower(stack) <= 0.0D) {
                return "";
            }

            String entityKey = entries.stream()
                    .map(entry -> entry.entityType().m_147048_() + ":" + entry.count())
                    .collect(Collectors.joining("|"));
            // Locale.ROOT keeps the decimal separator a dot. With one decimal, 12.34 and 12.31
            // both give soul=12.3 and so share a key. Two entries with counts 2 and 1 give
            // entities=<type>:2|<type>:1, in list order.
            return String.format(Locale.ROOT, "soul=%.1f;entities=%s", BannerData.getSoulPower(stack), entityKey);
        });
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addIngredientInfo(ModItems.HUMAN_EMPEROR_BANNER.get(),
                Component.m_237115_("jei.human_emperor_banner.obtain.title"),
                Component.m_237115_("jei.human_emperor_banner.obtain.line1"),
                Component.m_237115_("jei.human_emperor_banner.obtain.line2"));
    }
}
