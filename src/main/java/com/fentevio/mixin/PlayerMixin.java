package com.fentevio.mixin;

import com.mojang.logging.LogUtils;
import com.fentevio.Config;
import com.fentevio.network.DamagePacket;
import com.fentevio.network.Network;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Mixin that snapshots player health around damage to display only the real health lost. */
@Mixin(class_1657.class)
public abstract class PlayerMixin {

    @Unique
    private static final Logger FENTEVIO_LOGGER = LogUtils.getLogger();

    @Unique
    private float playerHurtNumber$healthBeforeDamage;

    /** Capture the player's health immediately before vanilla damage handling runs. */
    @Inject(method = "method_6074", at = @At("HEAD"))
    private void playerHurtNumber$beforeDamage(class_1282 source, float amount, CallbackInfo callbackInfo) {
        // Stored per player instance; the RETURN handler reads it, so both must wrap the same
        // call.
        this.playerHurtNumber$healthBeforeDamage = ((class_1657) (Object) this).method_6032();
    }

    /**
     * After vanilla damage handling finishes, read the final health to calculate the amount actually
     * removed.
     */
    @Inject(method = "method_6074", at = @At("RETURN"))
    private void playerHurtNumber$afterDamage(class_1282 source, float amount, CallbackInfo callbackInfo) {
        class_1657 player = (class_1657) (Object) this;

        // Damage is measured only on the logical server for server players; client-side copies and
        // other player types send nothing, so each hit is reported once.
        if (player.method_37908().field_9236 || !((Object) player instanceof class_3222 serverPlayer)) {
            return;
        }

        // Measured from health rather than the requested amount, so armour, absorption and
        // resistance are already applied: 20.0 before and 16.5 after gives 3.5.
        float actualDamage = this.playerHurtNumber$healthBeforeDamage - player.method_6032();
        // Zero or negative covers blocked, cancelled or healing results.
        if (actualDamage <= 0.0F) {
            // No health was lost, so there is nothing to show.
            return;
        }

        FENTEVIO_LOGGER.debug("Measured actual player health loss: player={}, before={}, after={}, amount={}",
                serverPlayer.method_7334().getName(),
                this.playerHurtNumber$healthBeforeDamage,
                player.method_6032(),
                actualDamage);

        Network.sendToPlayer(serverPlayer, new DamagePacket(actualDamage, Config.getDamageColor(source)));
    }
}
