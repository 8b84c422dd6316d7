/*
 * Registers a `hebset` command that takes a double of at least 0 and writes it as the soul power
 * of the banner in the executing player's main hand. The source must pass its m_6761_(4) check to
 * run it. setSoulPower refuses any other held item with a translated message and returns 0.
 * Otherwise it stores the value through BannerData, syncs the held stack and sends a success
 * message, returning 1.
 */
package cn.renralia.human_emperor_banner.command;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;
import cn.renralia.human_emperor_banner.registry.ModItems;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class HebCommands {
    private HebCommands() {
    }

    /**
     * The 0.0 lower bound makes Brigadier reject negative input before setSoulPower runs. The
     * smallest value that reaches BannerData is therefore 0, which clears the stored soul power
     * rather than storing zero.
     */
    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("hebset")
                .requires(source -> source.m_6761_(4))
                .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0.0D))
                        .executes(HebCommands::setSoulPower)));
    }

    private static int setSoulPower(final CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        ItemStack stack = player.m_21205_();
        // The check uses the main-hand stack only, so a banner held in the off hand still gets the
        // no_banner message and 0.
        if (!stack.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
            context.getSource().m_81352_(Component.m_237115_("command.human_emperor_banner.hebset.no_banner"));
            return 0;
        }

        double soulPower = DoubleArgumentType.getDouble(context, "value");
        // The value is written into the held stack's own tag, and the next two steps then pass
        // that changed stack on through HumanEmperorBannerItem.syncHeldItem.
        BannerData.setSoulPower(stack, soulPower);
        player.m_150109_().m_6596_();
        HumanEmperorBannerItem.syncHeldItem(player, InteractionHand.MAIN_HAND, stack);
        // The message formats the value through the same helper the item uses, so a value of 0 is
        // reported even though the key itself was removed.
        context.getSource().m_288197_(
                () -> Component.m_237110_("command.human_emperor_banner.hebset.success", HumanEmperorBannerItem.formatSoulPower(soulPower)),
                true);
        return 1;
    }
}
