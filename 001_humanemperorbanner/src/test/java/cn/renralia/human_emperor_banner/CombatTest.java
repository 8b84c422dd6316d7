package cn.renralia.human_emperor_banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class CombatTest extends GameTest {
    @Test
    void leftClickStartsTheAttackPoseOfTheLocalPlayerModel() throws InterruptedException {
        banner(0);
        PlayerModel<LivingEntity> model = new PlayerModel<>();
        PlayerModel<LivingEntity> other = new PlayerModel<>();
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, 1));
        Thread.sleep(40);
        model.m_6973_(client, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        other.m_6973_(new LocalPlayer(Minecraft.m_91087_().f_91073_), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        assertTrue(model.f_102811_.f_104203_ < 0.0F);
        assertTrue(model.f_102810_.f_104204_ < 0.0F);
        assertEquals(0.0F, other.f_102811_.f_104203_, 1.0E-6F);
    }
}
