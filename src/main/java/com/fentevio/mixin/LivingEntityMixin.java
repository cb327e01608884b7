/*
 * Records method_6032 at the start of method_6074 and, when it returns, sends a class_3222 entity
 * the drop as a DamagePacket colored by the damage source. Both hooks share one per-entity field,
 * set at HEAD and read at RETURN.
 */
package com.fentevio.mixin;

import com.fentevio.Config;
import com.fentevio.network.DamagePacket;
import com.fentevio.network.Network;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
	@Unique
	private float playerHurtNumber$healthBefore;

	@Inject(method = "method_6074", at = @At("HEAD"))
	private void playerHurtNumber$beforeDamage(class_1282 source, float amount, CallbackInfo callbackInfo) {
		playerHurtNumber$healthBefore = ((class_1309) (Object) this).method_6032();
	}

	@Inject(method = "method_6074", at = @At("RETURN"))
	private void playerHurtNumber$afterDamage(class_1282 source, float amount, CallbackInfo callbackInfo) {
		class_1309 entity = (class_1309) (Object) this;
		// Stops when field_9236 is set or the entity is not a class_3222; otherwise binds it as
		// player.
		if (entity.method_37908().field_9236 || !((Object) entity instanceof class_3222 player)) {
			return;
		}

		// For example, 20 before and 14 after gives 6; any rise clamps to 0, so no packet is sent.
		float healthDamage = Math.max(0.0F, playerHurtNumber$healthBefore - entity.method_6032());
		if (healthDamage > 0.0F) {
			Network.sendToPlayer(player, new DamagePacket(healthDamage, Config.getDamageColor(source)));
		}
	}
}
